/*
 * Drives the first-run path under Robolectric. The premium screen is dismissed through its Skip
 * button and then the close control of the dialog that Skip opens, which finishes the premium
 * screen. The home screen it starts is then checked for its showcase list and its promo pager once
 * their data has arrived.
 */
package com.telrania.pictiles.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.viewpager.widget.ViewPager;

import com.telrania.pictiles.R;
import com.telrania.pictiles.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // Runs before the test, so the counts asserted below depend on what StandIn.start() sets
        // up.
        StandIn.start();
    }

    /** J1: the launcher's offer, Skip, the dialog's X, then Home with its lists from the back end. */
    @Test
    public void premiumLeadsToHomeWithItsLists() {
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        premium.findViewById(R.id.tv_skip).performClick();
        Dialog askAgain = ShadowDialog.getLatestDialog();
        assertTrue(askAgain.isShowing());
        askAgain.findViewById(R.id.closeit).performClick();
        // Closing the dialog must finish the premium screen itself, not just dismiss the dialog.
        assertTrue(premium.isFinishing());

        HomeActivity home = StandIn.next(premium, HomeActivity.class);
        ViewPager promo = home.findViewById(R.id.viewPager);
        // Both lists fill asynchronously, so the exact counts are asserted only after each is
        // non-empty; asserting at once could read zero.
        StandIn.waitUntil(() -> StandIn.itemCount(home, R.id.rv_made_with_pictiles) > 0
                && promo.getAdapter().getCount() > 0);
        assertEquals(16, StandIn.itemCount(home, R.id.rv_made_with_pictiles));
        assertEquals(4, promo.getAdapter().getCount());
    }
}
