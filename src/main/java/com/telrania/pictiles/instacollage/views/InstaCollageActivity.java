/*
 * Opens the photo picker as soon as the screen is created and waits for its result. When paths
 * come back it decodes reduced previews and fills a three-column grid with the layouts for that
 * many photos. A layout tap starts ProcessActivity with the layout type, piece count, theme and
 * the picked paths, then closes this screen.
 */
package com.telrania.pictiles.instacollage.views;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Window;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.pictiles.R;
import com.telrania.pictiles.instacollage.layout.slant.NumberSlantLayout;
import com.telrania.pictiles.instacollage.model.PuzzleAdapter;
import com.telrania.pictiles.instacollage.utils.PuzzleUtils;
import com.whatsmyproduct.faruckpuzzle.interfacesandclsses.PuzzleLayout;
import com.whatsmyproduct.pickphoto.PhotoPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Collage start: the user picks up to nine photos, then chooses a layout for that many photos,
 * which opens the collage editor. Cancelling the picker closes the screen.
 */
public class InstaCollageActivity extends Activity {

    /**
     * Upper bound on picked photos, which is also the largest piece count the straight layout
     * helper returns layouts for.
     */
    private static final int MAX_PHOTOS = 9;

    private PuzzleAdapter puzzleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_insta_collage);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        RecyclerView puzzleList = findViewById(R.id.puzzle_list);
        puzzleList.setLayoutManager(new GridLayoutManager(this, 3));
        puzzleAdapter = new PuzzleAdapter(this);
        puzzleList.setAdapter(puzzleAdapter);
        // The picker starts at once; onActivityResult below acts only on results carrying
        // PhotoPicker.REQUEST_CODE.
        PhotoPicker.newInstance().setMaxCount(MAX_PHOTOS).pick(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PhotoPicker.REQUEST_CODE) {
            return;
        }
        // A null intent, a cancelled result or an empty list each close the screen, so the layout
        // grid is never shown without photos.
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra("paths");
        if (resultCode != RESULT_OK || paths == null || paths.isEmpty()) {
            finish();
            return;
        }
        // Small copies are enough for the previews.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes each side at an eighth of its size, so a 4000 by 3000 photo arrives as about 500
        // by 375, roughly a sixty-fourth of the pixels.
        options.inSampleSize = 8;
        List<Bitmap> bitmaps = new ArrayList<>();
        for (String path : paths) {
            // Bitmaps follow the order of paths, so preview photo n matches picked photo n.
            bitmaps.add(BitmapFactory.decodeFile(path, options));
        }
        // The listener is set before the data and captures paths, so the editor receives the
        // full-size files rather than the reduced previews.
        puzzleAdapter.setOnItemClickListener((layout, theme) -> {
            Intent intent = new Intent(this, ProcessActivity.class);
            // Type 0 marks a slant layout and 1 any other, matching the 1 that
            // StraightLayoutHelper passes for straight layouts.
            intent.putExtra("type", layout instanceof NumberSlantLayout ? 0 : 1);
            // The piece count is read from the chosen layout, not from the number of photos.
            intent.putExtra("piece_size", layout.getAreaCount());
            intent.putExtra("theme_id", theme);
            intent.putStringArrayListExtra("photo_path", paths);
            startActivity(intent);
            // Finishing here means Back from the editor does not return to this screen.
            finish();
        });
        // Candidate layouts depend on how many photos came back, at most MAX_PHOTOS.
        List<PuzzleLayout> layouts = PuzzleUtils.getPuzzleLayouts(paths.size());
        if (layouts.isEmpty()) {
            // The helpers start at two pieces; one photo gets the one-piece layout.
            layouts.add(PuzzleUtils.getPuzzleLayout(1, 1, 0));
        }
        puzzleAdapter.refreshData(layouts, bitmaps);
    }
}
