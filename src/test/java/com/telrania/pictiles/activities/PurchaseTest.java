/*
 * Covers the premium offer, the purchase screen, the ask-again dialog, handling of a completed
 * purchase, and locked free-style cards. setUp starts the back-end and clears the purchase flag.
 * Most tests wait for the product list to fill before tapping, then read the started intents, the
 * latest dialog and toasts. One test passes a completed purchase straight to the billing listener.
 */
package com.telrania.pictiles.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.telrania.pictiles.R;
import com.telrania.pictiles.StandIn;
import com.telrania.pictiles.application.MyApplication;
import com.telrania.pictiles.purchase.PlayStorePurchase;
import com.telrania.pictiles.simpleTemplate.SimpleTemplateActivity;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    @Before
    public void setUp() {
        StandIn.start();
        HomeActivity.purchase = 0;
    }

    /**
     * Assumes the dialog has already bound its products adapter.
     */
    private static int products(Dialog dialog) {
        return ((RecyclerView) dialog.findViewById(R.id.rv_products)).getAdapter().getItemCount();
    }

    /** J5: the offer lists the AppSettings products; Skip asks again with them; the X opens Home. */
    @Test
    public void premiumOfferListsProducts() {
        ActivityController<PremiumActivity> screen = Robolectric.buildActivity(PremiumActivity.class).setup();
        PremiumActivity premium = screen.get();
        StandIn.waitUntil(() -> StandIn.itemCount(premium, R.id.rv_products) == 3);
        premium.findViewById(R.id.tv_terms).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(premium).getNextStartedActivity().getAction());
        premium.findViewById(R.id.tv_skip).performClick();
        Dialog askAgain = ShadowDialog.getLatestDialog();
        // The premium screen's dialog shows the same 3 products the screen listed. The purchase
        // screen's dialog below shows 2 instead.
        assertEquals(3, products(askAgain));
        askAgain.findViewById(R.id.closeit).performClick();
        // next fails unless the last started activity is HomeActivity, and then builds and shows
        // it.
        StandIn.next(premium, HomeActivity.class);

        // Leaving pauses every demo video the pager made, and the page timer ends with the screen.
        ViewPager videos = premium.findViewById(R.id.viewPager);
        screen.pause();
        // At least two pages are needed for the loop to check more than one video.
        assertTrue(videos.getChildCount() > 1);
        for (int i = 0; i < videos.getChildCount(); i++) {
            VideoView video = videos.getChildAt(i).findViewById(R.id.vv);
            assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
        }
        // The baseline is taken after pause but before destroy, while the screen's timer still
        // runs, so destroying must lower the count by exactly one.
        long timers = StandIn.timerThreads();
        screen.stop().destroy();
        StandIn.waitUntil(() -> StandIn.timerThreads() == timers - 1);
    }

    /** J5: the ask-again dialog's feature strip stops scrolling once the dialog is closed. */
    @Test
    public void askAgainStopsScrollingWhenClosed() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty product list, a null argument and a no-op callback are enough, since only the
        // scrolling is checked.
        CustomDialogAskAgainPremium askAgain = new CustomDialogAskAgainPremium(host, new ArrayList<>(), null, () -> { });
        askAgain.show();
        // Runs the strip for 3 s, closes the dialog, then runs 3 s more. A next-task time of zero
        // means nothing is left queued on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        askAgain.findViewById(R.id.closeit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    /** J6: the purchase screen lists the products; Skip asks again with the default ones; the X returns. */
    @Test
    public void purchaseScreenAsksAgainWithDefaultProducts() {
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        StandIn.waitUntil(() -> StandIn.itemCount(purchase, R.id.rv_products) == 3);
        // The middle strip holds 6 items.
        assertEquals(6, StandIn.itemCount(purchase, R.id.dsv_middle));
        purchase.findViewById(R.id.tv_skip).performClick();
        Dialog askAgain = ShadowDialog.getLatestDialog();
        assertEquals(2, products(askAgain));
        askAgain.findViewById(R.id.closeit).performClick();
        // Unlike the premium screen, the X here finishes the purchase screen without starting
        // Home.
        assertTrue(purchase.isFinishing());
    }

    /** J7: with no store to answer, a tap on a product buys nothing and says so; a completed purchase makes the user premium. */
    @Test
    public void buyingNeedsTheStore() throws JSONException {
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        RecyclerView list = purchase.findViewById(R.id.rv_products);
        StandIn.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        list.getChildAt(0).findViewById(R.id.cv_pre).performClick();
        // The failure arrives asynchronously, so the test polls for the toast.
        StandIn.waitUntil(() -> "Purchase not completed, Try Again Later".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, HomeActivity.purchase);

        // The store's answer to a completed purchase, given here by the test.
        Purchase bought = new Purchase("{\"productId\":\"pictiles.monthly\",\"purchaseState\":0,\"purchaseToken\":\"t\",\"acknowledged\":true}", "");
        // A PlayStorePurchase built on this activity gets an OK result with the purchase. Both the
        // static flag and the "purchased" preference must become 1.
        new PlayStorePurchase(purchase).onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(bought));
        assertEquals(1, HomeActivity.purchase);
        assertEquals(1, purchase.getSharedPreferences(MyApplication.MY_PREFS_NAME, Context.MODE_PRIVATE).getInt("purchased", 0));
    }

    /** J8: a locked free-style card opens the purchase screen for a non-purchaser, the editor for a purchaser. */
    @Test
    public void lockedItemsNeedThePurchase() {
        // Free style reads this static list, so it starts empty.
        HomeActivity.mTemplateRefList = new ArrayList<>();
        SimpleTemplateActivity freeStyle = Robolectric.buildActivity(SimpleTemplateActivity.class).setup().get();
        RecyclerView cards = freeStyle.findViewById(R.id.template_picker);
        // Brings the card at position 3 into view. The idle lets the scroll settle before OK is
        // tapped, which the test expects to act on that locked card.
        cards.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        freeStyle.findViewById(R.id.okbutton).performClick();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(freeStyle).getNextStartedActivity().getComponent().getClassName());

        // The flag is changed without rebuilding, so the same tap now opens the editor.
        HomeActivity.purchase = 1;
        freeStyle.findViewById(R.id.okbutton).performClick();
        Intent editor = shadowOf(freeStyle).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), editor.getComponent().getClassName());
        // getBooleanExtra defaults to true here, so the check passes only if "Hide" is explicitly
        // false.
        assertFalse(editor.getBooleanExtra("Hide", true));
    }
}
