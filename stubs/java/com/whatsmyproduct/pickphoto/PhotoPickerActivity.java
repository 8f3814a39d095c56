/*
 * Stand-in for the pickphoto module (the app maker's own, not published): the picker screen. It
 * lists the device's photos; the user selects up to the max count and taps Done, which returns
 * their paths; Back cancels.
 */
package com.whatsmyproduct.pickphoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.whatsmyproduct.pickphoto.datatype.Photo;
import com.whatsmyproduct.pickphoto.ui.adapter.PhotoAdapter;

import java.util.ArrayList;
import java.util.List;

public class PhotoPickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhotoAdapter adapter = new PhotoAdapter();
        adapter.setMaxCount(getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 1));

        TextView done = new TextView(this);
        done.setText("Done");
        done.setTextSize(18);
        done.setTextColor(Color.WHITE);
        done.setBackgroundColor(Color.rgb(63, 81, 181));
        done.setGravity(Gravity.CENTER);
        done.setPadding(24, 24, 24, 24);
        done.setOnClickListener(v -> {
            ArrayList<String> paths = new ArrayList<>();
            for (Photo photo : adapter.getSelectedPhotos()) {
                paths.add(photo.getPath());
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths));
            finish();
        });

        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new GridLayoutManager(this, 4));
        list.setAdapter(adapter);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(done, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        new GetAllPhotoTask() {
            @Override
            protected void onPostExecute(List<Photo> photos) {
                adapter.refreshData(photos);
            }
        }.execute(new PhotoManager(this));
    }
}
