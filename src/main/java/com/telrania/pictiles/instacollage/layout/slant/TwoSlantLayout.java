/*
 * Two pieces split by one divider running from 0.6 to 0.4, either vertically or horizontally.
 */
package com.telrania.pictiles.instacollage.layout.slant;

public class TwoSlantLayout extends NumberSlantLayout {

    static final String[] THEMES = {"V", "H"};

    public TwoSlantLayout(int theme) {
        super(theme, 2, THEMES);
    }
}
