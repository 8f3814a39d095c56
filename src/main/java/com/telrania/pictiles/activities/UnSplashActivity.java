/*
 * Requests pages of photo records from the URL in the string resources; each record gives a small
 * and a regular image URL. Both URLs are appended to two parallel lists that the grid adapter
 * reads. The scroll listener asks for the next page as the end of the grid nears, and each
 * response extends the grid without rebinding the rows already shown.
 */
package com.telrania.pictiles.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.JsonArrayRequest;
import com.squareup.picasso.Picasso;
import com.telrania.pictiles.R;
import com.telrania.pictiles.application.MyApplication;
import com.telrania.pictiles.utils.PictilesUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

import in.pixelforce.unsplash.utils.EndlessRecyclerViewScrollListener;

/**
 * A grid of online photos, a page at a time as the user scrolls. A tap returns the photo's URL
 * with result code 2 in the extra "urll".
 */
public class UnSplashActivity extends Activity {

    /**
     * A custom result code, which the caller checks in place of RESULT_OK.
     */
    public static final int RESULT_PHOTO = 2;
    private static final int PER_PAGE = 30;

    /**
     * Parallel lists: index i of thumbs is the grid image for the photo at index i of photos.
     */
    private final ArrayList<String> thumbs = new ArrayList<>();
    private final ArrayList<String> photos = new ArrayList<>();
    private PhotoGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_unsplash);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        RecyclerView grid = findViewById(R.id.photo_grid);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        grid.setLayoutManager(layoutManager);
        adapter = new PhotoGridAdapter();
        grid.setAdapter(adapter);
        grid.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The listener counts from 0 and the first page is 1, already loaded.
                loadPage(page + 1);
            }
        });
        loadPage(1);
    }

    private void loadPage(int page) {
        if (!PictilesUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: page 2 with PER_PAGE 30 asks for the second block of 30 records.
        String url = getString(R.string.online_photos_url) + "?page=" + page + "&per_page=" + PER_PAGE;
        MyApplication.getInstance().addToRequestQueue(new JsonArrayRequest(url, this::addPhotos,
                error -> Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show()));
    }

    private void addPhotos(JSONArray page) {
        // New items start at the current size: with 30 loaded, a full page inserts positions 30 to
        // 59.
        int start = photos.size();
        try {
            for (int i = 0; i < page.length(); i++) {
                thumbs.add(page.getJSONObject(i).getJSONObject("urls").getString("small"));
                photos.add(page.getJSONObject(i).getJSONObject("urls").getString("regular"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Announcing only the new range keeps the rows already shown in place, and a parse that
        // stops early announces only the rows it added.
        adapter.notifyItemRangeInserted(start, photos.size() - start);
    }

    private class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoHolder> {

        @NonNull
        @Override
        public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_unsplash_photo, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
            // The grid shows the small thumbnail, while a tap returns the larger regular URL.
            Picasso.get().load(thumbs.get(position)).into(holder.photo);
            holder.photo.setOnClickListener(v -> {
                // The position is read at tap time, so a holder reused for another row returns
                // that row's photo.
                setResult(RESULT_PHOTO, new Intent().putExtra("urll", photos.get(holder.getAdapterPosition())));
                finish();
            });
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }

        class PhotoHolder extends RecyclerView.ViewHolder {
            final ImageView photo;

            PhotoHolder(View itemView) {
                super(itemView);
                photo = itemView.findViewById(R.id.photo);
            }
        }
    }
}
