/*
 * Loads the category list in two asynchronous steps: a Parse query for the row that names a JSON
 * file, then a Volley download of that file. From the categories this build supports it builds
 * tabs and ViewPager pages that stay in step. Tapping a template writes shared static state in
 * HomeActivity and MainActivity and opens the editor, which reads its layers from that state
 * rather than from the intent.
 */
package com.telrania.pictiles.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.tabs.TabLayout;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.telrania.pictiles.R;
import com.telrania.pictiles.adapters.TabTemplatesAdapter;
import com.telrania.pictiles.application.MyApplication;
import com.telrania.pictiles.pojos.TemplatemasterPojo;
import com.telrania.pictiles.presenter.OnTemplateClicked;
import com.telrania.pictiles.utils.PictilesUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Template browser: one tab per template category (AppXML refCode 1101), each tab a grid of that
 * category's templates. The "Type" extra ("Template" or "Collage") is the title.
 */
public class TemplateActivity extends FragmentActivity implements OnTemplateClicked, CustomDialogClass.OnBackViewClicks {

    /**
     * The refCode of the AppXML row whose jsonFile lists the categories.
     */
    private static final int REF_CODE_CATEGORIES = 1101;

    private TabLayout tab;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_template);
        TextView title = findViewById(R.id.tv_type);
        title.setText(getIntent().getStringExtra("Type"));
        title.setTypeface(MyApplication.getAppTypeFace(this));
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        tab = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        loadCategories();
    }

    /** The category row, then its JSON file. */
    private void loadCategories() {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
        // Only the file reference and the change tag are fetched for the row.
        query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
        query.whereEqualTo("refCode", REF_CODE_CATEGORIES);
        // The callback gets either a row or an error, and when no row matches it gets an error;
        // both failures show the same toast.
        query.getFirstInBackground((object, e) -> {
            if (e == null) {
                String url = ((ParseFile) object.get("jsonFile")).getUrl();
                MyApplication.getInstance().addToRequestQueue(new JsonObjectRequest(Request.Method.GET, url, null,
                        this::showCategories,
                        error -> Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show()));
            } else {
                Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** One tab per category whose version the app supports (a missing version counts as 0). */
    private void showCategories(JSONObject response) {
        ArrayList<TemplatemasterPojo> templatemasterPojos = new ArrayList<>();
        try {
            JSONArray categories = response.getJSONArray("categories");
            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = categories.getJSONObject(i);
                // The version arrives as a string: "4" is above getCategoryVersion's 3, so that
                // category is left out, while "3" or no version is kept.
                int version = category.has("version") ? Integer.parseInt(category.getString("version")) : 0;
                if (version <= MyApplication.getCategoryVersion()) {
                    TemplatemasterPojo templatemasterPojo = new TemplatemasterPojo();
                    templatemasterPojo.setName(category.getString("name"));
                    templatemasterPojo.setId(Integer.parseInt(category.getString("id")));
                    templatemasterPojo.setWidth(Integer.parseInt(category.getString("width")));
                    templatemasterPojo.setHeight(Integer.parseInt(category.getString("height")));
                    templatemasterPojos.add(templatemasterPojo);
                }
            }
        } catch (JSONException e) {
            // A malformed entry ends parsing at that point, and the categories read before it
            // still get tabs.
            e.printStackTrace();
        }
        // Clearing first stops a repeated response from adding a second set of tabs.
        tab.removeAllTabs();
        for (TemplatemasterPojo templatemasterPojo : templatemasterPojos) {
            tab.addTab(tab.newTab().setText(templatemasterPojo.getName()));
        }
        // The tab count and the list are built from the same loop, so page i belongs to tab i;
        // this activity receives the template taps.
        viewPager.setAdapter(new TabTemplatesAdapter(this, getSupportFragmentManager(), tab.getTabCount(), templatemasterPojos, this));
        viewPager.setOffscreenPageLimit(1);
        // Listeners on both sides keep swipes and tab taps in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab));
        tab.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    /**
     * TemplatesFragment passes the tapped position, the frame JSON URL, the category's refCode and
     * the template's width and height. The first three templates are free.
     */
    @Override
    public void onTemplateClicked(int position, String frameJson, int refCode, int width, int height) {
        // The network check runs before the free-or-paid test, so even free templates need a
        // connection.
        if (!PictilesUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        } else if (position < 3 || HomeActivity.purchase == 1) {
            HomeActivity.jsonUrlString = frameJson;
            // A new list is assigned before ParseJson, which appends to thirdtypeLayout.
            MainActivity.thirdtypeLayout = new ArrayList<>();
            HomeActivity.ParseJson(this, frameJson);
            // The editor's save uses this as the output width, so template cards export 1200 px
            // wide.
            HomeActivity.imageWidth = 1200;
            HomeActivity.nb = position;
            Intent intent = new Intent(this, SecondActivity.class);
            intent.putExtra("Template", refCode);
            intent.putExtra("Width", width);
            intent.putExtra("Height", height);
            // "Hide" true selects template mode in SecondActivity, which uses Width and Height
            // only when the frame entry has no size of its own.
            intent.putExtra("Hide", true);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, PurchaseActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        CustomDialogClass cdd = new CustomDialogClass(this, this);
        cdd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cdd.setCancelable(false);
        cdd.show();
    }

    @Override
    public void onYesClick() {
        finish();
    }

    @Override
    public void onNoClick() {
    }
}
