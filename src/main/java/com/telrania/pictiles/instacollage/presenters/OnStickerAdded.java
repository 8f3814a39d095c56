/*
 * Receives the Bitmap picked on a sticker or overlay page.
 */
package com.telrania.pictiles.instacollage.presenters;

import android.graphics.Bitmap;

public interface OnStickerAdded {
    void onStickerAdded(Bitmap bitmap);
}
