// Stand-in for the ad SDK's ModernTracker: logs each event under the tag ModernTracker, no network.
package com.inappertising.ads.tracking;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class ModernTracker {
    private static final String TAG = "ModernTracker";
    private static final ModernTracker INSTANCE = new ModernTracker();

    public static ModernTracker getInstance(Context context) {
        return INSTANCE;
    }

    public void sendEvent(String name, Map<String, String> params) {
        Log.i(TAG, name + " " + params);
    }
}
