/*
 * Checks PuzzleUtils: getPuzzleLayout builds a slant layout (mode 0) or a straight one (mode 1)
 * for a piece count and theme, getPuzzleLayouts lists the layouts for one count, and
 * getAllPuzzleLayouts lists them all. The tests fix the counts each mode supports, the single-area
 * fallback outside them, the order of the lists, that each layout's areas add up to the unit
 * square, and that rebuilding a layout from its own theme gives identical corners.
 */
package com.telrania.pictiles.instacollage.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import com.telrania.pictiles.instacollage.layout.slant.NumberSlantLayout;
import com.telrania.pictiles.instacollage.layout.straight.NumberStraightLayout;
import com.whatsmyproduct.faruckpuzzle.interfacesandclsses.PuzzleLayout;

import org.junit.Test;

import java.util.List;

public class PuzzleUtilsTest {

    @Test
    public void layoutHasTheRequestedAreasAndFallsBackToOne() {
        // Mode 0 is asked for 1 to 3 pieces with theme 1, mode 1 for 1 to 9 with theme 2; each
        // must give exactly that many areas.
        for (int n = 1; n <= 3; n++) {
            assertEquals(n, PuzzleUtils.getPuzzleLayout(0, n, 1).getAreaCount());
        }
        for (int n = 1; n <= 9; n++) {
            assertEquals(n, PuzzleUtils.getPuzzleLayout(1, n, 2).getAreaCount());
        }
        // Four slant pieces and ten straight ones lie outside those ranges, so a one-area layout
        // comes back rather than an error.
        assertEquals(1, PuzzleUtils.getPuzzleLayout(0, 4, 0).getAreaCount());
        assertEquals(1, PuzzleUtils.getPuzzleLayout(1, 10, 0).getAreaCount());
    }

    @Test
    public void helpersCoverTheirRangesSlantFirst() {
        // Neither 1 nor 10 pieces has a list, which matches getAllPuzzleLayouts starting at 2
        // areas and ending at 9.
        assertTrue(PuzzleUtils.getPuzzleLayouts(1).isEmpty());
        assertTrue(PuzzleUtils.getPuzzleLayouts(10).isEmpty());
        List<PuzzleLayout> four = PuzzleUtils.getPuzzleLayouts(4);
        assertTrue(four.size() > 1);
        for (PuzzleLayout layout : four) {
            // Every layout for 4 pieces must be straight, in line with slant layouts stopping at 3
            // pieces.
            assertTrue(layout instanceof NumberStraightLayout);
            assertEquals(4, layout.getAreaCount());
        }
        List<PuzzleLayout> three = PuzzleUtils.getPuzzleLayouts(3);
        // For 3 pieces both kinds appear, slant first and straight last.
        assertTrue(three.get(0) instanceof NumberSlantLayout);
        assertTrue(three.get(three.size() - 1) instanceof NumberStraightLayout);
        List<PuzzleLayout> all = PuzzleUtils.getAllPuzzleLayouts();
        assertEquals(2, all.get(0).getAreaCount());
        assertEquals(9, all.get(all.size() - 1).getAreaCount());
    }

    @Test
    public void areasTileTheWholeSquare() {
        for (PuzzleLayout layout : PuzzleUtils.getAllPuzzleLayouts()) {
            double total = 0;
            for (int i = 0; i < layout.getAreaCount(); i++) {
                PointF[] corners = layout.getArea(i);
                // The shoelace sum over consecutive corners, wrapping back to corner 0, gives
                // twice the signed area. For a left half with corners (0,0), (0.5,0), (0.5,1),
                // (0,1) the terms are 0, 0.5, 0.5 and 0, so twice is 1.0 and the area 0.5; abs
                // drops the sign set by the corner order.
                double twice = 0;
                for (int k = 0; k < corners.length; k++) {
                    PointF p = corners[k], q = corners[(k + 1) % corners.length];
                    twice += p.x * q.y - q.x * p.y;
                }
                total += Math.abs(twice) / 2;
            }
            // The areas must total the unit square within 1e-4, which absorbs float rounding on
            // slanted edges.
            assertEquals(1.0, total, 1e-4);
        }
    }

    @Test
    public void layoutRebuiltFromItsThemeHasTheSameAreas() {
        for (PuzzleLayout layout : PuzzleUtils.getAllPuzzleLayouts()) {
            // The class gives the mode getPuzzleLayout takes: slant is 0, anything else 1.
            int mode = layout instanceof NumberSlantLayout ? 0 : 1;
            int theme = mode == 0 ? ((NumberSlantLayout) layout).getTheme() : ((NumberStraightLayout) layout).getTheme();
            PuzzleLayout rebuilt = PuzzleUtils.getPuzzleLayout(mode, layout.getAreaCount(), theme);
            for (int i = 0; i < layout.getAreaCount(); i++) {
                PointF[] a = layout.getArea(i), b = rebuilt.getArea(i);
                assertEquals(a.length, b.length);
                for (int k = 0; k < a.length; k++) {
                    // A zero delta demands exactly equal corners, so the rebuilt layout must be
                    // built the same way as the listed one.
                    assertEquals(a[k].x, b[k].x, 0f);
                    assertEquals(a[k].y, b[k].y, 0f);
                }
            }
        }
    }
}
