package com.telrania.pictiles.utilsClasses;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A video view that, in FULL_SCREEN mode, fills the whole space it is given instead of keeping
 * the video's own proportions.
 */
public class ScalableVideoView extends VideoView {

    public enum DisplayMode {
        ORIGINAL, FULL_SCREEN
    }

    private DisplayMode displayMode = DisplayMode.ORIGINAL;

    public ScalableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (displayMode == DisplayMode.FULL_SCREEN) {
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
