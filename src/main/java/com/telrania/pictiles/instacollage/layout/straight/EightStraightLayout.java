/*
 * Eight-photo straight grids; any theme index, negative too, wraps onto one of four specs.
 */
package com.telrania.pictiles.instacollage.layout.straight;

public class EightStraightLayout extends NumberStraightLayout {

    static final String[] THEMES = {"R323", "R2222", "C323", "R44"};

    public EightStraightLayout(int theme) {
        super(theme, THEMES);
    }
}
