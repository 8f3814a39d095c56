/*
 * Seven-photo straight grids; theme 5 wraps onto index 1, the spec R322.
 */
package com.telrania.pictiles.instacollage.layout.straight;

public class SevenStraightLayout extends NumberStraightLayout {

    static final String[] THEMES = {"R232", "R322", "C232", "R34"};

    public SevenStraightLayout(int theme) {
        super(theme, THEMES);
    }
}
