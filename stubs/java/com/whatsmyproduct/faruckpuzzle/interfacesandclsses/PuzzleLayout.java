/*
 * Stand-in for the faruckpuzzle module (the app maker's own, not published): a collage layout,
 * that is its areas, each a polygon in the unit square (0..1 on both axes), which the view scales
 * to its own size.
 */
package com.whatsmyproduct.faruckpuzzle.interfacesandclsses;

import android.graphics.PointF;

public abstract class PuzzleLayout {

    public abstract int getAreaCount();

    /** The corners of area index, clockwise, in the unit square. */
    public abstract PointF[] getArea(int index);
}
