/*
 * Builds the full list of straight layouts for a photo count by asking PuzzleUtils for type 1 with
 * every theme index of that count in turn.
 */
package com.telrania.pictiles.instacollage.layout.straight;

import com.telrania.pictiles.instacollage.utils.PuzzleUtils;
import com.whatsmyproduct.faruckpuzzle.interfacesandclsses.PuzzleLayout;

import java.util.ArrayList;
import java.util.List;

public class StraightLayoutHelper {

    /**
     * Index n holds the specs for n pieces, so the order must follow the counts; index 0 is null
     * and is never read, because the method below starts at two.
     */
    private static final String[][] THEMES_BY_COUNT = {null, OneStraightLayout.THEMES, TwoStraightLayout.THEMES,
            ThreeStraightLayout.THEMES, FourStraightLayout.THEMES, FiveStraightLayout.THEMES, SixStraightLayout.THEMES,
            SevenStraightLayout.THEMES, EightStraightLayout.THEMES, NineStraightLayout.THEMES};

    /** One layout per theme for 2 to 9 pieces; none for any other count. */
    public static List<PuzzleLayout> getAllThemeLayout(int pieceCount) {
        List<PuzzleLayout> layouts = new ArrayList<>();
        if (pieceCount >= 2 && pieceCount <= 9) {
            // The loop bound comes from the same arrays the layout classes build from, so adding a
            // spec there adds an index here.
            for (int theme = 0; theme < THEMES_BY_COUNT[pieceCount].length; theme++) {
                layouts.add(PuzzleUtils.getPuzzleLayout(1, pieceCount, theme));
            }
        }
        return layouts;
    }
}
