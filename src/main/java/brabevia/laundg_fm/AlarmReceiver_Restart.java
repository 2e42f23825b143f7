/*
 * Restarts the Bydilnik alarm service when the saved "bydilnik_off_on" flag is 1, so the service
 * is recreated and rereads the saved time.
 */
package brabevia.laundg_fm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class AlarmReceiver_Restart extends WakefulBroadcastReceiver {

    SharedPreferences sPref;
    private int Alarm_Off;
    final String SAVED_TEXT2 = "bydilnik_off_on";

    @Override
    public void onReceive(Context context, Intent intent) {
        loadText();
        if(Alarm_Off == 1) {
            // Stopping first makes the following start run onCreate again, since starting an
            // already running service skips onCreate.
            context.stopService(new Intent(MyAppContext.getAppContext(), Bydilnik.class));
            context.startService(new Intent(MyAppContext.getAppContext(), Bydilnik.class));
        }
    }

    public void loadText() {
        sPref = MyAppContext.getAppContext().getSharedPreferences("alarm", Context.MODE_PRIVATE);
        Alarm_Off = sPref.getInt(SAVED_TEXT2, 0);
    }
}
