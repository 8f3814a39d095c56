/*
 * Walks MainActivity's category browser against the back-end. setUp starts the server, clears the
 * purchase flag and gives HomeActivity.mTemplateRefList an empty list. Each test builds the
 * activity itself, since the offline test must cut the network first. The tests wait on adapter or
 * child counts, because categories, trending packages, promoted apps and templates arrive
 * asynchronously.
 */
package com.telrania.pictiles.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrania.pictiles.R;
import com.telrania.pictiles.StandIn;
import com.telrania.pictiles.instacollage.views.InstaCollageActivity;
import com.telrania.pictiles.simpleTemplate.SimpleTemplateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;

    @Before
    public void setUp() {
        StandIn.start();
        HomeActivity.purchase = 0;
        // A fresh list, so the size check after fab_simple counts only this test's ids.
        HomeActivity.mTemplateRefList = new ArrayList<>();
    }

    /**
     * Returns null until layout binds the position, so the helper waits for a holder and then asks
     * again for its view.
     */
    private static View item(RecyclerView list, int position) {
        StandIn.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private RecyclerView templates() {
        return main.findViewById(R.id.templatesupersubcategrecyclerview);
    }

    /** J10: trending page and promoted apps, categories down to a super-subcategory, a template opened, the buttons. */
    @Test
    public void trendyBrowsesAndOpensTemplates() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Twenty category rows must arrive before the grids are inspected.
        StandIn.waitUntil(() -> StandIn.itemCount(main, R.id.templaterecyclerView) == 20);
        GridView trending = main.findViewById(R.id.trendingtemplateGridView);
        // The trending adapter is null until its data arrives, so it is checked before its count
        // of 3 is read.
        StandIn.waitUntil(() -> trending.getAdapter() != null && trending.getAdapter().getCount() == 3
                && StandIn.itemCount(main, R.id.moreappRecyclerView) > 0);
        // Eight promoted apps, this app among them, which is left out.
        assertEquals(7, StandIn.itemCount(main, R.id.moreappRecyclerView));

        // A category without subcategories loads its templates at once.
        RecyclerView categories = main.findViewById(R.id.templaterecyclerView);
        // Position 3 is a category without subcategories, so 6 templates go straight into the
        // template list.
        item(categories, 3).findViewById(R.id.idProductImage).performClick();
        StandIn.waitUntil(() -> StandIn.itemCount(main, R.id.templatesupersubcategrecyclerview) == 6);
        // Rebinding the Trending row, as scrolling back to it does, keeps the category shown.
        categories.getAdapter().notifyItemChanged(0);
        // Runs the queued rebind before the count is checked again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, StandIn.itemCount(main, R.id.templatesupersubcategrecyclerview));

        // Birthday: subcategory bar, then a subcategory's own bar, then its templates.
        item(categories, 1).findViewById(R.id.idProductImage).performClick();
        RecyclerView subcategories = main.findViewById(R.id.templatesubcategrecyclerview);
        // Two subcategories appear. Tapping the first one's name puts a bar of one entry into the
        // template list, and tapping that entry's text replaces it with 6 templates.
        StandIn.waitUntil(() -> StandIn.itemCount(main, R.id.templatesubcategrecyclerview) == 2);
        item(subcategories, 0).findViewById(R.id.idProductName).performClick();
        StandIn.waitUntil(() -> StandIn.itemCount(main, R.id.templatesupersubcategrecyclerview) == 1);
        item(templates(), 0).findViewById(R.id.idProducttext).performClick();
        StandIn.waitUntil(() -> StandIn.itemCount(main, R.id.templatesupersubcategrecyclerview) == 6);

        item(templates(), 0).findViewById(R.id.thumbnail_view).performClick();
        // The editor is started for a result with request code 101. Feeding RESULT_OK back with
        // the same intent must make MainActivity finish.
        ShadowActivity.IntentForResult editor = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SecondActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals(101, editor.requestCode);
        shadowOf(main).receiveResult(editor.intent, Activity.RESULT_OK, null);
        assertTrue(main.isFinishing());

        main.findViewById(R.id.iv_premium).performClick();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.fab_simple).performClick();
        assertEquals(SimpleTemplateActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // fab_simple fills the shared static list with 20 ids, just as Home's free-style card
        // does.
        assertEquals(20, HomeActivity.mTemplateRefList.size());
        main.findViewById(R.id.fab_editor).performClick();
        assertEquals(InstaCollageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** J10: "View all" on a trending package opens that category's templates under its name. */
    @Test
    public void trendingViewAllOpensItsCategory() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The grid may not be inflated when setup ends, so the test waits for the view before
        // looking it up.
        StandIn.waitUntil(() -> main.findViewById(R.id.trendingtemplateGridView) != null);
        GridView trending = main.findViewById(R.id.trendingtemplateGridView);
        // Counts laid-out children, not adapter items, because the click needs a real child view.
        StandIn.waitUntil(() -> trending.getChildCount() == 3);
        trending.getChildAt(2).findViewById(R.id.view_all).performClick();
        // The title switches to the category's name at once, before its templates load.
        assertEquals("Love", ((TextView) main.findViewById(R.id.topbartext)).getText().toString());
        StandIn.waitUntil(() -> StandIn.itemCount(main, R.id.templatesupersubcategrecyclerview) == 6);
        View cell = item(templates(), 0);
        // A non-zero size shows the template cell was actually laid out.
        assertTrue(cell.getWidth() > 0 && cell.getHeight() > 0);
    }

    /** J10 offline: the no-internet screen, and Retry loads the categories once the network is back. */
    @Test
    public void noInternetScreenRetries() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the same network can be restored before Retry.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Retry button exists only in the layout shown when there is no connection.
        View retry = main.findViewById(R.id.nonternetbutton);
        assertNotNull(retry);
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // With the network restored, Retry loads the 20 categories.
        retry.performClick();
        StandIn.waitUntil(() -> StandIn.itemCount(main, R.id.templaterecyclerView) == 20);
    }
}
