/*
 * Drives FinalActivity through saving, sharing, promotion and leaving. setUp starts the back-end
 * through StandIn, clears the static purchase flag, and registers MediaStoreStandIn under the
 * "media" authority, so every picture the screen saves lands in that provider's map. open() hands
 * blank bitmaps to the screen through the static bitmapInformationList before building it, because
 * the screen saves them during setup. The tests then read the gallery map, the started intents and
 * the latest toast.
 */
package com.telrania.pictiles.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telrania.pictiles.MediaStoreStandIn;
import com.telrania.pictiles.R;
import com.telrania.pictiles.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FinalActivityTest {

    /**
     * A new provider for each test. Its pictures map records every inserted row in insertion
     * order, and setting its full flag makes insert return null.
     */
    private MediaStoreStandIn gallery;
    /**
     * Kept so a test can drive the screen to destroy and then check that its timer threads end.
     */
    private ActivityController<FinalActivity> screen;

    @Before
    public void setUp() {
        StandIn.start();
        // The flag is static, so it is reset here rather than carried over from another test.
        HomeActivity.purchase = 0;
        gallery = Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
    }

    /**
     * The number of pictures decides between the single-picture and the multiple-picture behaviour
     * that the tests check.
     */
    private FinalActivity open(int pictures) {
        ArrayList<Bitmap> list = new ArrayList<>();
        for (int i = 0; i < pictures; i++) {
            list.add(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        }
        // This must come before buildActivity. The gallery already holds the saved rows right
        // after setup, as the assertion after open(1) shows.
        FinalActivity.bitmapInformationList(list, "Pictiles");
        screen = Robolectric.buildActivity(FinalActivity.class).setup();
        return screen.get();
    }

    /** J17: the picture is saved to the gallery and previewed; shares, more apps, promo, banner, remove ads, developer page, Back. */
    @Test
    public void finalScreenSavesSharesAndPromotes() {
        // Taking the baseline before the screen exists lets the final wait compare against this
        // count, not against zero.
        long timers = StandIn.timerThreads();
        FinalActivity done = open(1);
        assertEquals(1, gallery.pictures.size());
        // LinkedHashMap keeps insertion order, so this is the first row inserted. Because insert
        // appends size + 1, that row's last path segment is "1".
        Uri saved = gallery.pictures.keySet().iterator().next();
        // A non-empty file shows that bytes were written through openFile, not just that a row was
        // inserted.
        assertTrue(gallery.pictures.get(saved).length() > 0);
        assertEquals(1, StandIn.itemCount(done, R.id.image_recycler));
        assertEquals(View.VISIBLE, done.findViewById(R.id.instalayout).getVisibility());

        ViewPager promo = done.findViewById(R.id.viewPager);
        // Both promotion lists fill asynchronously from the back-end, so the test polls until both
        // counts reach their expected values before checking the banner.
        StandIn.waitUntil(() -> StandIn.itemCount(done, R.id.iconGridView) == 7 && promo.getAdapter().getCount() == 4);
        ViewGroup banner = done.findViewById(R.id.adView2);
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());

        done.findViewById(R.id.button3).performClick();
        // Share wraps an ACTION_SEND in a chooser. The inner intent sits in EXTRA_INTENT, and its
        // stream must be the gallery row's uri.
        Intent chooser = shadowOf(done).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(saved, share.getParcelableExtra(Intent.EXTRA_STREAM));

        // The first tap comes before the package is installed and only toasts. After
        // installPackage, the same button starts an intent aimed at that package, so the order of
        // these steps matters.
        done.findViewById(R.id.button2).performClick();
        assertEquals("Instagram App is not installed", ShadowToast.getTextOfLatestToast());
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        shadowOf(done.getPackageManager()).installPackage(instagram);
        done.findViewById(R.id.button2).performClick();
        assertEquals("com.instagram.android", shadowOf(done).getNextStartedActivity().getPackage());
        // No package is installed for this button, so it takes the toast path too.
        done.findViewById(R.id.button).performClick();
        assertEquals("Facebook App is not installed", ShadowToast.getTextOfLatestToast());

        done.findViewById(R.id.removeadslayout).performClick();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        done.findViewById(R.id.button4).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(done).getNextStartedActivity().getAction());

        // Set to a non-null list so that the assertNull after Yes shows the exit path cleared
        // MainActivity's static list.
        MainActivity.thirdtypeLayout = new ArrayList<>();
        done.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        assertNull(MainActivity.thirdtypeLayout);
        assertTrue(done.isFinishing());
        // The screen's timers end with it.
        screen.pause().stop().destroy();
        // The destroy has to come first, since the test expects the timers to end only once the
        // screen is destroyed.
        StandIn.waitUntil(() -> StandIn.timerThreads() == timers);
    }

    /** J17: a picture the gallery cannot take is reported, and Share still opens. */
    @Test
    public void unsavedPictureIsReported() {
        // With the flag set, insert returns null, which drives the screen's failed-save path
        // during open.
        gallery.full = true;
        FinalActivity done = open(1);
        assertEquals("Could not save the picture", ShadowToast.getTextOfLatestToast());
        done.findViewById(R.id.button3).performClick();
        Intent share = shadowOf(done).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser still opens, but with no saved row its inner intent carries no stream.
        assertNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** J17, Facebook: with the Facebook app installed, its button sends the picture there. */
    @Test
    public void facebookButtonSendsThePictureToFacebook() throws Exception {
        FinalActivity done = open(1);
        // Registers a component with a filter for SEND of image/jpeg, the type MediaStoreStandIn
        // reports for every row, so the package manager can resolve this button's share to it.
        ComponentName composer = new ComponentName("com.facebook.katana", "com.facebook.katana.Composer");
        shadowOf(done.getPackageManager()).addActivityIfNotPresent(composer);
        IntentFilter photos = new IntentFilter(Intent.ACTION_SEND);
        photos.addCategory(Intent.CATEGORY_DEFAULT);
        photos.addDataType("image/jpeg");
        shadowOf(done.getPackageManager()).addIntentFilterForActivity(composer, photos);
        done.findViewById(R.id.button).performClick();
        Intent share = shadowOf(done).getNextStartedActivity();
        assertEquals("com.facebook.katana", share.getPackage());
        // The stream is the first and only gallery row, the same uri the Share button uses.
        assertEquals(gallery.pictures.keySet().iterator().next(), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Several pictures are shared together, with no single-picture Instagram row; a purchaser sees no promotion. */
    @Test
    public void severalPicturesForAPurchaser() {
        // Set before open so the screen sees a purchaser while it sets up.
        HomeActivity.purchase = 1;
        FinalActivity done = open(2);
        assertEquals(2, gallery.pictures.size());
        // With two pictures, the single-picture row stays hidden.
        assertEquals(View.GONE, done.findViewById(R.id.instalayout).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.adlinear).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.iconGridView).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.viewPager).getVisibility());
        done.findViewById(R.id.button3).performClick();
        Intent share = shadowOf(done).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // With more than one picture, the share becomes ACTION_SEND_MULTIPLE, carrying both row
        // uris as a list.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        List<Uri> streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());
    }

    /** Offline: no banner or remove-ads row, and the share buttons ask for the network. */
    @Test
    public void offlineHidesAdsAndAsksForTheNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity manager report no connection. This is set
        // before open, because the screen decides what to hide during setup.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        FinalActivity done = open(1);
        assertEquals(View.GONE, done.findViewById(R.id.adlinear).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.removeadslayout).getVisibility());
        done.findViewById(R.id.button2).performClick();
        // The leading space is part of the toast text, so the assertion keeps it.
        assertEquals(" Plz Check Your Network Connection", ShadowToast.getTextOfLatestToast());
        RecyclerView moreApps = done.findViewById(R.id.iconGridView);
        // Unlike the banner, the more-apps list stays visible offline.
        assertEquals(View.VISIBLE, moreApps.getVisibility());
    }
}
