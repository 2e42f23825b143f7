package brabevia.laundg_fm;

import android.os.Build;

/**
 * What the running Android version supports for the players' notifications.
 */
public class UtilFunctions {

    /**
     * Big notification layouts need API 16; lock-screen controls need API 14.
     */
    public static boolean currentVersionSupportBigNotification() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean currentVersionSupportLockScreenControls() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }
}
