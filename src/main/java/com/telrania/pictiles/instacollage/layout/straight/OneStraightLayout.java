/*
 * One-photo layout: its single spec gives one cell covering the whole area for any theme.
 */
package com.telrania.pictiles.instacollage.layout.straight;

public class OneStraightLayout extends NumberStraightLayout {

    static final String[] THEMES = {"R1"};

    public OneStraightLayout(int theme) {
        super(theme, THEMES);
    }
}
