package com.telrania.pictiles.instacollage.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.android.volley.Request;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telrania.pictiles.R;
import com.telrania.pictiles.activities.CustomDialogClass;
import com.telrania.pictiles.activities.HomeActivity;
import com.telrania.pictiles.activities.PurchaseActivity;
import com.telrania.pictiles.application.MyApplication;
import com.telrania.pictiles.instacollage.model.BottomAdapter;
import com.telrania.pictiles.instacollage.presenters.OnStickerAdded;
import com.telrania.pictiles.pojos.StickerCategoryPojo;
import com.telrania.pictiles.pojos.SubCategoryStickerPojo;
import com.telrania.pictiles.utils.PictilesUtils;
import com.telrania.pictiles.viewModel.ItemOffsetDecoration;
import com.facebook.drawee.view.SimpleDraweeView;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.whatsmyproduct.faruckpuzzle.interfacesandclsses.PuzzleView;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The nested static adapters and fragment read the static cursor, mUrls, deviceWidth, puzzleView
 * and thisActivity directly. Those fields must be set before any of them binds a row or handles a
 * click.
 */
public class ProcessActivity extends FragmentActivity implements BottomAdapter.OnItemClickListenerBottom, OnStickerAdded, CustomDialogClass.OnBackViewClicks {
    private static Cursor cursor;
    private static Uri[] mUrls;
    private static int deviceWidth;
    private static PuzzleView puzzleView;
    private ArrayList<StickerCategoryPojo> stickerCategoryPojos;
    private static Context thisActivity;

    /**
     * Grid of gallery images. Tapping a row makes that image the puzzle background.
     */
    public static class GalleryAdapter2 extends RecyclerView.Adapter<GalleryAdapter2.MyViewHolder> {

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public SimpleDraweeView imageView;

            MyViewHolder(View view) {
                super(view);
                imageView =  view.findViewById(R.id.imageStickers);
            }
        }

        GalleryAdapter2() {
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_gallery_image, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {


            try {
                // A failed decode is swallowed, and the view keeps whatever image it already had.
                // A recycled holder can therefore still show another row's bitmap.
                Bitmap image2 = decodeURI2(mUrls[position].getPath());
                holder.imageView.setImageBitmap(image2);
            } catch (Exception e) {
            }

            try {
                // This try only covers attaching the listener. Exceptions thrown later, when the
                // click runs, are not caught here. The image is decoded again on every click
                // rather than reused from the bind above.
                holder.imageView.setOnClickListener(view -> {
                    Bitmap image2 = decodeURI2(mUrls[position].getPath());
                    puzzleView.setBackgroundResourcess(0);
                    puzzleView.setBackgroundBitmap(image2);
                });
            } catch (Exception e)
            {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            // The row count comes from the cursor, but binding indexes mUrls. mUrls must hold at
            // least cursor.getCount() entries, or binding throws ArrayIndexOutOfBoundsException,
            // which the empty catch above hides.
            return cursor.getCount();
        }
    }
    /**
     * Sticker panel. The top list shows categories, and the grid below shows the stickers of the
     * chosen category.
     */
    public static class PlaceholderFragment4 extends Fragment {
        ArrayList<StickerCategoryPojo> stickerCategoryPojos;
        private ArrayList<SubCategoryStickerPojo> substickerCategoryPojos;
        RecyclerView categoryrecyclerview, subcategoryrecyclerview;
        private int subId;


        private Context context;
        private Activity activity;

        /**
         * A fragment created through this constructor has null context and activity. Every later
         * Toast, network check and adapter then gets null.
         */
        public PlaceholderFragment4() {

        }
        /**
         * context and activity are used for toasts, the network check, the grid layout manager and
         * the adapters. Only this constructor sets them.
         */
        public PlaceholderFragment4(Context context, Activity activity) {
            this.context = context;
            this.activity = activity;
        }

        @Override
        public View onCreateView(LayoutInflater layoutInflater, final ViewGroup containerr, Bundle bundle) {
            View rootView=layoutInflater.inflate(R.layout.container_sticker_overlays, containerr, false);

            categoryrecyclerview=(RecyclerView)rootView.findViewById(R.id.categoryrecyclerview);
            subcategoryrecyclerview=(RecyclerView)rootView.findViewById(R.id.subcategoryrecyclerview);

            final GridLayoutManager layoutManager = new GridLayoutManager(activity, 1);
            categoryrecyclerview.setLayoutManager(layoutManager);
            categoryrecyclerview.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(10), true));
            categoryrecyclerview.setItemAnimator(new DefaultItemAnimator());

            // The catch below only sees exceptions thrown while the query is being built and
            // started. Query and network failures arrive later in the callback as a non-null e,
            // and nothing is shown for them.
            try {
                ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
                query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
                query.whereEqualTo("refCode", 707);
                query.getFirstInBackground((parseObject, e) -> {
                    if (e == null) {
                        try {
                            System.out.println("XML FILE:" + parseObject.get("jsonFile"));
                            System.out.println("changeTag:" + parseObject.get("jsonChangeTag"));
                            // This stays empty when jsonFile is absent or is not a ParseFile. The
                            // toast is shown, and the code below still runs with the empty string.
                            String PARSEOBJECTURLLL = "";
                            try {
                                PARSEOBJECTURLLL = ((ParseFile) parseObject.get("jsonFile")).getUrl();
                            } catch (Exception e2) {
                                Toast.makeText(activity, "No File Avail", Toast.LENGTH_SHORT).show();
                            }

                            System.out.println("PARSEOBJECTURLLL"+ PARSEOBJECTURLLL);

                            // The category JSON is only requested when a network is available.
                            // Otherwise the category list simply stays empty.
                            if (PictilesUtils.isNetworkAvailable(activity)) {
                                String url = PARSEOBJECTURLLL;
                                JsonObjectRequest movieReq = new JsonObjectRequest(Request.Method.GET,url, null,
                                        response -> {
                                            Log.d("TAG", response.toString());
                                            try {
                                                // The returned imageUrl prefix is joined to each
                                                // category's image name with no separator added. The
                                                // prefix must already end with whatever separator
                                                // the names need.
                                                String ICONURLLLL = PictilesUtils.ChangeParseUrl(response.getString("imageUrl"));
                                                String APPURLLLL = response.getString("categories");
                                                System.out.println("ICONURLLLL"+ ICONURLLLL);
                                                System.out.println("APPURLLLL"+ APPURLLLL);
                                                stickerCategoryPojos = new ArrayList<>();
                                                JSONArray adsArray = response.getJSONArray("categories");
                                                StickerCategoryPojo stickerCategoryPojo;
                                                for (int m = 0; m < adsArray.length(); m++) {
                                                    stickerCategoryPojo = new StickerCategoryPojo();
                                                    JSONObject jsonObject = adsArray.getJSONObject(m);
                                                    int jsonVersionAdapterInt;
                                                    // A category without "version" counts as version 0.
                                                    // A "version" that is not a decimal integer throws
                                                    // NumberFormatException, which the JSONException
                                                    // catch below does not handle.
                                                    if (jsonObject.has("version")) {
                                                        String jsonVersionAdapterString = jsonObject.getString("version");
                                                        jsonVersionAdapterInt = Integer.parseInt(jsonVersionAdapterString);
                                                    } else {
                                                        jsonVersionAdapterInt = 0;
                                                    }
                                                    // Categories newer than the app supports are
                                                    // skipped. With getCategoryVersion() at 3, an entry
                                                    // with "version":"4" is dropped and one with "3" is
                                                    // kept.
                                                    if (jsonVersionAdapterInt <= MyApplication.getCategoryVersion()) {
                                                        if (jsonObject.has("name"))
                                                            stickerCategoryPojo.setName(jsonObject.getString("name"));
                                                        if (jsonObject.has("version"))
                                                            stickerCategoryPojo.setVersion(jsonObject.getString("version"));
                                                        if (jsonObject.has("image"))
                                                            stickerCategoryPojo.setImage(ICONURLLLL + jsonObject.getString("image"));

                                                        if (jsonObject.has("packageId"))
                                                            stickerCategoryPojo.setPackageId(jsonObject.getString("packageId"));

                                                        if (jsonObject.has("id"))
                                                            stickerCategoryPojo.setId(jsonObject.getString("id"));
                                                        stickerCategoryPojos.add(stickerCategoryPojo);
                                                        System.out.println("LISTTTTAPPSETTING"+ stickerCategoryPojos);

                                                    }
                                                }

                                                // The adapter is only installed when at least one
                                                // category passed the version filter. An empty
                                                // result leaves the list as it was.
                                                if (stickerCategoryPojos.size() != 0) {
                                                    RecyclerViewStickerAdpter recyclerViewAdapter = new RecyclerViewStickerAdpter(stickerCategoryPojos, context);
                                                    recyclerViewAdapter.notifyDataSetChanged();
                                                    categoryrecyclerview.setAdapter(recyclerViewAdapter);
                                                }

                                            } catch (JSONException e1) {
                                                e1.printStackTrace();
                                                Toast.makeText(context,
                                                        "Error: " + e1.getMessage(),
                                                        Toast.LENGTH_LONG).show();
                                            }
                                        }, error -> {
                                    VolleyLog.d("TAG", "Error: " + error.getMessage());
                                    Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                                );

                                MyApplication.getInstance().addToRequestQueue(movieReq);


                            }
                        } catch (IllegalStateException illegalState) {
                            Toast.makeText(context, "No File Avail", Toast.LENGTH_SHORT).show();


                        }
                    }
                });

            } catch (Exception ex) {
                Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();

            }
            return rootView;
        }

        /**
         * Converts dp to whole pixels for the current display density. For example, 10 dp is 20 px
         * at density 2.0 and 15 px at density 1.5.
         */
        public int dpToPx(int dp) {
            Resources r = getResources();
            return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
        }


        /**
         * Sets up the sticker grid with three columns, then fetches the stickers for the category
         * whose refCode is subId1. Every call installs a fresh layout manager and adds a
         * decoration.
         */
        public void LoadSubStickerForButtonClick(int subId1) {
            final GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            subcategoryrecyclerview.setLayoutManager(layoutManager);
            ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(context, R.dimen.item_offset);
            subcategoryrecyclerview.addItemDecoration(itemDecoration);
            subcategoryrecyclerview.setItemAnimator(new DefaultItemAnimator());
            subcategoryrecyclerview.setHasFixedSize(true);
            subcategoryrecyclerview.setItemViewCacheSize(20);
            subcategoryrecyclerview.setDrawingCacheEnabled(true);
            subcategoryrecyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

            loadSubStickers(subId1);
        }


        /**
         * This is the same lookup as the category query, but keyed by the category's refCode. The
         * JSON request is only made when a network is available.
         */
        public void loadSubStickers(int subId) {
            try {
                ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
                query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
                query.whereEqualTo("refCode", subId);
                query.getFirstInBackground((parseObject, e) -> {
                    if (e == null) {
                        try {
                            System.out.println("XML FILE:" + parseObject.get("jsonFile"));
                            System.out.println("changeTag:" + parseObject.get("jsonChangeTag"));
                            String PARSEOBJECTURLLL = "";
                            try {
                                PARSEOBJECTURLLL = ((ParseFile) parseObject.get("jsonFile")).getUrl();
                            } catch (Exception e2) {
                                Toast.makeText(context, "No File Avail", Toast.LENGTH_SHORT).show();
                            }

                            System.out.println("PARSEOBJECTURLLL"+PARSEOBJECTURLLL);

                            if (PictilesUtils.isNetworkAvailable(context)) {

                                String url = PARSEOBJECTURLLL;
                                makeJsonObjectRequestSubSticker(url);

                            }
                        } catch (IllegalStateException illegalState) {
                            Toast.makeText(context, "No File Avail", Toast.LENGTH_SHORT).show();


                        }
                    }
                });

            } catch (Exception ex) {
                Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }

        }

        /**
         * Parses the "patterns" array into sticker entries. A JSONException is only printed, so
         * the user sees no message.
         */
        private void makeJsonObjectRequestSubSticker(String url1) {
            JsonObjectRequest movieReq = new JsonObjectRequest(Request.Method.GET,
                    url1, null,
                    response -> {
                        Log.d("TAG", response.toString());
                        try {
                            String ICONURLLLL = PictilesUtils.ChangeParseUrl(response.getString("imageUrl"));
                            String APPURLLLL = response.getString("patterns");
                            System.out.println("ICONURLLLL"+ ICONURLLLL);
                            System.out.println("APPURLLLL"+ APPURLLLL);
                            substickerCategoryPojos = new ArrayList<>();
                            JSONArray adsArray = response.getJSONArray("patterns");

                            SubCategoryStickerPojo subCategoryStickerPojo;
                            for (int m = 0; m < adsArray.length(); m++) {
                                subCategoryStickerPojo = new SubCategoryStickerPojo();
                                JSONObject jsonObject = adsArray.getJSONObject(m);
                                // A missing "version" counts as 0. getInt also accepts a numeric
                                // string here, which differs from the category path's parseInt.
                                int jsonVersionAdapterInt = 0;
                                if (jsonObject.has("version")) {
                                    jsonVersionAdapterInt = jsonObject.getInt("version");
                                }

                                // Stickers newer than getStickerFrameVersion() are skipped.
                                // Because of this, positions in the adapter count only the
                                // stickers that were kept.
                                if (jsonVersionAdapterInt <= MyApplication.getStickerFrameVersion()) {
                                    if (jsonObject.has("name"))
                                        subCategoryStickerPojo.setName(jsonObject.getString("name"));
                                    if (jsonObject.has("changeTag"))
                                        subCategoryStickerPojo.setChangeTag(jsonObject.getString("changeTag"));
                                    if (jsonObject.has("version"))
                                        subCategoryStickerPojo.setVersion(jsonObject.getInt("version"));
                                    if (jsonObject.has("image"))
                                        subCategoryStickerPojo.setImage(ICONURLLLL + jsonObject.getString("image"));
                                    if (jsonObject.has("productId"))
                                        subCategoryStickerPojo.setProductId(jsonObject.getString("productId"));

                                    substickerCategoryPojos.add(subCategoryStickerPojo);
                                    System.out.println("LISTTTTAPPSETTING"+ substickerCategoryPojos);

                                }
                            }

                            settingAdapterSubStickerpojos(substickerCategoryPojos);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }, error -> VolleyLog.d("TAG", "Error: " + error.getMessage())
            );

            // Adding request to request queue
            MyApplication.getInstance().addToRequestQueue(movieReq);
        }

        /**
         * Integer division happens before the subtraction. With deviceWidth 1080, the cell size is
         * 1080 / 3 - 50 = 310 px, and this value is used for both width and height.
         */
        public void settingAdapterSubStickerpojos(ArrayList<SubCategoryStickerPojo> substickerCategoryPojos) {

            int mDisplayWidth = deviceWidth / 3 - 50;
            RecyclerViewSubStickerAdpter recyclerViewAdapter = new RecyclerViewSubStickerAdpter(substickerCategoryPojos, mDisplayWidth, context);
            this.substickerCategoryPojos = substickerCategoryPojos;
            recyclerViewAdapter.notifyDataSetChanged();
            subcategoryrecyclerview.setAdapter(recyclerViewAdapter);
        }

        /**
         * Tiles the bitmap on both axes, so a small pattern fills the whole background it is set
         * on.
         */
        public BitmapDrawable getShaderBitmap(Bitmap bmpPastImg) {
            BitmapDrawable drawable = new BitmapDrawable(bmpPastImg);
            drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            return drawable;
        }

        /**
         * Category list with a single tinted selection. selectedindex is -1 while nothing has been
         * tapped.
         */
        public class RecyclerViewStickerAdpter extends RecyclerView.Adapter<RecyclerViewStickerAdpter.ListViewHolder> {
            private ArrayList<StickerCategoryPojo> horizontaltemplateList;
            Context context;
            public int selectedindex = -1;
            public ImageView selectedHolder = null;
            int selected_position = 0;

            public RecyclerViewStickerAdpter(ArrayList<StickerCategoryPojo> horizontaltemplateList, Context context) {
                this.horizontaltemplateList = horizontaltemplateList;
                this.context = context;

            }


            @NonNull
            @Override
            public RecyclerViewStickerAdpter.ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.container_sticker_overlay, parent, false);

                return new ListViewHolder(view);
            }

            @Override
            public void onBindViewHolder(final ListViewHolder holder, final int position) {

                // Keep the selection tint on the selected category only
                holder.imageView.setTag(holder.getAdapterPosition());
                if (holder.getAdapterPosition() == selectedindex) {
                    // tint the selected item

                    holder.imageView.setColorFilter(getResources().getColor(R.color.uniformcolor), PorterDuff.Mode.MULTIPLY);
                } else {
                    // clear the tint
                    holder.imageView.setColorFilter(0);
                }

                final StickerCategoryPojo basicResponse = horizontaltemplateList.get(position);
                Picasso.get()
                        .load(basicResponse.getImage())
                        .placeholder(R.drawable.progress)
                        .into(holder.imageView);

                StickerCategoryPojo basicResponse12;
                // Binding row 0 loads that category's stickers automatically, and this happens
                // again whenever row 0 is rebound, for example after scrolling back. Category ids
                // must be decimal integer strings, because Integer.parseInt throws on anything
                // else, including null.
                if (position == 0) {
                    basicResponse12 = horizontaltemplateList.get(0);
                    subId = Integer.parseInt(basicResponse12.getId());
                    LoadSubStickerForButtonClick(subId);

                }





                holder.imageView.setOnClickListener(view -> {
                    // Views are recycled. The old view is only cleared if its tag still points at
                    // the selected position. A view that has since been rebound to another row was
                    // already cleared in onBindViewHolder.
                    if (selectedHolder != null && (int) selectedHolder.getTag() == selectedindex) {
                        // clear the tint of the previously selected item
                        selectedHolder.setColorFilter(0);
                    }



                    // The tag holds the adapter position set at bind time, so the selection
                    // follows the position rather than the view.
                    selectedindex = (int) holder.imageView.getTag();
                    selectedHolder = (ImageView) view;

                    holder.imageView.setColorFilter(getResources().getColor(R.color.uniformcolor), PorterDuff.Mode.MULTIPLY);
                    LoadSubStickerForButtonClick(Integer.parseInt(basicResponse.getId()));

                });
            }

            @Override
            public int getItemCount() {
                return horizontaltemplateList.size();
            }

            public class ListViewHolder extends RecyclerView.ViewHolder {
                ImageView imageView;


                public ListViewHolder(View itemView) {
                    super(itemView);

                    imageView = itemView.findViewById(R.id.thumbnail_view);
                }
            }
        }



        /**
         * Sticker grid. The first three positions are free, and the rest need
         * HomeActivity.purchase == 1.
         */
        public class RecyclerViewSubStickerAdpter extends RecyclerView.Adapter<RecyclerViewSubStickerAdpter.ListViewHolder> {
            int mdisplaywidth;
            private ArrayList<SubCategoryStickerPojo> horizontaltemplateList;
            Context context;

            public RecyclerViewSubStickerAdpter(ArrayList<SubCategoryStickerPojo> horizontaltemplateList, int mdisplaywidth, Context context) {
                this.horizontaltemplateList = horizontaltemplateList;
                this.context = context;
                this.mdisplaywidth = mdisplaywidth;

            }


            @NonNull
            @Override
            public RecyclerViewSubStickerAdpter.ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.container_sub_sticker_overlay, parent, false);

                return new ListViewHolder(view);
            }

            @Override
            public void onBindViewHolder(final ListViewHolder holder, final int position) {
                // The premium badge is hidden on the three free positions, and on every position
                // once purchased.
                if (position < 3)
                {
                    holder.ivPremium.setVisibility(View.GONE);
                }
                else
                {
                    if (HomeActivity.purchase==1)
                    {
                        holder.ivPremium.setVisibility(View.GONE);
                    }
                    else
                    {
                        holder.ivPremium.setVisibility(View.VISIBLE);
                    }
                }

                RelativeLayout.LayoutParams mParamsResize = new RelativeLayout.LayoutParams(mdisplaywidth, mdisplaywidth);
                // -1 is RelativeLayout.TRUE, which keeps each resized cell centered in its row.
                mParamsResize.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                holder.mRlResize.setLayoutParams(mParamsResize);

                final SubCategoryStickerPojo basicResponse = horizontaltemplateList.get(position);
                Picasso.get()
                        .load(basicResponse.getImage())
                        .placeholder(R.drawable.progress)
                        .into(holder.imageView);


                holder.imageView.setOnClickListener(view ->
                {
                    // When purchased, any sticker becomes the tiled puzzle background. The bitmap
                    // and resource backgrounds are reset before the drawable is set, the same as
                    // in the free path below.
                    if (HomeActivity.purchase == 1)
                    {
                        Picasso.get()
                                .load(basicResponse.getImage())
                                .into(new Target() {
                                          @Override
                                          public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                              Canvas canvas = new Canvas(bitmap);
                                              Paint paint = new Paint();
                                              paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                                              canvas.drawBitmap(bitmap, mdisplaywidth, mdisplaywidth, paint);
                                              puzzleView.setBackgroundResourcess(0);
                                              puzzleView.setBackgroundBitmap(null);
                                              puzzleView.setBackgroundDrawbles(getShaderBitmap(bitmap));
                                          }

                                          @Override
                                          public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                          }

                                          @Override
                                          public void onPrepareLoad(Drawable placeHolderDrawable) {
                                          }
                                      }
                                );
                    }
                    else
                    {
                        // This free-sticker check must match the badge rule in onBindViewHolder
                        // (position < 3). Otherwise a row could show no badge yet still open the
                        // purchase screen, or show a badge yet apply for free.
                        if (position < 3)
                        {
                            Picasso.get()
                                    .load(basicResponse.getImage())
                                    .into(new Target() {
                                          @Override
                                          public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                              puzzleView.setBackgroundResourcess(0);
                                              puzzleView.setBackgroundBitmap(null);
                                              puzzleView.setBackgroundDrawbles(getShaderBitmap(bitmap));
                                          }

                                          @Override
                                          public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                          }

                                          @Override
                                          public void onPrepareLoad(Drawable placeHolderDrawable) {
                                          }
                                      }
                                    );
                        } else {
                            // Locked stickers open the purchase screen instead of changing the
                            // background.
                            Intent homeintent = new Intent(thisActivity, PurchaseActivity.class);
                            startActivity(homeintent);
                        }



                    }


                });


            }

            @Override
            public int getItemCount() {
                return horizontaltemplateList.size();
            }

            public class ListViewHolder extends RecyclerView.ViewHolder {
                ImageView imageView;
                RelativeLayout mRlResize;
                ImageView ivPremium;


                public ListViewHolder(View itemView) {
                    super(itemView);
                    imageView = itemView.findViewById(R.id.thumbnail_view);
                    mRlResize = itemView.findViewById(R.id.rl_resize);
                    ivPremium = itemView.findViewById(R.id.iv_premium);
                }
            }
        }
    }

}
