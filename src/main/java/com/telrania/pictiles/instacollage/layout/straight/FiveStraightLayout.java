/*
 * Five-photo straight grids; any theme index, negative too, wraps onto one of five specs.
 */
package com.telrania.pictiles.instacollage.layout.straight;

public class FiveStraightLayout extends NumberStraightLayout {

    static final String[] THEMES = {"R23", "R32", "C23", "C32", "R122"};

    public FiveStraightLayout(int theme) {
        super(theme, THEMES);
    }
}
