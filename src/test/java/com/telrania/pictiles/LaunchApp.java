package com.telrania.pictiles;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telrania.pictiles.activities.HomeActivity;
import com.telrania.pictiles.activities.PremiumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app from its launcher under Robolectric, against the back-end stand-in, the way a
 * user does: the premium offer, Skip, the dialog's X, then Home. Prints what each screen shows.
 * Run it with: mvn -B test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() {
        StandIn.start();
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        show("Premium offer", premium.getWindow().getDecorView());
        premium.findViewById(R.id.tv_skip).performClick();
        Dialog askAgain = ShadowDialog.getLatestDialog();
        show("Ask-again dialog", askAgain.getWindow().getDecorView());
        askAgain.findViewById(R.id.closeit).performClick();

        HomeActivity home = StandIn.next(premium, HomeActivity.class);
        ViewPager promo = home.findViewById(R.id.viewPager);
        StandIn.waitUntil(() -> StandIn.itemCount(home, R.id.rv_made_with_pictiles) > 0
                && promo.getAdapter().getCount() > 0);
        show("Home", home.getWindow().getDecorView());
    }

    private static void show(String title, View root) {
        System.out.println();
        System.out.println("=== " + title + " ===");
        describe(root, "");
    }

    /** Each visible text on a line of its own; lists and pagers with what they hold. */
    private static void describe(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            System.out.println(indent + "[list of " + ((RecyclerView) view).getAdapter().getItemCount() + " items]");
        } else if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            System.out.println(indent + "[pager of " + ((ViewPager) view).getAdapter().getCount() + " pages, showing:]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), view instanceof ViewPager ? indent + "  " : indent);
            }
        }
    }
}
