package furniture.mod.minecraft.mcpe.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckInternetConnection {
    /**
     * True only when an active network exists and is both connected and available. Requires
     * ACCESS_NETWORK_STATE.
     */
    public static boolean internetEnabled(Activity a){
        ConnectivityManager cm =
                (ConnectivityManager)a.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo i = cm.getActiveNetworkInfo();
        // null when there is no default network.
        if (i == null)
            return false;
        if (!i.isConnected())
            return false;
        if (!i.isAvailable())
            return false;
        return true;
    }
}
