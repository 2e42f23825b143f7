/*
 * Checks the podcast list reached from the playlist panel: its rows, playing an item, the next and
 * previous buttons, moving on after an item ends, and stopping the playlist player service.
 * openPodcasts runs before each test, and once more inside one test to relaunch; it leaves the
 * list with three bound rows. waitForRequest matches a track download against the station server's
 * request log. The static PlayerConstants.Easy_Position tells which item is current.
 */
package brabevia.laundg_fm;

import static brabevia.laundg_fm.LiveRadioTest.launchApp;
import static brabevia.laundg_fm.LiveRadioTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import brabevia.laundg_fm.Plist.PlayerService_Efir_Plist;
import brabevia.laundg_fm.host.Host;
import brabevia.laundg_fm.host.SystemServices;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PodcastTest {
    @Rule public Station station = new Station();
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void openPodcasts() throws Exception {
        main = launchApp();
        list = main.findViewById(R.id.EASY_List);
        // imageView3 opens the playlist panel, whose ease_button then shows the podcast list; the
        // 600 ms run lets the panel open before that button is tapped.
        main.findViewById(R.id.imageView3).performClick();
        Host.run(600);
        main.findViewById(R.id.ease_button).performClick();
        Host.runUntil(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(2) != null, 10000);
    }

    private View row(int i) {
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private void waitForRequest(String track) {
        // Only requests logged after this call count, so a download of the same file earlier in
        // the test cannot end the wait.
        int before = station.server.requests().size();
        Host.runUntil(() -> station.server.requests().subList(before, station.server.requests().size())
                .contains("GET /promodj.com/download/" + track), 20000);
    }

    @Test
    public void podcastRowsCountDownAndATapPlaysTheItem() {
        assertTrue(station.asked("GET /promodj.com/loungefm/groups/510438/Easy_Grooves/rss.json"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.RELL_EASY_LIST).getVisibility());
        assertEquals("Easy Grooves 3 \u21163", text(row(0), R.id.textView2));
        assertEquals("Easy Grooves 1 \u21161", text(row(2), R.id.textView2));
        Host.runUntil(() -> station.asked("GET /promodj.com/img/easy_grooves_1.png"), 10000);

        row(1).performClick();
        waitForRequest("easy_grooves_2.mp3");
        View big = main.findViewById(R.id.BIG_REL_PLAYER);
        assertEquals("EASY GROOVES 2 \u21162", text(big, R.id.Trk_Big_Player));
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.r1_on_es).getVisibility());
        PlaylistTest.waitUntilReady(main);
        main.findViewById(R.id.Rel_Player_My_Plist).performClick();
        Host.run(1500);
        assertEquals(View.VISIBLE, big.getVisibility());
        assertEquals(0f, big.getTranslationY(), 0.1f);
    }

    @Test
    public void afterTheStopButtonAndAQuitTheNextLaunchPlaysAgain() throws Exception {
        row(1).performClick();
        PlaylistTest.waitUntilReady(main);
        Context app = RuntimeEnvironment.getApplication();
        // With FLAG_NO_CREATE, getService gives null when no matching PendingIntent with request
        // code 1 exists. The send therefore also proves the service created that delete intent.
        PendingIntent.getService(app, 1, new Intent(app, PlayerService_Efir_Plist.class).setAction(PlayerService_Efir_Plist.NOTIFY_DELETE),
                PendingIntent.FLAG_NO_CREATE).send();
        Host.run(300);
        main.finish();
        Host.run(300);
        assertNull(SystemServices.running(PlayerService_Efir_Plist.class));

        // Calls the @Before method again to relaunch the app; playing must reach READY once more
        // after the stop.
        openPodcasts();
        row(1).performClick();
        PlaylistTest.waitUntilReady(main);
    }

    /** The big player's next button: the following item is asked for and reaches READY. */
    private void next(String track) {
        TextView length = main.findViewById(R.id.text_time_full_big_pl);
        // Cleared before the click, so only the following item's length ends the wait.
        length.setText("");
        main.findViewById(R.id.Big_player_NEXT).performClick();
        waitForRequest(track);
        Host.runUntil(() -> length.getText().length() > 0, 20000);
    }

    @Test
    public void nextWrapsPreviousStopsAtTheFirstAndAnEndedItemMovesOn() {
        row(1).performClick();
        PlaylistTest.waitUntilReady(main);
        // From position 1, next goes to 2 (the oldest item, easy_grooves_1) and then wraps round
        // to 0, the newest.
        next("easy_grooves_1.mp3");
        assertEquals(2, PlayerConstants.Easy_Position);
        next("easy_grooves_3.mp3");
        assertEquals(0, PlayerConstants.Easy_Position);

        // previous at the first item changes nothing: the same item stays in the player
        main.findViewById(R.id.Big_player_BEAK).performClick();
        Host.run(2000);
        assertEquals(0, PlayerConstants.Easy_Position);
        assertEquals("EASY GROOVES 3 \u21163", text(main.findViewById(R.id.BIG_REL_PLAYER), R.id.Trk_Big_Player));

        // the item plays to its end, and the next one plays from its start
        SeekBar seek = main.findViewById(R.id.SeekBar);
        // The 40 s limit leaves the current item time to play to its end before position 1 comes
        // up.
        Host.runUntil(() -> PlayerConstants.Easy_Position == 1, 40000);
        assertEquals("EASY GROOVES 2 \u21162", text(main.findViewById(R.id.BIG_REL_PLAYER), R.id.Trk_Big_Player));
        Host.runUntil(() -> seek.getProgress() > 0 && seek.getProgress() < 15000, 20000);
        // A progress under 5000 once playback is seen shows the new item began from its start, not
        // from where the last one stopped.
        assertTrue(seek.getProgress() < 5000);
    }
}
