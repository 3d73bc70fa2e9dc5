/*
 * onCreate prepares shared state in order (image loader, preferences, analytics map), then starts
 * AutoStartService and parses the bundled pages on the main thread. CrossPromoTask fetches the
 * catalog in the background. Back on the main thread, it puts a FirstFragment holding the skins
 * and offers into the content view. After a rotation the retained fragment is reused, so neither
 * the asset nor the network is read again.
 */
package furniture.mod.minecraft.mcpe.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import furniture.mod.minecraft.mcpe.R;
import furniture.mod.minecraft.mcpe.fragments.FirstFragment;
import furniture.mod.minecraft.mcpe.model.CrossPromoOfferModel;
import furniture.mod.minecraft.mcpe.model.PagesModel;
import furniture.mod.minecraft.mcpe.model.SkinModel;
import furniture.mod.minecraft.mcpe.receivers.AutoStartService;
import furniture.mod.minecraft.mcpe.utils.Constants;
import furniture.mod.minecraft.mcpe.utils.JsonParser;
import furniture.mod.minecraft.mcpe.utils.JsonParserSkinModel;
import furniture.mod.minecraft.mcpe.utils.SharedPreferencesFile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's start: parses the pages shipped in assets/pages.json, fetches the cross-promo catalog
 * off the main thread and then shows both in FirstFragment.
 */
public class MainActivity extends FragmentActivity {
    private static final String PAGES_ASSET = "pages.json";

    /**
     * getAnalyticsParams returns this very map, so every holder sees later puts, and a repeated
     * create overwrites one key rather than adding another.
     */
    private static final Map<String, String> analyticsParams = new HashMap<>();

    /**
     * Parameters every analytics event carries; empty until MainActivity is created.
     */
    public static Map<String, String> getAnalyticsParams() {
        return analyticsParams;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must happen before any row calls displayImage; on a later create the singleton is
        // already set up and keeps its first configuration.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Must happen before any SharedPreferencesFile get or set.
        SharedPreferencesFile.init(this);
        analyticsParams.put(Constants.APP_NAME, getString(R.string.app_name));
        // A service that is already running only gets another onStartCommand, so a repeated create
        // registers no second receiver.
        startService(new Intent(this, AutoStartService.class));

        // After a rotation the retained FirstFragment comes back by itself with its lists; after
        // the process was killed the restored one is empty and the loaded lists replace it.
        if (getLastCustomNonConfigurationInstance() == null) {
            new CrossPromoTask(readPages()).execute();
        }
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Null while the lists still load, so that the next activity loads them again.
        return getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * On an IO or JSON error the pages parsed so far are returned, so the list may be partial or
     * empty but is never null.
     */
    private List<SkinModel> readPages() {
        List<SkinModel> allSkins = new ArrayList<>();
        try {
            JSONArray pages = new JSONArray(readText(getAssets().open(PAGES_ASSET)));
            for (int i = 0; i < pages.length(); i++) {
                // Numbering carries on from page to page, starting at 1.
                PagesModel page = JsonParserSkinModel.parseJSON(pages.getJSONObject(i),
                        allSkins.size() + 1, Locale.getDefault().getLanguage());
                // Two pages of 3 and 2 skins get numbers 1–3 and 4–5, because size() + 1 is read
                // after each append.
                allSkins.addAll(page.getSkinModelList());
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return allSkins;
    }

    private static String readText(InputStream input) throws IOException {
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] data = new byte[4096];
            int count;
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }
            // Decoding only after all bytes are in keeps a UTF-8 character intact when it
            // straddles two 4096-byte reads.
            return output.toString("UTF-8");
        } finally {
            input.close();
        }
    }

    private class CrossPromoTask extends AsyncTask<Void, Void, List<CrossPromoOfferModel>> {
        private final List<SkinModel> allSkins;

        CrossPromoTask(List<SkinModel> allSkins) {
            this.allSkins = allSkins;
        }

        @Override
        protected List<CrossPromoOfferModel> doInBackground(Void... voids) {
            // Stays null on any failure; parseLinkModel then yields an empty list, as
            // JsonParsersTest checks.
            JSONObject catalog = null;
            try {
                // An HTTP error status makes getInputStream throw, so it is handled the same way
                // as a missing network.
                HttpURLConnection connection = (HttpURLConnection) new URL(Constants.JSON_CROSS_PROMO_LINK).openConnection();
                try {
                    catalog = new JSONObject(readText(connection.getInputStream()));
                } finally {
                    connection.disconnect();
                }
            } catch (IOException | JSONException e) {
                // No connection or no catalog: the list shows the skins alone.
                e.printStackTrace();
            }
            // Runs on the background thread, with the activity as the Context.
            return JsonParser.parseLinkModel(catalog, MainActivity.this);
        }

        @Override
        protected void onPostExecute(List<CrossPromoOfferModel> offers) {
            // onPostExecute may run after the activity saved its state, when a plain commit would
            // throw; this variant accepts losing the change in that case.
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new FirstFragment(allSkins, offers))
                    .commitAllowingStateLoss();
        }
    }
}
