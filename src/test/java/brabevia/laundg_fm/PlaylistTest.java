/*
 * Drives the playlist panel of the main screen with clicks and raw touch events, then checks what
 * it shows, what it requests, what it plays and what it stores. Each test starts from the Station
 * rule's own copy of the data and a freshly launched MainActivity. openPlaylist must run before
 * row(), because rows exist only once the RecyclerView has bound them. Waits go through Host,
 * which advances app time in 10 ms steps and fails with an AssertionError once the limit passes.
 * waitUntilReady and openWithANullStationPlaylist are also called from other test classes.
 */
package brabevia.laundg_fm;

import static brabevia.laundg_fm.LiveRadioTest.icon;
import static brabevia.laundg_fm.LiveRadioTest.launchApp;
import static brabevia.laundg_fm.LiveRadioTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import brabevia.laundg_fm.host.Host;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PlaylistTest {
    @Rule public Station station = new Station();
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void launch() throws Exception {
        main = launchApp();
        list = main.findViewById(R.id.Plist_Recucler);
    }

    private View row(int i) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
        // throws a NullPointerException on an unbound row; callers wait for binding first.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private void openPlaylist() {
        main.findViewById(R.id.imageView3).performClick();
        // The adapter is checked first because it is null until set. Waiting for position 3 means
        // all four rows of the sample playlist are bound before any test reads them.
        Host.runUntil(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(3) != null, 10000);
    }

    private void playRow(int i) {
        row(i).findViewById(R.id.l1).performClick();
        waitUntilReady(main);
    }

    /** The player reached READY: the big player shows the track's length. */
    static void waitUntilReady(MainActivity main) {
        TextView length = main.findViewById(R.id.text_time_full_big_pl);
        // Cleared first, so a length left over from an earlier track cannot end the wait at once;
        // only text written after this call counts.
        length.setText("");
        Host.runUntil(() -> length.getText().length() > 0, 20000);
    }

    @Test
    public void playlistRowsShowArtistTrackTimeAndIcons() {
        openPlaylist();
        assertEquals(View.VISIBLE, main.findViewById(R.id.play_list_rell).getVisibility());
        assertEquals(4, list.getAdapter().getItemCount());
        // Rows show artist and title upper-cased; the liking test below finds the same title
        // stored in mixed case.
        assertEquals("NORA VALE", text(row(0), R.id.list_artist));
        assertEquals("MORNING HARBOUR", text(row(0), R.id.list_trek));
        assertEquals("14:05", text(row(0), R.id.time));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.add_trek_list).getVisibility());
        // the news row has no sound: its icon shows and a tap plays nothing
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.add_trek_list2).getVisibility());
        assertEquals(View.GONE, row(2).findViewById(R.id.add_trek_list).getVisibility());
        row(2).findViewById(R.id.l1).performClick();
        // Two seconds of app time give any request the chance to be made, so finding none to the
        // track host means the tap really played nothing.
        Host.run(2000);
        assertFalse(station.asked("GET /radiostation.example"));

        main.findViewById(R.id.imageView3).performClick();
        Host.run(700);
        assertEquals(View.GONE, main.findViewById(R.id.play_list_rell).getVisibility());
    }

    /** Launches with one station's playlist answered null and opens the playlist panel. */
    static MainActivity openWithANullStationPlaylist(Station station) throws Exception {
        // Replaces the copied playlist file in this test's own folder before launch, since
        // launching is what requests it. Of the twelve entries, index 8 has a null playlist, 0 to
        // 7 have none and 9 to 11 are empty.
        station.write("playlist.station-three.example/json/playlist.json",
                "{\"list\":[{},{},{},{},{},{},{},{},{\"playlist\":null},{\"playlist\":[]},{\"playlist\":[]},{\"playlist\":[]}]}");
        MainActivity main = launchApp();
        Host.runUntil(() -> station.asked("GET /playlist.station-three.example"), 10000);
        Host.run(500);
        main.findViewById(R.id.imageView3).performClick();
        Host.run(500);
        return main;
    }

    @Test
    public void aNullStationPlaylistShowsTheServerError() throws Exception {
        openWithANullStationPlaylist(station);
        assertEquals("Server bad 500", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingARowPlaysItInTheMiniPlayerAndLikingStoresIt() {
        openPlaylist();
        playRow(1);
        assertTrue(station.asked("GET /radiostation.example/tracks/slow_lanterns.mp3"));
        assertEquals("Tomas Reed", text(main.getWindow().getDecorView(), R.id.artist_my_plist));
        assertEquals("Slow Lanterns", text(main.getWindow().getDecorView(), R.id.treck_my_plist));
        assertEquals(View.VISIBLE, main.findViewById(R.id.Rel_Player_My_Plist).getVisibility());
        // The holder is looked up again on every check rather than kept, so a row rebound while
        // playback starts is still found.
        Host.runUntil(() -> list.findViewHolderForAdapterPosition(1) != null
                && row(1).findViewById(R.id.R1_on).getVisibility() == View.VISIBLE, 5000);
        // The 20-second length is written to the big player's field even though only the mini
        // player is on screen.
        assertEquals("00:00:20", text(main.getWindow().getDecorView(), R.id.text_time_full_big_pl));

        row(0).findViewById(R.id.add_trek_list).performClick();
        Host.runUntil(() -> list.findViewHolderForAdapterPosition(0) != null
                && row(0).findViewById(R.id.image_ok_add).getVisibility() == View.VISIBLE, 5000);
        // The title is found in the app's DB table, which keeps the mixed case of the data rather
        // than the upper case the row shows.
        assertTrue(new DB(main).getTable().contains("Morning Harbour"));
    }

    @Test
    public void bigPlayerOpensPausesSeeksAndClosesOnASwipeDown() {
        openPlaylist();
        // Liking the first row beforehand means the favourites list opened next holds exactly one
        // entry to play.
        row(0).findViewById(R.id.add_trek_list).performClick();
        main.findViewById(R.id.relativeLayout11).performClick();
        ListView favourites = main.findViewById(R.id.listView_arhiv);
        Host.runUntil(() -> favourites.getChildCount() == 1, 5000);
        favourites.getChildAt(0).performClick();
        waitUntilReady(main);
        main.findViewById(R.id.Rel_Player_My_Plist).performClick();
        Host.run(1500);
        View big = main.findViewById(R.id.BIG_REL_PLAYER);
        assertEquals(View.VISIBLE, big.getVisibility());
        assertEquals(0f, big.getTranslationY(), 0.1f);
        assertEquals("NORA VALE", text(big, R.id.Art_Big_Player));

        main.findViewById(R.id.Big_player_PAYES).performClick();
        Host.run(500);
        assertEquals(R.drawable.big_player_play, icon(big, R.id.Big_player_PAYES));
        main.findViewById(R.id.Big_player_PAYES).performClick();
        Host.run(500);
        assertEquals(R.drawable.big_player_payse, icon(big, R.id.Big_player_PAYES));

        // dragging the seek bar to two thirds pauses, moves there and plays on from there
        SeekBar seek = main.findViewById(R.id.SeekBar);
        float y = seek.getHeight() / 2f;
        float x = seek.getPaddingLeft() + (seek.getWidth() - seek.getPaddingLeft() - seek.getPaddingRight()) * 2 / 3f;
        long t = SystemClock.uptimeMillis();
        // The press lands at one third of the track area (x / 2), and the move then takes it to
        // two thirds. For the 20 s track, 2/3 of 20000 gives a progress near 13333, and the label
        // reads 00:00:13.
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x / 2, y, 0));
        assertEquals(2, MainActivity.seek_state);
        Host.run(300);
        seek.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        seek.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        int moved = seek.getProgress();
        assertEquals(13333, moved, 300);
        assertEquals("00:00:13", text(big, R.id.text_time_big_PL));
        // Progress climbing 300 past the dropped value shows playback went on from the new place.
        Host.runUntil(() -> seek.getProgress() > moved + 300, 5000);

        long down = SystemClock.uptimeMillis();
        // A press at y 100 and a release at y 500, 100 ms later, is a 400 px downward swipe; it
        // must hide the big player and leave the mini player shown.
        big.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 100, 0));
        big.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 100, 500, 0));
        Host.run(1500);
        assertEquals(View.GONE, big.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.Rel_Player_My_Plist).getVisibility());
    }
}
