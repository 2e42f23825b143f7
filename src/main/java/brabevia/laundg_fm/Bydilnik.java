/*
 * Schedules a daily alarm broadcast to AlarmReceiver through AlarmManager. onCreate loads the
 * hour, the minute and the on flag from the "alarm" preferences into static fields and calls
 * Start. The state is static so AlarmReceiver can call Restart without an instance; this needs
 * onCreate to have set alarmManager first. Destroying the service cancels the alarm.
 */
package brabevia.laundg_fm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import java.util.Calendar;

public class Bydilnik extends Service {
    private static AlarmManager  alarmManager;
    private static PendingIntent pendingIntent;
    private static Calendar calendar;

    private static long time;
    static int Hour1;
    static int Minyt1;
    private static int Budilnikc_of_ON;

    SharedPreferences sPref;
    final String SAVED_TEXT = "bydilnik_text";
    final String SAVED_TEXT1 = "bydilnik_text1";
    final String SAVED_TEXT2 = "bydilnik_off_on";
    private int Hour, Minyt;


    @Override
    public void onCreate() {
        loadText();

        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Hour1 = Hour;
        Minyt1 = Minyt;
        Start();
    }

    @Override
    public void onDestroy() {
        Stop_bydilnik();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system recreate a killed service, and recreation runs onCreate,
        // which schedules the alarm again.
        return Service.START_STICKY;
    }

    public static void Start(){

        Log.d("2233111", String.valueOf(Hour1) + " " + String.valueOf(Minyt1));

        calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Hour1);
        calendar.set(Calendar.MINUTE, Minyt1);

        Intent intent = new Intent(MyAppContext.getAppContext(), AlarmReceiver.class);
        // The same intent and request code 0 are used each time, so the cancel in Stop_bydilnik
        // matches the previously set alarm.
        pendingIntent = PendingIntent.getBroadcast(MyAppContext.getAppContext(),
                0, intent, 0);
        // Drops seconds and milliseconds: 07:30:42.500 becomes 07:30:00.000.
        time = (calendar.getTimeInMillis() - (calendar
                .getTimeInMillis() % 60000));

        // A time already past moves to tomorrow: at 08:00, a 07:30 alarm is set for 07:30 the next
        // day.
        if (System.currentTimeMillis() > time) {
            time = time + AlarmManager.INTERVAL_DAY;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AlarmManager.AlarmClockInfo ac=new AlarmManager.AlarmClockInfo(time, pendingIntent);
            alarmManager.setAlarmClock(ac,pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP,
                    time, pendingIntent);
        }
        Log.d("223311", "on"+time);
    }

    public static void Restart(){
        // Reschedules only while the loaded flag is 1.
        if(Budilnikc_of_ON == 1) {
            Stop_bydilnik();
            Start();
        }
    }
    public static void  Stop_bydilnik(){
        alarmManager.cancel(pendingIntent);
    }
    void loadText() {
        sPref = getSharedPreferences("alarm", MODE_PRIVATE);
        Hour = sPref.getInt(SAVED_TEXT, 0);
        Minyt = sPref.getInt(SAVED_TEXT1, 0);
        Budilnikc_of_ON = sPref.getInt(SAVED_TEXT2, 0);
    }
}
