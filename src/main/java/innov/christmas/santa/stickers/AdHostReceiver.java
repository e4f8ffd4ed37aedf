/*
 * Broadcast receiver holding an AdScreenHost in a static field shared by all instances, set
 * through setHost; onReceive takes no action.
 */
package innov.christmas.santa.stickers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AdHostReceiver extends BroadcastReceiver{

    private static AdScreenHost host;

    public static void setHost(AdScreenHost host){
        AdHostReceiver.host = host;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
