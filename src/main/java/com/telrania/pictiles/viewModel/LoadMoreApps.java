package com.telrania.pictiles.viewModel;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.JsonObjectRequest;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.telrania.pictiles.application.MyApplication;
import com.telrania.pictiles.pojos.MoreAppsPOJO;
import com.telrania.pictiles.presenter.ExitAppsLoadingFinishedListener;
import com.telrania.pictiles.utils.PictilesUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Loads the more-apps list of one refCode: the AppXML row, then its JSON file with Volley. The
 * list reaches the listener on the main thread, after the caller's onCreate has returned.
 */
public class LoadMoreApps {

    private final ExitAppsLoadingFinishedListener listener;

    public LoadMoreApps(ExitAppsLoadingFinishedListener listener, int refCode) {
        this.listener = listener;
        ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
        query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
        query.whereEqualTo("refCode", refCode);
        query.getFirstInBackground((object, e) -> {
            if (e == null) {
                ParseFile parseFile = (ParseFile) object.get("jsonFile");
                MyApplication.getInstance().addToRequestQueue(new JsonObjectRequest(Method.GET,
                        parseFile.getUrl(), null, this::parseMoreApps, Throwable::printStackTrace));
            }
        });
    }

    /**
     * Each app gets its icon from iconUrl + icon and the full link appUrl + appId; this app itself
     * is left out.
     */
    private void parseMoreApps(JSONObject response) {
        ArrayList<MoreAppsPOJO> moreApps = new ArrayList<>();
        try {
            String iconUrl = PictilesUtils.ChangeParseUrl(response.getString("iconUrl"));
            String appUrl = response.getString("appUrl");
            JSONArray array = response.getJSONArray("promoAds");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                String appId = object.getString("appId");
                if (!appId.equals("com.telrania.pictiles")) {
                    MoreAppsPOJO moreAppsPOJO = new MoreAppsPOJO();
                    moreAppsPOJO.setAppName(object.getString("name"));
                    moreAppsPOJO.setAppIconImage(iconUrl + object.getString("icon"));
                    moreAppsPOJO.setAppId(appUrl + appId);
                    moreApps.add(moreAppsPOJO);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listener.onLoadingFinished(moreApps);
    }
}
