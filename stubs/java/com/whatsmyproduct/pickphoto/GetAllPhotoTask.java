/*
 * Stand-in for the pickphoto module (the app maker's own, not published): lists the device's
 * photos off the main thread; callers subclass it for onPostExecute.
 */
package com.whatsmyproduct.pickphoto;

import android.os.AsyncTask;

import com.whatsmyproduct.pickphoto.datatype.Photo;

import java.util.List;

public class GetAllPhotoTask extends AsyncTask<PhotoManager, Void, List<Photo>> {

    @Override
    protected List<Photo> doInBackground(PhotoManager... managers) {
        return managers[0].getAllPhotos();
    }
}
