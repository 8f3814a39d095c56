/*
 * Draws a bitmap stretched to the fixed size given to setImageBitmap, plus a frame and three
 * control circles while in edit mode. A down in edit mode on a control calls the matching listener
 * method and stops there; any other down calls onEdit and records the raw position for dragging. A
 * second pointer records span, angle, scale and rotation baselines, and later moves scale and
 * rotate against them, while moves with one pointer shift the view by the raw delta.
 */
package com.telrania.pictiles.newViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * One picture the user places on the collage. One finger drags it, two fingers scale and rotate
 * it. In edit mode it is framed, with a delete control at the top left, an edit control at the top
 * right and a bring-to-top control at the bottom left.
 */
public class StickerView extends View {

    /**
     * Radius of each control circle in pixels; a touch counts as a hit up to 1.5 times this, 30
     * pixels, from a circle's centre.
     */
    private static final float CONTROL_RADIUS = 20f;

    /**
     * Only the picture uses this paint, so alpha and colour filter leave the frame and controls
     * untouched.
     */
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint editPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint topPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    /**
     * Fixed measured size set by setImageBitmap; both stay 0 until it is called, so the view
     * measures as empty.
     */
    private int stickerWidth, stickerHeight;
    private boolean inEdit;
    private OperationListener operationListener;
    /**
     * Screen coordinates, because the view moves under the finger during a drag and its own
     * coordinates would shift with it.
     */
    private float lastRawX, lastRawY;
    /**
     * Two-finger baselines taken when the second pointer lands; each move is computed against them
     * rather than the previous move, so rounding does not build up.
     */
    private float startSpan, startAngle, startScale, startRotation;

    public StickerView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2f);
        framePaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.RED);
        editPaint.setColor(Color.BLUE);
        topPaint.setColor(Color.GREEN);
    }

    /** The picture, drawn at width by height pixels. */
    public void setImageBitmap(Bitmap bitmap, int width, int height) {
        this.bitmap = bitmap;
        stickerWidth = width;
        stickerHeight = height;
        // requestLayout lets onMeasure pick up the new size; invalidate redraws the new picture.
        requestLayout();
        invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setRotateThisView(float degrees) {
        // Plain view rotation; a later pinch starts from whatever angle this sets.
        setRotation(degrees);
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /** 255 draws the picture opaque, 0 leaves it invisible. */
    public void setPacksAlpha(int alpha) {
        // Values follow Paint alpha, from 0 to 255.
        bitmapPaint.setAlpha(alpha);
        invalidate();
    }

    public void setColorFilters(int color, PorterDuff.Mode mode) {
        // The filter tints only the picture; Color.RED with SRC_IN, for example, colours every
        // opaque pixel red.
        bitmapPaint.setColorFilter(new PorterDuffColorFilter(color, mode));
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's constraints and takes the sticker size every time.
        setMeasuredDimension(stickerWidth, stickerHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            // A null source rectangle takes the whole bitmap and stretches it to the view, so a
            // bitmap of another aspect ratio is distorted.
            canvas.drawBitmap(bitmap, null, new RectF(0, 0, getWidth(), getHeight()), bitmapPaint);
        }
        if (inEdit) {
            // Inset by one pixel so the 2-pixel stroke is not half cut off at the view's edges.
            canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, framePaint);
            // Delete at top left, edit at top right, bring-to-top at bottom left, matching the hit
            // tests in onTouchEvent.
            canvas.drawCircle(CONTROL_RADIUS, CONTROL_RADIUS, CONTROL_RADIUS, deletePaint);
            canvas.drawCircle(getWidth() - CONTROL_RADIUS, CONTROL_RADIUS, CONTROL_RADIUS, editPaint);
            canvas.drawCircle(CONTROL_RADIUS, getHeight() - CONTROL_RADIUS, CONTROL_RADIUS, topPaint);
        }
    }

    private boolean inControl(MotionEvent event, float cx, float cy) {
        return Math.hypot(event.getX() - cx, event.getY() - cy) <= CONTROL_RADIUS * 1.5f;
    }

    private static float span(MotionEvent event) {
        // Distance between pointers 0 and 1; callers use it only once two pointers are down.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        // Angle of the line from pointer 0 to pointer 1, in degrees between -180 and 180.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Controls react only in edit mode with a listener set; they are tested in the
                // order delete, edit, top, and a hit consumes the down without starting a drag.
                if (inEdit && operationListener != null) {
                    if (inControl(event, CONTROL_RADIUS, CONTROL_RADIUS)) {
                        operationListener.onDeleteClick();
                        return true;
                    }
                    if (inControl(event, getWidth() - CONTROL_RADIUS, CONTROL_RADIUS)) {
                        operationListener.onEdit(this);
                        return true;
                    }
                    if (inControl(event, CONTROL_RADIUS, getHeight() - CONTROL_RADIUS)) {
                        operationListener.onTop(this);
                        return true;
                    }
                }
                // A down anywhere else, in or out of edit mode, reports the sticker for editing
                // and starts a one-finger drag.
                if (operationListener != null) {
                    operationListener.onEdit(this);
                }
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger sets the baselines; a third leaves the running pinch as
                // it is.
                if (event.getPointerCount() == 2) {
                    startSpan = span(event);
                    startAngle = angle(event);
                    startScale = getScaleX();
                    startRotation = getRotation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // startSpan above zero guards the division; if both fingers landed on the same
                // point, the move falls through to dragging.
                if (event.getPointerCount() >= 2 && startSpan > 0) {
                    // Scale follows the span ratio: from 1.0 with a span of 100 pixels, a span of
                    // 150 gives 1.5 on both axes.
                    float scale = startScale * span(event) / startSpan;
                    setScaleX(scale);
                    setScaleY(scale);
                    // Rotation adds the change in finger angle: 30 degrees at the start plus a
                    // turn from 10 to 25 degrees gives 45.
                    setRotation(startRotation + angle(event) - startAngle);
                } else {
                    // Moves by the raw delta since the last event, then stores the new raw
                    // position for the next one.
                    setX(getX() + event.getRawX() - lastRawX);
                    setY(getY() + event.getRawY() - lastRawY);
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                }
                break;
            default:
                break;
        }
        // Every event is consumed, so the whole gesture keeps coming to this sticker.
        return true;
    }

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }
}
