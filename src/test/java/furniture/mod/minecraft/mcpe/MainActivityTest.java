/*
 * Runs MainActivity against a local CatalogServer reached through JVM proxy properties, with
 * AsyncTasks executed inline. It checks the rows shown, skin and offer taps, download failures,
 * recovery after process death and the saved free-skin list. launch, list and proxyTo are
 * package-private so that InstallTrackingTest and StartApp reuse them.
 */
package furniture.mod.minecraft.mcpe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import catalog.CatalogServer;
import furniture.mod.minecraft.mcpe.activities.CrossreferActivity;
import furniture.mod.minecraft.mcpe.activities.MainActivity;
import furniture.mod.minecraft.mcpe.utils.ImageDownloader;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private HttpServer catalog;

    @Before
    public void setUp() throws Exception {
        // The catalog stand-in answers for catalog.example; AsyncTasks run on the calling thread.
        catalog = CatalogServer.start(0);
        // Port 0 lets the server pick a free port; the proxy properties send the app's plain-HTTP
        // requests there, whatever host they name.
        proxyTo(catalog.getAddress().getPort());
        // doInBackground now runs inside execute, but onPostExecute is still posted to the main
        // looper, hence the idle in launch.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        catalog.stop(0);
        // System properties are JVM-wide, so leaving them set would route other test classes to a
        // closed port.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    static void proxyTo(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    static MainActivity launch() {
        // setup drives create, start and resume, and onCreate starts the catalog task.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    /**
     * Reads only attached children; trim drops the leading space of offer rows, whose number is
     * empty, so they read as the bare name.
     */
    private static List<String> rows(MainActivity activity) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add((((TextView) list.getChildAt(i).findViewById(R.id.number)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.text)).getText()).trim());
        }
        return rows;
    }

    private static File skinFile(String name) {
        // The path the downloader is expected to write to: external storage, then the Minecraft
        // folder, then the file name.
        return new File(new File(Environment.getExternalStorageDirectory(), "Minecraft"), name);
    }

    @Test
    public void launchShowsSkinsNumberedAcrossPagesThenOtherAppsOffers() {
        // Five skins numbered 1–5 across pages, then the two offers without numbers.
        assertEquals("[1 Chair builder, 2 Sofa knight, 3 Lamp miner, 4 Table crafter, 5 Bed guard,"
                + " Block Puzzle, Pixel Farm]", rows(launch()).toString());
    }

    @Test
    public void withoutCatalogTheListShowsTheSkinsAlone() {
        // Stopping the server first makes the fetch fail, which leaves 5 skin rows and no offers.
        catalog.stop(0);
        assertEquals(5, list(launch()).getAdapter().getItemCount());
    }

    @Test
    public void tappingSkinSavesItsFileAndToasts() throws Exception {
        MainActivity activity = launch();
        list(activity).getChildAt(0).performClick();
        // Lets the download's result and toast reach the main thread before the file is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertArrayEquals(Files.readAllBytes(new File("stubs/catalog/skins/steve_chair.png").toPath()),
                Files.readAllBytes(skinFile("steve_chair.png").toPath()));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.download_toast)));
    }

    @Test
    public void tappingSkinWithoutConnectionToastsError() {
        MainActivity activity = launch();
        // With no active network, the tap must show the error toast instead of downloading.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        list(activity).getChildAt(1).performClick();

        assertEquals(activity.getString(R.string.internet_error), ShadowToast.getTextOfLatestToast());
        assertFalse(skinFile("sofa_knight.png").exists());
    }

    @Test
    public void downloadErrorOrNameOutsideFolderWritesNoFile() {
        MainActivity activity = launch();
        new ImageDownloader(activity, "http://catalog.example/skins/missing.png", "missing.png").execute();
        // A name with .. would resolve outside the Minecraft folder; neither that name nor a 404
        // download may leave a file or a success toast.
        new ImageDownloader(activity, "http://catalog.example/skins/bed_guard.png", "../bed_guard.png").execute();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(skinFile("missing.png").exists());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "bed_guard.png").exists());
        assertFalse(ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.download_toast)));
    }

    @Test
    public void afterTheProcessIsKilledTheRestoredScreenShowsTheListAgain() {
        ActivityController<MainActivity> killed = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Bundle saved = new Bundle();
        // Saving state and then destroying acts like a killed process: the next activity gets the
        // bundle but no retained fragment.
        killed.saveInstanceState(saved).pause().stop().destroy();
        // Draining the looper after destroy lets the check below see whether anything is still
        // scheduled; zero means nothing is.
        shadowOf(Looper.getMainLooper()).idle();
        // The destroyed list leaves no repaint behind.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());

        MainActivity restored = Robolectric.buildActivity(MainActivity.class).setup(saved).get();
        shadowOf(Looper.getMainLooper()).idle();
        // 7 = 5 skins + 2 offers, so the task ran again for the restored screen.
        assertEquals(7, list(restored).getAdapter().getItemCount());
    }

    @Test
    public void freeSkinsAreKeptInPreferences() {
        MainActivity activity = launch();
        String saved = activity.getApplicationContext()
                .getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE)
                .getString("created_links_json", "");

        // Launching alone stores only these two names, in list order.
        assertEquals("[\"steve_chair.png\",\"table_crafter.png\"]", saved);
    }

    @Test
    public void tappingOfferOpensItsUrlAndListsItsPackage() {
        MainActivity activity = launch();
        // Child 6 is the seventh row: past the 5 skins, it is offer index 1, Pixel Farm.
        list(activity).getChildAt(6).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=com.example.pixelfarm", opened.getDataString());
        assertTrue(CrossreferActivity.packageNames.contains("com.example.pixelfarm"));
    }
}
