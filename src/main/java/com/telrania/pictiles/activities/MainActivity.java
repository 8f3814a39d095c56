/*
 * Shows a template browser. A horizontal bar lists the categories from a Parse "AppXML" record,
 * and below it sits either a trending page or a grid of template thumbnails for the chosen
 * category. Each loader finds an AppXML row by refCode and compares the row's jsonChangeTag with
 * the tag saved in SharedPreferences. On a match it parses the cached copy from app storage.
 * Otherwise it fetches the JSON with Volley to fill the views and also downloads the same file
 * through Parse so saveFile can cache it. Inner adapters bind the lists and drive navigation by
 * swapping layouts in mainactivity_container, and a thumbnail tap parses the frame JSON into the
 * static thirdtypeLayout before starting SecondActivity. Static fields such as nextpage,
 * templateiD and HomeActivity.baseurl carry state between the loaders, the adapters and other
 * screens.
 */
package com.telrania.pictiles.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request.Method;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telrania.pictiles.R;
import com.telrania.pictiles.application.MyApplication;
import com.telrania.pictiles.instacollage.views.InstaCollageActivity;
import com.telrania.pictiles.newViews.FKnewGridView;
import com.telrania.pictiles.pojos.AppSettings;
import com.telrania.pictiles.pojos.Subcategorytemplate;
import com.telrania.pictiles.pojos.SuperSubcategorytemplate;
import com.telrania.pictiles.pojos.TemplatemasterPojo;
import com.telrania.pictiles.pojos.TemplatethumbPojoNew;
import com.telrania.pictiles.pojos.ThirdtypeTemplatePojo;
import com.telrania.pictiles.pojos.TrendingPackage;
import com.telrania.pictiles.simpleTemplate.SimpleTemplateActivity;
import com.telrania.pictiles.utils.PictilesUtils;
import com.telrania.pictiles.utilsClasses.WrapContentDraweeView;
import com.telrania.pictiles.viewModel.ItemOffsetDecoration;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.common.util.IOUtils;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.squareup.picasso.Picasso;

import in.pixelforce.unsplash.utils.EndlessRecyclerViewScrollListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.telrania.pictiles.activities.HomeActivity.baseurl;
import static com.telrania.pictiles.activities.HomeActivity.imageWidth;
import static com.telrania.pictiles.activities.HomeActivity.jsonUrlString;
import static com.telrania.pictiles.activities.HomeActivity.nb;
import static com.telrania.pictiles.utils.PictilesUtils.ChangeParseUrl;

public class MainActivity extends Activity implements CustomDialogClass.OnBackViewClicks{

    private String TAG = MainActivity.class.getSimpleName();
    LinearLayoutManager mLayoutManager;
    /**
     * Absolute URL of the next page of thumbnails, built as baseurl with the response's nextPage
     * appended. It is null when the last parsed page had no nextPage, and then the scroll listener
     * shows "No More template" instead of fetching. Because the field is static, every thumbnail
     * loader and every scroll listener read and write this one value.
     */
    public static String nextpage;
    private RecyclerView templaterecyclerview;
    /**
     * Grid under the subcategory bar. LoadSuperSubCategoryBar puts a list of third-level names
     * here, and LoadMasterTemplateThumb puts thumbnails here. Both call setAdapter on this same
     * view, so whichever runs last decides what the grid shows.
     */
    public static RecyclerView templatesupersubcategrecyclerview;
    RecyclerView mRv;
    TextView mytemplate_textview;
    Typeface typeface;
    ProgressBar progress_bar2, progress_bar;
    /**
     * Request code sent with the storage permission request in onCreate.
     */
    int PERMISSION_ALL = 1;
    String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private FKnewGridView trendingtemplateRecyclerView;
    public static RecyclerView moreappRecyclerView;
    /**
     * Trending packages from the last parsed trending file; each package carries its own list of
     * templates for one horizontal row.
     */
    ArrayList<TrendingPackage> trendingPackagespojos;
    /**
     * Template list of the trending row bound most recently; settingAdapterthumbnai overwrites it
     * for each row.
     */
    ArrayList<TrendingPackage.TemplatethumbPojoNewTrending> templatethumbPojoNewTrendingArrayList;
    /**
     * Promo app entries. The moreApp parsers clear and refill this same list object instead of
     * replacing it, so RVExit, which reads the field directly, sees the new entries.
     */
    public ArrayList<AppSettings> appGridData;
    private ArrayList<TemplatemasterPojo> templatemasterPojos;
    RelativeLayout nointernet_container, other_template_layout;
    RelativeLayout mainactivity_container;
    ScrollView default_trending_container;
    LayoutInflater inflater;
    SharedPreferences sp;
    SharedPreferences.Editor editor;
    /**
     * List behind the promo row's current adapter, set by settingAdapterMoreApp.
     */
    private ArrayList<AppSettings> moreAppListpojo;
    LinearLayout topbarrecyclerviewsubcateg;
    private RecyclerView templatesubcategrecyclerview;
    private ArrayList<Subcategorytemplate> subcategorytemplates;
    private ArrayList<SuperSubcategorytemplate> superSubcategorytemplates;
    private ArrayList<TemplatethumbPojoNew> TemplatethumbPojoNews;
    /**
     * urlJsonObj holds the URL of the last category, thumbnail or promo jsonFile that was read.
     * urlbgJsonObj holds the trending file's URL and keeps its earlier value when a new URL cannot
     * be read.
     */
    private String urlJsonObj, urlbgJsonObj;
    /**
     * Thumbnail cell size in pixels. A category click or a "view all" tap sets it from the
     * category's width and height and then rescales it. Every thumbnail bind reads the current
     * value, so it has to be set before a thumbnail grid is bound.
     */
    private int tmplatethumbwidth, tmplatethumbheight;
    /**
     * displaywidth is half the screen width and is the target for the longer side of a category
     * thumbnail. displaywidthtemp keeps the full screen width, which the trending rows divide by
     * 2.2.
     */
    private int displaywidth, displaywidthtemp;
    TextView topbartext;
    public static TextView protext;
    static InputStream streamxml;
    Button nonternetbutton ;
    public static TextView promoreapptextview;
    /**
     * Id of the category, subcategory or trending package that was opened last. It goes to
     * SecondActivity as the "Template" extra and keys the map lookups in the "view all" handler.
     */
    public static int templateiD;
    /**
     * Layers parsed from a frame JSON by ParseJson. Each caller assigns a new list before calling,
     * because ParseJson only appends and needs a non-null list.
     */
    public static ArrayList<ThirdtypeTemplatePojo> thirdtypeLayout;
    public static ArrayList<TemplatethumbPojoNew.SubFrames> subFramesList;
    TextView moreapptextview, trendingtemplate_text;
    /**
     * dummyimageview is the category image highlighted by the "view all" path. dumyimageview2 is
     * the category image clicked last. Both have their tint cleared when another category takes
     * the highlight.
     */
    private ImageView dummyimageview, dumyimageview2;
    /**
     * Filled while category rows are bound. dummyimageView maps a category id to the image view of
     * its row, and dummyimageviewposition maps the id to the adapter position. The "view all"
     * handler uses both to scroll to the category that matches a trending package and to highlight
     * it.
     */
    LinkedHashMap<Integer, ImageView> dummyimageView = new LinkedHashMap<>();
    LinkedHashMap<Integer, Integer> dummyimageviewposition = new LinkedHashMap<>();
    File file;
    String path;
    /**
     * Scale factors from the last size calculation. Every calculation writes both, and the
     * category, trending and "view all" paths all share them.
     */
    private float scaleX = 0, scaleY = 0;
    RVExit rvExit;
    Button bt_ok, bt_cancel;
    Dialog mDialog;
    public boolean adfull = false;
    /**
     * Sets up a full-screen window, the category bar and the two floating buttons, then either
     * starts the category load or shows the no-internet layout with a retry button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, so the title and full-screen
        // settings come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Asks for storage access only when at least one of the two permissions is missing. The
        // layout is built right away in either case, without waiting for the user's answer.
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
        }
        setContentView(R.layout.activity_main);
        topbartext = findViewById(R.id.topbartext);
        topbartext.setTypeface(MyApplication.getMediumAppTypeFace(this));
        mDialog = new Dialog(this);

        View iv_Premium = findViewById(R.id.iv_premium);
        // HomeActivity.purchase equal to 1 is the value every check in this class treats as
        // premium. Those users get a toast, and everyone else is sent to PurchaseActivity.
        iv_Premium.setOnClickListener(v -> {
            if (HomeActivity.purchase == 1) {
                    Toast.makeText(this, "You are Already premium member!", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(this, PurchaseActivity.class);
                    startActivity(intent);
                }
        });
        findViewById(R.id.backpress).setOnClickListener(v -> onBackPressed());
        // Preferences that hold the change tags and the cached file paths written by the loaders
        // and by saveFile.
        sp = getApplicationContext().getSharedPreferences(MyApplication.MY_PREFS_NAME, Context.MODE_PRIVATE);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        displaywidth = metrics.widthPixels;
        // The full width is kept before displaywidth is halved. On a screen 1080 px wide,
        // displaywidth becomes 540 and displaywidthtemp stays 1080.
        displaywidthtemp = displaywidth;
        displaywidth = metrics.widthPixels / 2;
        moreAppListpojo = new ArrayList<>();
        mainactivity_container = findViewById(R.id.mainactivity_container);
        inflater = LayoutInflater.from(this);
        appGridData = new ArrayList<>();
        mytemplate_textview = findViewById(R.id.mytemplate_textview);
        // The bold font is read from assets; the trending and category rows load other weights of
        // the same family.
        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Bold_0.ttf");
        mytemplate_textview.setTypeface(typeface);

        templaterecyclerview = findViewById(R.id.templaterecyclerView);
        // Orientation 0 is horizontal. Because onDraw is empty, the decoration still reserves the
        // divider's width after each item but draws no line, which leaves plain gaps between
        // categories.
        templaterecyclerview.addItemDecoration(new DividerItemDecoration(this, 0) {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            }
        });

        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        templaterecyclerview.setLayoutManager(mLayoutManager1);

        // Both branches load the same refCode, so purchase state does not change the startup load.
        // Binding row 0 of the resulting bar then opens the trending page.
        if (PictilesUtils.isNetworkAvailable(this)) {
            if (HomeActivity.purchase == 1) {
                int idd = 1101;
                LoadMasterTemplate(idd);
            } else {
                int idd = 1101;
                LoadMasterTemplate(idd);
            }
        } else {
            nointernetContainer();
            mainactivity_container.removeAllViews();
            mainactivity_container.addView(nointernet_container);
            // Runs after addView because refreshInternet looks up the retry button in the
            // activity's current view tree.
            refreshInternet(1101);
            Toast.makeText(MainActivity.this, "Plz Check your internet connection", Toast.LENGTH_SHORT).show();
        }

        View fab_Simple = findViewById(R.id.fab_simple);
        fab_Simple.setOnClickListener(v -> {
            try {
                // templatemasterPojos is null until the category list has loaded. The catch then
                // lets SimpleTemplateActivity open anyway. The list is refilled, not added to.
                HomeActivity.mTemplateRefList.clear();
                // Copies each category id as a string, in list order, so index i of the shared
                // list matches category i.
                for (int i = 0; i < templatemasterPojos.size(); i++) {
                    HomeActivity.mTemplateRefList.add(i, (String.valueOf(templatemasterPojos.get(i).getId())));
                    System.out.println("IVALUEE" + i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Starts SimpleTemplateActivity whether or not the ids were copied.
            Intent intent = new Intent(MainActivity.this, SimpleTemplateActivity.class);
            startActivity(intent);
        });

        // The editor button opens InstaCollageActivity without any template data.
        View fab_Editor = findViewById(R.id.fab_editor);
        fab_Editor.setOnClickListener(view -> {
            Intent intent = new Intent(MainActivity.this, InstaCollageActivity.class);
            startActivity(intent);
        });
    }

    /**
     * Inflates a fresh category layout on each call without attaching it. Callers add it to
     * mainactivity_container and then call otherTemplateViewsInitilization, which looks up its
     * views.
     */
    public void otherTemplateContainer() {
        other_template_layout = (RelativeLayout) inflater.inflate(R.layout.container_other_template, mainactivity_container, false);
    }

    /**
     * Inflates a fresh trending layout without attaching it. Callers add it and then call
     * defaultTrendinigInitilization to find its views.
     */
    public void defaultTrendingContainer() {
        default_trending_container = (ScrollView) inflater.inflate(R.layout.container_default_trending, mainactivity_container, false);
    }

    /**
     * Inflates a fresh no-internet layout. attachToRoot is false, so the earlier instance, which
     * is null on the first call, is used only as the parent for layout params and nothing is
     * attached to it.
     */
    public void nointernetContainer() {
        nointernet_container = (RelativeLayout) inflater.inflate(R.layout.container_nointernet, nointernet_container, false);
    }

    /**
     * Retry always reloads the category list with the refCode given, which every caller passes as
     * 1101, whichever screen failed. A retry that fails again swaps in a new no-internet layout
     * and wires its button again.
     */
    public void refreshInternet(final int refCode) {
        // findViewById searches the activity's views, so this must run after the no-internet
        // layout has been added to mainactivity_container, or the button is not found.
        nonternetbutton = findViewById(R.id.nonternetbutton);
        nonternetbutton.setOnClickListener(v -> {
            if (PictilesUtils.isNetworkAvailable(MainActivity.this)) {
                LoadMasterTemplate(refCode);
            } else {
                nointernetContainer();
                mainactivity_container.removeAllViews();
                mainactivity_container.addView(nointernet_container);
                refreshInternet(refCode);
                Toast.makeText(MainActivity.this, "Plz Check your internet connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Looks up the views of the category layout, so it must run after other_template_layout has
     * been added. Sets up the horizontal subcategory bar and the two-column grid that shows
     * thumbnails or third-level names.
     */
    public void otherTemplateViewsInitilization() {
        topbarrecyclerviewsubcateg = findViewById(R.id.topbarrecyclerviewsubcateg);
        templatesubcategrecyclerview = findViewById(R.id.templatesubcategrecyclerview);
        templatesubcategrecyclerview.addItemDecoration(new DividerItemDecoration(this, 0));

        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        templatesubcategrecyclerview.setLayoutManager(mLayoutManager1);
        templatesupersubcategrecyclerview = findViewById(R.id.templatesupersubcategrecyclerview);
        progress_bar = findViewById(R.id.progress_bar);
        progress_bar2 = findViewById(R.id.progress_bar2);
        // On a screen 360 dp wide with a thumbnail width of 120 this gives 3. The value is only
        // logged, and the grid below is fixed at two columns.
        int columns = Utility.calculateNoOfColumns(getApplicationContext(), tmplatethumbwidth);
        System.out.println("nbcllllmss" + columns);
        // The endless scroll listener in settingAdapterCategoryThumb is built from mLayoutManager,
        // so this field has to hold the manager attached to the grid.
        mLayoutManager = new GridLayoutManager(this, 2);

        templatesupersubcategrecyclerview.setLayoutManager(mLayoutManager);
        ItemOffsetDecoration itemDecoration1 = new ItemOffsetDecoration(this, R.dimen.item_offset);
        templatesupersubcategrecyclerview.addItemDecoration(itemDecoration1);
        templatesupersubcategrecyclerview.setItemAnimator(new DefaultItemAnimator());
        templatesupersubcategrecyclerview.setHasFixedSize(true);
        // Keeps up to twenty off-screen rows built, so short scrolls back do not rebind them.
        templatesupersubcategrecyclerview.setItemViewCacheSize(20);
        templatesupersubcategrecyclerview.setDrawingCacheEnabled(true);
        templatesupersubcategrecyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    /**
     * Looks up the trending layout's views, so it must follow the addView of
     * default_trending_container. Copying moreapptextview into the static promoreapptextview lets
     * other code reach the promo heading.
     */
    public void defaultTrendinigInitilization() {
        moreappRecyclerView = findViewById(R.id.moreappRecyclerView);
        trendingtemplateRecyclerView = findViewById(R.id.trendingtemplateGridView);
        trendingtemplate_text = findViewById(R.id.trendingtemplate_text);
        moreapptextview = findViewById(R.id.moreapptext);
        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular_0.ttf");
        trendingtemplate_text.setTypeface(typeface);
        moreapptextview.setTypeface(typeface);
        promoreapptextview = moreapptextview;
    }

    /**
     * CustomDialogClass calls this when the exit dialog is confirmed, and it closes this activity.
     */
    @Override
    public void onYesClick() {
        finish();
    }

    /**
     * Declining to exit leaves the activity as it is.
     */
    @Override
    public void onNoClick() {

    }


    /**
     * Loads the category list from the AppXML row whose refCode equals refcode. If the stored
     * MASTERTHUMBCHANGETAG equals the row's jsonChangeTag and the cached file exists, the cached
     * file is parsed. Otherwise the file's URL is fetched with Volley to fill the bar, and the
     * same file is downloaded through Parse in parallel and saved as MASTERTHUMB for next time.
     */
    public void LoadMasterTemplate(int refcode) {
        try {
            ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
            // Only the file and its change tag are fetched; the refCode filter picks the row.
            query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
            query.whereEqualTo("refCode", refcode);
            // getFirstInBackground reports any failure, including the case where no row matches,
            // through a non-null e.
            query.getFirstInBackground((object, e) -> {
                if (e == null) {
                    try {

                        System.out.println("XML FILE:" + object.get("jsonFile"));
                        System.out.println("changetag:" + object.get("jsonChangeTag"));
                        // A null jsonChangeTag throws at toString, and the outer catch turns that
                        // into the "No File Avail" toast.
                        String ctparse = object.get("jsonChangeTag").toString();
                        System.out.println("ctobject:" + ctparse);
                        String value = sp.getString("MASTERTHUMBCHANGETAG", null);
                        // A cache hit needs a stored tag that matches exactly. For example, a
                        // stored tag "7" against a server tag "7" reads the cached file, while a
                        // server tag "8" takes the else branch, which stores "8" and downloads
                        // again.
                        if (value != null && value.equals(ctparse)) {
                            try {
                                // saveFile stored the path under the same key as the file name, so
                                // this key gives the path of MASTERTHUMB.txt. If no path was ever
                                // saved, new File(null) throws and the outer catch shows the
                                // toast.
                                String filePath = sp.getString("MASTERTHUMB", null);
                                System.out.println("Path From Preferences =" + filePath);
                                file = new File(filePath);

                                // The tag can match while the file is missing, for instance when
                                // the tag was stored but the download that followed failed. In
                                // that case the file is fetched again and the tag is left as it
                                // is.
                                if (file.exists() && !file.isDirectory()) {
                                    String jresponse = streamToString(new FileInputStream(file));
                                    System.out.println("responseee" + jresponse);
                                    makeJsonObjectRequestLocal(jresponse);
                                } else {
                                    try {
                                        ParseFile parseFile = (ParseFile) object.get("jsonFile");
                                        urlJsonObj = parseFile.getUrl();
                                        System.out.println("PARSEOBJECTURLLL" + urlJsonObj);
                                        // The Volley request fills the bar from the URL. The
                                        // stream download below only refreshes the cache, so the
                                        // screen does not wait for the write.
                                        makeJsonObjectRequest(urlJsonObj);
                                        // IOUtils.toByteArray reads the whole stream before
                                        // saveFile writes the bytes and records the path.
                                        parseFile.getDataStreamInBackground((is, e1) -> {
                                            if (e1 == null) {
                                                try {
                                                    streamxml = is;
                                                    saveFile(IOUtils.toByteArray(is), "MASTERTHUMB");
                                                } catch (Exception e2) {
                                                    e2.printStackTrace();
                                                }
                                            } else {
                                                Toast.makeText(MainActivity.this, "Try Again Later", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    } catch (IllegalStateException e1) {
                                        Toast.makeText(MainActivity.this, "No File Avail", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (IllegalStateException e2) {
                                Toast.makeText(MainActivity.this, "No File Avail", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // The new tag is stored before the file arrives. If the save then
                            // fails, the next call finds a matching tag but no file, and it
                            // downloads again through the branch above.
                            editor = sp.edit();
                            editor.putString("MASTERTHUMBCHANGETAG", ctparse).apply();
                            System.out.println("valueeee" + ctparse);
                            try {
                                ParseFile parseFile = (ParseFile) object.get("jsonFile");
                                urlJsonObj = parseFile.getUrl();
                                System.out.println("PARSEOBJECTURLLL" + urlJsonObj);
                                makeJsonObjectRequest(urlJsonObj);
                                parseFile.getDataStreamInBackground((is, e1) -> {
                                    if (e1 == null) {
                                        try {
                                            streamxml = is;
                                            saveFile(IOUtils.toByteArray(is), "MASTERTHUMB");
                                        } catch (Exception e2) {
                                            e2.printStackTrace();
                                        }
                                    } else {
                                        Toast.makeText(MainActivity.this, "Try Again Later", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } catch (IllegalStateException e2) {
                                Toast.makeText(MainActivity.this, "No File Avail", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e2) {
                        Toast.makeText(MainActivity.this, "No File Avail", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A failed query shows its message; nothing retries it.
                    Toast.makeText(MainActivity.this, "Exception in Connection" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    System.out.println("Exception in Connection" + e.getMessage());
                }
            });
        } catch (Exception e) {
            Toast.makeText(MainActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the category JSON from url and turns each category that passes the version check
     * into a TemplatemasterPojo. Image paths get the response's imageUrl, passed through
     * ChangeParseUrl, as a prefix. The new list replaces templatemasterPojos and is shown only
     * when it is not empty.
     */
    private void makeJsonObjectRequest(String url) {
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.GET,
                url, null,
                response -> {
                    Log.d(TAG, response.toString());
                    try {

                        int lop = 0;
                        int version = 0;
                        // A new list object, so an adapter already on screen keeps its old list
                        // until settingAdapterCategory sets a new adapter.
                        templatemasterPojos = new ArrayList<>();
                        String iconurl = ChangeParseUrl(response.getString("imageUrl"));
                        // appurl is the categories array as text and is only logged.
                        String appurl = response.getString("categories");
                        System.out.println("ICONURLLLL" + iconurl);
                        System.out.println("APPURLLLL" + appurl);
                        JSONArray array = response.getJSONArray("categories");
                        for (lop = 0; lop < array.length(); lop++) {
                            TemplatemasterPojo tmp = new TemplatemasterPojo();
                            JSONObject object = array.getJSONObject(lop);
                            {
                                // Parsing version
                                version = 0;
                                // Versions arrive as strings. A missing version counts as 0, so
                                // that entry is kept. With a supported category version of 3, for
                                // example, versions 0 to 3 are kept and 4 is dropped.
                                if (object.has("version")) {
                                    version = Integer.parseInt(object.getString("version"));
                                }
                                if (version <= MyApplication.getCategoryVersion()) {
                                    if (object.has("name")) {
                                        tmp.setName(object.getString("name"));
                                    }
                                    if (object.has("version")) {
                                        tmp.setVersion(Integer.parseInt(object.getString("version")));
                                    }
                                    if (object.has("image")) {
                                        // The image is the converted base joined to the entry's
                                        // relative path, with no separator added.
                                        tmp.setImage(iconurl + object.getString("image"));
                                    }
                                    if (object.has("id")) {
                                        tmp.setId(Integer.parseInt(object.getString("id")));
                                    }
                                    if (object.has("width")) {
                                        tmp.setWidth(Integer.parseInt(object.getString("width")));
                                    }
                                    if (object.has("height")) {
                                        tmp.setHeight(Integer.parseInt(object.getString("height")));
                                    }

                                    // Subcategories stay as raw JSON and are parsed only when the
                                    // category is clicked. A category without them opens its
                                    // thumbnail grid directly.
                                    if (object.has("subCategories")) {
                                        tmp.setSubCategories(object.getJSONArray("subCategories"));
                                    }
                                    templatemasterPojos.add(tmp);
                                    System.out.println("LISTTTTAPPSETTING" + templatemasterPojos);
                                }
                            }

                        }
                        // Volley delivers responses on the main thread, so this block runs at
                        // once. An empty list leaves the bar as it was.
                        MainActivity.this.runOnUiThread(() ->{
                            if(templatemasterPojos.size()!=0)
                            {
                                settingAdapterCategory(templatemasterPojos);
                            }
                        });

                    } catch (JSONException e) {
                        // A parse error shows a long toast with its message and leaves the bar
                        // unchanged.
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(),
                                "Error: " + e.getMessage(),
                                Toast.LENGTH_LONG).show();
                    }
                }, error -> {
            // Network or HTTP failures log the error and show Volley's message as a short toast.
            VolleyLog.d(TAG, "Error: " + error.getMessage());
            Toast.makeText(getApplicationContext(),
                    error.getMessage(), Toast.LENGTH_SHORT).show();
        });

        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Parses the cached file text the same way makeJsonObjectRequest parses a response. Here a
     * parse error is only printed, so no adapter is set.
     */
    private void makeJsonObjectRequestLocal(String jresponse) {

        try {
            templatemasterPojos = new ArrayList<>();
            // The whole cached file was read into one string by streamToString, with its line
            // breaks dropped.
            JSONObject response = new JSONObject(jresponse);
            int lop = 0;
            int version = 0;
            String iconurl = ChangeParseUrl(response.getString("imageUrl"));
            String appurl = response.getString("categories");
            System.out.println("ICONURLLLL" + iconurl);
            System.out.println("APPURLLLL" + appurl);
            JSONArray array = response.getJSONArray("categories");
            for (lop = 0; lop < array.length(); lop++) {
                TemplatemasterPojo tmp = new TemplatemasterPojo();
                JSONObject object = array.getJSONObject(lop);
                {
                    version = 0;
                    if (object.has("version")) {
                        version = Integer.parseInt(object.getString("version"));
                    }
                    // Uses the same category version limit as the network path, so a cached file
                    // shows the same categories as a fresh download of the same text.
                    if (version <= MyApplication.getCategoryVersion()) {
                        if (object.has("name")) {
                            tmp.setName(object.getString("name"));
                        }
                        if (object.has("version")) {
                            tmp.setVersion(Integer.parseInt(object.getString("version")));
                        }
                        if (object.has("image")) {
                            tmp.setImage(iconurl + object.getString("image"));
                        }
                        if (object.has("id")) {
                            tmp.setId(Integer.parseInt(object.getString("id")));
                        }
                        if (object.has("width")) {
                            tmp.setWidth(Integer.parseInt(object.getString("width")));
                        }
                        if (object.has("height")) {
                            tmp.setHeight(Integer.parseInt(object.getString("height")));
                        }
                        if (object.has("subCategories")) {
                            tmp.setSubCategories(object.getJSONArray("subCategories"));
                        }

                        templatemasterPojos.add(tmp);
                        System.out.println("LISTTTTAPPSETTING" + templatemasterPojos);
                    }
                }

            }

            // runOnUiThread puts the adapter change on the main thread whichever thread this
            // method was called from.
            MainActivity.this.runOnUiThread(() -> {
                if (templatemasterPojos.size() != 0) {
                    settingAdapterCategory(templatemasterPojos);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts a new adapter on the category bar. The new adapter starts with no selection, so binding
     * its row 0 loads the trending page again.
     */
    public void settingAdapterCategory(ArrayList<TemplatemasterPojo> mData) {
        templatemasterPojos = mData;
        RecyclerViewHorizontalListAdapter horizontalListAdapter =
                new RecyclerViewHorizontalListAdapter(templatemasterPojos, MainActivity.this);
        horizontalListAdapter.notifyDataSetChanged();
        templaterecyclerview.setAdapter(horizontalListAdapter);
    }

    /**
     * Builds the subcategory bar from a category's raw subCategories array and keeps the entries
     * that pass the version check. The adapter is set again after each kept entry, so the bar ends
     * up with the whole list. An entry that fails to parse is skipped and the rest still load, and
     * if no entry is kept no adapter is set.
     */
    public void LoadSubCategoryBar(JSONArray jsonArray) {
        subcategorytemplates = new ArrayList<>();
        for (int lop = 0; lop < jsonArray.length(); lop++) {
            Subcategorytemplate tmp = new Subcategorytemplate();
            try {
                JSONObject object = (JSONObject) jsonArray.getJSONObject(lop);
                int version = 0;
                {
                    if (object.has("version")) {
                        version = Integer.parseInt(object.getString("version"));
                    }
                    if (version <= MyApplication.getCategoryVersion()) {
                        if (object.has("name")) {
                            tmp.setName(object.getString("name"));
                        }
                        if (object.has("version")) {
                            tmp.setVersion(Integer.parseInt(object.getString("version")));
                        }
                        if (object.has("id")) {
                            tmp.setId(Integer.parseInt(object.getString("id")));
                        }
                        if (object.has("subCategories")) {
                            tmp.setSubCategories(object.getJSONArray("subCategories"));
                        }
                        subcategorytemplates.add(tmp);
                        System.out.println("LISTTTTAPPSETTING" + templatemasterPojos);
                        settingSubAdapterCategory(subcategorytemplates);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the subcategory bar's adapter; the new adapter starts with no entry selected.
     */
    public void settingSubAdapterCategory(ArrayList<Subcategorytemplate> mData) {
        subcategorytemplates = mData;
        RecyclerViewSubHorizontalListAdapter horizontalListAdapter =
                new RecyclerViewSubHorizontalListAdapter(subcategorytemplates, MainActivity.this);
        horizontalListAdapter.notifyDataSetChanged();
        templatesubcategrecyclerview.setAdapter(horizontalListAdapter);
    }

    /**
     * Parses a subcategory's raw list into SuperSubcategorytemplate entries with no version check
     * and shows their names in the thumbnail grid. As in LoadSubCategoryBar, the adapter is set
     * again after each entry.
     */
    public void LoadSuperSubCategoryBar(JSONArray jsonArray) {
        superSubcategorytemplates = new ArrayList<>();
        for (int lop = 0; lop < jsonArray.length(); lop++) {
            SuperSubcategorytemplate tmp = new SuperSubcategorytemplate();
            try {
                JSONObject object = (JSONObject) jsonArray.getJSONObject(lop);
                {
                    if (object.has("name")) {
                        tmp.setName(object.getString("name"));
                    }
                    if (object.has("version")) {
                        tmp.setVersion(Integer.parseInt(object.getString("version")));
                    }
                    if (object.has("id")) {
                        tmp.setId(Integer.parseInt(object.getString("id")));
                    }
                }
                superSubcategorytemplates.add(tmp);
                System.out.println("LISTTTTAPPSETTING" + superSubcategorytemplates);
                settingSuperSubAdapterCategory(superSubcategorytemplates);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Setting this list as the grid's adapter replaces any thumbnail adapter on
     * templatesupersubcategrecyclerview.
     */
    public void settingSuperSubAdapterCategory(ArrayList<SuperSubcategorytemplate> mData) {
        superSubcategorytemplates = mData;
        RecyclerViewSuperSubHorizontalListAdapter horizontalListAdapter =
                new RecyclerViewSuperSubHorizontalListAdapter(superSubcategorytemplates, MainActivity.this);
        horizontalListAdapter.notifyDataSetChanged();
        templatesupersubcategrecyclerview.setAdapter(horizontalListAdapter);
    }

    /**
     * Loads the thumbnails of category id with the same cache rules as LoadMasterTemplate, but the
     * keys include the id: for id 57 they are SUBTHUMBCHANGETAG57 and SUBTHUMB57. collage picks
     * the row layout in the thumbnail adapter. progress_bar2 is shown here and hidden by
     * settingAdapterCategoryThumb or by the parse and network error paths of the requests.
     */
    public void LoadMasterTemplateThumb(final int id, boolean collage) {
        progress_bar2.setVisibility(View.VISIBLE);
        try {
            ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
            query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
            query.whereEqualTo("refCode", id);
            query.getFirstInBackground((object, e) -> {
                if (e == null) {
                    try {
                        System.out.println("XML FILE:" + object.get("jsonFile"));
                        System.out.println("changetag:" + object.get("jsonChangeTag"));
                        String ctparse = object.get("jsonChangeTag").toString();
                        System.out.println("ctobject:" + ctparse);
                        String value = sp.getString("SUBTHUMBCHANGETAG"+id, null);
                        if (value != null && value.equals(ctparse)) {
                            try {
                                // Because the id is part of both keys, each category keeps its own
                                // cached file and its own tag.
                                String filePath = sp.getString("SUBTHUMB"+id, null);
                                System.out.println("Path From Preferences =" + filePath);
                                file = new File(filePath);

                                // With a matching tag and an existing file, the thumbnails come
                                // from storage and no network request is made.
                                if (file.exists() && !file.isDirectory()) {
                                    String jresponse = streamToString(new FileInputStream(file));
                                    System.out.println("responseee" + jresponse);
                                    makeJsonObjectRequestThumbLocal(jresponse, collage);
                                } else {
                                    try {
                                        ParseFile parseFile = (ParseFile) object.get("jsonFile");
                                        urlJsonObj = parseFile.getUrl();
                                        System.out.println("PARSEOBJECTURLLLAlex" + urlJsonObj);
                                        makeJsonObjectRequestThumb(urlJsonObj, collage);
                                        parseFile.getDataStreamInBackground((is, e1) -> {
                                            if (e1 == null) {
                                                try {
                                                    streamxml = is;
                                                    saveFile(IOUtils.toByteArray(is), "SUBTHUMB"+id);
                                                } catch (Exception e2) {
                                                    e2.printStackTrace();
                                                }
                                            } else {
                                                Toast.makeText(MainActivity.this, "Try Again Later", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    } catch (IllegalStateException e1) {
                                        Toast.makeText(MainActivity.this, "No File Avail", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (IllegalStateException e2) {
                                Toast.makeText(MainActivity.this, "No File Avail", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // The tag for this id is updated before the file is fetched and saved
                            // under the matching SUBTHUMB key.
                            editor = sp.edit();
                            editor.putString("SUBTHUMBCHANGETAG"+id, ctparse).apply();
                            System.out.println("valueeee" + ctparse);
                            try {
                                ParseFile parseFile = (ParseFile) object.get("jsonFile");
                                urlJsonObj = parseFile.getUrl();
                                System.out.println("PARSEOBJECTURLLL" + urlJsonObj);
                                makeJsonObjectRequestThumb(urlJsonObj, collage);
                                parseFile.getDataStreamInBackground((is, e1) -> {
                                    if (e1 == null) {
                                        try {
                                            streamxml = is;
                                            saveFile(IOUtils.toByteArray(is), "SUBTHUMB"+id);
                                        } catch (Exception e2) {
                                            e2.printStackTrace();
                                        }
                                    } else {
                                        Toast.makeText(MainActivity.this, "Try Again Later", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } catch (IllegalStateException e2) {
                                Toast.makeText(MainActivity.this, "No File Avail", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e2) {
                        Toast.makeText(MainActivity.this, "No File Avail", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            Toast.makeText(MainActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches one page of thumbnails and builds a TemplatethumbPojoNew, including its sub-frames,
     * for each template that passes the frame-version check. It also sets the shared baseurl and
     * nextpage that paging depends on, then shows the list through settingAdapterCategoryThumb.
     */
    private void makeJsonObjectRequestThumb(String url, final boolean collage) {
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.GET,
                url, null,
                response -> {
                    Log.d(TAG, response.toString());
                    try {
                        int lop = 0;
                        int version = 0;
                        TemplatethumbPojoNews = new ArrayList<>();
                        String iconurl = ChangeParseUrl(response.getString("imageUrl"));

                        // baseurl is static on HomeActivity, so other screens see the base of the
                        // last page parsed here.
                        baseurl = iconurl;

                        String appurl = response.getString("templates");
                        // A missing nextPage throws JSONException; nextpage is then set to null
                        // and paging stops. When it is present, nextpage is the base with nextPage
                        // appended and no separator added.
                        try {
                            nextpage = response.getString("nextPage");
                            nextpage = baseurl + nextpage;
                        }catch (Exception e){
                            e.printStackTrace();
                            nextpage = null;
                        }

                        System.out.println("ICONURLLLL" + iconurl);
                        System.out.println("APPURLLLL" + appurl);
                        JSONArray array = response.getJSONArray("templates");
                        for (lop = 0; lop < array.length(); lop++) {
                            TemplatethumbPojoNew tmp = new TemplatethumbPojoNew();
                            // A non-object entry leaves objects null and is skipped, and the loop
                            // goes on.
                            JSONObject objects = null;
                            try {
                                objects = array.getJSONObject(lop);
                            } catch (JSONException e) {
                            }
                            if (objects != null) {
                                version = 0;
                                if (objects.has("version")) {
                                    version = Integer.parseInt(objects.getString("version"));
                                }
                                // Templates are checked against the frame version, which is
                                // separate from the category version; a missing version counts as
                                // 0.
                                if (version <= MyApplication.getTemplateFrameVersion()) {
                                    if (objects.has("frameType")) {
                                        tmp.setFrameType(Integer.parseInt(objects.getString("frameType")));
                                    }
                                    if (objects.has("productId")) {
                                        tmp.setProductId((objects.getString("productId")));
                                    }
                                    if (objects.has("version")) {
                                        tmp.setVersion(Integer.parseInt(objects.getString("version")));
                                    }
                                    if (objects.has("name")) {
                                        tmp.setName((objects.getString("name")));
                                    }
                                    if (objects.has("changeTag")) {
                                        tmp.setChangeTag(Integer.parseInt(objects.getString("changeTag")));
                                    }
                                    if (objects.has("packageId")) {
                                        tmp.setPackageId((objects.getString("packageId")));
                                    }
                                    // Every asset path is the base with the relative path
                                    // appended. A template with neither previewurl nor thumbnail
                                    // shows no image in its cell.
                                    if (objects.has("previewurl")) {
                                        tmp.setPreviewurl(iconurl + objects.getString("previewurl"));
                                    }
                                    if (objects.has("name")) {
                                        tmp.setName((objects.getString("name")));
                                    }
                                    if (objects.has("frameJson")) {
                                        tmp.setFrameJson(iconurl + objects.getString("frameJson"));
                                    }
                                    if (objects.has("itemNew")) {
                                        tmp.setItemNew(objects.getInt("itemNew"));
                                    }
                                    if (objects.has("thumbnail")) {
                                        tmp.setThumbnail(iconurl + objects.getString("thumbnail"));
                                    }
                                    if (objects.has("foreground")) {
                                        tmp.setForeground(iconurl + objects.getString("foreground"));
                                    }
                                    if (objects.has("width")) {
                                        tmp.setWidth(Integer.parseInt(objects.getString("width")));
                                    }
                                    if (objects.has("height")) {
                                        tmp.setHeight(Integer.parseInt(objects.getString("height")));
                                    }
                                    if (objects.has("supportBGImg")) {
                                        tmp.setSupportBGImg(objects.getBoolean("supportBGImg"));
                                    }
                                    // Each sub-frame keeps x and y as floats, width, height and
                                    // type as integers, and its mask with the base as prefix.
                                    // Missing fields are left unset.
                                    if (objects.has("subFrames")) {
                                        ArrayList<TemplatethumbPojoNew.SubFrames> subFramesList1 = new ArrayList<>();
                                        int lopsubframe = 0;
                                        for (lopsubframe = 0; lopsubframe < objects.getJSONArray("subFrames").length(); lopsubframe++) {
                                            TemplatethumbPojoNew.SubFrames subFramesclass = new TemplatethumbPojoNew.SubFrames();
                                            if (objects.getJSONArray("subFrames").getJSONObject(lopsubframe).has("x")) {
                                                subFramesclass.setX(Float.parseFloat(objects.getJSONArray("subFrames").getJSONObject(lopsubframe).getString("x")));
                                            }
                                            if (objects.getJSONArray("subFrames").getJSONObject(lopsubframe).has("y")) {
                                                subFramesclass.setY(Float.parseFloat(objects.getJSONArray("subFrames").getJSONObject(lopsubframe).getString("y")));
                                            }
                                            if (objects.getJSONArray("subFrames").getJSONObject(lopsubframe).has("width")) {
                                                subFramesclass.setWidth(Integer.parseInt(objects.getJSONArray("subFrames").getJSONObject(lopsubframe).getString("width")));
                                            }
                                            if (objects.getJSONArray("subFrames").getJSONObject(lopsubframe).has("height")) {
                                                subFramesclass.setHeight(Integer.parseInt(objects.getJSONArray("subFrames").getJSONObject(lopsubframe).getString("height")));
                                            }
                                            if (objects.getJSONArray("subFrames").getJSONObject(lopsubframe).has("mask")) {
                                                subFramesclass.setMask(iconurl + objects.getJSONArray("subFrames").getJSONObject(lopsubframe).getString("mask"));
                                            }
                                            if (objects.getJSONArray("subFrames").getJSONObject(lopsubframe).has("subFrameType")) {
                                                subFramesclass.setSubFrameType(Integer.parseInt(objects.getJSONArray("subFrames").getJSONObject(lopsubframe).getString("subFrameType")));
                                            }

                                            subFramesList1.add(subFramesclass);
                                        }

                                        tmp.setSubFrames(subFramesList1);
                                    }


                                    // Only templates that pass the version check are added, so
                                    // list positions count kept templates, not entries in the
                                    // file.
                                    TemplatethumbPojoNews.add(tmp);
                                    System.out.println("LISTTTTAPPSETTING" + TemplatethumbPojoNews);
                                }
                            }

                        }

                        // An empty list leaves the grid and its progress bar as they are.
                        MainActivity.this.runOnUiThread(() ->{
                            if(TemplatethumbPojoNews.size()!=0)
                            {
                                settingAdapterCategoryThumb(TemplatethumbPojoNews,collage);
                            }
                        });

                    } catch (JSONException e) {
                        // A parse error shows the exception's cause in a long toast and hides
                        // progress_bar2.
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(),
                                "Error: " + e.getCause(),
                                Toast.LENGTH_LONG).show();
                        progress_bar2.setVisibility(View.GONE);
                    }
                }, error -> {
            VolleyLog.d(TAG, "Error: " + error.getMessage());
            Toast.makeText(getApplicationContext(),
                    error.getMessage(), Toast.LENGTH_SHORT).show();
            progress_bar2.setVisibility(View.GONE);
        });

        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Applies the same parsing as makeJsonObjectRequestThumb to the cached file text, including
     * the baseurl and nextpage updates, so paging carries on from a cached first page.
     */
    private void makeJsonObjectRequestThumbLocal(final String jresponse, final boolean collage) {

        try {
            int lop = 0;
            int version = 0;
            TemplatethumbPojoNews = new ArrayList<>();
            JSONObject response = new JSONObject(jresponse);
            String iconurl = ChangeParseUrl(response.getString("imageUrl"));
            // The base is set from the cache as well, because the paging URL and the asset paths
            // are built from it.
            baseurl = iconurl;
            String appurl = response.getString("templates");
            try {
                nextpage = response.getString("nextPage");
                nextpage = baseurl + nextpage;
            }catch (Exception e){
                e.printStackTrace();
                nextpage = null;
            }
            System.out.println("ICONURLLLL" + iconurl);
            System.out.println("APPURLLLL" + appurl);
            JSONArray array = response.getJSONArray("templates");
            for (lop = 0; lop < array.length(); lop++) {
                TemplatethumbPojoNew tmp = new TemplatethumbPojoNew();
                JSONObject objects = null;
                try {
                    objects = array.getJSONObject(lop);
                } catch (JSONException e) {
                }
                // Entries that are not objects are skipped, just as in the network path.
                if (objects != null) {
                    version = 0;
                    if (objects.has("version")) {
                        version = Integer.parseInt(objects.getString("version"));
                    }
                    if (version <= MyApplication.getTemplateFrameVersion()) {
                        if (objects.has("frameType")) {
                            tmp.setFrameType(Integer.parseInt(objects.getString("frameType")));
                        }
                        if (objects.has("productId")) {
                            tmp.setProductId((objects.getString("productId")));
                        }
                        if (objects.has("version")) {
                            tmp.setVersion(Integer.parseInt(objects.getString("version")));
                        }
                        if (objects.has("name")) {
                            tmp.setName((objects.getString("name")));
                        }
                        if (objects.has("changeTag")) {
                            tmp.setChangeTag(Integer.parseInt(objects.getString("changeTag")));
                        }
                        if (objects.has("packageId")) {
                            tmp.setPackageId((objects.getString("packageId")));
                        }
                        if (objects.has("previewurl")) {
                            tmp.setPreviewurl(iconurl + objects.getString("previewurl"));
                        }
                        if (objects.has("name")) {
                            tmp.setName((objects.getString("name")));
                        }
                        if (objects.has("frameJson")) {
                            tmp.setFrameJson(iconurl + objects.getString("frameJson"));
                        }
                        if (objects.has("itemNew")) {
                            tmp.setItemNew(objects.getInt("itemNew"));
                        }
                        if (objects.has("thumbnail")) {
                            tmp.setThumbnail(iconurl + objects.getString("thumbnail"));
                        }
                        if (objects.has("foreground")) {
                            tmp.setForeground(iconurl + objects.getString("foreground"));
                        }
                        if (objects.has("width")) {
                            tmp.setWidth(Integer.parseInt(objects.getString("width")));
                        }
                        if (objects.has("height")) {
                            tmp.setHeight(Integer.parseInt(objects.getString("height")));
                        }
                        if (objects.has("supportBGImg")) {
                            tmp.setSupportBGImg(objects.getBoolean("supportBGImg"));
                        }
                        if (objects.has("subFrames")) {
                            ArrayList<TemplatethumbPojoNew.SubFrames> subFramesList1 = new ArrayList<>();
                            int lopsubframe = 0;
                            for (lopsubframe = 0; lopsubframe < objects.getJSONArray("subFrames").length(); lopsubframe++) {
                                TemplatethumbPojoNew.SubFrames subFramesclass = new TemplatethumbPojoNew.SubFrames();
                                if (objects.getJSONArray("subFrames").getJSONObject(lopsubframe).has("x")) {
                                    subFramesclass.setX(Float.parseFloat(objects.getJSONArray("subFrames").getJSONObject(lopsubframe).getString("x")));
                                }
                                if (objects.getJSONArray("subFrames").getJSONObject(lopsubframe).has("y")) {
                                    subFramesclass.setY(Float.parseFloat(objects.getJSONArray("subFrames").getJSONObject(lopsubframe).getString("y")));
                                }
                                if (objects.getJSONArray("subFrames").getJSONObject(lopsubframe).has("width")) {
                                    subFramesclass.setWidth(Integer.parseInt(objects.getJSONArray("subFrames").getJSONObject(lopsubframe).getString("width")));
                                }
                                if (objects.getJSONArray("subFrames").getJSONObject(lopsubframe).has("height")) {
                                    subFramesclass.setHeight(Integer.parseInt(objects.getJSONArray("subFrames").getJSONObject(lopsubframe).getString("height")));
                                }
                                if (objects.getJSONArray("subFrames").getJSONObject(lopsubframe).has("mask")) {
                                    subFramesclass.setMask(iconurl + objects.getJSONArray("subFrames").getJSONObject(lopsubframe).getString("mask"));
                                }
                                if (objects.getJSONArray("subFrames").getJSONObject(lopsubframe).has("subFrameType")) {
                                    subFramesclass.setSubFrameType(Integer.parseInt(objects.getJSONArray("subFrames").getJSONObject(lopsubframe).getString("subFrameType")));
                                }
                                subFramesList1.add(subFramesclass);
                            }
                            tmp.setSubFrames(subFramesList1);
                        }
                        TemplatethumbPojoNews.add(tmp);
                        System.out.println("LISTTTTAPPSETTING" + TemplatethumbPojoNews);
                    }
                }

            }

            // The grid is shown only when at least one template was kept.
            MainActivity.this.runOnUiThread(() ->{
                if(TemplatethumbPojoNews.size()!=0)
                {
                    settingAdapterCategoryThumb(TemplatethumbPojoNews,collage);
                }
            });

        } catch (JSONException e) {
            // A parse error here is printed and progress_bar2 is hidden, with no toast.
            e.printStackTrace();
            progress_bar2.setVisibility(View.GONE);
        }
    }

    /**
     * Puts a new thumbnail adapter on the grid and hides the first-load spinner. The endless
     * scroll listener is built from mLayoutManager, so that field must hold this grid's
     * GridLayoutManager. When the listener asks for more and nextpage is set, the next page is
     * fetched and appended to this adapter.
     */
    public void settingAdapterCategoryThumb(ArrayList<TemplatethumbPojoNew> mData, final boolean collage) {
        TemplatethumbPojoNews = mData;
        RecyclerViewHorizontalListAdapterThumb recyclerViewHorizontalListAdapterthumbnail =
                new RecyclerViewHorizontalListAdapterThumb(TemplatethumbPojoNews, MainActivity.this,collage);
        recyclerViewHorizontalListAdapterthumbnail.notifyDataSetChanged();
        templatesupersubcategrecyclerview.setAdapter(recyclerViewHorizontalListAdapterthumbnail);
        progress_bar2.setVisibility(View.GONE);
        final  RecyclerViewHorizontalListAdapterThumb bgAdapter = recyclerViewHorizontalListAdapterthumbnail;
        // bgAdapter fixes the target adapter for the listener, so pages fetched later are added to
        // this adapter's list.
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // nextpage is read when the listener fires, so it holds the URL from the last page
                // that was parsed.
                if(nextpage!=null) {
                    progress_bar.setVisibility(View.VISIBLE);
                    makeJsonObjectRequestThumbMore(nextpage, bgAdapter);
                    Toast.makeText(MainActivity.this, "Loading More", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MainActivity.this, "No More template", Toast.LENGTH_SHORT).show();
                }
            }
        };

// Adds the scroll listener to RecyclerView
        templatesupersubcategrecyclerview.addOnScrollListener(scrollListener);
    }

    /**
     * Fetches a template's frame JSON and appends one ThirdtypeTemplatePojo to thirdtypeLayout for
     * each top-level layer, with nested Layers and their SubLayers. Callers set thirdtypeLayout to
     * a new list and start SecondActivity straight after calling, so the list is filled whenever
     * the response arrives.
     */
    public void ParseJson(String url) {
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.GET,
                url, null,
                response -> {
                    Log.d(TAG, response.toString());
                    try {
                        int lop = 0;
                        // Top-level layers keep position, size, type and name. Only the nested
                        // layers carry styling such as font, colour, justification and text.
                        JSONArray array = response.getJSONArray("layers");
                        for (lop = 0; lop < array.length(); lop++) {
                            ThirdtypeTemplatePojo thirdtypeTemplatePojo = new ThirdtypeTemplatePojo();
                            JSONObject objects = (JSONObject) array.getJSONObject(lop);

                            if (objects.has("x")) {
                                thirdtypeTemplatePojo.setX(objects.getInt("x"));
                            }
                            if (objects.has("y")) {
                                thirdtypeTemplatePojo.setY(objects.getInt("y"));
                            }
                            if (objects.has("width")) {
                                thirdtypeTemplatePojo.setWidth(objects.getInt("width"));
                            }
                            if (objects.has("height")) {
                                thirdtypeTemplatePojo.setHeight(objects.getInt("height"));
                            }
                            if (objects.has("type")) {
                                thirdtypeTemplatePojo.setType(objects.getString("type"));
                            }
                            if (objects.has("name")) {
                                thirdtypeTemplatePojo.setName(objects.getString("name"));
                            }
                            // A second level of layers, each of which can hold a third level.
                            // Sub-layers do not look for any further "layers" key.
                            if (objects.has("layers")) {
                                JSONArray layerarray = objects.getJSONArray("layers");
                                int layerscount = 0;
                                ArrayList<ThirdtypeTemplatePojo.Layers> layersArrayList = new ArrayList<>();
                                for (layerscount = 0; layerscount < layerarray.length(); layerscount++) {
                                    ThirdtypeTemplatePojo.Layers layers = new ThirdtypeTemplatePojo.Layers();
                                    JSONObject layerobject = layerarray.getJSONObject(layerscount);
                                    {
                                        if (layerobject.has("x")) {
                                            layers.setX(layerobject.getInt("x"));
                                        }
                                        if (layerobject.has("y")) {
                                            layers.setY(layerobject.getInt("y"));
                                        }
                                        if (layerobject.has("width")) {
                                            layers.setWidth(layerobject.getInt("width"));
                                        }
                                        if (layerobject.has("height")) {
                                            layers.setHeight(layerobject.getInt("height"));
                                        }
                                        if (layerobject.has("rotation")) {
                                            layers.setRotation(layerobject.getInt("rotation"));
                                        }
                                        if (layerobject.has("color")) {
                                            layers.setColor(layerobject.getString("color"));
                                        }
                                        if (layerobject.has("shapeType")) {
                                            layers.setShapeType(layerobject.getString("shapeType"));
                                        }
                                        if (layerobject.has("type")) {
                                            layers.setType(layerobject.getString("type"));
                                        }
                                        if (layerobject.has("name")) {
                                            layers.setName(layerobject.getString("name"));
                                        }
                                        if (layerobject.has("justification")) {
                                            layers.setJustification(layerobject.getString("justification"));
                                        }
                                        if (layerobject.has("uppercase")) {
                                            layers.setUppercase(layerobject.getBoolean("uppercase"));
                                        }
                                        if (layerobject.has("style")) {
                                            layers.setStyle(layerobject.getString("style"));
                                        }
                                        if (layerobject.has("weight")) {
                                            layers.setWeight(layerobject.getString("weight"));
                                        }
                                        if (layerobject.has("font")) {
                                            layers.setFont(layerobject.getString("font"));
                                        }
                                        if (layerobject.has("lineHeight")) {
                                            layers.setLineHeight(layerobject.getInt("lineHeight"));
                                        }
                                        if (layerobject.has("src")) {
                                            layers.setSrc(layerobject.getString("src"));
                                        }
                                        if (layerobject.has("size")) {
                                            layers.setSize(layerobject.getInt("size"));
                                        }
                                        if (layerobject.has("text")) {
                                            layers.setText(layerobject.getString("text"));
                                        }
                                        // Sub-layers keep position, size, image source, type and
                                        // name only.
                                        if (layerobject.has("layers")) {
                                            JSONArray sublayerarray = layerobject.getJSONArray("layers");
                                            ArrayList<ThirdtypeTemplatePojo.Layers.SubLayers> thirdtypeTemplatePojolayers = new ArrayList<>();
                                            int sublys = 0;
                                            for (sublys = 0; sublys < sublayerarray.length(); sublys++) {
                                                JSONObject sublayerobject = sublayerarray.getJSONObject(sublys);
                                                ThirdtypeTemplatePojo.Layers.SubLayers subLayers = new ThirdtypeTemplatePojo.Layers.SubLayers();
                                                {
                                                    if (sublayerobject.has("x")) {
                                                        subLayers.setX(sublayerobject.getInt("x"));
                                                    }
                                                    if (sublayerobject.has("y")) {
                                                        subLayers.setY(sublayerobject.getInt("y"));
                                                    }
                                                    if (sublayerobject.has("width")) {
                                                        subLayers.setWidth(sublayerobject.getInt("width"));
                                                    }
                                                    if (sublayerobject.has("height")) {
                                                        subLayers.setHeight(sublayerobject.getInt("height"));
                                                    }
                                                    // A sub-layer's src is stored as its image source.
                                                    if (sublayerobject.has("src")) {
                                                        subLayers.setImageSrc(sublayerobject.getString("src"));
                                                        System.out.println("SRcccccccc" + sublayerobject.getString("src"));
                                                    }
                                                    if (sublayerobject.has("type")) {
                                                        subLayers.setType(sublayerobject.getString("type"));
                                                    }
                                                    if (sublayerobject.has("name")) {
                                                        subLayers.setName(sublayerobject.getString("name"));
                                                    }
                                                    thirdtypeTemplatePojolayers.add(subLayers);
                                                }
                                            }
                                            // The third-level list is attached only when the layer
                                            // had a "layers" key.
                                            layers.setSubLayersArrayList(thirdtypeTemplatePojolayers);
                                        }
                                    }
                                    layersArrayList.add(layers);
                                }
                                thirdtypeTemplatePojo.setLayersArrayList(layersArrayList);
                            }
                            System.out.println("kjsakjgkjs" + thirdtypeTemplatePojo);
                            // Appended to the static list, so any screen reading thirdtypeLayout
                            // sees the entries.
                            thirdtypeLayout.add(thirdtypeTemplatePojo);
                        }
                    } catch (JSONException e) {
                        // A parse error stops the loop, and entries already appended stay in the
                        // list.
                        e.printStackTrace();
                        runOnUiThread(()->
                                Toast.makeText(MainActivity.this,"Prblm occurred while parsing json, please try again.", Toast.LENGTH_SHORT).show());
                    }
                }, error -> {
            VolleyLog.d(TAG, "Error: " + error.getMessage());
            Toast.makeText(getApplicationContext(),
                    error.getMessage(), Toast.LENGTH_SHORT).show();
        });

        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(jsonObjReq);
    }

    public static class Utility {
        /**
         * Estimates a column count by dividing the screen width in dp by a thumbnail width. For
         * example, 1080 px at density 3 is 360 dp, and with a width of 120 the result is 3.
         * Because the division is in float, a width of 0 gives Infinity, which the int cast turns
         * into Integer.MAX_VALUE.
         */
        static int calculateNoOfColumns(Context context, int tmplatethumbwidth) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            float screenWidthDp = displayMetrics.widthPixels / displayMetrics.density;
            int scalingFactor = tmplatethumbwidth;
            return (int) (screenWidthDp / scalingFactor); // You can vary the divider to make columns
        }
    }

    /**
     * Item decoration that spaces a grid evenly by splitting each gap between the left and right
     * offsets of neighbouring columns.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // column is the position modulo spanCount; with spanCount 3, position 7 is in column
            // 1.
            int column = position % spanCount; // item column

            // With includeEdge, spanCount 3 and spacing 30, the three columns get left/right
            // offsets of 30/10, 20/20 and 10/30. Every inner gap and both outer edges are then 30,
            // and the first row also gets 30 on top.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, spanCount 3 and spacing 30 give 0/20, 10/10 and 20/0. Inner gaps
                // are still 30, the sides get nothing, and top spacing starts from the second row.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Adapter for the category bar. selectedindex is the highlighted row and stays -1 until row 0
     * is first bound. selectedHolder is the image view clicked last, and its tint is cleared on
     * the next click. A click on row 0 switches mainactivity_container to the trending page, and a
     * click on any other row switches it to the category layout.
     */
    public class RecyclerViewHorizontalListAdapter extends RecyclerView.Adapter<RecyclerViewHorizontalListAdapter.ListViewHolder> {
        private ArrayList<TemplatemasterPojo> horizontaltemplateList;
        Context context;
        Typeface typeface;
        public int selectedindex = -1;
        public ImageView selectedHolder = null;

        public RecyclerViewHorizontalListAdapter(ArrayList<TemplatemasterPojo> horizontallistdata, Context ctx) {
            this.horizontaltemplateList = horizontallistdata;
            this.context = ctx;
        }

        public ArrayList<TemplatemasterPojo> getList() {
            return horizontaltemplateList;
        }

        @Override
        public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category_items, parent, false);
            return new ListViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ListViewHolder holder, final int position) {
            // The bind uses getAdapterPosition throughout, and the image view's tag stores that
            // position for the click handler to read back.
            holder.imageView.setImageURI(horizontaltemplateList.get(holder.getAdapterPosition()).getImage());
            // The font is loaded from assets again on every bind.
            typeface = Typeface.createFromAsset(MainActivity.this.getAssets(), "OpenSans-Regular_0.ttf");
            holder.txtview.setTypeface(typeface);
            holder.txtview.setText(horizontaltemplateList.get(holder.getAdapterPosition()).getName());
            holder.imageView.setTag(holder.getAdapterPosition());
            // Remember each category's image view and position by id
            dummyimageView.put(horizontaltemplateList.get(holder.getAdapterPosition()).getId(), holder.imageView);
            dummyimageviewposition.put(horizontaltemplateList.get(holder.getAdapterPosition()).getId(), holder.getAdapterPosition());
            // The tint marks the selected row, and recycled views get it reset to white.
            if (holder.getAdapterPosition() == selectedindex) {
                holder.imageView.setColorFilter(getResources().getColor(R.color.selected_color));
            } else {
                holder.imageView.setColorFilter(getResources().getColor(R.color.white));
            }

            // Binding row 0 is what shows the trending page at startup, before any row is
            // selected; it then becomes the selected row, so rebinding it later, for example when
            // it scrolls back into view, reloads nothing.
            if (holder.getAdapterPosition() == 0 && selectedindex == -1) {
                selectedindex = 0;
                // Clears the category highlighted by the "view all" path and the image clicked
                // last before row 0 takes the highlight.
                if (dummyimageview != null) {
                    dummyimageview.setColorFilter(Color.WHITE);
                }

                if (dumyimageview2 != null) {
                    dumyimageview2.setColorFilter(Color.WHITE);
                }
                holder.imageView.setColorFilter(getResources().getColor(R.color.selected_color));
                defaultTrendingContainer();
                mainactivity_container.removeAllViews();
                mainactivity_container.addView(default_trending_container);
                defaultTrendinigInitilization();
                // Purchased users see no promo row; other users get the promo list loaded into it.
                if(HomeActivity.purchase == 1){
                    moreappRecyclerView.setVisibility(View.GONE);
                    promoreapptextview.setVisibility(View.GONE);
                } else {
                    loadMoreApp();
                }
                // The trending page is read from the refCode 1102 row without the change-tag
                // cache.
                LoadTrendingTemplate(1102);
            } else if (holder.getAdapterPosition() != selectedindex) {
                holder.imageView.setColorFilter(getResources().getColor(R.color.white));
            }

            // Click order: the old tint is cleared, the new row is marked selected and tinted, and
            // any "view all" highlight is removed before the content area is swapped.
            holder.imageView.setOnClickListener(v -> {
                // The old tint is cleared only while the view clicked last still carries the
                // selected position as its tag. A recycled view now showing another row keeps its
                // own tint.
                if (selectedHolder != null && ((Integer) selectedHolder.getTag() == selectedindex)) {
                    selectedHolder.setColorFilter(Color.WHITE);
                    if (dummyimageview != null && dummyimageview.isSelected()) {
                        dummyimageview.setColorFilter(Color.WHITE);
                    }
                }
                // The position comes from the tag set at bind time.
                selectedindex = (int) holder.imageView.getTag();
                selectedHolder = (ImageView) v;
                // Kept so that the first bind of row 0 in a later category adapter can clear this
                // tint.
                dumyimageview2 = selectedHolder;
                holder.imageView.setColorFilter(getResources().getColor(R.color.selected_color));
                if (dummyimageview != null && dummyimageview.isSelected()) {
                    dummyimageview.setColorFilter(Color.WHITE);
                }
                if (dummyimageview != null) {
                    dummyimageview.setSelected(false);
                }


                // Row 0 reloads the trending page on every click, even when it is already
                // selected.
                if (holder.getAdapterPosition() == 0) {
                    if (PictilesUtils.isNetworkAvailable(MainActivity.this)) {
                        defaultTrendingContainer();
                        mainactivity_container.removeAllViews();
                        mainactivity_container.addView(default_trending_container);
                        defaultTrendinigInitilization();
                        if(HomeActivity.purchase == 1){
                            moreappRecyclerView.setVisibility(View.GONE);
                            promoreapptextview.setVisibility(View.GONE);
                        } else {
                            loadMoreApp();
                        }
                        LoadTrendingTemplate(1102);
                    } else {
                        Toast.makeText(MainActivity.this, "Plz Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        // Row 0 may be off-screen with no view holder. The NullPointerException
                        // that follows is caught, and the click carries on.
                        ImageView mChosen = Objects.requireNonNull((ImageView) Objects.requireNonNull(templaterecyclerview.findViewHolderForAdapterPosition(0)).itemView.findViewById(R.id.idProductImage));
                        mChosen.setColorFilter(Color.WHITE);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                    otherTemplateContainer();
                    mainactivity_container.removeAllViews();
                    mainactivity_container.addView(other_template_layout);
                    // Size of the category's thumbnails before scaling. The scaling below fits the
                    // longer side to half the screen width and keeps the aspect ratio.
                    tmplatethumbwidth = horizontaltemplateList.get(holder.getAdapterPosition()).getWidth();
                    tmplatethumbheight = horizontaltemplateList.get(holder.getAdapterPosition()).getHeight();
                    // Scaling calculation
                    if (tmplatethumbwidth == tmplatethumbheight) {
                        // Square case: both scales are displaywidth divided by the side. A 500 by
                        // 500 template on a 1080 px screen scales by 540/500 = 1.08 to a 540 by
                        // 540 cell.
                        scaleX = (float) displaywidth / tmplatethumbwidth;
                        scaleY = (float) displaywidth / tmplatethumbheight;
                    } else if (tmplatethumbwidth < tmplatethumbheight) {
                        // Portrait case: scaleY fits the height to displaywidth, and scaleX equals
                        // it because displaywidth times w/h over w is displaywidth over h. For 600
                        // by 800 with displaywidth 540, both are 0.675 and the cell is 405 by 540.
                        float widthscale = (float) tmplatethumbwidth / tmplatethumbheight;
                        scaleY = (float) displaywidth / tmplatethumbheight;
                        scaleX = (displaywidth * widthscale) / tmplatethumbwidth;
                    } else {
                        // Landscape mirrors the portrait case: 800 by 600 scales by 0.675 on both
                        // axes to 540 by 405.
                        float heightscale = (float) tmplatethumbheight / tmplatethumbwidth;
                        scaleY = (displaywidth * heightscale) / tmplatethumbheight;
                        scaleX = (float) displaywidth / tmplatethumbwidth;
                    }
                    // Rounded to whole pixels; every later thumbnail bind uses these as the cell
                    // size.
                    tmplatethumbwidth = Math.round(tmplatethumbwidth * scaleX);
                    tmplatethumbheight = Math.round(tmplatethumbheight * scaleY);
                    // Must follow the addView of other_template_layout, since it looks up that
                    // layout's views.
                    otherTemplateViewsInitilization();
                    JSONArray jsonarray = horizontaltemplateList.get(holder.getAdapterPosition()).getSubCategories();
                    // A category with subcategories shows the subcategory bar and waits for a
                    // choice. A category without them hides the bar and loads its thumbnails by id
                    // straight away.
                    if (jsonarray != null) {
                        templatesubcategrecyclerview.setVisibility(View.VISIBLE);
                        topbarrecyclerviewsubcateg.setVisibility(View.VISIBLE);
                        if (PictilesUtils.isNetworkAvailable(MainActivity.this)) {
                            LoadSubCategoryBar(jsonarray);
                        } else {
                            nointernetContainer();
                            mainactivity_container.removeAllViews();
                            mainactivity_container.addView(nointernet_container);
                            refreshInternet(1101);
                            Toast.makeText(MainActivity.this, "Plz Check your internet connection", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        templatesubcategrecyclerview.setVisibility(View.GONE);
                        topbarrecyclerviewsubcateg.setVisibility(View.GONE);

                        int id = horizontaltemplateList.get(holder.getAdapterPosition()).getId();
                        templateiD = id;
                        if (PictilesUtils.isNetworkAvailable(MainActivity.this)) {

                            // Both branches build the same grid and load the same thumbnails. The
                            // fresh GridLayoutManager is also stored in mLayoutManager so that the
                            // scroll listener added later follows this grid.
                            if(HomeActivity.purchase == 1) {
                                mLayoutManager = new GridLayoutManager(MainActivity.this, 2);
                                templatesupersubcategrecyclerview.setLayoutManager(mLayoutManager);
                                ItemOffsetDecoration itemDecoration1 = new ItemOffsetDecoration(MainActivity.this, R.dimen.item_offset);
                                templatesupersubcategrecyclerview.addItemDecoration(itemDecoration1);
                                templatesupersubcategrecyclerview.setItemAnimator(new DefaultItemAnimator());
                                templatesupersubcategrecyclerview.setHasFixedSize(true);
                                templatesupersubcategrecyclerview.setItemViewCacheSize(20);
                                templatesupersubcategrecyclerview.setDrawingCacheEnabled(true);
                                templatesupersubcategrecyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                                LoadMasterTemplateThumb(id, false);
                            } else {
                                mLayoutManager = new GridLayoutManager(MainActivity.this, 2);
                                templatesupersubcategrecyclerview.setLayoutManager(mLayoutManager);
                                ItemOffsetDecoration itemDecoration1 = new ItemOffsetDecoration(MainActivity.this, R.dimen.item_offset);
                                templatesupersubcategrecyclerview.addItemDecoration(itemDecoration1);
                                templatesupersubcategrecyclerview.setItemAnimator(new DefaultItemAnimator());
                                templatesupersubcategrecyclerview.setHasFixedSize(true);
                                templatesupersubcategrecyclerview.setItemViewCacheSize(20);
                                templatesupersubcategrecyclerview.setDrawingCacheEnabled(true);
                                templatesupersubcategrecyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                                LoadMasterTemplateThumb(id, false);
                            }
                        } else {
                            nointernetContainer();
                            mainactivity_container.removeAllViews();
                            mainactivity_container.addView(nointernet_container);
                            refreshInternet(1101);
                            Toast.makeText(MainActivity.this, "Plz Check your internet connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return horizontaltemplateList.size();
        }

        public class ListViewHolder extends RecyclerView.ViewHolder {
            SimpleDraweeView imageView;
            TextView txtview;
            RelativeLayout imagelayout;

            public ListViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.idProductImage);
                txtview = view.findViewById(R.id.idProductName);
                imagelayout = view.findViewById(R.id.imagelayout);

            }
        }
    }


    /**
     * Adapter for the thumbnail grid. Each cell is sized from tmplatethumbwidth and
     * tmplatethumbheight at bind time, and collage picks the row layout. notifyData appends a page
     * to the list the adapter was built with and redraws every cell.
     */
    public class RecyclerViewHorizontalListAdapterThumb extends RecyclerView.Adapter<RecyclerViewHorizontalListAdapterThumb.ListViewHolder> {
        private ArrayList<TemplatethumbPojoNew> horizontaltemplateList;
        Context context;
        boolean collage;

        public RecyclerViewHorizontalListAdapterThumb(ArrayList<TemplatethumbPojoNew> horizontallistdata, Context ctx, boolean collage) {
            this.horizontaltemplateList = horizontallistdata;
            this.context = ctx;
            this.collage = collage;
        }

        /**
         * Appends rather than replaces, so the list passed to the constructor grows with each
         * page.
         */
        void notifyData(ArrayList<TemplatethumbPojoNew>templatethumbPojoNews){
            Log.d("notifyData ",""+ templatethumbPojoNews.size());
            this.horizontaltemplateList.addAll(templatethumbPojoNews);
            notifyDataSetChanged();
        }
        @Override
        public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every cell has the same view type, so collage decides the layout for the whole
            // adapter.
            if(collage){
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category_template_items_collage, parent, false);
                return new ListViewHolder(v);
            }
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category_template_items, parent, false);
            return new ListViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ListViewHolder holder, final int position) {
            System.out.println("widthhhh" + tmplatethumbwidth);
            System.out.println("height" + tmplatethumbheight);
            // The frame takes the current scaled size and is centred in its row.
            RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(tmplatethumbwidth, tmplatethumbheight); // width , height
            parms.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            holder.imagelayout.setLayoutParams(parms);
            // The preview is preferred, and the thumbnail is used only when there is no preview.
            if (horizontaltemplateList.get(position).getPreviewurl() != null) {
                holder.imageView.setImageURI(horizontaltemplateList.get(position).getPreviewurl());
            } else if (horizontaltemplateList.get(position).getThumbnail() != null) {
                holder.imageView.setImageURI(horizontaltemplateList.get(position).getThumbnail());
            }

            // Badge rules: the first three cells, and every cell for purchased users, show no
            // badge; other cells show left_text. itemNew equal to 1 adds only the setting of
            // right_text to "Pro" and its publication through protext, and right_text stays
            // hidden.
            if (horizontaltemplateList.get(position).getItemNew() == 1) {
                if(position < 3) {
                    holder.left_text.setVisibility(View.GONE);
                    holder.right_text.setVisibility(View.GONE);
                } else if(HomeActivity.purchase == 1) {
                    holder.right_text.setVisibility(View.GONE);
                    holder.left_text.setVisibility(View.GONE);
                } else {
                    holder.left_text.setVisibility(View.VISIBLE);
                    holder.right_text.setVisibility(View.GONE);
                    holder.right_text.setText("Pro");
                    protext = holder.right_text;
                }
            } else {
                if(position < 3) {
                    holder.left_text.setVisibility(View.GONE);
                    holder.right_text.setVisibility(View.GONE);
                }else if(HomeActivity.purchase == 1) {
                    holder.right_text.setVisibility(View.GONE);
                    holder.left_text.setVisibility(View.GONE);
                } else {
                    holder.left_text.setVisibility(View.VISIBLE);
                }
            }

            // The click rules match the badges. Cells 0 to 2 open for everyone, later cells open
            // for purchased users, and everyone else is sent to PurchaseActivity. Opening sets the
            // static jsonUrlString, imageWidth and nb, starts ParseJson, and launches
            // SecondActivity with the template id and the scaled cell size.
            holder.imageView.setOnClickListener(v -> {
                if (PictilesUtils.isNetworkAvailable(MainActivity.this)) {
                    if (position < 3) {
                        if (horizontaltemplateList.get(position).getFrameJson() != null) {
                            jsonUrlString = horizontaltemplateList.get(position).getFrameJson();
                            thirdtypeLayout = new ArrayList<>();
                            ParseJson(jsonUrlString);
                            // imageWidth is set to 1200 for every template opened from this grid.
                            imageWidth = 1200;
                            // nb records the position of the tapped cell.
                            nb = position;
                            Intent intent = new Intent(MainActivity.this, SecondActivity.class);
                            intent.putExtra("Template", templateiD);
                            intent.putExtra("Width", tmplatethumbwidth);
                            intent.putExtra("Height", tmplatethumbheight);
                            intent.putExtra("Hide", true);
                            // With request code 101, onActivityResult closes this activity when
                            // SecondActivity returns.
                            startActivityForResult(intent, 101);
                        } else {
                            Toast.makeText(context, "Invalid", Toast.LENGTH_SHORT).show();
                        }
                    } else if(HomeActivity.purchase == 1){
                        if (horizontaltemplateList.get(position).getFrameJson() != null) {
                            jsonUrlString = horizontaltemplateList.get(position).getFrameJson();
                            thirdtypeLayout = new ArrayList<>();
                            ParseJson(jsonUrlString);
                            imageWidth = 1200;
                            nb = position;
                            Intent intent = new Intent(MainActivity.this, SecondActivity.class);
                            intent.putExtra("Template", templateiD);
                            intent.putExtra("Width", tmplatethumbwidth);
                            intent.putExtra("Height", tmplatethumbheight);
                            intent.putExtra("Hide", true);
                            startActivityForResult(intent, 101);
                        } else {
                            Toast.makeText(context, "Invalid", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Intent intent = new Intent(MainActivity.this, PurchaseActivity.class);
                        startActivity(intent);
                    }
                } else {
                    // Without a network the whole content area becomes the retry screen, and its
                    // retry reloads the category list.
                    nointernetContainer();
                    mainactivity_container.removeAllViews();
                    mainactivity_container.addView(nointernet_container);
                    refreshInternet(1101);
                    Toast.makeText(MainActivity.this, "Plz Check your internet connection", Toast.LENGTH_SHORT).show();
                }

            });
        }

        @Override
        public int getItemCount() {
            return horizontaltemplateList.size();
        }

        public class ListViewHolder extends RecyclerView.ViewHolder {
            SimpleDraweeView imageView;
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
    }

    /**
     * Adapter for the subcategory bar. The selected entry gets the gradient background and white
     * text. A click loads the entry's own subcategories into the grid when it has any, and
     * otherwise loads its thumbnails by id.
     */
    public class RecyclerViewSubHorizontalListAdapter extends RecyclerView.Adapter<RecyclerViewSubHorizontalListAdapter.ListViewHolder> {
        private ArrayList<Subcategorytemplate> horizontaltemplateList;
        Context context;
        public int selectedindex = -1;
        public TextView selectedHolder = null;

        RecyclerViewSubHorizontalListAdapter(ArrayList<Subcategorytemplate> horizontallistdata, Context ctx) {
            this.horizontaltemplateList = horizontallistdata;
            this.context = ctx;
        }

        @Override
        public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_subcategory, parent, false);
            return new ListViewHolder(v);
        }


        @Override
        public void onBindViewHolder(final ListViewHolder holder, final int position) {
            holder.txtview.setText(horizontaltemplateList.get(position).getName());
            // The tag holds the bind position, and the click handler reads it to set
            // selectedindex.
            holder.txtview.setTag(position);
            if (position == selectedindex) {
                holder.txtview.setBackgroundResource(R.drawable.backgroundgradiant);
                holder.txtview.setTextColor(Color.WHITE);
            } else {
                holder.txtview.setBackgroundColor(Color.WHITE);
                holder.txtview.setTextColor(Color.BLACK);

            }
            holder.txtview.setOnClickListener(view -> {
                // Resets the earlier selection only while that view still carries the selected
                // position.
                if (selectedHolder != null && ((int) selectedHolder.getTag() == selectedindex)) {
                    selectedHolder.setBackgroundColor(Color.WHITE);
                    selectedHolder.setTextColor(Color.BLACK);
                }
                selectedindex = (int) holder.txtview.getTag();
                selectedHolder = (TextView) view;
                holder.txtview.setBackgroundResource(R.drawable.backgroundgradiant);
                holder.txtview.setTextColor(getResources().getColor(R.color.white));

                // These are the raw subcategories kept by LoadSubCategoryBar for this entry.
                JSONArray jsonarray = horizontaltemplateList.get(position).getSubCategories();
                if (jsonarray != null) {
                    if (PictilesUtils.isNetworkAvailable(MainActivity.this)) {
                        templatesupersubcategrecyclerview.setVisibility(View.VISIBLE);
                        LoadSuperSubCategoryBar(jsonarray);
                    } else {
                        nointernetContainer();
                        mainactivity_container.removeAllViews();
                        mainactivity_container.addView(nointernet_container);
                        refreshInternet(1101);
                        Toast.makeText(MainActivity.this, "Plz Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (PictilesUtils.isNetworkAvailable(MainActivity.this)) {
                        int id = horizontaltemplateList.get(position).getId();
                        templateiD = id;
                        // Each thumbnail load sets a fresh grid manager and stores it in
                        // mLayoutManager for the scroll listener.
                        mLayoutManager = new GridLayoutManager(MainActivity.this, 2);
                        templatesupersubcategrecyclerview.setLayoutManager(mLayoutManager);
                        ItemOffsetDecoration itemDecoration1 = new ItemOffsetDecoration(MainActivity.this, R.dimen.item_offset);
                        templatesupersubcategrecyclerview.addItemDecoration(itemDecoration1);
                        templatesupersubcategrecyclerview.setItemAnimator(new DefaultItemAnimator());
                        templatesupersubcategrecyclerview.setHasFixedSize(true);
                        templatesupersubcategrecyclerview.setItemViewCacheSize(20);
                        templatesupersubcategrecyclerview.setDrawingCacheEnabled(true);
                        templatesupersubcategrecyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                        LoadMasterTemplateThumb(id, false);
                    } else {
                        nointernetContainer();
                        mainactivity_container.removeAllViews();
                        mainactivity_container.addView(nointernet_container);
                        refreshInternet(1101);
                        Toast.makeText(MainActivity.this, "Plz Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return horizontaltemplateList.size();
        }

        public class ListViewHolder extends RecyclerView.ViewHolder {
            TextView txtview;

            public ListViewHolder(View view) {
                super(view);
                txtview = view.findViewById(R.id.idProductName);

            }
        }
    }

    /**
     * Adapter for the third-level names shown in the grid. A tap shows a toast with the name and
     * loads that entry's thumbnails into the same grid, which replaces this list.
     */
    public class RecyclerViewSuperSubHorizontalListAdapter extends RecyclerView.Adapter<RecyclerViewSuperSubHorizontalListAdapter.ListViewHolder> {
        private ArrayList<SuperSubcategorytemplate> horizontaltemplateList;
        Context context;

        RecyclerViewSuperSubHorizontalListAdapter(ArrayList<SuperSubcategorytemplate> horizontallistdata, Context ctx) {
            this.horizontaltemplateList = horizontallistdata;
            this.context = ctx;
        }

        @Override
        public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_super_sub_category, parent, false);
            return new ListViewHolder(v);
        }


        @Override
        public void onBindViewHolder(final ListViewHolder holder, final int position) {
            holder.idProducttext.setText(horizontaltemplateList.get(position).getName());
            holder.idProducttext.setOnClickListener(view -> {
                String toastname = horizontaltemplateList.get(position).getName();
                Toast.makeText(context, toastname + " is selected", Toast.LENGTH_SHORT).show();
                if (PictilesUtils.isNetworkAvailable(MainActivity.this)) {
                    int id = horizontaltemplateList.get(position).getId();
                    templateiD = id;
                    mLayoutManager = new GridLayoutManager(MainActivity.this, 2);
                    templatesupersubcategrecyclerview.setLayoutManager(mLayoutManager);
                    ItemOffsetDecoration itemDecoration1 = new ItemOffsetDecoration(MainActivity.this, R.dimen.item_offset);
                    templatesupersubcategrecyclerview.addItemDecoration(itemDecoration1);
                    templatesupersubcategrecyclerview.setItemAnimator(new DefaultItemAnimator());
                    templatesupersubcategrecyclerview.setHasFixedSize(true);
                    templatesupersubcategrecyclerview.setItemViewCacheSize(20);
                    templatesupersubcategrecyclerview.setDrawingCacheEnabled(true);
                    templatesupersubcategrecyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                    LoadMasterTemplateThumb(id, false);
                } else {
                    nointernetContainer();
                    mainactivity_container.removeAllViews();
                    mainactivity_container.addView(nointernet_container);
                    refreshInternet(1101);
                    Toast.makeText(MainActivity.this, "Plz Check your internet connection", Toast.LENGTH_SHORT).show();
                }
            });

        }

        @Override
        public int getItemCount() {
            return horizontaltemplateList.size();
        }

        public class ListViewHolder extends RecyclerView.ViewHolder {
            TextView idProducttext;

            public ListViewHolder(View view) {
                super(view);
                idProducttext = view.findViewById(R.id.idProducttext);

            }
        }
    }

    /**
     * Looks up the AppXML row with refCode id and fetches its file for the trending page. Unlike
     * the other loaders, it does not check a change tag or keep a cached copy.
     */
    public void LoadTrendingTemplate(int id) {

        try {
            ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
            query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
            query.whereEqualTo("refCode", id);
            // Only the success case is handled, and a failed query shows nothing.
            query.getFirstInBackground((object, e) -> {
                if (e == null) {
                    try {
                        System.out.println("XML FILE:" + object.get("jsonFile"));
                        System.out.println("changeTag:" + object.get("jsonChangeTag"));
                        try {
                            ParseFile parseFile = (ParseFile) object.get("jsonFile");
                            urlbgJsonObj = parseFile.getUrl();
                        } catch (Exception e1) {

                            Toast.makeText(MainActivity.this, "No File Avail", Toast.LENGTH_SHORT).show();
                        }
                        System.out.println("PARSEOBJECTURLLL" + urlbgJsonObj);
                        // The request is sent only while a network is reported available.
                        if (PictilesUtils.isNetworkAvailable(MainActivity.this)) {
                            makeJsonObjectRequestTrending(urlbgJsonObj);
                        }
                    } catch (IllegalStateException e3) {
                        Toast.makeText(MainActivity.this, "No File Avail", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            Toast.makeText(MainActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parses the trending packages. Each package has a name, subname, id and frame size, plus the
     * templates that pass the frame-version check, whose sub-frames are parsed as for thumbnails.
     * The result replaces trendingPackagespojos and is shown in the trending grid view.
     */
    private void makeJsonObjectRequestTrending(String url) {
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.GET,
                url, null,
                response -> {
                    Log.d(TAG, response.toString());
                    try {
                        int lop = 0;
                        int version = 0;
                        trendingPackagespojos = new ArrayList<>();
                        // The converted base is also stored in the shared baseurl, and every asset
                        // path below gets it as a prefix.
                        String iconurl = ChangeParseUrl(response.getString("imageUrl"));
                        baseurl = iconurl;
                        String appurl = response.getString("packages");
                        System.out.println("ICONURLLLL" + iconurl);
                        System.out.println("APPURLLLL" + appurl);
                        JSONArray array = response.getJSONArray("packages");
                        for (lop = 0; lop < array.length(); lop++) {
                            TrendingPackage trendingPackages = new TrendingPackage();
                            JSONObject objects = (JSONObject) array.getJSONObject(lop);
                            if (objects.has("name")) {
                                trendingPackages.setName((objects.getString("name")));
                            }
                            if (objects.has("subname")) {
                                trendingPackages.setSubname((objects.getString("subname")));
                            }
                            if (objects.has("id")) {
                                trendingPackages.setId(objects.getInt("id"));
                            }
                            // frmWidth and frmHeight size every cell in the package's row, and
                            // they go to SecondActivity without scaling.
                            if (objects.has("frmWidth")) {
                                trendingPackages.setFrmWidth(objects.getInt("frmWidth"));
                            }
                            if (objects.has("frmHeight")) {
                                trendingPackages.setFrmHeight(objects.getInt("frmHeight"));
                            }
                            if (objects.has("templates")) {
                                ArrayList<TrendingPackage.TemplatethumbPojoNewTrending> subFramesList = new ArrayList<>();
                                int lopsubframe = 0;
                                for (lopsubframe = 0; lopsubframe < objects.getJSONArray("templates").length(); lopsubframe++) {
                                    TrendingPackage.TemplatethumbPojoNewTrending subFramesclass = new TrendingPackage.TemplatethumbPojoNewTrending();
                                    version = 0;
                                    if (objects.getJSONArray("templates").getJSONObject(lopsubframe).has("version")) {
                                        // Here version is read with getInt, which also accepts
                                        // numeric strings.
                                        version = objects.getJSONArray("templates").getJSONObject(lopsubframe).getInt("version");
                                    }
                                    if (version <= MyApplication.getTemplateFrameVersion()) {
                                        if (objects.getJSONArray("templates").getJSONObject(lopsubframe).has("changeTag")) {
                                            subFramesclass.setChangeTag(objects.getJSONArray("templates").getJSONObject(lopsubframe).getInt("changeTag"));
                                        }
                                        if (objects.getJSONArray("templates").getJSONObject(lopsubframe).has("itemNew")) {
                                            subFramesclass.setItemNew(objects.getJSONArray("templates").getJSONObject(lopsubframe).getInt("itemNew"));
                                        }
                                        if (objects.getJSONArray("templates").getJSONObject(lopsubframe).has("previewurl")) {
                                            subFramesclass.setPreviewurl(iconurl + objects.getJSONArray("templates").getJSONObject(lopsubframe).getString("previewurl"));
                                        }
                                        if (objects.getJSONArray("templates").getJSONObject(lopsubframe).has("productId")) {
                                            subFramesclass.setProductId(objects.getJSONArray("templates").getJSONObject(lopsubframe).getString("productId"));
                                        }
                                        if (objects.getJSONArray("templates").getJSONObject(lopsubframe).has("packageId")) {
                                            subFramesclass.setPackageId(objects.getJSONArray("templates").getJSONObject(lopsubframe).getString("packageId"));
                                        }
                                        if (objects.getJSONArray("templates").getJSONObject(lopsubframe).has("version")) {
                                            subFramesclass.setVersion(objects.getJSONArray("templates").getJSONObject(lopsubframe).getInt("version"));
                                        }
                                        if (objects.getJSONArray("templates").getJSONObject(lopsubframe).has("frameType")) {
                                            subFramesclass.setFrameType(objects.getJSONArray("templates").getJSONObject(lopsubframe).getInt("frameType"));
                                        }
                                        if (objects.getJSONArray("templates").getJSONObject(lopsubframe).has("name")) {
                                            subFramesclass.setName(objects.getJSONArray("templates").getJSONObject(lopsubframe).getString("name"));
                                        }
                                        if (objects.getJSONArray("templates").getJSONObject(lopsubframe).has("frameJson")) {
                                            subFramesclass.setFrameJson(iconurl + objects.getJSONArray("templates").getJSONObject(lopsubframe).getString("frameJson"));
                                        }
                                        if (objects.getJSONArray("templates").getJSONObject(lopsubframe).has("thumbnail")) {
                                            subFramesclass.setThumbnail(iconurl + objects.getJSONArray("templates").getJSONObject(lopsubframe).getString("thumbnail"));
                                        }
                                        if (objects.getJSONArray("templates").getJSONObject(lopsubframe).has("foreground")) {
                                            subFramesclass.setForeground(iconurl + objects.getJSONArray("templates").getJSONObject(lopsubframe).getString("foreground"));
                                        }
                                        if (objects.getJSONArray("templates").getJSONObject(lopsubframe).has("width")) {
                                            subFramesclass.setWidth(objects.getJSONArray("templates").getJSONObject(lopsubframe).getInt("width"));
                                        }
                                        if (objects.getJSONArray("templates").getJSONObject(lopsubframe).has("height")) {
                                            subFramesclass.setHeight(objects.getJSONArray("templates").getJSONObject(lopsubframe).getInt("height"));
                                        }
                                        if (objects.getJSONArray("templates").getJSONObject(lopsubframe).has("supportBGImg")) {
                                            subFramesclass.setSupportBGImg(objects.getJSONArray("templates").getJSONObject(lopsubframe).getBoolean("supportBGImg"));
                                        }
                                        // Sub-frame fields are read as in the thumbnail parsers,
                                        // nested one level deeper under the template.
                                        if (objects.getJSONArray("templates").getJSONObject(lopsubframe).has("subFrames")) {
                                            ArrayList<TemplatethumbPojoNew.SubFrames> subFramesList1 = new ArrayList<>();
                                            int lopsubframe1 = 0;
                                            for (lopsubframe1 = 0; lopsubframe1 < objects.getJSONArray("templates").getJSONObject(lopsubframe).getJSONArray("subFrames").length(); lopsubframe1++) {
                                                TemplatethumbPojoNew.SubFrames subFramesclass1 = new TemplatethumbPojoNew.SubFrames();
                                                if (objects.getJSONArray("templates").getJSONObject(lopsubframe).getJSONArray("subFrames").getJSONObject(lopsubframe1).has("x")) {
                                                    subFramesclass1.setX(Float.parseFloat(objects.getJSONArray("templates").getJSONObject(lopsubframe).getJSONArray("subFrames").getJSONObject(lopsubframe1).getString("x")));
                                                }
                                                if (objects.getJSONArray("templates").getJSONObject(lopsubframe).getJSONArray("subFrames").getJSONObject(lopsubframe1).has("y")) {
                                                    subFramesclass1.setY(Float.parseFloat(objects.getJSONArray("templates").getJSONObject(lopsubframe).getJSONArray("subFrames").getJSONObject(lopsubframe1).getString("y")));
                                                }
                                                if (objects.getJSONArray("templates").getJSONObject(lopsubframe).getJSONArray("subFrames").getJSONObject(lopsubframe1).has("width")) {
                                                    subFramesclass1.setWidth(Integer.parseInt(objects.getJSONArray("templates").getJSONObject(lopsubframe).getJSONArray("subFrames").getJSONObject(lopsubframe1).getString("width")));
                                                }
                                                if (objects.getJSONArray("templates").getJSONObject(lopsubframe).getJSONArray("subFrames").getJSONObject(lopsubframe1).has("height")) {
                                                    subFramesclass1.setHeight(Integer.parseInt(objects.getJSONArray("templates").getJSONObject(lopsubframe).getJSONArray("subFrames").getJSONObject(lopsubframe1).getString("height")));
                                                }
                                                if (objects.getJSONArray("templates").getJSONObject(lopsubframe).getJSONArray("subFrames").getJSONObject(lopsubframe1).has("mask")) {
                                                    subFramesclass1.setMask(iconurl + objects.getJSONArray("templates").getJSONObject(lopsubframe).getJSONArray("subFrames").getJSONObject(lopsubframe1).getString("mask"));
                                                }
                                                if (objects.getJSONArray("templates").getJSONObject(lopsubframe).getJSONArray("subFrames").getJSONObject(lopsubframe1).has("subFrameType")) {
                                                    subFramesclass1.setSubFrameType(Integer.parseInt(objects.getJSONArray("templates").getJSONObject(lopsubframe).getJSONArray("subFrames").getJSONObject(lopsubframe1).getString("subFrameType")));
                                                }
                                                subFramesList1.add(subFramesclass1);
                                            }
                                            subFramesclass.setSubFrames(subFramesList1);
                                        }
                                        subFramesList.add(subFramesclass);
                                    }
                                    // Set on every pass with the same list object, so the package
                                    // ends up holding all the templates that were kept.
                                    trendingPackages.setTemplatethumbPojoNewTrendings(subFramesList);
                                }
                            }

                            // A package is added even when none of its templates pass the version
                            // check.
                            trendingPackagespojos.add(trendingPackages);
                            System.out.println("trendingPackagespojos" + trendingPackagespojos);

                        }

                        // The trending grid is filled only when at least one package was parsed.
                        MainActivity.this.runOnUiThread(() ->{
                            if(trendingPackagespojos.size()!=0)
                            {
                                settingAdapterTrending(trendingPackagespojos);
                            }
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(),
                                "Error: " + e.getMessage(),
                                Toast.LENGTH_LONG).show();
                    }
                }, error -> {
            VolleyLog.d(TAG, "Error: " + error.getMessage());
            Toast.makeText(getApplicationContext(),
                    error.getMessage(), Toast.LENGTH_SHORT).show();
        });

        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * setGridData replaces the list that getView reads and notifies the adapter before it is
     * attached; here both lists are the same object.
     */
    public void settingAdapterTrending(ArrayList<TrendingPackage> mData) {
        trendingPackagespojos = mData;
        TrendingGridViewAdapter trendingGridViewAdapter =
                new TrendingGridViewAdapter(MainActivity.this, R.layout.row_trending_template, trendingPackagespojos);
        trendingGridViewAdapter.setGridData(trendingPackagespojos);
        trendingtemplateRecyclerView.setAdapter(trendingGridViewAdapter);
        trendingtemplateRecyclerView.setExpanded(true);
    }

    /**
     * Builds the horizontal adapter for one trending row. It also stores the list in
     * templatethumbPojoNewTrendingArrayList, which therefore holds the list of the row bound last.
     */
    public void settingAdapterthumbnai(ArrayList<TrendingPackage.TemplatethumbPojoNewTrending> mData, RecyclerView recyclerView, TrendingPackage trendingPackage) {
        templatethumbPojoNewTrendingArrayList = mData;
        RecyclerViewHorizontalListthumbnail horizontalListAdapter =
                new RecyclerViewHorizontalListthumbnail(templatethumbPojoNewTrendingArrayList, MainActivity.this, trendingPackage);
        horizontalListAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(horizontalListAdapter);
    }

    /**
     * Adapter for one trending row. Cells are sized from the package frame, not from a category
     * size. A tap on the image or its frame opens the template under the same free and purchase
     * rules as the category grid.
     */
    public class RecyclerViewHorizontalListthumbnail extends RecyclerView.Adapter<RecyclerViewHorizontalListthumbnail.ListViewHolder> {
        private ArrayList<TrendingPackage.TemplatethumbPojoNewTrending> horizontaltemplateList;
        Context context;
        TrendingPackage trendingPackage;
        Typeface typeface;

        RecyclerViewHorizontalListthumbnail(ArrayList<TrendingPackage.TemplatethumbPojoNewTrending> horizontallistdata, Context ctx, TrendingPackage trendingPackage) {
            this.horizontaltemplateList = horizontallistdata;
            this.context = ctx;
            this.trendingPackage = trendingPackage;
        }

        @Override
        public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category_itemstrendingthumb, parent, false);
            return new ListViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ListViewHolder holder, final int position) {
            // The badge is hidden for the first three cells and for purchased users and shown
            // otherwise; itemNew does not change the result.
            if (horizontaltemplateList.get(position).getItemNew() == 1) {
                if(position < 3) {
                    holder.left_text.setVisibility(View.GONE);
                } else if(HomeActivity.purchase == 1) {
                    holder.left_text.setVisibility(View.GONE);
                } else {
                    holder.left_text.setVisibility(View.VISIBLE);
                }
            } else  {
                if(position < 3) {
                    holder.left_text.setVisibility(View.GONE);
                } else if(HomeActivity.purchase == 1) {
                    holder.left_text.setVisibility(View.GONE);
                } else {
                    holder.left_text.setVisibility(View.VISIBLE);
                }
            }

            int trendwidth, trenHeight;
            trendwidth = trendingPackage.getFrmWidth();
            trenHeight = trendingPackage.getFrmHeight();
            // The target size is the full screen width divided by 2.2. On a 1080 px screen that is
            // 490.9, so a 1000 by 1000 frame becomes 491 by 491, and a 900 by 1200 frame scales by
            // 490.9/1200 to 368 by 491.
            float diffwidth = displaywidthtemp / 2.2f;
            if (trendwidth == trenHeight) {
                scaleX = diffwidth / trendwidth;
                scaleY = diffwidth / trenHeight;
            } else if (trendwidth < trenHeight) {
                float widthscale = (float) trendwidth / trenHeight;
                scaleY = (float) diffwidth / trenHeight;
                scaleX = (diffwidth * widthscale) / trendwidth;
            } else {
                float heightscale = (float) trenHeight / trendwidth;
                scaleY = (diffwidth * heightscale) / trenHeight;
                scaleX = (float) diffwidth / trendwidth;
            }
            // Rounded to whole pixels for the frame's layout params.
            trendwidth = Math.round(trendwidth * scaleX);
            trenHeight = Math.round(trenHeight * scaleY);

            RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(trendwidth, trenHeight); // width , height
            parms.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            holder.imagelayout.setLayoutParams(parms);

            // When both URLs are set, the thumbnail is applied second and is the one shown.
            if (horizontaltemplateList.get(position).getPreviewurl() != null) {
                holder.imageView.setImageURI(horizontaltemplateList.get(position).getPreviewurl());
            }
            if (horizontaltemplateList.get(position).getThumbnail() != null) {
                holder.imageView.setImageURI(horizontaltemplateList.get(position).getThumbnail());
            }

            typeface = Typeface.createFromAsset(MainActivity.this.getAssets(), "OpenSans-Bold_0.ttf");
            holder.txtview.setTypeface(typeface);
            holder.txtview.setText(horizontaltemplateList.get(position).getName());
            holder.txtview.setTextColor(Color.BLACK);
            // add a listener to the holder
            holder.imageView.setOnClickListener(v -> {
                if(position < 3) {
                    if (PictilesUtils.isNetworkAvailable(MainActivity.this)) {
                        templateiD = trendingPackage.getId();
                        if (horizontaltemplateList.get(position).getFrameJson() != null) {
                            jsonUrlString = horizontaltemplateList.get(position).getFrameJson();
                            thirdtypeLayout = new ArrayList<>();
                            ParseJson(jsonUrlString);
                            imageWidth = 1200;
                            nb = position;
                            Intent intent = new Intent(MainActivity.this, SecondActivity.class);
                            intent.putExtra("Template", templateiD);
                            intent.putExtra("Width", trendingPackage.getFrmWidth());
                            intent.putExtra("Height", trendingPackage.getFrmHeight());
                            intent.putExtra("Hide", true);
                            startActivityForResult(intent, 101);
                        } else {
                            Toast.makeText(context, "Invalid", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        nointernetContainer();
                        mainactivity_container.removeAllViews();
                        mainactivity_container.addView(nointernet_container);
                        refreshInternet(1101);
                        Toast.makeText(MainActivity.this, "Plz Check your internet connection", Toast.LENGTH_SHORT).show();
                    }

                } else if(HomeActivity.purchase == 1) {
                    if (PictilesUtils.isNetworkAvailable(MainActivity.this)) {
                        templateiD = trendingPackage.getId();
                        if (horizontaltemplateList.get(position).getFrameJson() != null) {
                            jsonUrlString = horizontaltemplateList.get(position).getFrameJson();
                            thirdtypeLayout = new ArrayList<>();
                            ParseJson(jsonUrlString);
                            imageWidth = 1200;
                            nb = position;
                            Intent intent = new Intent(MainActivity.this, SecondActivity.class);
                            intent.putExtra("Template", templateiD);
                            intent.putExtra("Width", trendingPackage.getFrmWidth());
                            intent.putExtra("Height", trendingPackage.getFrmHeight());
                            intent.putExtra("Hide", true);
                            startActivityForResult(intent, 101);
                        } else {
                            Toast.makeText(context, "Invalid", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        nointernetContainer();
                        mainactivity_container.removeAllViews();
                        mainactivity_container.addView(nointernet_container);
                        refreshInternet(1101);
                        Toast.makeText(MainActivity.this, "Plz Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intent intent = new Intent(MainActivity.this, PurchaseActivity.class);
                    startActivity(intent);
                }
            });
            // The cell frame opens the template like the image, with the package id as the
            // "Template" extra.
            holder.imagelayout.setOnClickListener(v -> {
                if(position < 3) {
                    if (PictilesUtils.isNetworkAvailable(MainActivity.this)) {
                        templateiD = trendingPackage.getId();
                        if (horizontaltemplateList.get(position).getFrameJson() != null) {
                            jsonUrlString = horizontaltemplateList.get(position).getFrameJson();
                            thirdtypeLayout = new ArrayList<>();
                            ParseJson(jsonUrlString);
                            imageWidth = 1200;
                            nb = position;
                            Intent intent = new Intent(MainActivity.this, SecondActivity.class);
                            intent.putExtra("Template", templateiD);
                            intent.putExtra("Width", trendingPackage.getFrmWidth());
                            intent.putExtra("Height", trendingPackage.getFrmHeight());
                            intent.putExtra("Hide", true);
                            startActivityForResult(intent, 101);
                        } else {
                            Toast.makeText(context, "Invalid", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        nointernetContainer();
                        mainactivity_container.removeAllViews();
                        mainactivity_container.addView(nointernet_container);
                        refreshInternet(1101);
                        Toast.makeText(MainActivity.this, "Plz Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else if(HomeActivity.purchase == 1) {
                    if (PictilesUtils.isNetworkAvailable(MainActivity.this)) {
                        templateiD = trendingPackage.getId();
                        if (horizontaltemplateList.get(position).getFrameJson() != null) {
                            jsonUrlString = horizontaltemplateList.get(position).getFrameJson();
                            thirdtypeLayout = new ArrayList<>();
                            ParseJson(jsonUrlString);
                            imageWidth = 1200;
                            nb = position;
                            Intent intent = new Intent(MainActivity.this, SecondActivity.class);
                            intent.putExtra("Template", templateiD);
                            intent.putExtra("Width", trendingPackage.getFrmWidth());
                            intent.putExtra("Height", trendingPackage.getFrmHeight());
                            intent.putExtra("Hide", true);
                            startActivityForResult(intent, 101);
                        } else {
                            Toast.makeText(context, "Invalid", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        nointernetContainer();
                        mainactivity_container.removeAllViews();
                        mainactivity_container.addView(nointernet_container);
                        refreshInternet(1101);
                        Toast.makeText(MainActivity.this, "Plz Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intent intent = new Intent(MainActivity.this, PurchaseActivity.class);
                    startActivity(intent);
                }
            });
            // Taps on the name do nothing.
            holder.txtview.setOnClickListener(v -> {
            });
        }

        @Override
        public int getItemCount() {
            return horizontaltemplateList.size();
        }

        public class ListViewHolder extends RecyclerView.ViewHolder {
            WrapContentDraweeView imageView;
            TextView txtview;
            RelativeLayout imagelayout;
            AppCompatImageView left_text;

            public ListViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.idProductImage);
                txtview = view.findViewById(R.id.idProductName);
                left_text = view.findViewById(R.id.left_text);
                imagelayout = view.findViewById(R.id.imagelayout);

            }
        }
    }

    /**
     * ArrayAdapter for the trending grid view. Each package gets one row with a name, a "view all"
     * link and a horizontal list of the package's templates.
     */
    public class TrendingGridViewAdapter extends ArrayAdapter<TrendingPackage> {
        private Context context;
        private int layoutResourceId;
        private ArrayList<TrendingPackage> bannerGridData;

        TrendingGridViewAdapter(Context context, int layoutResourceId, ArrayList<TrendingPackage> banner_events) {
            super(context, layoutResourceId, banner_events);
            this.context = context;
            this.layoutResourceId = layoutResourceId;
            this.bannerGridData = banner_events;
        }

        public void setGridData(ArrayList<TrendingPackage> bannerGridData) {
            this.bannerGridData = bannerGridData;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            ViewHolder holder;
            // The row is built once and its views are cached in a ViewHolder tag. Recycled rows
            // reuse them, and only the binding below runs every time.
            if (row == null) {
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                row = inflater.inflate(layoutResourceId, parent, false);
                holder = new ViewHolder();
                Typeface typeface = Typeface.createFromAsset(MainActivity.this.getAssets(), "OpenSans-Light_0.ttf");
                holder.name = row.findViewById(R.id.name);
                holder.viewAll = row.findViewById(R.id.view_all);
                // If the name or view_all view is absent, setTypeface throws and the catch lets
                // the row finish building.
                try {
                    holder.name.setTypeface(typeface);
                    holder.viewAll.setTypeface(typeface);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.trendingtemplateRecyclerViewnew = row.findViewById(R.id.trendingtemplateRecyclerView);
                // Same as the category bar: the divider's gap is kept and no line is drawn.
                holder.trendingtemplateRecyclerViewnew.addItemDecoration(new DividerItemDecoration(MainActivity.this, 0) {
                    @Override
                    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                    }
                });

                LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false);
                holder.trendingtemplateRecyclerViewnew.setLayoutManager(mLayoutManager1);
                row.setTag(holder);
            } else {
                holder = (ViewHolder) row.getTag();
            }


            // bannerGridData is read here, while the row count comes from the list given to the
            // ArrayAdapter constructor.
            TrendingPackage trendingPackage = bannerGridData.get(position);

            ArrayList<TrendingPackage.TemplatethumbPojoNewTrending> trendingPackageArrayList = trendingPackage.getTemplatethumbPojoNewTrendings();
            // A new thumbnail adapter is built on every getView, recycled rows included.
            settingAdapterthumbnai(trendingPackageArrayList, holder.trendingtemplateRecyclerViewnew, trendingPackage);
            holder.name.setText(trendingPackage.getName());
            // "View all" opens the package as if it were a category. It swaps in the category
            // layout, hides the subcategory bar, and takes the title and size from the category
            // with the same id. Then it highlights that category in the bar and loads its
            // thumbnails.
            holder.viewAll.setOnClickListener(v -> {
                if (PictilesUtils.isNetworkAvailable(MainActivity.this)) {
                    otherTemplateContainer();
                    mainactivity_container.removeAllViews();
                    mainactivity_container.addView(other_template_layout);
                    otherTemplateViewsInitilization();

                    templatesubcategrecyclerview.setVisibility(View.GONE);
                    topbarrecyclerviewsubcateg.setVisibility(View.GONE);
                    int id = trendingPackage.getId();
                    templateiD = id;
                    try {
                        // Takes the title and thumbnail size from the category whose id equals the
                        // package id. When no category matches, the size left from the previous
                        // screen is used.
                        for (int ids = 0; ids < templatemasterPojos.size(); ids++) {
                            if (templatemasterPojos.get(ids).getId() == templateiD) {
                                topbartext.setText(templatemasterPojos.get(ids).getName());
                                tmplatethumbwidth = templatemasterPojos.get(ids).getWidth();
                                tmplatethumbheight = templatemasterPojos.get(ids).getHeight();
                                System.out.println("Account found" + String.valueOf(templatemasterPojos.get(ids)));
                            }
                        }
                        // The same fit as a category click, after which the height is cut by 8
                        // percent in integer math. A height of 540 becomes 540 - 4320/100 = 540 -
                        // 43 = 497.
                        if (tmplatethumbwidth == tmplatethumbheight) {
                            scaleX = (float) displaywidth / tmplatethumbwidth;
                            scaleY = (float) displaywidth / tmplatethumbheight;
                        } else if (tmplatethumbwidth < tmplatethumbheight) {
                            float widthscale = (float) tmplatethumbwidth / tmplatethumbheight;
                            scaleY = (float) displaywidth / tmplatethumbheight;
                            scaleX = (displaywidth * widthscale) / tmplatethumbwidth;
                        } else {
                            float heightscale = (float) tmplatethumbheight / tmplatethumbwidth;
                            scaleY = (displaywidth * heightscale) / tmplatethumbheight;
                            scaleX = (float) displaywidth / tmplatethumbwidth;
                        }
                        tmplatethumbwidth = Math.round(tmplatethumbwidth * scaleX);
                        tmplatethumbheight = Math.round(tmplatethumbheight * scaleY);
                        tmplatethumbheight = tmplatethumbheight - (tmplatethumbheight * 8) / 100;
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    try {
                        // Unboxing throws NullPointerException when no row has been bound for this
                        // id yet. The catch then skips the scroll and the highlight.
                        int positionscroll = dummyimageviewposition.get(templateiD);
                        templaterecyclerview.smoothScrollToPosition(positionscroll);
                        // The highlight runs 300 ms later, after the smooth scroll has begun. It
                        // uses the image view bound last for that id.
                        new Handler().postDelayed(() -> {
                            dummyimageview = dummyimageView.get(templateiD);
                            dummyimageview.setColorFilter(getResources().getColor(R.color.selected_color));
                            // setSelected marks this highlight so that the category click handler
                            // can recognise it and clear it.
                            dummyimageview.setSelected(true);
                        }, 300);
                        // Clears row 0's tint when row 0 has a view holder.
                        Objects.requireNonNull((ImageView) Objects.requireNonNull(templaterecyclerview.findViewHolderForAdapterPosition(0)).itemView.findViewById(R.id.idProductImage)).setColorFilter(Color.WHITE);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                    // The purchase branches are identical. Either way a fresh grid manager is
                    // stored for the scroll listener and the thumbnails load under the package id.
                    if (PictilesUtils.isNetworkAvailable(MainActivity.this)) {
                        if(HomeActivity.purchase == 1){
                            mLayoutManager = new GridLayoutManager(MainActivity.this, 2);
                            templatesupersubcategrecyclerview.setLayoutManager(mLayoutManager);
                            ItemOffsetDecoration itemDecoration1 = new ItemOffsetDecoration(MainActivity.this, R.dimen.item_offset);
                            templatesupersubcategrecyclerview.addItemDecoration(itemDecoration1);
                            templatesupersubcategrecyclerview.setItemAnimator(new DefaultItemAnimator());
                            templatesupersubcategrecyclerview.setHasFixedSize(true);
                            templatesupersubcategrecyclerview.setItemViewCacheSize(20);
                            templatesupersubcategrecyclerview.setDrawingCacheEnabled(true);
                            templatesupersubcategrecyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                            LoadMasterTemplateThumb(id, false);
                        } else {
                            mLayoutManager = new GridLayoutManager(MainActivity.this, 2);
                            templatesupersubcategrecyclerview.setLayoutManager(mLayoutManager);
                            ItemOffsetDecoration itemDecoration1 = new ItemOffsetDecoration(MainActivity.this, R.dimen.item_offset);
                            templatesupersubcategrecyclerview.addItemDecoration(itemDecoration1);
                            templatesupersubcategrecyclerview.setItemAnimator(new DefaultItemAnimator());
                            templatesupersubcategrecyclerview.setHasFixedSize(true);
                            templatesupersubcategrecyclerview.setItemViewCacheSize(20);
                            templatesupersubcategrecyclerview.setDrawingCacheEnabled(true);
                            templatesupersubcategrecyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                            LoadMasterTemplateThumb(id, false);
                        }

                    } else {
                        nointernetContainer();
                        mainactivity_container.removeAllViews();
                        mainactivity_container.addView(nointernet_container);
                        refreshInternet(1101);
                        Toast.makeText(MainActivity.this, "Plz Check your internet connection", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    nointernetContainer();
                    mainactivity_container.removeAllViews();
                    mainactivity_container.addView(nointernet_container);
                    refreshInternet(1101);
                    Toast.makeText(MainActivity.this, "Plz Check your internet connection", Toast.LENGTH_SHORT).show();
                }
            });
            return row;
        }

        class ViewHolder {
            TextView name, viewAll;
            RecyclerView trendingtemplateRecyclerViewnew;
        }
    }

    /**
     * Adapter for the promo row. A tap on the icon, the frame, the name or the "Free" label opens
     * the app's URL with ACTION_VIEW.
     */
    public class RecyclerViewHorizontalListMoreApp extends RecyclerView.Adapter<RecyclerViewHorizontalListMoreApp.ListViewHolder> {
        private ArrayList<AppSettings> horizontaltemplateList;
        Context context;
        Typeface typeface;

        RecyclerViewHorizontalListMoreApp(ArrayList<AppSettings> horizontallistdata, Context ctx) {
            this.horizontaltemplateList = horizontallistdata;
            this.context = ctx;
        }

        @Override
        public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category_itemsmoreapp, parent, false);
            return new ListViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ListViewHolder holder, final int position) {
            holder.imageView.setImageURI(horizontaltemplateList.get(position).getAppiconImage());
            typeface = Typeface.createFromAsset(MainActivity.this.getAssets(), "OpenSans-Bold_0.ttf");
            holder.txtview.setTypeface(typeface);
            typeface = Typeface.createFromAsset(MainActivity.this.getAssets(), "OpenSans-Light_0.ttf");
            holder.idProductfree.setTypeface(typeface);
            holder.idProductfree.setTextColor(getResources().getColor(R.color.uniformcolor));
            holder.idProductfree.setText("Free");
            holder.txtview.setText(horizontaltemplateList.get(position).getAppName());
            holder.txtview.setTextColor(getResources().getColor(R.color.black));
            // add a listener to the holder
            holder.imageView.setOnClickListener(v -> {
                // getAppId holds the full URL that the moreApp parsers built as appUrl followed by
                // the app id.
                String url = horizontaltemplateList.get(position).getAppId();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                context.startActivity(i);
            });
            holder.imagelayout.setOnClickListener(v -> {
                String url = horizontaltemplateList.get(position).getAppId();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                context.startActivity(i);
            });
            holder.txtview.setOnClickListener(v -> {
                String url = horizontaltemplateList.get(position).getAppId();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                context.startActivity(i);
            });
            holder.idProductfree.setOnClickListener(v -> {
                String url = horizontaltemplateList.get(position).getAppId();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                context.startActivity(i);
            });
        }

        @Override
        public int getItemCount() {
            return horizontaltemplateList.size();
        }

        public class ListViewHolder extends RecyclerView.ViewHolder {
            SimpleDraweeView imageView;
            TextView txtview;
            RelativeLayout imagelayout;
            TextView idProductfree;

            public ListViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.idProductImage);
                txtview = view.findViewById(R.id.idProductName);
                imagelayout = view.findViewById(R.id.imagelayout);
                idProductfree = view.findViewById(R.id.idProductfree);
            }
        }
    }

    /**
     * Loads the promo list with the same change-tag cache as LoadMasterTemplate, from the refCode
     * 1491 row and under the keys MOREAPPCHANGETAG and MOREAPP.
     */
    public void loadMoreApp() {
        try {
            ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
            query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
            query.whereEqualTo("refCode", 1491);
            query.getFirstInBackground((object, e) -> {
                if (e == null) {
                    try {

                        System.out.println("XML FILE:" + object.get("jsonFile"));
                        System.out.println("changetag:" + object.get("jsonChangeTag"));
                        String ctparse = object.get("jsonChangeTag").toString();
                        System.out.println("ctobject:" + ctparse);
                        String value = sp.getString("MOREAPPCHANGETAG", null);
                        // A matching tag reads MOREAPP.txt if it exists and otherwise downloads
                        // the file again and saves it.
                        if (value != null && value.equals(ctparse)) {
                            try {
                                String filePath = sp.getString("MOREAPP", null);
                                System.out.println("Path From Preferences =" + filePath);
                                file = new File(filePath);

                                if (file.exists() && !file.isDirectory()) {
                                    String jresponse = streamToString(new FileInputStream(file));
                                    System.out.println("responseee" + jresponse);
                                    makeJsonObjectRequestmoreAppLocal(jresponse);
                                } else {
                                    try {
                                        ParseFile parseFile = (ParseFile) object.get("jsonFile");
                                        urlJsonObj = parseFile.getUrl();
                                        System.out.println("PARSEOBJECTURLLL" + urlJsonObj);
                                        makeJsonObjectRequestmoreApp(urlJsonObj);
                                        parseFile.getDataStreamInBackground((is, e1) -> {
                                            if (e1 == null) {
                                                try {
                                                    streamxml = is;
                                                    saveFile(IOUtils.toByteArray(is), "MOREAPP");
                                                } catch (Exception e2) {
                                                    e2.printStackTrace();
                                                }
                                            } else {
                                                Toast.makeText(MainActivity.this, "Try Again Later", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    } catch (IllegalStateException e1) {
                                        Toast.makeText(MainActivity.this, "No File Avail", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (IllegalStateException e2) {
                                Toast.makeText(MainActivity.this, "No File Avail", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A changed tag is stored first, and then the file is both parsed over
                            // Volley and saved through the Parse stream.
                            editor = sp.edit();
                            editor.putString("MOREAPPCHANGETAG", ctparse).apply();
                            System.out.println("valueeee" + ctparse);
                            try {
                                ParseFile parseFile = (ParseFile) object.get("jsonFile");
                                urlJsonObj = parseFile.getUrl();
                                System.out.println("PARSEOBJECTURLLL" + urlJsonObj);
                                makeJsonObjectRequestmoreApp(urlJsonObj);
                                parseFile.getDataStreamInBackground((is, e1) -> {
                                    if (e1 == null) {
                                        try {
                                            streamxml = is;
                                            saveFile(IOUtils.toByteArray(is), "MOREAPP");
                                        } catch (Exception e2) {
                                            e2.printStackTrace();
                                        }
                                    } else {
                                        Toast.makeText(MainActivity.this, "Try Again Later", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } catch (IllegalStateException e2) {
                                Toast.makeText(MainActivity.this, "No File Avail", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e2) {
                        Toast.makeText(MainActivity.this, "No File Avail", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            Toast.makeText(MainActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the promo list, refills appGridData without the excluded appId, and puts the result
     * on the promo row. Every entry needs name, icon and appId; a missing one throws and stops the
     * parse, leaving the entries read so far in the list.
     */
    private void makeJsonObjectRequestmoreApp(String url) {
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.GET,
                url, null,
                response -> {
                    Log.d(TAG, response.toString());
                    try {

                        int lop = 0;
                        String icUrl = ChangeParseUrl(response.getString("iconUrl"));
                        String adUrl = response.getString("appUrl");
                        System.out.println("ICONURLLLL" + icUrl);
                        System.out.println("APPURLLLL" + adUrl);
                        // The list is cleared and refilled in place, so RVExit sees the new
                        // entries through the same object.
                        if (appGridData != null) {
                            appGridData.clear();
                        }
                        JSONArray array = null;
                        array = response.getJSONArray("promoAds");
                        for (lop = 0; lop < array.length(); lop++) {
                            AppSettings appSettings = new AppSettings();
                            JSONObject object = array.getJSONObject(lop);
                            String name = object.getString("name");
                            String icon = object.getString("icon");
                            String appId = object.getString("appId");
                            System.out.println("NAMEEEEE" + name);
                            System.out.println("ICONNNNN" + icon);
                            System.out.println("APPIDDDD" + appId);
                            // The entry whose appId equals this literal is left out of the list.
                            if (!appId.equals("com.telrania.pictiles")) {
                                appSettings.setAppName(name);
                                appSettings.setAppiconImage(icUrl + icon);
                                // The stored id is appUrl followed by the app id, which the promo
                                // adapters open as a URL.
                                appSettings.setAppId(adUrl + appId);
                                appGridData.add(appSettings);
                            }
                            System.out.println("LISTTTTAPPSETTING" + appGridData);
                        }

                        // The promo row gets a new adapter even when the list is empty.
                        MainActivity.this.runOnUiThread(() -> settingAdapterMoreApp(appGridData));

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(),
                                "Error: " + e.getMessage(),
                                Toast.LENGTH_LONG).show();
                    }
                }, error -> {
            VolleyLog.d(TAG, "Error: " + error.getMessage());
            Toast.makeText(getApplicationContext(),
                    error.getMessage(), Toast.LENGTH_SHORT).show();
        });

        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Applies the same promo parsing to the cached file text, and a parse error is only printed.
     */
    private void makeJsonObjectRequestmoreAppLocal(String jresponse) {

        try {
            JSONObject response = new JSONObject(jresponse);
            int lop = 0;
            String icUrl = ChangeParseUrl(response.getString("iconUrl"));
            String adUrl = response.getString("appUrl");
            System.out.println("ICONURLLLL" + icUrl);
            System.out.println("APPURLLLL" + adUrl);
            if (appGridData != null) {
                appGridData.clear();
            }
            JSONArray array = null;
            array = response.getJSONArray("promoAds");
            for (lop = 0; lop < array.length(); lop++) {
                AppSettings appSettings = new AppSettings();
                JSONObject object = array.getJSONObject(lop);
                String name = object.getString("name");
                String icon = object.getString("icon");
                String appId = object.getString("appId");
                System.out.println("NAMEEEEE" + name);
                System.out.println("ICONNNNN" + icon);
                System.out.println("APPIDDDD" + appId);
                if (!appId.equals("com.telrania.pictiles")) {
                    appSettings.setAppName(name);
                    appSettings.setAppiconImage(icUrl + icon);
                    appSettings.setAppId(adUrl + appId);
                    appGridData.add(appSettings);
                }
                System.out.println("LISTTTTAPPSETTING" + appGridData);
            }

            MainActivity.this.runOnUiThread(() -> settingAdapterMoreApp(appGridData));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts a new horizontal adapter on the promo row and turns off nested scrolling for that row.
     */
    public void settingAdapterMoreApp(ArrayList<AppSettings> mData) {
        moreAppListpojo = mData;
        RecyclerViewHorizontalListMoreApp horizontalListAdapter =
                new RecyclerViewHorizontalListMoreApp(moreAppListpojo, MainActivity.this);
        horizontalListAdapter.notifyDataSetChanged();
        moreappRecyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false));
        moreappRecyclerView.setAdapter(horizontalListAdapter);
        moreappRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Returns false as soon as one permission is not granted. Below API level M, or when the
     * context or the list is null, the check is skipped and the result is true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Back opens the exit dialog instead of closing the screen. setCancelable(false) keeps back
     * presses and outside touches from dismissing it, so the user must answer with onYesClick or
     * onNoClick.
     */
    @Override
    public void onBackPressed() {
        CustomDialogClass cdd = new CustomDialogClass(this, this);
        // The transparent window background lets only the dialog's own layout show.
        cdd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cdd.setCancelable(false);
        cdd.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returning from SecondActivity, which was started with request code 101, closes this screen
     * whatever the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            finish(); // closes current activity
        }
    }

    /**
     * Writes the bytes to filename plus ".txt" in the Files folder of the app's private mydir
     * directory. The path is stored in preferences under filename, where the loaders read it back.
     * The path is stored before the write, and the loaders check that the file exists before they
     * read it.
     */
    public void saveFile(byte[] byteArray, String filename) {
        try {
            File mydir = getDir("mydir", MODE_PRIVATE); //Creating an internal dir;
            File fileWithinMyDir = new File(mydir, "Files"); //Getting a file within the dir.
            // mkdirs creates the folder the first time it is used.
            if (!fileWithinMyDir.exists()) {
                fileWithinMyDir.mkdirs();
            }
            File file = new File(fileWithinMyDir, filename + ".txt"); //Getting a file within
            path = file.getPath();
            editor = sp.edit();
            editor.putString(filename, path).apply();
            System.out.println("YourFILEPATH =" + path);

            FileOutputStream fos = new FileOutputStream(file);
            fos.write(byteArray);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the stream line by line and joins the lines with no separator, so line breaks are
     * dropped; JSON tolerates that between tokens. The stream is closed after the last line is
     * read.
     */
    public String streamToString(InputStream in) throws IOException {
        BufferedReader r = new BufferedReader(new InputStreamReader(in));
        StringBuilder total = new StringBuilder();
        String line;
        while ((line = r.readLine()) != null) {
            total.append(line);
        }
        if (in != null) {
            in.close();
        }
        return total.toString();
    }

    /**
     * Fetches the next page of thumbnails, parsed as in makeJsonObjectRequestThumb, and appends
     * the kept entries to the adapter's list. It updates baseurl and nextpage, so the next load
     * follows this page's nextPage or stops when there is none. progress_bar is hidden after
     * success, after a parse error and after a network error.
     */
    private void makeJsonObjectRequestThumbMore(String url, final RecyclerViewHorizontalListAdapterThumb adapter ) {
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.GET,
                url, null,
                response -> {
                    Log.d(TAG, response.toString());
                    try {
                        int lop = 0;
                        int version = 0;
                        // The field is replaced by this page's list, and the adapter copies these
                        // entries into its own list with addAll.
                        TemplatethumbPojoNews = new ArrayList<>();
                        String iconurl = ChangeParseUrl(response.getString("imageUrl"));

                        baseurl = iconurl;
                        String appurl = response.getString("templates");
                        try {
                            nextpage = response.getString("nextPage");
                            nextpage = baseurl + nextpage;
                        }catch (Exception e){
                            e.printStackTrace();
                            nextpage = null;
                        }
                        System.out.println("ICONURLLLL" + iconurl);
                        System.out.println("APPURLLLL" + appurl);
                        System.out.println("NEXTPAGEEEE" + nextpage);
                        JSONArray array = response.getJSONArray("templates");
                        for (lop = 0; lop < array.length(); lop++) {
                            TemplatethumbPojoNew tmp = new TemplatethumbPojoNew();
                            JSONObject objects = null;
                            try {
                                objects = array.getJSONObject(lop);
                            } catch (JSONException e) {
                            }
                            if (objects != null) {
                                version = 0;
                                if (objects.has("version")) {
                                    version = Integer.parseInt(objects.getString("version"));
                                }
                                if (version <= MyApplication.getTemplateFrameVersion()) {
                                    if (objects.has("frameType")) {
                                        tmp.setFrameType(Integer.parseInt(objects.getString("frameType")));
                                    }
                                    if (objects.has("productId")) {
                                        tmp.setProductId((objects.getString("productId")));
                                    }
                                    if (objects.has("version")) {
                                        tmp.setVersion(Integer.parseInt(objects.getString("version")));
                                    }
                                    if (objects.has("name")) {
                                        tmp.setName((objects.getString("name")));
                                    }
                                    if (objects.has("changeTag")) {
                                        tmp.setChangeTag(Integer.parseInt(objects.getString("changeTag")));
                                    }
                                    if (objects.has("packageId")) {
                                        tmp.setPackageId((objects.getString("packageId")));
                                    }
                                    if (objects.has("previewurl")) {
                                        tmp.setPreviewurl(iconurl + objects.getString("previewurl"));
                                    }
                                    if (objects.has("name")) {
                                        tmp.setName((objects.getString("name")));
                                    }
                                    if (objects.has("frameJson")) {
                                        tmp.setFrameJson(iconurl + objects.getString("frameJson"));
                                    }
                                    if (objects.has("itemNew")) {
                                        tmp.setItemNew(objects.getInt("itemNew"));
                                    }
                                    if (objects.has("thumbnail")) {
                                        tmp.setThumbnail(iconurl + objects.getString("thumbnail"));
                                    }
                                    if (objects.has("foreground")) {
                                        tmp.setForeground(iconurl + objects.getString("foreground"));
                                    }
                                    if (objects.has("width")) {
                                        tmp.setWidth(Integer.parseInt(objects.getString("width")));
                                    }
                                    if (objects.has("height")) {
                                        tmp.setHeight(Integer.parseInt(objects.getString("height")));
                                    }
                                    if (objects.has("supportBGImg")) {
                                        tmp.setSupportBGImg(objects.getBoolean("supportBGImg"));
                                    }
                                    if (objects.has("subFrames")) {
                                        ArrayList<TemplatethumbPojoNew.SubFrames> subFramesList1 = new ArrayList<>();
                                        int lopsubframe = 0;
                                        for (lopsubframe = 0; lopsubframe < objects.getJSONArray("subFrames").length(); lopsubframe++) {
                                            TemplatethumbPojoNew.SubFrames subFramesclass = new TemplatethumbPojoNew.SubFrames();
                                            if (objects.getJSONArray("subFrames").getJSONObject(lopsubframe).has("x")) {
                                                subFramesclass.setX(Float.parseFloat(objects.getJSONArray("subFrames").getJSONObject(lopsubframe).getString("x")));
                                            }
                                            if (objects.getJSONArray("subFrames").getJSONObject(lopsubframe).has("y")) {
                                                subFramesclass.setY(Float.parseFloat(objects.getJSONArray("subFrames").getJSONObject(lopsubframe).getString("y")));
                                            }
                                            if (objects.getJSONArray("subFrames").getJSONObject(lopsubframe).has("width")) {
                                                subFramesclass.setWidth(Integer.parseInt(objects.getJSONArray("subFrames").getJSONObject(lopsubframe).getString("width")));
                                            }
                                            if (objects.getJSONArray("subFrames").getJSONObject(lopsubframe).has("height")) {
                                                subFramesclass.setHeight(Integer.parseInt(objects.getJSONArray("subFrames").getJSONObject(lopsubframe).getString("height")));
                                            }
                                            if (objects.getJSONArray("subFrames").getJSONObject(lopsubframe).has("mask")) {
                                                subFramesclass.setMask(iconurl + objects.getJSONArray("subFrames").getJSONObject(lopsubframe).getString("mask"));
                                            }
                                            if (objects.getJSONArray("subFrames").getJSONObject(lopsubframe).has("subFrameType")) {
                                                subFramesclass.setSubFrameType(Integer.parseInt(objects.getJSONArray("subFrames").getJSONObject(lopsubframe).getString("subFrameType")));
                                            }
                                            subFramesList1.add(subFramesclass);
                                        }
                                        tmp.setSubFrames(subFramesList1);
                                    }
                                    TemplatethumbPojoNews.add(tmp);
                                    System.out.println("LISTTTTAPPSETTING" + TemplatethumbPojoNews);
                                }}

                        }

                        MainActivity.this.runOnUiThread(() ->{
                            if(TemplatethumbPojoNews.size()!=0)
                            {
                                // Appends the page and redraws every cell, which keeps the cells
                                // already shown in place.
                                adapter.notifyData(TemplatethumbPojoNews);
                            }
                            progress_bar.setVisibility(View.GONE);
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(),
                                "Error: " + e.getCause(),
                                Toast.LENGTH_LONG).show();
                        progress_bar.setVisibility(View.GONE);
                    }
                }, error -> {
            VolleyLog.d(TAG, "Error: " + error.getMessage());
            Toast.makeText(getApplicationContext(),
                    error.getMessage(), Toast.LENGTH_SHORT).show();
            progress_bar.setVisibility(View.GONE);
        });

        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Adapter that lists the promo apps from appGridData, with icons loaded by Picasso; a tap
     * opens the entry's URL.
     */
    public class RVExit extends RecyclerView.Adapter<RVExit.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.row_exit, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // Guards the empty case; getItemCount returns the same size, so a bound row normally
            // has an entry.
            if (appGridData.size() > 0) {
                try {
                    holder.tv_exit.setText(appGridData.get(position).getAppName());
                    // Picasso loads the icon into the row's image view in the background.
                    Picasso.get().load(appGridData.get(position).getAppiconImage()).into(holder.iv_exit);
                    holder.ll_exit.setOnClickListener(v -> {
                        try {
                            // Uses the current adapter position, so a tap opens the entry now
                            // shown in this row.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appGridData.get(holder.getAdapterPosition()).getAppId()));
                            startActivity(intent);
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public int getItemCount() {
            return appGridData.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_exit;
            TextView tv_exit;
            LinearLayout ll_exit;

            ViewHolder(View itemView) {
                super(itemView);
                iv_exit = itemView.findViewById(R.id.iv_exit);
                tv_exit = itemView.findViewById(R.id.tv_exit);
                ll_exit = itemView.findViewById(R.id.ll_exit);
            }
        }
    }

}
