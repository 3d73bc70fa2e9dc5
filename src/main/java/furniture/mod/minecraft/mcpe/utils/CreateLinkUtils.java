/*
 * Keeps a static in-memory list of strings that is mirrored in preferences as one JSON array
 * string through SharedPreferencesFile. initMapCreatedLink replaces the list with the stored
 * contents, addArrayCreatedLink appends to it, and saveCreatedLink writes the whole list back. A
 * caller must therefore save after adding for the change to persist.
 */
package furniture.mod.minecraft.mcpe.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CreateLinkUtils {

    private static List<String> arrayCreatedLink;

    public static void initMapCreatedLink(){
        if(arrayCreatedLink == null) {
            arrayCreatedLink = new ArrayList<>();
        }
        arrayCreatedLink.clear();
        String jsonStr = SharedPreferencesFile.getSaveCreatedLinkJson();
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                final JSONArray jArray = new JSONArray(jsonStr);
                final int keys = jArray.length();
                for (int i = 0; i < keys; i++) {
                    String value;
                    try {
                        value = jArray.getString(i);
                    } catch (JSONException e) {
                        // An element that can't be read is kept as an empty string, so positions
                        // still match the stored array.
                        value = "";
                    }
                    arrayCreatedLink.add(value);
                }
            } catch (JSONException e) {
                // Stored JSON that can't be parsed leaves the list empty, since it was cleared
                // above.
                e.printStackTrace();
            }
        }
    }

    public static void clearArrayCreatedLink(){
        // Throws if neither init nor add has run yet, because the list starts out null.
        arrayCreatedLink.clear();
    }

    public static List getArrayCreatedLink(){
        // Returns the live list, not a copy, and returns null before the first init or add.
        return arrayCreatedLink;
    }

    public static void addArrayCreatedLink(String link){
        if(arrayCreatedLink == null) {
            arrayCreatedLink = new ArrayList<>();
        }
        arrayCreatedLink.add(link);
    }

    public static void saveCreatedLink(){
        JSONArray json = new JSONArray(arrayCreatedLink);
        SharedPreferencesFile.setSaveCreatedLinksJson(json.toString());
    }
}
