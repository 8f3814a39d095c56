/*
 * Stand-in for the pickphoto module (the app maker's own, not published): one photo on the device.
 */
package com.whatsmyproduct.pickphoto.datatype;

public class Photo {

    private final String path;

    public Photo(String path) {
        this.path = path;
    }

    /** The photo's absolute file path. */
    public String getPath() {
        return path;
    }
}
