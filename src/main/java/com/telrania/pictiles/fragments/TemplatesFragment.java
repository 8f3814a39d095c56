/*
 * Shows the templates of one reference code as a two-column grid of thumbnails, and loads more
 * pages as the user scrolls. onCreateView reads refCode and the template's pixel size from the
 * arguments that addfrag builds. It scales that size to fit half the screen width, then calls
 * LoadMasterTemplateThumb, which finds the matching AppXML record on Parse and passes the URL of
 * its jsonFile to makeJsonObjectRequestThumb. That Volley request parses the first page, stores
 * the next page link in nextpage, and installs the adapter and an endless scroll listener through
 * settingAdapterCategoryThumb. Later pages come from makeJsonObjectRequestThumbMore and are
 * appended to the adapter's list; tapping a thumbnail reports its frame JSON URL and the scaled
 * size to the OnTemplateClicked callback.
 */
package com.telrania.pictiles.fragments;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telrania.pictiles.R;
import com.telrania.pictiles.activities.HomeActivity;
import com.telrania.pictiles.application.MyApplication;
import com.telrania.pictiles.pojos.TemplatethumbPojoNew;
import com.telrania.pictiles.presenter.OnTemplateClicked;
import com.telrania.pictiles.utils.PictilesUtils;
import com.telrania.pictiles.utilsClasses.WrapContentDraweeView;
import com.telrania.pictiles.viewModel.ItemOffsetDecoration;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import in.pixelforce.unsplash.utils.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplatesFragment extends Fragment {
    View view;
    RecyclerView subcategoryrecyclerview;
    /**
     * Always a two-span GridLayoutManager; the endless scroll listener is built on this same
     * manager, so it must stay the one set on the recycler view.
     */
    LinearLayoutManager mLayoutManager;
    private Context mContext;
    /**
     * Receives thumbnail taps; set by the constructor or, for a fragment the system recreated,
     * taken from the host activity in onAttach.
     */
    private OnTemplateClicked mOnTemplateClicked;
    /**
     * Holds the templates of the page parsed last. After the first page it is the same list object
     * the adapter shows; each later page replaces it with a new list, which the adapter then
     * appends to its own.
     */
    private ArrayList<TemplatethumbPojoNew> TemplatethumbPojoNews;
    /**
     * URL of the Parse file that holds the first page of template JSON.
     */
    private String urlJsonObj;
    /**
     * Absolute URL of the next page: the response's imageUrl after ChangeParseUrl, followed by its
     * nextPage value. It is null when the latest page had no nextPage, and then scrolling to the
     * end only shows a message.
     */
    public String nextpage;
    /**
     * Reference code from the arguments; it selects the AppXML record and is passed back with
     * every click.
     */
    int refCode;
    /**
     * Half the screen width in pixels, the width allowed for one of the two grid columns.
     */
    private int displaywidth;

    // sub category layout params
    private int tmplatethumbwidth;
    /**
     * Starts, like tmplatethumbwidth, as the template size from the arguments. onCreateView
     * overwrites both with the scaled size that every cell's image box uses and every click
     * reports.
     */
    private int tmplatethumbheight;
    /**
     * Factors from the template size to the cell size; each branch below makes them equal, so the
     * thumbnail keeps its aspect ratio.
     */
    private float scaleX = 0.0f;
    private float scaleY = 0.0f;

    /**
     * Reached through addfrag, which also supplies the arguments that onCreateView reads; a null
     * callback here is filled in by onAttach.
     */
    public TemplatesFragment(Context mContext, OnTemplateClicked onTemplateClicked) {
        super();
        this.mContext = mContext;
        this.mOnTemplateClicked = onTemplateClicked;
    }

    /**
     * Used when the system recreates the fragment; onAttach then sets the context and callback.
     */
    public TemplatesFragment() {
        this(null, null);
    }

    /**
     * A fragment the system recreated takes the context and click callback from the hosting
     * activity, which is what addfrag is given too.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A callback that was already passed in is kept. Only a missing one is taken from the
        // context, so the host activity must implement OnTemplateClicked or the cast throws
        // ClassCastException.
        if (mOnTemplateClicked == null) {
            mContext = context;
            mOnTemplateClicked = (OnTemplateClicked) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_template, container, false);
        DisplayMetrics metrics = new DisplayMetrics();
        // Metrics of the default display, so the width is that of the whole screen in pixels, not
        // of the fragment's container.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        displaywidth = metrics.widthPixels;
        // Halved to match the two spans of the grid manager below.
        displaywidth = displaywidth / 2;
        mLayoutManager = new GridLayoutManager(mContext, 2);

        Bundle b = getArguments();
        // The arguments come from addfrag; a missing key reads as 0.
        refCode = b.getInt("refCode", 0);
        tmplatethumbwidth = b.getInt("width", 0);
        tmplatethumbheight = b.getInt("height", 0);

        subcategoryrecyclerview = view.findViewById(R.id.subcategoryrecyclerview);
        subcategoryrecyclerview.setLayoutManager(mLayoutManager);
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(mContext, R.dimen.item_offset);
        subcategoryrecyclerview.addItemDecoration(itemDecoration);
        subcategoryrecyclerview.setItemAnimator(new DefaultItemAnimator());
        subcategoryrecyclerview.setHasFixedSize(true);
        subcategoryrecyclerview.setItemViewCacheSize(20);
        subcategoryrecyclerview.setDrawingCacheEnabled(true);
        subcategoryrecyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // The longer side is mapped to displaywidth and the other side follows by the same factor.
        // On a 1080-pixel screen displaywidth is 540: a 300 by 600 vertical template gets scaleY =
        // 540/600 = 0.9 and scaleX = (0.5 * 540) / 300 = 0.9, giving a 270 by 540 cell. A 600 by
        // 300 template gives 540 by 270, and a 300 by 300 one gives 540 by 540.
        if (tmplatethumbwidth == tmplatethumbheight) {
            // 1:1 JSON
            scaleX = (float) displaywidth / (float) tmplatethumbwidth;
            scaleY = (float) displaywidth / (float) tmplatethumbheight;
        } else if (tmplatethumbwidth < tmplatethumbheight) {
            // VERTICAL FRAME
            scaleY = (float) displaywidth / (float) tmplatethumbheight;
            scaleX = (float) (((float) tmplatethumbwidth / (float) tmplatethumbheight) * displaywidth) / (float) tmplatethumbwidth;
        } else {
            // HORIZONTAL FRAME
            scaleY = (float) (((float) tmplatethumbheight / (float) tmplatethumbwidth) * displaywidth) / (float) tmplatethumbheight;
            scaleX = (float) displaywidth / (float) tmplatethumbwidth;
        }

        // From here on the two size fields hold rounded, scaled pixels, not the size from the
        // arguments.
        tmplatethumbwidth = Math.round(tmplatethumbwidth * scaleX);
        tmplatethumbheight = Math.round(tmplatethumbheight * scaleY);

        // The first load always asks for the regular, non-collage row layout.
        LoadMasterTemplateThumb(refCode, false);
        return view;
    }


    /**
     * Puts refCode and the size into the arguments, so they survive when the system recreates the
     * fragment; the context and callback live only in fields.
     */
    public static TemplatesFragment addfrag(Context mContext, int refCode, OnTemplateClicked onTemplateClicked, int width, int height) {
        TemplatesFragment fragment = new TemplatesFragment(mContext, onTemplateClicked);

        final Bundle bundle = new Bundle();
        bundle.putInt("refCode", refCode);
        bundle.putInt("width", width);
        bundle.putInt("height", height);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Looks up the first AppXML record whose refCode matches and fetches only its jsonFile and
     * jsonChangeTag. The lookup runs in the background, and its callback continues the chain to
     * makeJsonObjectRequestThumb. isSquareNeeded is carried along until the adapter uses it to
     * pick the row layout.
     */
    public void LoadMasterTemplateThumb(final int refCode, final boolean isSquareNeeded) {
        try {

            ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
            query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
            query.whereEqualTo("refCode", refCode);
            query.getFirstInBackground(new GetCallback<ParseObject>() {

                @Override
                public void done(ParseObject object, ParseException e) {
                    // When the query reports an error, including when no record matches, nothing
                    // is shown and the grid stays empty.
                    if (e == null) {
                        try {
                            System.out.println("XML FILE:" + object.get("jsonFile"));
                            System.out.println("changetag:" + object.get("jsonChangeTag"));
                            // The result is discarded, but a record without jsonChangeTag makes
                            // this call throw. That record then ends in the "No File Avail"
                            // branch, the same as a record without jsonFile.
                            object.get("jsonChangeTag").toString();

                            ParseFile jsonFile = (ParseFile) object.get("jsonFile");
                            urlJsonObj = jsonFile.getUrl();
                            System.out.println("PARSEOBJECTURLLLRobin" + urlJsonObj);
                            makeJsonObjectRequestThumb(urlJsonObj, isSquareNeeded);
                        } catch (Exception e1) {
                            Toast.makeText(mContext, "No File Avail", Toast.LENGTH_SHORT).show();
                        }
                    }

                }

            });
        } catch (Exception e) {
            // Only exceptions thrown while the query is built and started land here; failures of
            // the background lookup arrive in done instead.
            Toast.makeText(mContext, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the first page of template JSON with Volley and turns it into TemplatethumbPojoNew
     * items. The response must carry imageUrl and templates. Network and HTTP failures go to the
     * error listener, which shows Volley's message in a toast.
     */
    private void makeJsonObjectRequestThumb(String parseurl, final boolean isSquareNeeded) {
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                parseurl, null, response -> {
            Log.d("TAG", response.toString());

            try {
                // A fresh list for this page; settingAdapterCategoryThumb then gives this same
                // list object to the adapter.
                TemplatethumbPojoNews = new ArrayList<>();
                String imageurl = PictilesUtils.ChangeParseUrl(response.getString("imageUrl"));
                // Kept in a static field of HomeActivity, so every page load, in this instance or
                // another, overwrites the shared value.
                HomeActivity.baseurl = imageurl;
                // Used only for logging, but it still makes templates required before any parsing
                // starts.
                String appurl = response.getString("templates");
                try {
                    // A page without nextPage sets nextpage to null, which ends paging. Otherwise
                    // the relative value is appended to the base, so a base of A/ with nextPage
                    // p2.json gives A/p2.json.
                    nextpage = response.getString("nextPage");
                    nextpage = HomeActivity.baseurl + nextpage;
                } catch (Exception e) {
                    e.printStackTrace();
                    nextpage = null;
                }
                System.out.println("ICONURLLLL" + imageurl);
                System.out.println("APPURLLLL" + appurl);

                // Parsing json object response
                // response will be a json object
                JSONArray jsonArray = response.getJSONArray("templates");
                for (int i = 0; i < jsonArray.length(); i++) {
                    TemplatethumbPojoNew tpn = new TemplatethumbPojoNew();
                    // An entry that is not a JSON object stays null and is skipped.
                    JSONObject item = null;
                    try {
                        item = jsonArray.getJSONObject(i);
                    } catch (JSONException e) {
                        // Just ignores
                    }

                    if (item != null) {
                        // An item without version counts as version 0.
                        int itemVersion = 0;
                        if (item.has("version")) {
                            itemVersion = Integer.parseInt((item.getString("version")));
                        }
                        // Templates newer than the supported frame version are skipped
                        if (itemVersion <= MyApplication.getTemplateFrameVersion()) {
                            // Each field is copied only when present, so absent keys keep the
                            // defaults of TemplatethumbPojoNew. Numbers arrive as strings and are
                            // parsed. previewurl, frameJson, thumbnail, foreground and the
                            // subframe masks are relative paths joined to imageurl.
                            if (item.has("frameType")) {
                                tpn.setFrameType(Integer.parseInt(item.getString("frameType")));
                            }
                            if (item.has("productId")) {
                                tpn.setProductId((item.getString("productId")));
                            }
                            if (item.has("version")) {
                                tpn.setVersion(Integer.parseInt((item.getString("version"))));
                            }
                            if (item.has("name")) {
                                tpn.setName((item.getString("name")));
                            }
                            if (item.has("changeTag")) {
                                tpn.setChangeTag(Integer.parseInt((item.getString("changeTag"))));
                            }

                            if (item.has("packageId")) {
                                tpn.setPackageId((item.getString("packageId")));
                            }
                            if (item.has("previewurl")) {
                                tpn.setPreviewurl(imageurl + item.getString("previewurl"));
                            }
                            if (item.has("name")) {
                                tpn.setName(item.getString("name"));
                            }
                            if (item.has("frameJson")) {
                                tpn.setFrameJson(imageurl + item.getString("frameJson"));
                            }

                            if (item.has("itemNew")) {
                                tpn.setItemNew(item.getInt("itemNew"));
                            }
                            if (item.has("thumbnail")) {
                                tpn.setThumbnail(imageurl + item.getString("thumbnail"));
                            }
                            if (item.has("foreground")) {
                                tpn.setForeground(imageurl + item.getString("foreground"));
                            }
                            if (item.has("width")) {
                                tpn.setWidth(Integer.parseInt(item.getString("width")));
                            }
                            if (item.has("height")) {
                                tpn.setHeight(Integer.parseInt(item.getString("height")));
                            }

                            if (item.has("supportBGImg")) {
                                tpn.setSupportBGImg(item.getBoolean("supportBGImg"));
                            }

                            // Each subframe becomes a SubFrames with float x and y, int width,
                            // height and subFrameType, and a mask URL joined to imageurl; each of
                            // its keys is optional, like the item's keys.
                            if (item.has("subFrames")) {
                                ArrayList<TemplatethumbPojoNew.SubFrames> templateFrameitems = new ArrayList<TemplatethumbPojoNew.SubFrames>();
                                for (int m = 0; m < item.getJSONArray("subFrames").length(); m++) {
                                    TemplatethumbPojoNew.SubFrames subframesobj = new TemplatethumbPojoNew.SubFrames();
                                    if (item.getJSONArray("subFrames").getJSONObject(m).has("x")) {
                                        subframesobj.setX(Float.parseFloat(item.getJSONArray("subFrames").getJSONObject(m).getString("x")));
                                    }
                                    if (item.getJSONArray("subFrames").getJSONObject(m).has("y")) {
                                        subframesobj.setY(Float.parseFloat(item.getJSONArray("subFrames").getJSONObject(m).getString("y")));
                                    }
                                    if (item.getJSONArray("subFrames").getJSONObject(m).has("width")) {
                                        subframesobj.setWidth(Integer.parseInt(item.getJSONArray("subFrames").getJSONObject(m).getString("width")));
                                    }
                                    if (item.getJSONArray("subFrames").getJSONObject(m).has("height")) {
                                        subframesobj.setHeight(Integer.parseInt(item.getJSONArray("subFrames").getJSONObject(m).getString("height")));
                                    }
                                    if (item.getJSONArray("subFrames").getJSONObject(m).has("mask")) {
                                        subframesobj.setMask(imageurl + item.getJSONArray("subFrames").getJSONObject(m).getString("mask"));
                                    }
                                    if (item.getJSONArray("subFrames").getJSONObject(m).has("subFrameType")) {
                                        subframesobj.setSubFrameType(Integer.parseInt(item.getJSONArray("subFrames").getJSONObject(m).getString("subFrameType")));
                                    }
                                    templateFrameitems.add(subframesobj);
                                }
                                tpn.setSubFrames(templateFrameitems);
                            }
                            // Items keep their order in the response, and that order decides grid
                            // positions and the first-three badge rule.
                            TemplatethumbPojoNews.add(tpn);
                            System.out.println("LISTTTTAPPSETTING" + TemplatethumbPojoNews);
                        }
                    }

                }
                // An empty page installs no adapter and no scroll listener, so the grid stays
                // blank and no further pages are requested.
                if (TemplatethumbPojoNews.size() != 0) {
                    settingAdapterCategoryThumb(TemplatethumbPojoNews, isSquareNeeded);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(mContext,
                        "Error: " + e.getCause(),
                        Toast.LENGTH_LONG).show();
            }

        }, error -> {
            VolleyLog.d("TAG", "Error: " + error.getMessage());
            Toast.makeText(mContext, error.getMessage(), Toast.LENGTH_SHORT).show();
        });

        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Installs a new adapter over the given list and attaches an endless scroll listener driven by
     * mLayoutManager. The adapter keeps a reference to this list, so the list it shows grows as
     * later pages are appended through notifyData. Each call adds one more scroll listener to the
     * recycler view.
     */
    public void settingAdapterCategoryThumb(ArrayList<TemplatethumbPojoNew> templatethumbPojoNews, final boolean isSquareNeeded) {
        this.TemplatethumbPojoNews = templatethumbPojoNews;
        final RecyclerViewHorizontalListAdapterThumb registerAdapter = new RecyclerViewHorizontalListAdapterThumb(TemplatethumbPojoNews, mContext, isSquareNeeded);
        registerAdapter.notifyDataSetChanged();
        subcategoryrecyclerview.setAdapter(registerAdapter);
        // The listener captures this adapter, so every later page is appended to it.
        EndlessRecyclerViewScrollListener onScrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // nextpage belongs to this tab and is rewritten by each of its pages, so the
                // listener always follows this tab's latest page link.
                if (nextpage != null) {
                    makeJsonObjectRequestThumbMore(nextpage, registerAdapter);
                    Toast.makeText(mContext, "Loading More", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(mContext, "No More template", Toast.LENGTH_SHORT).show();
                }
            }
        };
        subcategoryrecyclerview.addOnScrollListener(onScrollListener);
    }

    /**
     * Loads one more page from url and appends its items to registerAdapter. The field mapping,
     * the version filter and the nextpage handling repeat makeJsonObjectRequestThumb, so a change
     * to the page format has to be made in both methods.
     */
    private void makeJsonObjectRequestThumbMore(String url, final RecyclerViewHorizontalListAdapterThumb registerAdapter) {
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                url, null, response -> {
            Log.d("TAG", response.toString());

            try {
                // This must be a new list. After the first page the field is the adapter's own
                // list, and refilling that list and then appending it through notifyData would
                // show each item twice.
                TemplatethumbPojoNews = new ArrayList<>();
                String imageurl = PictilesUtils.ChangeParseUrl(response.getString("imageUrl"));
                HomeActivity.baseurl = imageurl;
                String appurl = response.getString("templates");
                try {
                    // Updated before the items are parsed, so the next onLoadMore follows this
                    // page's link; a page without nextPage stops paging.
                    nextpage = response.getString("nextPage");
                    nextpage = HomeActivity.baseurl + nextpage;
                } catch (Exception e) {
                    e.printStackTrace();
                    nextpage = null;
                }
                System.out.println("ICONURLLLL" + imageurl);
                System.out.println("APPURLLLL" + appurl);
                System.out.println("NEXTPAGEEEE" + nextpage);


                // Parsing json object response
                // response will be a json object
                JSONArray jsonArray = response.getJSONArray("templates");
                for (int i = 0; i < jsonArray.length(); i++) {
                    TemplatethumbPojoNew tpn = new TemplatethumbPojoNew();
                    JSONObject item = null;
                    try {
                        item = jsonArray.getJSONObject(i);
                    } catch (JSONException e) {
                        // Just ignores
                    }
                    if (item != null) {

                        int itemVersion = 0;
                        if (item.has("version")) {
                            itemVersion = Integer.parseInt((item.getString("version")));
                        }
                        // Templates newer than the supported frame version are skipped
                        if (itemVersion <= MyApplication.getTemplateFrameVersion()) {
                            if (item.has("frameType")) {
                                tpn.setFrameType(Integer.parseInt(item.getString("frameType")));
                            }
                            if (item.has("productId")) {
                                tpn.setProductId((item.getString("productId")));
                            }
                            if (item.has("version")) {
                                tpn.setVersion(Integer.parseInt((item.getString("version"))));
                            }
                            if (item.has("name")) {
                                tpn.setName((item.getString("name")));
                            }
                            if (item.has("changeTag")) {
                                tpn.setChangeTag(Integer.parseInt((item.getString("changeTag"))));
                            }

                            if (item.has("packageId")) {
                                tpn.setPackageId((item.getString("packageId")));
                            }
                            if (item.has("previewurl")) {
                                tpn.setPreviewurl(imageurl + item.getString("previewurl"));
                            }
                            if (item.has("name")) {
                                tpn.setName(item.getString("name"));
                            }
                            if (item.has("frameJson")) {
                                tpn.setFrameJson(imageurl + item.getString("frameJson"));
                            }

                            if (item.has("itemNew")) {
                                tpn.setItemNew(item.getInt("itemNew"));
                            }
                            if (item.has("thumbnail")) {
                                tpn.setThumbnail(imageurl + item.getString("thumbnail"));
                            }
                            if (item.has("foreground")) {
                                tpn.setForeground(imageurl + item.getString("foreground"));
                            }


                            if (item.has("width")) {
                                tpn.setWidth(Integer.parseInt(item.getString("width")));
                            }
                            if (item.has("height")) {
                                tpn.setHeight(Integer.parseInt(item.getString("height")));
                            }

                            if (item.has("supportBGImg")) {
                                tpn.setSupportBGImg(item.getBoolean("supportBGImg"));
                            }

                            if (item.has("subFrames")) {
                                ArrayList<TemplatethumbPojoNew.SubFrames> templateFrameitems = new ArrayList<TemplatethumbPojoNew.SubFrames>();
                                for (int m = 0; m < item.getJSONArray("subFrames").length(); m++) {
                                    TemplatethumbPojoNew.SubFrames subframesobj = new TemplatethumbPojoNew.SubFrames();
                                    if (item.getJSONArray("subFrames").getJSONObject(m).has("x")) {
                                        subframesobj.setX(Float.parseFloat(item.getJSONArray("subFrames").getJSONObject(m).getString("x")));
                                    }
                                    if (item.getJSONArray("subFrames").getJSONObject(m).has("y")) {
                                        subframesobj.setY(Float.parseFloat(item.getJSONArray("subFrames").getJSONObject(m).getString("y")));
                                    }
                                    if (item.getJSONArray("subFrames").getJSONObject(m).has("width")) {
                                        subframesobj.setWidth(Integer.parseInt(item.getJSONArray("subFrames").getJSONObject(m).getString("width")));
                                    }
                                    if (item.getJSONArray("subFrames").getJSONObject(m).has("height")) {
                                        subframesobj.setHeight(Integer.parseInt(item.getJSONArray("subFrames").getJSONObject(m).getString("height")));
                                    }
                                    if (item.getJSONArray("subFrames").getJSONObject(m).has("mask")) {
                                        subframesobj.setMask(imageurl + item.getJSONArray("subFrames").getJSONObject(m).getString("mask"));
                                    }
                                    if (item.getJSONArray("subFrames").getJSONObject(m).has("subFrameType")) {
                                        subframesobj.setSubFrameType(Integer.parseInt(item.getJSONArray("subFrames").getJSONObject(m).getString("subFrameType")));
                                    }
                                    templateFrameitems.add(subframesobj);
                                }
                                tpn.setSubFrames(templateFrameitems);
                            }
                            TemplatethumbPojoNews.add(tpn);
                            System.out.println("LISTTTTAPPSETTING" + TemplatethumbPojoNews);
                        }
                    }

                }
                // The append runs through runOnUiThread because adapter changes must happen on the
                // main thread. An empty page appends nothing but still leaves nextpage as set
                // above.
                getActivity().runOnUiThread(() -> {
                    if (TemplatethumbPojoNews.size() != 0) {
                        registerAdapter.notifyData(TemplatethumbPojoNews);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(mContext,
                        "Error: " + e.getCause(),
                        Toast.LENGTH_LONG).show();
            }

        }, error -> {
            VolleyLog.d("TAG", "Error: " + error.getMessage());
            Toast.makeText(mContext, error.getMessage(), Toast.LENGTH_SHORT).show();
        });

        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Backs the grid: each row shows one template's image in a box of the scaled thumb size, with
     * a badge for new items, and reports taps to mOnTemplateClicked. As an inner class it reads
     * the fragment's thumb size, refCode and callback directly.
     */
    public class RecyclerViewHorizontalListAdapterThumb extends RecyclerView.Adapter<RecyclerViewHorizontalListAdapterThumb.ListViewHolder> {
        private ArrayList<TemplatethumbPojoNew> horizontaltemplateList;
        Context context;
        /**
         * When true, every row uses the collage layout; otherwise every row uses the regular
         * layout.
         */
        boolean isSquareNeeded;

        public RecyclerViewHorizontalListAdapterThumb(ArrayList<TemplatethumbPojoNew> horizontaltemplateList, Context context, boolean isSquareNeeded) {
            this.horizontaltemplateList = horizontaltemplateList;
            this.context = context;
            this.isSquareNeeded = isSquareNeeded;
        }

        public class ListViewHolder extends RecyclerView.ViewHolder {
            WrapContentDraweeView imageView;
            AppCompatImageView left_text;
            TextView right_text;
            RelativeLayout imagelayout;

            public ListViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.thumbnail_view);
                left_text = view.findViewById(R.id.left_text);
                right_text = view.findViewById(R.id.right_text);
                imagelayout = view.findViewById(R.id.imagelayout);
            }
        }

        /**
         * Appends a page to the shown list and redraws every row; the list passed in must not be
         * the adapter's own list.
         */
        void notifyData(ArrayList<TemplatethumbPojoNew> myList) {
            Log.d("notifyData ", "" + myList.size());
            horizontaltemplateList.addAll(myList);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (isSquareNeeded) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_category_template_items_collage, parent, false);
                return new ListViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_category_template_items, parent, false);
                return new ListViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(final ListViewHolder holder, final int position) {
            System.out.println("widthhhh" + tmplatethumbwidth);
            System.out.println("height" + tmplatethumbheight);

            // Every cell gets the same fixed box, centred in its row, so cell size depends only on
            // the template size from the arguments, not on each item's own width and height. Here
            // -1 is the value of RelativeLayout.TRUE.
            RelativeLayout.LayoutParams mParam = new RelativeLayout.LayoutParams(tmplatethumbwidth, tmplatethumbheight);
            mParam.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            holder.imagelayout.setLayoutParams(mParam);
            // previewurl is used first and thumbnail is the fallback; with neither, no image is
            // set here.
            if (horizontaltemplateList.get(position).getPreviewurl() == null) {
                if (horizontaltemplateList.get(position).getThumbnail() != null)
                    holder.imageView.setImageURI(horizontaltemplateList.get(position).getThumbnail());
            } else
                holder.imageView.setImageURI(horizontaltemplateList.get(position).getPreviewurl());
            // Only items whose itemNew is 1 can show the left_text badge, and never in the first
            // three positions or when HomeActivity.purchase is 1. For example, such an item at
            // position 5 with purchase 0 shows left_text. right_text gets the text Pro but stays
            // hidden in every branch.
            if (horizontaltemplateList.get(position).getItemNew() == 1) {
                if (position < 3) {
                    holder.left_text.setVisibility(View.GONE);
                    holder.right_text.setVisibility(View.GONE);
                } else if (HomeActivity.purchase == 1) {
                    holder.right_text.setVisibility(View.GONE);
                    holder.left_text.setVisibility(View.GONE);
                } else {
                    holder.left_text.setVisibility(View.VISIBLE);
                    holder.right_text.setVisibility(View.GONE);
                    holder.right_text.setText("Pro");
                }
            } else {
                holder.left_text.setVisibility(View.GONE);
                holder.right_text.setVisibility(View.GONE);

            }


            // The callback gets the holder's current adapter position, the frame JSON URL of the
            // item bound at position, refCode and the scaled thumb size.
            holder.imageView.setOnClickListener(v -> {
                mOnTemplateClicked.onTemplateClicked(holder.getAdapterPosition(), horizontaltemplateList.get(position).getFrameJson(), refCode, tmplatethumbwidth, tmplatethumbheight);
            });


        }

        @Override
        public int getItemCount() {
            return horizontaltemplateList.size();
        }
    }

    /**
     * Spreads spacing across a grid of spanCount columns, using integer division. With includeEdge
     * the outer edges also get the full spacing: for spanCount 2 and spacing 20, column 0 gets
     * left 20 and right 10, column 1 gets left 10 and right 20, and the gap between them is 20.
     * Without includeEdge the columns get 0 and 10, then 10 and 0, keeping the 20 gap but leaving
     * no outer margin.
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
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // With edges, only the first row gets top spacing; lower rows are separated by the
                // bottom spacing of the row above.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                // Without edges, spacing goes above every row except the first.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Converts dp to whole pixels using the density in the resources' display metrics; for
     * example, 8 dp at density 2.0 gives 16 px. getResources needs the fragment to be attached.
     */
    public int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }
}
