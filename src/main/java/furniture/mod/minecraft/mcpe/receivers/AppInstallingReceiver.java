/*
 * Listens for package broadcasts and reports an analytics event when a newly added or changed app
 * is one promoted through CrossreferActivity. onReceive takes the package name from the intent
 * data, looks it up through PackageManager and drops system apps with isSystemPackage. It then
 * checks membership in CrossreferActivity.packageNames before sending "crosspromo_install" through
 * ModernTracker with MainActivity's analytics parameters. The last package name seen is kept in a
 * static field shared by all instances.
 */
package furniture.mod.minecraft.mcpe.receivers;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.inappertising.ads.tracking.ModernTracker;

import furniture.mod.minecraft.mcpe.activities.CrossreferActivity;
import furniture.mod.minecraft.mcpe.activities.MainActivity;

import java.util.List;

public class AppInstallingReceiver extends BroadcastReceiver {
    private List<Integer> perms;
    public static final String APP_PERMISSIONS_NOTIFICATION =
            "android.intent.APP_PERMISSIONS_NOTIFICATION";
    public static final String NEW_APP_INSTALLED =
            "android.intent.action.NEW_APP_INSTALLED";
    private static NotificationManager mNotificationManager;
    private String shareResultText;
    private static String packageName;

    @Override
    @SuppressLint("StringFormatInvalid")
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED) || intent.getAction().equals(Intent.ACTION_PACKAGE_CHANGED)) {
                // The data string has the form "package:<name>", so splitting on ':' and taking
                // index 1 yields the name; "package:com.example.game" gives "com.example.game".
                packageName = intent.getDataString().split(":", -1)[1];
                ApplicationInfo app = context.getPackageManager()
                        .getApplicationInfo(packageName, 0);
                if (!isSystemPackage(app)) {
                    if (CrossreferActivity.packageNames.contains(packageName)) {
                        ModernTracker.getInstance(context).sendEvent("crosspromo_install", MainActivity.getAnalyticsParams());
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package can't be found, the trace is printed and no event is sent.
            e.printStackTrace();
        }
    }

    /**
     * True when the FLAG_SYSTEM bit is set in the app's flags, meaning the app is installed as
     * part of the system image.
     */
    public static boolean isSystemPackage(ApplicationInfo applicationInfo) {
        return (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }
}
