/*
 * Turns the cross-promo catalog JSON into a list of CrossPromoOfferModel. parseLinkModel reads the
 * "applications" array and takes name, icon and url from each entry. It leaves out entries whose
 * url contains this app's own package name, so the app never lists itself. A null object gives an
 * empty list, and a JSONException stops parsing and returns the entries collected before the bad
 * one.
 */
package furniture.mod.minecraft.mcpe.utils;

import android.content.Context;

import furniture.mod.minecraft.mcpe.model.CrossPromoOfferModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
    private static final String APPLICATIONS = "applications";
    private static final String NAME = "name";
    private static final String ICON = "icon";
    private static final String URL = "url";

    public static List<CrossPromoOfferModel> parseLinkModel(JSONObject object, Context context) {
        List<CrossPromoOfferModel> mCrossPromoModelsList = new ArrayList<>();
        if (object != null) {
            try {
                JSONArray applicationsArray = object.getJSONArray(APPLICATIONS);
                for (int i = 0; i < applicationsArray.length(); i++) {
                    JSONObject applicationObject = applicationsArray.getJSONObject(i);
                    String name = applicationObject.getString(NAME);
                    String icon = applicationObject.getString(ICON);
                    String url = applicationObject.getString(URL);
                    if (!url.contains(context.getPackageName())) {
                        mCrossPromoModelsList.add(new CrossPromoOfferModel(name, icon, url));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mCrossPromoModelsList;
    }
}
