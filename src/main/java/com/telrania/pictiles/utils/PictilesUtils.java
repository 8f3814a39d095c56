package com.telrania.pictiles.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class PictilesUtils {

    private PictilesUtils() {
    }

    /** True only when there is an active network that reports itself connected. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The base URL of a downloaded document, to which relative names are appended with no
     * separator. The documents name no host to rewrite, so the base comes back as given,
     * trailing "/" kept.
     */
    public static String ChangeParseUrl(String url) {
        return url;
    }
}
