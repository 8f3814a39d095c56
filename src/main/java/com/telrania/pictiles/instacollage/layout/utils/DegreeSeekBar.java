/*
 * Draws a horizontal ruler of integer values with the current one under a fixed centre mark and
 * its number above. onTouchEvent adds up horizontal drag distance in dragRemainder, turns each
 * full TICK_SPACING into one step, clamps the result through setCurrentDegrees and redraws through
 * invalidate. The listener, when set, is called on the down, on each change of value and on up or
 * cancel.
 */
package com.telrania.pictiles.instacollage.layout.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal scrub control: dragging moves a ruler of ticks under a fixed centre mark and
 * changes the value by one for every tick passed, within the range. The listener hears the start,
 * each new value and the end of a drag.
 */
public class DegreeSeekBar extends View {

    /**
     * Pixels between neighbouring ticks; the same spacing converts drag distance into value steps,
     * so dragging past one tick changes the value by exactly one.
     */
    private static final float TICK_SPACING = 12f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Default range of -45 to 45 until setDegreeRange replaces it; currentDegrees starts at 0,
     * inside it.
     */
    private int minDegrees = -45;
    private int maxDegrees = 45;
    private int currentDegrees;
    private float lastX;
    /**
     * Horizontal drag distance not yet turned into whole steps, kept between move events so a slow
     * drag of a few pixels at a time still adds up to a step.
     */
    private float dragRemainder;
    private ScrollingListener scrollingListener;

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(28f);
    }

    /** Sets the value; one outside the range is brought to its nearest end. */
    public void setCurrentDegrees(int degrees) {
        // With the default range, 60 becomes 45 and -50 becomes -45; the redraw then shows the
        // clamped value.
        currentDegrees = Math.max(minDegrees, Math.min(maxDegrees, degrees));
        invalidate();
    }

    public void setDegreeRange(int min, int max) {
        minDegrees = min;
        maxDegrees = max;
        // Re-applies the clamp so the current value falls inside the new range at once.
        setCurrentDegrees(currentDegrees);
    }

    public void setScrollingListener(ScrollingListener scrollingListener) {
        this.scrollingListener = scrollingListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getWidth() / 2f;
        float mid = getHeight() / 2f;
        paint.setColor(Color.GRAY);
        // Walks every value of the range and draws only ticks whose x lands inside the view; with
        // the current value 10, value 15 sits 60 pixels right of centre.
        for (int value = minDegrees; value <= maxDegrees; value++) {
            float x = centre + (value - currentDegrees) * TICK_SPACING;
            if (x >= 0 && x <= getWidth()) {
                // Values divisible by five, negatives such as -5 included, get a 20-pixel tick,
                // the rest 10.
                canvas.drawLine(x, mid, x, mid + (value % 5 == 0 ? 20 : 10), paint);
            }
        }
        paint.setColor(Color.BLACK);
        // The centre mark and the number above it stay put; only the ticks shift as the value
        // changes.
        canvas.drawLine(centre, mid - 10, centre, mid + 24, paint);
        canvas.drawText(String.valueOf(currentDegrees), centre, mid - 14, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Clears distance left over from the previous drag so it cannot add a step to this
                // one.
                dragRemainder = 0;
                if (scrollingListener != null) {
                    scrollingListener.onScrollStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging left brings higher values under the centre mark.
                dragRemainder += lastX - event.getX();
                lastX = event.getX();
                // The cast truncates towards zero in both directions: a remainder of 30 gives 2
                // steps and keeps 6, while -30 gives -2 and keeps -6.
                int steps = (int) (dragRemainder / TICK_SPACING);
                if (steps != 0) {
                    dragRemainder -= steps * TICK_SPACING;
                    int before = currentDegrees;
                    setCurrentDegrees(currentDegrees + steps);
                    // onScroll fires only when the clamp let the value change, so dragging on past
                    // an end of the range sends nothing.
                    if (currentDegrees != before && scrollingListener != null) {
                        scrollingListener.onScroll(currentDegrees);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollingListener != null) {
                    scrollingListener.onScrollEnd();
                }
                break;
            default:
                break;
        }
        // Consuming every event, the down included, keeps the move, up and cancel events of the
        // gesture coming to this view.
        return true;
    }

    public interface ScrollingListener {
        void onScrollStart();

        void onScroll(int currentDegrees);

        void onScrollEnd();
    }
}
