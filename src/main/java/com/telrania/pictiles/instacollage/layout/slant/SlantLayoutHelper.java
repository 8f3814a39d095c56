/*
 * Lists the slant collage layouts for a piece count, asking PuzzleUtils for one layout per theme
 * index.
 */
package com.telrania.pictiles.instacollage.layout.slant;

import com.telrania.pictiles.instacollage.utils.PuzzleUtils;
import com.whatsmyproduct.faruckpuzzle.interfacesandclsses.PuzzleLayout;

import java.util.ArrayList;
import java.util.List;

public class SlantLayoutHelper {

    /** One layout per theme for 2 or 3 pieces; none for any other count. */
    public static List<PuzzleLayout> getAllThemeLayout(int pieceCount) {
        List<PuzzleLayout> layouts = new ArrayList<>();
        // The theme count comes from the subclasses' THEMES arrays, so two pieces give 2 layouts
        // and three give 3.
        String[] themes = pieceCount == 2 ? TwoSlantLayout.THEMES : pieceCount == 3 ? ThreeSlantLayout.THEMES : new String[0];
        for (int theme = 0; theme < themes.length; theme++) {
            layouts.add(PuzzleUtils.getPuzzleLayout(0, pieceCount, theme));
        }
        return layouts;
    }
}
