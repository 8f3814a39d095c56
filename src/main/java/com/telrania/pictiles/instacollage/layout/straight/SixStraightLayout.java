/*
 * Six-photo straight grids; theme -1 wraps onto the last of five specs, R321.
 */
package com.telrania.pictiles.instacollage.layout.straight;

public class SixStraightLayout extends NumberStraightLayout {

    static final String[] THEMES = {"R33", "R222", "R123", "C123", "R321"};

    public SixStraightLayout(int theme) {
        super(theme, THEMES);
    }
}
