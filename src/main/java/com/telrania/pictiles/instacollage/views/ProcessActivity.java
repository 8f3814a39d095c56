/*
 * Runs a collage editor. onCreate reads the layout type, piece count, theme and photo paths from
 * the Intent and builds a PuzzleLayout with PuzzleUtils. It then sets up the PuzzleView and loads
 * the photos into it with Picasso once the view is attached. The bottom toolbar's onItemClick
 * swaps one panel at a time into subcomponent_container and slides rl_other_container up. The
 * background, sticker, overlay and font panels fill themselves by reading an AppXML row from Parse
 * and then fetching the JSON file that row points to through Volley. Stickers are StickerView
 * layers and texts are FkCustomEdittext layers stacked in the SquareLayout container; mCurrentView
 * and the static myCurrentEdit pick the layer the sticker and text tools act on. Saving renders
 * the puzzle and its layers with FileUtils.createBitmap and passes that bitmap to FinalActivity.
 */
package com.telrania.pictiles.instacollage.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.android.volley.Request;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telrania.pictiles.R;
import com.telrania.pictiles.activities.CustomDialogClass;
import com.telrania.pictiles.application.MyApplication;
import com.telrania.pictiles.instacollage.layout.utils.DegreeSeekBar;
import com.telrania.pictiles.instacollage.model.BottomAdapter;
import com.telrania.pictiles.instacollage.model.TabOverLayAdapter;
import com.telrania.pictiles.instacollage.model.TabStickerAdapter;
import com.telrania.pictiles.instacollage.presenters.OnStickerAdded;
import com.telrania.pictiles.instacollage.utils.PuzzleUtils;
import com.telrania.pictiles.newViews.StickerView;
import com.telrania.pictiles.pojos.GradiantPojo;
import com.telrania.pictiles.pojos.OverlayCategoryPojo;
import com.telrania.pictiles.pojos.StickerCategoryPojo;
import com.telrania.pictiles.pojos.fontPojo;
import com.telrania.pictiles.utils.PictilesUtils;
import com.telrania.pictiles.utilsClasses.SquareLayout;
import com.telrania.pictiles.viewModel.FkCustomEdittext;
import com.telrania.pictiles.viewModel.SlantedTextView;
import com.google.android.material.tabs.TabLayout;
import com.madrapps.pikolo.HSLColorPicker;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.whatsmyproduct.faruckpuzzle.interfacesandclsses.PuzzleLayout;
import com.whatsmyproduct.faruckpuzzle.interfacesandclsses.PuzzleView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.telrania.pictiles.activities.CustomDialogDelete;
import com.telrania.pictiles.activities.FinalActivity;
import com.telrania.pictiles.activities.HomeActivity;
import com.telrania.pictiles.activities.PurchaseActivity;
import com.telrania.pictiles.advanceFilter.views.AdvanceFilterActivity;
import com.telrania.pictiles.instacollage.layout.utils.FileUtils;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.madrapps.pikolo.listeners.SimpleColorSelectionListener;
import java.util.Objects;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import com.telrania.pictiles.activities.CustomDialogAddText;
import com.telrania.pictiles.utils.CustomTypefaceSpan;
import android.view.Gravity;
import android.content.res.Resources;
import android.util.TypedValue;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ArrayAdapter;
import com.whatsmyproduct.pickphoto.GetAllPhotoTask;
import com.whatsmyproduct.pickphoto.PhotoManager;
import com.whatsmyproduct.pickphoto.PhotoPicker;
import com.whatsmyproduct.pickphoto.datatype.Photo;
import com.whatsmyproduct.pickphoto.ui.adapter.PhotoAdapter;
import java.net.HttpURLConnection;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import com.telrania.pictiles.pojos.SubCategoryStickerPojo;
import com.telrania.pictiles.viewModel.ItemOffsetDecoration;
import com.facebook.drawee.view.SimpleDraweeView;
import android.widget.GridView;
import com.telrania.pictiles.activities.UnSplashActivity;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.ProgressBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import com.squareup.picasso.MemoryPolicy;

/**
 * Collage editor screen: a puzzle of photo pieces with stickers and text over it, a bottom
 * toolbar, and saving into FinalActivity.
 *
 * Suppressed because every catch here only prints the stack trace and carries on.
 *
 * Screen whose text tools restyle one shared FkCustomEdittext. Every handler below acts on
 * whatever myCurrentEdit refers to when it fires, not when it was registered.
 *
 * Editor screen whose bottom area swaps panels inside subcomponent_container. Fonts, overlays and
 * stickers are listed by first reading an "AppXML" row by refCode from Parse, then fetching that
 * row's JSON file with Volley.
 *
 * The nested static adapters and fragment read the static cursor, mUrls, deviceWidth, puzzleView
 * and thisActivity directly. Those fields must be set before any of them binds a row or handles a
 * click.
 *
 * This is the host screen for the collage editor. Its static nested fragments and handler reach
 * the shared puzzle view and adapter through the static fields below.
 */
@SuppressWarnings("CatchMayIgnoreException")
public class ProcessActivity extends FragmentActivity implements BottomAdapter.OnItemClickListenerBottom, OnStickerAdded ,CustomDialogClass.OnBackViewClicks{
    /**
     * Values for controlFlag. They tell the degree seek bar's scroll listener whether a drag
     * changes the piece corner radius (2) or the piece padding (1). onItemClick sets the flag for
     * toolbar positions 1 and 2 at the moment it shows the bar.
     */
    private static final int FLAG_CONTROL_CORNER = 2;
    private static final int FLAG_CONTROL_PADDING = 1;
    LayoutInflater inflater;
    /**
     * Static so the static nested fragments and adapters can start activities and load typefaces
     * without a reference passed in. It is assigned in onCreate, so it points to the most recently
     * created editor.
     */
    private static Context thisActivity;
    /**
     * Static because the background fragments and adapters set the puzzle background on it
     * directly. It is assigned in initView, so none of those nested classes may run before
     * onCreate has reached that call.
     */
    private static PuzzleView puzzleView;
    private PuzzleLayout puzzleLayout;
    /**
     * Created only when PlaceholderFragment1 is built with a context. fetchBitmap fills it with
     * the single picked photo, and refreshLayout turns its first entry into the puzzle background.
     * While it is null, both of those methods skip their work.
     */
    private static List<Bitmap> bitmaps;
    /**
     * Parent of every sticker and text layer, and the second argument to FileUtils.createBitmap on
     * save. Layers are drawn in the order they were added, so a newer layer covers older ones.
     */
    private static SquareLayout container;
    /**
     * Picasso references a Target only weakly. This list keeps each photo Target of loadPhoto and
     * loadPhotoFromRes reachable until its callback runs and removes it.
     */
    private List<Target> targets = new ArrayList<>();
    /**
     * Screen width in pixels. Loaded photos are resized to fit inside a square of this side, and
     * the pattern grid divides it by three to size its cells.
     */
    private static int deviceWidth;
    private List<String> photoPaths;
    /**
     * Read by GalleryAdapter2, which decodes the path of mUrls[position] for each row. The adapter
     * takes its row count from the static cursor below.
     */
    private static Uri[] mUrls;
    private static Cursor cursor;
    /**
     * Static so PlaceholderFragment1 can send message 120 with a picked path. It is created in
     * onCreate, before any pager page exists.
     */
    private static PuzzleHandler puzzleHandler;
    RecyclerView rv_bottom;
    /**
     * Request code PlaceholderFragment3 uses when it starts UnSplashActivity from the host
     * activity. onActivityResult loads the returned "urll" extra as the puzzle background when the
     * result is RESULT_PHOTO.
     */
    public static int REQUEST_CODE_BG = 1111;
    /**
     * Becomes the newly made text layer whenever one is created or copied, and the touched layer
     * whenever a text layer is touched. It is null until the first text layer exists. Handlers
     * that dereference it without a check therefore need a text layer to have been made current
     * first.
     */
    public static FkCustomEdittext myCurrentEdit;
    public static SlantedTextView protext1;
    public RelativeLayout addtextContainer;
    RelativeLayout mRlPieceSelect;
    TextView tv_title;
    /**
     * Panels inflated once in onCreate and reused. onItemClick adds one of them to
     * subcomponent_container for toolbar positions 0, 3 and 4.
     */
    public RelativeLayout tabpager_container, tabpager_overlay_container, tabpager_sticker_container;
    SeekBar applyzoom_seekbar1, applyzoom_seekbar, applyAlpha_seekbar, heightseekbar, textsizeseekbar, spacingseekbar;
    ImageView okbutton, cancelbutton, scalesize, alignleft, aligncenter, alignright, canceledittext, okedittext, bold_btn, italic_btn, colrbutton, colrbutton2, colrbutton3, copy, copytext, delete_current_item, mStickerDelete, mStickerReplace, mBringTop;
    EditText addtext, edittext;
    /**
     * text_container and sticker_container are inflated once in onCreate. The font, size, colour
     * and spacing panels are inflated again each time their button is tapped, so their controls
     * are fresh views on every open.
     */
    public RelativeLayout textfont_container, color_container, text_container, textSpacing_container, subcomponent_container, textSize_container, sticker_container;
    public RelativeLayout edittextbar, rl_banner, rl_other_container;
    TextView fontspinner, textsizeset, spacingbutton;
    TextView tvText;
    private ArrayList<fontPojo> fontpojos;
    private TabLayout tab;
    private ViewPager viewPager;
    private Animation bottomdown, bottomup;
    private RecyclerView fontlist;
    ImageView mIvMirror, mIvFlip, mIvRotate, mIvcrop, mIvFilter, mIvcancel, mIvok, mIvReplace, color_btn, mFlip, mFilter, mRemoveBg, unsplash, keypad, addtextbutton, textsize;
    ImageButton text_entity_color_change;
    public StickerView mCurrentView;
    HSLColorPicker colorPicker;
    ColorSeekBar mColorSlider;
    private Button customcolorbtn;
    Button sizebutton;
    LinearLayout scalelayout, zoomlayout;
    RelativeLayout colorbtn1, colorbtn2, colorbtn3, colorbtn4, colorbtn5, colorbtn6, colorbtn7, colorbtn8, colorbtn9, colorbtn10, colorbtn11, colorbtn12, colorbtn13, colorbtn14, colorbtn15, colorbtn16, colorbtn17, colorbtn18, colorbtn19, colorbtn20, colorbtn21, colorbtn22, colorbtn23;
    /**
     * Selects which piece property the degree seek bar drives. It stays 0 until position 1 or 2 of
     * the toolbar is tapped, and while it is 0 the scroll listener changes nothing.
     */
    private int controlFlag;
    private DegreeSeekBar degreeSeekBar;
    /**
     * Sticker layers in the order they were added. StickerView's onTop and the sticker copy label
     * move an entry to the end of this list, and the delete paths remove the entry.
     */
    private ArrayList<View> mViews;

    /**
     * URL of the JSON file from the most recent AppXML lookup. The background, font, overlay and
     * sticker lookups all write this one field before they start their Volley request.
     */
    private String urlJsonObj;
    /**
     * Gradient backgrounds parsed from the file of the refCode 309 row. The grid adapter built
     * from them lists them in file order.
     */
    private ArrayList<GradiantPojo> subbannerGridData;
    /**
     * Static so PlaceholderFragment2 can attach it to its GridView. It stays null until the
     * refCode 309 lookup and its Volley request have both succeeded.
     */
    private static StickerGridViewAdapter subcategoryGridAdapter;
    private Button gallerybgbutton;

    /**
     * Request code for AdvanceFilterActivity. The bitmap goes there and comes back through the
     * static AdvanceFilterActivity.mBitmap rather than through Intent extras.
     */
    private int FILTER_RESULT_CODE = 1020;
    /**
     * refCode of the AppXML row whose file lists the sticker categories shown as tabs in the
     * sticker panel.
     */
    private int REF_CODE_STICKER = 201;
    private Cursor cc = null;

    private ProgressDialog myProgressDialog = null;

    /**
     * Categories from the latest sticker response after version filtering. It is rebuilt on each
     * response and backs the pager adapter built from it.
     */
    private ArrayList<StickerCategoryPojo> stickerCategoryPojos;

    /**
     * Same as the sticker categories, for the overlay panel's tabs. Each overlay response replaces
     * the list.
     */
    private ArrayList<OverlayCategoryPojo> overlayCategoryPojos;

    /**
     * Pager adapter for the sticker tabs. A new one is made on every sticker response and set on
     * viewPager.
     */
    private TabStickerAdapter adapter;

    private TabOverLayAdapter tabOverLayAdapter;

    /**
     * refCode of the AppXML row listing overlay categories. It goes through the same lookup path
     * as stickers, into the shared tab and viewPager fields.
     */
    private int REF_CODE_OVERLAY = 270;
    AppCompatTextView mTvRemoveBg, mTvColor1, mTvColor2, mTvBringTop, mTvStickerDelete, mTvStickerReplace, mTvStickerCopy, mTvReset, mTvFilter, mTvFlip;
    AppCompatImageView iv_pro_cancel;


    /**
     * Order matters here. Statics come first, then the layout, then puzzleLayout, which initView
     * needs for the PuzzleView. The panels are inflated next, since they need the inflater. The
     * photo load runs last and is posted, so it starts after puzzleView is attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The panels' fragments are not restored after a turn of the device or a process restore:
        // their pager is in the layout only while a panel is open, and each panel makes them
        // again when it opens.
        super.onCreate(null);

        // A window feature must be requested before setContentView. The platform throws if content
        // has already been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        this.setContentView(R.layout.activity_process);
        inflater = LayoutInflater.from(this);

        // These statics are filled before initView and the panel setup, because views and adapters
        // created from here on read them.
        deviceWidth = getResources().getDisplayMetrics().widthPixels;
        thisActivity = this;
        // Created on the main thread. Handler's no-argument constructor binds it to that thread's
        // looper, so messages 119 and 120 are handled on the main thread.
        puzzleHandler = new PuzzleHandler(this);
        // Missing extras default to 0, and PuzzleUtils.getPuzzleLayout picks the layout from type,
        // piece and theme. Without a photo_path list, loadPhoto falls back to loadPhotoFromRes.
        int type = getIntent().getIntExtra("type", 0);
        int piece = getIntent().getIntExtra("piece_size", 0);
        int theme = getIntent().getIntExtra("theme_id", 0);
        photoPaths = getIntent().getStringArrayListExtra("photo_path");

        // Must be set before initView, which passes it to puzzleView.setPuzzleLayout, and before
        // loadPhoto, which reads its area count.
        puzzleLayout = PuzzleUtils.getPuzzleLayout(type, piece, theme);

        // openView and closeView play these two animations. Both must be loaded before any panel
        // opens or closes.
        bottomup = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.bottom_up);

        bottomdown = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.bottom_down);

        // Finds views and wires the puzzle and save controls. The panel inflation below uses
        // subcomponent_container as a layout parent, which exists only after this call.
        initView();


        // Starts the gradient background lookup early. The static grid adapter may then be ready
        // by the time the background panel's second page is created. The result arrives later,
        // through the Parse callback and the Volley response.
        LoadBgImageCategory(309);
        // Each panel is inflated without being attached. It is added to subcomponent_container
        // only when its tool is opened.
        AddTabPagerContainer();
        AddTabPagerStickerContainer();
        AddTabPagerOverLayContainer();
        Addtextlayout();
        AddStickerLayout();

        // Runs after onCreate returns, once puzzleView is attached and can take pieces.
        puzzleView.post(() -> loadPhoto());
    }

    /**
     * Main-thread handler that carries picks from PlaceholderFragment1 back into the editor.
     * Message 120 calls fetchBitmap, which in turn sends 119 so refreshLayout applies the result.
     * It holds the activity weakly, so a queued message does not keep a closed editor in memory.
     * handleMessage calls into whatever activity the reference still returns.
     */
    private static class PuzzleHandler extends Handler {

        private WeakReference<ProcessActivity> mReference;

        /**
         * Called once from onCreate with the editor that owns this handler.
         */
        PuzzleHandler(ProcessActivity activity) {
            mReference = new WeakReference<ProcessActivity>(activity);
        }

        // 119 rebuilds the layout, 120 loads the bitmap at the path in msg.obj
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Message codes come from PlaceholderFragment1 (120) and fetchBitmap (119). Any other
            // code is ignored.
            if (msg.what == 119) {
                mReference.get().refreshLayout();
            } else if (msg.what == 120) {
                mReference.get().fetchBitmap((String) msg.obj);
            }
        }
    }

    /**
     * Looks up the AppXML row whose refCode equals refCode, fetching only its jsonFile and
     * jsonChangeTag columns. On success it hands the file URL to makeJsonObjectRequest. A Parse
     * error, a missing file or no network ends the chain quietly, and subcategoryGridAdapter stays
     * as it was.
     */
    public void LoadBgImageCategory(int refCode) {
        // Cleared before the query starts, so makeJsonObjectRequest appends to a fresh list rather
        // than to the previous response's entries.
        subbannerGridData = new ArrayList<>();
        try {
            ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
            query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
            query.whereEqualTo("refCode", refCode);
            // Parse reports either the first matching row or an error. When no row matches, e1 is
            // set and this callback does nothing.
            query.getFirstInBackground((object, e1) -> {
                if (e1 == null) {
                    try {
                        System.out.println("XML FILE:" + object.get("jsonFile"));
                        System.out.println("changeTag:" + object.get("jsonChangeTag"));
                        try {
                            // If jsonFile is missing or is not a ParseFile, the exception is
                            // swallowed. urlJsonObj then keeps the URL stored by the previous
                            // lookup.
                            urlJsonObj = ((ParseFile) object.get("jsonFile")).getUrl();
                        } catch (Exception e2) {
                        }
                        System.out.println("PARSEOBJECTURLLL" + urlJsonObj);
                        // The Volley request is queued only while a network is available.
                        if (PictilesUtils.isNetworkAvailable(this)) {
                            makeJsonObjectRequest(urlJsonObj);
                        }
                    } catch (IllegalStateException e2) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Fetches the gradients JSON. Each entry of the "gradients" array becomes a GradiantPojo whose
     * image is the base from PictilesUtils.ChangeParseUrl(imageUrl) followed directly by the
     * entry's image name, with no separator added. The finished list goes to
     * settingAdapterSubSticker on the main thread.
     */
    private void makeJsonObjectRequest(String jsonUrl) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, jsonUrl, null, response -> {
            Log.d("TAG", response.toString());
            try {
                String imageUrl = PictilesUtils.ChangeParseUrl(response.getString("imageUrl"));
                // Read as a string only for the log line below. If the key is missing, this throws
                // JSONException, and the whole response is dropped.
                String gradients = response.getString("gradients");
                System.out.println("ICONURLLLL" + imageUrl);
                System.out.println("APPURLLLL" + gradients);
                JSONArray jsonArray = response.getJSONArray("gradients");
                // Fields missing from an entry stay unset on its pojo. The entry is still added,
                // so the grid shows one cell per array element.
                for (int i = 0; i < jsonArray.length(); i++) {
                    GradiantPojo pojo = new GradiantPojo();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject.has("name")) {
                        pojo.setName(jsonObject.getString("name"));
                    }
                    if (jsonObject.has("image")) {
                        pojo.setImage(imageUrl + jsonObject.getString("image"));
                    }
                    if (jsonObject.has("version")) {
                        pojo.setVersion(jsonObject.getString("version"));
                    }
                    subbannerGridData.add(pojo);
                    System.out.println("LISTTTTAPPSETTING" + subbannerGridData);
                }
                // Building the adapter goes through runOnUiThread, so it happens on the main
                // thread whichever thread delivers the Volley response.
                runOnUiThread(() -> settingAdapterSubSticker(subbannerGridData));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> VolleyLog.d("TAG", "Error: " + error.getMessage()));
        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Replaces the static adapter that PlaceholderFragment2 reads. A GridView created before this
     * call keeps the adapter, or the null, it took in onCreateView.
     */
    public void settingAdapterSubSticker(ArrayList<GradiantPojo> mData) {
        subbannerGridData = mData;
        subcategoryGridAdapter = new StickerGridViewAdapter(this, R.layout.row_sub_banner, subbannerGridData);
        // Stores the same list again and calls notifyDataSetChanged, so a GridView already bound
        // to this adapter redraws.
        subcategoryGridAdapter.setGridData(subbannerGridData);
    }

    /**
     * With attachToRoot false, inflate returns the panel's own root without adding it anywhere.
     * The root argument only supplies layout params, and on this first call the field passed as
     * root is still null.
     */
    public void AddTabPagerContainer() {
        tabpager_container = (RelativeLayout) inflater.inflate(R.layout.activity_tabbed_collage_bg,
                tabpager_container, false);
    }

    public void AddTabPagerStickerContainer() {
        tabpager_sticker_container = (RelativeLayout) inflater.inflate(R.layout.activity_tabbed_collage_sticker,
                tabpager_sticker_container, false);
    }

    public void AddTabPagerOverLayContainer() {
        tabpager_overlay_container = (RelativeLayout) inflater.inflate(R.layout.activity_tabbed_collage_overlay,
                tabpager_overlay_container, false);
    }

    /**
     * Inflated once. text_container is then reused by every path that shows the text tools, and
     * each of those paths calls textClickAction to rewire it.
     */
    public void Addtextlayout() {
        text_container = (RelativeLayout) inflater.inflate(R.layout.container_text_process, text_container, false);
    }

    /**
     * Called each time the font button is tapped. Every open therefore gets a new font list view,
     * with no adapter or decorations left over from earlier opens.
     */
    public void AddFontContainer() {
        textfont_container = (RelativeLayout) inflater.inflate(R.layout.container_letter_font_layout,
                textfont_container, false);
    }

    public void AddTextSizeContainer() {
        textSize_container = (RelativeLayout) inflater.inflate(R.layout.container_size, textSize_container, false);
    }

    public void AddColorLayout() {
        color_container = (RelativeLayout) inflater.inflate(R.layout.container_color, color_container, false);
    }

    public void AddSpacingContainer() {
        textSpacing_container = (RelativeLayout) inflater.inflate(R.layout.container_letter_spacing_layout,
                textSpacing_container, false);
    }

    /**
     * Uses subcomponent_container for layout params, so it must run after initView has found it.
     * The panel itself stays detached until a sticker is tapped.
     */
    public void AddStickerLayout() {
        sticker_container = (RelativeLayout) inflater.inflate(R.layout.container_sticker, subcomponent_container, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // Loads the selected photos into the puzzle; photos are repeated when the layout has more areas than photos
    private void loadPhoto() {
        // With no photo_path extra, placeholder images fill the layout instead.
        if (photoPaths == null) {
            loadPhotoFromRes();
            return;
        }
        try {
            // Only the first count paths are loaded, so extra photos are ignored. Example: 5 paths
            // for a 3-area layout load paths 0 to 2.
            int count = Math.min(photoPaths.size(), puzzleLayout.getAreaCount());
            // Starts as count nulls so every callback can write to its own slot. A null slot means
            // that photo is still loading.
            List<Bitmap> pieces = new ArrayList<>(Collections.nCopies(count, null));
            for (int i = 0; i < count; i++) {
                // Effectively final copy of i, so the anonymous Target can capture the slot it
                // must fill.
                final int index = i;
                Target target = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        // Each bitmap keeps its path's place, whatever order the loads finish in.
                        pieces.set(index, bitmap);
                        // Pieces reach the puzzle only after the last outstanding load fills its
                        // slot, and all of them are added in path order.
                        if (!pieces.contains(null)) {
                            // When there are fewer photos than areas, the photos repeat in order.
                            // Example: 2 photos in a 5-area layout add pieces 0, 1, 0, 1, 0
                            // through j % count.
                            if (photoPaths.size() < puzzleLayout.getAreaCount()) {
                                for (int j = 0; j < puzzleLayout.getAreaCount(); j++) {
                                    puzzleView.addPiece(pieces.get(j % count));
                                }
                            } else {
                                puzzleView.addPieces(pieces);
                            }
                        }
                        // The Target is no longer needed once its bitmap has been handled, so its
                        // strong reference is dropped here.
                        targets.remove(this);
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        // A photo that cannot be read leaves its cell blank, so the others still
                        // show.
                        onBitmapLoaded(Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565), null);
                        // The 1x1 bitmap above goes through the success path, so the slot is
                        // filled and the all-loaded check still passes.
                        Toast.makeText(ProcessActivity.this, "Image is Corrupted!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }
                };
                RequestCreator creator = Picasso.get().load("file:///" + photoPaths.get(i));
                creator.resize(deviceWidth, deviceWidth).placeholder(R.drawable.progress).centerInside()
                        .config(Bitmap.Config.RGB_565).into(target);
                // Keeps the Target reachable while Picasso loads it.
                targets.add(target);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Fallback when no photo paths were passed: fills the puzzle with placeholder resources
    private void loadPhotoFromRes() {
        // Filled in the order the loads finish, not in resIds order. All entries are the same
        // resource, so the order shows no difference.
        List<Bitmap> pieces = new ArrayList<>();
        // At most nine placeholders, fewer when the layout has fewer areas. size becomes min(9,
        // area count); for example a 4-area layout loads 4.
        int size = 9;
        int[] resIds = {R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher,
                R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher,
                R.mipmap.ic_launcher};
        if (9 > puzzleLayout.getAreaCount()) {
            size = puzzleLayout.getAreaCount();
        }
        for (int i = 0; i < size; i++) {
            int count = size;
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    pieces.add(bitmap);
                    // count is size captured per iteration. When as many bitmaps as requested have
                    // arrived, they go to the puzzle.
                    if (pieces.size() == count) {
                        // resIds always has nine entries. Layouts with more than nine areas
                        // therefore get the loaded placeholders repeated by j % count.
                        if (resIds.length < puzzleLayout.getAreaCount()) {
                            for (int j = 0; j < puzzleLayout.getAreaCount(); j++) {
                                puzzleView.addPiece(pieces.get(j % count));
                            }
                        } else {
                            puzzleView.addPieces(pieces);
                        }
                    }
                    targets.remove(this);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };
            Picasso.get().load(resIds[i]).placeholder(R.drawable.progress).config(Bitmap.Config.RGB_565).into(target);
            targets.add(target);
        }
        // Takes effect only if a sticker is already current. It then gives that sticker the same
        // lift-to-open-panel listener that StickerClick installs.
        if (mCurrentView != null) {
            mCurrentView.setOnTouchListener((view, event) -> {
                // The raw action only adds pointer-index bits above the masked action, so ANDing
                // the two yields the masked action. The test therefore matches a plain ACTION_UP.
                if ((event.getAction() & event.getActionMasked()) == MotionEvent.ACTION_UP) {
                    subcomponent_container.removeAllViews();
                    subcomponent_container.addView(sticker_container);
                    subcomponent_container.setVisibility(View.VISIBLE);
                    openView(rl_other_container);
                    tvText.setText("Sticker");
                    tvText.setTypeface(MyApplication.getMediumAppTypeFace(this));
                    stickerClickAction();
                    hideSoftKeyboard(this);
                    if (myCurrentEdit != null) {
                        myCurrentEdit.setInEdit(false);
                        myCurrentEdit.setCursorVisible(false);
                    }
                }
                // Returning false lets the StickerView's own touch handling run as well, so
                // dragging still works.
                return false;
            });
        }
    }

    /**
     * Binds the views of activity_process, configures the PuzzleView and wires the piece tools,
     * the save button and the degree bar. It must run after puzzleLayout is built and before
     * loadPhoto, which adds pieces to the view configured here.
     */
    private void initView() {
        mViews = new ArrayList<View>();
        // Layers are added to this container. Saving passes it together with puzzleView to
        // FileUtils.createBitmap.
        container = findViewById(R.id.container_puzzle);

        TextView tv_select_top = findViewById(R.id.tv_select_top);
        tv_select_top.setTypeface(MyApplication.getMediumAppTypeFace(thisActivity));

        ImageView imageView = findViewById(R.id.btn_back);
        // Goes through onBackPressed, so an open panel closes before the exit dialog is offered.
        imageView.setOnClickListener(v -> onBackPressed());
        mRlPieceSelect = findViewById(R.id.rl_sticker_action);
        puzzleView = findViewById(R.id.puzzle_view);

        //Component holder to include components to edit
        subcomponent_container = findViewById(R.id.subcomponent_container);

        rl_other_container = findViewById(R.id.rl_other_container);

        //Cancel and save button.
        mIvcancel = findViewById(R.id.iv_cancelbutton);
        mIvok = findViewById(R.id.iv_okbutton);

        tvText = findViewById(R.id.tv_text);

        // banner
        rl_banner = findViewById(R.id.rl_banner);
        iv_pro_cancel = findViewById(R.id.iv_pro_cancel);
        // The close icon only hides the banner. Tapping anywhere else on the banner opens
        // PurchaseActivity.
        iv_pro_cancel.setOnClickListener(v -> rl_banner.setVisibility(View.GONE));
        rl_banner.setOnClickListener(v -> startActivity(new Intent(thisActivity, PurchaseActivity.class)));

        //Edit
        degreeSeekBar = findViewById(R.id.degree_seek_bar);
        mColorSlider = findViewById(R.id.colorseekbar);

        mIvReplace = findViewById(R.id.iv_replace);
        mIvRotate = findViewById(R.id.iv_rotate);
        mIvMirror = findViewById(R.id.iv_mirror);
        mIvFlip = findViewById(R.id.iv_flip);
        mIvcrop = findViewById(R.id.iv_crop);
        mIvFilter = findViewById(R.id.iv_filter);

        rv_bottom = findViewById(R.id.rv_bottom);
        // Horizontal strip of tools. BottomAdapter decides the item order, and onItemClick relies
        // on that order for its position numbers.
        rv_bottom.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        OverScrollDecoratorHelper.setUpOverScroll(rv_bottom, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
        BottomAdapter bottomAdapter = new BottomAdapter();
        // Taps come back to this activity through onItemClick(position).
        bottomAdapter.setOnItemClickListener(this, this);
        rv_bottom.setAdapter(bottomAdapter);

        // Colour slider with 100 positions over the material_colors seed array. Its listener below
        // sets the puzzle background colour, and onItemClick hides it on every toolbar tap.
        mColorSlider.setMaxPosition(100);
        mColorSlider.setColorSeeds(R.array.material_colors);
        mColorSlider.setColorBarPosition(10);
        mColorSlider.setAlphaBarPosition(10);
        mColorSlider.setShowAlphaBar(true);
        mColorSlider.setBarHeight(5);
        mColorSlider.setThumbHeight(30);
        mColorSlider.setBarMargin(10);

        // The layout is set before any pieces are added. loadPhoto runs later, posted from
        // onCreate.
        puzzleView.setPuzzleLayout(puzzleLayout);
        puzzleView.setTouchEnable(true);
        // Lines between pieces and around the outside are not drawn. The selected piece's border
        // and handle bars use selected_color.
        puzzleView.setNeedDrawLine(false);
        puzzleView.setNeedDrawOuterLine(false);
        puzzleView.setLineSize(6);
        puzzleView.setLineColor(getResources().getColor(R.color.selected_color));
        puzzleView.setSelectedLineColor(getResources().getColor(R.color.selected_color));
        puzzleView.setHandleBarColor(getResources().getColor(R.color.selected_color));
        puzzleView.setAnimateDuration(300);
        // Fires when piece selection changes. true shows the piece toolbar and closes any panel;
        // false closes the panel and hides the piece toolbar. Sticker and text edit modes are
        // switched off first, so only one kind of selection is active at a time.
        puzzleView.setOnPieceLineVisibleListner(visible -> {
            // With no sticker yet, mCurrentView is null. The NPE is caught and the two lines after
            // it are skipped, including the text edit-mode reset.
            try {
                mCurrentView.setInEdit(false);
                myCurrentEdit.setInEdit(false);
                subcomponent_container.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (visible) {
                mRlPieceSelect.setVisibility(View.VISIBLE);
                closeView(rl_other_container);
            } else {
                closeSubPanel();
                subcomponent_container.removeAllViews();
                mRlPieceSelect.setVisibility(View.GONE);
            }
        });
        // Opens the photo picker for one photo. onActivityResult then puts that photo into the
        // selected piece.
        mIvReplace.setOnClickListener(v -> showSelectedPhotoDialog());
        // Rotate, mirror and flip all act on the piece currently selected in puzzleView.
        mIvRotate.setOnClickListener(v -> puzzleView.rotate(90));
        mIvMirror.setOnClickListener(v -> puzzleView.flipHorizontally());
        mIvFlip.setOnClickListener(v -> puzzleView.flipVertically());
        mIvcrop.setOnClickListener(v -> {

        });
        // Hands the selected piece's bitmap over through the static AdvanceFilterActivity.mBitmap.
        // onActivityResult reads the same field back for FILTER_RESULT_CODE.
        mIvFilter.setOnClickListener(v -> {
            Intent mIntent = new Intent(ProcessActivity.this, AdvanceFilterActivity.class);
            AdvanceFilterActivity.mBitmap = puzzleView.getCurrentBitmap();
            startActivityForResult(mIntent, FILTER_RESULT_CODE);
        });

        // Starting padding. The degree bar for padding later offers 1 to 20.
        puzzleView.setPiecePadding(10);
        TextView tv_save = findViewById(R.id.btn_save);
        tv_save.setTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Regular_0.ttf"));
        // Switches off the sticker and text edit handles before rendering, so their frames are not
        // in the saved image.
        tv_save.setOnClickListener(view ->
        {
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
            if (myCurrentEdit != null) {
                myCurrentEdit.setInEdit(false);
            }

            ArrayList<Bitmap> saveBitmap = new ArrayList<>();

            try {
                // If rendering throws, the list stays empty and is still passed on to
                // FinalActivity.
                saveBitmap.add(FileUtils.createBitmap(puzzleView, container));

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Passed through FinalActivity's companion object before the activity starts, not
            // through Intent extras. This call must come before startActivity.
            FinalActivity.Companion.bitmapInformationList(saveBitmap,"Pictiles");

            Toast.makeText(this, "Image Saved In Gallery", Toast.LENGTH_SHORT).show();
            // finish removes the editor, so back from FinalActivity does not return here.
            startActivity(new Intent(this, FinalActivity.class));
            finish();
        });

        // Starts the bar at the puzzle line size with range 5 to 30. onItemClick later replaces
        // both value and range for the corner and padding modes.
        degreeSeekBar.setCurrentDegrees(puzzleView.getLineSize());
        degreeSeekBar.setDegreeRange(5, 30);
        degreeSeekBar.setScrollingListener(new DegreeSeekBar.ScrollingListener() {
            @Override
            public void onScrollStart() {
            }

            @Override
            public void onScroll(int currentDegrees) {
                // Zero and negative readings are ignored, so this bar never sets padding or radius
                // to 0.
                if (currentDegrees > 0) {
                    switch (controlFlag) {
                        case FLAG_CONTROL_PADDING:
                            puzzleView.setPiecePadding(currentDegrees);
                            break;
                        case FLAG_CONTROL_CORNER:
                            puzzleView.setPieceRadian(currentDegrees);
                            break;
                        case 3:

                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onScrollEnd() {
            }
        });

        // Each slider change sets the combined colour and alpha as the puzzle background.
        mColorSlider.setOnColorChangeListener((position, alpha, color) -> puzzleView.setBackgroundColor(color));

        // Ok and cancel both just slide the panel down. Changes made in the panel stay applied.
        mIvok.setOnClickListener(v -> closeView(rl_other_container));
        mIvcancel.setOnClickListener(v -> closeView(rl_other_container));
    }

    /**
     * Installs on the current sticker a listener that reacts to the finger lifting. It swaps
     * sticker_container into the panel, titles it, hides the keyboard, takes the current text out
     * of edit mode and wires the sticker tools. It targets whatever mCurrentView is at call time,
     * so callers run it right after a new sticker has become current.
     */
    public void StickerClick() {
        if (mCurrentView != null)
            mCurrentView.setOnTouchListener((v, ev) -> {
                final int action = ev.getAction();

                // ANDing raw and masked actions yields the masked action, so this matches a plain
                // ACTION_UP.
                if ((action & ev.getActionMasked()) == MotionEvent.ACTION_UP) {
                    subcomponent_container.removeAllViews();
                    subcomponent_container.addView(sticker_container);
                    subcomponent_container.setVisibility(View.VISIBLE);
                    openView(rl_other_container);
                    tvText.setText("Sticker");
                    tvText.setTypeface(MyApplication.getMediumAppTypeFace(ProcessActivity.this));

                    hideSoftKeyboard(ProcessActivity.this);

                    if (myCurrentEdit != null) {
                        myCurrentEdit.setInEdit(false);
                        myCurrentEdit.setCursorVisible(false);
                    }

                    stickerClickAction();

                }
                // Returning false keeps StickerView's own drag and scale handling active.
                return false;

            });

    }

    /**
     * Binds the controls inside sticker_container and wires them to mCurrentView. It looks
     * controls up through the activity, so sticker_container must already be attached, which every
     * caller does just before. Each call sets the listeners again and replaces the previous ones.
     */
    public void stickerClickAction() {

        mTvColor1 = findViewById(R.id.tv_color1);
        mTvColor2 = findViewById(R.id.tv_color2);
        mTvStickerDelete = findViewById(R.id.tv_delete);
        mTvStickerCopy = findViewById(R.id.tv_copy);
        mTvStickerReplace = findViewById(R.id.tv_replace);
        mTvReset = findViewById(R.id.tv_reset);
        mTvRemoveBg = findViewById(R.id.tv_removebg);
        mTvFilter = findViewById(R.id.tv_filter);
        mTvFlip = findViewById(R.id.tv_flip);
        mTvBringTop = findViewById(R.id.tv_bringtop);

        // Several panels contain an okbutton id. findViewById returns the one in the panel
        // attached right now, so this must run after the sticker panel is added.
        findViewById(R.id.okbutton).setOnClickListener(v -> {
            closeSubPanel();
            subcomponent_container.removeAllViews();
        });

        try {
            Typeface regularTypeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular_0.ttf");
            mTvReset.setTypeface(regularTypeface);
            mTvColor1.setTypeface(regularTypeface);
            mTvColor2.setTypeface(regularTypeface);
            mTvStickerDelete.setTypeface(regularTypeface);
            mTvStickerCopy.setTypeface(regularTypeface);
            mTvStickerReplace.setTypeface(regularTypeface);
            mTvRemoveBg.setTypeface(regularTypeface);
            mTvFilter.setTypeface(regularTypeface);
            mTvFlip.setTypeface(regularTypeface);
            mTvBringTop.setTypeface(regularTypeface);
            // The same asset typeface is loaded again here. The catch covers a missing label or
            // asset.
            TextView alphatext = findViewById(R.id.alphatext);
            alphatext.setTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Regular_0.ttf"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Defining all parts
        colrbutton = findViewById(R.id.color_button);
        colrbutton2 = findViewById(R.id.color_button2);
        colrbutton3 = findViewById(R.id.color_button3);
        mStickerDelete = findViewById(R.id.delete);
        copy = findViewById(R.id.copy);
        mStickerReplace = findViewById(R.id.replace);
        mRemoveBg = findViewById(R.id.removebg);
        mFilter = findViewById(R.id.filter);
        mFlip = findViewById(R.id.flip);
        mBringTop = findViewById(R.id.bringtop);
        // Local picker that shadows the colorPicker field. The sticker panel's listeners use this
        // local one.
        HSLColorPicker colorPicker = findViewById(R.id.colorPicker);
        applyAlpha_seekbar = findViewById(R.id.applyAlpha_seekbar);
        try {
            applyAlpha_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // Progress 0 to 225 maps to alpha 255 down to 30, and higher progress is
                    // ignored, so a sticker never goes below alpha 30. Example: progress 100 gives
                    // alpha 155.
                    if (i <= 225) {
                        mCurrentView.setPacksAlpha(255 - i);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            // Purchased or not, the inline HSL picker is shown. Every colour picked is passed to
            // the current sticker with SRC_OUT mode.
            colrbutton.setOnClickListener(v -> {

                if (HomeActivity.purchase == 1) {
                    colorPicker.setVisibility(View.VISIBLE);
                    colorPicker.setColorSelectionListener(new SimpleColorSelectionListener() {
                        @Override
                        public void onColorSelected(int color) {

                            mCurrentView.setColorFilters(color, PorterDuff.Mode.SRC_OUT);
                            mCurrentView.invalidate();
                        }
                    });
                } else {
                    colorPicker.setVisibility(View.VISIBLE);
                    colorPicker.setColorSelectionListener(new SimpleColorSelectionListener() {
                        @Override
                        public void onColorSelected(int color) {

                            mCurrentView.setColorFilters(color, PorterDuff.Mode.SRC_OUT);
                            mCurrentView.invalidate();
                        }
                    });
                }
            });

            // Hides the inline picker and opens the wheel dialog. Only the colour confirmed with
            // ok is applied, with SRC_OVER mode.
            colrbutton2.setOnClickListener(view ->
            {
                if (HomeActivity.purchase == 1) {

                    colorPicker.setVisibility(View.GONE);
                    ColorPickerDialogBuilder
                            .with(ProcessActivity.this)
                            .setTitle("Choose color")
                            .initialColor(Color.parseColor("#BCEE68"))
                            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                            .density(13)
                            .setOnColorSelectedListener(selectedColor -> {
                            })
                            .setPositiveButton("ok", (d, lastSelectedColor, allColors) ->
                                    mCurrentView.setColorFilters(lastSelectedColor, PorterDuff.Mode.SRC_OVER))
                            .setNegativeButton("cancel", (dialog, which) -> {
                            })
                            .build()
                            .show();
                } else {
                    colorPicker.setVisibility(View.GONE);
                    ColorPickerDialogBuilder
                            .with(ProcessActivity.this)
                            .setTitle("Choose color")
                            .initialColor(Color.parseColor("#BCEE68"))
                            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                            .density(13)
                            .setOnColorSelectedListener(selectedColor -> {
                            })
                            .setPositiveButton("ok", (d, lastSelectedColor, allColors) ->
                                    mCurrentView.setColorFilters(lastSelectedColor, PorterDuff.Mode.SRC_OVER))
                            .setNegativeButton("cancel", (dialog, which) -> {
                            })
                            .build()
                            .show();
                }
            });

            // Applies white in SRC mode through setColorFilters and hides the inline picker.
            colrbutton3.setOnClickListener(view ->
            {
                colorPicker.setVisibility(View.GONE);
                mCurrentView.setColorFilters(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC);

            });

            // Duplicates the current sticker as a new 100 x 100 layer, which then becomes
            // mCurrentView. StickerClick then gives the copy the lift-to-open-panel listener.
            copy.setOnClickListener(view ->
            {
                try {
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }

                    // With no current sticker, getBitmap throws. The catch shows a toast and
                    // nothing is added.
                    addLayerAsBitmap(mCurrentView.getBitmap(), 100, 100, 0);
                    StickerClick();

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Exception", Toast.LENGTH_SHORT).show();
                }
            });

            // Asks for confirmation first. Only a "Sticker" answer removes the current sticker
            // from mViews and from the container and closes the panel.
            mStickerDelete.setOnClickListener(view ->
            {
                CustomDialogDelete mCustomDialogDelete = new CustomDialogDelete(ProcessActivity.this, new CustomDialogDelete.OnDeleteClicks() {

                    @Override
                    public void onDeleteYesClick(String mType) {
                        switch (mType) {
                            case "Sticker":
                                mViews.remove(mCurrentView);
                                container.removeView(mCurrentView);
                                closeSubPanel();
                                break;

                        }

                    }

                    @Override
                    public void onDeleteNoClick(String type) {

                    }

                }, "Sticker");
                // A transparent window background lets the dialog's own layout define its visible
                // shape.
                mCustomDialogDelete.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mCustomDialogDelete.setCancelable(false);
                mCustomDialogDelete.show();
            });

            // Moves the current sticker to the end of mViews, the same reordering StickerView's
            // onTop does. A sticker already last is left where it is.
            mTvStickerCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View mView) {
                    int index = mViews.indexOf(mCurrentView);
                    if (index == mViews.size() - 1) {
                        return;
                    }
                    View view = mViews.remove(index);
                    mViews.add(view);

                }
            });

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * Hides the keyboard for whichever view has focus. With no focused view, requireNonNull throws
     * and the catch leaves the keyboard as it is.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        try {
            // hideSoftInputFromWindow needs a window token, which only the focused view provides
            // here.
            inputMethodManager.hideSoftInputFromWindow(
                    Objects.requireNonNull(activity.getCurrentFocus()).getWindowToken(), 0);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * Toolbar dispatcher. Positions 0, 3 and 4 show the background, sticker and overlay panels; 1
     * and 2 toggle the degree bar for corner radius and padding; 5 opens the add-text dialog. Each
     * panel case empties subcomponent_container before adding its panel. A view can have only one
     * parent, and addView throws if it is still attached.
     */
    @Override
    public void onItemClick(int position) {
        // The colour slider is hidden on every toolbar tap.
        mColorSlider.setVisibility(View.GONE);
        switch (position) {
            case 0:
                subcomponent_container.setVisibility(View.VISIBLE);
                subcomponent_container.removeAllViews();
                subcomponent_container.addView(tabpager_container);
                subcomponent_container.setVisibility(View.VISIBLE);

                // The pager setup in viewPagertabbedClick finds containerpager and tabs through
                // the activity. It therefore relies on tabpager_container being attached just
                // above.
                openView(rl_other_container);
                tvText.setText("Background");
                tvText.setTypeface(MyApplication.getMediumAppTypeFace(this));
                //Load Customer RecycleViews With Grid
                viewPagertabbedClick();
                // The ok, cancel and close listeners are set again on every open. Their ids
                // resolve to the buttons of the panel attached now.
                findViewById(R.id.okbutton).setOnClickListener(v -> {
                    closeSubPanel();
                    subcomponent_container.removeAllViews();
                });
                findViewById(R.id.cancelbutton).setOnClickListener(v -> {
                    closeSubPanel();
                    subcomponent_container.removeAllViews();

                });

                findViewById(R.id.closebutton).setOnClickListener(v -> {
                    closeSubPanel();
                    subcomponent_container.removeAllViews();

                });

                // The degree bar is hidden while a panel covers the screen.
                if (degreeSeekBar.getVisibility() == View.VISIBLE) {
                    degreeSeekBar.setVisibility(View.INVISIBLE);
                }
                break;
            case 1:

                // closing view
                subcomponent_container.setVisibility(View.GONE);
                closeView(rl_other_container);

                // A second tap on the same tool while its bar shows hides the bar. Otherwise the
                // bar is seeded with the current value, switched to this tool and shown. Example:
                // a radius of 12.7 is shown as 12 after the int cast.
                if (controlFlag == FLAG_CONTROL_CORNER && degreeSeekBar.getVisibility() == View.VISIBLE) {
                    degreeSeekBar.setVisibility(View.INVISIBLE);
                } else {
                    // The value is set before the range changes. The bar starts from the piece's
                    // current radius rather than a default.
                    degreeSeekBar.setCurrentDegrees((int) puzzleView.getPieceRadian());
                    controlFlag = FLAG_CONTROL_CORNER;
                    degreeSeekBar.setVisibility(View.VISIBLE);
                    // max corner piece = 100
                    degreeSeekBar.setDegreeRange(1, 100);
                }

                break;
            case 2:
                subcomponent_container.setVisibility(View.GONE);
                closeView(rl_other_container);
                if (controlFlag == FLAG_CONTROL_PADDING && degreeSeekBar.getVisibility() == View.VISIBLE) {
                    degreeSeekBar.setVisibility(View.INVISIBLE);
                } else {
                    // Same toggle as for the corner radius, for padding. The int cast truncates a
                    // fractional padding, and the range here is 1 to 20.
                    degreeSeekBar.setCurrentDegrees((int) puzzleView.getPiecePadding());
                    controlFlag = FLAG_CONTROL_PADDING;
                    degreeSeekBar.setVisibility(View.VISIBLE);
                    degreeSeekBar.setDegreeRange(1, 20);
                }

                break;
            case 3:
                subcomponent_container.setVisibility(View.VISIBLE);

                if (degreeSeekBar.getVisibility() == View.VISIBLE) {
                    degreeSeekBar.setVisibility(View.INVISIBLE);
                }

                // The sticker panel's pager and tab views are found through the activity below.
                // The panel must therefore be attached before LoadStickerForButtonClick runs.
                subcomponent_container.removeAllViews();
                subcomponent_container.addView(tabpager_sticker_container);
                subcomponent_container.setVisibility(View.VISIBLE);

                openView(rl_other_container);
                tvText.setText("Sticker");
                tvText.setTypeface(MyApplication.getMediumAppTypeFace(this));

                //Load Sticker
                LoadStickerForButtonClick(REF_CODE_STICKER);

                // Returns to the canvas. Stickers added from the panel stay on it.
                findViewById(R.id.okbutton).setOnClickListener(v -> {
                    closeSubPanel();
                    subcomponent_container.removeAllViews();
                });
                findViewById(R.id.cancelbutton).setOnClickListener(v -> {
                    closeSubPanel();
                    subcomponent_container.removeAllViews();

                });
                break;
            case 4:
                subcomponent_container.setVisibility(View.VISIBLE);

                if (degreeSeekBar.getVisibility() == View.VISIBLE) {
                    degreeSeekBar.setVisibility(View.INVISIBLE);
                }

                // The overlay panel reuses the viewPager and tab fields. LoadOverlayForButtonClick
                // re-finds them after this panel is attached, so they point at the overlay copies.
                subcomponent_container.removeAllViews();
                subcomponent_container.addView(tabpager_overlay_container);
                subcomponent_container.setVisibility(View.VISIBLE);

                openView(rl_other_container);
                tvText.setText("Overlay");
                tvText.setTypeface(MyApplication.getMediumAppTypeFace(this));

                //Load Overlay
                LoadOverlayForButtonClick(REF_CODE_OVERLAY);

                findViewById(R.id.okbutton).setOnClickListener(v -> {
                    closeSubPanel();
                    subcomponent_container.removeAllViews();
                });
                findViewById(R.id.cancelbutton).setOnClickListener(v -> {
                    closeSubPanel();
                    subcomponent_container.removeAllViews();

                });
                break;
            case 5:
                if (degreeSeekBar.getVisibility() == View.VISIBLE) {
                    degreeSeekBar.setVisibility(View.INVISIBLE);
                }

                 // Opens the add-text dialog. On yes, the typed text becomes a new
                 // FkCustomEdittext layer and the text panel opens for it; an empty text adds
                 // nothing.
                 CustomDialogAddText customDialogAddText=new CustomDialogAddText(this,
                         new CustomDialogAddText.OnTextClick() {
                             @Override
                             public void onYesClick(String mText, EditText addtext) {

                                 Rect bounds = new Rect();
                                 addtext.getPaint().getTextBounds(mText, 0, mText.length(), bounds);
                                 int width = bounds.width();
                                 int height = addtext.getHeight();

                                 // Built with thisActivity as context. That is this editor, since
                                 // onCreate set it.
                                 final FkCustomEdittext fkCustomEdittext = new FkCustomEdittext(thisActivity);
                                 fkCustomEdittext.setLayoutParams(new
                                         RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                         RelativeLayout.LayoutParams.WRAP_CONTENT));
                                 // New text starts at (100, 100) inside the container, in white.
                                 fkCustomEdittext.setX(100);
                                 fkCustomEdittext.setY(100);
                                 fkCustomEdittext.setTextColor(Color.WHITE);
                                 fkCustomEdittext.setCursorVisible(true);
                                 fkCustomEdittext.setFocusable(true);
                                 // Focus changes post an empty runnable, so they have no visible
                                 // effect.
                                 fkCustomEdittext.setOnFocusChangeListener((v, hasFocus) -> fkCustomEdittext.post(() -> {
                                 }));

                                 fkCustomEdittext.setText(mText);
                                 fkCustomEdittext.setMinTextSize(100);
                                 fkCustomEdittext.setShouldTranslate(true);
                                 fkCustomEdittext.setSingleLine(false);
                                 fkCustomEdittext.setTypeface(MyApplication.getLightAppTypeFace(thisActivity));
                                 // Delete asks for confirmation and removes this layer. onEdit
                                 // moves edit mode to the layer that reports it.
                                 fkCustomEdittext.setOperationListener(new FkCustomEdittext.OperationListener() {
                                     @Override
                                     public void onDeleteClick() {

                                         CustomDialogDelete dialogDelete = new CustomDialogDelete(ProcessActivity.this,
                                                 new CustomDialogDelete.OnDeleteClicks() {
                                                     @Override
                                                     public void onDeleteYesClick(String mType) {
                                                         switch (mType){
                                                             case "Text":
                                                                 container.removeView(fkCustomEdittext);
                                                                 closeSubPanel();
                                                                 try{
                                                                     subcomponent_container.removeAllViews();
                                                                 }catch (Exception e){
                                                                     e.printStackTrace();
                                                                 }
                                                                 break;
                                                         }
                                                     }

                                                     @Override
                                                     public void onDeleteNoClick(String mType) {

                                                     }
                                                 },"Text");
                                         dialogDelete.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                         dialogDelete.setCancelable(false);
                                         dialogDelete.show();

                                     }

                                     @Override
                                     public void onEdit(FkCustomEdittext fkCustomEdittext) {
                                         // Takes edit mode off the previous text and gives it to
                                         // the reporting layer. myCurrentEdit is set just below
                                         // when this layer is made, so it is non-null by the time
                                         // a layer reports an edit.
                                         myCurrentEdit.setInEdit(false);
                                         myCurrentEdit = fkCustomEdittext;
                                         myCurrentEdit.setInEdit(true);
                                     }
                                 });

                                 fkCustomEdittext.invalidate();
                                 // Becomes current even when the text is empty and the view is
                                 // never added.
                                 myCurrentEdit = fkCustomEdittext;

                                 if (mText.equals("")) {
                                     closeSubPanel();

                                 } else {

                                     // Added first. EditTextClick then installs its touch listener
                                     // on myCurrentEdit, which is this new layer.
                                     container.addView(fkCustomEdittext);
                                     EditTextClick();
                                     // closeSubPanel slides the panel down and openView below
                                     // slides it straight back up with the text panel in it. The
                                     // result is that the text tools replace whatever was shown.
                                     closeSubPanel();
                                     hideSoftKeyboard(ProcessActivity.this);

                                     try {
                                         myCurrentEdit.setCursorVisible(false);
                                     } catch (NullPointerException e) {
                                         e.printStackTrace();
                                     }
                                     // closeSubPanel already emptied the host. This line then
                                     // attaches text_container so textClickAction can find its
                                     // controls.
                                     subcomponent_container.removeAllViews();
                                     subcomponent_container.addView(text_container);
                                     subcomponent_container.setVisibility(View.VISIBLE);

                                     openView(rl_other_container);
                                     tvText.setText("Text");
                                     tvText.setTypeface(MyApplication.getMediumAppTypeFace(ProcessActivity.this));
                                     // Must follow the addView of text_container, because its
                                     // lookups go through the activity.
                                     textClickAction();
                                 }
                                 myCurrentEdit.invalidate();

                             }

                             @Override
                             public void getEditText(EditText mEditText) {
                                 // Called by the dialog with its input field. SHOW_IMPLICIT is
                                 // only a request, and the input method may ignore it.
                                 showSoftKeyBord(mEditText, ProcessActivity.this);
                             }

                             @Override
                             public void onNoClick() {

                             }
                         },this);
                // Not cancellable, so the dialog closes only through its own yes or no.
                customDialogAddText.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                customDialogAddText.setCancelable(false);
                customDialogAddText.show();

                break;

        }
    }

    /**
     * Asks the input method to show the keyboard for mEditText. SHOW_IMPLICIT is a request, not a
     * guarantee, and it works only when the view can take focus.
     */
    public void showSoftKeyBord(EditText mEditText, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
    }



    /**
     * Inflates the manual text panel without attaching it. AddingTextAction's lookups need the
     * panel to be attached first.
     */
    public  void AddtextManully(){
        addtextContainer = (RelativeLayout)inflater.inflate(R.layout.container_adding_text, addtextContainer, false);
    }



    /**
     * Sets up the manual text panel: a hint in the medium app font, and a button that turns the
     * typed text into a new layer. That layer is placed at (100, 0) with the regular asset font
     * and a minimum size of 60.
     */
    public  void AddingTextAction() {

        CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan(MyApplication.getMediumAppTypeFace(thisActivity));
        SpannableString someSpannableString = new SpannableString("Write your own text here!");
        // SPAN_INCLUSIVE_EXCLUSIVE over the whole hint. On a hint, which is never edited, it only
        // applies the font.
        someSpannableString.setSpan(typefaceSpan, 0, someSpannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        addtext = findViewById(R.id.addtext);
        addtext.setHint(someSpannableString);
        addtext.setTypeface(MyApplication.getMediumAppTypeFace(thisActivity));


        addtextbutton = findViewById(R.id.addtextbutton);
        addtextbutton.setOnClickListener(view -> {


            // Read at tap time, so the layer gets whatever the field holds then.
            String text = addtext.getText().toString();
            Rect bounds = new Rect();
            addtext.getPaint().getTextBounds(text, 0, text.length(), bounds);
            int width = bounds.width();
            int height = addtext.getHeight();

            final FkCustomEdittext fkCustomEdittext = new FkCustomEdittext(this);
            fkCustomEdittext.setLayoutParams(new
                    RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));

            fkCustomEdittext.setX(100);
            fkCustomEdittext.setY(0);
            fkCustomEdittext.setTextColor(Color.WHITE);
            fkCustomEdittext.setCursorVisible(true);
            fkCustomEdittext.setFocusable(true);
            fkCustomEdittext.setOnFocusChangeListener((v, hasFocus) -> fkCustomEdittext.post(() -> {
            }));

            fkCustomEdittext.setText(text);
            fkCustomEdittext.setTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Regular_0.ttf" ));
            fkCustomEdittext.setMinTextSize(60);
            fkCustomEdittext.setShouldTranslate(true);
            fkCustomEdittext.setSingleLine(false);
            fkCustomEdittext.setOperationListener(new FkCustomEdittext.OperationListener() {
                @Override
                public void onDeleteClick() {
                    CustomDialogDelete dialogDelete = new CustomDialogDelete(ProcessActivity.this,
                            new CustomDialogDelete.OnDeleteClicks() {
                                @Override
                                public void onDeleteYesClick(String mType) {
                                    switch (mType){
                                        case "Text":
                                            container.removeView(fkCustomEdittext);
                                            closeSubPanel();
                                            try{
                                                subcomponent_container.removeAllViews();
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                            break;
                                    }
                                }

                                @Override
                                public void onDeleteNoClick(String mType) {

                                }
                            },"Text");
                    dialogDelete.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialogDelete.setCancelable(false);
                    dialogDelete.show();
                }

                @Override
                public void onEdit(FkCustomEdittext fkCustomEdittext) {
                    myCurrentEdit.setInEdit(false);
                    myCurrentEdit = fkCustomEdittext;
                    myCurrentEdit.setInEdit(true);
                }
            });

            // Becomes current before the empty check, as in the dialog path, so an empty text is
            // current but never added.
            myCurrentEdit = fkCustomEdittext;
            // An empty field only closes the panel. No layer is added.
            if (text.equals("")) {

                closeSubPanel();
            } else {

                container.addView(fkCustomEdittext);
                EditTextClick();
                closeSubPanel();
                hideSoftKeyboard(this);

                try {
                    myCurrentEdit.setCursorVisible(false);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                subcomponent_container.removeAllViews();
                subcomponent_container.addView(text_container);
                subcomponent_container.setVisibility(View.VISIBLE);

                openView(rl_other_container);
                tvText.setText("Text");
                tvText.setTypeface(MyApplication.getMediumAppTypeFace(this));
                textClickAction();
            }
        });

    }

    /**
     * Installs on myCurrentEdit a touch listener. Touch down shows the text panel and clears other
     * selections; finger lift wires the controls and hides the keyboard. It targets whatever
     * myCurrentEdit is at call time, so callers run it just after a text layer becomes current.
     */
    public  void EditTextClick(){
        //Edit Button Touches Event
        if (myCurrentEdit != null) {
            myCurrentEdit.setOnTouchListener((view, motionEvent) -> {
                int action = motionEvent.getAction();
                // The touched text becomes the current one and shows the cursor.
                myCurrentEdit = (FkCustomEdittext) view;
                // The cursor appears for any touch, before the action is checked.
                myCurrentEdit.setCursorVisible(true);
                // masked & raw equals the masked action, so only primary-pointer DOWN and UP reach
                // the cases below.
                switch (motionEvent.getActionMasked() & action) {

                    case MotionEvent.ACTION_DOWN:

                        // On touch down the sticker edit mode and the piece selection are cleared,
                        // so only this text is active, and the text panel opens.
                        if (mCurrentView != null) {
                            mCurrentView.setInEdit(false);
                        }
                        mRlPieceSelect.setVisibility(View.GONE);
                        puzzleView.clearHandling();

                        subcomponent_container.removeAllViews();
                        subcomponent_container.addView(text_container);
                        subcomponent_container.setVisibility(View.VISIBLE);

                        openView(rl_other_container);
                        tvText.setText("Text");
                        tvText.setTypeface(MyApplication.getMediumAppTypeFace(this));
                        break;

                    // Wiring waits for the finger lift. text_container was attached on DOWN, so
                    // the controls can be found now.
                    case MotionEvent.ACTION_UP:
                        textClickAction();
                        hideSoftKeyboard(this);
                        break;

                    default:
                        break;
                }
                // Returning false lets FkCustomEdittext handle the same events for dragging and
                // editing.
                return false;
            });
        }
    }
   // end of touches event


    public void closeSubPanel() {

        // Hides the panel host, slides rl_other_container down if it is shown and detaches the
        // panel. The panel can then be added again later without an already-has-a-parent error.
        subcomponent_container.setVisibility(View.GONE);
        //Closing View
        closeView(rl_other_container);
        subcomponent_container.removeAllViews();
    }

    /**
     * Binds every control in text_container to myCurrentEdit. Lookups go through the activity, so
     * text_container must be attached when this runs, and each call replaces the previous
     * listeners. If myCurrentEdit is null, the NPE from the edit-field line below is caught and
     * the controls after it are left unwired.
     */
    public void textClickAction() {
        try {
            myCurrentEdit.setCursorVisible(true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // The colour picker, like the other controls, is re-found through the activity on each
        // call.
        colorPicker = findViewById(R.id.colorPicker);
        text_entity_color_change = findViewById(R.id.text_entity_color_change);
        delete_current_item = findViewById(R.id.delete_current_item);
        okbutton = findViewById(R.id.okbutton);
        textsize = findViewById(R.id.textsize);
        keypad = findViewById(R.id.keypad);
        sizebutton = findViewById(R.id.sizebutton);
        scalesize = findViewById(R.id.scalesize);
        zoomlayout = findViewById(R.id.zoomlayout);
        scalelayout = findViewById(R.id.scalelayout);
        applyzoom_seekbar = findViewById(R.id.applyzoom_seekbar);
        applyzoom_seekbar1 = findViewById(R.id.applyzoom_seekbar1);
        fontspinner = findViewById(R.id.fontspinner);
        edittextbar = findViewById(R.id.edittextbar);


        // edittextbar is optional in the layout. A null is skipped rather than thrown.
        try {
            if (edittextbar != null) {
                edittextbar.setVisibility(View.VISIBLE);
            }
            colorPicker.setVisibility(View.GONE);

            // Brings up the keyboard for the current text layer on request.
            keypad.setOnClickListener(v -> {
                if (myCurrentEdit != null) {
                    InputMethodManager keyboard = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (keyboard != null) {
                        keyboard.showSoftInput(myCurrentEdit,
                                InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            });
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        try {
            Typeface tf = Typeface.createFromAsset(getAssets(), "OpenSans-Regular_0.ttf");
            fontspinner.setTypeface(tf);
            // The font list is downloaded, so the panel opens only with a network. Otherwise a
            // toast is shown and the text panel stays.
            fontspinner.setOnClickListener(v -> {
                if (PictilesUtils.isNetworkAvailable(this)) {
                    try {
                        AddFontContainer();
                        subcomponent_container.removeAllViews();
                        subcomponent_container.addView(textfont_container);
                        subcomponent_container.setVisibility(View.VISIBLE);
                        openView(rl_other_container);
                        tvText.setText("Font");
                        tvText.setTypeface(MyApplication.getMediumAppTypeFace(ProcessActivity.this));
                        TextfontClickAction();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(ProcessActivity.this, "Plz Check your internet connection", Toast.LENGTH_SHORT).show();
                }
            });
            // Deletes the current text straight away, without the confirmation the layer's own
            // delete shows.
            delete_current_item.setOnClickListener(v -> {
                container.removeView(myCurrentEdit);
                closeSubPanel();
            });

            // Returns to the canvas. Changes to the text stay applied.
            okbutton.setOnClickListener(v -> {
                try {
                    closeSubPanel();
                    subcomponent_container.removeAllViews();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            // Applies the colour confirmed in the wheel dialog to the text that is current when ok
            // is pressed.
            text_entity_color_change.setOnClickListener(v -> {
                ColorPickerDialogBuilder.with(this)
                        .setTitle("Choose color")
                        .initialColor(Color.parseColor("#BCEE68"))
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(13)
                        .setOnColorSelectedListener(selectedColor -> {
                        })
                        .setPositiveButton("ok", (dialog, selectedColor, allColors) -> myCurrentEdit.setTextColor(selectedColor))
                        .setNegativeButton("cancel", (dialog, which) -> {
                        })
                        .build()
                        .show();
            });

            // Shows the rotation row and hides the edit bar, the picker and the scale row, so only
            // one row is visible at a time.
            textsize.setOnClickListener(v -> {
                colorPicker.setVisibility(View.GONE);
                edittextbar.setVisibility(View.GONE);
                zoomlayout.setVisibility(View.VISIBLE);
                scalelayout.setVisibility(View.GONE);
            });
            // Opens the size panel. Inflating it again each time gives a fresh seek bar.
            sizebutton.setOnClickListener(v -> {
                AddTextSizeContainer();
                subcomponent_container.removeAllViews();
                subcomponent_container.addView(textSize_container);
                subcomponent_container.setVisibility(View.VISIBLE);
                openView(rl_other_container);
                tvText.setText("Size");
                tvText.setTypeface(MyApplication.getMediumAppTypeFace(ProcessActivity.this));
                sizeClickAction();
            });

            // Shows the scale row, with the same one-row-at-a-time switching as the rotation
            // button.
            scalesize.setOnClickListener(v -> {
                edittextbar.setVisibility(View.GONE);
                colorPicker.setVisibility(View.GONE);
                scalelayout.setVisibility(View.VISIBLE);
                zoomlayout.setVisibility(View.GONE);
            });

            TextView title = findViewById(R.id.alphatext);
            title.setTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Regular_0.ttf"));
            applyzoom_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Rotation in degrees equals the bar's progress, so the bar's maximum sets the
                    // largest angle.
                    myCurrentEdit.setRotation(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });

            TextView title1 = findViewById(R.id.alphatext1);
            title1.setTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Regular_0.ttf"));
            applyzoom_seekbar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Progress 1 to 20 maps to scale 0.5 to 2.4 in steps of 0.1, so scale = 0.4 +
                    // progress / 10. Example: progress 6 gives 1.0, the unscaled size. Progress 0
                    // changes nothing. Each step also sets the maximum text size to the current
                    // size in pixels plus the progress.
                    switch (progress) {
                        case 1:
                            myCurrentEdit.setScaleX(0.5f);
                            myCurrentEdit.setScaleY(0.5f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;
                        case 2:
                            myCurrentEdit.setScaleX(0.6f);
                            myCurrentEdit.setScaleY(0.6f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;
                        case 3:
                            myCurrentEdit.setScaleX(0.7f);
                            myCurrentEdit.setScaleY(0.7f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;
                        case 4:
                            myCurrentEdit.setScaleX(0.8f);
                            myCurrentEdit.setScaleY(0.8f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;
                        case 5:
                            myCurrentEdit.setScaleX(0.9f);
                            myCurrentEdit.setScaleY(0.9f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;
                        case 6:
                            myCurrentEdit.setScaleX(1.0f);
                            myCurrentEdit.setScaleY(1.0f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;
                        case 7:
                            myCurrentEdit.setScaleX(1.1f);
                            myCurrentEdit.setScaleY(1.1f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;
                        case 8:
                            myCurrentEdit.setScaleX(1.2f);
                            myCurrentEdit.setScaleY(1.2f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;
                        case 9:
                            myCurrentEdit.setScaleX(1.3f);
                            myCurrentEdit.setScaleY(1.3f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;
                        case 10:
                            myCurrentEdit.setScaleX(1.4f);
                            myCurrentEdit.setScaleY(1.4f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;
                        case 11:
                            myCurrentEdit.setScaleX(1.5f);
                            myCurrentEdit.setScaleY(1.5f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;
                        case 12:
                            myCurrentEdit.setScaleX(1.6f);
                            myCurrentEdit.setScaleY(1.6f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;
                        case 13:
                            myCurrentEdit.setScaleX(1.7f);
                            myCurrentEdit.setScaleY(1.7f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;
                        case 14:
                            myCurrentEdit.setScaleX(1.8f);
                            myCurrentEdit.setScaleY(1.8f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;
                        case 15:
                            myCurrentEdit.setScaleX(1.9f);
                            myCurrentEdit.setScaleY(1.9f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;
                        case 16:
                            myCurrentEdit.setScaleX(2.0f);
                            myCurrentEdit.setScaleY(2.0f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;
                        case 17:
                            myCurrentEdit.setScaleX(2.1f);
                            myCurrentEdit.setScaleY(2.1f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;
                        case 18:
                            myCurrentEdit.setScaleX(2.2f);
                            myCurrentEdit.setScaleY(2.2f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;
                        case 19:
                            myCurrentEdit.setScaleX(2.3f);
                            myCurrentEdit.setScaleY(2.3f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;
                        case 20:
                            myCurrentEdit.setScaleX(2.4f);
                            myCurrentEdit.setScaleY(2.4f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;

                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });


            // The alignment, style, colour, spacing, copy and edit-bar controls are bound below,
            // still inside the same NPE guard.
            alignleft = findViewById(R.id.alignleft);
            aligncenter = findViewById(R.id.aligncenter);
            alignright = findViewById(R.id.alignright);
            bold_btn = findViewById(R.id.bold_btn);
            italic_btn = findViewById(R.id.italic_btn);
            color_btn = findViewById(R.id.color_btn);
            spacingbutton = findViewById(R.id.spacingbutton);
            copytext = findViewById(R.id.copytext);
            edittext = findViewById(R.id.edittext);
            okedittext = findViewById(R.id.okedittext);
            canceledittext = findViewById(R.id.canceledittext);


            // Fills the edit field with the current text. A null myCurrentEdit throws here and
            // ends the wiring.
            edittext.setText(Objects.requireNonNull(myCurrentEdit.getText()).toString());
            edittext.invalidate();

            // Writes the edited text back to the current layer and hides the edit bar.
            okedittext.setOnClickListener(v -> {

                myCurrentEdit.setText(edittext.getText());
                myCurrentEdit.invalidate();
                edittextbar.setVisibility(View.GONE);
            });

            // Cancel hides the edit bar without touching the layer.
            canceledittext.setOnClickListener(v -> edittextbar.setVisibility(View.GONE));


            // The three alignment buttons form a cycle. Left shows only center, center shows only
            // right, and right shows only left, so one button is visible at a time and each tap
            // moves to the next alignment.
            alignleft.setOnClickListener(v -> {
                myCurrentEdit.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                myCurrentEdit.setGravity(Gravity.START);
                aligncenter.setVisibility(View.VISIBLE);
                alignleft.setVisibility(View.GONE);
                alignright.setVisibility(View.GONE);

            });

            aligncenter.setOnClickListener(v -> {
                myCurrentEdit.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                myCurrentEdit.setGravity(Gravity.CENTER_HORIZONTAL);
                alignright.setVisibility(View.VISIBLE);
                aligncenter.setVisibility(View.GONE);
                alignleft.setVisibility(View.GONE);

            });

            alignright.setOnClickListener(v -> {
                myCurrentEdit.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
                myCurrentEdit.setGravity(Gravity.END);
                alignleft.setVisibility(View.VISIBLE);
                aligncenter.setVisibility(View.GONE);
                alignright.setVisibility(View.GONE);
            });

            // The button's selected state records whether bold is on.
            bold_btn.setOnClickListener(v -> {

                if (!bold_btn.isSelected()) {
                    // setTypeface with BOLD derives a bold style from the current face.
                    myCurrentEdit.setTypeface(myCurrentEdit.getTypeface(), Typeface.BOLD);
                    bold_btn.setColorFilter((getResources().getColor(R.color.uniformcolor)));
                    bold_btn.setSelected(true);
                    italic_btn.setColorFilter(Color.WHITE);
                } else if (bold_btn.isSelected()) {
                    // Typeface.create with NORMAL drops every style from the face, italic
                    // included.
                    Typeface typeface = Typeface.create(myCurrentEdit.getTypeface(), Typeface.NORMAL);
                    myCurrentEdit.setTypeface(typeface);
                    bold_btn.setColorFilter(Color.WHITE);
                    bold_btn.setSelected(false);
                    italic_btn.setColorFilter(Color.WHITE);
                }
            });
            copytext.setOnClickListener(v -> CopyText());

            // Mirrors the bold toggle. NORMAL in the off branch also clears bold.
            italic_btn.setOnClickListener(v -> {
                if (!italic_btn.isSelected()) {
                    myCurrentEdit.setTypeface(myCurrentEdit.getTypeface(), Typeface.ITALIC);
                    italic_btn.setColorFilter(getResources().getColor(R.color.uniformcolor));
                    italic_btn.setSelected(true);
                    bold_btn.setColorFilter(Color.WHITE);
                } else if (italic_btn.isSelected()) {
                    Typeface typeface = Typeface.create(myCurrentEdit.getTypeface(), Typeface.NORMAL);
                    myCurrentEdit.setTypeface(typeface);
                    italic_btn.setColorFilter(Color.WHITE);
                    italic_btn.setSelected(false);
                    bold_btn.setColorFilter(Color.WHITE);
                }
            });

            // Opens the colour panel. setTextColorAction then wires its presets to the current
            // text.
            color_btn.setOnClickListener(v -> {
                zoomlayout.setVisibility(View.GONE);
                scalelayout.setVisibility(View.GONE);
                colorPicker.setVisibility(View.VISIBLE);
                edittextbar.setVisibility(View.GONE);
                AddColorLayout();
                subcomponent_container.removeAllViews();
                subcomponent_container.addView(color_container);
                subcomponent_container.setVisibility(View.VISIBLE);
                openView(rl_other_container);
                tvText.setText("Color");
                tvText.setTypeface(MyApplication.getMediumAppTypeFace(ProcessActivity.this));
                setTextColorAction();
            });

            spacingbutton.setTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Regular_0.ttf"));
            // Turns off single-line mode so line spacing has lines to act on, then opens the
            // spacing panel.
            spacingbutton.setOnClickListener(v -> {
                myCurrentEdit.setSingleLine(false);
                AddSpacingContainer();
                subcomponent_container.removeAllViews();
                subcomponent_container.addView(textSpacing_container);
                subcomponent_container.setVisibility(View.VISIBLE);
                openView(rl_other_container);
                tvText.setText("Spacing");
                tvText.setTypeface(MyApplication.getMediumAppTypeFace(ProcessActivity.this));
                spacingClickAction();
            });


        } catch (NullPointerException ep) {
            ep.printStackTrace();
        }
    }

    /**
     * Binds the text colour panel. Ok and cancel both return to the text panel, the custom button
     * opens the wheel dialog, and each of the 23 preset buttons applies its own background colour.
     * The presets need ColorDrawable backgrounds, or the cast throws on tap.
     */
    public void setTextColorAction() {
        cancelbutton = findViewById(R.id.cancelbutton);
        okbutton = findViewById(R.id.okbutton);
        customcolorbtn = findViewById(R.id.customcolorbtn);
        gallerybgbutton = findViewById(R.id.gallerybgbutton);
        unsplash = findViewById(R.id.unsplash);
        // The gallery and online-image buttons have no use in the text colour panel, so they are
        // hidden.
        gallerybgbutton.setVisibility(View.GONE);
        unsplash.setVisibility(View.GONE);
        colorbtn1 = findViewById(R.id.colorbtn1);
        colorbtn2 = findViewById(R.id.colorbtn2);
        colorbtn3 = findViewById(R.id.colorbtn3);
        colorbtn2.setVisibility(View.VISIBLE);
        colorbtn3.setVisibility(View.VISIBLE);
        colorbtn4 = findViewById(R.id.colorbtn4);
        colorbtn5 = findViewById(R.id.colorbtn5);
        colorbtn6 = findViewById(R.id.colorbtn6);
        colorbtn7 = findViewById(R.id.colorbtn7);
        colorbtn8 = findViewById(R.id.colorbtn8);
        colorbtn9 = findViewById(R.id.colorbtn9);
        colorbtn10 = findViewById(R.id.colorbtn10);
        colorbtn11 = findViewById(R.id.colorbtn11);
        colorbtn12 = findViewById(R.id.colorbtn12);
        colorbtn13 = findViewById(R.id.colorbtn13);
        colorbtn14 = findViewById(R.id.colorbtn14);
        colorbtn15 = findViewById(R.id.colorbtn15);
        colorbtn16 = findViewById(R.id.colorbtn16);
        colorbtn17 = findViewById(R.id.colorbtn17);
        colorbtn18 = findViewById(R.id.colorbtn18);
        colorbtn19 = findViewById(R.id.colorbtn19);
        colorbtn20 = findViewById(R.id.colorbtn20);
        colorbtn21 = findViewById(R.id.colorbtn21);
        colorbtn22 = findViewById(R.id.colorbtn22);
        colorbtn23 = findViewById(R.id.colorbtn23);
        tv_title=findViewById(R.id.tv_title);
        tv_title.setTypeface(MyApplication.getMediumAppTypeFace(ProcessActivity.this));



        // Ok and cancel do the same thing. Colours are applied as soon as they are tapped, so
        // there is nothing to undo.
        cancelbutton.setOnClickListener(view -> {
            subcomponent_container.removeAllViews();
            subcomponent_container.addView(text_container);
            subcomponent_container.setVisibility(View.VISIBLE);
            openView(rl_other_container);
            tvText.setText("Text");
            tvText.setTypeface(MyApplication.getMediumAppTypeFace(ProcessActivity.this));
            textClickAction();
        });
        okbutton.setOnClickListener(view -> {
            subcomponent_container.removeAllViews();
            subcomponent_container.addView(text_container);
            subcomponent_container.setVisibility(View.VISIBLE);
            openView(rl_other_container);
            tvText.setText("Text");
            tvText.setTypeface(MyApplication.getMediumAppTypeFace(ProcessActivity.this));
            textClickAction();
        });

        // Only the colour confirmed with ok is applied. The live selection listener is empty.
        customcolorbtn.setOnClickListener(view -> ColorPickerDialogBuilder
                .with(ProcessActivity.this)
                .setTitle("Choose color")
                .initialColor(Color.parseColor("#BCEE68"))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(13)
                .setOnColorSelectedListener(i -> {

                })
                .setPositiveButton("ok", (dialog, i, integers) -> myCurrentEdit.setTextColor(i))
                .setNegativeButton("cancel", (dialog, i) -> {
                })
                .build()
                .show());

        // Each preset button applies its own background color to the current text
        colorbtn1.setOnClickListener(view -> {
            // getColor returns the packed ARGB value, which setTextColor takes as it is.
            ColorDrawable viewColor = (ColorDrawable) colorbtn1.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn2.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn2.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn3.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn3.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn4.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn4.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn5.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn5.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn6.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn6.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn7.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn7.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn8.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn8.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn9.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn9.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn10.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn10.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn11.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn11.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn12.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn12.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn13.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn13.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn14.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn14.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn15.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn15.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn16.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn16.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn17.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn17.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn18.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn18.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn19.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn19.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn20.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn20.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn21.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn21.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn22.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn22.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn23.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn23.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
    }

    /**
     * Binds the spacing panel. Letter spacing and line spacing each get a seek bar whose steps map
     * to fixed values, and both bars act on myCurrentEdit.
     */
    public void spacingClickAction() {
        cancelbutton = findViewById(R.id.cancelbutton);
        okbutton = findViewById(R.id.okbutton);
        spacingseekbar = findViewById(R.id.spacingseekbar);
        heightseekbar = findViewById(R.id.heightseekbar);
        cancelbutton.setOnClickListener(view -> {
            subcomponent_container.removeAllViews();
            subcomponent_container.addView(text_container);
            subcomponent_container.setVisibility(View.VISIBLE);
            openView(rl_other_container);
            tvText.setText("Text");
            tvText.setTypeface(MyApplication.getMediumAppTypeFace(ProcessActivity.this));
            textClickAction();
        });
        okbutton.setOnClickListener(view -> {
            subcomponent_container.removeAllViews();
            subcomponent_container.addView(text_container);
            subcomponent_container.setVisibility(View.VISIBLE);
            openView(rl_other_container);
            tvText.setText("Text");
            tvText.setTypeface(MyApplication.getMediumAppTypeFace(ProcessActivity.this));
            textClickAction();
        });
        try {
            TextView spacing = findViewById(R.id.spacing);
            spacing.setTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Regular_0.ttf"));
            TextView letterspacing = findViewById(R.id.letterspacing);
            letterspacing.setTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Regular_0.ttf"));
            TextView letterheight = findViewById(R.id.letterheight);
            letterheight.setTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Regular_0.ttf"));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Progress 1..10 maps to letter spacing -0.2..0.7 in steps of 0.1
        spacingseekbar.setProgress(3);
        // The starting progress 3 is set before the listener, so opening the panel does not
        // overwrite spacing the text already has. Letter spacing is measured in ems. Example:
        // progress 5 adds 0.2 em between letters. Values outside 1 to 10 leave it unchanged.
        spacingseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                switch (progress) {
                    case 1:
                        myCurrentEdit.setLetterSpacing(-0.2f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 2:
                        myCurrentEdit.setLetterSpacing(-0.1f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 3:
                        myCurrentEdit.setLetterSpacing(0.0f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 4:
                        myCurrentEdit.setLetterSpacing(0.1f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 5:
                        myCurrentEdit.setLetterSpacing(0.2f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 6:
                        myCurrentEdit.setLetterSpacing(0.3f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 7:
                        myCurrentEdit.setLetterSpacing(0.4f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 8:
                        myCurrentEdit.setLetterSpacing(0.5f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 9:
                        myCurrentEdit.setLetterSpacing(0.6f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 10:
                        myCurrentEdit.setLetterSpacing(0.7f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                }


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Progress 1..20 maps to line spacing multiplier 0.5..2.4 in steps of 0.1
        heightseekbar.setProgress(6);
        heightseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {

                switch (progress) {
                    case 1:

                        myCurrentEdit.setLineSpacing(0.0f, 0.5f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 2:
                        myCurrentEdit.setLineSpacing(0.0f, 0.6f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 3:
                        myCurrentEdit.setLineSpacing(0.0f, 0.7f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 4:
                        myCurrentEdit.setLineSpacing(0.0f, 0.8f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 5:
                        myCurrentEdit.setLineSpacing(0.0f, 0.9f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 6:
                        myCurrentEdit.setLineSpacing(0.0f, 1.0f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 7:
                        myCurrentEdit.setLineSpacing(0.0f, 1.1f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 8:
                        myCurrentEdit.setLineSpacing(0.0f, 1.2f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 9:
                        myCurrentEdit.setLineSpacing(0.0f, 1.3f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 10:
                        myCurrentEdit.setLineSpacing(0.0f, 1.4f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 11:
                        myCurrentEdit.setLineSpacing(0.0f, 1.5f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 12:
                        myCurrentEdit.setLineSpacing(0.0f, 1.6f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 13:
                        myCurrentEdit.setLineSpacing(0.0f, 1.7f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 14:
                        myCurrentEdit.setLineSpacing(0.0f, 1.8f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 15:
                        myCurrentEdit.setLineSpacing(0.0f, 1.9f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 16:
                        myCurrentEdit.setLineSpacing(0.0f, 2.0f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 17:
                        myCurrentEdit.setLineSpacing(0.0f, 2.1f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 18:
                        myCurrentEdit.setLineSpacing(0.0f, 2.2f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 19:
                        myCurrentEdit.setLineSpacing(0.0f, 2.3f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 20:
                        myCurrentEdit.setLineSpacing(0.0f, 2.4f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    //Text size panel: the seekbar sets the size of the current text
    public void sizeClickAction() {
        // Found through the activity, so the size panel must be attached first, which the size
        // button does just before.
        cancelbutton = findViewById(R.id.cancelbutton);
        okbutton = findViewById(R.id.okbutton);
        textsizeseekbar = findViewById(R.id.textsizeseekbar);
        textsizeset = findViewById(R.id.textsizeset);
        TextView textSizeTitle = findViewById(R.id.tv_text_size);
        textSizeTitle.setTypeface(MyApplication.getAppTypeFace(this));
        // Ok and cancel both go back to the text panel. The size is already applied while
        // dragging.
        cancelbutton.setOnClickListener(view -> {
            subcomponent_container.removeAllViews();
            subcomponent_container.addView(text_container);
            subcomponent_container.setVisibility(View.VISIBLE);
            openView(rl_other_container);
            tvText.setText("Text");
            tvText.setTypeface(MyApplication.getMediumAppTypeFace(ProcessActivity.this));
            textClickAction();
        });
        okbutton.setOnClickListener(view -> {
            subcomponent_container.removeAllViews();
            subcomponent_container.addView(text_container);
            subcomponent_container.setVisibility(View.VISIBLE);
            openView(rl_other_container);
            tvText.setText("Text");
            tvText.setTypeface(MyApplication.getMediumAppTypeFace(ProcessActivity.this));
            textClickAction();
        });
        // Progress goes straight to setMinTextSize and to the label. How FkCustomEdittext turns it
        // into a drawn size is up to that class.
        textsizeseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                myCurrentEdit.setMinTextSize(progress);
                textsizeset.setText(String.valueOf(progress));
                myCurrentEdit.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    //Copies the current text onto the container
    public void CopyText() {
        // Needs a current text. Without one, only the failure toast appears.
        if (myCurrentEdit != null) {
            try {
                final String text = Objects.requireNonNull(myCurrentEdit.getText()).toString();

                final FkCustomEdittext fkCustomEdittext = new FkCustomEdittext(this);
                fkCustomEdittext.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                // The copy is offset 10 px right and down, so it does not hide its source exactly.
                fkCustomEdittext.setX(myCurrentEdit.getX() + 10f);
                fkCustomEdittext.setY(myCurrentEdit.getY() + 10f);
                // Copies the whole colour state list, so state-dependent colours carry over too.
                fkCustomEdittext.setTextColor(myCurrentEdit.getTextColors());
                fkCustomEdittext.setCursorVisible(true);
                fkCustomEdittext.setFocusable(true);
                fkCustomEdittext.setOnFocusChangeListener((view, hasFocus) -> fkCustomEdittext.post(() -> {

                }));
                fkCustomEdittext.setText(text);
                fkCustomEdittext.setTypeface(myCurrentEdit.getTypeface());

                // getTextSize is in pixels. The copy's minimum size starts at the source's current
                // size.
                fkCustomEdittext.setMinTextSize(myCurrentEdit.getTextSize());
                fkCustomEdittext.setShouldTranslate(true);

                fkCustomEdittext.setSingleLine(false);


                // Same delete and edit-switch handlers as the other text paths, bound to this
                // copy.
                fkCustomEdittext.setOperationListener(new FkCustomEdittext.OperationListener() {
                    @Override
                    public void onDeleteClick() {
                        final CustomDialogDelete delete = new CustomDialogDelete(ProcessActivity.this, new CustomDialogDelete.OnDeleteClicks() {
                            @Override
                            public void onDeleteYesClick(String mType) {
                                switch (mType) {
                                    case "Text": {
                                        container.removeView(fkCustomEdittext);
                                        try {
                                            subcomponent_container.removeAllViews();
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                        closeSubPanel();
                                        break;
                                    }
                                }
                            }

                            @Override
                            public void onDeleteNoClick(String mType) {

                            }
                        }, "Text");
                        delete.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        delete.setCancelable(false);
                        delete.show();
                    }

                    @Override
                    public void onEdit(FkCustomEdittext fkCustomEdittext1) {
                        myCurrentEdit.setInEdit(false);
                        myCurrentEdit = fkCustomEdittext1;
                        myCurrentEdit.setInEdit(true);

                    }
                });

                // Empty text adds no view to the container; only the message is shown. Otherwise
                // the copy becomes the current text.
                if (text.equals("")) {
                    closeSubPanel();
                } else {
                    // The copy becomes current before EditTextClick, so the touch listener lands
                    // on the copy and not on its source.
                    myCurrentEdit = fkCustomEdittext;
                    container.addView(fkCustomEdittext);
                    EditTextClick();
                    closeSubPanel();
                    hideSoftKeyboard(ProcessActivity.this);
                    try {
                        myCurrentEdit.setCursorVisible(false);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                    subcomponent_container.removeAllViews();
                    subcomponent_container.addView(text_container);
                    myCurrentEdit = fkCustomEdittext;
                    subcomponent_container.setVisibility(View.VISIBLE);
                    openView(rl_other_container);
                    tvText.setText("Text");
                    tvText.setTypeface(MyApplication.getMediumAppTypeFace(this));
                    // Rewires the text panel controls to the copy, now myCurrentEdit.
                    textClickAction();
                    fkCustomEdittext.invalidate();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(ProcessActivity.this, "Copy Failed!", Toast.LENGTH_SHORT).show();

        }
    }

    //Action when the font panel is opened
    public void TextfontClickAction() {
        // The font panel is found through the activity, so textfont_container must be attached
        // first, which the font button does. Loading the list starts from refCode 503.
        fontlist = findViewById(R.id.fontlistview);
        cancelbutton = findViewById(R.id.cancelbutton);
        okbutton = findViewById(R.id.okbutton);
        try {
            TextView textView = findViewById(R.id.fonts);
            textView.setTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Regular_0.ttf"));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        int ref_code_fonts = 503;
        LoadFonts(ref_code_fonts);
        cancelbutton.setOnClickListener(view -> {
            subcomponent_container.removeAllViews();
            subcomponent_container.addView(text_container);
            subcomponent_container.setVisibility(View.VISIBLE);
            openView(rl_other_container);
            tvText.setText("Text");
            tvText.setTypeface(MyApplication.getMediumAppTypeFace(ProcessActivity.this));
            textClickAction();
        });
        okbutton.setOnClickListener(view -> {
            subcomponent_container.removeAllViews();
            subcomponent_container.addView(text_container);
            subcomponent_container.setVisibility(View.VISIBLE);
            openView(rl_other_container);
            tvText.setText("Text");
            tvText.setTypeface(MyApplication.getMediumAppTypeFace(ProcessActivity.this));
            textClickAction();
        });
    }

    //load fonts into the single-column recyclerview
    public void LoadFonts(int ref_code_fonts) {
        // fontlist is a fresh view on each open, so this layout manager and decoration are not
        // stacked. Spacing 0 makes every offset 0.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        fontlist.setLayoutManager(gridLayoutManager);
        fontlist.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(0), true));
        fontlist.setItemAnimator(new DefaultItemAnimator());
        fetchFonts(ref_code_fonts);
    }

    /**
     * Yes in the exit dialog from onBackPressed. It leaves the editor without saving.
     */
    @Override
    public void onYesClick() {
        finish();
    }

    //Converting Dp into Px
    public int dpToPx(int dp) {
        // Example: 10 dp at density 2.0 gives 20 px. Math.round handles fractional densities.
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    //Load font pojo data from Volley Request
    public void fetchFonts(int ref_code_fonts) {
        // Same two-step lookup as the background. The AppXML row gives the JSON file URL, and
        // makeJsonObjectRequestFonts reads the font list from it.
        try {
            ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
            query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
            query.whereEqualTo("refCode", ref_code_fonts);
            query.getFirstInBackground((object, e) -> {
                if (e == null) {
                    try {
                        System.out.println("XML FILE:" + object.get("jsonFile"));
                        System.out.println("changeTag:" + object.get("jsonChangeTag"));

                        try {
                            final ParseFile fileObject = (ParseFile) object.get("jsonFile");
                            urlJsonObj = fileObject.getUrl();
                        } catch (Exception e4) {
                            Toast.makeText(ProcessActivity.this, "No File Avail", Toast.LENGTH_SHORT).show();
                        }

                        System.out.println("PARSEOBJECTURLLL" + urlJsonObj);
                        if (PictilesUtils.isNetworkAvailable(this)) {
                            makeJsonObjectRequestFonts(urlJsonObj);
                        }
                    } catch (IllegalStateException e2) {
                        Toast.makeText(ProcessActivity.this, "No File Avail", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        } catch (Exception e) {

            // Only exceptions thrown while building or sending the query land here. Parse errors
            // come back through the callback's e.
            Toast.makeText(ProcessActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void makeJsonObjectRequestFonts(String urlJsonObj) {
        // With a null request body, this Volley constructor sends a GET.
        JsonObjectRequest req = new JsonObjectRequest(urlJsonObj, null, response -> {

            Log.d("TAG", response.toString());
            try {
                String iconurl = response.getString("imageUrl");
                iconurl = PictilesUtils.ChangeParseUrl(iconurl);
                String appurl = response.getString("fonts");
                System.out.println("ICONURLLLL" + iconurl);
                System.out.println("APPURLLLL" + appurl);
                // Each response replaces the list, so reopening the panel does not duplicate
                // fonts.
                fontpojos = new ArrayList<fontPojo>();
                JSONArray fonts = response.getJSONArray("fonts");
                for (int i = 0; i < fonts.length(); i++) {
                    fontPojo fontpojo = new fontPojo();
                    JSONObject obj = fonts.getJSONObject(i);

                    if (obj.has("name")) {
                        fontpojo.setName(obj.getString("name"));
                    }
                    if (obj.has("changeTag")) {
                        fontpojo.setChangeTag(obj.getString("changeTag"));
                    }
                    if (obj.has("image")) {
                        // Preview URL = the base from ChangeParseUrl followed directly by the
                        // image name.
                        fontpojo.setImage(iconurl + obj.getString("image"));
                    }
                    if (obj.has("productId")) {
                        fontpojo.setProductId(obj.getString("productId"));
                    }

                    if (obj.has("fileName")) {
                        fontpojo.setFileName(obj.getString("fileName"));
                    }
                    if (obj.has("version")) {
                        // getInt also accepts numeric strings. A non-numeric value throws
                        // JSONException and drops the whole response.
                        fontpojo.setVersion(obj.getInt("version"));
                    }
                    if (obj.has("itemNew")) {
                        fontpojo.setItemNew(obj.getInt("itemNew"));
                    }
                    if (obj.has("packageId")) {
                        fontpojo.setPackageId(obj.getString("packageId"));
                    }
                    if (obj.has("asset")) {
                        fontpojo.setAsset(obj.getString("asset"));
                    }
                    fontpojos.add(fontpojo);
                    System.out.println("LISTTTTAPPSETTING" + fontpojos);
                }
                // The adapter is built through runOnUiThread, on the main thread.
                runOnUiThread(() -> settingAdapterFonts(fontpojos));
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(),
                        "Error: " + e.getMessage(),
                        Toast.LENGTH_LONG).show();
            }
        }, error -> {
            VolleyLog.d("TAG", "Error: " + error.getMessage());
            Toast.makeText(getApplicationContext(),
                    error.getMessage(), Toast.LENGTH_SHORT).show();
        });
        MyApplication.getInstance().addToRequestQueue(req);
    }

    /**
     * Wraps the list in a new adapter and sets it on the current fontlist. Tapping a row then
     * loads and applies that font.
     */
    public void settingAdapterFonts(ArrayList<fontPojo> mFontpojos) {
        this.fontpojos = mFontpojos;
        RecyclerViewFontAdpter dataadapter = new RecyclerViewFontAdpter(fontpojos, ProcessActivity.this);
        dataadapter.notifyDataSetChanged();
        fontlist.setAdapter(dataadapter);
    }

    /**
     * Streams urlString into fileName in 1 KB chunks, with 10-second connect and read timeouts. It
     * blocks, so it runs off the main thread; LoadFontAsyncTask calls it from doInBackground. IO
     * errors are printed and may leave an empty or partial file behind.
     */
    public void DownloadDatabase(String urlString, File fileName) {
        try {
            // The output stream is opened first, which creates or empties the file before any
            // network access.
            FileOutputStream out = new FileOutputStream(fileName);
            URL url = new URL(urlString);

            long startTime = System.currentTimeMillis();

            Log.d("DownloadManager", "download url:" + url);
            Log.d("DownloadManager", "download file name:" + fileName);

            /* Open a connection to that URL. */
            URLConnection connection = url.openConnection();

            /* Set read and connect timeouts in milliseconds. */
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);

            /* Define InputStreams to read from the URLConnection. */
            InputStream inputStream = connection.getInputStream();
            BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);

            byte[] buffer = new byte[1024];
            int bufferLength;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((bufferLength = bufferedInputStream.read(buffer)) > 0) {
                out.write(buffer, 0, bufferLength);
            }
            out.flush();
            out.close();
            long endTime = System.currentTimeMillis();

            // Whole seconds by integer division. Example: 2500 ms logs 2.
            Log.d("DownloadManager", "download ready in" + ((endTime - startTime) / 1000) + "sec");

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //LoadsOverlay Menu
    public void LoadOverlayForButtonClick(int ref_code_overlay) {
        // Found through the activity, so tabpager_overlay_container must be attached. The sticker
        // panel writes the same fields, so they point at whichever panel opened last.
        viewPager = findViewById(R.id.viewPager);
        tab = findViewById(R.id.tabLayout);
        loadOverlay(ref_code_overlay);
    }

    /**
     * Same AppXML-then-JSON lookup as stickers. The result fills the overlay tabs and pager.
     */
    public void loadOverlay(int ref_code_overlay) {
        try {
            ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
            query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
            query.whereEqualTo("refCode", ref_code_overlay);
            query.getFirstInBackground((object, e) -> {
                if (e == null) {
                    try {
                        System.out.println("XML FILE:" + object.get("jsonFile"));
                        System.out.println("changeTag:" + object.get("jsonChangeTag"));

                        try {
                            final ParseFile fileObject = (ParseFile) object.get("jsonFile");
                            urlJsonObj = fileObject.getUrl();
                        } catch (Exception e4) {
                            Toast.makeText(ProcessActivity.this, "No File Avail", Toast.LENGTH_SHORT).show();
                        }

                        System.out.println("PARSEOBJECTURLLL" + urlJsonObj);
                        if (PictilesUtils.isNetworkAvailable(this)) {
                            makeJsonObjectRequestOverlay(urlJsonObj);
                        }
                    } catch (IllegalStateException e2) {
                        Toast.makeText(ProcessActivity.this, "No File Avail", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        } catch (Exception e) {
            Toast.makeText(ProcessActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void makeJsonObjectRequestOverlay(String urlJsonObj) {
        // GET, since the request body is null.
        JsonObjectRequest req = new JsonObjectRequest(urlJsonObj, null, response -> {

            Log.d("TAG", response.toString());
            try {
                String iconurl = response.getString("imageUrl");
                iconurl = PictilesUtils.ChangeParseUrl(iconurl);
                String appurl = response.getString("categories");
                System.out.println("ICONURLLLL" + iconurl);
                System.out.println("APPURLLLL" + appurl);
                overlayCategoryPojos = new ArrayList<OverlayCategoryPojo>();
                JSONArray categories = response.getJSONArray("categories");
                for (int i = 0; i < categories.length(); i++) {
                    OverlayCategoryPojo category = new OverlayCategoryPojo();
                    JSONObject obj = categories.getJSONObject(i);
                    // An entry without a version counts as 0, so the filter below always keeps it.
                    int version = 0;
                    if (obj.has("version")) {
                        version = Integer.parseInt(obj.getString("version"));
                    }
                    // Categories newer than MyApplication.getCategoryVersion() are skipped.
                    // Example: with an app version of 3, entries at 2 and 3 are kept and an entry
                    // at 4 is dropped.
                    if (version <= MyApplication.getCategoryVersion()) {
                        if (obj.has("name")) {
                            category.setName(obj.getString("name"));
                        }
                        if (obj.has("version")) {
                            category.setVersion(obj.getString("version"));
                        }
                        if (obj.has("image")) {
                            // Base from ChangeParseUrl followed directly by the image name.
                            category.setImage(iconurl + obj.getString("image"));
                        }
                        if (obj.has("packageId")) {
                            category.setPackageId(obj.getString("packageId"));
                        }
                        if (obj.has("id")) {
                            category.setId(obj.getString("id"));
                        }
                        overlayCategoryPojos.add(category);
                        System.out.println("LISTTTTAPPSETTING" + overlayCategoryPojos);
                    }
                }
                runOnUiThread(() -> {

                    // Tabs are cleared before refilling, so reopening the panel does not add
                    // duplicates.
                    tab.removeAllTabs();
                    if (overlayCategoryPojos.size() != 0) {
                        for (int i = 0; i < overlayCategoryPojos.size(); i++) {
                            tab.addTab(tab.newTab().setText(overlayCategoryPojos.get(i).getName()));
                        }
                        // The page count is taken from the tab count, so tabs and pages match one
                        // to one.
                        tabOverLayAdapter = new TabOverLayAdapter(ProcessActivity.this, getSupportFragmentManager(), tab.getTabCount(), overlayCategoryPojos, ProcessActivity.this);
                        viewPager.setAdapter(tabOverLayAdapter);
                        // Keeps one page on each side of the current one alive in the pager.
                        viewPager.setOffscreenPageLimit(1);
                    }
                    // These two listeners keep tab and page selection in step. They are added on
                    // every response, even when no categories came back.
                    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab));
                    tab.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
                });
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(),
                        "Error: " + e.getMessage(),
                        Toast.LENGTH_LONG).show();
            }
        }, error -> {
            VolleyLog.d("TAG", "Error: " + error.getMessage());
            Toast.makeText(getApplicationContext(),
                    error.getMessage(), Toast.LENGTH_SHORT).show();
        });
        MyApplication.getInstance().addToRequestQueue(req);
    }

    //LoadsSticker Menu
    private void LoadStickerForButtonClick(int ref_code_sticker) {
        // Found through the activity, so tabpager_sticker_container must already be attached;
        // onItemClick attaches it first.
        viewPager = findViewById(R.id.viewPager);
        tab = findViewById(R.id.tabLayout);
        loadStickers(ref_code_sticker);
    }

    /**
     * Looks up the sticker categories file for ref_code_stickers and hands its URL to
     * makeJsonObjectRequestSticker, with the same toasts as the overlay lookup.
     */
    public void loadStickers(int ref_code_stickers) {
        try {
            ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
            query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
            query.whereEqualTo("refCode", ref_code_stickers);
            query.getFirstInBackground((object, e) -> {
                if (e == null) {
                    try {
                        System.out.println("XML FILE:" + object.get("jsonFile"));
                        System.out.println("changeTag:" + object.get("jsonChangeTag"));

                        try {
                            final ParseFile fileObject = (ParseFile) object.get("jsonFile");
                            urlJsonObj = fileObject.getUrl();
                        } catch (Exception e4) {
                            Toast.makeText(ProcessActivity.this, "No File Avail", Toast.LENGTH_SHORT).show();
                        }

                        System.out.println("PARSEOBJECTURLLL" + urlJsonObj);
                        if (PictilesUtils.isNetworkAvailable(this)) {
                            makeJsonObjectRequestSticker(urlJsonObj);
                        }
                    } catch (IllegalStateException e2) {
                        Toast.makeText(ProcessActivity.this, "No File Avail", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        } catch (Exception e) {

            Toast.makeText(ProcessActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void makeJsonObjectRequestSticker(String urlJsonObj){
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, urlJsonObj, null,
                response -> {
                    Log.d("TAG", response.toString());
                    try {
                        String IconUrl = PictilesUtils.ChangeParseUrl(response.getString("imageUrl"));
                        String appUrl = response.getString("categories");
                        System.out.println("ICONURLLLL" + IconUrl);
                        System.out.println("APPURLLLL" + appUrl);


                        stickerCategoryPojos = new ArrayList<>();
                        JSONArray feedArray = response.getJSONArray("categories");

                        for (int i = 0; i < feedArray.length(); i++) {

                            StickerCategoryPojo item = new StickerCategoryPojo();

                            JSONObject feedObj = feedArray.getJSONObject(i);
                            // Same version rule as overlays. Missing means 0, and entries above
                            // MyApplication.getCategoryVersion() are skipped.
                            int version = feedObj.has("version") ? Integer.parseInt(feedObj.getString("version")): 0;
                            if(version <= MyApplication.getCategoryVersion()) {

                                if (feedObj.has("name"))
                                    item.setName(feedObj.getString("name"));
                                if (feedObj.has("version"))
                                    item.setVersion(feedObj.getString("version"));

                               if (feedObj.has("image"))
                                    item.setImage(IconUrl + feedObj.getString("image"));

                                if (feedObj.has("packageId"))
                                    item.setPackageId(feedObj.getString("packageId"));


                                if (feedObj.has("id"))
                                    item.setId(feedObj.getString("id"));

                                stickerCategoryPojos.add(item);

                                System.out.println("LISTTTTAPPSETTING" + stickerCategoryPojos);

                            }

                        }
                        // Tab and adapter changes run on the main thread.
                        runOnUiThread(() -> {

                            tab.removeAllTabs();
                            if (stickerCategoryPojos.size()!=0) {
                                for (int i = 0; i < stickerCategoryPojos.size(); i++)
                                    tab.addTab(tab.newTab().setText(stickerCategoryPojos.get(i).getName()));


                                // The activity goes in both places. It implements OnStickerAdded,
                                // whose onStickerAdded adds a chosen sticker bitmap as a layer.
                                adapter = new TabStickerAdapter(this, getSupportFragmentManager(), tab.getTabCount(), stickerCategoryPojos, this);

                                viewPager.setAdapter(adapter);
                                viewPager.setOffscreenPageLimit(1);

                            }
                            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab));
                            tab.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(),
                                "Error: " + e.getMessage(),
                                Toast.LENGTH_LONG).show();
                    }

                }, error -> {
            VolleyLog.d("TAG", "Error: " + error.getMessage());

            Toast.makeText(getApplicationContext(),
                    error.getMessage(), Toast.LENGTH_SHORT).show();

        });

        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(jsonObjReq);
    }
    /**
     * Called with a chosen sticker bitmap. It adds the bitmap as a 100 x 100 layer, blinks it,
     * gives it the panel-opening touch listener and closes the panel so the canvas shows.
     */
    @Override
    public void onStickerAdded(Bitmap bitmap) {
        addLayerAsBitmap(bitmap, 100, 100, 0);
        // addLayerAsBitmap has just made the new layer mCurrentView, so the blink and StickerClick
        // both act on it.
        BlinkAnimation(mCurrentView);
        StickerClick();

        closeView(rl_other_container);

    }
    /**
     * Wraps bitmap in a new StickerView with the given size and rotation, wires delete, edit and
     * bring-to-top, adds it on top of the container and makes it current. Every caller here passes
     * 100 x 100 and rotation 0.
     */
    private void addLayerAsBitmap(Bitmap bitmap, int width, int height, float rotation) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setImageBitmap(bitmap, width, height);
        stickerView.setRotateThisView(rotation);
        stickerView.setOperationListener(new StickerView.OperationListener() {

            @Override
            public void onDeleteClick() {
                // Confirms first. On "Sticker" it removes this particular layer, captured as
                // stickerView, from mViews and from the container.
                final CustomDialogDelete cdd = new CustomDialogDelete(ProcessActivity.this, new CustomDialogDelete.OnDeleteClicks() {
                    @Override
                    public void onDeleteYesClick(String mType) {
                        switch (mType) {
                            case "Sticker":
                                mViews.remove(stickerView);
                                container.removeView(stickerView);
                                break;

                        }

                    }

                    @Override
                    public void onDeleteNoClick(String mType) {

                    }
                }, "Sticker");
                cdd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                cdd.setCancelable(false);
                cdd.show();

            }

            @Override
            public void onEdit(StickerView mStickerView) {
                // mCurrentView is set when the first sticker is added, so it is non-null once any
                // sticker reports an edit.
                mCurrentView.setInEdit(false);
                mCurrentView = mStickerView;
                mCurrentView.setInEdit(true);
                // Clears the piece selection and text edit mode. With no text layer yet, the NPE
                // is caught after the piece selection has already been cleared.
                try {
                    mRlPieceSelect.setVisibility(View.GONE);
                    puzzleView.clearHandling();
                    myCurrentEdit.setInEdit(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTop(StickerView mStickerView) {
                // Moves the layer to the end of mViews. A layer already last returns early.
                int position = mViews.indexOf(mStickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                mViews.add(mViews.remove(position));
            }
        });
        // Added after any earlier layer, so it is drawn on top of them.
        container.addView(stickerView);
        // setCurrentEdit takes the previous sticker out of edit mode, then makes the new sticker
        // current with edit mode off.
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
        mCurrentView = stickerView;
    }
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        // The new sticker starts with edit mode off. The handles appear only once it reports
        // onEdit.
        mCurrentView.setInEdit(false);

    }
    /**
     * Fades the view from opaque to clear over 250 ms after a 20 ms offset. Three repeats in
     * REVERSE mode give four passes, 1→0, 0→1, 1→0, 0→1, so the view ends fully visible.
     */
    public static void BlinkAnimation(View mView) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(250);
        alphaAnimation.setStartOffset(20);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(3);
        mView.startAnimation(alphaAnimation);
    }

    /**
     * Blocking download and decode, so it belongs off the main thread, where the platform refuses
     * network access. A stream that does not decode gives a drawable with no bitmap.
     */
    public static Drawable drawableFromUrl(String url) throws IOException {
        URLConnection connection = new URL(url).openConnection();
        connection.connect();
        InputStream inputStream = connection.getInputStream();
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

        // Resources.getSystem() gives the drawable the system density, not this app's resources.
        return new BitmapDrawable(Resources.getSystem(), bitmap);
    }

    /**
     * Sets up the background panel's four-page pager and links it to its tabs. containerpager and
     * tabs are found through the activity, so tabpager_container must be attached first.
     */
    public void viewPagertabbedClick() {

        // A new adapter on every open. FragmentPagerAdapter reuses fragments the manager already
        // holds and calls getItem only for missing pages.
        SectionsPagerAdapter mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        ViewPager mViewPager = findViewById(R.id.containerpager);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        TabLayout tabLayout = findViewById(R.id.tabs);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // With a network nothing happens. Without one, only landing on page 2 shows the
                // toast.
                if (PictilesUtils.isNetworkAvailable(ProcessActivity.this)) {

                } else if (position == 2) {
                    Toast.makeText(ProcessActivity.this, "Plz Check your internet connection", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Always opens on the first page.
        mViewPager.setCurrentItem(0, true);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
    }

    /**
     * Static overload used by PlaceholderFragment1. GetAllPhotoTask collects the device photos
     * from PhotoManager, and onPostExecute hands them to the grid's adapter.
     */
    private static void loadPhoto(final PhotoAdapter photoAdapter, Context context) {
        new GetAllPhotoTask() {
            @Override
            protected void onPostExecute(List<Photo> photoList) {
                super.onPostExecute(photoList);

                // onPostExecute runs on the main thread, so the adapter can be refreshed directly.
                photoAdapter.refreshData(photoList);
            }


        }.execute(new PhotoManager(context));
    }

    /**
     * 刷新Layout
     */
    private void refreshLayout() {
        // Uses the first picked bitmap as the puzzle background, then closes the panel. Message
        // 119 brings it here after fetchBitmap has refilled bitmaps; while bitmaps is null nothing
        // happens.
        if (bitmaps != null) {
            try {
                // The resource and drawable backgrounds are cleared first, so the bitmap set next
                // is the one shown.
                puzzleView.setBackgroundResourcess(0);
                puzzleView.setBackgroundDrawbles(null);
                puzzleView.setBackgroundBitmap(bitmaps.get(0));
                closeView(rl_other_container);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }



    /**
     * Loads the file at s, scaled to fit inside a deviceWidth square, replaces the contents of
     * bitmaps with it and asks the handler to apply it. A null bitmap or an exception closes the
     * editor with an error toast. A failed load does nothing.
     */
    public void fetchBitmap(final String s) {
        Log.d("TAG", "fetchBitmap: ");

        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                Log.d("TAG", "onBitmapLoaded: ");
                if (bitmap == null) {
                    finish();
                    Toast.makeText(ProcessActivity.this, "Error", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // The list is cleared before the add, so bitmaps.get(0) in refreshLayout
                        // is always the latest pick.
                        if (bitmaps != null) {
                            bitmaps.clear();
                            bitmaps.add(bitmap);
                        }
                        // refreshLayout runs through the handler, on a later main-thread message.
                        puzzleHandler.sendEmptyMessage(119);
                    } catch (Exception e) {
                        e.printStackTrace();
                        finish();
                        Toast.makeText(ProcessActivity.this, "Error", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };

        try {
            Picasso.get().load("file:///" + s).resize(deviceWidth, deviceWidth).centerInside().placeholder(R.drawable.progress).config(Bitmap.Config.RGB_565).into(target);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Decodes filePath in two passes. The first reads only the dimensions; the second decodes with
     * a power-of-two inSampleSize, so an image of at least 8192 pixels is reduced on the side
     * chosen below.
     */
    public static Bitmap decodeURI2(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        final int REQUIRED_SIZE = 800;
        // Picks whichever side is farther from 800 to compute the ratio. Example: a 3000 x 4000
        // image is 3200 away by height and 2200 by width, so height is used.
        Boolean scaleByHeight = Math.abs(options.outHeight - REQUIRED_SIZE) >= Math.abs(options.outWidth - REQUIRED_SIZE);
        // The condition is width × height × 2 >= 16384, that is, 8192 pixels or more. Smaller
        // images keep inSampleSize 0, which BitmapFactory treats as 1.
        if (options.outHeight * options.outWidth * 2 >= 16384) {
            // Sample size is the largest power of 2 not above the size ratio of the chosen side
            double sampleSize = scaleByHeight ? options.outHeight / REQUIRED_SIZE : options.outWidth / REQUIRED_SIZE;
            // Example: a height of 4000 gives 4000 / 800 = 5 by integer division, log2 of 5 floors
            // to 2, and the sample size is 4, so a 3000 x 4000 image decodes at 750 x 1000. A
            // chosen side under 800 gives a ratio of 0, and the sample size ends up 0.
            options.inSampleSize = (int) Math.pow(2d, Math.floor(Math.log(sampleSize) / Math.log(2d)));
        }

        options.inJustDecodeBounds = false;
        // Scratch buffer for the decoder to use during the pixel pass.
        options.inTempStorage = new byte[512];

        return BitmapFactory.decodeFile(filePath, options);
    }



    @Override
    public void onBackPressed() {

        // The first back press closes an open panel. With none open, CustomDialogClass asks for
        // confirmation, and onYesClick finishes the editor.
        if (rl_other_container.getVisibility() == View.VISIBLE) {
            closeView( rl_other_container);

        } else {
            CustomDialogClass cdd = new CustomDialogClass(ProcessActivity.this, this);
            cdd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            cdd.setCancelable(false);
            cdd.show();

        }

    }

    private void showSelectedPhotoDialog() {

        // Allows one photo. The pick returns to onActivityResult under PhotoPicker.REQUEST_CODE
        // and replaces the selected piece.
        PhotoPicker.newInstance()
                .setMaxCount(1).pick(this);
    }


    /**
     * Handles three separate results. A picked photo replaces the selected piece, an online image
     * becomes the puzzle background, and a filtered bitmap replaces the selected piece.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PhotoPicker.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            try {


                if (data != null) {
                    ArrayList<String> returnValue = data.getStringArrayListExtra("paths");
                    // The first path only, since the picker was limited to one.
                    String path = returnValue.get(0);
                        Picasso.get().load("file:///" + path).placeholder(R.drawable.progress).resize(deviceWidth, deviceWidth).centerInside().config(Bitmap.Config.RGB_565).into(new Target() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                // Replaces the bitmap of the piece currently selected in
                                // puzzleView.
                                puzzleView.replace(bitmap, "");
                            }

                            @Override
                            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {
                            }

                        });



                } else {
                    Toast.makeText(this, "Error!", Toast.LENGTH_SHORT).show();

                }
            } catch (Exception e) {

                e.printStackTrace();
                Toast.makeText(this, "Unable to load Image!", Toast.LENGTH_SHORT).show();
            }
        }

        if (requestCode == REQUEST_CODE_BG) {
            if (resultCode == UnSplashActivity.RESULT_PHOTO && data!=null) {
                // Loads the URL from the "urll" extra and sets it as background, clearing any
                // resource background first.
                Picasso.get().load(data.getStringExtra("urll")).into(new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        puzzleView.setBackgroundResourcess(0);
                        puzzleView.setBackgroundBitmap(bitmap);
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                });

            }
        }

        // Reads back the static bitmap AdvanceFilterActivity left in mBitmap.
        if (requestCode == FILTER_RESULT_CODE && resultCode == Activity.RESULT_OK) {
            puzzleView.replace(AdvanceFilterActivity.mBitmap,"");

        }

    }

    /**
     * Acts only on a visible view, so calling it on an already closed panel does not replay the
     * animation. Every panel close path goes through here.
     */
    private void closeView(View v) {
        if (v.getVisibility() == View.VISIBLE) {
            v.setVisibility(View.GONE);
            v.startAnimation(bottomdown);

        }
    }


    /**
     * Opens only a GONE view. An INVISIBLE one is left as it is.
     */
    private void openView(View v) {
        if (v.getVisibility() == View.GONE) {
            v.setVisibility(View.VISIBLE);
            v.startAnimation(bottomup);
        }
    }






    /**
     * No in the exit dialog. The editor stays open.
     */
    @Override
    public void onNoClick() {

    }

    /**
     * ArrayAdapter for the gradient backgrounds grid. Each cell loads its thumbnail with Picasso
     * and, on tap, sets the full image as the puzzle background. The first four cells are free;
     * later ones show the lock badge and open PurchaseActivity unless HomeActivity.purchase is 1.
     */
    public class StickerGridViewAdapter extends ArrayAdapter<GradiantPojo> {
        private Context context;
        private int layoutResourceId;
        private ArrayList<GradiantPojo> appGridData;

        StickerGridViewAdapter(Context context, int layoutResourceId, ArrayList<GradiantPojo> appGridData) {
            super(context, layoutResourceId, appGridData);
            this.context = context;
            this.layoutResourceId = layoutResourceId;
            this.appGridData = appGridData;
        }

        /**
         * ArrayAdapter counts rows from the list given to the constructor, while getView reads
         * appGridData. Both must be the same list for positions to match, as they are when
         * settingAdapterSubSticker calls this.
         */
        void setGridData(ArrayList<GradiantPojo> lists) {
            appGridData = lists;
            notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, View row, ViewGroup parent) {
            ViewHolder holder;

            // Recycled rows reuse the holder stored in their tag, so the findViewById lookups run
            // once per row view.
            if (row == null) {
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                row = inflater.inflate(layoutResourceId, parent, false);
                holder = new ViewHolder();
                holder.appIcon = row.findViewById(R.id.sticker_image);
                holder.left_text = row.findViewById(R.id.left_text);
                row.setTag(holder);
            } else {
                holder = (ViewHolder) row.getTag();
            }
            // Badge visibility is set on every bind, because a recycled row may carry the previous
            // row's state.
            if (position < 4){
                holder.left_text.setVisibility(View.GONE);

            }
            else {
                if(HomeActivity.purchase == 1) {
                    holder.left_text.setVisibility(View.GONE);
                }
                else {
                    holder.left_text.setVisibility(View.VISIBLE);
                }
            }

            final com.telrania.pictiles.pojos.GradiantPojo item = appGridData.get(position);

            Picasso.get().load(item.getImage()).placeholder(R.drawable.progress).into(holder.appIcon);


            // Purchased users get any gradient. Others get the first four only, and tapping later
            // ones opens PurchaseActivity.
            holder.appIcon.setOnClickListener(v -> {
                if (HomeActivity.purchase == 1) {
                    Picasso.get().load(item.getImage()).into(new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            puzzleView.setBackgroundResourcess(0);
                            puzzleView.setBackgroundBitmap(bitmap);
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                        }



                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {

                        }

                    });
                }


                else {

                    if (position < 4) {
                        Picasso.get().load(item.getImage()).into(new Target() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                puzzleView.setBackgroundResourcess(0);
                                puzzleView.setBackgroundBitmap(bitmap);
                            }

                            @Override
                            public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {

                            }
                        });
                    } else {
                        Intent c = new Intent(context, PurchaseActivity.class);
                        startActivity(c);


                    }
                }

            });

            return row;
        }

        class ViewHolder {
            ImageView appIcon;
            AppCompatImageView left_text;

        }

    }

    /**
     * RecyclerView adapter that shows device images from the static mUrls, with its row count
     * taken from the static cursor. Tapping a cell decodes the image again and sets it as the
     * puzzle background, so both statics must be set before it is attached.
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
                // Decoded with decodeURI2's subsampling. A failure leaves the cell empty without a
                // message.
                Bitmap image2 = decodeURI2(mUrls[position].getPath());
                holder.imageView.setImageBitmap(image2);
            } catch (Exception e) {
            }

            try {
                // The image is decoded again on tap rather than cached from the bind.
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
            return cursor.getCount();
        }
    }
    /**
     * First page of the background pager. A column of pattern categories comes from the refCode
     * 707 file, and a three-column grid shows the patterns of the selected category; a tapped
     * pattern is tiled across the puzzle background. The two-argument constructor supplies context
     * and activity, and the no-argument one leaves both null.
     */
    public static class PlaceholderFragment4 extends Fragment {
        ArrayList<StickerCategoryPojo> stickerCategoryPojos;
        private ArrayList<SubCategoryStickerPojo> substickerCategoryPojos;
        RecyclerView categoryrecyclerview, subcategoryrecyclerview;
        private int subId;


        private Context context;
        private Activity activity;

        public PlaceholderFragment4() {

        }
        public PlaceholderFragment4(Context context, Activity activity) {
            this.context = context;
            this.activity = activity;
        }

        @Override
        public View onCreateView(LayoutInflater layoutInflater, final ViewGroup parent, Bundle bundle) {
            // The category list and the grid live in this one layout. The category adapter starts
            // the grid's first load once it binds row 0.
            View rootView=layoutInflater.inflate(R.layout.container_sticker_overlays, parent, false);

            categoryrecyclerview=rootView.findViewById(R.id.categoryrecyclerview);
            subcategoryrecyclerview=rootView.findViewById(R.id.subcategoryrecyclerview);

            final GridLayoutManager layoutManager = new GridLayoutManager(activity, 1);
            categoryrecyclerview.setLayoutManager(layoutManager);
            // Uses this fragment's own GridSpacingItemDecoration, one column with 10 dp of
            // spacing.
            categoryrecyclerview.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(10), true));
            categoryrecyclerview.setItemAnimator(new DefaultItemAnimator());

            try {
                ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
                query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
                query.whereEqualTo("refCode", 707);
                query.getFirstInBackground((parseObject, e) -> {
                    if (e == null) {
                        try {
                            System.out.println("XML FILE:" + parseObject.get("jsonFile"));
                            System.out.println("changeTag:" + parseObject.get("jsonChangeTag"));
                            String jsonFileUrl = "";
                            try {
                                jsonFileUrl = ((ParseFile) parseObject.get("jsonFile")).getUrl();
                            } catch (Exception e2) {
                                Toast.makeText(activity, "No File Avail", Toast.LENGTH_SHORT).show();
                            }

                            System.out.println("PARSEOBJECTURLLL"+ jsonFileUrl);

                            // The category request is built inline, since this fragment has no
                            // separate category request method.
                            if (PictilesUtils.isNetworkAvailable(activity)) {
                                JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, jsonFileUrl, null,
                                        response -> {
                                            Log.d("TAG", response.toString());
                                            try {
                                                String iconUrl = PictilesUtils.ChangeParseUrl(response.getString("imageUrl"));
                                                String categories = response.getString("categories");
                                                System.out.println("ICONURLLLL"+ iconUrl);
                                                System.out.println("APPURLLLL"+ categories);
                                                stickerCategoryPojos = new ArrayList<>();
                                                JSONArray categoryArray = response.getJSONArray("categories");
                                                StickerCategoryPojo stickerCategoryPojo;
                                                for (int m = 0; m < categoryArray.length(); m++) {
                                                    stickerCategoryPojo = new StickerCategoryPojo();
                                                    JSONObject jsonObject = categoryArray.getJSONObject(m);
                                                    int version;
                                                    if (jsonObject.has("version")) {
                                                        String versionText = jsonObject.getString("version");
                                                        version = Integer.parseInt(versionText);
                                                    } else {
                                                        version = 0;
                                                    }
                                                    // Same version rule as elsewhere: a missing version
                                                    // counts as 0, and entries above
                                                    // MyApplication.getCategoryVersion() are skipped.
                                                    if (version <= MyApplication.getCategoryVersion()) {
                                                        if (jsonObject.has("name"))
                                                            stickerCategoryPojo.setName(jsonObject.getString("name"));
                                                        if (jsonObject.has("version"))
                                                            stickerCategoryPojo.setVersion(jsonObject.getString("version"));
                                                        if (jsonObject.has("image"))
                                                            stickerCategoryPojo.setImage(iconUrl + jsonObject.getString("image"));

                                                        if (jsonObject.has("packageId"))
                                                            stickerCategoryPojo.setPackageId(jsonObject.getString("packageId"));

                                                        if (jsonObject.has("id"))
                                                            stickerCategoryPojo.setId(jsonObject.getString("id"));
                                                        stickerCategoryPojos.add(stickerCategoryPojo);
                                                        System.out.println("LISTTTTAPPSETTING"+ stickerCategoryPojos);

                                                    }
                                                }

                                                // With no categories, no adapter is set, so the
                                                // column stays empty and no patterns load.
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

                                MyApplication.getInstance().addToRequestQueue(request);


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
         * Uses the fragment's resources, so it works only while the fragment is attached.
         */
        public int dpToPx(int dp) {
            Resources r = getResources();
            return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
        }


        /**
         * Sets up the sticker grid with three columns, then fetches the stickers for the category
         * whose refCode is categoryId. Every call installs a fresh layout manager; the spacing
         * decoration is added once.
         */
        public void LoadSubStickerForButtonClick(int categoryId) {
            final GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            subcategoryrecyclerview.setLayoutManager(layoutManager);
            ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(context, R.dimen.item_offset);
            // Adds the offset decoration only once, since this method runs again for every
            // category tap.
            if (subcategoryrecyclerview.getItemDecorationCount() == 0) {
                subcategoryrecyclerview.addItemDecoration(itemDecoration);
            }
            subcategoryrecyclerview.setItemAnimator(new DefaultItemAnimator());
            // Adapter changes do not resize the RecyclerView itself, so it can skip a full layout
            // pass on changes.
            subcategoryrecyclerview.setHasFixedSize(true);
            // Keeps up to 20 off-screen cells bound, so scrolling back does not rebind them.
            subcategoryrecyclerview.setItemViewCacheSize(20);
            subcategoryrecyclerview.setDrawingCacheEnabled(true);
            subcategoryrecyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

            loadSubStickers(categoryId);
        }


        /**
         * The parameter shadows the subId field. The lookup uses the refCode passed in, and the
         * field is not touched.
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
                            String jsonFileUrl = "";
                            try {
                                jsonFileUrl = ((ParseFile) parseObject.get("jsonFile")).getUrl();
                            } catch (Exception e2) {
                                Toast.makeText(context, "No File Avail", Toast.LENGTH_SHORT).show();
                            }

                            System.out.println("PARSEOBJECTURLLL"+jsonFileUrl);

                            if (PictilesUtils.isNetworkAvailable(context)) {

                                makeJsonObjectRequestSubSticker(jsonFileUrl);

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
         * Reads the "patterns" array of the category file. Entries whose int version is above
         * MyApplication.getStickerFrameVersion() are skipped, and the rest go to the grid.
         */
        private void makeJsonObjectRequestSubSticker(String url) {
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                    url, null,
                    response -> {
                        Log.d("TAG", response.toString());
                        try {
                            String iconUrl = PictilesUtils.ChangeParseUrl(response.getString("imageUrl"));
                            String patterns = response.getString("patterns");
                            System.out.println("ICONURLLLL"+ iconUrl);
                            System.out.println("APPURLLLL"+ patterns);
                            substickerCategoryPojos = new ArrayList<>();
                            JSONArray patternArray = response.getJSONArray("patterns");

                            SubCategoryStickerPojo subCategoryStickerPojo;
                            for (int m = 0; m < patternArray.length(); m++) {
                                subCategoryStickerPojo = new SubCategoryStickerPojo();
                                JSONObject jsonObject = patternArray.getJSONObject(m);
                                // Read with getInt here, not parsed from a string as for
                                // categories. A missing version counts as 0.
                                int version = 0;
                                if (jsonObject.has("version")) {
                                    version = jsonObject.getInt("version");
                                }

                                if (version <= MyApplication.getStickerFrameVersion()) {
                                    if (jsonObject.has("name"))
                                        subCategoryStickerPojo.setName(jsonObject.getString("name"));
                                    if (jsonObject.has("changeTag"))
                                        subCategoryStickerPojo.setChangeTag(jsonObject.getString("changeTag"));
                                    if (jsonObject.has("version"))
                                        subCategoryStickerPojo.setVersion(jsonObject.getInt("version"));
                                    if (jsonObject.has("image"))
                                        subCategoryStickerPojo.setImage(iconUrl + jsonObject.getString("image"));
                                    if (jsonObject.has("productId"))
                                        subCategoryStickerPojo.setProductId(jsonObject.getString("productId"));

                                    substickerCategoryPojos.add(subCategoryStickerPojo);
                                    System.out.println("LISTTTTAPPSETTING"+ substickerCategoryPojos);

                                }
                            }

                            // Called on whatever thread delivers the response, with no
                            // runOnUiThread wrapper.
                            settingAdapterSubStickerpojos(substickerCategoryPojos);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }, error -> VolleyLog.d("TAG", "Error: " + error.getMessage())
            );

            // Adding request to request queue
            MyApplication.getInstance().addToRequestQueue(request);
        }

        /**
         * Shows the patterns with square cells of deviceWidth / 3 - 50 px. Example: a 1080 px
         * screen gives 310 px cells.
         */
        public void settingAdapterSubStickerpojos(ArrayList<SubCategoryStickerPojo> substickerCategoryPojos) {

            int mDisplayWidth = deviceWidth / 3 - 50;
            RecyclerViewSubStickerAdpter recyclerViewAdapter = new RecyclerViewSubStickerAdpter(substickerCategoryPojos, mDisplayWidth, context);
            this.substickerCategoryPojos = substickerCategoryPojos;
            recyclerViewAdapter.notifyDataSetChanged();
            subcategoryrecyclerview.setAdapter(recyclerViewAdapter);
        }

        /**
         * Wraps the bitmap in a drawable tiled in both directions, so a small pattern repeats over
         * the whole background.
         */
        public BitmapDrawable getShaderBitmap(Bitmap bmpPastImg) {
            BitmapDrawable drawable = new BitmapDrawable(bmpPastImg);
            drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            return drawable;
        }

        /**
         * Category column. Tapping a category tints it and loads its patterns into the grid.
         * selectedindex is the tinted row, or -1 before any tap, and selectedHolder is the
         * ImageView last tapped, whose tag holds its row.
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
                // The adapter position stored in the tag lets a click read the row even after the
                // holder has been rebound.
                if (holder.getAdapterPosition() == selectedindex) {
                    // tint the selected item

                    holder.imageView.setColorFilter(getResources().getColor(R.color.uniformcolor), PorterDuff.Mode.MULTIPLY);
                } else {
                    // clear the tint
                    holder.imageView.setColorFilter(0);
                }

                // The thumbnail loads on every bind, with the progress drawable shown until it
                // arrives.
                final StickerCategoryPojo basicResponse = horizontaltemplateList.get(position);
                Picasso.get()
                        .load(basicResponse.getImage())
                        .placeholder(R.drawable.progress)
                        .into(holder.imageView);

                StickerCategoryPojo basicResponse12;
                // Binding row 0 loads that category's stickers automatically while no category has
                // been tapped, so rebinding it later, for example after scrolling back, keeps the
                // tapped category's stickers. Category ids must be decimal integer strings,
                // because Integer.parseInt throws on anything else, including null.
                if (position == 0 && selectedindex == -1) {
                    basicResponse12 = horizontaltemplateList.get(0);
                    subId = Integer.parseInt(basicResponse12.getId());
                    LoadSubStickerForButtonClick(subId);

                }





                // Clears the previous tint only if that view still shows the selected row. A
                // recycled view now showing another row is left alone.
                holder.imageView.setOnClickListener(view -> {
                    if (selectedHolder != null && (int) selectedHolder.getTag() == selectedindex) {
                        // clear the tint of the previously selected item
                        selectedHolder.setColorFilter(0);
                    }



                    // The new selection comes from the tag, which matches this holder's current
                    // row.
                    selectedindex = (int) holder.imageView.getTag();
                    selectedHolder = (ImageView) view;

                    holder.imageView.setColorFilter(getResources().getColor(R.color.uniformcolor), PorterDuff.Mode.MULTIPLY);
                    // The category id is the refCode of its patterns file. It must be a decimal
                    // integer string, or parseInt throws.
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
         * Pattern grid. The first three cells are free, and later ones show the premium badge
         * unless purchased. Tapping a free or purchased pattern tiles it as the puzzle background;
         * other taps open PurchaseActivity.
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
                // Badge visibility is set on every bind, because recycled cells keep the previous
                // state.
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

                // Square cell of mdisplaywidth centred in its parent, so the grid gets three equal
                // columns.
                RelativeLayout.LayoutParams mParamsResize = new RelativeLayout.LayoutParams(mdisplaywidth, mdisplaywidth);
                mParamsResize.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                holder.mRlResize.setLayoutParams(mParamsResize);

                final SubCategoryStickerPojo basicResponse = horizontaltemplateList.get(position);
                Picasso.get()
                        .load(basicResponse.getImage())
                        .placeholder(R.drawable.progress)
                        .into(holder.imageView);


                // Purchased users tile any pattern. Others tile only the first three, and later
                // cells open PurchaseActivity.
                holder.imageView.setOnClickListener(view ->
                {
                    if (HomeActivity.purchase == 1)
                    {
                        Picasso.get()
                                .load(basicResponse.getImage())
                                .into(new Target() {
                                          @Override
                                          public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                              // The purchased path draws the bitmap onto itself at
                                              // (mdisplaywidth, mdisplaywidth) with a clamped
                                              // shader paint before tiling it. The free path tiles
                                              // it unchanged.
                                              Canvas canvas = new Canvas(bitmap);
                                              Paint paint = new Paint();
                                              paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                                              canvas.drawBitmap(bitmap, mdisplaywidth, mdisplaywidth, paint);
                                              // The resource and bitmap backgrounds are cleared
                                              // first, so the tiled drawable is what the puzzle
                                              // shows.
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
                            // Started from the fragment with thisActivity as the package context.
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


        /**
         * Splits each gap evenly between the columns on either side. Example with spanCount 3,
         * spacing 30 and includeEdge: columns get left/right 30/10, 20/20 and 10/30, so every gap
         * and both edges are 30. Without includeEdge: 0/20, 10/10 and 20/0, so inner gaps are 30
         * and the edges 0.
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
                // With edges, only the first row gets a top offset, and every item gets a bottom
                // offset. Without edges, only rows after the first get a top offset.
                if (includeEdge) {
                    outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                    outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                    if (position < spanCount) { // top edge
                        outRect.top = spacing;
                    }
                    outRect.bottom = spacing; // item bottom
                } else {
                    outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                    outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                    if (position >= spanCount) {
                        outRect.top = spacing; // item top
                    }
                }
            }
        }
    }

    /**
     * Same arithmetic as GridSpacingItemDecoration, but static, so it can be created without an
     * enclosing instance.
     */
    public static class GridSpacingItemDecoration2 extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        GridSpacingItemDecoration2(int spanCount, int spacing, boolean includeEdge) {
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

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Second background page: a GridView of gradient backgrounds bound to the static
     * subcategoryGridAdapter.
     */
    public static class PlaceholderFragment2 extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";
        Context context;
        private GridView gridView;

        public PlaceholderFragment2() {
        }

        public PlaceholderFragment2(Context context) {
            this.context = context;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(
                    R.layout.fragment_tabbed2, container, false);
            gridView = rootView.findViewById(R.id.gridview);
            // The static adapter is read once here. If the gradient request has not finished yet,
            // the grid starts without an adapter.
            gridView.setAdapter(subcategoryGridAdapter);
            return rootView;
        }
    }

    /**
     * Fourth background page: colour swatches plus a button to browse online images. Swatches 1,
     * 2, 4 and 5 are free; the others need HomeActivity.purchase == 1 and otherwise open
     * PurchaseActivity. Premium badges are hidden for purchased users.
     */
    public static class PlaceholderFragment3 extends Fragment {
        Context context;
        Activity activity;
        ImageView unsplash;
        private RelativeLayout colorbtn1, colorbtn2, colorbtn4, colorbtn5, colorbtn6, colorbtn7, colorbtn8, colorbtn9, colorbtn10,
                colorbtn11, colorbtn12, colorbtn13, colorbtn14, colorbtn15, colorbtn16, colorbtn17,
                colorbtn18, colorbtn19, colorbtn20, colorbtn21, colorbtn22, colorbtn23;

        private AppCompatImageView ivPremColor1, ivPremColor2, ivPremColor3, ivPremColor4, ivPremColor5, ivPremColor6,
                ivPremColor7, ivPremColor8, ivPremColor9,ivPremColor10, ivPremColor11, ivPremColor12, ivPremColor13, ivPremColor14, ivPremColor15,
                ivPremColor16, ivPremColor17, ivPremColor18;
        private static final String ARG_SECTION_NUMBER = "section_number";

        public PlaceholderFragment3(Context context, Activity activity) {
            this.context = context;
            this.activity = activity;
        }

        public PlaceholderFragment3() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater,
                                 final ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(
                    R.layout.fragment_tabbed3, container, false);
            unsplash = rootView.findViewById(R.id.unsplash);
            colorbtn1 = rootView.findViewById(R.id.colorbtn1);
            colorbtn2 = rootView.findViewById(R.id.colorbtn2);
            colorbtn4 = rootView.findViewById(R.id.colorbtn4);
            colorbtn5 = rootView.findViewById(R.id.colorbtn5);
            colorbtn6 = rootView.findViewById(R.id.colorbtn6);
            colorbtn7 = rootView.findViewById(R.id.colorbtn7);
            colorbtn8 = rootView.findViewById(R.id.colorbtn8);
            colorbtn9 = rootView.findViewById(R.id.colorbtn9);
            colorbtn10 = rootView.findViewById(R.id.colorbtn10);
            colorbtn11 = rootView.findViewById(R.id.colorbtn11);
            colorbtn12 = rootView.findViewById(R.id.colorbtn12);
            colorbtn13 = rootView.findViewById(R.id.colorbtn13);
            colorbtn14 = rootView.findViewById(R.id.colorbtn14);
            colorbtn15 = rootView.findViewById(R.id.colorbtn15);
            colorbtn16 = rootView.findViewById(R.id.colorbtn16);
            colorbtn17 = rootView.findViewById(R.id.colorbtn17);
            colorbtn18 = rootView.findViewById(R.id.colorbtn18);
            colorbtn19 = rootView.findViewById(R.id.colorbtn19);
            colorbtn20 = rootView.findViewById(R.id.colorbtn20);
            colorbtn21 = rootView.findViewById(R.id.colorbtn21);
            colorbtn22 = rootView.findViewById(R.id.colorbtn22);
            colorbtn23 = rootView.findViewById(R.id.colorbtn23);

            ivPremColor1 = rootView.findViewById(R.id.premium_color_1);
            ivPremColor2 = rootView.findViewById(R.id.premium_color_2);
            ivPremColor3 = rootView.findViewById(R.id.premium_color_3);
            ivPremColor4 = rootView.findViewById(R.id.premium_color_4);
            ivPremColor5 = rootView.findViewById(R.id.premium_color_5);
            ivPremColor6 = rootView.findViewById(R.id.premium_color_6);
            ivPremColor7 = rootView.findViewById(R.id.premium_color_7);
            ivPremColor8 = rootView.findViewById(R.id.premium_color_8);
            ivPremColor9 = rootView.findViewById(R.id.premium_color_9);

            ivPremColor10 = rootView.findViewById(R.id.premium_color_10);
            ivPremColor11 = rootView.findViewById(R.id.premium_color_11);
            ivPremColor12 = rootView.findViewById(R.id.premium_color_12);
            ivPremColor13 = rootView.findViewById(R.id.premium_color_13);
            ivPremColor14 = rootView.findViewById(R.id.premium_color_14);
            ivPremColor15 = rootView.findViewById(R.id.premium_color_15);
            ivPremColor16 = rootView.findViewById(R.id.premium_color_16);
            ivPremColor17 = rootView.findViewById(R.id.premium_color_17);
            ivPremColor18 = rootView.findViewById(R.id.premium_color_18);

            // Badges are only hidden, never shown, here. Their default visibility comes from the
            // layout.
            if (HomeActivity.purchase == 1) {
                ivPremColor1.setVisibility(View.GONE);
                ivPremColor2.setVisibility(View.GONE);
                ivPremColor3.setVisibility(View.GONE);
                ivPremColor4.setVisibility(View.GONE);
                ivPremColor5.setVisibility(View.GONE);
                ivPremColor6.setVisibility(View.GONE);
                ivPremColor7.setVisibility(View.GONE);
                ivPremColor8.setVisibility(View.GONE);
                ivPremColor9.setVisibility(View.GONE);

                ivPremColor10.setVisibility(View.GONE);
                ivPremColor11.setVisibility(View.GONE);
                ivPremColor12.setVisibility(View.GONE);
                ivPremColor13.setVisibility(View.GONE);
                ivPremColor14.setVisibility(View.GONE);
                ivPremColor15.setVisibility(View.GONE);
                ivPremColor16.setVisibility(View.GONE);
                ivPremColor17.setVisibility(View.GONE);
                ivPremColor18.setVisibility(View.GONE);
            }


            try {
                // Needs a network. Without one, a toast replaces the launch.
                unsplash.setOnClickListener(view -> {

                    if (PictilesUtils.isNetworkAvailable(context)) {
                        // Start activity
                        Intent intent = new Intent(context, UnSplashActivity.class);
                        // Started from the host activity, not from this fragment, so the result
                        // reaches ProcessActivity.onActivityResult under REQUEST_CODE_BG.
                        activity.startActivityForResult(intent, REQUEST_CODE_BG);
                    } else {
                        Toast.makeText(context, "No Internet Connection!", Toast.LENGTH_SHORT).show();
                    }

                });

                // The swatch's own ColorDrawable is passed, not a copy. Each swatch must have a
                // ColorDrawable background, or the cast throws.
                colorbtn1.setOnClickListener(view -> {
                    ColorDrawable buttonColor = (ColorDrawable) colorbtn1.getBackground();
                    puzzleView.setBackgroundDrawbles(buttonColor);
                });

                colorbtn2.setOnClickListener(view -> {
                    ColorDrawable buttonColor = (ColorDrawable) colorbtn2.getBackground();
                    puzzleView.setBackgroundDrawbles(buttonColor);
                });

                colorbtn4.setOnClickListener(view -> {
                    ColorDrawable buttonColor = (ColorDrawable) colorbtn4.getBackground();
                    puzzleView.setBackgroundDrawbles(buttonColor);

                });

                colorbtn5.setOnClickListener(view -> {
                    ColorDrawable buttonColor = (ColorDrawable) colorbtn5.getBackground();
                    puzzleView.setBackgroundDrawbles(buttonColor);
                });

                colorbtn6.setOnClickListener(view -> {
                    // Gated swatches apply their colour only for purchased users. Otherwise the
                    // tap opens PurchaseActivity from this fragment.
                    if (HomeActivity.purchase == 1) {
                        ColorDrawable buttonColor = (ColorDrawable) colorbtn6.getBackground();
                        puzzleView.setBackgroundDrawbles(buttonColor);
                    } else {
                        startActivity(new Intent(context, PurchaseActivity.class));
                    }
                });

                colorbtn7.setOnClickListener(view -> {
                    if (HomeActivity.purchase == 1) {
                        ColorDrawable buttonColor = (ColorDrawable) colorbtn7.getBackground();
                        puzzleView.setBackgroundDrawbles(buttonColor);
                    } else {
                        startActivity(new Intent(context, PurchaseActivity.class));
                    }
                });

                colorbtn8.setOnClickListener(view -> {
                    if (HomeActivity.purchase == 1) {
                        ColorDrawable buttonColor = (ColorDrawable) colorbtn8.getBackground();
                        puzzleView.setBackgroundDrawbles(buttonColor);
                    } else {
                        startActivity(new Intent(context, PurchaseActivity.class));
                    }
                });

                colorbtn9.setOnClickListener(view -> {
                    if (HomeActivity.purchase == 1) {
                        ColorDrawable buttonColor = (ColorDrawable) colorbtn9.getBackground();
                        puzzleView.setBackgroundDrawbles(buttonColor);
                    } else {
                        startActivity(new Intent(context, PurchaseActivity.class));
                    }
                });

                colorbtn10.setOnClickListener(view -> {
                    if (HomeActivity.purchase == 1) {
                        ColorDrawable buttonColor = (ColorDrawable) colorbtn10.getBackground();
                        puzzleView.setBackgroundDrawbles(buttonColor);
                    } else {
                        startActivity(new Intent(context, PurchaseActivity.class));
                    }
                });

                colorbtn11.setOnClickListener(view -> {
                    if (HomeActivity.purchase == 1) {
                        ColorDrawable buttonColor = (ColorDrawable) colorbtn11.getBackground();
                        puzzleView.setBackgroundDrawbles(buttonColor);
                    } else {
                        startActivity(new Intent(context, PurchaseActivity.class));
                    }
                });

                colorbtn12.setOnClickListener(view -> {
                    if (HomeActivity.purchase == 1) {
                        ColorDrawable buttonColor = (ColorDrawable) colorbtn12.getBackground();
                        puzzleView.setBackgroundDrawbles(buttonColor);
                    } else {
                        startActivity(new Intent(context, PurchaseActivity.class));
                    }
                });

                colorbtn13.setOnClickListener(view -> {
                    if (HomeActivity.purchase == 1) {
                        ColorDrawable buttonColor = (ColorDrawable) colorbtn13.getBackground();
                        puzzleView.setBackgroundDrawbles(buttonColor);
                    } else {
                        startActivity(new Intent(context, PurchaseActivity.class));
                    }
                });

                colorbtn14.setOnClickListener(view -> {
                    if (HomeActivity.purchase == 1) {
                        ColorDrawable buttonColor = (ColorDrawable) colorbtn14.getBackground();
                        puzzleView.setBackgroundDrawbles(buttonColor);
                    } else {
                        startActivity(new Intent(context, PurchaseActivity.class));
                    }

                });

                colorbtn15.setOnClickListener(view -> {
                    if (HomeActivity.purchase == 1) {
                        ColorDrawable buttonColor = (ColorDrawable) colorbtn15.getBackground();
                        puzzleView.setBackgroundDrawbles(buttonColor);
                    } else {
                        startActivity(new Intent(context, PurchaseActivity.class));
                    }
                });

                colorbtn16.setOnClickListener(view -> {
                    if (HomeActivity.purchase == 1) {
                        ColorDrawable buttonColor = (ColorDrawable) colorbtn16.getBackground();
                        puzzleView.setBackgroundDrawbles(buttonColor);
                    } else {
                        startActivity(new Intent(context, PurchaseActivity.class));
                    }
                });

                colorbtn17.setOnClickListener(view -> {
                    if (HomeActivity.purchase == 1) {
                        ColorDrawable buttonColor = (ColorDrawable) colorbtn17.getBackground();
                        puzzleView.setBackgroundDrawbles(buttonColor);
                    } else {
                        startActivity(new Intent(context, PurchaseActivity.class));
                    }
                });

                colorbtn18.setOnClickListener(view -> {
                    if (HomeActivity.purchase == 1) {
                        ColorDrawable buttonColor = (ColorDrawable) colorbtn18.getBackground();
                        puzzleView.setBackgroundDrawbles(buttonColor);
                    } else {
                        startActivity(new Intent(context, PurchaseActivity.class));
                    }
                });

                colorbtn19.setOnClickListener(view -> {
                    if (HomeActivity.purchase == 1) {
                        ColorDrawable buttonColor = (ColorDrawable) colorbtn19.getBackground();
                        puzzleView.setBackgroundDrawbles(buttonColor);
                    } else {
                        startActivity(new Intent(context, PurchaseActivity.class));
                    }
                });

                colorbtn20.setOnClickListener(view -> {
                    if (HomeActivity.purchase == 1) {
                        ColorDrawable buttonColor = (ColorDrawable) colorbtn20.getBackground();
                        puzzleView.setBackgroundDrawbles(buttonColor);
                    } else {
                        startActivity(new Intent(context, PurchaseActivity.class));
                    }
                });

                colorbtn21.setOnClickListener(view -> {
                    if (HomeActivity.purchase == 1) {
                        ColorDrawable buttonColor = (ColorDrawable) colorbtn21.getBackground();
                        puzzleView.setBackgroundDrawbles(buttonColor);
                    } else {
                        startActivity(new Intent(context, PurchaseActivity.class));
                    }
                });

                colorbtn22.setOnClickListener(view -> {
                    if (HomeActivity.purchase == 1) {
                        ColorDrawable buttonColor = (ColorDrawable) colorbtn22.getBackground();
                        puzzleView.setBackgroundDrawbles(buttonColor);
                    } else {
                        startActivity(new Intent(context, PurchaseActivity.class));
                    }
                });

                colorbtn23.setOnClickListener(view -> {
                    if (HomeActivity.purchase == 1) {
                        ColorDrawable buttonColor = (ColorDrawable) colorbtn23.getBackground();
                        puzzleView.setBackgroundDrawbles(buttonColor);
                    } else {
                        startActivity(new Intent(context, PurchaseActivity.class));
                    }
                });

            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            return rootView;
        }
    }


    /**
     * Third background page: a four-column grid of device photos with one selectable. A pick sends
     * message 120 so the editor loads that photo as the background, and the same file is also
     * fetched uncached to report a file that will not decode.
     */
    public static class PlaceholderFragment1 extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";
        private RecyclerView gridView;
        Context context;

        public PlaceholderFragment1(Context context) {
            this.context = context;
            // Building this page creates the static bitmaps list. Until then fetchBitmap and
            // refreshLayout skip their work, so a background pick needs this page to have been
            // built.
            bitmaps = new ArrayList<>();

        }

        private PhotoAdapter photoAdapter;

        public PlaceholderFragment1() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_tabbed, container, false);

            photoAdapter = new PhotoAdapter();
            /**
             * for selector, only one item can be selected
             */
            photoAdapter.setMaxCount(1);
            gridView = rootView.findViewById(R.id.photo_list);
            gridView.setAdapter(photoAdapter);
            gridView.setLayoutManager(new GridLayoutManager(context, 4));

            // Runs on each selection with the picked photo's path.
            photoAdapter.setOnPhotoSelectedListener((photo, position) -> {

                // Message.obtain takes a message from the shared pool instead of allocating one.
                Message msg = Message.obtain();
                msg.what = 120;
                msg.obj = photo.getPath();
                puzzleHandler.sendMessage(msg);

                // NO_CACHE skips the memory cache. This fetch only shows the corrupted-image toast
                // when the file cannot be decoded.
                Picasso.get().load("file:///" + photo.getPath()).resize(deviceWidth, deviceWidth).placeholder(R.drawable.progress)
                        .centerInside().memoryPolicy(MemoryPolicy.NO_CACHE).fetch(new com.squareup.picasso.Callback() {

                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        Toast.makeText(context, "Image is Corrupted!", Toast.LENGTH_SHORT).show();

                    }

                });
            });

            // Fills the grid in the background through GetAllPhotoTask.
            loadPhoto(photoAdapter, context);

            return rootView;
        }

    }


    /**
     * Font list. Each row shows a preview image, and rows from index 5 on carry a marker unless
     * purchased. Tapping a row tints it, downloads its asset with LoadFontAsyncTask, applies it to
     * myCurrentEdit and closes the panel.
     */
    public class RecyclerViewFontAdpter extends RecyclerView.Adapter<RecyclerViewFontAdpter.ListViewHolder> {
        public int selectedindex = -1;
        public ImageView selectedHolder = null;

        private ArrayList<fontPojo> horizontaltemplateList;
        Context context;

        public RecyclerViewFontAdpter(ArrayList<fontPojo> horizontaltemplateList, Context context) {
            this.horizontaltemplateList = horizontaltemplateList;
            this.context = context;

        }

        @Override
        public ListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.container_font, viewGroup, false);

            return new ListViewHolder(v);

        }

        @Override
        public void onBindViewHolder(final ListViewHolder imageViewHolder, final int i) {

            // Stores the row in the tag, so the click handler can read it after rebinding.
            imageViewHolder.imageView.setTag(imageViewHolder.getAdapterPosition());

            // The tint follows selectedindex on every bind, so recycled rows do not keep a stale
            // tint.
            if (imageViewHolder.getAdapterPosition() == selectedindex) {
                imageViewHolder.imageView.setColorFilter(ProcessActivity.this.getResources().getColor(R.color.uniformcolor));
            } else {
                imageViewHolder.imageView.setColorFilter(0);
            }

            fontPojo pojo = horizontaltemplateList.get(i);

            Picasso.get().load(pojo.getImage()).placeholder(R.drawable.progress).into(imageViewHolder.imageView);

            // the first five fonts are free, the rest are marked unless purchased
            if (i < 5) {
                imageViewHolder.left_text.setVisibility(View.GONE);
            } else {
                if (HomeActivity.purchase == 1) {
                    imageViewHolder.left_text.setVisibility(View.GONE);
                } else {
                    imageViewHolder.left_text.setVisibility(View.VISIBLE);

                }
            }

            imageViewHolder.imageView.setOnClickListener(v -> {

                // Untints the previous row only if its view still shows the selected position.
                if (selectedHolder != null && (Integer) selectedHolder.getTag() == selectedindex) {

                    selectedHolder.setColorFilter(0);
                }
                selectedindex = (Integer) imageViewHolder.imageView.getTag();
                selectedHolder = (ImageView) v;
                imageViewHolder.imageView.setColorFilter(getResources().getColor(R.color.uniformcolor));


                // A new task on every tap. An AsyncTask instance can be executed only once.
                new LoadFontAsyncTask().execute(pojo.getAsset());
                // The panel closes right away, and the font is applied when the download finishes.
                closeView(rl_other_container);

            });


        }


        @Override
        public int getItemCount() {
            return horizontaltemplateList.size();
        }

        public class ListViewHolder extends RecyclerView.ViewHolder {

            ImageView imageView;
            AppCompatImageView left_text;

            public ListViewHolder(View view) {
                super(view);

                imageView = view.findViewById(R.id.thumbnail_view);
                left_text = view.findViewById(R.id.left_text);

            }
        }
    }

    /**
     * Downloads an image off the main thread, then adds a tab with that image as its icon. A
     * failed connection adds a tab with no icon.
     */
    public class DownloadImage extends AsyncTask<String, Void, Drawable> {
        TabLayout tab;

        public DownloadImage(TabLayout tab) {
            this.tab = tab;
        }

        @Override
        protected Drawable doInBackground(String... urls) {

            String imageURL = urls[0];

            // Download Image from URL
            InputStream input;
            HttpURLConnection connection = null;
            try {
                // openConnection does no network work yet. A malformed URL fails here and returns
                // null.
                connection = (HttpURLConnection) new URL(imageURL).openConnection();
            } catch (IOException e) {
                e.printStackTrace();
                // No connection: the tab is added without an icon.
                return null;
            }
            try {
                // A failed connect is only printed. getInputStream below then tries again and may
                // fail too.
                connection.connect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                input = connection.getInputStream();
            } catch (IOException e) {
                e.printStackTrace();
                input = null;
            }

            // Decode Bitmap
            Bitmap bitmap = BitmapFactory.decodeStream(input);

            // A null or undecodable stream gives a null bitmap, so the drawable is empty.
            return new BitmapDrawable(Resources.getSystem(), bitmap);
        }

        @Override
        protected void onPostExecute(Drawable result) {
            // Runs on the main thread, where the TabLayout can be changed.
            tab.addTab(tab.newTab().setIcon(result));

        }
    }


    /**
     * Activity-level copy of the spacing arithmetic, used by LoadFonts. With spanCount 1 and
     * includeEdge, every row gets left and right offsets equal to spacing, the first row a top
     * offset of spacing, and each row a bottom offset of spacing.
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
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Pages of the background panel: 0 patterns, 1 gradients, 2 device photos, 3 colours. Any
     * other position also returns the colour page. Each fragment gets this activity through its
     * constructor.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        SectionsPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0: {
                    PlaceholderFragment4 placeholderFragment4 = new PlaceholderFragment4(ProcessActivity.this, ProcessActivity.this);
                    // setRetainInstance keeps the fragment instance, with its constructor-set
                    // fields, across a configuration change.
                    placeholderFragment4.setRetainInstance(true);
                    return placeholderFragment4;
                }
                case 1: {
                    PlaceholderFragment2 placeholderFragment2 = new PlaceholderFragment2(ProcessActivity.this);
                    placeholderFragment2.setRetainInstance(true);
                    return placeholderFragment2;
                }
                case 2: {
                    PlaceholderFragment1 placeholderFragment1 = new PlaceholderFragment1(ProcessActivity.this);
                    placeholderFragment1.setRetainInstance(true);
                    return placeholderFragment1;
                }
                case 3: {
                    PlaceholderFragment3 placeholderFragment3 = new PlaceholderFragment3(ProcessActivity.this, ProcessActivity.this);
                    placeholderFragment3.setRetainInstance(true);
                    return placeholderFragment3;
                }
                default: {
                    PlaceholderFragment3 placeholderFragment3 = new PlaceholderFragment3(ProcessActivity.this, ProcessActivity.this);
                    placeholderFragment3.setRetainInstance(true);
                    return placeholderFragment3;
                }
            }

        }

        @Override
        public int getCount() {
            // Show 4 total pages.
            return 4;
        }

    }


    /**
     * Downloads a font asset into the cache directory and applies it to myCurrentEdit. The
     * download runs in doInBackground; onPostExecute builds the typeface and hides the progress
     * bar on the main thread.
     */
    class LoadFontAsyncTask extends AsyncTask<String, Void, File> {
        File textFile;
        /**
         * Field initialisers run in the constructor, so the progress bar is looked up on the
         * thread that creates the task, here the main thread.
         */
        ProgressBar progressBar = findViewById(R.id.loadbar);
        Typeface tf = null;

        /**
         * Shows the bar before the download starts, unless the editor is finishing.
         */
        @Override
        protected void onPreExecute() {
            if (!isFinishing()) {
                try {
                    progressBar.setVisibility(View.VISIBLE);

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        protected File doInBackground(String... params) {

            String asset = params[0];
            try {
                tf = null;

                // The download URL is HomeActivity.baseurl followed directly by the asset path.
                String fontUrl = HomeActivity.baseurl + asset;

                System.out.println("Fontssss" + fontUrl);

                File cacheDir = getCacheDir();
                // Joined without a separator, so an asset starting with a slash lands inside the
                // cache directory. Example: "/f/a.ttf" becomes <cache>/f/a.ttf.
                File candidate = new File(cacheDir.getPath() + asset);
                // Canonical paths resolve ".." and links. A candidate whose canonical path is not
                // under the cache directory plus a separator is refused, so a path such as "/../x"
                // is never written.
                String basePath = cacheDir.getCanonicalPath() + File.separator;
                if (!candidate.getCanonicalPath().startsWith(basePath)) {
                    Log.i("TAG", "font path outside cache directory");
                    return null;
                }
                textFile = candidate;
                // An existing copy is deleted and recreated, so every tap downloads again.
                if (textFile.exists()) {
                    textFile.delete();
                }
                try {
                    textFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
                    if (asset != null) {
                        // Blocks this background thread until the download ends or times out.
                        DownloadDatabase(fontUrl, textFile);

                    } else {

                        Toast.makeText(ProcessActivity.this, "Null", Toast.LENGTH_SHORT).show();

                    }

                }


            } catch (Exception e) {

                e.printStackTrace();
            }


            // Returns the file even if the download failed. In that case it may be empty, and
            // onPostExecute handles it.
            return textFile;
        }

        @Override
        protected void onPostExecute(File textFile) {

            // Only a file that exists is tried. A null result, or a file that was never created,
            // leaves the current font.
            if (textFile != null && textFile.exists()) {


                try {
                    // An empty or corrupt file makes createFromFile throw. The catch below then
                    // falls back to plain sans serif.
                    tf = Typeface.createFromFile(textFile.getPath());
                    myCurrentEdit.setTypeface(tf);
                    myCurrentEdit.invalidate();
                } catch (RuntimeException e) {
                    e.printStackTrace();

                    Log.i("TAG", "native typeface cannot be made");

                    tf = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
                    myCurrentEdit.setTypeface(tf);
                    myCurrentEdit.invalidate();
                }


            } else {
                System.out.println("FOntsssss" + textFile);
            }

            // The bar is hidden after the typeface has been applied, whether that succeeded or
            // fell back.
            super.onPostExecute(textFile);
            progressBar.setVisibility(View.GONE);
        }

    }

}
