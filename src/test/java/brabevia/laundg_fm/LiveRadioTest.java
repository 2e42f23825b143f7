/*
 * Robolectric tests of the live radio: starting the stream, ICY titles on the screen and in
 * notification 888839, restarting a stream that ended, refused audio focus, no network, switching
 * stations, LQ and HQ urls, and notification controls. It also holds the static helpers launchApp,
 * text and icon that the other test classes import. The Station rule serves the stream and records
 * requests; titles come from the file written with station.write.
 */
package brabevia.laundg_fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import brabevia.laundg_fm.host.Host;
import brabevia.laundg_fm.host.SystemServices;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import java.lang.reflect.Field;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveRadioTest {
    @Rule public Station station = new Station();
    private MainActivity main;

    @Before
    public void launch() throws Exception {
        main = launchApp();
    }

    static MainActivity launchApp() {
        // The previous activity is remembered so the wait only ends on a newly created
        // MainActivity. Launching again from a test therefore returns the new instance, not the
        // old one.
        MainActivity before = Host.current(MainActivity.class);
        Host.launch(Start.class);
        // The playlist media controller must be set too before the app counts as ready.
        Host.runUntil(() -> Host.current(MainActivity.class) != before && MainActivity.mediaController_plist != null, 10000);
        Host.run(100);
        return Host.current(MainActivity.class);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int icon(View root, int id) {
        // Gives the drawable resource the ImageView's image was created from, which lets tests
        // compare icons by resource id.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private View screen() {
        return main.getWindow().getDecorView();
    }

    private void play() {
        main.findViewById(R.id.play_button).performClick();
        // Titles reach the screen in upper case, so the artist "Nora Vale" shows as NORA VALE.
        Host.runUntil(() -> text(screen(), R.id.artist).equals("NORA VALE"), 30000);
    }

    private View notificationView() {
        Notification notification = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(888839);
        // The RemoteViews are inflated into a throwaway FrameLayout so the notification's text and
        // buttons can be read like views.
        return notification.contentView.apply(main, new FrameLayout(main));
    }

    private static void sendToPlayer(String action) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // FLAG_NO_CREATE with request code 1 fetches the PendingIntent the service already built
        // for this action. If none exists, getService gives null and send throws, failing the
        // test.
        PendingIntent.getService(app, 1, new Intent(app, PlayerService.class).setAction(action), PendingIntent.FLAG_NO_CREATE).send();
        Host.run(300);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void playShowsIcyTitlesAndCoverThenStopRestoresDefaults() throws Exception {
        play();
        assertTrue(station.asked("GET /cast.streamhost-a.example/main320"));
        assertEquals(R.drawable.basepause, icon(screen(), R.id.play_button));
        assertEquals("MORNING HARBOUR", text(screen(), R.id.treck));
        assertEquals("NORA VALE", text(notificationView(), R.id.textAlbumName));
        // The artist's cover is requested from the station after the title arrives.
        Host.runUntil(() -> station.asked("GET /radio-station.example/img/nora_vale.png"), 10000);

        // Rewriting the title file changes the ICY title the station sends, and the new artist
        // shows once the app polls it.
        station.write("live/title.txt", "Tomas Reed - Slow Lanterns");
        Host.runUntil(() -> text(screen(), R.id.artist).equals("TOMAS REED"), 30000);
        assertEquals("SLOW LANTERNS", text(screen(), R.id.treck));
        assertEquals("SLOW LANTERNS", text(notificationView(), R.id.textSongName));
        // a new title by the same artist is a new track too
        station.write("live/title.txt", "Tomas Reed - Coral Stairs");
        Host.runUntil(() -> text(screen(), R.id.treck).equals("CORAL STAIRS"), 30000);
        assertEquals("CORAL STAIRS", text(notificationView(), R.id.textSongName));
        // the closed big player, made visible by the play, stays wholly below the window
        int[] at = new int[2];
        main.findViewById(R.id.BIG_REL_PLAYER).getLocationInWindow(at);
        assertTrue(at[1] >= screen().getHeight());

        // A second press stops the stream and restores the station name, slogan and play icon.
        main.findViewById(R.id.play_button).performClick();
        Host.run(100);
        assertEquals("Velvet Wave Radio", text(screen(), R.id.artist));
        assertEquals("YOUR EVERYDAY VACATION", text(screen(), R.id.treck));
        assertEquals(R.drawable.baseplay, icon(screen(), R.id.play_button));
    }

    @Test
    public void aStreamThatEndsIsStartedAgain() throws Exception {
        play();
        // Once the title file is gone, the test waits for the player to reach STATE_ENDED.
        Files.delete(station.folder.resolve("live/title.txt"));
        Field field = PlayerService.class.getDeclaredField("exoPlayer");
        field.setAccessible(true);
        SimpleExoPlayer player = (SimpleExoPlayer) field.get(null);
        // An array lets the anonymous listener change a value the waiting lambda reads. The |=
        // keeps it true even if the state moves on.
        boolean[] ended = {false};
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                ended[0] |= state == Player.STATE_ENDED;
            }
        });
        Host.runUntil(() -> ended[0], 30000);
        station.write("live/title.txt", "Nora Vale - Morning Harbour");
        // After the title file is back, the service must prepare and play again by itself.
        Host.runUntil(() -> player.getPlaybackState() == Player.STATE_READY && player.getPlayWhenReady(), 30000);
    }

    @Test
    public void aRefusedAudioFocusEndsTheForegroundStartAndIsAskedForAgain() throws Exception {
        ShadowAudioManager audio = shadowOf((AudioManager) main.getSystemService(Context.AUDIO_SERVICE));
        // Refusing focus makes the service start in the foreground with its notification and then
        // leave the foreground at once.
        audio.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        main.findViewById(R.id.play_button).performClick();
        Host.run(500);
        ShadowService service = shadowOf(SystemServices.running(PlayerService.class));
        assertEquals(888839, service.getLastForegroundNotificationId());
        assertTrue(service.isForegroundStopped());

        // A later play that is refused again must also leave the foreground.
        audio.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        sendToPlayer(PlayerService.MUSIC_PLAY);
        assertTrue(service.isForegroundStopped());
    }

    @Test
    public void withoutNetworkPlayOnlyShowsTheToast() {
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.findViewById(R.id.play_button).performClick();
        Host.run(1000);
        assertEquals(main.getString(R.string.INTERNET_CHECKER_TITLE2), ShadowToast.getTextOfLatestToast());
        // No stream request was made, and the button still shows play.
        assertFalse(station.asked("GET /cast."));
        assertEquals(R.drawable.baseplay, icon(screen(), R.id.play_button));
    }

    @Test
    public void swipingChangesStationAndTheNextLaunchOpensOnIt() {
        ViewPager pager = main.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        Host.run(1500);
        // Page index 1 is station number 2, and its url and play icon are selected with it.
        assertEquals(2, PlayerConstants.Namber);
        assertEquals("http://cast.streamhost-b.example/terrace128?1410329080738.mp3", PlayerConstants.radio_stancion);
        assertEquals(R.drawable.dotactive, icon(screen(), R.id.img_aktion2));
        assertEquals(R.drawable.dotnoactive, icon(screen(), R.id.img_aktion1));
        assertEquals(R.drawable.terraceplay, icon(screen(), R.id.play_button));

        MainActivity next = launchApp();
        // The relaunch opens on the stored page.
        assertEquals(1, ((ViewPager) next.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void lqAndHqRestartTheStreamOnTheOtherUrl() {
        play();
        main.findViewById(R.id.lq_strim).performClick();
        // LQ switches to the .aac url of the same station.
        Host.runUntil(() -> station.asked("GET /cast.streamhost-a.example/main32.aac"), 20000);
        assertEquals(R.drawable.lqbuttonpushe, icon(screen(), R.id.lq_strim));

        // main320 was already requested by play(), so only requests made after the HQ click count.
        int before = station.server.requests().size();
        main.findViewById(R.id.hq_strim).performClick();
        Host.runUntil(() -> station.server.requests().subList(before, station.server.requests().size())
                .contains("GET /cast.streamhost-a.example/main320"), 20000);
        assertEquals(R.drawable.hqbuttonpushe, icon(screen(), R.id.hq_strim));
    }

    @Test
    public void notificationButtonsAndControlsReachThePlayer() throws Exception {
        play();
        sendToPlayer(PlayerService.MUSIC_PAUSE);
        assertTrue(PlayerConstants.SONG_PAUSED);
        assertEquals(R.drawable.baseplay, icon(screen(), R.id.play_button));
        assertEquals(View.VISIBLE, notificationView().findViewById(R.id.btnPlay).getVisibility());

        sendToPlayer(PlayerService.MUSIC_PLAY);
        assertFalse(PlayerConstants.SONG_PAUSED);
        assertEquals(View.VISIBLE, notificationView().findViewById(R.id.btnPause).getVisibility());

        // Controls.pauseControl pauses the same player as the notification button.
        Controls.pauseControl(main);
        Host.run(300);
        assertTrue(PlayerConstants.SONG_PAUSED);

        // The delete action stops the service itself and removes its notification.
        sendToPlayer(PlayerService.NOTIFY_DELETE);
        assertTrue(shadowOf(SystemServices.running(PlayerService.class)).isStoppedBySelf());
        assertNull(shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(888839));
    }
}
