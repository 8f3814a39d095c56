package com.telrania.pictiles.viewModel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A text the user places on the collage. A touch selects it (onEdit) and drags it; in edit mode it
 * is framed, with a delete control in its top-left corner (onDeleteClick). Its text size, in
 * pixels, is kept between a minimum and a maximum.
 */
public class FkCustomEdittext extends AppCompatEditText {

    private static final float CONTROL_RADIUS = 24f;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint controlPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OperationListener operationListener;
    private boolean inEdit;
    private float minTextSize;
    private float maxTextSize;
    private boolean shouldTranslate;
    private boolean shouldResize;
    private float lastRawX, lastRawY;

    public FkCustomEdittext(Context context) {
        super(context);
        setBackground(null);
        int pad = (int) CONTROL_RADIUS;
        setPadding(pad, pad, pad, pad);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2f);
        framePaint.setColor(Color.WHITE);
        controlPaint.setColor(Color.RED);
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /** The smallest size the text may take; the text is brought up to it at once. */
    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        maxTextSize = Math.max(maxTextSize, minTextSize);
        fitTextSize(minTextSize);
    }

    /** The largest size the text may take; the text grows to it. */
    public void setMaxTextSize(float maxTextSize) {
        this.maxTextSize = Math.max(maxTextSize, minTextSize);
        fitTextSize(this.maxTextSize);
    }

    public void setShouldTranslate(boolean shouldTranslate) {
        this.shouldTranslate = shouldTranslate;
    }

    public void shouldResize(boolean shouldResize) {
        this.shouldResize = shouldResize;
        if (shouldResize) {
            requestLayout();
        }
    }

    private void fitTextSize(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(minTextSize, Math.min(maxTextSize, size)));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        float oldWidth = getWidth();
        super.onLayout(changed, left, top, right, bottom);
        // A resize keeps the text centred where it was, rather than growing to the right.
        if (shouldTranslate && shouldResize && changed && oldWidth > 0) {
            setX(getX() - (right - left - oldWidth) / 2f);
            shouldResize = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (inEdit) {
            canvas.drawRect(CONTROL_RADIUS / 2, CONTROL_RADIUS / 2, getWidth() - CONTROL_RADIUS / 2, getHeight() - CONTROL_RADIUS / 2, framePaint);
            canvas.drawCircle(CONTROL_RADIUS / 2, CONTROL_RADIUS / 2, CONTROL_RADIUS / 2, controlPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (inEdit && event.getX() < CONTROL_RADIUS && event.getY() < CONTROL_RADIUS) {
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                    return true;
                }
                if (operationListener != null) {
                    operationListener.onEdit(this);
                }
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                setX(getX() + event.getRawX() - lastRawX);
                setY(getY() + event.getRawY() - lastRawY);
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(FkCustomEdittext customEdittext);
    }
}
