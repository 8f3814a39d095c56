/*
 * Exercises HomeActivity. Before each test, setUp starts the back-end, clears the purchase flag,
 * records the timer-thread baseline and builds the screen. It then waits until the made-with grid
 * and the promo pager both hold data, so every test starts from a loaded screen. The tests scroll,
 * click cards and answer the Back dialog, then read the started intents, toasts and HomeActivity's
 * static fields.
 */
package com.telrania.pictiles.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telrania.pictiles.R;
import com.telrania.pictiles.StandIn;
import com.telrania.pictiles.instacollage.views.InstaCollageActivity;
import com.telrania.pictiles.simpleTemplate.SimpleTemplateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private HomeActivity home;
    private ActivityController<HomeActivity> screen;
    /**
     * Counted before the screen is built, so backAsksBeforeLeaving can wait for the count to fall
     * back to it.
     */
    private long timers;

    @Before
    public void setUp() {
        StandIn.start();
        HomeActivity.purchase = 0;
        timers = StandIn.timerThreads();
        screen = Robolectric.buildActivity(HomeActivity.class).setup();
        home = screen.get();
        ViewPager promo = home.findViewById(R.id.viewPager);
        // Both lists load asynchronously. Waiting here lets the tests click and scroll without
        // racing the network.
        StandIn.waitUntil(() -> StandIn.itemCount(home, R.id.rv_made_with_pictiles) > 0 && promo.getAdapter().getCount() > 0);
    }

    /** J2: scrolling the made-with grid to its end loads the next page, and after the last page says so. */
    @Test
    public void madeWithGridPagesToItsEnd() {
        RecyclerView grid = home.findViewById(R.id.rv_made_with_pictiles);
        // The first page holds 16 items. Scrolling far past the end asks for the next page, which
        // brings the count to 22.
        assertEquals(16, grid.getAdapter().getItemCount());
        grid.scrollBy(0, 100_000);
        StandIn.waitUntil(() -> grid.getAdapter().getItemCount() == 22);
        // Lets the work queued by the new page finish, so the second scroll reaches the new end
        // and finds no further page.
        shadowOf(Looper.getMainLooper()).idle();
        grid.scrollBy(0, 100_000);
        assertEquals("No More template", ShadowToast.getTextOfLatestToast());
    }

    /** J3: each card and the premium icon open their screens; a promo page's card opens its link. */
    @Test
    public void cardsOpenTheirScreens() {
        home.findViewById(R.id.cv_template).performClick();
        Intent template = shadowOf(home).getNextStartedActivity();
        assertEquals(TemplateActivity.class.getName(), template.getComponent().getClassName());
        // Template and Collage are told apart by the same "Type" extra.
        assertEquals("Template", template.getStringExtra("Type"));
        home.findViewById(R.id.cv_collage).performClick();
        assertEquals("Collage", shadowOf(home).getNextStartedActivity().getStringExtra("Type"));
        home.findViewById(R.id.cv_editor).performClick();
        assertEquals(InstaCollageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Free style hands on the category ids once the categories have arrived (one is of a
        // version newer than the app's).
        StandIn.waitUntil(() -> {
            home.findViewById(R.id.cv_freestyle).performClick();
            return !HomeActivity.mTemplateRefList.isEmpty();
        });
        assertEquals(SimpleTemplateActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Twenty ids, with "2001" first. A second tap leaves the size at 20, so the ids are not
        // appended again.
        assertEquals(20, HomeActivity.mTemplateRefList.size());
        assertEquals("2001", HomeActivity.mTemplateRefList.get(0));
        home.findViewById(R.id.cv_freestyle).performClick();
        assertEquals(20, HomeActivity.mTemplateRefList.size());
        home.findViewById(R.id.cv_trendy).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.iv_premium).performClick();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The static flag is read at click time, so the same screen now takes the already-premium
        // path.
        HomeActivity.purchase = 1;
        home.findViewById(R.id.iv_premium).performClick();
        assertEquals("You are Already premium member!", ShadowToast.getTextOfLatestToast());

        ViewPager promo = home.findViewById(R.id.viewPager);
        // The lookup on the pager finds the card on a page that is currently attached.
        promo.findViewById(R.id.cv_install).performClick();
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(link.getDataString().startsWith("market://details?id=com.example.promo"));
    }

    /** J4: Back asks; No keeps the screen, Yes closes it. */
    @Test
    public void backAsksBeforeLeaving() {
        home.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tv_no).performClick();
        // No dismisses the dialog and leaves the screen running.
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        assertTrue(home.isFinishing());
        // The promo pager's timer ends with the screen.
        screen.pause().stop().destroy();
        StandIn.waitUntil(() -> StandIn.timerThreads() == timers);
    }
}
