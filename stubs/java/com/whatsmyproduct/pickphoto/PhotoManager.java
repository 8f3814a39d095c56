/*
 * Stand-in for the pickphoto module (the app maker's own, not published): finds the photos on the
 * device's shared storage, the image files in the shared Pictures and DCIM folders, newest first.
 */
package com.whatsmyproduct.pickphoto;

import android.content.Context;
import android.os.Environment;

import com.whatsmyproduct.pickphoto.datatype.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoManager {

    public PhotoManager(Context context) {
    }

    public List<Photo> getAllPhotos() {
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<Photo> photos = new ArrayList<>();
        for (File file : files) {
            photos.add(new Photo(file.getAbsolutePath()));
        }
        return photos;
    }

    private static void collect(File folder, List<File> into) {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName().toLowerCase();
            if (child.isDirectory()) {
                collect(child, into);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp")) {
                into.add(child);
            }
        }
    }
}
