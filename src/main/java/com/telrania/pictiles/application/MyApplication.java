package com.telrania.pictiles.application;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.FacebookSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.parse.Parse;
import com.telrania.pictiles.R;

/**
 * The application: points the Parse SDK at the back end named by the settings, starts Fresco
 * (without native code) and the Facebook SDK, and holds the one Volley queue every screen sends
 * its requests to.
 */
public class MyApplication extends Application {

    /** The preferences file that holds "purchased" (1 = premium) and MainActivity's caches. */
    public static final String MY_PREFS_NAME = "PictilesPrefs";

    // Data versions this build understands: entries of a newer version are dropped.
    private static final int CATEGORY_VERSION = 3;
    private static final int TEMPLATE_FRAME_VERSION = 3;
    private static final int STICKER_FRAME_VERSION = 3;
    private static final int OVERLAY_FRAME_VERSION = 3;

    private static MyApplication instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_application_id))
                .clientKey(getString(R.string.parse_client_key))
                .server(getString(R.string.parse_server_url))
                .build());
        Fresco.initialize(this, null, null, false);
        FacebookSdk.sdkInitialize(this);
        requestQueue = Volley.newRequestQueue(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /** Volley delivers each response on the main thread. */
    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }

    public static Typeface getAppTypeFace(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold_0.ttf");
    }

    public static Typeface getMediumAppTypeFace(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold_0.ttf");
    }

    public static Typeface getRegularAppTypeFace(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular_0.ttf");
    }

    public static Typeface getLightAppTypeFace(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "OpenSans-Light_0.ttf");
    }

    public static int getCategoryVersion() {
        return CATEGORY_VERSION;
    }

    public static int getTemplateFrameVersion() {
        return TEMPLATE_FRAME_VERSION;
    }

    public static int getStickerFrameVersion() {
        return STICKER_FRAME_VERSION;
    }

    public static int getOverlayFrameVersion() {
        return OVERLAY_FRAME_VERSION;
    }
}
