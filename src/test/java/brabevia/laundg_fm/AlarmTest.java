/*
 * Robolectric tests of the wake-up alarm. setAlarm sets 6:30 through the console before each test;
 * the tests then fire it, fire it without a network, or replay a reboot. Host.run and
 * Host.runUntil let the app's queued work proceed for a time or until a condition holds. The
 * Station rule records the requests the app makes, which asked checks.
 */
package brabevia.laundg_fm;

import static brabevia.laundg_fm.LiveRadioTest.launchApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TimePicker;
import brabevia.laundg_fm.host.Host;
import java.time.Duration;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AlarmTest {
    @Rule public Station station = new Station();
    private MainActivity main;
    private AlarmManager alarms;

    @Before
    public void setAlarm() throws Exception {
        main = launchApp();
        alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        main.findViewById(R.id.console_button).performClick();
        TimePicker picker = main.findViewById(R.id.timePicker);
        picker.setHour(6);
        picker.setMinute(30);
        // As ConsoleTest shows, this click confirms the picker's time, schedules an alarm clock
        // and stores it.
        main.findViewById(R.id.imageView23).performClick();
        Host.run(100);
    }

    /** Fires the alarm as the system does: it is no longer scheduled once it goes off. */
    private void ring() throws Exception {
        // Closing the activity first lets the tests tell whether the alarm opens a new
        // MainActivity: Host.current stays null unless it does.
        main.finish();
        Host.run(100);
        PendingIntent alarm = shadowOf(alarms).getNextScheduledAlarm().operation;
        // Cancelling before sending leaves nothing scheduled, so any alarm found afterwards was
        // set by the app's own handling of the ring.
        alarms.cancel(alarm);
        alarm.send();
    }

    @Test
    public void theAlarmRingsThenOpensTheAppWhichPlaysTheStream() throws Exception {
        ring();
        Host.run(500);
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification under id 434321 has been posted while the alarm rings.
        assertNotNull(shadowOf(notifications).getNotification(434321));

        // after 29 s the ringing stops and the app opens and starts the live stream by itself
        Host.runUntil(() -> Host.current(MainActivity.class) != null, 120000);
        Host.runUntil(() -> station.asked("GET /cast.streamhost-a.example/main320"), 20000);
        // After the alarm opens the app, the next alarm clock is still scheduled.
        assertNotNull(alarms.getNextAlarmClock());
        // the wake lock that opened the app does not stay held
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void withoutNetworkTheAlarmIsSetAgainForTheNextDay() throws Exception {
        // A null active network makes ConnectionDetector.ConnectingToInternet return false.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ring();
        Host.runUntil(() -> shadowOf(alarms).getNextScheduledAlarm() != null, 120000);
        // Without a network the alarm only schedules itself again and never opens the app.
        assertEquals(null, Host.current(MainActivity.class));
    }

    @Test
    public void afterARebootTheAlarmIsSetAgain() {
        // The scheduled alarm is removed first, so the one found at the end can only come from the
        // restart receiver.
        alarms.cancel(shadowOf(alarms).getNextScheduledAlarm().operation);
        assertEquals(null, shadowOf(alarms).getNextScheduledAlarm());
        // The boot broadcast is aimed straight at AlarmReceiver_Restart, which must rebuild the
        // alarm from what the app stored.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED)
                .setClass(RuntimeEnvironment.getApplication(), AlarmReceiver_Restart.class));
        Host.run(300);
        assertTrue(shadowOf(alarms).getNextScheduledAlarm() != null);
    }
}
