/*
 * Stand-in for CGE's ImageGLSurfaceView (android-gpuimage-plus, not served here; its filters run in
 * native GL code, which is not rebuilt): it shows the bitmap it is given and hands that picture
 * back through getResultBitmap; a filter configuration changes nothing.
 */
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageGLSurfaceView extends ImageView {

    public enum DisplayMode {
        DISPLAY_SCALE_TO_FILL, DISPLAY_ASPECT_FILL, DISPLAY_ASPECT_FIT
    }

    public interface OnSurfaceCreatedCallback {
        void surfaceCreated();
    }

    private Bitmap bitmap;

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayMode(DisplayMode mode) {
        setScaleType(mode == DisplayMode.DISPLAY_SCALE_TO_FILL ? ScaleType.FIT_XY
                : mode == DisplayMode.DISPLAY_ASPECT_FILL ? ScaleType.CENTER_CROP : ScaleType.FIT_CENTER);
    }

    /** The surface is ready as soon as the view is: the callback runs on the next frame. */
    public void setSurfaceCreatedCallback(OnSurfaceCreatedCallback callback) {
        post(callback::surfaceCreated);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void setFilterWithConfig(String config) {
    }

    public void getResultBitmap(QueryResultBitmapCallback callback) {
        callback.get(bitmap);
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bitmap);
    }
}
