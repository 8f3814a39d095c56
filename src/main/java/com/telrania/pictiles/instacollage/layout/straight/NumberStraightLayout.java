package com.telrania.pictiles.instacollage.layout.straight;

import android.graphics.PointF;

import com.whatsmyproduct.faruckpuzzle.interfacesandclsses.PuzzleLayout;

/**
 * A layout of rectangles divided by horizontal and vertical lines. A theme is written as "R" or
 * "C" and a digit per band: "R12" is two rows, one cell above two; "C12" is the same turned on its
 * side, two columns, one cell beside two.
 */
public abstract class NumberStraightLayout extends PuzzleLayout {

    private final int theme;

    protected NumberStraightLayout(int theme, String[] themes) {
        this.theme = theme;
        String spec = themes[Math.floorMod(theme, themes.length)];
        boolean rows = spec.charAt(0) == 'R';
        int bands = spec.length() - 1;
        for (int band = 0; band < bands; band++) {
            int cells = spec.charAt(band + 1) - '0';
            for (int cell = 0; cell < cells; cell++) {
                float a0 = (float) band / bands, a1 = (float) (band + 1) / bands;
                float b0 = (float) cell / cells, b1 = (float) (cell + 1) / cells;
                areas.add(rows ? rect(b0, a0, b1, a1) : rect(a0, b0, a1, b1));
            }
        }
    }

    private static PointF[] rect(float left, float top, float right, float bottom) {
        return new PointF[]{new PointF(left, top), new PointF(right, top), new PointF(right, bottom), new PointF(left, bottom)};
    }

    public int getTheme() {
        return theme;
    }
}
