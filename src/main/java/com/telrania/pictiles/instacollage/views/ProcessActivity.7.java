package com.telrania.pictiles.instacollage.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.android.volley.Request;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telrania.pictiles.R;
import com.telrania.pictiles.activities.CustomDialogClass;
import com.telrania.pictiles.activities.CustomDialogDelete;
import com.telrania.pictiles.activities.HomeActivity;
import com.telrania.pictiles.activities.PurchaseActivity;
import com.telrania.pictiles.advanceFilter.views.AdvanceFilterActivity;
import com.telrania.pictiles.application.MyApplication;
import com.telrania.pictiles.instacollage.model.BottomAdapter;
import com.telrania.pictiles.instacollage.model.TabStickerAdapter;
import com.telrania.pictiles.instacollage.presenters.OnStickerAdded;
import com.telrania.pictiles.newViews.StickerView;
import com.telrania.pictiles.pojos.GradiantPojo;
import com.telrania.pictiles.pojos.StickerCategoryPojo;
import com.telrania.pictiles.utils.PictilesUtils;
import com.telrania.pictiles.utilsClasses.SquareLayout;
import com.telrania.pictiles.viewModel.FkCustomEdittext;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.whatsmyproduct.faruckpuzzle.interfacesandclsses.PuzzleView;
import com.whatsmyproduct.pickphoto.GetAllPhotoTask;
import com.whatsmyproduct.pickphoto.PhotoManager;
import com.whatsmyproduct.pickphoto.PhotoPicker;
import com.whatsmyproduct.pickphoto.datatype.Photo;
import com.whatsmyproduct.pickphoto.ui.adapter.PhotoAdapter;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProcessActivity extends FragmentActivity implements BottomAdapter.OnItemClickListenerBottom, OnStickerAdded, CustomDialogClass.OnBackViewClicks {


    public static FkCustomEdittext myCurrentEdit;


    private ArrayList<StickerCategoryPojo> stickerCategoryPojos;

    private static int deviceWidth;

    private static List<Bitmap> bitmaps;

    public StickerView mCurrentView;
    private ArrayList<View> mViews;


    public static int REQUEST_CODE_BG = 1111;


    private TabStickerAdapter adapter;
    private ViewPager viewPager;
    private TabLayout tab;
    private static PuzzleView puzzleView;
    private static SquareLayout container;
    public RelativeLayout rl_other_container;
    private static PuzzleHandler puzzleHandler;

    private void makeJsonObjectRequestSticker(String urlJsonObj){
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, urlJsonObj, null,
                response -> {
                    Log.d("TAG", response.toString());
                    try {
                        // The "imageUrl" value is used as a prefix and joined to each category's
                        // "image" name below.
                        String IconUrl = PictilesUtils.ChangeParseUrl(response.getString("imageUrl"));
                        String appUrl = response.getString("categories");
                        System.out.println("ICONURLLLL" + IconUrl);
                        System.out.println("APPURLLLL" + appUrl);


                        stickerCategoryPojos = new ArrayList<>();
                        JSONArray feedArray = response.getJSONArray("categories");

                        for (int i = 0; i < feedArray.length(); i++) {

                            StickerCategoryPojo item = new StickerCategoryPojo();

                            JSONObject feedObj = feedArray.getJSONObject(i);
                            // A category with no "version" counts as 0, so it is always kept.
                            // Others are shown only when their version is at most the app's
                            // category version.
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
                        runOnUiThread(() -> {

                            // Existing tabs are cleared first, so a repeated response rebuilds the
                            // tab list rather than appending to it.
                            tab.removeAllTabs();
                            // With no usable categories the tab bar stays empty and the pager
                            // keeps whatever adapter it already had.
                            if (stickerCategoryPojos.size()!=0) {
                                for (int i = 0; i < stickerCategoryPojos.size(); i++)
                                    tab.addTab(tab.newTab().setText(stickerCategoryPojos.get(i).getName()));


                                // The tab count passed here always equals the number of
                                // categories, because one tab was just added per category.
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
    @Override
    public void onStickerAdded(Bitmap mBtimap) {
        // Every new sticker starts at 100x100 with no rotation.
        addLayerAsBitmap(mBtimap, 100, 100, 0);
        // addLayerAsBitmap has just made the new sticker current, so the new sticker is the one
        // that blinks.
        BlinkAnimation(mCurrentView);
        StickerClick();

        closeView(rl_other_container);

    }
    private void addLayerAsBitmap(Bitmap bitmap, int width, int height, float rotation) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setImageBitmap(bitmap, width, height);
        stickerView.setRotateThisView(rotation);
        stickerView.setOperationListener(new StickerView.OperationListener() {

            @Override
            public void onDeleteClick() {
                final CustomDialogDelete cdd = new CustomDialogDelete((ProcessActivity.this), new CustomDialogDelete.OnDeleteClicks() {
                    @Override
                    public void onDeleteYesClick(String mType) {
                        switch (mType) {
                            case "Sticker":
                                // The sticker is removed from both mViews and the container,
                                // keeping the list and the displayed children in step.
                                mViews.remove(stickerView);
                                container.removeView(stickerView);
                                break;

                        }

                    }

                    @Override
                    public void onDeleteNoClick(String mType) {

                    }
                }, "Sticker");
                // A transparent window background leaves only the dialog's own layout visible.
                cdd.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                cdd.setCancelable(false);
                cdd.show();

            }

            @Override
            public void onEdit(StickerView mStickerView) {
                // mCurrentView is non-null here because any sticker that can fire this callback
                // was set as current when it was added.
                mCurrentView.setInEdit(false);
                mCurrentView = mStickerView;
                mCurrentView.setInEdit(true);
                // Failures while clearing the piece panel, puzzle selection or text edit are
                // swallowed, so the sticker switch above still holds.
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
                // Only mViews is reordered, moving the sticker to the end. The container's child
                // order is not touched.
                int position = mViews.indexOf(mStickerView);
                // A sticker already last in mViews is left as is.
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerView2 = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerView2);
            }
        });
        container.addView(stickerView);
        // mCurrentView is already the new sticker when setCurrentEdit runs. The new sticker
        // therefore ends up current with edit mode off.
        mCurrentView = stickerView;

        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }
    RelativeLayout mRlPieceSelect;
    /**
     * Turns edit mode off on the current view, then makes the given view current, also with edit
     * mode off.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        mCurrentView.setInEdit(false);

    }
    public static void BlinkAnimation(View mView) {
        // Fades from opaque to transparent over 250 ms after a 20 ms offset. REVERSE with 3
        // repeats gives four runs (out, in, out, in), ending fully visible after about 1 second.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(250);
        alphaAnimation.setStartOffset(20);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(3);
        mView.startAnimation(alphaAnimation);
    }

    /**
     * Opens a blocking HTTP connection, so it must not be called on the main thread. Android
     * rejects network I/O there.
     */
    public static Drawable drawableFromUrl(String url) throws IOException {
        Bitmap x;
        HttpURLConnection connection;
        connection = (HttpURLConnection) new URL(url).openConnection();
        connection.connect();
        InputStream inputStream = connection.getInputStream();
        x = BitmapFactory.decodeStream(inputStream);

        // The bitmap is wrapped with system resources, so it is scaled by the system density
        // rather than this app's.
        return new BitmapDrawable(Resources.getSystem(), x);
    }

    private Animation bottomup;
    private Animation bottomdown;
    private int FILTER_RESULT_CODE = 1020;

    public void viewPagertabbedClick() {

        SectionsPagerAdapter mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        ViewPager mViewPager = (ViewPager) findViewById(R.id.containerpager);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setOnPageChangeListener keeps a single listener. The TabLayout sync below is added
        // separately, so the two work together.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The offline toast appears only when page 2 is selected. Other pages and any
                // online selection show nothing.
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
        mViewPager.setCurrentItem(0, true);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
    }

    private static void loadPhoto(final PhotoAdapter photoAdapter, Context context) {
        new GetAllPhotoTask() {
            @Override
            protected void onPostExecute(List<Photo> photoList) {
                super.onPostExecute(photoList);

                // onPostExecute runs on the main thread, so the adapter can be refreshed directly
                // here.
                photoAdapter.refreshData(photoList);
            }


        }.execute(new PhotoManager(context));
    }

    /**
     * 刷新Layout
     */
    private void refreshLayout() {
        if (bitmaps != null) {
            try {
                // The resource and drawable backgrounds are cleared before the bitmap is set, so
                // only the first entry of bitmaps is applied.
                puzzleView.setBackgroundResourcess(0);
                puzzleView.setBackgroundDrawbles(null);
                puzzleView.setBackgroundBitmap(bitmaps.get(0));
                closeView(rl_other_container);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }



    public void fetchBitmap(final String s) {
        Log.d("TAG", "fetchBitmap: ");

        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                Log.d("TAG", "onBitmapLoaded: ");
                // A null bitmap ends the activity instead of showing an empty puzzle.
                if (bitmap == null) {
                    finish();
                    Toast.makeText(ProcessActivity.this, "Error", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // The shared list is replaced by the single loaded bitmap only when it
                        // already exists. The handler message is sent either way.
                        if (bitmaps != null) {
                            bitmaps.clear();
                            bitmaps.add(bitmap);
                        }
                        puzzleHandler.sendEmptyMessage(0x77);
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
            // The image is fitted inside a deviceWidth square with its aspect ratio kept. RGB_565
            // uses 2 bytes per pixel instead of 4 and drops alpha.
            Picasso.get().load("file:///" + s).resize(deviceWidth, deviceWidth).centerInside().placeholder(R.drawable.progress).config(Bitmap.Config.RGB_565).into(target);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
        }
    }

    public static Bitmap decodeURI2(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into options and allocates no pixels. The
        // second pass below decodes for real with the chosen sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        final int REQUIRED_SIZE = 800;
        // Picks the side whose size is farther from 800 to drive the sample ratio. For 3000x2000
        // the height is off by 1200 and the width by 2200, so the width is used.
        Boolean scaleByHeight = Math.abs(options.outHeight - REQUIRED_SIZE) >= Math.abs(options.outWidth - REQUIRED_SIZE);
        // Sampling is skipped when pixel count times two is below 16384. inSampleSize then stays
        // at its default and the full image is decoded.
        if (options.outHeight * options.outWidth * 2 >= 16384) {
            // Sample size is the largest power of 2 not above the size ratio of the chosen side
            double sampleSize = scaleByHeight ? options.outHeight / REQUIRED_SIZE : options.outWidth / REQUIRED_SIZE;
            // If the chosen side is under 800 the ratio is 0, so log gives negative infinity and
            // pow yields 0. BitmapFactory treats a sample size below 1 as 1, so the image is
            // decoded at full size.
            options.inSampleSize = (int) Math.pow(2d, Math.floor(Math.log(sampleSize) / Math.log(2d)));
        }

        options.inJustDecodeBounds = false;
        options.inTempStorage = new byte[512];

        Bitmap output = BitmapFactory.decodeFile(filePath, options);
        return output;
    }



    @Override
    public void onBackPressed() {

        // Back first closes an open bottom panel. Only when no panel is open does it ask for
        // confirmation.
        if (rl_other_container.getVisibility() == View.VISIBLE) {
            closeView( rl_other_container);

        } else {
            CustomDialogClass cdd = new CustomDialogClass((ProcessActivity.this), this);
            cdd.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // The dialog cannot be dismissed by back or an outside tap, so the user must pick one
            // of its buttons.
            cdd.setCancelable(false);
            cdd.show();

        }

    }

    private void showSelectedPhotoDialog() {

        PhotoPicker.newInstance()
                .setMaxCount(1).pick(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 94 && resultCode == Activity.RESULT_OK) {
            try {


                if (data != null) {
                    ArrayList<String> returnValue = data.getStringArrayListExtra("paths");
                    // Only the first path is used. This matches the picker's max count of 1.
                    String path = returnValue.get(0);
                        Picasso.get().load("file:///" + path).placeholder(R.drawable.progress).resize(deviceWidth, deviceWidth).centerInside().config(Bitmap.Config.RGB_565).into(new Target() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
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
            // Only result code 2 with data carries the "urll" extra used as the new background.
            if (resultCode == 2 && data!=null) {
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

        if (requestCode == FILTER_RESULT_CODE && resultCode == Activity.RESULT_OK) {
            // The filtered image is read from AdvanceFilterActivity's static field rather than
            // from the result intent.
            puzzleView.replace(AdvanceFilterActivity.mBitmap,"");

        }

    }

    private void closeView(View v) {
        // The view only changes when it is visible, so repeated calls do nothing and do not replay
        // the animation.
        if (v.getVisibility() == View.VISIBLE) {
            v.setVisibility(View.GONE);
            v.startAnimation(bottomdown);

        }
    }


    private void openView(View v) {
        // Mirrors closeView: the view only opens from GONE, so an already visible view is not
        // animated again.
        if (v.getVisibility() == View.GONE) {
            v.setVisibility(View.VISIBLE);
            v.startAnimation(bottomup);
        }
    }






    @Override
    public void onNoClick() {

    }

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
         * Replaces the list used by getView and redraws the grid.
         */
        void setGridData(ArrayList<GradiantPojo> lists) {
            appGridData = lists;
            notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, View row, ViewGroup parent) {
            ViewHolder holder;

            if (row == null) {
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                row = inflater.inflate(layoutResourceId, parent, false);
                holder = new ViewHolder();
                holder.appIcon = (ImageView) row.findViewById(R.id.sticker_image);
                holder.left_text = (AppCompatImageView)row.findViewById(R.id.left_text);
                row.setTag(holder);
            } else {
                holder = (ViewHolder) row.getTag();
            }
            // The first four items are always free, so their lock badge stays hidden.
            if (position < 4){
                holder.left_text.setVisibility(View.GONE);

            }
            else {
                // Later items show the lock badge unless purchase is 1. Both branches set
                // visibility because recycled rows keep the last state.
                if(HomeActivity.purchase == 1) {
                    holder.left_text.setVisibility(View.GONE);
                }
                else {
                    holder.left_text.setVisibility(View.VISIBLE);
                }
            }

            final com.telrania.pictiles.pojos.GradiantPojo item = appGridData.get(position);

            Picasso.get().load(item.getImage()).placeholder(R.drawable.progress).into(holder.appIcon);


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

                    // Without purchase, only the first four items apply a background. Any other
                    // item opens PurchaseActivity instead.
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

}
