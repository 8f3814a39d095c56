package com.telrania.pictiles;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.BindException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * What the tests and the launcher share: the back-end stand-in on the address the app's setting
 * names (started once; one already running is used as it is), and ways to let the app's main
 * looper run until something has happened.
 */
public final class StandIn {

    private static boolean started;

    private StandIn() {
    }

    public static void start() {
        if (!started) {
            try {
                StandInServer.start(8089, Paths.get("stubs/backend/data"));
            } catch (BindException alreadyRunning) {
                // The README's stand-in, or one a previous test class started, answers there.
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            started = true;
        }
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Runs the main looper, as the app would, until the condition holds (at most 15 s). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the activity started last, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Puts a small photo, teal on its left and orange on its right, in the shared Pictures folder. */
    public static String devicePhoto(String name) {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(0, 150, 136));
        Canvas right = new Canvas(bitmap);
        right.clipRect(30, 0, 60, 40);
        right.drawColor(Color.rgb(255, 152, 0));
        return devicePhoto(name, bitmap);
    }

    /** Puts the given picture in the shared Pictures folder. */
    public static String devicePhoto(String name, Bitmap bitmap) {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        File photo = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return photo.getAbsolutePath();
    }

    /** The java.util.Timer threads still running. */
    public static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.getName().startsWith("Timer-") && thread.isAlive()).count();
    }

    public static int itemCount(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
