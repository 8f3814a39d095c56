/*
 * Nine-photo straight grids; a theme index wraps onto one of four specs, each summing to nine.
 */
package com.telrania.pictiles.instacollage.layout.straight;

public class NineStraightLayout extends NumberStraightLayout {

    static final String[] THEMES = {"R333", "R234", "C234", "R432"};

    public NineStraightLayout(int theme) {
        super(theme, THEMES);
    }
}
