package com.telrania.pictiles.instacollage.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telrania.pictiles.R;
import com.telrania.pictiles.StandIn;
import com.telrania.pictiles.activities.FinalActivity;
import com.telrania.pictiles.activities.HomeActivity;
import com.telrania.pictiles.advanceFilter.views.AdvanceFilterActivity;
import com.whatsmyproduct.faruckpuzzle.interfacesandclsses.PuzzleView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollageJobsTest {

    private ArrayList<String> photos;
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
        Intent start = new Intent().putExtra("type", 1).putExtra("piece_size", 2).putExtra("theme_id", 0)
                .putStringArrayListExtra("photo_path", photos);
        editor = Robolectric.buildActivity(ProcessActivity.class, start).setup().get();
        puzzle = editor.findViewById(R.id.puzzle_view);
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the left piece once the photos have arrived in it. */
    private void selectLeftPiece() {
        StandIn.waitUntil(() -> {
            tap(puzzle, puzzle.getWidth() / 4f, puzzle.getHeight() / 2f);
            if (puzzle.getCurrentBitmap() == null) {
                puzzle.clearHandling();
                return false;
            }
            return true;
        });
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
        assertNotNull(AdvanceFilterActivity.mBitmap);
        AdvanceFilterActivity.mBitmap = Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888);
        shadowOf(editor).receiveResult(filter.intent, Activity.RESULT_OK, null);
        assertEquals(12, puzzle.getCurrentBitmap().getWidth());

        editor.findViewById(R.id.iv_rotate).performClick();
        assertEquals(12, puzzle.getCurrentBitmap().getHeight());
        editor.findViewById(R.id.iv_mirror).performClick();
        editor.findViewById(R.id.iv_flip).performClick();
        assertEquals(12, puzzle.getCurrentBitmap().getHeight());

        editor.findViewById(R.id.iv_replace).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(94, picker.requestCode);
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("paths", new ArrayList<>(List.of(photos.get(1)))));
        StandIn.waitUntil(() -> puzzle.getCurrentBitmap().getWidth() > 12);
    }

    /** J14, corner and border: the degree bar sets the pieces' corner radius, then their padding. */
    @Test
    public void cornerAndBorder() {
        openEditor();
        RecyclerView bottom = editor.findViewById(R.id.rv_bottom);
        View degrees = editor.findViewById(R.id.degree_seek_bar);
        item(bottom, 1).performClick();
        assertEquals(View.VISIBLE, degrees.getVisibility());
        drag(degrees, 200);
        assertTrue(puzzle.getPieceRadian() > 1);
        item(bottom, 2).performClick();
        drag(degrees, 100);
        assertTrue(puzzle.getPiecePadding() > 1 && puzzle.getPiecePadding() <= 20);
    }

    private static View item(RecyclerView list, int position) {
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

    /** J14, save: the collage goes to the final screen. */
    @Test
    public void saveOpensTheFinalScreen() {
        openEditor();
        selectLeftPiece();
        editor.findViewById(R.id.btn_save).performClick();
        assertEquals(FinalActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        Bitmap collage = FinalActivity.Companion.getSharebitmaplist().get(0);
        assertEquals(puzzle.getWidth(), collage.getWidth());
    }
}
