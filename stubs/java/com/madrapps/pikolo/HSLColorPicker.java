/*
 * Stand-in for Pikolo's HSLColorPicker (com.github.madrapps:pikolo, not served here): a bar of
 * hues; a touch picks the hue under the finger and hands its colour to the selection listener.
 */
package com.madrapps.pikolo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.madrapps.pikolo.listeners.SimpleColorSelectionListener;

public class HSLColorPicker extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SimpleColorSelectionListener listener;

    public HSLColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorSelectionListener(SimpleColorSelectionListener listener) {
        this.listener = listener;
    }

    /** The colour at a point of the bar: its hue grows from left to right. */
    private int colorAt(float x) {
        float hue = 360f * Math.max(0f, Math.min(1f, x / Math.max(1, getWidth())));
        return Color.HSVToColor(new float[]{hue, 1f, 1f});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{60f * i, 1f, 1f});
        }
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, hues, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null) {
            listener.onColorSelected(colorAt(event.getX()));
        }
        return true;
    }
}
