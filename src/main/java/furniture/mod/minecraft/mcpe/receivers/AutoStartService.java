/*
 * Owns one AppInstallingReceiver for its lifetime: it is registered in onCreate and removed in
 * onDestroy, so package broadcasts reach it only while the service exists.
 */
package furniture.mod.minecraft.mcpe.receivers;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Keeps an AppInstallingReceiver registered for added and changed packages while it runs.
 */
public class AutoStartService extends Service {
    private AppInstallingReceiver appInstallingReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        appInstallingReceiver = new AppInstallingReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry a package: data URI, and a filter without that scheme would not
        // match them.
        filter.addDataScheme("package");
        registerReceiver(appInstallingReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service after it is killed, which registers the receiver
        // again through onCreate.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(appInstallingReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
