/*
 * Reports an operation's outcome, passing the produced Bitmap only on success.
 */
package com.telrania.pictiles.instacollage.layout.utils;

import android.graphics.Bitmap;

public interface CallbackForBitmap {

    void onSuccess(Bitmap bitmap);

    void onFailed();
}
