/*
 * Shows a three-column grid of stickers for one category code and hands a tapped sticker's bitmap
 * to the caller. onCreateView reads the code from the arguments, sets up the grid and starts
 * loadSubStickers. That method looks up an "AppXML" Parse row by the code to get a JSON file URL,
 * then makeJsonObjectRequestSubSticker downloads and filters the sticker list. The list goes to
 * settingAdapterSubStickerpojos on the UI thread, which builds the adapter. The fields width and
 * subCategoryStickerPojos are shared between these steps, and width is also read by the adapter
 * when it sizes each tile.
 */
package com.telrania.pictiles.instacollage.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telrania.pictiles.R;
import com.telrania.pictiles.activities.HomeActivity;
import com.telrania.pictiles.activities.PurchaseActivity;
import com.telrania.pictiles.application.MyApplication;
import com.telrania.pictiles.instacollage.presenters.OnStickerAdded;
import com.telrania.pictiles.pojos.SubCategoryStickerPojo;
import com.telrania.pictiles.utils.PictilesUtils;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StickerFragment extends Fragment {
    View view;
    private final Context mContext;
    /**
     * Receives each sticker bitmap that finishes loading after a permitted tap.
     */
    private final OnStickerAdded mOnStickerAdded;
    /**
     * Replaced with a new list on each successful JSON response, never appended to.
     */
    private ArrayList<SubCategoryStickerPojo> subCategoryStickerPojos;
    /**
     * Keeps its previous value when a Parse row has no usable jsonFile, so it is null if no file
     * URL was ever read.
     */
    private String urlJsonObj;
    /**
     * Set to the full screen width in onCreateView, then divided by three in
     * settingAdapterSubStickerpojos to become the side of each square tile.
     */
    int width;
    int refCode;
    RecyclerView subcategoryrecyclerview;

    public StickerFragment(Context mContext, OnStickerAdded mOnStickerAdded) {
        this.mContext = mContext;
        this.mOnStickerAdded = mOnStickerAdded;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_dynamic,
                container, false);
        // Reads the category code stored by addfrag and defaults to 0 when the argument is absent;
        // getArguments must not be null, so the fragment needs to be built through addfrag.
        refCode = getArguments().getInt("refCode", 0);

        subcategoryrecyclerview = view.findViewById(R.id.subcategoryrecyclerview);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        subcategoryrecyclerview.setLayoutManager(gridLayoutManager);
        // Spacing is dpToPx(0), which is 0, so this decoration adds no offsets; it only keeps the
        // spacing logic in place.
        subcategoryrecyclerview.addItemDecoration(new GridSpacingItemDecoration(3, dpToPx(0), true));
        subcategoryrecyclerview.setItemAnimator(new DefaultItemAnimator());
        subcategoryrecyclerview.setHasFixedSize(true);
        // Keeps up to 20 off-screen tiles bound so that scrolling back does not rebind them and
        // reload their images.
        subcategoryrecyclerview.setItemViewCacheSize(20);
        subcategoryrecyclerview.setDrawingCacheEnabled(true);
        subcategoryrecyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The Parse query runs in the background, so the grid stays empty until its response
        // arrives.
        loadSubStickers(refCode);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Full screen width in pixels; it is turned into a per-column size only after the data
        // arrives.
        width = displayMetrics.widthPixels;
        return view;

    }

    /**
     * Splits a fixed spacing across a grid's columns so every column gets the same total inset. It
     * uses integer division, so offsets round down.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Worked example with includeEdge, spanCount 3 and spacing 30: column 0 gets left
                // 30 and right 10, column 1 gets 20 and 20, and column 2 gets 10 and 30. This
                // keeps each gap between columns and each outer edge at 30.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top offset. Every row gets a bottom offset, so the
                // gaps between rows are not doubled.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Without edges, every row except the first gets a top offset, which leaves the
                // outer border flush.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Multiplies dp by the display density and rounds. For example, 8 dp at density 2.0 gives 16
     * px.
     */
    public int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }


    /**
     * Stores refCode in the fragment arguments, where onCreateView reads it back when the view is
     * built.
     */
    public static StickerFragment addfrag(Context context, int refCode, OnStickerAdded mOnStickerAdded) {
        StickerFragment fragment = new StickerFragment(context, mOnStickerAdded);
        Bundle args = new Bundle();
        args.putInt("refCode", refCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Any error from the query, including the case where no row matches ref, reaches the callback
     * with e set and is silently ignored.
     */
    public void loadSubStickers(final int ref) {

        try {

            ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
            // Fetches only the two columns the callback reads.
            query.selectKeys(Arrays.asList("jsonFile",
                    "jsonChangeTag"));
            query.whereEqualTo("refCode", ref);

            query.getFirstInBackground((object, e) -> {
                if (e == null) {

                    try {

                        System.out.println("XML FILE:" + object.get("jsonFile"));
                        System.out.println("changeTag:" + object.get("jsonChangeTag"));

                        // A missing jsonFile makes fileObject null, and getUrl then throws. That
                        // is caught here with a toast, and urlJsonObj keeps its old value.
                        try {
                            ParseFile fileObject = (ParseFile) object.get("jsonFile");
                            urlJsonObj = fileObject.getUrl();
                        } catch (Exception e1) {
                            Toast.makeText(mContext, "No File Avail", Toast.LENGTH_SHORT).show();
                        }

                        System.out.println("PARSEOBJECTURLLL" + urlJsonObj);
                        // The download starts only when a network is reported. Otherwise the grid
                        // stays empty and no message is shown.
                        if (PictilesUtils.isNetworkAvailable(mContext)) {
                            makeJsonObjectRequestSubSticker(urlJsonObj);
                        }

                    } catch (IllegalStateException e1) {
                        Toast.makeText(mContext, "No File Avail", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        } catch (Exception e) {
            // This only catches exceptions thrown while setting up or starting the query, not
            // those raised later inside the callback.
            Toast.makeText(mContext, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Downloads the sticker JSON, keeps each entry whose version is supported and posts the result
     * to the grid. Network errors are only logged, so the grid stays as it was.
     */
    private void makeJsonObjectRequestSubSticker(String url) {

        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url,
                null, response -> {

            Log.d("TAG", response.toString());
            try {
                // Both imageUrl and stickers are required. A missing key throws JSONException, and
                // the whole response is discarded.
                String imageUrl = response.getString("imageUrl");
                imageUrl = PictilesUtils.ChangeParseUrl(imageUrl);
                String stickers = response.getString("stickers");
                System.out.println("ICONURLLLL" + imageUrl);
                System.out.println("APPURLLLL" + stickers);
                subCategoryStickerPojos = new ArrayList<>();
                JSONArray jsonArray = response.getJSONArray("stickers");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // An entry without a version counts as version 0, so it always passes the
                    // check below.
                    int version = 0;
                    SubCategoryStickerPojo subCategoryStickerPojo = new SubCategoryStickerPojo();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject.has("version"))
                        version = jsonObject.getInt("version");

                    // Entries newer than the app's supported sticker version are left out. For
                    // example, with a supported version of 2, entries with version 3 are skipped,
                    // while those with version 0 to 2 are kept.
                    if (version <= MyApplication.getStickerFrameVersion()) {
                        if (jsonObject.has("name"))
                            subCategoryStickerPojo.setName(jsonObject.getString("name"));
                        if (jsonObject.has("changeTag"))
                            subCategoryStickerPojo.setChangeTag(jsonObject.getString("changeTag"));
                        if (jsonObject.has("version"))
                            subCategoryStickerPojo.setVersion(jsonObject.getInt("version"));
                        if (jsonObject.has("image"))
                            subCategoryStickerPojo.setImage(imageUrl + jsonObject.getString("image"));
                        if (jsonObject.has("productId"))
                            subCategoryStickerPojo.setProductId(jsonObject.getString("productId"));
                        subCategoryStickerPojos.add(subCategoryStickerPojo);
                        System.out.println("LISTTTTAPPSETTING" + subCategoryStickerPojos);
                    }
                }

                try {
                    // getActivity() is null once the fragment is detached. The exception
                    // is caught, so a late response is simply discarded.
                    Objects.requireNonNull(getActivity()).runOnUiThread(() -> settingAdapterSubStickerpojos(subCategoryStickerPojos));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, error -> VolleyLog.d("TAG", "Error: " + error.getMessage()));

        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(req);


    }

    /**
     * Divides width in place. After the one call made per response, width holds a third of the
     * screen width, for example 1080 becomes 360. The adapter reads this value for every tile.
     */
    public void settingAdapterSubStickerpojos(ArrayList<SubCategoryStickerPojo> subCategoryStickerPojos) {
        width = width / 3;
        this.subCategoryStickerPojos = subCategoryStickerPojos;

        RecyclerViewSubStickerAdpter adapter = new RecyclerViewSubStickerAdpter(this.subCategoryStickerPojos, mContext);
        adapter.notifyDataSetChanged();
        subcategoryrecyclerview.setAdapter(adapter);
    }

    /**
     * Binds sticker entries to square tiles. The first three positions are free, and the rest need
     * HomeActivity.purchase to equal 1 before they are used; otherwise a tap opens the purchase
     * screen.
     */
    public class RecyclerViewSubStickerAdpter extends RecyclerView.Adapter<RecyclerViewSubStickerAdpter.ListViewHolder> {

        private ArrayList<SubCategoryStickerPojo> horizontaltemplateList;
        Context context;

        public RecyclerViewSubStickerAdpter(ArrayList<SubCategoryStickerPojo> horizontaltemplateList, Context context) {
            this.horizontaltemplateList = horizontaltemplateList;
            this.context = context;

        }

        @Override
        public RecyclerViewSubStickerAdpter.ListViewHolder onCreateViewHolder(ViewGroup parent,
                                                                              int viewType) {

            View itemView = LayoutInflater.from(mContext).
                    inflate(R.layout.container_sub_sticker_overlay, parent, false);

            return new RecyclerViewSubStickerAdpter.ListViewHolder(itemView);

        }

        @Override
        public void onBindViewHolder(final RecyclerViewSubStickerAdpter.ListViewHolder holder,
                                     final int position) {

            // The premium badge is hidden on the first three tiles, and on every tile once
            // purchase equals 1.
            if (position < 3) {
                holder.ivPremium.setVisibility(View.GONE);
            } else {
                if(HomeActivity.purchase == 1) {
                    holder.ivPremium.setVisibility(View.GONE);
                }else {
                    holder.ivPremium.setVisibility(View.VISIBLE);
                }
            }
            // Makes each tile a width-by-width square centred in its cell, using the per-column
            // width set in settingAdapterSubStickerpojos.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            holder.mRlResize.setLayoutParams(params);
            SubCategoryStickerPojo subCategoryStickerPojo = horizontaltemplateList.get(position);

            // Loads a thumbnail for display. A tap loads the same URL again as a bitmap for the
            // callback.
            Picasso.get().load(subCategoryStickerPojo.getImage()).placeholder(R.drawable.progress).into(holder.imageView);
            holder.imageView.setOnClickListener(view -> {

                 // The position captured here is the one at bind time, and it decides whether an
                 // unpurchased tap is allowed.
                 if (HomeActivity.purchase == 1) {
                    Picasso.get().load(subCategoryStickerPojo.getImage()).into(new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            mOnStickerAdded.onStickerAdded(bitmap);
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {

                        }
                    });
                }else {
                    if (position < 3) {
                        Picasso.get().load(subCategoryStickerPojo.getImage()).into(new Target() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                mOnStickerAdded.onStickerAdded(bitmap);

                            }

                            @Override
                            public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {

                            }
                        });
                    }else {
                        // Locked stickers open the purchase screen instead of being added.
                        Intent intent = new Intent(context, PurchaseActivity.class);
                        startActivity(intent);
                    }
                }

            });
        }

        @Override
        public int getItemCount() {
            return horizontaltemplateList.size();
        }

        public class ListViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView,ivPremium;
            RelativeLayout mRlResize;

            /**
             * Looks up the thumbnail, the premium badge and the resizable container from
             * container_sub_sticker_overlay. These ids must exist in that layout.
             */
            public ListViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.thumbnail_view);
                mRlResize = itemView.findViewById(R.id.rl_resize);
                ivPremium = itemView.findViewById(R.id.iv_premium);
            }
        }
    }
}
