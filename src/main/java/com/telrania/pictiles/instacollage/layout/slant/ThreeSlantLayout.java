/*
 * Three pieces, split by two vertical or two horizontal dividers or by the VH split; theme numbers
 * wrap around the three.
 */
package com.telrania.pictiles.instacollage.layout.slant;

public class ThreeSlantLayout extends NumberSlantLayout {

    static final String[] THEMES = {"V", "H", "VH"};

    public ThreeSlantLayout(int theme) {
        super(theme, 3, THEMES);
    }
}
