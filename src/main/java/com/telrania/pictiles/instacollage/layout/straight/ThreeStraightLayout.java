/*
 * Three-photo straight grids from six specs, each giving three cells in rows or columns.
 */
package com.telrania.pictiles.instacollage.layout.straight;

public class ThreeStraightLayout extends NumberStraightLayout {

    static final String[] THEMES = {"R3", "C3", "R12", "R21", "C12", "C21"};

    public ThreeStraightLayout(int theme) {
        super(theme, THEMES);
    }
}
