/*
 * Feeds every touch to a ScaleGestureDetector. Its onScale multiplies the current scale by the
 * gesture's factor, clamps the result to the range 1 to 4, and applies it to both axes.
 */
package com.telrania.pictiles.viewModel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view the user zooms with two fingers, between its own size and four times that.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_ZOOM = 4f;
    private final ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // For example, at a scale of 3.5 a factor of 1.5 gives 5.25, which is clamped to
                // 4; pinching inward from a scale of 1 stays at 1.
                float zoom = Math.max(1f, Math.min(MAX_ZOOM, getScaleX() * detector.getScaleFactor()));
                setScaleX(zoom);
                setScaleY(zoom);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Returning true claims the whole gesture from its first touch, so the detector keeps
        // receiving the move events that follow.
        return true;
    }
}
