/*
 * Stand-in for the faruckpuzzle module (the app maker's own, not published): a PuzzleView as tall
 * as it is wide, for the layout previews.
 */
package com.whatsmyproduct.faruckpuzzle.interfacesandclsses;

import android.content.Context;
import android.util.AttributeSet;

public class SquarePuzzleView extends PuzzleView {

    public SquarePuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
