/*
 * Stand-in for the Google Mobile Ads entry point (an ad service, not rebuilt): nothing to start.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context) {
    }
}
