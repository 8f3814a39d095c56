/*
 * Exercises the template flows under Robolectric: the template browser with its category tabs and
 * grid, a paging template grid inside a bare FragmentActivity, the free-style size carousel, and
 * the template editor opened both from a parsed template and as a blank card. Each test starts a
 * screen, waits for data that arrives asynchronously, taps views and reads the intents the screen
 * started through Robolectric's shadows. HomeActivity.purchase and MainActivity.thirdtypeLayout
 * are static fields shared with the app, so setUp resets purchase and the tests that need an empty
 * layout list replace it.
 */
package com.telrania.pictiles.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.telrania.pictiles.R;
import com.telrania.pictiles.StandIn;
import com.telrania.pictiles.fragments.TemplatesFragment;
import com.telrania.pictiles.simpleTemplate.SimpleTemplateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TemplateJobsTest {

    @Before
    public void setUp() {
        StandIn.start();
        // purchase is static and outlives a single test; 0 makes locked templates open
        // PurchaseActivity, which the assertions below expect.
        HomeActivity.purchase = 0;
    }

    /**
     * Returns the item view at a position. A RecyclerView creates view holders only during layout,
     * and findViewHolderForAdapterPosition gives null for a position not yet laid out, hence the
     * wait.
     */
    private static View child(RecyclerView list, int position) {
        StandIn.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** J9: one tab per supported category, its templates in a grid; a free one opens the editor, a locked one the purchase screen. */
    @Test
    public void templateBrowserOpensTemplates() {
        // The Type extra picks the template category, which the browser shows as its title.
        Intent start = new Intent().putExtra("Type", "Collage");
        ActivityController<TemplateActivity> screen = Robolectric.buildActivity(TemplateActivity.class, start).setup();
        TemplateActivity browser = screen.get();
        assertEquals("Collage", ((TextView) browser.findViewById(R.id.tv_type)).getText().toString());
        TabLayout tabs = browser.findViewById(R.id.tabLayout);
        StandIn.waitUntil(() -> tabs.getTabCount() > 0);
        // 21 categories, one of a version newer than the app's.
        assertEquals(20, tabs.getTabCount());
        RecyclerView grid = browser.findViewById(R.id.subcategoryrecyclerview);
        StandIn.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        // Seven templates, one of a version newer than the app's.
        assertEquals(6, grid.getAdapter().getItemCount());

        // Position 0 is free: tapping it starts SecondActivity with template id 2001 and Hide set,
        // and also adds one entry to MainActivity.thirdtypeLayout, which happens later and so is
        // awaited.
        child(grid, 0).findViewById(R.id.thumbnail_view).performClick();
        Intent editor = shadowOf(browser).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(2001, editor.getIntExtra("Template", 0));
        assertTrue(editor.getBooleanExtra("Hide", false));
        StandIn.waitUntil(() -> MainActivity.thirdtypeLayout.size() == 1);

        // Position 3 is locked while purchase is 0, so the same tap opens PurchaseActivity instead
        // of the editor.
        child(grid, 3).findViewById(R.id.thumbnail_view).performClick();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());

        // Turning the device rebuilds the screen with its template pages, which still open templates.
        screen.recreate();
        // recreate() replaces the activity instance, so the grid and the shadow are looked up
        // again through screen.get() rather than through browser.
        RecyclerView turned = screen.get().findViewById(R.id.subcategoryrecyclerview);
        StandIn.waitUntil(() -> turned.getAdapter() != null && turned.getAdapter().getItemCount() == 6);
        child(turned, 0).findViewById(R.id.thumbnail_view).performClick();
        assertEquals(SecondActivity.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /** A template grid loads its next page when scrolled to the end, and after the last page says so. */
    @Test
    public void templateGridPagesToItsEnd() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously so its grid exists before findViewById;
        // the selection callback does nothing because only paging is checked.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, TemplatesFragment.addfrag(host, 2002, (p, json, ref, w, h) -> { }, 1080, 1080))
                .commitNow();
        RecyclerView grid = host.findViewById(R.id.subcategoryrecyclerview);
        // The first page holds 16 templates. Scrolling 100000 pixels reaches the last item and
        // loads the next page, which adds 4 for 20 in all.
        StandIn.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 16);
        grid.scrollBy(0, 100_000);
        StandIn.waitUntil(() -> grid.getAdapter().getItemCount() == 20);
        // A further scroll past the end finds no further page, and the toast is shown instead of
        // another load.
        grid.scrollBy(0, 100_000);
        assertEquals("No More template", ShadowToast.getTextOfLatestToast());
    }

    /** Taps each card in turn, letting the carousel settle after each. */
    private static void tapAlong(RecyclerView cards, int... positions) {
        for (int position : positions) {
            child(cards, position).performClick();
            // Each tap starts a scroll that centres the card; waiting for SCROLL_STATE_IDLE keeps
            // the next tap from landing while positions are still moving.
            StandIn.waitUntil(() -> cards.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        }
    }

    /** J11: a tapped card comes to the middle and becomes current; OK opens the editor at its size, or the purchase screen if locked. */
    @Test
    public void freeStyleOpensTheTappedCard() {
        // The free-style screen reads this static list; an empty one keeps whatever an earlier
        // test left out of it.
        HomeActivity.mTemplateRefList = new ArrayList<>();
        SimpleTemplateActivity freeStyle = Robolectric.buildActivity(SimpleTemplateActivity.class).setup().get();
        RecyclerView cards = freeStyle.findViewById(R.id.template_picker);
        // Asserted without waiting, so all 18 cards must be in the adapter as soon as setup
        // returns.
        assertEquals(18, cards.getAdapter().getItemCount());
        // At start the first card stands in the middle.
        View first = child(cards, 0);
        // Integer halving on both sides can differ by one pixel, hence the delta of 1.
        assertEquals(cards.getWidth() / 2, (first.getLeft() + first.getRight()) / 2, 1);

        // A user taps along to card 3, FBPOST, which is locked.
        tapAlong(cards, 1, 2, 3);
        // OK acts on the current card, card 3, which is locked, so the purchase screen opens.
        freeStyle.findViewById(R.id.okbutton).performClick();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(freeStyle).getNextStartedActivity().getComponent().getClassName());

        // Back to card 1, FBCOVER, which is free: 330 x 186.
        tapAlong(cards, 2, 1);
        // With card 1 current, OK starts SecondActivity with that card's width and height and
        // finishes the free-style screen.
        freeStyle.findViewById(R.id.okbutton).performClick();
        Intent editor = shadowOf(freeStyle).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(330, editor.getIntExtra("templateWidth", 0));
        assertEquals(186, editor.getIntExtra("templateHeight", 0));
        assertTrue(freeStyle.isFinishing());
    }

    /** J12: the template's layers show once they arrive; a text is changed, a photo replaced, and Save hands the picture on. */
    @Test
    public void templateEditorEditsAndSaves() {
        // A plain activity that serves only as the first argument ParseJson takes.
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        // The list is emptied first so the editor sees only what ParseJson adds from frame1.json.
        MainActivity.thirdtypeLayout = new ArrayList<>();
        // baseurl must be set before ParseJson, which is called with a file path built from it.
        HomeActivity.baseurl = "http://localhost:8089/files/";
        HomeActivity.ParseJson(opener, HomeActivity.baseurl + "frame1.json");
        // Hide true is the template path, under which the editor's tools panel is expected to be
        // hidden.
        Intent start = new Intent().putExtra("Template", 2001).putExtra("Width", 1080).putExtra("Height", 1080).putExtra("Hide", true);
        SecondActivity editor = Robolectric.buildActivity(SecondActivity.class, start).setup().get();
        RelativeLayout card = editor.findViewById(R.id.card);
        // Children are read by index below, so all three layers must be present first; a partial
        // card would lack or shift them.
        StandIn.waitUntil(() -> card.getChildCount() == 3);
        assertEquals(View.GONE, editor.findViewById(R.id.tools).getVisibility());

        TextView title = (TextView) card.getChildAt(2);
        assertEquals("Happy Day", title.getText().toString());
        assertTrue(title.isAllCaps());
        // Tapping the text opens the edit dialog; tv_yes writes the addtext field back into the
        // same TextView.
        title.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.addtext)).setText("Best Day");
        ask.findViewById(R.id.tv_yes).performClick();
        assertEquals("Best Day", title.getText().toString());

        ImageView photo = (ImageView) card.getChildAt(1);
        // Tapping the photo starts a picker for a result; the reply's paths list carries the new
        // file, which must end up in the ImageView as a bitmap.
        photo.performClick();
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertNotNull(picker);
        String path = StandIn.devicePhoto("replacement.png");
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("paths", new ArrayList<>(java.util.List.of(path))));
        assertTrue(photo.getDrawable() instanceof BitmapDrawable);

        // Save must leave exactly one bitmap in FinalActivity's shared list, start FinalActivity
        // and finish the editor.
        editor.findViewById(R.id.save).performClick();
        assertEquals(FinalActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, FinalActivity.Companion.getSharebitmaplist().size());
        assertTrue(editor.isFinishing());
    }

    /** J12 from Free style: a blank card whose tools add a text. */
    @Test
    public void freeStyleCardStartsBlankWithTools() {
        // Without a Template extra the editor builds a blank card from templateWidth and
        // templateHeight, and Hide false leaves its tools visible.
        Intent start = new Intent().putExtra("templateWidth", 851).putExtra("templateHeight", 315).putExtra("Hide", false);
        SecondActivity editor = Robolectric.buildActivity(SecondActivity.class, start).setup().get();
        RelativeLayout card = editor.findViewById(R.id.card);
        StandIn.waitUntil(() -> card.getWidth() > 0);
        // The card keeps the requested shape after fitting the screen: 851 / 315 is about 2.70,
        // allowed to differ by 0.05.
        assertEquals(851f / 315f, (float) card.getWidth() / card.getHeight(), 0.05f);
        assertEquals(0, card.getChildCount());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.tools).getVisibility());
        // add_text uses the same dialog as template text and places the new TextView as the card's
        // first child.
        editor.findViewById(R.id.add_text).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.addtext)).setText("Hello");
        ask.findViewById(R.id.tv_yes).performClick();
        assertEquals("Hello", ((TextView) card.getChildAt(0)).getText().toString());
        // Adding text leaves the editor open.
        assertFalse(editor.isFinishing());
    }
}
