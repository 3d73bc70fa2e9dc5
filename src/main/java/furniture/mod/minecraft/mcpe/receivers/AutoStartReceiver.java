/*
 * Starts AutoStartService for every broadcast it receives, without checking the intent's action.
 */
package furniture.mod.minecraft.mcpe.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AutoStartReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Intent startActivityIntent = new Intent(context, AutoStartService.class);
        context.startService(startActivityIntent);
    }
}
