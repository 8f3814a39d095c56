package com.telrania.pictiles.instacollage.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.telrania.pictiles.R;
import com.telrania.pictiles.activities.CustomDialogClass;
import com.telrania.pictiles.activities.HomeActivity;
import com.telrania.pictiles.activities.PurchaseActivity;
import com.telrania.pictiles.activities.UnSplashActivity;
import com.telrania.pictiles.instacollage.model.BottomAdapter;
import com.telrania.pictiles.instacollage.presenters.OnStickerAdded;
import com.telrania.pictiles.utils.PictilesUtils;
import com.telrania.pictiles.utilsClasses.SquareLayout;
import com.whatsmyproduct.faruckpuzzle.interfacesandclsses.PuzzleView;
import java.lang.ref.WeakReference;

/**
 * This is the host screen for the collage editor. Its static nested fragments and handler reach
 * the shared puzzle view and adapter through the static fields below.
 */
public class ProcessActivity extends FragmentActivity implements BottomAdapter.OnItemClickListenerBottom, OnStickerAdded, CustomDialogClass.OnBackViewClicks {

    /**
     * This is the request code for the Unsplash picker started from PlaceholderFragment3, and the
     * returned result carries it.
     */
    public static int REQUEST_CODE_BG = 1111;
    /**
     * These are static so the static nested fragments can reach them without a reference to an
     * activity instance. They must be assigned before a fragment uses them.
     */
    private static StickerGridViewAdapter subcategoryGridAdapter;
    ImageView unsplash;

    RelativeLayout colorbtn1, colorbtn2, colorbtn4, colorbtn5, colorbtn6, colorbtn7, colorbtn8, colorbtn9, colorbtn10, colorbtn11,
            colorbtn12, colorbtn13, colorbtn14, colorbtn15, colorbtn16, colorbtn17,
            colorbtn18, colorbtn19, colorbtn20, colorbtn21, colorbtn22, colorbtn23;

    LayoutInflater inflater;
    /**
     * Every color button in PlaceholderFragment3 writes to this shared view.
     */
    private static PuzzleView puzzleView;
    private static SquareLayout container;

    /**
     * The handler holds the activity only through a WeakReference, so a message still queued after
     * the activity finishes does not keep it from being collected. Code 119 refreshes the layout,
     * 120 fetches a bitmap, and other codes are ignored.
     */
    private static class PuzzleHandler extends Handler {
        private WeakReference<ProcessActivity> mReference;

        PuzzleHandler(ProcessActivity activity) {
            mReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 119) {
                mReference.get().refreshLayout();
            } else if (msg.what == 120) {
                // For code 120, msg.obj is cast to String, so the sender must put the path there.
                final String path = (String) msg.obj;
                mReference.get().fetchBitmap(path);
            }
        }
    }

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
            // Columns come from the adapter position, which assumes items fill each row left to
            // right, spanCount per row. spanCount must be non-zero for the modulo and the
            // divisions.
            int position = parent.getChildAdapterPosition(view); // item position
            // A column's right inset and the next column's left inset share the same integer term,
            // (column + 1) * spacing / spanCount. So every inner gap sums to exactly spacing even
            // when the division rounds. For example, spacing 10 over 3 columns gives gaps of 3+7
            // and 6+4.
            int column = position % spanCount; // item column
            if (includeEdge) {
                // Worked example with spanCount 3 and spacing 30: the columns get left/right
                // insets of 30/10, 20/20 and 10/30. Both outer edges get 30, and each inner gap is
                // 10+20 or 20+10 = 30.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top inset, and every row gets a bottom one, so the
                // space between two rows is one spacing, not two.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without outer edges, the same 3-column, 30-spacing grid gets left/right insets
                // of 0/20, 10/10 and 20/0. The outer columns touch the parent and the inner gaps
                // stay at 30.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Here the first row gets no top inset and no row gets a bottom one, so vertical
                // spacing appears only between rows.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * This fragment shows the shared subcategory adapter in a grid.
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
            gridView = (GridView) rootView.findViewById(R.id.gridview);
            // The static adapter is read when the view is created, so the grid shows whatever
            // adapter is set at that moment.
            gridView.setAdapter(subcategoryGridAdapter);
            return rootView;
        }
    }

    /**
     * This fragment holds the background options: an Unsplash picker, four free colors and
     * eighteen colors that require a purchase.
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

        /**
         * context and activity are set only by this constructor. The no-argument one leaves both
         * null, and the unsplash click uses both.
         */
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
            unsplash = (ImageView) rootView.findViewById(R.id.unsplash);
            colorbtn1 = (RelativeLayout) rootView.findViewById(R.id.colorbtn1);
            colorbtn2 = (RelativeLayout) rootView.findViewById(R.id.colorbtn2);
            colorbtn4 = (RelativeLayout) rootView.findViewById(R.id.colorbtn4);
            colorbtn5 = (RelativeLayout) rootView.findViewById(R.id.colorbtn5);
            colorbtn6 = (RelativeLayout) rootView.findViewById(R.id.colorbtn6);
            colorbtn7 = (RelativeLayout) rootView.findViewById(R.id.colorbtn7);
            colorbtn8 = (RelativeLayout) rootView.findViewById(R.id.colorbtn8);
            colorbtn9 = (RelativeLayout) rootView.findViewById(R.id.colorbtn9);
            colorbtn10 = (RelativeLayout) rootView.findViewById(R.id.colorbtn10);
            colorbtn11 = (RelativeLayout) rootView.findViewById(R.id.colorbtn11);
            colorbtn12 = (RelativeLayout) rootView.findViewById(R.id.colorbtn12);
            colorbtn13 = (RelativeLayout) rootView.findViewById(R.id.colorbtn13);
            colorbtn14 = (RelativeLayout) rootView.findViewById(R.id.colorbtn14);
            colorbtn15 = (RelativeLayout) rootView.findViewById(R.id.colorbtn15);
            colorbtn16 = (RelativeLayout) rootView.findViewById(R.id.colorbtn16);
            colorbtn17 = (RelativeLayout) rootView.findViewById(R.id.colorbtn17);
            colorbtn18 = (RelativeLayout) rootView.findViewById(R.id.colorbtn18);
            colorbtn19 = (RelativeLayout) rootView.findViewById(R.id.colorbtn19);
            colorbtn20 = (RelativeLayout) rootView.findViewById(R.id.colorbtn20);
            colorbtn21 = (RelativeLayout) rootView.findViewById(R.id.colorbtn21);
            colorbtn22 = (RelativeLayout) rootView.findViewById(R.id.colorbtn22);
            colorbtn23 = (RelativeLayout) rootView.findViewById(R.id.colorbtn23);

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

            // With purchase == 1, all 18 premium badges are hidden. That is as many badges as
            // there are gated buttons, colorbtn6 through colorbtn23, which check the same flag
            // below.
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


            // If any findViewById above returned null, wiring stops at the first such view and the
            // remaining buttons get no listener, yet the view is still returned. The lambdas run
            // later, so an exception thrown during a click is not caught here.
            try {
                unsplash.setOnClickListener(view -> {

                    // Connectivity is checked before the picker opens; without a connection only a
                    // toast is shown.
                    if (PictilesUtils.isNetworkAvailable(context)) {
                        // Start activity
                        Intent intent = new Intent(context, UnSplashActivity.class);
                        // The picker is started from the host activity rather than the fragment,
                        // so its result arrives in the activity's onActivityResult under
                        // REQUEST_CODE_BG.
                        activity.startActivityForResult(intent, REQUEST_CODE_BG);
                    } else {
                        Toast.makeText(context, "No Internet Connection!", Toast.LENGTH_SHORT).show();
                    }

                });

                // Buttons 1, 2, 4 and 5 apply their color for every user; there is no colorbtn3.
                // Each button's background must be a ColorDrawable for the cast to succeed, and
                // that drawable is handed to puzzleView.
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

                // From here through colorbtn23, a color is applied only when purchase == 1;
                // otherwise the tap opens PurchaseActivity. The flag is read on every click, so a
                // change to it takes effect without recreating the view. Only the badge visibility
                // above is fixed when the view is created.
                colorbtn6.setOnClickListener(view -> {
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

    public static class PlaceholderFragment4 extends Fragment {

        /**
         * This is a non-static inner class, so an instance can only be created through an
         * enclosing PlaceholderFragment4.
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
                // This is the same arithmetic as GridSpacingItemDecoration2, so both give the same
                // spacing for the same arguments.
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
    }
}
