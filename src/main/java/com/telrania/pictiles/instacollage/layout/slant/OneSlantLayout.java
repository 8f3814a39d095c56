/*
 * A single piece: divider 0 and divider 1 lie on the edges, so the one area covers the whole
 * square.
 */
package com.telrania.pictiles.instacollage.layout.slant;

public class OneSlantLayout extends NumberSlantLayout {

    static final String[] THEMES = {"V"};

    public OneSlantLayout(int theme) {
        super(theme, 1, THEMES);
    }
}
