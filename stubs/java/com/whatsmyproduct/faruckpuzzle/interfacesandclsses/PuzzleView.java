/*
 * Stand-in for the faruckpuzzle module (the app maker's own, not published): draws one bitmap per
 * area of a PuzzleLayout, cropped to the area, with padding between areas and rounded corners. A
 * touch selects the piece under it (reported to the line-visible listener); the selected piece can
 * be rotated, flipped and replaced. The background shown is the one set last: a resource, a
 * bitmap, a drawable or a colour.
 */
package com.whatsmyproduct.faruckpuzzle.interfacesandclsses;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PuzzleView extends View {

    public interface OnPieceLineVisibleListner {
        void onPieceLineVisible(boolean visible);
    }

    /** One photo in one area, with the user's rotation and flips. */
    private static class Piece {
        Bitmap bitmap;
        float rotation;
        boolean flipH, flipV;

        Piece(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    private enum Kind { RESOURCE, BITMAP, DRAWABLE, COLOR }

    private final Paint piecePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Piece> pieces = new ArrayList<>();
    private PuzzleLayout puzzleLayout;
    private boolean touchEnable = true;
    private boolean needDrawLine;
    private boolean needDrawOuterLine;
    private int lineSize = 4;
    private int lineColor = Color.WHITE;
    private int selectedLineColor = Color.YELLOW;
    private int handleBarColor = Color.YELLOW;
    private int animateDuration;
    private float piecePadding;
    private float pieceRadian;
    private int selected = -1;
    private Kind backgroundKind;
    private OnPieceLineVisibleListner onPieceLineVisibleListner;

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void setPuzzleLayout(PuzzleLayout puzzleLayout) {
        this.puzzleLayout = puzzleLayout;
        pieces.clear();
        selected = -1;
        invalidate();
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
        invalidate();
    }

    public int getLineSize() {
        return lineSize;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setSelectedLineColor(int selectedLineColor) {
        this.selectedLineColor = selectedLineColor;
    }

    public void setHandleBarColor(int handleBarColor) {
        this.handleBarColor = handleBarColor;
    }

    /** How long a piece takes to turn or flip, in milliseconds. */
    public void setAnimateDuration(int animateDuration) {
        this.animateDuration = animateDuration;
    }

    public void setOnPieceLineVisibleListner(OnPieceLineVisibleListner listener) {
        this.onPieceLineVisibleListner = listener;
    }

    public void setPiecePadding(float piecePadding) {
        this.piecePadding = piecePadding;
        invalidate();
    }

    public float getPiecePadding() {
        return piecePadding;
    }

    public void setPieceRadian(float pieceRadian) {
        this.pieceRadian = pieceRadian;
        invalidate();
    }

    public float getPieceRadian() {
        return pieceRadian;
    }

    /** Adds the next area's photo; photos beyond the layout's areas are ignored. */
    public void addPiece(Bitmap bitmap) {
        if (puzzleLayout != null && pieces.size() < puzzleLayout.getAreaCount()) {
            pieces.add(new Piece(bitmap));
            invalidate();
        }
    }

    public void addPieces(List<Bitmap> bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            addPiece(bitmap);
        }
    }

    /** Drops the piece selection. */
    public void clearHandling() {
        selected = -1;
        invalidate();
    }

    public void rotate(float degrees) {
        if (selected >= 0) {
            pieces.get(selected).rotation = (pieces.get(selected).rotation + degrees) % 360;
            animateChange();
        }
    }

    public void flipHorizontally() {
        if (selected >= 0) {
            pieces.get(selected).flipH = !pieces.get(selected).flipH;
            animateChange();
        }
    }

    public void flipVertically() {
        if (selected >= 0) {
            pieces.get(selected).flipV = !pieces.get(selected).flipV;
            animateChange();
        }
    }

    private void animateChange() {
        setAlpha(0.6f);
        animate().alpha(1f).setDuration(animateDuration).start();
        invalidate();
    }

    /** Puts a new photo in the selected piece. */
    public void replace(Bitmap bitmap, String path) {
        if (selected >= 0) {
            pieces.set(selected, new Piece(bitmap));
            invalidate();
        }
    }

    /** The selected piece's photo as it is shown: turned and flipped. */
    public Bitmap getCurrentBitmap() {
        if (selected < 0) {
            return null;
        }
        Piece piece = pieces.get(selected);
        Matrix matrix = new Matrix();
        matrix.postScale(piece.flipH ? -1 : 1, piece.flipV ? -1 : 1);
        matrix.postRotate(piece.rotation);
        return Bitmap.createBitmap(piece.bitmap, 0, 0, piece.bitmap.getWidth(), piece.bitmap.getHeight(), matrix, true);
    }

    public void setBackgroundResourcess(int resId) {
        showBackground(Kind.RESOURCE, resId == 0 ? null : getContext().getDrawable(resId));
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        showBackground(Kind.BITMAP, bitmap == null ? null : new BitmapDrawable(getResources(), bitmap));
    }

    public void setBackgroundDrawbles(Drawable drawable) {
        showBackground(Kind.DRAWABLE, drawable);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        backgroundKind = Kind.COLOR;
    }

    /** A new background replaces the shown one; clearing a kind removes it only if it is shown. */
    private void showBackground(Kind kind, Drawable drawable) {
        if (drawable != null) {
            setBackground(drawable);
            backgroundKind = kind;
        } else if (backgroundKind == kind) {
            setBackground(null);
            backgroundKind = null;
        }
    }

    /** The area's outline in pixels, shrunk by half the padding on each side. */
    private Path areaPath(int index) {
        PointF[] corners = puzzleLayout.getArea(index);
        float cx = 0, cy = 0;
        for (PointF p : corners) {
            cx += p.x * getWidth() / corners.length;
            cy += p.y * getHeight() / corners.length;
        }
        Path path = new Path();
        for (int i = 0; i < corners.length; i++) {
            float x = corners[i].x * getWidth();
            float y = corners[i].y * getHeight();
            float dx = x - cx, dy = y - cy;
            float length = (float) Math.hypot(dx, dy);
            float shrink = length == 0 ? 0 : Math.min(1f, piecePadding / length);
            x -= dx * shrink;
            y -= dy * shrink;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (puzzleLayout == null) {
            return;
        }
        piecePaint.setPathEffect(pieceRadian > 0 ? new CornerPathEffect(pieceRadian) : null);
        linePaint.setStrokeWidth(lineSize);
        for (int i = 0; i < puzzleLayout.getAreaCount(); i++) {
            Path path = areaPath(i);
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);
            if (i < pieces.size()) {
                Piece piece = pieces.get(i);
                BitmapShader shader = new BitmapShader(piece.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                Matrix matrix = new Matrix();
                float w = piece.bitmap.getWidth(), h = piece.bitmap.getHeight();
                matrix.postTranslate(-w / 2, -h / 2);
                matrix.postScale(piece.flipH ? -1 : 1, piece.flipV ? -1 : 1);
                matrix.postRotate(piece.rotation);
                boolean turned = Math.round(piece.rotation / 90) % 2 != 0;
                float scale = Math.max(bounds.width() / (turned ? h : w), bounds.height() / (turned ? w : h));
                matrix.postScale(scale, scale);
                matrix.postTranslate(bounds.centerX(), bounds.centerY());
                shader.setLocalMatrix(matrix);
                piecePaint.setShader(shader);
                canvas.drawPath(path, piecePaint);
            }
            if (needDrawLine || needDrawOuterLine) {
                linePaint.setColor(lineColor);
                canvas.drawPath(path, linePaint);
            }
            if (i == selected) {
                linePaint.setColor(selectedLineColor);
                canvas.drawPath(path, linePaint);
                piecePaint.setShader(null);
                piecePaint.setColor(handleBarColor);
                canvas.drawCircle(bounds.centerX(), bounds.centerY(), lineSize * 2, piecePaint);
                piecePaint.setColor(Color.BLACK);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable || puzzleLayout == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int touched = -1;
            for (int i = 0; i < Math.min(pieces.size(), puzzleLayout.getAreaCount()); i++) {
                Region region = new Region();
                region.setPath(areaPath(i), new Region(0, 0, getWidth(), getHeight()));
                if (region.contains((int) event.getX(), (int) event.getY())) {
                    touched = i;
                }
            }
            selected = touched == selected ? -1 : touched;
            invalidate();
            if (onPieceLineVisibleListner != null) {
                onPieceLineVisibleListner.onPieceLineVisible(selected >= 0);
            }
        }
        return true;
    }
}
