/*
 * Four-photo straight grids from six specs; a theme index of 6 wraps back to the first, R22.
 */
package com.telrania.pictiles.instacollage.layout.straight;

public class FourStraightLayout extends NumberStraightLayout {

    static final String[] THEMES = {"R22", "R13", "R31", "C13", "C31", "R4"};

    public FourStraightLayout(int theme) {
        super(theme, THEMES);
    }
}
