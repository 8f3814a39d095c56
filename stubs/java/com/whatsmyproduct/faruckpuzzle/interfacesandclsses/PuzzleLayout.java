/*
 * Stand-in for the faruckpuzzle module (the app maker's own, not published): a collage layout,
 * that is its areas, each a polygon in the unit square (0..1 on both axes), which the view scales
 * to its own size.
 */
package com.whatsmyproduct.faruckpuzzle.interfacesandclsses;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public abstract class PuzzleLayout {

    /** Each area's corners, clockwise, in the unit square; a subclass adds them as it is built. */
    protected final List<PointF[]> areas = new ArrayList<>();

    public int getAreaCount() {
        return areas.size();
    }

    public PointF[] getArea(int index) {
        return areas.get(index);
    }
}
