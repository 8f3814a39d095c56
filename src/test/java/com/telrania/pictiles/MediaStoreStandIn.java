package com.telrania.pictiles;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The device's gallery (Android's "media" content provider), which Robolectric does not run: a
 * row per inserted picture, its bytes in a file of its own. It is the host's part, registered by
 * the tests that save pictures.
 */
public class MediaStoreStandIn extends ContentProvider {

    public final Map<Uri, File> pictures = new LinkedHashMap<>();

    /** A full gallery takes no more rows. */
    public boolean full;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (full) {
            return null;
        }
        Uri row = uri.buildUpon().appendPath(String.valueOf(pictures.size() + 1)).build();
        try {
            pictures.put(row, Files.createTempFile("media", ".jpg").toFile());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return row;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File picture = pictures.get(uri);
        if (picture == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
