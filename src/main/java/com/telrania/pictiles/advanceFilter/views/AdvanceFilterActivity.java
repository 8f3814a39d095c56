/*
 * Shows one picture on a GL image view and lets a horizontal list pick one of a fixed set of
 * filter configurations by index. The picture comes in and goes out through the static mBitmap, so
 * the caller must set it before starting this screen and read it back after RESULT_OK.
 */
package com.telrania.pictiles.advanceFilter.views;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.pictiles.R;
import com.telrania.pictiles.advanceFilter.model.BottomPlaceHolderAdapter;
import com.telrania.pictiles.application.MyApplication;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * Filter screen. The caller puts the picture in mBitmap before starting it; the chosen filter is
 * shown on the large view, and Apply puts the filtered picture back in mBitmap with RESULT_OK.
 * Cancel or Back leaves mBitmap as it was.
 */
public class AdvanceFilterActivity extends Activity implements BottomPlaceHolderAdapter.OnItemClickListenerBottom {

    /**
     * Shared with the caller, and replaced only by Apply.
     */
    public static Bitmap mBitmap;

    /** Filter configurations in the renderer's rule language; from position 15 they are locked. */
    private static final String[] EFFECT_CONFIGS = {
            "",
            "@adjust brightness 0.2",
            "@adjust contrast 1.5",
            "@adjust saturation 0",
            "@adjust hue 90",
            "@adjust exposure 0.5",
            "@adjust sharpen 2",
            "@adjust whitebalance 0.2 1",
            "@vignette 0.1 0.9",
            "@blur lerp 0.5",
            "@curve RGB(0, 0)(128, 180)(255, 255)",
            "@adjust level 0.2 0.8 1",
            "@style sketch 1",
            "@style edge 1 2",
            "@style emboss 1 2 2",
            "@style halftone 1.2",
            "@style crosshatch 0.01 0.003",
            "@style haze 0.5 -0.14 1 0.8 1",
            "@style max",
            "@style min",
    };

    private ImageGLSurfaceView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_advance_filter);
        ((TextView) findViewById(R.id.tv_filter_title)).setTypeface(MyApplication.getAppTypeFace(this));
        imageView = findViewById(R.id.filter_image);
        imageView.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT);
        // The bitmap goes to the view only once its GL surface exists, so loading waits until
        // rendering can start.
        imageView.setSurfaceCreatedCallback(() -> imageView.setImageBitmap(mBitmap));

        RecyclerView filterList = findViewById(R.id.filter_list);
        filterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter gets the same array, so its positions index EFFECT_CONFIGS directly.
        BottomPlaceHolderAdapter adapter = new BottomPlaceHolderAdapter(this, EFFECT_CONFIGS, mBitmap);
        adapter.setOnItemClickListener(this, this);
        filterList.setAdapter(adapter);

        findViewById(R.id.cancel).setOnClickListener(v -> finish());
        // The filtered bitmap comes back through a callback, and the screen closes only after it
        // is stored.
        findViewById(R.id.apply).setOnClickListener(v -> imageView.getResultBitmap(bitmap -> {
            mBitmap = bitmap;
            setResult(RESULT_OK);
            finish();
        }));
    }

    @Override
    public void onItemClick(int pos) {
        // Each tap replaces the previous filter rather than adding to it; position 0 holds an
        // empty configuration.
        imageView.setFilterWithConfig(EFFECT_CONFIGS[pos]);
    }
}
