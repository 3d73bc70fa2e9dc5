/*
 * Launches the app so that MainActivity asks for AutoStartService, then creates that service by
 * hand so its receiver is registered. It then fakes package installs and counts the events
 * ModernTracker logs. Only a non-system package already in CrossreferActivity.packageNames should
 * produce an event.
 */
package furniture.mod.minecraft.mcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import furniture.mod.minecraft.mcpe.activities.CrossreferActivity;
import furniture.mod.minecraft.mcpe.receivers.AutoStartService;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InstallTrackingTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Sends catalog requests to local port 1, which no test server opens, so the catalog fetch
        // fails and only skins load.
        MainActivityTest.proxyTo(1);
        MainActivityTest.launch();
        // Takes the launch's service start off the queue, so later getNextStartedService calls see
        // only newer starts.
        assertEquals(AutoStartService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The host builds the service that startService asked for.
        Robolectric.buildService(AutoStartService.class).create().startCommand(0, 1);
        // Drops the logs from startup, so only install events are counted.
        ShadowLog.clear();
    }

    /**
     * Registers the package with the given flags in the fake PackageManager. It then broadcasts
     * PACKAGE_ADDED with a package: URI that matches the receiver's scheme. Finally it idles the
     * main looper so the broadcast is delivered before the logs are read.
     */
    private List<ShadowLog.LogItem> install(String packageName, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag("ModernTracker");
    }

    @Test
    public void bootStartsAutoStartService() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(AutoStartService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void installOfListedPackageSendsCrossPromoEvent() {
        CrossreferActivity.packageNames.add("com.example.blockpuzzle");

        List<ShadowLog.LogItem> logs = install("com.example.blockpuzzle", 0);

        assertEquals(1, logs.size());
        // The message is the event name followed by the parameter map's toString.
        assertEquals("crosspromo_install {application_name=Furniture Mod Skins}", logs.get(0).msg);
    }

    @Test
    public void systemOrUnlistedPackageSendsNothing() {
        CrossreferActivity.packageNames.add("com.example.system");

        assertTrue(install("com.example.system", ApplicationInfo.FLAG_SYSTEM).isEmpty());
        assertTrue(install("com.example.unlisted", 0).isEmpty());
    }
}
