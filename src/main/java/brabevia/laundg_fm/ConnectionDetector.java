/*
 * Reports connectivity through the system ConnectivityManager. It answers false when that service
 * is unavailable or there is no active network.
 */
package brabevia.laundg_fm;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection now.
 */
public class ConnectionDetector {
    private Context _context;

    public ConnectionDetector(Context context) {
        this._context = context;
    }

    public boolean ConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // A network that exists but is still connecting counts as offline here, not only a missing
        // one.
        return info != null && info.isConnected();
    }
}
