/*
 * The static methods share one handle that init sets, so any get or set before init fails; the
 * file is private and named after the package.
 */
package furniture.mod.minecraft.mcpe.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the JSON list of created links in the app's SharedPreferences. init must run first.
 */
public class SharedPreferencesFile {
    private static final String CREATED_LINKS_JSON = "created_links_json";

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static String getSaveCreatedLinkJson() {
        // Gives an empty string when nothing has been stored yet.
        return preferences.getString(CREATED_LINKS_JSON, "");
    }

    public static void setSaveCreatedLinksJson(String json) {
        preferences.edit().putString(CREATED_LINKS_JSON, json).apply();
    }
}
