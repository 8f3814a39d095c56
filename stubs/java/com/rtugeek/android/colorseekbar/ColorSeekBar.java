/*
 * Stand-in for ColorSeekBar 1.7 (com.github.rtugeek:colorseekbar, not served here): a bar across
 * the seed colours with an optional alpha bar below it; moving the thumb reports the colour under
 * it, with the alpha the alpha bar gives.
 */
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] seeds = {Color.BLACK, Color.WHITE};
    private int maxPosition = 100;
    private int colorBarPosition;
    private int alphaBarPosition;
    private boolean showAlphaBar;
    private float barHeight = 10;
    private float thumbHeight = 30;
    private float barMargin = 10;
    private OnColorChangeListener listener;

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorSeeds(int arrayRes) {
        TypedArray array = getResources().obtainTypedArray(arrayRes);
        seeds = new int[array.length()];
        for (int i = 0; i < seeds.length; i++) {
            seeds[i] = array.getColor(i, Color.BLACK);
        }
        array.recycle();
        invalidate();
    }

    public void setMaxPosition(int maxPosition) {
        this.maxPosition = maxPosition;
    }

    public void setColorBarPosition(int position) {
        colorBarPosition = Math.max(0, Math.min(maxPosition, position));
        invalidate();
    }

    public void setAlphaBarPosition(int position) {
        alphaBarPosition = Math.max(0, Math.min(255, position));
        invalidate();
    }

    public void setShowAlphaBar(boolean show) {
        showAlphaBar = show;
        requestLayout();
    }

    public void setBarHeight(float height) {
        barHeight = height;
    }

    public void setThumbHeight(float height) {
        thumbHeight = height;
    }

    public void setBarMargin(float margin) {
        barMargin = margin;
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    /** The seed colours blended at the thumb's place, with the alpha bar's alpha. */
    public int getColor() {
        float at = (float) colorBarPosition / Math.max(1, maxPosition) * (seeds.length - 1);
        int i = Math.min((int) at, seeds.length - 2);
        float f = at - i;
        int a = seeds[i], b = seeds[i + 1];
        int rgb = Color.rgb((int) (Color.red(a) + (Color.red(b) - Color.red(a)) * f),
                (int) (Color.green(a) + (Color.green(b) - Color.green(a)) * f),
                (int) (Color.blue(a) + (Color.blue(b) - Color.blue(a)) * f));
        return showAlphaBar ? (rgb & 0xFFFFFF) | ((255 - alphaBarPosition) << 24) : rgb;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbHeight + barMargin + (showAlphaBar ? barHeight + barMargin : 0));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = (thumbHeight - barHeight) / 2;
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, seeds, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, top, getWidth(), top + barHeight, paint);
        paint.setShader(null);
        paint.setColor(getColor() | 0xFF000000);
        float x = (float) colorBarPosition / Math.max(1, maxPosition) * getWidth();
        canvas.drawCircle(x, thumbHeight / 2, thumbHeight / 2, paint);
        if (showAlphaBar) {
            float alphaTop = thumbHeight + barMargin;
            paint.setColor(Color.GRAY);
            canvas.drawRect(0, alphaTop, getWidth() * (1 - alphaBarPosition / 255f), alphaTop + barHeight, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float fraction = Math.max(0f, Math.min(1f, event.getX() / Math.max(1, getWidth())));
        if (showAlphaBar && event.getY() > thumbHeight + barMargin / 2) {
            setAlphaBarPosition((int) (fraction * 255));
        } else {
            setColorBarPosition(Math.round(fraction * maxPosition));
        }
        if (listener != null) {
            listener.onColorChangeListener(colorBarPosition, alphaBarPosition, getColor());
        }
        return true;
    }

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }
}
