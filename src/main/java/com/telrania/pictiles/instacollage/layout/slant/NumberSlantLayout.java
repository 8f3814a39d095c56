package com.telrania.pictiles.instacollage.layout.slant;

import android.graphics.PointF;

import com.whatsmyproduct.faruckpuzzle.interfacesandclsses.PuzzleLayout;

/**
 * A layout divided by slanted lines. A theme is "V" (slanted dividers running top to bottom), "H"
 * (running left to right) or "VH" (one slanted divider top to bottom, then the right part split
 * by one running left to right). Each divider leans by SLANT of the side's length, alternately one
 * way and the other.
 */
public abstract class NumberSlantLayout extends PuzzleLayout {

    private static final float SLANT = 0.1f;

    private final int theme;

    protected NumberSlantLayout(int theme, int pieces, String[] themes) {
        this.theme = theme;
        String spec = themes[Math.floorMod(theme, themes.length)];
        if (spec.equals("VH")) {
            // Left of the first divider, then the right part above and below the second.
            float top = 0.5f + SLANT, bottom = 0.5f - SLANT;
            areas.add(new PointF[]{p(0, 0), p(top, 0), p(bottom, 1), p(0, 1)});
            areas.add(new PointF[]{p(top, 0), p(1, 0), p(1, 0.5f - SLANT), p((top + bottom) / 2, 0.5f)});
            areas.add(new PointF[]{p((top + bottom) / 2, 0.5f), p(1, 0.5f - SLANT), p(1, 1), p(bottom, 1)});
            return;
        }
        boolean vertical = spec.equals("V");
        for (int i = 0; i < pieces; i++) {
            float s0 = divider(i, pieces, true), e0 = divider(i, pieces, false);
            float s1 = divider(i + 1, pieces, true), e1 = divider(i + 1, pieces, false);
            areas.add(vertical
                    ? new PointF[]{p(s0, 0), p(s1, 0), p(e1, 1), p(e0, 1)}
                    : new PointF[]{p(0, s0), p(1, e0), p(1, e1), p(0, s1)});
        }
    }

    /** Where divider i of n meets the first side (top or left) or, with start false, the other. */
    private static float divider(int i, int n, boolean start) {
        if (i == 0 || i == n) {
            return (float) i / n;
        }
        float lean = i % 2 == 1 ? SLANT : -SLANT;
        return (float) i / n + (start ? lean : -lean);
    }

    private static PointF p(float x, float y) {
        return new PointF(x, y);
    }

    public int getTheme() {
        return theme;
    }
}
