/*
 * Robolectric tests of the favourites list. Tracks are liked from the station playlist, played,
 * walked with next and previous, and deleted through the context menu. The list is also saved to
 * and restored from a backup file and emptied in one step. The playlist player's notification
 * actions are checked as well. likeTwoTracks and openFavourites build the starting state.
 * waitForTrack waits for the station to receive the track's file request and for
 * PlaylistTest.waitUntilReady.
 */
package brabevia.laundg_fm;

import static brabevia.laundg_fm.LiveRadioTest.launchApp;
import static brabevia.laundg_fm.LiveRadioTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import brabevia.laundg_fm.host.Host;
import java.io.File;
import java.lang.reflect.Proxy;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FavouritesTest {
    @Rule public Station station = new Station();
    private MainActivity main;
    private ListView favourites;

    /** Likes the first two playlist tracks and opens the favourites tab. */
    private void likeTwoTracks() {
        main = launchApp();
        RecyclerView playlist = main.findViewById(R.id.Plist_Recucler);
        // imageView3 opens the playlist tab. The wait needs both an adapter and a bound second
        // row, because the test clicks rows 0 and 1.
        main.findViewById(R.id.imageView3).performClick();
        Host.runUntil(() -> playlist.getAdapter() != null && playlist.findViewHolderForAdapterPosition(1) != null, 10000);
        playlist.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_trek_list).performClick();
        // Row 1 is looked up again after the first like, since the like can rebind the list's
        // rows.
        Host.runUntil(() -> playlist.findViewHolderForAdapterPosition(1) != null, 5000);
        playlist.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.add_trek_list).performClick();
        Host.run(200);
        favourites = main.findViewById(R.id.listView_arhiv);
        openFavourites();
    }

    private void openFavourites() {
        main.findViewById(R.id.relativeLayout11).performClick();
        Host.run(300);
    }

    private void waitForTrack(String track) {
        Host.runUntil(() -> station.asked("GET /radiostation.example/tracks/" + track), 20000);
        PlaylistTest.waitUntilReady(main);
    }

    @Test
    public void favouritesPlayWalkTheListWrapAndDelete() {
        likeTwoTracks();
        assertEquals(2, favourites.getChildCount());
        // the artist column is bound to list_trek_arhiv, the top line, and the track to list_artist_arhiv
        assertEquals("NORA VALE", text(favourites.getChildAt(0), R.id.list_trek_arhiv));
        assertEquals("SLOW LANTERNS", text(favourites.getChildAt(1), R.id.list_artist_arhiv));

        // Tapping a row's l1a starts that favourite, so position 0 plays morning_harbour.mp3.
        favourites.getChildAt(0).findViewById(R.id.l1a).performClick();
        waitForTrack("morning_harbour.mp3");
        assertEquals(0, PlayerConstants.List_musik_POSITION);
        main.findViewById(R.id.imageView16).performClick();
        waitForTrack("slow_lanterns.mp3");
        assertEquals(1, PlayerConstants.List_musik_POSITION);
        // With two favourites, the next button on the last one wraps back to position 0.
        main.findViewById(R.id.imageView16).performClick();
        Host.runUntil(() -> PlayerConstants.List_musik_POSITION == 0, 10000);
        PlaylistTest.waitUntilReady(main);
        // A click on imageView8 at position 0 leaves the position at 0.
        main.findViewById(R.id.imageView8).performClick();
        Host.run(500);
        assertEquals(0, PlayerConstants.List_musik_POSITION);

        // the context menu's item deletes the long-pressed row
        main.registerForContextMenu(favourites);
        AdapterView.AdapterContextMenuInfo row = new AdapterView.AdapterContextMenuInfo(favourites.getChildAt(1), 1, favourites.getItemIdAtPosition(1));
        // The proxy answers getItemId with 1 and getMenuInfo with the row, and returns null for
        // every other method. onContextItemSelected may only call these two or methods with an
        // object result, because a null primitive result would throw.
        MenuItem delete = (MenuItem) Proxy.newProxyInstance(MenuItem.class.getClassLoader(), new Class<?>[] {MenuItem.class},
                (proxy, method, args) -> method.getName().equals("getItemId") ? 1 : method.getName().equals("getMenuInfo") ? row : null);
        main.onContextItemSelected(delete);
        Host.run(300);
        // Deleting row 1 leaves only NORA VALE.
        assertEquals(1, favourites.getAdapter().getCount());
        assertEquals("NORA VALE", text(favourites.getChildAt(0), R.id.list_trek_arhiv));
    }

    /** Works on a favourite stored by an earlier run while the station's playlist answers null. */
    @Test
    public void backupRestoreAndDeleteAll() throws Exception {
        // Write permission and a mounted external storage are both needed for the backup to be
        // written.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A favourite stored before launch shows that the list comes from the database, not from
        // the playlist.
        DB earlier = new DB(RuntimeEnvironment.getApplication());
        earlier.open();
        earlier.addRec("Nora Vale", "Morning Harbour", "https://radiostation.example/tracks/morning_harbour.mp3", " ");
        earlier.close();
        main = PlaylistTest.openWithANullStationPlaylist(station);
        // The toast comes from the station's null playlist answer.
        assertEquals("Server bad 500", ShadowToast.getTextOfLatestToast());
        favourites = main.findViewById(R.id.listView_arhiv);
        openFavourites();
        main.findViewById(R.id.button_save_my_list).performClick();
        Host.run(300);
        assertEquals(View.VISIBLE, main.findViewById(R.id.Rel_MENY_save_list).getVisibility());

        // Loading before any save has no backup file, so an error dialog appears.
        main.findViewById(R.id.R_save2).performClick();
        Host.run(100);
        assertEquals(main.getString(R.string.error_file_text), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());

        main.findViewById(R.id.R_save1).performClick();
        Host.run(100);
        // Saving writes a file named LOUNGE to the external cache dir.
        assertTrue(new File(main.getExternalCacheDir(), "LOUNGE").isFile());
        assertEquals(main.getString(R.string.save_file_text), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());

        main.findViewById(R.id.R_save3).performClick();
        Host.run(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Host.run(300);
        assertTrue(favourites.getAdapter() == null || favourites.getAdapter().getCount() == 0);

        main.findViewById(R.id.R_save2).performClick();
        Host.run(300);
        assertEquals(main.getString(R.string.load_file_text), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        // Loading the saved file brings back the one favourite, possibly after a delay.
        Host.runUntil(() -> favourites.getAdapter() != null && favourites.getAdapter().getCount() == 1, 5000);
    }

    @Test
    public void notificationButtonsReachTheFavouritesPlayer() throws Exception {
        likeTwoTracks();
        favourites.getChildAt(0).findViewById(R.id.l1a).performClick();
        waitForTrack("morning_harbour.mp3");
        Context app = RuntimeEnvironment.getApplication();
        // FLAG_NO_CREATE only returns a PendingIntent the player service already made, with
        // request code 1 and this action. If the notification holds no such intent, getService
        // gives null and send throws.
        PendingIntent.getService(app, 1, new Intent(app, PlayerService_Plist.class).setAction(PlayerService_Plist.MUSIC_PAUSE),
                PendingIntent.FLAG_NO_CREATE).send();
        Host.run(300);
        // The pause action paused the favourites player, shown by its own flag.
        assertTrue(PlayerConstants.SONG_PAUSED_list_like);

        // The notification's activity takes its command from the DO extra and finishes at once
        // after acting on it.
        NotificationBroadcast_plist next = Robolectric.buildActivity(NotificationBroadcast_plist.class,
                new Intent(app, NotificationBroadcast_plist.class).putExtra("DO", "next")).setup().get();
        assertTrue(next.isFinishing());
        waitForTrack("slow_lanterns.mp3");
        assertEquals(1, PlayerConstants.List_musik_POSITION);
    }
}
