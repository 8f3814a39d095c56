/*
 * Builds the home screen: it reads the stored purchase flag, shows a promo pager that swipes
 * itself (only for non-purchasers with network), and wires five cards that open other screens.
 * Three background Parse queries on the "AppXML" class each find a JSON file URL by refCode.
 * Volley then fetches each file: categories go into templatemasterPojos, which the free-style card
 * copies as ids; templates go into the made-with grid; promo ads go into the pager. The grid pages
 * on through nextpage with an endless scroll listener that appends to the same adapter. ParseJson
 * is a static helper that fills MainActivity.thirdtypeLayout from a layered template JSON.
 */
package com.telrania.pictiles.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telrania.pictiles.R;
import com.telrania.pictiles.adapters.MoreAppPagerAdapter;
import com.telrania.pictiles.application.MyApplication;
import com.telrania.pictiles.instacollage.views.InstaCollageActivity;
import com.telrania.pictiles.pojos.MadeWithPictilesPojo;
import com.telrania.pictiles.pojos.PlayStorePOJO;
import com.telrania.pictiles.pojos.TemplatemasterPojo;
import com.telrania.pictiles.pojos.ThirdtypeTemplatePojo;
import com.telrania.pictiles.simpleTemplate.SimpleTemplateActivity;
import com.telrania.pictiles.utils.PictilesUtils;
import com.telrania.pictiles.viewModel.ItemOffsetDecoration;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.squareup.picasso.Picasso;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import in.pixelforce.unsplash.utils.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ozaydin.serkan.com.image_zoom_view.ImageViewZoom;

/**
 * Implements the pager adapter's ad-click callback and the exit dialog's yes/no callbacks; the
 * adapter and the dialog receive this activity as their listener.
 */
public class HomeActivity extends FragmentActivity implements MoreAppPagerAdapter.OnClickAdApp ,CustomDialogClass.OnBackViewClicks{


    AppCompatTextView mTvEditingTool;
    CardView mCvTemplate, mCvCollage, mCvEditor, mCvFreeStyle, mCvTrendy;
    TextView mTvCollage, mTvTemplates, mTvEditor, mTvFreestyle, mTvTrendy, mTvMadeWithPictiles;
    RecyclerView rvMadeWithPictiles;
    LinearLayoutManager mLayoutManager;
    AppCompatImageView mIvPremium;
    MoreAppPagerAdapter pagerAdapter;
    /**
     * Scratch scale factors, overwritten by every onBindViewHolder call; no value carries meaning
     * between binds.
     */
    private float scaleX = 0, scaleY = 0;
    public static int imageWidth;
    /**
     * Also per-bind scratch: it holds the frame width read from the item, then the scaled pixel
     * width written back into it.
     */
    private int tmplatethumbwidth;
    /**
     * Absolute URL of the next template page, or null when the last response had no nextPage key;
     * onLoadMore checks it to decide whether to fetch more.
     */
    private String nextpage;
    /**
     * Half the screen width in pixels, set in onCreate; the longer side of every grid thumbnail is
     * scaled to this length.
     */
    private int displaywidth;
    /**
     * Replaced by a new list on every template page response; the adapter keeps its own reference
     * to the first page's list.
     */
    private ArrayList<MadeWithPictilesPojo> madeWithPictilesPojos;
    /**
     * Starts empty in initView, so a free-style click before the categories arrive copies nothing;
     * the category response replaces it.
     */
    private ArrayList<TemplatemasterPojo> templatemasterPojos;
    public static String jsonUrlString;
    /**
     * Written by both Parse loaders; each passes its value straight to a request, so the later
     * write does not change an earlier request.
     */
    private String urlJsonObj;
    private int tmplatethumbheight;
    /**
     * Public static list of category ids as strings, rebuilt on each free-style click in the order
     * the categories arrived.
     */
    public  static ArrayList<String> mTemplateRefList;
    public static boolean blurme = false;
    /**
     * 1 means purchased; any other value, including the default 0, is treated as not purchased
     * throughout this class.
     */
    public static int purchase;
    /**
     * Image base URL from the latest template page; it prefixes preview, frameJson and nextPage
     * paths, and each page response overwrites it.
     */
    public static String baseurl;

    private ViewPager viewPager;
    /**
     * Drives the pager auto-swipe; cancelled in onDestroy.
     */
    private Timer timer;
    /**
     * The same list object is handed to the pager adapter and later appended to by the promo
     * response.
     */
    private ArrayList<PlayStorePOJO> mALPromoBtnList;
    private String mUrl;
    private WormDotsIndicator wormDotsIndicator;
    private int mAdType;
    SharedPreferences sharedPreferences;
    public static ConstraintLayout nativeAdContainer;
    public static int nb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_home_app);

        // Filled with the display size; only widthPixels is used below.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // If reading the preferences throws, purchase keeps whatever static value it already held,
        // which is 0 on first class load.
        try {
             sharedPreferences = getApplicationContext().getSharedPreferences(MyApplication.MY_PREFS_NAME, Context.MODE_PRIVATE);
            // A missing "purchased" key yields 0, so only an explicitly stored 1 unlocks the
            // purchased paths.
            purchase = sharedPreferences.getInt("purchased", 0);
            System.out.println("purchaseeee"+ purchase);
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        int width = metrics.widthPixels;
        // Integer halving, e.g. a 1080 px wide screen gives 540 and a 1081 px screen also gives
        // 540.
        displaywidth = (width / 2);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        mTemplateRefList=new ArrayList<>();
        // Created before the adapter because the adapter is built around this exact list and
        // refreshed with it later.
        mALPromoBtnList = new ArrayList<>();
        try {
            viewPager = findViewById(R.id.viewPager);
            wormDotsIndicator = findViewById(R.id.dots_indicator);
            pagerAdapter = new MoreAppPagerAdapter(this, mALPromoBtnList, this);
            viewPager.setAdapter(pagerAdapter);
            wormDotsIndicator.setViewPager(viewPager);
            // The timer starts even when the pager is hidden below; ticks then only move an
            // invisible pager.
            autoSwipeViewPager();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The pager shows only when the user has not purchased and a network is available; in both
        // other cases the pager and its dots are hidden.
        if (purchase!=1) {
            if (PictilesUtils.isNetworkAvailable(this)) {
                loadPromoButtons();
                viewPager.setVisibility(View.VISIBLE);
                wormDotsIndicator.setVisibility(View.VISIBLE);
            } else {
                viewPager.setVisibility(View.GONE);
                wormDotsIndicator.setVisibility(View.GONE);
            }
        }else {
            viewPager.setVisibility(View.GONE);
            wormDotsIndicator.setVisibility(View.GONE);
        }



        // Must run before the listeners below, since it assigns the card fields they are set on;
        // it also starts the made-with template fetch.
        initView();
        // Asynchronous: the categories arrive later through makeJsonObjectRequest, so the
        // free-style card may be tapped before they exist.
        LoadMasterTemplate(1101);

        // The template and collage cards open the same screen and differ only in the "Type" extra:
        // "Template" or "Collage".
        mCvTemplate.setOnClickListener(view -> {
            Intent intent = new Intent(HomeActivity.this, TemplateActivity.class);
            intent.putExtra("Type","Template");
            startActivity(intent);
        });

        mCvCollage.setOnClickListener(view -> {
            Intent intent = new Intent(HomeActivity.this, TemplateActivity.class);
            intent.putExtra("Type","Collage");
            startActivity(intent);
        });

        mCvEditor.setOnClickListener(v -> startActivity(new Intent(HomeActivity.this, InstaCollageActivity.class)));

        mCvFreeStyle.setOnClickListener(v -> {
            try{
                // Refills mTemplateRefList with the category ids in order, so each click leaves one
                // set. If categories have not loaded yet, it stays empty.
                mTemplateRefList.clear();
                // add(i, ...) on the just-cleared list is an append, e.g. categories with ids 4
                // and 7 give ["4", "7"].
                for(int i=0; i<templatemasterPojos.size();i++) {
                    mTemplateRefList.add(i, String.valueOf(templatemasterPojos.get(i).getId()));
                    System.out.println("IVALUEE" + i);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // Started even when the copy failed or the list stayed empty.
            startActivity(new Intent(HomeActivity.this, SimpleTemplateActivity.class));
        });

        mCvTrendy.setOnClickListener(v -> startActivity(new Intent(HomeActivity.this, MainActivity.class)));
    }

    /**
     * Queries the first AppXML row whose refCode equals ref, fetching only jsonFile and
     * jsonChangeTag, then hands the file's URL to makeJsonObjectRequest.
     */
    public void LoadMasterTemplate( int ref) {
        try {

            ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
            query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
            query.whereEqualTo("refCode",ref );
            query.getFirstInBackground((object, e) -> {
                if (e == null) {

                    try {
                        System.out.println("XML FILE:" + object.get("jsonFile"));
                        System.out.println("changetag:" + object.get("jsonChangeTag"));
                        // Only logged; if jsonChangeTag is absent, toString on null throws and the
                        // outer catch shows "No File Avail".
                        String ctobject = object.get("jsonChangeTag").toString();
                        System.out.println("ctobject:" + ctobject);
                        try {
                            // jsonFile must be a ParseFile; a failed cast or any other exception
                            // in this block ends in the same toast.
                            urlJsonObj = (((ParseFile) object.get("jsonFile")).getUrl());
                            System.out.println("PARSEOBJECTURLLL" + urlJsonObj);
                            makeJsonObjectRequest(urlJsonObj);
                        } catch (IllegalStateException ex) {
                            Toast.makeText(HomeActivity.this, "No File Avail", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e2) {
                        Toast.makeText(HomeActivity.this, "No File Avail", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // A non-null e means the query itself failed; its message is shown and no
                    // request is made.
                    Toast.makeText(HomeActivity.this, "Exception in Connection" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    System.out.println("Exception in Connection" + e.getMessage());
                }
            });
        } catch (Exception e) {

            // Only exceptions thrown while building or dispatching the query reach here; failures
            // after dispatch come back through the callback's e.
            Toast.makeText(HomeActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }


    }


    //Making json object request
    private void makeJsonObjectRequest(String jsonUrl) {

        // GET with no body; the listener receives the parsed JSONObject and fills
        // templatemasterPojos.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                jsonUrl, null, response -> {
            Log.d("TAG", response.toString());


            try {
                // A fresh list each response, so a JSONException partway through leaves only the
                // categories parsed before it.
                templatemasterPojos = new ArrayList<>();
                // The image base is passed through PictilesUtils.ChangeParseUrl and then prefixed
                // to each category's image name.
                String baseUrl = PictilesUtils.ChangeParseUrl(response.getString("imageUrl"));
                // Used only for logging, but getString still throws when "categories" is missing,
                // which sends control to the catch.
                String appUrl = response.getString("categories");

                System.out.println("ICONURLLLL" + baseUrl);
                System.out.println("APPURLLLL" + appUrl);

                JSONArray jsonArray = response.getJSONArray("categories");
                for (int i = 0; i < jsonArray.length(); i++) {
                    TemplatemasterPojo templatemasterPojo = new TemplatemasterPojo();
                    JSONObject appDetailsObj = jsonArray.getJSONObject(i);
                    // A missing version counts as 0. Entries newer than the app's category version
                    // are skipped; e.g. with category version 3, an entry with "5" is dropped,
                    // while one with "2" or none is kept.
                    int Version = appDetailsObj.has("version") ? Integer.parseInt(appDetailsObj.getString("version")) : 0;
                    if (Version <= MyApplication.getCategoryVersion()) {
                        if (appDetailsObj.has("name")) {
                            templatemasterPojo.setName(appDetailsObj.getString("name"));
                        }
                        if (appDetailsObj.has("version")) {
                            templatemasterPojo.setVersion(Integer.parseInt(appDetailsObj.getString("version")));
                        }
                        if (appDetailsObj.has("image")) {
                            // Joined by plain concatenation, so the base must end where the image
                            // name begins, e.g. base "B/" plus "a.png" gives "B/a.png".
                            templatemasterPojo.setImage(baseUrl + appDetailsObj.getString("image"));
                        }
                        if (appDetailsObj.has("id")) {
                            templatemasterPojo.setId(Integer.parseInt(appDetailsObj.getString("id")));
                        }
                        if (appDetailsObj.has("width")) {
                            templatemasterPojo.setWidth(Integer.parseInt(appDetailsObj.getString("width")));
                        }
                        if (appDetailsObj.has("height")) {
                            templatemasterPojo.setHeight(Integer.parseInt(appDetailsObj.getString("height")));
                        }
                        if (appDetailsObj.has("subCategories")) {
                            // Kept as the raw JSONArray; nothing here parses the sub-categories.
                            templatemasterPojo.setSubCategories(appDetailsObj.getJSONArray("subCategories"));
                        }
                        // Kept categories are appended in response order, which is the order the
                        // free-style click copies their ids.
                        templatemasterPojos.add(templatemasterPojo);
                        System.out.println("LISTTTTAPPSETTING"+templatemasterPojos);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // The toast uses the application context; the list keeps any entries added before
                // the failure.
                Toast.makeText(getApplicationContext(),
                        "Error: " + e.getMessage(),
                        Toast.LENGTH_LONG).show();

            }
        }, error -> {
            // Network or HTTP failure: logged and toasted; templatemasterPojos keeps its previous
            // contents.
            VolleyLog.d("TAG", "Error: " + error.getMessage());
            Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();

        });

// Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(jsonObjReq);
    }


    public String getURLForResource(int resourceId) {
        return Uri.parse("android.resource://" + R.class.getPackage().getName() + "/" + resourceId).toString();
    }



    /**
     * Advances the promo pager one page every tick and wraps to the first page after the last.
     */
    private void autoSwipeViewPager() {

        // The no-argument Handler binds to the calling thread's looper; this runs from onCreate,
        // so that is the main thread.
        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                // With 3 pages the sequence is 0, 1, 2, then back to 0; the wrap jumps without
                // animation, while forward steps scroll smoothly.
                if (viewPager.getCurrentItem() == pagerAdapter.getCount() - 1)
                    viewPager.setCurrentItem(0);
                else
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);

            }
        };

        // Timer runs on its own thread. The page change is therefore posted to a Handler created
        // on the main thread, which is the only thread allowed to touch the ViewPager. The first
        // tick is after 500 ms, then every 3000 ms, until onDestroy cancels it.
        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.post(r);
            }

        }, 500, 3000);
    }


    /**
     * Looks up the card and label views, applies typefaces, configures the made-with grid and
     * starts its template fetch, then wires the premium icon.
     */
    public void initView() {

        mIvPremium = findViewById(R.id.iv_premium);
        // The made-with grid's manager; the scroll listener in settingAdapterCategoryThumb watches
        // it for the end of the loaded page.
        mLayoutManager = new GridLayoutManager(this, 2);
        templatemasterPojos = new ArrayList<>();
        mTvEditingTool = findViewById(R.id.tv_editingtools);
        // This typeface call sits outside the try below, so only the label typefaces are
        // protected.
        mTvEditingTool.setTypeface(MyApplication.getAppTypeFace(this));
        mCvTemplate = findViewById(R.id.cv_template);
        mCvCollage = findViewById(R.id.cv_collage);
        mCvEditor = findViewById(R.id.cv_editor);
        mCvFreeStyle = findViewById(R.id.cv_freestyle);
        mCvTrendy = findViewById(R.id.cv_trendy);
        mTvCollage = findViewById(R.id.tv_collage);
        mTvTemplates = findViewById(R.id.tv_template);
        mTvEditor = findViewById(R.id.tv_editor);
        mTvFreestyle = findViewById(R.id.tv_freestyle);
        mTvTrendy = findViewById(R.id.tv_trendy);
        mTvMadeWithPictiles = findViewById(R.id.tv_made_with_pictiles);
        // If any typeface lookup throws, the remaining labels keep their default typeface and the
        // error is only logged.
        try {
            mTvCollage.setTypeface(MyApplication.getMediumAppTypeFace(this));
            mTvTemplates.setTypeface(MyApplication.getMediumAppTypeFace(this));
            mTvEditor.setTypeface(MyApplication.getMediumAppTypeFace(this));
            mTvFreestyle.setTypeface(MyApplication.getMediumAppTypeFace(this));
            mTvTrendy.setTypeface(MyApplication.getMediumAppTypeFace(this));
            mTvMadeWithPictiles.setTypeface(MyApplication.getRegularAppTypeFace(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
        rvMadeWithPictiles = findViewById(R.id.rv_made_with_pictiles);

        // Two columns, from the GridLayoutManager created above.
        rvMadeWithPictiles.setLayoutManager(mLayoutManager);
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(this, R.dimen.item_offset);
        rvMadeWithPictiles.addItemDecoration(itemDecoration);
        rvMadeWithPictiles.setItemAnimator(new DefaultItemAnimator());
        // Declares that item changes do not resize the RecyclerView itself.
        rvMadeWithPictiles.setHasFixedSize(true);
        // Keeps up to 20 off-screen item views before they go back to the shared pool.
        rvMadeWithPictiles.setItemViewCacheSize(20);
        rvMadeWithPictiles.setDrawingCacheEnabled(true);
        rvMadeWithPictiles.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Fires before LoadMasterTemplate in onCreate, so the template query is dispatched first;
        // the two responses can still arrive in either order.
        LoadMadeWithPictiles(1881);

        // purchase is read once in onCreate, so this check reflects the value stored when the
        // screen was created.
        mIvPremium.setOnClickListener(view -> {
            if (purchase==1){
                Toast.makeText(this, "You are Already premium member!", Toast.LENGTH_SHORT).show();
            }else{
                startActivity(new Intent(HomeActivity.this, PurchaseActivity.class));
            }
        });

    }

    /**
     * Same query shape as LoadMasterTemplate, but hands the URL to makeJsonObjectRequestThumb; a
     * non-null e from the query is ignored, so the grid simply stays empty.
     */
    public void LoadMadeWithPictiles(final int ref) {
        try {

            ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
            query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
            query.whereEqualTo("refCode", ref);
            query.getFirstInBackground((object, e) -> {
                if (e == null) {

                    try {
                        System.out.println("XML FILE:" + object.get("jsonFile"));
                        System.out.println("changetag:" + object.get("jsonChangeTag"));
                        // Only read; a missing jsonChangeTag throws here and lands in the catch
                        // with the "No File Avail" toast.
                        String ctobject = object.get("jsonChangeTag").toString();
                        urlJsonObj = (((ParseFile) object.get("jsonFile")).getUrl());


                        System.out.println("PARSEOBJECTURLLLThumb" + urlJsonObj);
                        makeJsonObjectRequestThumb(urlJsonObj);
                    } catch (Exception e2) {
                        Toast.makeText(HomeActivity.this, "No File Avail", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        } catch (Exception e) {

            Toast.makeText(HomeActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Fetches the first page of made-with templates, filters them by version and, if any remain,
     * installs the grid adapter and the paging listener.
     */
    private void makeJsonObjectRequestThumb(String jsonUrl) {

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                jsonUrl, null, response -> {
            Log.d("TAG", response.toString());

            try {
                // New list per response; the adapter created from it at
                // settingAdapterCategoryThumb keeps this object.
                madeWithPictilesPojos = new ArrayList<>();

                // Stored in the static field, so later pages and any other reader see the base of
                // the most recent page.
                baseurl = PictilesUtils.ChangeParseUrl(response.getString("imageUrl"));
                String appUrl = response.getString("templates");

                try {
                    // nextPage is relative to the image base, e.g. base "B/" and nextPage
                    // "p2.json" give "B/p2.json"; a missing key makes getString throw, which sets
                    // nextpage to null and stops paging.
                    nextpage = response.getString("nextPage");
                    nextpage = baseurl + nextpage;
                } catch (Exception e) {
                    e.printStackTrace();
                    nextpage=null;
                }

                System.out.println("ICONURLLLL" + baseurl);
                System.out.println("APPURLLLL" + appUrl);

                JSONArray jsonArray = response.getJSONArray("templates");
                for (int i = 0; i < jsonArray.length(); i++) {
                    MadeWithPictilesPojo madeWithPictilesPojo = new MadeWithPictilesPojo();
                    // An entry that is not a JSON object stays null and is skipped instead of
                    // aborting the whole page.
                    JSONObject appDetailsObj = null;
                    try {
                        appDetailsObj = jsonArray.getJSONObject(i);
                    } catch (JSONException jsone) {

                    }
                    if (appDetailsObj != null) {

                        // Same gate as the categories but against the template frame version; an
                        // entry without a version counts as 0 and is always kept.
                        int Version = appDetailsObj.has("version") ? Integer.parseInt(appDetailsObj.getString("version")) : 0;
                        if (Version <= MyApplication.getTemplateFrameVersion()) {

                            if (appDetailsObj.has("frameType")) {
                                madeWithPictilesPojo.setFrameType(Integer.parseInt(appDetailsObj.getString("frameType")));
                            }
                            if (appDetailsObj.has("productId")) {
                                madeWithPictilesPojo.setProductId(appDetailsObj.getString("productId"));
                            }
                            if (appDetailsObj.has("version")) {
                                madeWithPictilesPojo.setVersion(Integer.parseInt(appDetailsObj.getString("version")));
                            }
                            if (appDetailsObj.has("name")) {
                                madeWithPictilesPojo.setName(appDetailsObj.getString("name"));
                            }
                            if (appDetailsObj.has("changeTag")) {
                                madeWithPictilesPojo.setChangeTag(Integer.parseInt(appDetailsObj.getString("changeTag")));
                            }
                            if (appDetailsObj.has("packageId")) {
                                madeWithPictilesPojo.setPackageId(appDetailsObj.getString("packageId"));
                            }

                            if (appDetailsObj.has("previewurl")) {
                                // Preview and frame JSON paths are made absolute with the same
                                // base, by plain concatenation.
                                madeWithPictilesPojo.setPreviewurl(baseurl + appDetailsObj.getString("previewurl"));
                            }
                            if (appDetailsObj.has("name")) {
                                madeWithPictilesPojo.setName(appDetailsObj.getString("name"));
                            }
                            if (appDetailsObj.has("frameJson")) {
                                madeWithPictilesPojo.setFrameJson(baseurl + appDetailsObj.getString("frameJson"));
                            }
                            if (appDetailsObj.has("itemNew")) {
                                // Read with getInt, which org.json also accepts for numeric
                                // strings; the onBindViewHolder badge logic treats 1 as new.
                                madeWithPictilesPojo.setItemNew(appDetailsObj.getInt("itemNew"));
                            }
                            if (appDetailsObj.has("frmWidth")) {
                                madeWithPictilesPojo.setFrmWidth(Integer.parseInt(appDetailsObj.getString("frmWidth")));
                            }
                            if (appDetailsObj.has("frmHeight")) {
                                madeWithPictilesPojo.setFrmHeight(Integer.parseInt(appDetailsObj.getString("frmHeight")));
                            }
                            if (appDetailsObj.has("id")) {
                                madeWithPictilesPojo.setId(Integer.parseInt(appDetailsObj.getString("id")));
                            }

                            // Only entries that pass the version gate are added, in response
                            // order.
                            madeWithPictilesPojos.add(madeWithPictilesPojo);
                            System.out.println("LISTTTTAPPSETTING" + madeWithPictilesPojos);
                        }
                    }
                }
                // If every entry was filtered out or the array was empty, no adapter is set and no
                // paging listener is added.
                if (madeWithPictilesPojos.size() != 0) {

                    settingAdapterCategoryThumb(madeWithPictilesPojos);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // getCause is often null for JSON parse errors, so the toast text may end in
                // "null".
                Toast.makeText(this,
                        "Error: " + e.getCause(),
                        Toast.LENGTH_LONG).show();

            }
        }, error -> {
            // On a failed request no adapter is installed, so the grid stays empty.
            VolleyLog.d("TAG", "Error: " + error.getMessage());
            Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();

        });

// Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Installs a new adapter over mData and adds a scroll listener that loads further pages into
     * that same adapter.
     */
    public void settingAdapterCategoryThumb(ArrayList<MadeWithPictilesPojo> mData) {

        madeWithPictilesPojos = mData;

        // The adapter keeps this list reference, not a copy; later pages are added to this list
        // through notifyData.
        RecyclerViewHorizontalListAdapterThumb bgAdapter = new RecyclerViewHorizontalListAdapterThumb(madeWithPictilesPojos, this);
        bgAdapter.notifyDataSetChanged();
        rvMadeWithPictiles.setAdapter(bgAdapter);
        // Turns off nested scrolling for the grid, so it does not take part in a parent's nested
        // scroll.
        ViewCompat.setNestedScrollingEnabled(rvMadeWithPictiles, false);
        // Built on the grid's own layout manager; onLoadMore is this listener's hook for more
        // items, and here it either fetches nextpage or reports there is nothing left.
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (nextpage!=null){
                    // The current nextpage is passed at call time, so each load uses the URL from
                    // the most recent page response.
                    makeJsonObjectRequestThumbMore(nextpage, bgAdapter);
                    Toast.makeText(HomeActivity.this, "Loading More", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(HomeActivity.this, "No More template", Toast.LENGTH_SHORT).show();
                }

            }
        };
        // Added on each call; this method runs once per first-page response.
        rvMadeWithPictiles.addOnScrollListener(scrollListener);
    }


    /**
     * Queries the AppXML row with refCode 1892 and, if found, fetches its JSON into the promo
     * pager; every failure on this path is either logged or ignored, leaving the pager empty.
     */
    public void loadPromoButtons() {

        try {
            ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
            query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
            query.whereEqualTo("refCode", 1892);
            query.getFirstInBackground((object, e) -> {
                if (e == null) {

                    try {
                        System.out.println("Jsonnn from server");
                        mUrl = (((ParseFile) object.get("jsonFile")).getUrl());

                        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET,
                                mUrl, null, this::jsonRequestPromoButtons, error -> {
                        });
                        // Adding JsonObject request to request queue
                        MyApplication.getInstance().addToRequestQueue(jsonRequest);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Turns each promoAds2 entry into a PlayStorePOJO, appends it to the shared promo list, then
     * refreshes the pager.
     */
    private void jsonRequestPromoButtons(JSONObject response) {
        try {
            String iconURl = response.getString("iconUrl");
            String appUrl = response.getString("appUrl");
            String bgImageUrl = iconURl.replace("legacy-cdn.example", "cdn.example");
            // name, appId and bg_image are all required; a missing one throws, skipping
            // updateList, so entries added before it sit in the list unshown until the next
            // refresh.
            JSONArray jArr = response.getJSONArray("promoAds2");
            for (int i = 0; i < jArr.length(); i++) {
                PlayStorePOJO pojo = new PlayStorePOJO();
                JSONObject obj = jArr.getJSONObject(i);
                String name = obj.getString("name");
                String appId = obj.getString("appId");
                String bgImage = obj.getString("bg_image");
                pojo.setName(name);
                // The stored app id is the full link that onClickAdApp opens, e.g. appUrl "U?id="
                // plus "x.y" gives "U?id=x.y"; the bare id goes to packageAp.
                pojo.setAppId(appUrl + appId);
                pojo.setPackageAp(appId);
                pojo.setBgImage(bgImageUrl + bgImage);
                mALPromoBtnList.add(pojo);
            }

            // The adapter is given the same list object it was built with, now holding the
            // appended entries.
            pagerAdapter.updateList(mALPromoBtnList);

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }



    @Override
    public void onClickAdApp(PlayStorePOJO playStorePOJO) {
        try {
            String appId = playStorePOJO.getAppId();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appId));
            startActivity(intent);

        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks; without this the timer thread would keep posting page changes after the
        // activity is gone.
        timer.cancel();
    }

    @Override
    public void onBackPressed() {

        CustomDialogClass cdd = new CustomDialogClass(HomeActivity.this, this);
        // A transparent window background lets the dialog layout's own shape show without the
        // default frame.
        cdd.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable: Back and outside taps do not close it, only its own buttons.
        cdd.setCancelable(false);
        cdd.show();
    }

    @Override
    public void onYesClick() {
        // Confirmed exit closes this activity.
        finish();
    }

    @Override
    public void onNoClick() {

    }

    /**
     * A non-static inner class, so binding reads and writes the outer fields displaywidth,
     * purchase, scaleX, scaleY and the thumb sizes.
     */
    public class RecyclerViewHorizontalListAdapterThumb extends RecyclerView.Adapter<RecyclerViewHorizontalListAdapterThumb.ListViewHolder> {

        private ArrayList<MadeWithPictilesPojo> horizontaltemplateList;
        Context context;


        /**
         * Stores the list reference given, so appends through notifyData also change the caller's
         * list.
         */
        public RecyclerViewHorizontalListAdapterThumb(ArrayList<MadeWithPictilesPojo> horizontaltemplateList, Context context) {
            this.horizontaltemplateList = horizontaltemplateList;
            this.context = context;
        }

        /**
         * Appends a page to the held list and redraws everything; the list passed in is not kept.
         */
        void notifyData(ArrayList<MadeWithPictilesPojo> horizontaltemplateList) {
            Log.d("notifyData ", "" + horizontaltemplateList.size());
            this.horizontaltemplateList.addAll(horizontaltemplateList);
            notifyDataSetChanged();
        }

        @Override
        public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching, as RecyclerView requires; RecyclerView adds the view
            // itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_made_with_pictiles, parent, false);
            return new ListViewHolder(view);
        }


        @Override
        public void onBindViewHolder(ListViewHolder holder,  final int position) {


            tmplatethumbwidth = horizontaltemplateList.get(position).getFrmWidth();
            tmplatethumbheight = horizontaltemplateList.get(position).getFrmHeight();
            System.out.println("widthhhh" + tmplatethumbwidth);
            System.out.println("height" + tmplatethumbheight);


            // Square frame: both scales are displaywidth/side, e.g. 800 x 800 with displaywidth
            // 540 gives 0.675 and a 540 x 540 box. If both sizes are 0, the float division gives
            // Infinity, 0 × Infinity is NaN, and Math.round(NaN) is 0, giving a 0 × 0 box.
            if (tmplatethumbwidth == tmplatethumbheight) {

                scaleX = (float) displaywidth / tmplatethumbwidth;
                scaleY = (float) displaywidth / tmplatethumbheight;

            } else {

                // Portrait, e.g. 600 x 900 with displaywidth 540: smallratio 0.667, scaleY 0.6,
                // scaleX (540 × 0.667)/600 = 0.6, giving 360 x 540.
                if (tmplatethumbwidth < tmplatethumbheight) {
                    float smallratio = (float) tmplatethumbwidth / tmplatethumbheight;
                    scaleY = (float) displaywidth / tmplatethumbheight;
                    scaleX = (displaywidth * smallratio) / tmplatethumbwidth;

                } else {
                    // Landscape, e.g. 900 x 600 with displaywidth 540: scaleX 0.6, smallratio
                    // 0.667, scaleY (540 × 0.667)/600 = 0.6, giving 540 x 360. In every branch
                    // both scales equal displaywidth divided by the longer side.
                    float smallratio = (float) tmplatethumbheight / tmplatethumbwidth;
                    scaleY = (displaywidth * smallratio) / tmplatethumbheight;
                    scaleX = (float) displaywidth / tmplatethumbwidth;

                }
            }
            // Rounded to whole pixels and written back into the scratch fields used just above.
            tmplatethumbwidth = Math.round((tmplatethumbwidth * scaleX));
            tmplatethumbheight = Math.round((tmplatethumbheight * scaleY));

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                    (tmplatethumbwidth, tmplatethumbheight);
            // The scaled box is centred in its parent, leaving equal margins on the shorter axis.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            holder.imagelayout.setLayoutParams(layoutParams);

            if(horizontaltemplateList.get(position).getPreviewurl()==null){

                if (horizontaltemplateList.get(position).getPreviewurl() != null) {

                    Picasso.get()
                            .load(horizontaltemplateList.get(position).getPreviewurl())
                            .placeholder(R.drawable.progress)
                            .into(holder.imageView);


                }
            }else{

                // The progress drawable shows until Picasso finishes loading the preview URL.
                Picasso.get()
                        .load(horizontaltemplateList.get(position).getPreviewurl())
                        .placeholder(R.drawable.progress)
                        .into(holder.imageView);
            }
            // Views are recycled, so every branch sets both badge views explicitly. Only items
            // flagged new, at position 3 or later, for a non-purchaser show "Pro"; e.g. position
            // 5, itemNew 1, purchase 0 shows it, while position 2 never does.
            if (horizontaltemplateList.get(position).getItemNew() == 1) {
                if (position < 3) {
                    holder.left_text.setVisibility(View.GONE);
                    holder.right_text.setVisibility(View.GONE);

                } else if (purchase == 1){
                    holder.right_text.setVisibility(View.GONE);
                    holder.left_text.setVisibility(View.GONE);
                }else{
                    holder.left_text.setVisibility(View.GONE);
                    holder.right_text.setVisibility(View.VISIBLE);
                    holder.right_text.setText("Pro");
                }
            } else {
                holder.left_text.setVisibility(View.GONE);
                holder.right_text.setVisibility(View.GONE);

            }
        }

        @Override
        public int getItemCount() {
            return horizontaltemplateList.size();
        }

        /**
         * Caches the row's views once per holder so binding avoids repeated lookups.
         */
        public class ListViewHolder extends RecyclerView.ViewHolder {

            ImageViewZoom imageView;
            RelativeLayout imagelayout;
            TextView right_text;
            AppCompatImageView left_text;

            public ListViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.thumbnail_view);
                left_text = itemView.findViewById(R.id.left_text);
                right_text = itemView.findViewById(R.id.right_text);
                imagelayout = itemView.findViewById(R.id.imagelayout);
            }
        }
    }

    /**
     * Fetches one more page from jsonUrl, parses it like the first page, and appends the kept
     * entries to the existing adapter.
     */
    private void makeJsonObjectRequestThumbMore(String jsonUrl, final RecyclerViewHorizontalListAdapterThumb mData) {

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                jsonUrl, null, response -> {
            Log.d("TAG", response.toString());

            try {
                // This replaces the field only; the adapter's list is the first page's list and
                // grows through notifyData's addAll.
                madeWithPictilesPojos = new ArrayList<>();

                baseurl = PictilesUtils.ChangeParseUrl(response.getString("imageUrl"));
                String appUrl = response.getString("templates");
                try {
                    // Updated for the next scroll; a missing nextPage sets null, so the next
                    // onLoadMore only shows "No More template".
                    nextpage = response.getString("nextPage");
                    nextpage = baseurl + nextpage;
                } catch (Exception e) {
                    e.printStackTrace();
                    nextpage=null;
                }

                System.out.println("ICONURLLLL" + baseurl);
                System.out.println("APPURLLLL" + appUrl);
                System.out.println("NEXTPAGEEEE" + nextpage);

                JSONArray jsonArray = response.getJSONArray("templates");
                for (int i = 0; i < jsonArray.length(); i++) {
                    MadeWithPictilesPojo madeWithPictilesPojo = new MadeWithPictilesPojo();
                    JSONObject appDetailsObj = null;
                    try {
                        appDetailsObj = jsonArray.getJSONObject(i);
                    } catch (JSONException jsone) {

                    }
                    if (appDetailsObj != null) {

                        int Version = appDetailsObj.has("version") ? Integer.parseInt(appDetailsObj.getString("version")) : 0;
                        // Same version gate as the first page, so older apps never receive newer
                        // frames from later pages.
                        if (Version <= MyApplication.getTemplateFrameVersion()) {

                            if (appDetailsObj.has("frameType")) {
                                madeWithPictilesPojo.setFrameType(Integer.parseInt(appDetailsObj.getString("frameType")));
                            }
                            if (appDetailsObj.has("productId")) {
                                madeWithPictilesPojo.setProductId(appDetailsObj.getString("productId"));
                            }
                            if (appDetailsObj.has("version")) {
                                madeWithPictilesPojo.setVersion(Integer.parseInt(appDetailsObj.getString("version")));
                            }
                            if (appDetailsObj.has("name")) {
                                madeWithPictilesPojo.setName(appDetailsObj.getString("name"));
                            }
                            if (appDetailsObj.has("changeTag")) {
                                madeWithPictilesPojo.setChangeTag(Integer.parseInt(appDetailsObj.getString("changeTag")));
                            }
                            if (appDetailsObj.has("packageId")) {
                                madeWithPictilesPojo.setPackageId(appDetailsObj.getString("packageId"));
                            }

                            if (appDetailsObj.has("previewurl")) {
                                madeWithPictilesPojo.setPreviewurl(baseurl + appDetailsObj.getString("previewurl"));
                            }
                            if (appDetailsObj.has("name")) {
                                madeWithPictilesPojo.setName(appDetailsObj.getString("name"));
                            }
                            if (appDetailsObj.has("frameJson")) {
                                madeWithPictilesPojo.setFrameJson(baseurl + appDetailsObj.getString("frameJson"));
                            }
                            if (appDetailsObj.has("itemNew")) {
                                madeWithPictilesPojo.setItemNew(appDetailsObj.getInt("itemNew"));
                            }
                            if (appDetailsObj.has("frmWidth")) {
                                madeWithPictilesPojo.setFrmWidth(Integer.parseInt(appDetailsObj.getString("frmWidth")));
                            }
                            if (appDetailsObj.has("frmHeight")) {
                                madeWithPictilesPojo.setFrmHeight(Integer.parseInt(appDetailsObj.getString("frmHeight")));
                            }

                            madeWithPictilesPojos.add(madeWithPictilesPojo);
                            System.out.println("LISTTTTAPPSETTING" + madeWithPictilesPojos);
                        }
                    }
                }

                // Activity.runOnUiThread runs immediately when already on the main thread,
                // otherwise it posts; a page with no kept entries appends nothing.
                HomeActivity.this.runOnUiThread(() -> {
                    if (madeWithPictilesPojos.size() != 0) {
                        mData.notifyData(madeWithPictilesPojos);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                // The adapter is left unchanged; nextpage may already have been updated before the
                // failure.
                Toast.makeText(this,
                        "Error: " + e.getCause(),
                        Toast.LENGTH_LONG).show();

            }
        }, error -> {
            VolleyLog.d("TAG", "Error: " + error.getMessage());
            Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();

        });

// Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(jsonObjReq);
    }


    /**
     * Fetches mJsonUrl and parses its "layers" array, up to three levels deep, into
     * ThirdtypeTemplatePojo objects, appending each top-level entry to
     * MainActivity.thirdtypeLayout after any entries it already holds.
     */
    public static void ParseJson(Activity activity, String mJsonUrl)
    {
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                mJsonUrl, null, response -> {
            Log.d("TAG", response.toString());

            try {

                // A missing top-level "layers" key throws and goes straight to the catch, adding
                // nothing.
                JSONArray jsonArray = response.getJSONArray("layers");
                for (int i = 0; i < jsonArray.length(); i++) {

                    ThirdtypeTemplatePojo thirdtypeTemplatePojo = new ThirdtypeTemplatePojo();
                    // A non-object entry throws and aborts the rest of the parse; entries appended
                    // before it stay in thirdtypeLayout.
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject.has("x")) {
                        // Each field is set only when present, so absent keys leave the pojo's own
                        // defaults.
                        thirdtypeTemplatePojo.setX(jsonObject.getInt("x"));
                    }
                    if (jsonObject.has("y")) {
                        thirdtypeTemplatePojo.setY(jsonObject.getInt("y"));
                    }
                    if (jsonObject.has("width")) {
                        thirdtypeTemplatePojo.setWidth(jsonObject.getInt("width"));
                    }
                    if (jsonObject.has("height")) {
                        thirdtypeTemplatePojo.setHeight(jsonObject.getInt("height"));
                    }
                    if (jsonObject.has("type")) {
                        thirdtypeTemplatePojo.setType(jsonObject.getString("type"));
                    }
                    if (jsonObject.has("name")) {
                        thirdtypeTemplatePojo.setName(jsonObject.getString("name"));
                    }

                    // Second level: each child becomes a Layers object with geometry, styling and
                    // text fields.
                    if (jsonObject.has("layers")) {
                        JSONArray layerArray = jsonObject.getJSONArray("layers");
                        ArrayList<ThirdtypeTemplatePojo.Layers> layersArr = new ArrayList<>();
                        for (int j = 0; j < layerArray.length(); j++) {
                            ThirdtypeTemplatePojo.Layers layerPojo = new ThirdtypeTemplatePojo.Layers();
                            JSONObject jsonObject1 = layerArray.getJSONObject(j);
                            if (jsonObject1.has("x")) {
                                layerPojo.setX(jsonObject1.getInt("x"));
                            }
                            if (jsonObject1.has("y")) {
                                layerPojo.setY(jsonObject1.getInt("y"));
                            }
                            if (jsonObject1.has("width")) {
                                layerPojo.setWidth(jsonObject1.getInt("width"));
                            }
                            if (jsonObject1.has("height")) {
                                layerPojo.setHeight(jsonObject1.getInt("height"));
                            }
                            if (jsonObject1.has("rotation")) {
                                layerPojo.setRotation(jsonObject1.getInt("rotation"));
                            }
                            if (jsonObject1.has("color")) {
                                layerPojo.setColor(jsonObject1.getString("color"));
                            }
                            if (jsonObject1.has("shapeType")) {
                                layerPojo.setShapeType(jsonObject1.getString("shapeType"));
                            }
                            if (jsonObject1.has("type")) {
                                layerPojo.setType(jsonObject1.getString("type"));
                            }
                            if (jsonObject1.has("name")) {
                                layerPojo.setName(jsonObject1.getString("name"));
                            }
                            if (jsonObject1.has("justification")) {
                                layerPojo.setJustification(jsonObject1.getString("justification"));
                            }
                            if (jsonObject1.has("uppercase")) {
                                // getBoolean accepts a JSON boolean or the strings "true"/"false"
                                // in either case; anything else throws and aborts the parse.
                                layerPojo.setUppercase(jsonObject1.getBoolean("uppercase"));
                            }
                            if (jsonObject1.has("style")) {
                                layerPojo.setStyle(jsonObject1.getString("style"));
                            }
                            if (jsonObject1.has("weight")) {
                                layerPojo.setWeight(jsonObject1.getString("weight"));
                            }
                            if (jsonObject1.has("font")) {
                                layerPojo.setFont(jsonObject1.getString("font"));
                            }
                            if (jsonObject1.has("lineHeight")) {
                                layerPojo.setLineHeight(jsonObject1.getInt("lineHeight"));
                            }
                            if (jsonObject1.has("src")) {
                                layerPojo.setSrc(jsonObject1.getString("src"));
                            }
                            if (jsonObject1.has("size")) {
                                layerPojo.setSize(jsonObject1.getInt("size"));
                            }
                            if (jsonObject1.has("text")) {
                                layerPojo.setText(jsonObject1.getString("text"));
                            }

                            // Third level: each grandchild becomes a SubLayers object with
                            // geometry, src, type and name only.
                            if (jsonObject1.has("layers")) {
                                JSONArray layerArray1 = jsonObject1.getJSONArray("layers");
                                ArrayList<ThirdtypeTemplatePojo.Layers.SubLayers> subLayersArr = new ArrayList<>();
                                for (int k = 0; k < layerArray1.length(); k++) {
                                    ThirdtypeTemplatePojo.Layers.SubLayers subLayerPojo = new ThirdtypeTemplatePojo.Layers.SubLayers();
                                    JSONObject jsonObject2 = layerArray1.getJSONObject(k);
                                    if (jsonObject2.has("x")) {
                                        subLayerPojo.setX(jsonObject2.getInt("x"));
                                    }
                                    if (jsonObject2.has("y")) {
                                        subLayerPojo.setY(jsonObject2.getInt("y"));
                                    }
                                    if (jsonObject2.has("width")) {
                                        subLayerPojo.setWidth(jsonObject2.getInt("width"));
                                    }
                                    if (jsonObject2.has("height")) {
                                        subLayerPojo.setHeight(jsonObject2.getInt("height"));
                                    }
                                    if (jsonObject2.has("src")) {
                                        // At this level src is stored through setImageSrc, while
                                        // the second level uses setSrc.
                                        subLayerPojo.setImageSrc(jsonObject2.getString("src"));
                                        System.out.println("SRcccccccc"+jsonObject2.getString("src"));
                                    }
                                    if (jsonObject2.has("type")) {
                                        subLayerPojo.setType(jsonObject2.getString("type"));
                                    }
                                    if (jsonObject2.has("name")) {
                                        subLayerPojo.setName(jsonObject2.getString("name"));
                                    }
                                    subLayersArr.add(subLayerPojo);
                                }
                                layerPojo.setSubLayersArrayList(subLayersArr);
                            }
                            layersArr.add(layerPojo);
                        }
                        // Children are attached only when the "layers" key exists; otherwise the
                        // list setter is never called.
                        thirdtypeTemplatePojo.setLayersArrayList(layersArr);
                    }
                    System.out.println("kjsakjgkjs"+thirdtypeTemplatePojo);
                    // Appended only after all its nested layers are built, so a failure inside an
                    // entry drops that whole entry.
                    MainActivity.thirdtypeLayout.add(thirdtypeTemplatePojo);

                }

            } catch (JSONException e) {
                e.printStackTrace();
                // The toast is sent through runOnUiThread on the given activity.
                activity.runOnUiThread(() -> Toast.makeText(activity, "Problem occurred while parsing json, please try again.", Toast.LENGTH_SHORT).show());

            }
        }, error -> {
            VolleyLog.d("TAG", "Error: " + error.getMessage());
            // The application context is used for the error toast, so it does not depend on the
            // activity's window.
            Toast.makeText(activity.getApplicationContext(),
                    error.getMessage(), Toast.LENGTH_SHORT).show();

        });

// Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(jsonObjReq);
    }

}
