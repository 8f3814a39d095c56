/*
 * Two-photo grids: R2 puts two cells side by side, C2 stacks them.
 */
package com.telrania.pictiles.instacollage.layout.straight;

public class TwoStraightLayout extends NumberStraightLayout {

    static final String[] THEMES = {"R2", "C2"};

    public TwoStraightLayout(int theme) {
        super(theme, THEMES);
    }
}
