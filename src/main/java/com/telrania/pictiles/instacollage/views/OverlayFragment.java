/*
 * Shows a three-column grid of overlay thumbnails for one reference code and passes the bitmap of
 * a tapped overlay to the OnStickerAdded callback. onCreateView reads refCode from the arguments
 * and sets up the grid. loadSubOverlays then asks Parse for the "AppXML" row with that refCode,
 * takes its jsonFile URL and, when the network is up, fetches that JSON with Volley. The overlays
 * array is filtered by version into SubCategoryOverlaypojo items, and the adapter is built on the
 * UI thread with cells one third of the screen width. From position 3 on, items show a premium
 * badge and open PurchaseActivity on tap unless HomeActivity.purchase is 1.
 */
package com.telrania.pictiles.instacollage.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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

import androidx.annotation.NonNull;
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
import com.telrania.pictiles.pojos.SubCategoryOverlaypojo;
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

public class OverlayFragment extends Fragment {
    /**
     * Receives the decoded bitmap of a tapped overlay; the adapter's click handlers are its only
     * callers here.
     */
    private final OnStickerAdded mOnStickerAdded;

    /**
     * Read from the "refCode" argument in onCreateView; it selects which AppXML row, and so which
     * overlay set, is shown.
     */
    int refCode;
    /**
     * URL of the overlay JSON file; it stays null, or keeps an earlier value, when the jsonFile
     * field cannot be read as a ParseFile.
     */
    private String urlJsonObj;
    private ArrayList<SubCategoryOverlaypojo> suboverlayCategoryPojos;
    /**
     * Holds the screen width in pixels after onCreateView, then one third of it once
     * settingAdapterSubOverlaypojos divides it in place.
     */
    int width;
    RecyclerView subcategoryrecyclerview;
    View view;

    Context mContext;

    /**
     * Stores the context and callback in fields; addfrag wraps this constructor and also supplies
     * the refCode argument that onCreateView requires.
     */
    public OverlayFragment(Context context, OnStickerAdded onStickerAdded) {
        this.mContext = context;
        mOnStickerAdded = onStickerAdded;

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_dynamic, container, false);
        // getArguments() must be non-null here, which holds when the fragment comes from addfrag;
        // a missing key yields 0.
        refCode = getArguments().getInt("refCode", 0);
        subcategoryrecyclerview = view.findViewById(R.id.subcategoryrecyclerview);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        subcategoryrecyclerview.setLayoutManager(gridLayoutManager);
        // dpToPx(0) is 0, so every offset the decoration computes is 0, for example left = 0 -
        // column * 0 / 3 = 0, and the cells touch.
        subcategoryrecyclerview.addItemDecoration(new GridSpacingItemDecoration(3, dpToPx(0), true));

        subcategoryrecyclerview.setItemAnimator(new DefaultItemAnimator());
        subcategoryrecyclerview.setHasFixedSize(true);
        subcategoryrecyclerview.setItemViewCacheSize(20);
        subcategoryrecyclerview.setDrawingCacheEnabled(true);
        subcategoryrecyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);


        // Starts the asynchronous load; the grid stays empty until the Volley response reaches
        // settingAdapterSubOverlaypojos.
        loadSubOverlays(refCode);

        DisplayMetrics metrics = new DisplayMetrics();

        // Throws if the fragment has no host activity at this point.
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        width = metrics.widthPixels;

        return view;
    }

    /**
     * Factory that puts refCode into the arguments bundle so onCreateView can read it back.
     */
    public static OverlayFragment addfrag(Context context, int refCode, OnStickerAdded onStickerAdded) {
        OverlayFragment fragment = new OverlayFragment(context, onStickerAdded);
        Bundle args = new Bundle();
        args.putInt("refCode", refCode);
        fragment.setArguments(args);
        return fragment;
    }

    public void loadSubOverlays(final int refCode) {
        try {

            final ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
            // Fetches only the two columns used below, not the whole row.
            query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
            query.whereEqualTo("refCode", refCode);
            // The callback gets a non-null e when no row matches refCode or the query fails, and
            // in that case nothing is shown or reported.
            query.getFirstInBackground((singleParseObject, e) -> {
                if (e == null) {
                    try {
                        System.out.println("XML FILE:" + singleParseObject.get("jsonFile"));
                        System.out.println("changeTag:" + singleParseObject.get("jsonChangeTag"));
                        try {
                            ParseFile fileObject = (ParseFile) singleParseObject.get("jsonFile");
                            // A non-ParseFile value makes the cast throw and a null value makes
                            // getUrl throw; both are caught below and only raise a toast.
                            urlJsonObj = fileObject.getUrl();
                        } catch (Exception e1) {
                            Toast.makeText(mContext, "No File Avail", Toast.LENGTH_SHORT).show();
                        }
                        System.out.println("PARSEOBJECTURLLL" + urlJsonObj);
                        // Without a network connection no request is made and the grid stays
                        // empty.
                        if (PictilesUtils.isNetworkAvailable(mContext)) {
                            makeJsonObjectRequestSubOverlay(urlJsonObj);
                        }
                    } catch (IllegalStateException e1) {
                        Toast.makeText(mContext, "No File Avail", Toast.LENGTH_SHORT).show();
                    }

                }

            });
        } catch (Exception e) {
            // Covers only exceptions thrown while building or starting the query, not failures
            // reported later to the callback.
            Toast.makeText(mContext, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * GETs the overlay JSON, which needs a string "imageUrl" prefix and an "overlays" array; a
     * missing key throws JSONException and skips the rest.
     */
    private void makeJsonObjectRequestSubOverlay(final String url) {

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                url, null,
                response -> {
                    Log.d("TAG", response.toString());
                    String imageUrl = null;
                    String overlays = null;

                    try {

                        // The prefix is rewritten through ChangeParseUrl and later joined with
                        // each overlay's "image" name to form its full URL.
                        imageUrl = PictilesUtils.ChangeParseUrl(response.getString("imageUrl"));
                        overlays = response.getString("overlays");
                        System.out.println("ICONURLLLL" + imageUrl);
                        System.out.println("APPURLLLL" + overlays);

                        // A fresh list replaces any earlier one, so a repeated response does not
                        // append duplicates.
                        suboverlayCategoryPojos = new ArrayList<>();

                        JSONArray jsonArray = response.getJSONArray("overlays");
                        JSONObject jsonObject;

                        for (int i = 0; i < jsonArray.length(); i++) {

                            SubCategoryOverlaypojo overlay = new SubCategoryOverlaypojo();
                            jsonObject = jsonArray.getJSONObject(i);
                            // An entry without "version" counts as 0, so it passes the filter
                            // whenever the app's overlay version is 0 or more.
                            int version = 0;
                            if (jsonObject.has("version")) {
                                version = jsonObject.getInt("version");
                            }
                            // Entries newer than the app supports are dropped; with an app version
                            // of 2, an entry of version 3 is skipped and one of version 2 is kept.
                            if (version <= MyApplication.getOverlayFrameVersion()) {

                                if (jsonObject.has("name")) {
                                    overlay.setName(jsonObject.getString("name"));
                                }
                                if (jsonObject.has("changeTag")) {
                                    overlay.setChangeTag(jsonObject.getString("changeTag"));
                                }
                                if (jsonObject.has("version")) {
                                    overlay.setVersion(jsonObject.getInt("version"));
                                }
                                if (jsonObject.has("image")) {
                                    // Plain string concatenation, so the prefix must end with
                                    // whatever separator the name needs.
                                    overlay.setImage(imageUrl + jsonObject.getString("image"));
                                }
                                if (jsonObject.has("productId")) {
                                    overlay.setProductId(jsonObject.getString("productId"));
                                }
                                suboverlayCategoryPojos.add(overlay);
                                System.out.println("LISTTTTAPPSETTING" + suboverlayCategoryPojos);
                            }
                        }

                        try {
                            // requireNonNull throws once the fragment is detached; the catch below
                            // then drops the result instead of touching the views.
                            Objects.requireNonNull(getActivity()).runOnUiThread(() -> settingAdapterSubOverlaypojos(suboverlayCategoryPojos));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> VolleyLog.d("TAG", "Error: " + error.getMessage()));

        // The application-wide queue runs the request; the response lambda runs after this method
        // returns.
        MyApplication.getInstance().addToRequestQueue(jsonObjReq);
    }

    public void settingAdapterSubOverlaypojos(ArrayList<SubCategoryOverlaypojo> dataSubOverlay) {
        // Divides the shared width in place, so it equals one third of the screen width only after
        // a single call; a 1080 px screen gives 360 px cells.
        width = width / 3;
        this.suboverlayCategoryPojos = dataSubOverlay;
        RecyclerViewSubOverlayAdpter mRecyclerViewSubOverlayAdpter = new RecyclerViewSubOverlayAdpter(suboverlayCategoryPojos, mContext);
        mRecyclerViewSubOverlayAdpter.notifyDataSetChanged();
        subcategoryrecyclerview.setAdapter(mRecyclerViewSubOverlayAdpter);

    }

    /**
     * Binds overlays to square cells, shows the premium badge by position and purchase state, and
     * routes taps either to the sticker callback or to the purchase screen.
     */
    public class RecyclerViewSubOverlayAdpter extends RecyclerView.Adapter<RecyclerViewSubOverlayAdpter.ListViewHolder> {

        private ArrayList<SubCategoryOverlaypojo> horizontaltemplateList;

        Context context;

        public RecyclerViewSubOverlayAdpter(ArrayList<SubCategoryOverlaypojo> horizontaltemplateList, Context context) {
            this.horizontaltemplateList = horizontaltemplateList;
            this.context = context;
        }

        @Override
        public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.container_sub_sticker_overlay, parent, false);
            return new ListViewHolder(rootView);

        }

        @Override
        public void onBindViewHolder(ListViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // the first three overlays are free
            if (position < 3) {
                holder.ivPremium.setVisibility(View.GONE);
            } else {
                // A purchase value of 1 unlocks every position; any other value leaves positions 3
                // and up locked.
                if (HomeActivity.purchase == 1) {
                    holder.ivPremium.setVisibility(View.GONE);

                } else {
                    holder.ivPremium.setVisibility(View.VISIBLE);

                }
            }

            // Square cell of the precomputed third-width, centred in its parent, so three cells
            // fill one row.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            holder.mRlResize.setLayoutParams(params);
            SubCategoryOverlaypojo pojoSubOverLay = horizontaltemplateList.get(position);

            Picasso.get()
                    .load(pojoSubOverLay.getImage())
                    .placeholder(R.drawable.progress)
                    .into(holder.imageView);
            // On tap, the rule that hides the badge decides the action: purchased users and
            // positions 0 to 2 get the bitmap, others go to PurchaseActivity.
            holder.imageView.setOnClickListener(v -> {
                if (HomeActivity.purchase == 1) {
                    // Loads the full image into a Target rather than the ImageView, so the decoded
                    // bitmap can be passed straight to the callback.
                    Picasso.get()
                            .load(pojoSubOverLay.getImage())
                            .into(new Target() {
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

                } else {
                    if (position < 3) {
                        Picasso.get()
                                .load(pojoSubOverLay.getImage())
                                .into(new Target() {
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

                    } else {
                        // Uses the fragment's startActivity with the adapter's stored context; the
                        // overlay is not added.
                        Intent i = new Intent(context, PurchaseActivity.class);
                        startActivity(i);
                    }
                }

            });

        }

        @Override
        public int getItemCount() {
            return horizontaltemplateList.size();
        }

        /**
         * Caches the thumbnail, premium badge and sizing container views looked up in
         * container_sub_sticker_overlay.
         */
        public class ListViewHolder extends RecyclerView.ViewHolder {

            ImageView imageView, ivPremium;
            RelativeLayout mRlResize;

            public ListViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.thumbnail_view);
                mRlResize = itemView.findViewById(R.id.rl_resize);
                ivPremium = itemView.findViewById(R.id.iv_premium);

            }
        }
    }

    /**
     * Splits spacing among the columns so every cell gets the same total inset; only the
     * includeEdge form with zero spacing is used here.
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
            // A view whose adapter position is unknown gives -1, and Java's % then yields column
            // -1.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With spacing 30 and three columns: column 0 gets left 30 and right 10, column 1
                // gets 20 and 20, column 2 gets 10 and 30, so every gap adds up to 30.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing; every row gets bottom spacing, so all
                // vertical gaps equal spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, spacing 30 gives column 0 left 0 right 20, column 1 left 10 right
                // 10, column 2 left 20 right 0, with no outer margins.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Converts dp to whole pixels using the screen density, for example 8 dp at density 2.0 gives
     * 16 px; getResources needs an attached fragment.
     */
    public int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

}
