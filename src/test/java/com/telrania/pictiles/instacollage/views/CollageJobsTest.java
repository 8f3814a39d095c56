/*
 * Drives the collage feature under Robolectric: the collage start screen that picks photos and a
 * layout, the ProcessActivity editor with its PuzzleView and bottom tool list, the filter screen
 * and the online photo picker. Most tests open the editor through openEditor, which stores the
 * controller, activity and PuzzleView in fields that the helpers share, and then select pieces
 * with synthetic taps at fractions of the view's size. Photos and lists arrive asynchronously, so
 * reads that depend on them sit behind StandIn.waitUntil, and the static HomeActivity.purchase is
 * reset to 0 before each test so that locked items open PurchaseActivity.
 */
package com.telrania.pictiles.instacollage.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.telrania.pictiles.R;
import com.telrania.pictiles.StandIn;
import com.telrania.pictiles.activities.FinalActivity;
import com.telrania.pictiles.activities.HomeActivity;
import com.telrania.pictiles.activities.PurchaseActivity;
import com.telrania.pictiles.activities.UnSplashActivity;
import com.telrania.pictiles.advanceFilter.views.AdvanceFilterActivity;
import com.telrania.pictiles.instacollage.utils.PuzzleUtils;
import com.telrania.pictiles.newViews.StickerView;
import com.telrania.pictiles.viewModel.FkCustomEdittext;
import com.whatsmyproduct.faruckpuzzle.interfacesandclsses.PuzzleLayout;
import com.whatsmyproduct.faruckpuzzle.interfacesandclsses.PuzzleView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollageJobsTest {

    /**
     * Path strings from StandIn.devicePhoto, passed as photo_path; a test may change an entry
     * before calling openEditor.
     */
    private ArrayList<String> photos;
    /**
     * Kept so a test can call recreate() and then read the new activity from it.
     */
    private ActivityController<ProcessActivity> screen;
    private ProcessActivity editor;
    private PuzzleView puzzle;

    @Before
    public void setUp() {
        StandIn.start();
        HomeActivity.purchase = 0;
        photos = new ArrayList<>(List.of(StandIn.devicePhoto("a.png"), StandIn.devicePhoto("b.png")));
    }

    /** The editor on a two-piece straight layout (side by side) with the two photos. */
    private void openEditor() {
        openEditor(2);
    }

    private void openEditor(int pieces) {
        // type 1 is the straight mode, the same value PuzzleUtils.getPuzzleLayout takes, and
        // piece_size with theme_id picks the layout.
        Intent start = new Intent().putExtra("type", 1).putExtra("piece_size", pieces).putExtra("theme_id", 0)
                .putStringArrayListExtra("photo_path", photos);
        // setup() takes the activity through create, start and resume, so its views exist before
        // puzzle is looked up.
        screen = Robolectric.buildActivity(ProcessActivity.class, start).setup();
        editor = screen.get();
        puzzle = editor.findViewById(R.id.puzzle_view);
    }

    private static void tap(View view, float x, float y) {
        // A DOWN and an UP at the same point 50 ms apart count as a tap rather than a drag.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the left piece once the photos have arrived in it. */
    private void selectLeftPiece() {
        StandIn.waitUntil(() -> {
            // A piece tapped before its photo has loaded leaves getCurrentBitmap null;
            // clearHandling drops that selection so the next attempt starts fresh.
            tap(puzzle, puzzle.getWidth() / 4f, puzzle.getHeight() / 2f);
            if (puzzle.getCurrentBitmap() == null) {
                puzzle.clearHandling();
                return false;
            }
            return true;
        });
        // A filled piece, once selected, shows its action bar.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rl_sticker_action).getVisibility());
    }

    /** J14, cells: a piece is selected, filtered, rotated, mirrored, flipped and replaced. */
    @Test
    public void cellsAreEdited() {
        openEditor();
        selectLeftPiece();

        editor.findViewById(R.id.iv_filter).performClick();
        ShadowActivity.IntentForResult filter = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(AdvanceFilterActivity.class.getName(), filter.intent.getComponent().getClassName());
        // The piece's bitmap is handed to the filter screen through the static mBitmap. Replacing
        // it with a 12 x 8 bitmap before the result returns shows the editor takes back whatever
        // mBitmap then holds.
        assertNotNull(AdvanceFilterActivity.mBitmap);
        AdvanceFilterActivity.mBitmap = Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888);
        shadowOf(editor).receiveResult(filter.intent, Activity.RESULT_OK, null);
        assertEquals(12, puzzle.getCurrentBitmap().getWidth());

        editor.findViewById(R.id.iv_rotate).performClick();
        // A quarter turn swaps the sides of the 12 x 8 bitmap, so the height becomes 12; mirror
        // and flip keep the size.
        assertEquals(12, puzzle.getCurrentBitmap().getHeight());
        editor.findViewById(R.id.iv_mirror).performClick();
        editor.findViewById(R.id.iv_flip).performClick();
        assertEquals(12, puzzle.getCurrentBitmap().getHeight());

        editor.findViewById(R.id.iv_replace).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        // Replace starts a picker with the same request code the collage start uses for its own
        // picker.
        assertEquals(94, picker.requestCode);
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("paths", new ArrayList<>(List.of(photos.get(1)))));
        // The replacement loads later; a width above 12 shows the filtered bitmap gave way to
        // photo b.
        StandIn.waitUntil(() -> puzzle.getCurrentBitmap().getWidth() > 12);
    }

    /** Two photos repeat in turn to fill all five areas of a five-piece layout. */
    @Test
    public void photosRepeatToFillEveryArea() {
        openEditor(5);
        // Theme 0 of five pieces: two areas in the top row, three in the bottom one.
        float[][] centres = {{0.25f, 0.25f}, {0.75f, 0.25f}, {0.17f, 0.75f}, {0.5f, 0.75f}, {0.83f, 0.75f}};
        // Waits until the bottom-right area holds a photo before checking all five.
        StandIn.waitUntil(() -> {
            tap(puzzle, puzzle.getWidth() * 0.83f, puzzle.getHeight() * 0.75f);
            boolean filled = puzzle.getCurrentBitmap() != null;
            // clearHandling runs after every probe, filled or not, so no selection carries into
            // the loop below.
            puzzle.clearHandling();
            return filled;
        });
        for (float[] centre : centres) {
            tap(puzzle, puzzle.getWidth() * centre[0], puzzle.getHeight() * centre[1]);
            assertNotNull(puzzle.getCurrentBitmap());
            puzzle.clearHandling();
        }
    }

    /** J14, corner and border: the degree bar sets the pieces' corner radius (1 to 100), then their padding (1 to 20). */
    @Test
    public void cornerAndBorder() {
        openEditor();
        RecyclerView bottom = editor.findViewById(R.id.rv_bottom);
        View degrees = editor.findViewById(R.id.degree_seek_bar);
        // Bottom item 1 turns the degree bar into the corner-radius control; item 2 below switches
        // it to padding.
        item(bottom, 1).performClick();
        assertEquals(View.VISIBLE, degrees.getVisibility());
        // drag moves the finger left from x 250 by the distance; 200 pixels must lift the radius
        // above 1.
        drag(degrees, 200);
        assertTrue(puzzle.getPieceRadian() > 1);
        // A 5000-pixel drag overshoots the bar, so the value clamps to its maximum: 100 for the
        // radius, 20 for the padding, and 1 at the other end.
        drag(degrees, 5000);
        assertEquals(100, puzzle.getPieceRadian(), 0);
        item(bottom, 2).performClick();
        drag(degrees, -5000);
        assertEquals(1, puzzle.getPiecePadding(), 0);
        drag(degrees, 5000);
        assertEquals(20, puzzle.getPiecePadding(), 0);
    }

    private static View item(RecyclerView list, int position) {
        // scrollToPosition lets an off-screen item be laid out; the wait covers the layout pass
        // that follows.
        list.scrollToPosition(position);
        StandIn.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void drag(View view, float distance) {
        long now = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 250, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 250 - distance, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 250 - distance, y, 0));
    }

    private void openBackgroundPage(int page) {
        // Bottom item 0 opens the background panel. The tests below use page 0 for patterns, 1 for
        // gradients, 2 for the device gallery and 3 for colours and the online photo button.
        item(editor.findViewById(R.id.rv_bottom), 0).performClick();
        ViewPager pages = editor.findViewById(R.id.containerpager);
        pages.setCurrentItem(page);
        // Idling the main looper lets the selected page attach before its views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** J14, backgrounds: a pattern tiles the background, a gradient and a gallery photo fill it, a colour paints it; locked ones need the purchase. */
    @Test
    public void backgroundsFromEverySource() {
        openEditor();
        openBackgroundPage(0);
        RecyclerView patterns = editor.findViewById(R.id.subcategoryrecyclerview);
        // The first pattern category has six items; position 0 is free and position 3 is locked.
        StandIn.waitUntil(() -> patterns.getAdapter() != null && patterns.getAdapter().getItemCount() == 6);
        item(patterns, 0).findViewById(R.id.thumbnail_view).performClick();
        StandIn.waitUntil(() -> puzzle.getBackground() instanceof BitmapDrawable);
        // A pattern tiles, so its drawable repeats along X.
        assertEquals(Shader.TileMode.REPEAT, ((BitmapDrawable) puzzle.getBackground()).getTileModeX());
        item(patterns, 3).findViewById(R.id.thumbnail_view).performClick();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        HomeActivity.purchase = 1;
        // The background is reset to a colour so the wait below can pass only on the pattern that
        // purchase 1 unlocks.
        puzzle.setBackgroundColor(Color.BLACK);
        item(patterns, 4).findViewById(R.id.thumbnail_view).performClick();
        StandIn.waitUntil(() -> puzzle.getBackground() instanceof BitmapDrawable);
        // Back to 0 so the locked colour checked later still routes to PurchaseActivity.
        HomeActivity.purchase = 0;
        // Switching pattern categories keeps one spacing decoration on the grid.
        RecyclerView kinds = editor.findViewById(R.id.categoryrecyclerview);
        item(kinds, 1).findViewById(R.id.thumbnail_view).performClick();
        item(kinds, 0).findViewById(R.id.thumbnail_view).performClick();
        StandIn.waitUntil(() -> patterns.getAdapter().getItemCount() == 6);
        assertEquals(1, patterns.getItemDecorationCount());

        openBackgroundPage(1);
        GridView gradients = editor.findViewById(R.id.gridview);
        // A GridView is read through getChildAt, so laid-out children are awaited along with the
        // eight gradients.
        StandIn.waitUntil(() -> gradients.getAdapter() != null && gradients.getAdapter().getCount() == 8 && gradients.getChildCount() > 0);
        gradients.getChildAt(0).findViewById(R.id.sticker_image).performClick();
        // A gradient is not tiled, so getTileModeX is null, which tells it apart from the repeated
        // pattern already set.
        StandIn.waitUntil(() -> puzzle.getBackground() instanceof BitmapDrawable
                && ((BitmapDrawable) puzzle.getBackground()).getTileModeX() == null);

        openBackgroundPage(3);
        editor.findViewById(R.id.colorbtn1).performClick();
        assertEquals(((ColorDrawable) editor.findViewById(R.id.colorbtn1).getBackground()).getColor(),
                ((ColorDrawable) puzzle.getBackground()).getColor());
        // colorbtn6 is locked while purchase is 0.
        editor.findViewById(R.id.colorbtn6).performClick();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

        openBackgroundPage(2);
        RecyclerView gallery = editor.findViewById(R.id.photo_list);
        // At least two items, enough for the gallery's first picture.
        StandIn.waitUntil(() -> gallery.getAdapter() != null && gallery.getAdapter().getItemCount() >= 2);
        item(gallery, 0).performClick();
        // A gallery photo also fills the background without tiling.
        StandIn.waitUntil(() -> puzzle.getBackground() instanceof BitmapDrawable
                && ((BitmapDrawable) puzzle.getBackground()).getTileModeX() == null);
    }

    /** A photo that cannot be read leaves its cell blank and is reported; the other photo fills its cell. */
    @Test
    public void unreadablePhotoLeavesItsCellBlank() {
        // The first path is pointed at missing.png instead of a.png, so photo a cannot be read.
        photos.set(0, photos.get(0).replace("a.png", "missing.png"));
        openEditor();
        // Waits on the right piece, which photo b fills; by then the toast about the unreadable
        // photo must have been shown.
        StandIn.waitUntil(() -> {
            tap(puzzle, puzzle.getWidth() * 0.75f, puzzle.getHeight() / 2f);
            boolean filled = puzzle.getCurrentBitmap() != null;
            puzzle.clearHandling();
            return filled;
        });
        assertEquals("Image is Corrupted!", ShadowToast.getTextOfLatestToast());
    }

    /** Turning the device rebuilds the editor's panels, and the background panel still works. */
    @Test
    public void panelsSurviveTurningTheDevice() {
        openEditor();
        openBackgroundPage(3);
        // A panel is used before the turn, so the rebuild has to restore panels that were already
        // open.
        addFromPanel(3);
        screen.recreate();
        // recreate() gives a new instance; the expected request code shows the rebuilt
        // online-photo button still starts the picker.
        editor = screen.get();
        openBackgroundPage(3);
        editor.findViewById(R.id.unsplash).performClick();
        assertEquals(1111, shadowOf(editor).getNextStartedActivityForResult().requestCode);
    }

    /** J14 and J16, online photo: the photo grid pages, and a tap sets the background to that photo. */
    @Test
    public void onlinePhotoBackground() {
        openEditor();
        openBackgroundPage(3);
        editor.findViewById(R.id.unsplash).performClick();
        ShadowActivity.IntentForResult online = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(1111, online.requestCode);

        // The picker is built from the intent the editor sent, so it runs with exactly those
        // extras.
        UnSplashActivity photos = Robolectric.buildActivity(UnSplashActivity.class, online.intent).setup().get();
        RecyclerView grid = photos.findViewById(R.id.photo_grid);
        // The first page holds 30 photos; a scroll past the end loads 15 more for 45.
        StandIn.waitUntil(() -> grid.getAdapter().getItemCount() == 30);
        grid.scrollBy(0, 100_000);
        StandIn.waitUntil(() -> grid.getAdapter().getItemCount() == 45);
        item(grid, 0).findViewById(R.id.photo).performClick();
        // A tap ends the picker with result code 2 and the photo's address in urll.
        assertEquals(2, shadowOf(photos).getResultCode());
        Intent chosen = shadowOf(photos).getResultIntent();
        assertEquals("http://localhost:8089/files/photo.png", chosen.getStringExtra("urll"));

        // Black first, so the wait below can pass only on the chosen photo.
        puzzle.setBackgroundColor(Color.BLACK);
        // The editor takes result code 2 for this request, not RESULT_OK.
        shadowOf(editor).receiveResult(online.intent, 2, chosen);
        StandIn.waitUntil(() -> puzzle.getBackground() instanceof BitmapDrawable);
    }

    /**
     * Collects container_puzzle's children of one class, in child order; stickers and overlays are
     * counted as StickerView and texts as FkCustomEdittext.
     */
    private List<View> added(Class<?> kind) {
        List<View> views = new ArrayList<>();
        ViewGroup container = editor.findViewById(R.id.container_puzzle);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (kind.isInstance(container.getChildAt(i))) {
                views.add(container.getChildAt(i));
            }
        }
        return views;
    }

    /** Opens a sticker or overlay panel and taps its first picture. */
    private void addFromPanel(int bottomItem) {
        item(editor.findViewById(R.id.rv_bottom), bottomItem).performClick();
        TabLayout tabs = editor.findViewById(R.id.tabLayout);
        // Each panel has three tabs and six pictures in its first tab. The count is taken before
        // the tap, and the wait expects exactly one more StickerView.
        StandIn.waitUntil(() -> tabs.getTabCount() == 3);
        RecyclerView pictures = editor.findViewById(R.id.subcategoryrecyclerview);
        StandIn.waitUntil(() -> pictures.getAdapter() != null && pictures.getAdapter().getItemCount() == 6);
        int before = added(StickerView.class).size();
        item(pictures, 0).findViewById(R.id.thumbnail_view).performClick();
        StandIn.waitUntil(() -> added(StickerView.class).size() == before + 1);
    }

    /** J14, stickers and overlays: added from their panels, faded, tinted, copied and deleted. */
    @Test
    public void stickersAndOverlays() {
        openEditor();
        addFromPanel(3);
        addFromPanel(4);
        // Index 1 is the overlay, since it was added after the sticker.
        StickerView sticker = (StickerView) added(StickerView.class).get(1);
        // A tap inside the view selects it, after which the alpha bar, colour and copy controls
        // act on it.
        tap(sticker, 50, 50);
        SeekBar alpha = editor.findViewById(R.id.applyAlpha_seekbar);
        assertNotNull(alpha);
        alpha.setProgress(100);
        editor.findViewById(R.id.color_button).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.colorPicker).getVisibility());
        editor.findViewById(R.id.copy).performClick();
        assertEquals(3, added(StickerView.class).size());
        // Tapping the overlay again makes it current for delete, which asks first; tv_yes
        // confirms.
        tap(sticker, 50, 50);
        editor.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        assertEquals(2, added(StickerView.class).size());
    }

    /** J14, text: added, edited, restyled (font, size, colour, spacing, alignment, bold), copied and deleted. */
    @Test
    public void textIsAddedStyledCopiedAndDeleted() {
        HomeActivity.baseurl = "http://localhost:8089/files/";
        openEditor();
        // Bottom item 5 is text and opens the add-text dialog at once.
        item(editor.findViewById(R.id.rv_bottom), 5).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.addtext)).setText("Hello");
        ask.findViewById(R.id.tv_yes).performClick();
        assertEquals(1, added(FkCustomEdittext.class).size());
        FkCustomEdittext text = (FkCustomEdittext) added(FkCustomEdittext.class).get(0);
        assertEquals("Hello", text.getText().toString());
        // Idling runs posted work for the new text before the style controls are used.
        shadowOf(Looper.getMainLooper()).idle();

        editor.findViewById(R.id.fontspinner).performClick();
        RecyclerView fonts = editor.findViewById(R.id.fontlistview);
        StandIn.waitUntil(() -> fonts.getAdapter() != null && fonts.getAdapter().getItemCount() == 6);
        Typeface before = text.getTypeface();
        item(fonts, 0).findViewById(R.id.thumbnail_view).performClick();
        // The font applies later; the wait compares Typeface references, so any new Typeface
        // object counts as a change.
        StandIn.waitUntil(() -> text.getTypeface() != before);
        editor.findViewById(R.id.okbutton).performClick();

        editor.findViewById(R.id.sizebutton).performClick();
        ((SeekBar) editor.findViewById(R.id.textsizeseekbar)).setProgress(150);
        // Progress 150 must give a text size of 150 within 0.5.
        assertEquals(150f, text.getTextSize(), 0.5f);
        editor.findViewById(R.id.okbutton).performClick();

        editor.findViewById(R.id.color_btn).performClick();
        editor.findViewById(R.id.colorbtn2).performClick();
        assertEquals(((ColorDrawable) editor.findViewById(R.id.colorbtn2).getBackground()).getColor(), text.getCurrentTextColor());
        editor.findViewById(R.id.okbutton).performClick();

        editor.findViewById(R.id.spacingbutton).performClick();
        float spacing = text.getLetterSpacing();
        ((SeekBar) editor.findViewById(R.id.spacingseekbar)).setProgress(8);
        // Only a change is checked, not the exact spacing progress 8 gives.
        assertNotEquals(spacing, text.getLetterSpacing(), 0.001f);
        editor.findViewById(R.id.okbutton).performClick();

        int gravity = text.getGravity();
        editor.findViewById(R.id.alignleft).performClick();
        assertNotEquals(gravity, text.getGravity());
        editor.findViewById(R.id.bold_btn).performClick();
        assertEquals(Typeface.BOLD, text.getTypeface().getStyle());

        editor.findViewById(R.id.copytext).performClick();
        assertEquals(2, added(FkCustomEdittext.class).size());
        // Deleting removes one of the two texts, leaving one.
        editor.findViewById(R.id.delete_current_item).performClick();
        assertEquals(1, added(FkCustomEdittext.class).size());
    }

    /** J13: photos picked on the device, the layouts for that many, the first one opening the editor; a locked one needs the purchase. */
    @Test
    public void collageStartOpensTheEditorWithTheChosenLayout() {
        InstaCollageActivity start = Robolectric.buildActivity(InstaCollageActivity.class).setup().get();
        // Setup alone starts the photo picker for a result, allowing up to 9 photos, the largest
        // count the layouts take.
        ShadowActivity.IntentForResult picker = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(94, picker.requestCode);
        assertEquals(9, picker.intent.getIntExtra("max_count", 0));
        shadowOf(start).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("paths", photos));
        RecyclerView layouts = start.findViewById(R.id.puzzle_list);
        // Two slant themes and two straight ones for two photos.
        assertEquals(4, layouts.getAdapter().getItemCount());

        // Position 1 is locked. Position 0 starts ProcessActivity with type 0 (slant), 2 pieces,
        // theme 0 and the picked paths in their order.
        item(layouts, 1).performClick();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        item(layouts, 0).performClick();
        Intent editor = shadowOf(start).getNextStartedActivity();
        assertEquals(ProcessActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(0, editor.getIntExtra("type", -1));
        assertEquals(2, editor.getIntExtra("piece_size", 0));
        assertEquals(0, editor.getIntExtra("theme_id", -1));
        assertEquals(photos, editor.getStringArrayListExtra("photo_path"));
    }

    /** J13 to J14: three photos picked in turn fill the editor's cells in that order. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cellsFollowThePickOrder() {
        // Solid red, green and blue photos let one pixel tell which photo fills a cell; NATIVE
        // graphics mode makes getPixel return real colours.
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE};
        ArrayList<String> picked = new ArrayList<>();
        for (int colour : colours) {
            Bitmap photo = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
            photo.eraseColor(colour);
            picked.add(StandIn.devicePhoto("pick" + picked.size() + ".png", photo));
        }
        InstaCollageActivity start = Robolectric.buildActivity(InstaCollageActivity.class).setup().get();
        shadowOf(start).receiveResult(shadowOf(start).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("paths", picked));
        item(start.findViewById(R.id.puzzle_list), 0).performClick();
        // peekNextStartedActivity reads the intent without removing it from the queue, so
        // StandIn.next can still use it.
        Intent opened = shadowOf(start).peekNextStartedActivity();
        editor = StandIn.next(start, ProcessActivity.class);
        puzzle = editor.findViewById(R.id.puzzle_view);
        // The layout is rebuilt from the editor's type and theme to locate each area. Its centre
        // is the mean of its corners scaled to the view: corners (0,0), (0.5,0), (0.5,1), (0,1)
        // give (0.25, 0.5).
        PuzzleLayout layout = PuzzleUtils.getPuzzleLayout(opened.getIntExtra("type", -1), 3, opened.getIntExtra("theme_id", -1));
        for (int area = 0; area < 3; area++) {
            float x = 0, y = 0;
            for (PointF corner : layout.getArea(area)) {
                x += corner.x / layout.getArea(area).length;
                y += corner.y / layout.getArea(area).length;
            }
            float cellX = x * puzzle.getWidth(), cellY = y * puzzle.getHeight();
            StandIn.waitUntil(() -> {
                // Clearing before each tap keeps a selection left from the previous area from
                // satisfying the wait.
                puzzle.clearHandling();
                tap(puzzle, cellX, cellY);
                return puzzle.getCurrentBitmap() != null;
            });
            // Pixel (5,5) of the cell's bitmap must have the colour of the photo picked in that
            // position.
            assertEquals(colours[area], puzzle.getCurrentBitmap().getPixel(5, 5));
        }
    }

    /** J13: cancelling the picker closes the collage start. */
    @Test
    public void cancellingThePickerCloses() {
        InstaCollageActivity start = Robolectric.buildActivity(InstaCollageActivity.class).setup().get();
        // A cancelled picker result must finish the collage start.
        shadowOf(start).receiveResult(shadowOf(start).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(start.isFinishing());
    }

    /** J15: the filter list over the picture; a free filter is applied and confirmed, a locked one needs the purchase. */
    @Test
    public void filterScreenReturnsThePicture() {
        Bitmap picture = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        // The filter screen reads its input from the static mBitmap, so it is set before the
        // build.
        AdvanceFilterActivity.mBitmap = picture;
        AdvanceFilterActivity filters = Robolectric.buildActivity(AdvanceFilterActivity.class).setup().get();
        RecyclerView list = filters.findViewById(R.id.filter_list);
        // At least 16 items must be listed, since index 16 is the locked filter tapped next.
        assertTrue(list.getAdapter().getItemCount() >= 16);
        item(list, 16).performClick();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(filters).getNextStartedActivity().getComponent().getClassName());
        item(list, 2).performClick();
        // mBitmap is cleared so the check below shows that apply writes the picture back.
        AdvanceFilterActivity.mBitmap = null;
        filters.findViewById(R.id.apply).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(filters).getResultCode());
        assertEquals(picture, AdvanceFilterActivity.mBitmap);
        assertTrue(filters.isFinishing());
    }

    /** J14, save: the collage goes to the final screen. */
    @Test
    public void saveOpensTheFinalScreen() {
        openEditor();
        selectLeftPiece();
        editor.findViewById(R.id.btn_save).performClick();
        assertEquals(FinalActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // The saved collage is the first bitmap in FinalActivity's shared list and must be as wide
        // as the PuzzleView.
        Bitmap collage = FinalActivity.Companion.getSharebitmaplist().get(0);
        assertEquals(puzzle.getWidth(), collage.getWidth());
    }
}
