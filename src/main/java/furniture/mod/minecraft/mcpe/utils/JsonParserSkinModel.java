/*
 * Builds a PagesModel from one page of JSON: each element of "items" becomes a SkinModel, and the
 * page name and item text are read from locale-specific keys. For each item priced 0, its imgName
 * is appended to the list kept by CreateLinkUtils and saved at once. Errors in required fields
 * propagate as JSONException.
 */
package furniture.mod.minecraft.mcpe.utils;

import furniture.mod.minecraft.mcpe.model.PagesModel;
import furniture.mod.minecraft.mcpe.model.SkinModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParserSkinModel {

    public static PagesModel parseJSON(JSONObject jsonObject, int level, String locale) throws JSONException {

        PagesModel pagesModel = new PagesModel();
        List<SkinModel> skinModelList = new ArrayList<>();

        String TAG_PAGE_NAME;
        String TAG_ITEM_TEXT;

        // Only "ru", "es" and "pt" select their own keys; any other locale, such as "de", falls
        // back to the En keys. A null locale throws NullPointerException at the switch.
        switch (locale) {
            case "ru": {
                TAG_PAGE_NAME = "pageNameRu";
                TAG_ITEM_TEXT = "itemTextRu";
                break;
            }
            case "es": {
                TAG_PAGE_NAME = "pageNameEs";
                TAG_ITEM_TEXT = "itemTextEs";
                break;
            }
            case "pt": {
                TAG_PAGE_NAME = "pageNamePt";
                TAG_ITEM_TEXT = "itemTextPt";
                break;
            }
            default: {
                TAG_PAGE_NAME = "pageNameEn";
                TAG_ITEM_TEXT = "itemTextEn";
                break;
            }
        }


        JSONArray responseArray = jsonObject.getJSONArray("items");
        for (int i = 0; i < responseArray.length(); i++) {
            JSONObject responseObject = responseArray.getJSONObject(i);
            String iconPath = getElementStringJson(responseObject, "iconPath");
            String linkUrl = getElementStringJson(responseObject, "linkUrl");
            String imgName = getElementStringJson(responseObject, "imgName");
            String itemText = getElementStringJson(responseObject, TAG_ITEM_TEXT);
            // price is required, so a missing or non-numeric value throws out of parseJSON, while
            // the string fields above fall back to an empty string.
            int price = responseObject.getInt("price");

            if (price == 0) {
                // The stored list is reloaded before appending and saved right after, so each free
                // item persists even if a later item throws; the same imgName is appended again on
                // every parse.
                CreateLinkUtils.initMapCreatedLink();
                CreateLinkUtils.addArrayCreatedLink(imgName);
                CreateLinkUtils.saveCreatedLink();
            }

            // level offsets the numbering: level 10 with i = 2 gives "12".
            String numberSkin = String.valueOf(level + i);
            skinModelList.add(new SkinModel(iconPath, linkUrl, imgName, numberSkin, itemText, price));
        }

        // The page name is read after the loop, so a missing page name throws only after the free
        // items have already been saved.
        pagesModel.setPageName(jsonObject.getString(TAG_PAGE_NAME));
        pagesModel.setSkinModelList(skinModelList);

        return pagesModel;
    }

    /**
     * Returns an empty string instead of throwing when the tag is missing or can't be read.
     */
    private static String getElementStringJson(JSONObject jsonObject, String tag) {
        String result = "";
        try {
            result = jsonObject.getString(tag);
        } catch (JSONException ignored) {

        }
        return result;
    }
}
