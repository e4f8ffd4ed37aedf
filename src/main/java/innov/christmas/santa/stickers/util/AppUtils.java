/*
 * Static helpers on the app context: an upgrade check kept in the default shared preferences under
 * "versionCode", and the display width that sticker grids divide among columns.
 */
package innov.christmas.santa.stickers.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

public class AppUtils {

    /**
     * True when the installed versionCode is newer than the one saved at an earlier launch. The
     * current one is saved each time, so a first install and a plain launch both give false.
     */
    public static boolean isVersionUpgraded(Context context) {
        int currentVersion;
        try {
            currentVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaulting to the current code makes a missing key compare equal.
        int savedVersion = prefs.getInt("versionCode", currentVersion);
        // Overwriting on every call means only the first call after an upgrade sees true: saved 3
        // and installed 4 gives true and stores 4, so the next call gives false.
        prefs.edit().putInt("versionCode", currentVersion).commit();
        return currentVersion > savedVersion;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
