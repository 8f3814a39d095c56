/*
 * Builds collage layouts in three ways: the full catalog, the catalog for one piece count, or a
 * single layout chosen by mode, piece count and theme. Catalog lists come from SlantLayoutHelper
 * and StraightLayoutHelper, while single layouts are built directly. Lists keep the order in which
 * they are added. In the full catalog, index 0 is therefore the first two-piece slant theme.
 */
package com.telrania.pictiles.instacollage.utils;

import com.telrania.pictiles.instacollage.layout.slant.OneSlantLayout;
import com.telrania.pictiles.instacollage.layout.slant.SlantLayoutHelper;
import com.telrania.pictiles.instacollage.layout.slant.ThreeSlantLayout;
import com.telrania.pictiles.instacollage.layout.slant.TwoSlantLayout;
import com.telrania.pictiles.instacollage.layout.straight.EightStraightLayout;
import com.telrania.pictiles.instacollage.layout.straight.FiveStraightLayout;
import com.telrania.pictiles.instacollage.layout.straight.FourStraightLayout;
import com.telrania.pictiles.instacollage.layout.straight.NineStraightLayout;
import com.telrania.pictiles.instacollage.layout.straight.OneStraightLayout;
import com.telrania.pictiles.instacollage.layout.straight.SevenStraightLayout;
import com.telrania.pictiles.instacollage.layout.straight.SixStraightLayout;
import com.telrania.pictiles.instacollage.layout.straight.StraightLayoutHelper;
import com.telrania.pictiles.instacollage.layout.straight.ThreeStraightLayout;
import com.telrania.pictiles.instacollage.layout.straight.TwoStraightLayout;
import com.whatsmyproduct.faruckpuzzle.interfacesandclsses.PuzzleLayout;

import java.util.ArrayList;
import java.util.List;

public class PuzzleUtils {
    /**
     * Slant layouts appear only for 2 and 3 pieces, and straight layouts for 2 through 9. All
     * slant entries come first, then straight ones by rising piece count.
     */
    public static List<PuzzleLayout> getAllPuzzleLayouts() {
        List<PuzzleLayout> puzzleLayouts = new ArrayList<>();
        puzzleLayouts.addAll(SlantLayoutHelper.getAllThemeLayout(2));
        puzzleLayouts.addAll(SlantLayoutHelper.getAllThemeLayout(3));
        puzzleLayouts.addAll(StraightLayoutHelper.getAllThemeLayout(2));
        puzzleLayouts.addAll(StraightLayoutHelper.getAllThemeLayout(3));
        puzzleLayouts.addAll(StraightLayoutHelper.getAllThemeLayout(4));
        puzzleLayouts.addAll(StraightLayoutHelper.getAllThemeLayout(5));
        puzzleLayouts.addAll(StraightLayoutHelper.getAllThemeLayout(6));
        puzzleLayouts.addAll(StraightLayoutHelper.getAllThemeLayout(7));
        puzzleLayouts.addAll(StraightLayoutHelper.getAllThemeLayout(8));
        puzzleLayouts.addAll(StraightLayoutHelper.getAllThemeLayout(9));

        return puzzleLayouts;
    }

    public static List<PuzzleLayout> getPuzzleLayouts(int pieceSize) {
        List<PuzzleLayout> puzzleLayouts = new ArrayList<>();
        // For a given pieceSize, slant themes come before straight themes.
        puzzleLayouts.addAll(SlantLayoutHelper.getAllThemeLayout(pieceSize));
        puzzleLayouts.addAll(StraightLayoutHelper.getAllThemeLayout(pieceSize));
        return puzzleLayouts;
    }

    /**
     * puzzleMode 0 selects slant layouts, and any other value selects straight ones. An
     * unsupported n falls back to a one-piece layout. Example: (0, 5, t) gives OneSlantLayout(t),
     * while (1, 5, t) gives FiveStraightLayout(t).
     */
    public static PuzzleLayout getPuzzleLayout(int puzzleMode, int n, int theme) {
        if (puzzleMode == 0) {
            if (n == 1) {
                return new OneSlantLayout(theme);
            } else if (n == 2) {
                return new TwoSlantLayout(theme);
            } else if (n == 3) {
                return new ThreeSlantLayout(theme);
            } else {
                // Slant mode covers only 1 to 3 pieces, so any other n, such as 0 or 4, lands
                // here.
                return new OneSlantLayout(theme);
            }
        } else {
            switch (n) {
                case 1:
                    return new OneStraightLayout(theme);
                case 2:
                    return new TwoStraightLayout(theme);
                case 3:
                    return new ThreeStraightLayout(theme);
                case 4:
                    return new FourStraightLayout(theme);
                case 5:
                    return new FiveStraightLayout(theme);
                case 6:
                    return new SixStraightLayout(theme);
                case 7:
                    return new SevenStraightLayout(theme);
                case 8:
                    return new EightStraightLayout(theme);
                case 9:
                    return new NineStraightLayout(theme);
                default:
                    // An n of 0, a negative n, or an n above 9 gets a one-piece straight layout.
                    return new OneStraightLayout(theme);
            }
        }
    }
}
