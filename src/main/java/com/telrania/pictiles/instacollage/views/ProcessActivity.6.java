package com.telrania.pictiles.instacollage.views;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telrania.pictiles.R;
import com.telrania.pictiles.activities.CustomDialogClass;
import com.telrania.pictiles.activities.CustomDialogDelete;
import com.telrania.pictiles.application.MyApplication;
import com.telrania.pictiles.instacollage.model.BottomAdapter;
import com.telrania.pictiles.instacollage.model.TabOverLayAdapter;
import com.telrania.pictiles.instacollage.model.TabStickerAdapter;
import com.telrania.pictiles.instacollage.presenters.OnStickerAdded;
import com.telrania.pictiles.pojos.OverlayCategoryPojo;
import com.telrania.pictiles.pojos.fontPojo;
import com.telrania.pictiles.utils.PictilesUtils;
import com.telrania.pictiles.utilsClasses.SquareLayout;
import com.telrania.pictiles.viewModel.FkCustomEdittext;
import com.google.android.material.tabs.TabLayout;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Editor screen whose bottom area swaps panels inside subcomponent_container. Fonts, overlays and
 * stickers are listed by first reading an "AppXML" row by refCode from Parse, then fetching that
 * row's JSON file with Volley.
 */
public class ProcessActivity extends FragmentActivity implements BottomAdapter.OnItemClickListenerBottom, OnStickerAdded, CustomDialogClass.OnBackViewClicks {

    /**
     * Static, shared by the text panels; the size seekbar, the copy action and the edit callbacks
     * all act on whichever text this points to.
     */
    public static FkCustomEdittext myCurrentEdit;
    private static SquareLayout container;

    ImageView cancelbutton;

    ImageView okbutton;

    SeekBar textsizeseekbar;

    TextView textsizeset;

    TextView tvText;

    private RecyclerView fontlist;

    private ArrayList<fontPojo> fontpojos;

    public RelativeLayout rl_other_container;

    public RelativeLayout text_container;

    public RelativeLayout subcomponent_container;

    private String urlJsonObj;

    private TabStickerAdapter adapter;

    private ArrayList<OverlayCategoryPojo> overlayCategoryPojos;

    private TabLayout tab;

    private ViewPager viewPager;

    private TabOverLayAdapter tabOverLayAdapter;

    //Text size panel: the seekbar sets the size of the current text
    public void sizeClickAction() {
        // Looked up each time because the panel layout is swapped into subcomponent_container when
        // opened.
        cancelbutton = (ImageView) findViewById(R.id.cancelbutton);
        okbutton = (ImageView) findViewById(R.id.okbutton);
        textsizeseekbar = (SeekBar) findViewById(R.id.textsizeseekbar);
        textsizeset = (TextView) findViewById(R.id.textsizeset);
        TextView textSizeTitle = (TextView) findViewById(R.id.tv_text_size);
        textSizeTitle.setTypeface(MyApplication.getAppTypeFace(this));
        // Cancel and OK both just return to the text panel. The size is applied live while
        // dragging, so neither button has a pending value to apply or restore.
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
        textsizeseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The seekbar progress is used directly as the minimum text size and shown as the
                // same number, so the seekbar range is the size range.
                myCurrentEdit.setMinTextSizee(progress);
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
        // Without a current text there is nothing to copy; only a toast is shown.
        if (myCurrentEdit != null) {
            try {
                final String text = Objects.requireNonNull(myCurrentEdit.getText()).toString();

                final FkCustomEdittext fkCustomEdittext = new FkCustomEdittext(this);
                fkCustomEdittext.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                // Offset by 10 px on each axis so the copy does not sit exactly over the original.
                fkCustomEdittext.setX(myCurrentEdit.getX() + 10f);
                fkCustomEdittext.setY(myCurrentEdit.getY() + 10f);
                fkCustomEdittext.setTextColor(myCurrentEdit.getTextColors());
                fkCustomEdittext.setCursorVisible(true);
                fkCustomEdittext.setFocusable(true);
                fkCustomEdittext.setOnFocusChangeListener((view, z) -> fkCustomEdittext.post(() -> {

                }));
                fkCustomEdittext.setText(text);
                Typeface face = Typeface.createFromAsset(getAssets(), "OpenSans-Regular_0.ttf");
                fkCustomEdittext.setTypeface(myCurrentEdit.getTypeface());

                // getTextSize() returns pixels, so the copy starts at the source's rendered size.
                fkCustomEdittext.setMinTextSizee(myCurrentEdit.getTextSize());
                fkCustomEdittext.setShouldTranslate(true);

                fkCustomEdittext.setSingleLine(false);


                fkCustomEdittext.setOperationListener(new FkCustomEdittext.OperationListener() {
                    @Override
                    public void onDeleteClick() {
                        // The "Text" tag passed to the dialog is echoed back as mType and selects
                        // the case in the switch below.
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
                                        showMessagee();
                                        break;
                                    }
                                }
                            }

                            @Override
                            public void onDeleteNoClick(String mType) {

                            }
                        }, "Text");
                        // Transparent window background so only the dialog's own layout shape is
                        // visible.
                        delete.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // Not cancelable: the dialog closes only through Yes or No.
                        delete.setCancelable(false);
                        delete.show();
                    }

                    @Override
                    public void onEdit(FkCustomEdittext fkCustomEdittext1) {
                        // Edit mode moves from the old text to the tapped one, so only one text is
                        // in edit mode at a time.
                        myCurrentEdit.setInEdit(false);
                        myCurrentEdit = fkCustomEdittext1;
                        myCurrentEdit.setInEdit(true);

                    }
                });

                // The copy becomes the current text here, before the empty check, so when the
                // source text is empty myCurrentEdit points at a copy that is never added to the
                // container.
                myCurrentEdit = fkCustomEdittext;


                // Empty text adds no view to the container; only the message is shown.
                if (text.equals("")) {
                    showMessagee();
                } else {
                    container.addView(fkCustomEdittext);
                    EditTextClick();
                    showMessagee();
                    hideSoftKeyboard(ProcessActivity.this);
                    try {
                        myCurrentEdit.setCursorVisible(false);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                    // After adding the copy, the panel returns to the main text panel with the
                    // copy as the current text.
                    subcomponent_container.removeAllViews();
                    subcomponent_container.addView(text_container);
                    myCurrentEdit = fkCustomEdittext;
                    subcomponent_container.setVisibility(View.VISIBLE);
                    openView(rl_other_container);
                    tvText.setText("Text");
                    tvText.setTypeface(MyApplication.getMediumAppTypeFace(this));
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
        fontlist = (RecyclerView) findViewById(R.id.fontlistview);
        cancelbutton = (ImageView) findViewById(R.id.cancelbutton);
        okbutton = (ImageView) findViewById(R.id.okbutton);
        try {
            TextView textView = (TextView) findViewById(R.id.fonts);
            textView.setTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Regular_0.ttf"));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Passed as the refCode that selects the fonts row in AppXML.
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
        // Span count 1 gives a single-column list; spacing is 0 dp.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        fontlist.setLayoutManager(gridLayoutManager);
        fontlist.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(0), true));
        fontlist.setItemAnimator(new DefaultItemAnimator());
        loadfontss(ref_code_fonts);
    }

    @Override
    public void onYesClick() {
        finish();
    }

    //Converting Dp into Px
    public int dpToPx(int dp) {
        Resources r = getResources();
        // Rounded to whole pixels, e.g. 16 dp at density 2.0 gives 32 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    //Load font pojo data from Volley Request
    public void loadfontss(int ref_code_fonts) {
        try {
            // Only the first AppXML row with this refCode is used, and only its jsonFile and
            // jsonChangeTag columns are fetched.
            ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
            query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
            query.whereEqualTo("refCode", ref_code_fonts);
            // Any Parse error ends the load here with no message, and the current list stays as it
            // is.
            query.getFirstInBackground((object, e) -> {
                if (e == null) {
                    try {
                        System.out.println("XML FILE:" + object.get("jsonFile"));
                        System.out.println("changeTag:" + object.get("jsonChangeTag"));

                        try {
                            // If "jsonFile" is absent or the cast fails, urlJsonObj keeps whatever
                            // an earlier fonts, overlay or sticker load stored, because the three
                            // loaders share this field.
                            final ParseFile fileObject = (ParseFile) object.get("jsonFile");
                            urlJsonObj = fileObject.getUrl();
                        } catch (Exception e4) {
                            Toast.makeText(ProcessActivity.this, "No File Avail", Toast.LENGTH_SHORT).show();
                        }

                        System.out.println("PARSEOBJECTURLLL" + urlJsonObj);
                        // Without a network nothing is requested and no message is shown.
                        if (PictilesUtils.isNetworkAvailable(this)) {
                            makeJsonObjectRequestFonts(urlJsonObj);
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

    private void makeJsonObjectRequestFonts(String urlJsonObj) {
        JsonObjectRequest req = new JsonObjectRequest(urlJsonObj, null, response -> {

            Log.d("TAG", response.toString());
            try {
                // Each item's image becomes this base followed by the item's "image" string.
                String iconurl = response.getString("imageUrl");
                iconurl = PictilesUtils.ChangeParseUrl(iconurl);
                // "fonts" is an array; getString returns its JSON text, which is only logged.
                String appurl = response.getString("fonts");
                System.out.println("ICONURLLLL" + iconurl);
                System.out.println("APPURLLLL" + appurl);
                fontpojos = new ArrayList<fontPojo>();
                JSONArray fonts = response.getJSONArray("fonts");
                for (int i = 0; i < fonts.length(); i++) {
                    fontPojo fontpojo = new fontPojo();
                    JSONObject obj = fonts.getJSONObject(i);

                    // Every key is optional; a missing key leaves that field of the pojo at its
                    // default.
                    if (obj.has("name")) {
                        fontpojo.setName(obj.getString("name"));
                    }
                    if (obj.has("changeTag")) {
                        fontpojo.setChangeTag(obj.getString("changeTag"));
                    }
                    if (obj.has("image")) {
                        fontpojo.setImage(iconurl + obj.getString("image"));
                    }
                    if (obj.has("productId")) {
                        fontpojo.setProductId(obj.getString("productId"));
                    }

                    if (obj.has("fileName")) {
                        fontpojo.setFileName(obj.getString("fileName"));
                    }
                    if (obj.has("version")) {
                        // A non-numeric "version" or "itemNew" throws JSONException, which drops
                        // the whole list and shows the error toast.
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
                // The adapter is attached on the UI thread because it touches the RecyclerView.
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
     * Replaces the stored list and builds a new adapter on every load.
     */
    public void settingAdapterFonts(ArrayList<fontPojo> mFontpojos) {
        this.fontpojos = mFontpojos;
        RecyclerViewFontAdpter dataadapter = new RecyclerViewFontAdpter(fontpojos, ProcessActivity.this);
        dataadapter.notifyDataSetChanged();
        fontlist.setAdapter(dataadapter);
    }

    /**
     * Blocking network and file I/O; Android rejects network access on the main thread, so call
     * this from a background thread. Failures are only logged.
     */
    public void DownloadDatabase(String urlString, File fileName) {
        try {
            // The output stream is opened before the URL is parsed, so the target file is created
            // or truncated even when the URL or the connection then fails.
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
            // read() returns -1 at the end of the stream, which ends the loop; data is copied in 1
            // KB chunks.
            while ((bufferLength = bufferedInputStream.read(buffer)) > 0) {
                out.write(buffer, 0, bufferLength);
            }
            out.flush();
            out.close();
            long endTime = System.currentTimeMillis();

            // Integer division, so 1500 ms is logged as 1 sec.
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
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tab = (TabLayout) findViewById(R.id.tabLayout);
        loadOverlay(ref_code_overlay);
    }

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
        JsonObjectRequest req = new JsonObjectRequest(urlJsonObj, null, response -> {

            Log.d("TAG", response.toString());
            try {
                String iconurl = response.getString("imageUrl");
                iconurl = PictilesUtils.ChangeParseUrl(iconurl);
                String appurl = response.getString("categories");
                System.out.println("ICONURLLLL" + iconurl);
                System.out.println("APPURLLLL" + appurl);
                overlayCategoryPojos = new ArrayList<OverlayCategoryPojo>();
                JSONArray fonts = response.getJSONArray("categories");
                for (int i = 0; i < fonts.length(); i++) {
                    OverlayCategoryPojo fontpojo = new OverlayCategoryPojo();
                    JSONObject obj = fonts.getJSONObject(i);
                    // A category with no "version" key counts as version 0 and is always kept.
                    // Only versions up to MyApplication.getCategoryVersion() are listed: with an
                    // app value of 2, versions 1 and 2 show and 3 is skipped.
                    int version = 0;
                    if (obj.has("version")) {
                        version = Integer.parseInt(obj.getString("version"));
                    }
                    if (version <= MyApplication.getCategoryVersion()) {
                        if (obj.has("name")) {
                            fontpojo.setName(obj.getString("name"));
                        }
                        if (obj.has("version")) {
                            fontpojo.setVersion(obj.getString("version"));
                        }
                        if (obj.has("image")) {
                            fontpojo.setImage(iconurl + obj.getString("image"));
                        }
                        if (obj.has("packageId")) {
                            fontpojo.setPackageId(obj.getString("packageId"));
                        }
                        if (obj.has("id")) {
                            fontpojo.setId(obj.getString("id"));
                        }
                        overlayCategoryPojos.add(fontpojo);
                        System.out.println("LISTTTTAPPSETTING" + overlayCategoryPojos);
                    }
                }
                runOnUiThread(() -> {

                    // Tabs are cleared before refilling so that a repeated load does not append
                    // duplicate tabs.
                    tab.removeAllTabs();
                    // With no categories left after the version filter, no adapter is set and the
                    // pager keeps its previous one.
                    if (overlayCategoryPojos.size() != 0) {
                        for (int i = 0; i < overlayCategoryPojos.size(); i++) {
                            tab.addTab(tab.newTab().setText(overlayCategoryPojos.get(i).getName()));
                        }
                        // The tab count passed here equals the number of kept categories, one page
                        // per tab.
                        tabOverLayAdapter = new TabOverLayAdapter(ProcessActivity.this, getSupportFragmentManager(), tab.getTabCount(), overlayCategoryPojos, ProcessActivity.this);
                        viewPager.setAdapter(tabOverLayAdapter);
                        // Keeps one page on each side of the current page alive.
                        viewPager.setOffscreenPageLimit(1);
                    }
                    // Links pager swipes to tab selection and tab taps to pager pages.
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
        // Same loading path as overlays, but the result goes to the sticker request instead.
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tab = (TabLayout) findViewById(R.id.tabLayout);
        loadStickers(ref_code_sticker);
    }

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

}
