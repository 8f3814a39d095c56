/*
 * Stand-in for the pickphoto module (the app maker's own, not published): starts the picker screen
 * for result (request code 94); it returns RESULT_OK with the chosen absolute paths in the
 * ArrayList<String> extra "paths".
 */
package com.whatsmyproduct.pickphoto;

import android.app.Activity;
import android.content.Intent;

public class PhotoPicker {

    public static final int REQUEST_CODE = 94;
    public static final String EXTRA_MAX_COUNT = "max_count";
    public static final String KEY_SELECTED_PHOTOS = "paths";

    private int maxCount = 1;

    public static PhotoPicker newInstance() {
        return new PhotoPicker();
    }

    public PhotoPicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public void pick(Activity activity) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
