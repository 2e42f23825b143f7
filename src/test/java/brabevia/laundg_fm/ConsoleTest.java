/*
 * Robolectric tests of the console panel: the alarm picker and its switch, the sleep timer, night
 * mode and the volume bar. Each test starts from a fresh launch and opens the panel itself with
 * console_button. click calls performClick directly, whatever covers the view. tap sends real
 * touch events, so it finds out whether the view can actually be reached. Results are read back
 * from view text, icons, shared preferences, AlarmManager and the player's static fields.
 */
package brabevia.laundg_fm;

import static brabevia.laundg_fm.LiveRadioTest.icon;
import static brabevia.laundg_fm.LiveRadioTest.launchApp;
import static brabevia.laundg_fm.LiveRadioTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import androidx.appcompat.widget.SwitchCompat;
import brabevia.laundg_fm.host.Host;
import java.time.Duration;
import java.util.Calendar;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ConsoleTest {
    @Rule public Station station = new Station();
    private MainActivity main;

    @Before
    public void openConsole() throws Exception {
        main = launchApp();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        Host.run(100);
    }

    /** A finger's tap on the middle of the view: the touch goes to whatever lies on top there. */
    private void tap(int id) {
        View view = main.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window coordinates of the view's centre: a view at (20, 100) that is 200 by 40 px gives
        // (120, 120).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make one tap. The decor view routes it,
        // so a view lying above the target receives it instead.
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Host.run(100);
    }

    @Test
    public void alarmShowsSavesAndSetsTheNextTimeAndTheSwitchClearsIt() {
        click(R.id.console_button);
        Host.run(100);
        assertEquals(View.VISIBLE, main.findViewById(R.id.Rel_timer_Night).getVisibility());
        TimePicker picker = main.findViewById(R.id.timePicker);
        picker.setHour(7);
        picker.setMinute(5);
        click(R.id.imageView23);
        // The hour is shown without padding and the minute with two digits.
        assertEquals("7:05", text(main.getWindow().getDecorView(), R.id.textView4).trim());

        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        AlarmManager.AlarmClockInfo next = alarms.getNextAlarmClock();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(next.getTriggerTime());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, at.get(Calendar.MINUTE));
        // Together these bounds place the alarm at the next 7:05 still ahead, either today or
        // tomorrow.
        assertTrue(next.getTriggerTime() > System.currentTimeMillis());
        assertTrue(next.getTriggerTime() <= System.currentTimeMillis() + 24L * 3600 * 1000);
        // The default of 0 here, and of 1 in the later check, is the opposite of the expected
        // value, so a missing key fails the assertion.
        assertEquals(1, main.getSharedPreferences("alarm", Context.MODE_PRIVATE).getInt("bydilnik_off_on", 0));

        click(R.id.console_button);
        ((SwitchCompat) main.findViewById(R.id.switch_compat)).setChecked(false);
        Host.run(100);
        assertEquals("--:--", text(main.getWindow().getDecorView(), R.id.textView4));
        assertEquals(0, main.getSharedPreferences("alarm", Context.MODE_PRIVATE).getInt("bydilnik_off_on", 1));
        assertNull(alarms.getNextAlarmClock());
    }

    @Test
    public void sleepTimerCountsDownStopsTheStreamAndCanBeStopped() {
        click(R.id.console_button);
        click(R.id.timer_button);
        assertEquals(View.VISIBLE, main.findViewById(R.id.Timer_rel).getVisibility());
        main.findViewById(R.id.play_button).performClick();
        // Waits until the stream really plays: not paused, and a stream request reached the
        // station.
        Host.runUntil(() -> !PlayerConstants.SONG_PAUSED && station.asked("GET /cast."), 20000);

        click(R.id.timer15);
        Host.run(1100);
        // After 1.1 s a 15-minute timer reads 00:14:5x, which shows it counts down from 15:00.
        assertTrue(text(main.getWindow().getDecorView(), R.id.textView21).startsWith(main.getString(R.string.timer_text) + " 00:14:5"));
        // a second timer button only opens the dialog
        click(R.id.timer30);
        assertTrue(text(main.getWindow().getDecorView(), R.id.textView21).startsWith(main.getString(R.string.timer_text) + " 00:14:5"));

        // Advancing the main looper by the full 15 minutes lets the timer expire. It must then
        // clear its text and stop the player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        Host.run(200);
        assertEquals("", text(main.getWindow().getDecorView(), R.id.textView21));
        assertFalse(stream().getPlayWhenReady());

        // A new timer can start once the last one has expired, and timer_stop clears it at once.
        click(R.id.timer60);
        Host.run(1100);
        assertTrue(text(main.getWindow().getDecorView(), R.id.textView21).contains("00:59:5"));
        click(R.id.timer_stop);
        Host.run(100);
        assertEquals("", text(main.getWindow().getDecorView(), R.id.textView21));
    }

    /**
     * Reads PlayerService's private static exoPlayer, hence get(null). A missing or renamed field
     * turns into an AssertionError that fails the test.
     */
    private static com.google.android.exoplayer2.SimpleExoPlayer stream() {
        try {
            java.lang.reflect.Field f = PlayerService.class.getDeclaredField("exoPlayer");
            f.setAccessible(true);
            return (com.google.android.exoplayer2.SimpleExoPlayer) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void nightModeSwapsColoursAndIsKeptForTheNextLaunch() {
        click(R.id.console_button);
        click(R.id.night_button);
        assertEquals(1, PlayerConstants.Night);
        // In night mode textView21 takes the list colour.
        assertEquals(main.getColor(R.color.list), ((TextView) main.findViewById(R.id.textView21)).getCurrentTextColor());
        // tap rather than click, so the closing touch has to pass through whatever covers the
        // console button.
        tap(R.id.console_button);
        assertEquals(View.GONE, main.findViewById(R.id.Rel_timer_Night).getVisibility());
        // Waits 1.5 s so the hiding and the saved night setting are in place before the relaunch.
        Host.run(1500);
        MainActivity next = launchApp();
        assertEquals(1, PlayerConstants.Night);
        // The relaunched screen reads the stored night mode and shows the night play icon.
        assertEquals(R.drawable.base_playn, icon(next.getWindow().getDecorView(), R.id.play_button));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void volumeBarSetsTheStreamAndFollowsTheKeys() {
        AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        SeekBar bar = main.findViewById(R.id.seekBar);
        // after a play the bar still takes a finger
        bar.setProgress(0);
        main.findViewById(R.id.play_button).performClick();
        Host.runUntil(() -> !PlayerConstants.SONG_PAUSED && station.asked("GET /cast."), 20000);
        Host.run(1100);
        tap(R.id.seekBar);
        assertTrue(bar.getProgress() > 0);
        assertEquals(bar.getProgress(), audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Progress maps to the icon in steps: 3 gives vol10, 8 gives vol50, 12 gives volfull and 0
        // gives vol0.
        bar.setProgress(3);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(R.drawable.vol10, icon(main.getWindow().getDecorView(), R.id.img_v));
        bar.setProgress(8);
        assertEquals(R.drawable.vol50, icon(main.getWindow().getDecorView(), R.id.img_v));
        bar.setProgress(12);
        assertEquals(R.drawable.volfull, icon(main.getWindow().getDecorView(), R.id.img_v));
        bar.setProgress(0);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(R.drawable.vol0, icon(main.getWindow().getDecorView(), R.id.img_v));

        // The volume is set to 5 outside the bar and the down key is handed to onKeyDown. The bar
        // ends at 5, so it copies the volume AudioManager reports rather than stepping itself
        // down.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        main.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(5, bar.getProgress());
    }
}
