package com.telrania.pictiles.instacollage.layout.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.telrania.pictiles.utilsClasses.SquareLayout;
import com.whatsmyproduct.faruckpuzzle.interfacesandclsses.PuzzleView;

public class FileUtils {

    /**
     * Renders the finished collage: the container with the puzzle and every sticker and text on
     * it, without the puzzle's piece selection.
     */
    public static Bitmap createBitmap(PuzzleView puzzleView, SquareLayout container) {
        puzzleView.clearHandling();
        Bitmap bitmap = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
        container.draw(new Canvas(bitmap));
        return bitmap;
    }
}
