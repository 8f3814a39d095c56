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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProcessActivity extends FragmentActivity implements BottomAdapter.OnItemClickListenerBottom, OnStickerAdded ,CustomDialogClass.OnBackViewClicks{
    private static final int FLAG_CONTROL_CORNER = 2;
    private static final int FLAG_CONTROL_LINE_SIZE = 1;
    LayoutInflater inflater;
    private static Context thisActivity;
    private static PuzzleView puzzleView;
    private PuzzleLayout puzzleLayout;
    private static List<Bitmap> bitmaps;
    private static SquareLayout container;
    private List<Target> targets = new ArrayList<>();
    private static int deviceWidth;
    private List<String> bitmapPaint;
    private static Uri[] mUrls;
    private static Cursor cursor;
    private static PuzzleHandler puzzleHandler;
    RecyclerView rv_bottom;
    public static int REQUEST_CODE_BG = 1111;
    public static FkCustomEdittext myCurrentEdit;
    public static SlantedTextView protext1;
    public RelativeLayout addtextContainer;
    RelativeLayout mRlPieceSelect;
    TextView tv_title;
    public RelativeLayout tabpager_container, tabpager_overlay_container, tabpager_sticker_container;
    SeekBar applyzoom_seekbar1, applyzoom_seekbar, applyAlpha_seekbar, heightseekbar, textsizeseekbar, spacingseekbar;
    ImageView okbutton, cancelbutton, scalesize, alignleft, aligncenter, alignright, canceledittext, okedittext, bold_btn, italic_btn, colrbutton, colrbutton2, colrbutton3, copy, copytext, delete_current_item, mStickerDelete, mStickerReplace, mBringTop;
    EditText addtext, edittext;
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
    private int controlFlag;
    private DegreeSeekBar degreeSeekBar;
    private ArrayList<View> mViews;

    private String urlJsonObj;
    private ArrayList<GradiantPojo> subbannerGridData;
    private static StickerGridViewAdapter subcategoryGridAdapter;
    private Button gallerybgbutton;

    private int FILTER_RESULT_CODE = 1020;
    private int REF_CODE_STICKER = 201;
    private Cursor cc = null;

    private ProgressDialog myProgressDialog = null;

    private ArrayList<StickerCategoryPojo> stickerCategoryPojos;

    private ArrayList<OverlayCategoryPojo> overlayCategoryPojos;

    private TabStickerAdapter adapter;

    private TabOverLayAdapter tabOverLayAdapter;

    private int REF_CODE_OVERLAY = 270;
    AppCompatTextView mTvRemoveBg, mTvColor1, mTvColor2, mTvBringTop, mTvStickerDelete, mTvStickerReplace, mTvStickerCopy, mTvReset, mTvFilter, mTvFlip;
    AppCompatImageView iv_pro_cancel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature has to be requested before setContentView, or the window throws
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        this.setContentView(R.layout.activity_process);
        inflater = LayoutInflater.from(this);

        // Photos are decoded into a square of this many pixels on each side, so one piece never
        // exceeds the screen width.
        deviceWidth = getResources().getDisplayMetrics().widthPixels;
        thisActivity = this;
        puzzleHandler = new PuzzleHandler(this);
        int type = getIntent().getIntExtra("type", 0);
        int piece = getIntent().getIntExtra("piece_size", 0);
        int theme = getIntent().getIntExtra("theme_id", 0);
        bitmapPaint = getIntent().getStringArrayListExtra("photo_path");

        // The extras default to 0 when absent, so a bare intent still selects a layout.
        puzzleLayout = PuzzleUtils.getPuzzleLayout(type, piece, theme);

        bottomup = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.bottom_up);

        bottomdown = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.bottom_down);

        initView();


        // Fetches the gradient list registered under this ref code; the grid adapter is built only
        // after the network reply arrives.
        LoadBgImageCategory(309);
        AddTabPagerContainer();
        AddTabPagerStickerContainer();
        AddTabPagerOverLayContainer();
        Addtextlayout();
        AddStickerLayout();

        // Posted so loading starts after onCreate returns and the puzzle view is attached, not
        // while the layout is still being set up.
        puzzleView.post(() -> loadPhoto());
    }

    /**
     * Holds the activity weakly so queued messages do not keep a finished activity in memory.
     */
    private static class PuzzleHandler extends Handler {

        private WeakReference<ProcessActivity> mReference;

        PuzzleHandler(ProcessActivity activity) {
            mReference = new WeakReference<ProcessActivity>(activity);
        }

        // 119 rebuilds the layout, 120 loads the bitmap at the path in msg.obj
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 119) {
                mReference.get().refreshLayout();
            } else if (msg.what == 120) {
                mReference.get().fetchBitmap((String) msg.obj);
            }
        }
    }

    public void LoadBgImageCategory(int refCode) {
        // Reset on every call, so entries from an earlier fetch are dropped before the new reply
        // appends to the list.
        subbannerGridData = new ArrayList<>();
        try {
            ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
            // Only these two columns are downloaded with the row.
            query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
            query.whereEqualTo("refCode", refCode);
            query.getFirstInBackground((object, e1) -> {
                if (e1 == null) {
                    try {
                        System.out.println("XML FILE:" + object.get("jsonFile"));
                        System.out.println("changeTag:" + object.get("jsonChangeTag"));
                        try {
                            urlJsonObj = ((ParseFile) object.get("jsonFile")).getUrl();
                        } catch (Exception e2) {
                        }
                        System.out.println("PARSEOBJECTURLLL" + urlJsonObj);
                        // Without a network the request is skipped and the gradient list stays
                        // empty.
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

    private void makeJsonObjectRequest(String jsonUrl) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, jsonUrl, null, response -> {
            Log.d("TAG", response.toString());
            try {
                // The shared base URL from the reply; each gradient's image name is appended to it
                // below.
                String imageUrl = PictilesUtils.ChangeParseUrl(response.getString("imageUrl"));
                String gradients = response.getString("gradients");
                System.out.println("ICONURLLLL" + imageUrl);
                System.out.println("APPURLLLL" + gradients);
                JSONArray jsonArray = response.getJSONArray("gradients");
                for (int i = 0; i < jsonArray.length(); i++) {
                    GradiantPojo pojo = new GradiantPojo();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Missing keys leave that field unset, but the entry is still added to the
                    // list.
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
                // Switches to the main thread before the adapter is built.
                runOnUiThread(() -> settingAdapterSubSticker(subbannerGridData));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> VolleyLog.d("TAG", "Error: " + error.getMessage()));
        MyApplication.getInstance().addToRequestQueue(request);
    }

    public void settingAdapterSubSticker(ArrayList<GradiantPojo> mData) {
        subbannerGridData = mData;
        // A new adapter replaces any previous one each time a reply arrives.
        subcategoryGridAdapter = new StickerGridViewAdapter(this, R.layout.row_sub_banner, subbannerGridData);
        subcategoryGridAdapter.setGridData(subbannerGridData);
    }

    public void AddTabPagerContainer() {
        // Inflated without a parent, so the view stays detached until it is added to a container.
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

    public void Addtextlayout() {
        text_container = (RelativeLayout) inflater.inflate(R.layout.container_text_process, text_container, false);
    }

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

    public void AddStickerLayout() {
        // Built once here and swapped into subcomponent_container when a sticker is touched.
        sticker_container = (RelativeLayout) inflater.inflate(R.layout.container_sticker, subcomponent_container, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // Loads the selected photos into the puzzle; photos are repeated when the layout has more areas than photos
    private void loadPhoto() {
        if (bitmapPaint == null) {
            loadPhotoFromRes();
            return;
        }
        try {
            List<Bitmap> pieces = new ArrayList<>();
            // Never loads more photos than the layout has areas; extra paths are ignored.
            int count = Math.min(bitmapPaint.size(), puzzleLayout.getAreaCount());
            for (int i = 0; i < count; i++) {
                // Picasso keeps only a weak reference to a Target, so each one is also held in
                // targets until its bitmap arrives.
                Target target = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        // Bitmaps are added in the order their loads finish, which can differ from
                        // the order of the paths.
                        pieces.add(bitmap);
                        // Pieces are given to the puzzle view only once every requested bitmap has
                        // arrived, in one batch.
                        if (pieces.size() == count) {
                            if (bitmapPaint.size() < puzzleLayout.getAreaCount()) {
                                // Photos repeat in turn to fill every area, e.g. 2 photos and 5
                                // areas give photo indexes 0, 1, 0, 1, 0.
                                for (int j = 0; j < puzzleLayout.getAreaCount(); j++) {
                                    puzzleView.addPiece(pieces.get(j % count));
                                }
                            } else {
                                puzzleView.addPieces(pieces);
                            }
                        }
                        // Releases the strong reference once the bitmap has been delivered.
                        targets.remove(this);
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }
                };
                RequestCreator creator = Picasso.get().load("file:///" + bitmapPaint.get(i));
                // centerInside keeps the aspect ratio inside the deviceWidth square. RGB_565
                // stores 2 bytes per pixel instead of 4, with no alpha channel.
                creator.resize(deviceWidth, deviceWidth).placeholder(R.drawable.progress).centerInside()
                        .config(Bitmap.Config.RGB_565).into(target);
                // Keeps the target reachable while the load is in flight.
                targets.add(target);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Fallback when no photo paths were passed: fills the puzzle with placeholder resources
    private void loadPhotoFromRes() {
        List<Bitmap> pieces = new ArrayList<>();
        int size = 9;
        int[] resIds = {R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher,
                R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher,
                R.mipmap.ic_launcher};
        // Loads at most 9 placeholders, fewer when the layout has fewer areas.
        if (9 > puzzleLayout.getAreaCount()) {
            size = puzzleLayout.getAreaCount();
        }
        for (int i = 0; i < size; i++) {
            // Copied into a local that is never reassigned so the anonymous Target can capture it,
            // since size is reassigned above.
            int count = size;
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    pieces.add(bitmap);
                    if (pieces.size() == count) {
                        // resIds always has 9 entries, so placeholders repeat only when the layout
                        // has more than 9 areas.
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
        // The listener is attached only if a sticker view already exists when this runs.
        if (mCurrentView != null) {
            mCurrentView.setOnTouchListener((view, event) -> {
                // Acts only when the finger lifts, so dragging a sticker does not reopen the panel
                // on every move.
                if ((event.getAction() & event.getActionMasked()) == MotionEvent.ACTION_UP) {
                    // Clears whatever panel was showing before the sticker controls are added, so
                    // only one panel is in the container.
                    subcomponent_container.removeAllViews();
                    subcomponent_container.addView(sticker_container);
                    subcomponent_container.setVisibility(View.VISIBLE);
                    openView(rl_other_container);
                    tvText.setText("Sticker");
                    tvText.setTypeface(MyApplication.getMediumAppTypeFace(this));
                    stickerClickAction();
                    hideSoftKeyboard(this);
                    // Ends any active text edit so the text cursor and the sticker controls are
                    // not both live.
                    if (myCurrentEdit != null) {
                        myCurrentEdit.setInEdit(false);
                        myCurrentEdit.setCursorVisible(false);
                    }
                }
                // Returning false leaves the event unconsumed, so the sticker view still handles
                // its own dragging.
                return false;
            });
        }
    }
}
