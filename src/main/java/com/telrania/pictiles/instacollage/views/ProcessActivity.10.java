package com.telrania.pictiles.instacollage.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.telrania.pictiles.R;
import com.telrania.pictiles.activities.CustomDialogClass;
import com.telrania.pictiles.activities.HomeActivity;
import com.telrania.pictiles.instacollage.model.BottomAdapter;
import com.telrania.pictiles.instacollage.presenters.OnStickerAdded;
import com.telrania.pictiles.pojos.fontPojo;
import com.telrania.pictiles.utilsClasses.SquareLayout;
import com.telrania.pictiles.viewModel.FkCustomEdittext;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.whatsmyproduct.pickphoto.ui.adapter.PhotoAdapter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ProcessActivity extends FragmentActivity implements BottomAdapter.OnItemClickListenerBottom, OnStickerAdded, CustomDialogClass.OnBackViewClicks {

    LayoutInflater inflater;
    private static List<Bitmap> bitmaps;
    private static SquareLayout container;
    public RelativeLayout rl_other_container;
    public static FkCustomEdittext myCurrentEdit;
    private static PuzzleHandler puzzleHandler;
    private static int deviceWidth;
    private TabLayout tab;


    public static class PlaceholderFragment1 extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";
        private RecyclerView gridView;
        Context context;

        public PlaceholderFragment1(Context context) {
            this.context = context;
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

            photoAdapter.setOnPhotoSelectedListener((photo, position) -> {

                Message msg = Message.obtain();
                msg.what = 120;
                msg.obj = photo.getPath();
                puzzleHandler.sendMessage(msg);

                Picasso.get().load("file:///" + photo.getPath()).resize(deviceWidth, deviceWidth).placeholder(R.drawable.progress)
                        .centerInside().memoryPolicy(MemoryPolicy.NO_CACHE).fetch(new com.squareup.picasso.Callback() {

                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        Toast.makeText(ProcessActivity.PlaceholderFragment1.this.context, "Image is Corrupted!", Toast.LENGTH_SHORT).show();

                    }

                });
            });

            loadPhoto(photoAdapter, context);

            return rootView;
        }

    }

    public static class PlaceholderFragment2 extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";
        private GridView gridView;
        Context context;

        public PlaceholderFragment2(Context context) {
            this.context = context;
        }

        public PlaceholderFragment2() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_tabbed2, container, false);

            gridView = (GridView) rootView.findViewById(R.id.gridview);
            gridView.setAdapter(subcategoryGridAdapter);

            return rootView;
        }
    }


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

            imageViewHolder.imageView.setTag(imageViewHolder.getAdapterPosition());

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

                if (selectedHolder != null && (Integer) selectedHolder.getTag() == selectedindex) {

                    selectedHolder.setColorFilter(0);
                }
                selectedindex = (Integer) imageViewHolder.imageView.getTag();
                selectedHolder = (ImageView) v;
                imageViewHolder.imageView.setColorFilter(getResources().getColor(R.color.uniformcolor));


                new LoadFontAsyncTask().execute(pojo.getAsset());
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

    public class DownloadImage extends AsyncTask<String, Void, Drawable> {
        TabLayout tab;

        public DownloadImage(TabLayout tab) {
            this.tab = tab;
        }

        @Override
        protected Drawable doInBackground(String... URL) {

            String imageURL = URL[0];

            // Download Image from URL
            InputStream input;
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(imageURL).openConnection();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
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

            return new BitmapDrawable(Resources.getSystem(), bitmap);
        }

        @Override
        protected void onPostExecute(Drawable result) {
            tab.addTab(tab.newTab().setIcon(result));

        }
    }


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

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        SectionsPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0: {
                    PlaceholderFragment4 placeholderFragment4 = new PlaceholderFragment4(ProcessActivity.this, ProcessActivity.this);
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


    class LoadFontAsyncTask extends AsyncTask<String, Void, File> {
        File textFile;
        ProgressBar progressBar = findViewById(R.id.loadbar);
        Typeface tf = null;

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

                String fontUrl = HomeActivity.baseurl + asset;

                System.out.println("Fontssss" + fontUrl);

                File sdCard = getCacheDir();
                File candidate = new File(sdCard.getPath() + asset);
                String basePath = sdCard.getCanonicalPath() + File.separator;
                if (!candidate.getCanonicalPath().startsWith(basePath)) {
                    Log.i("TAG", "font path outside cache directory");
                    return null;
                }
                textFile = candidate;
                if (textFile.exists()) {
                    textFile.delete();
                }
                try {
                    textFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (Build.VERSION.SDK_INT > 8) {
                    if (asset != null) {
                        DownloadDatabase(fontUrl, textFile);

                    } else {

                        Toast.makeText(ProcessActivity.this, "Null", Toast.LENGTH_SHORT).show();

                    }

                }


            } catch (Exception e) {

                e.printStackTrace();
            }


            return textFile;
        }

        @Override
        protected void onPostExecute(File textFile) {

            if (textFile != null && textFile.exists()) {


                try {
                    tf = Typeface.createFromFile(textFile.getPath());
                    myCurrentEdit.setTypeface(tf);
                    myCurrentEdit.invalidate();
                } catch (RuntimeException e) {
                    e.printStackTrace();

                    Log.i("TAG", "native typeface cannot be made");

                    Typeface tf1 = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
                    tf = tf1;
                    myCurrentEdit.setTypeface(tf);
                    myCurrentEdit.invalidate();
                }


            } else {
                System.out.println("FOntsssss" + textFile);
            }

            super.onPostExecute(textFile);
            progressBar.setVisibility(View.GONE);
        }

    }


}
