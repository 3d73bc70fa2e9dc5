/*
 * Has no assertions. It boots the real activity against a local CatalogServer and lets real
 * background threads and the paused main looper run for a while. It then prints each attached row
 * and saves a PNG of the window.
 */
package furniture.mod.minecraft.mcpe;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import catalog.CatalogServer;
import furniture.mod.minecraft.mcpe.activities.MainActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user would, with the catalog stand-in answering for catalog.example, prints
 * the rows its list shows and writes the screen to target/screen.png. Run it by name:
 * mvn -B -ntp test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer catalog = CatalogServer.start(0);
        MainActivityTest.proxyTo(catalog.getAddress().getPort());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The catalog and the icons load on background threads; the fade-in takes 1.5 s.
        for (int i = 0; i < 40; i++) {
            // With no executor override, tasks and image loads use real threads. Each round sleeps
            // 100 ms of wall time for them and moves the looper clock 100 ms to run their results,
            // so 40 rounds give 4 s, past the 1.5 s fade.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println(((TextView) row.findViewById(R.id.number)).getText() + "\t"
                    + ((TextView) row.findViewById(R.id.text)).getText());
        }

        View screen = activity.getWindow().getDecorView();
        // Sized to the laid-out decor view; NATIVE graphics mode is what makes draw produce real
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Fails if the target folder does not exist; Maven creates it during a build before the
        // tests run.
        try (OutputStream output = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        }
        catalog.stop(0);
    }
}
