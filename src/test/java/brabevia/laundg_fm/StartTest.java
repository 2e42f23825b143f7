/*
 * Starts the app from its splash activity, first alone and then through Host. It checks the
 * hand-over to MainActivity, the binding of three media controllers to the running player
 * services, and the first requests. The second test serves the sample folder itself through its
 * own server, closed by try-with-resources, and uses no Station rule.
 */
package brabevia.laundg_fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import brabevia.laundg_fm.Plist.PlayerService_Efir_Plist;
import brabevia.laundg_fm.host.Host;
import brabevia.laundg_fm.host.StationServer;
import brabevia.laundg_fm.host.SystemServices;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashFadesTwiceThenOpensMainActivity() {
        long shown = SystemClock.uptimeMillis();
        Start start = Robolectric.buildActivity(Start.class).setup().get();

        // alpha_start and then start_alpha, 1000 ms each, run before MainActivity opens
        assertTrue(SystemClock.uptimeMillis() - shown >= 2000);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void launchBindsTheThreePlayersAndAsksForPlaylistAndAds() throws Exception {
        try (StationServer station = Host.station(Paths.get("stubs/station").toAbsolutePath())) {
            Host.launch(Start.class);
            // The wait ends when the static mediaController_plist is set; the other two
            // controllers are read afterwards with no wait of their own.
            Host.runUntil(() -> MainActivity.mediaController_plist != null, 5000);
            assertNotNull(Host.current(MainActivity.class));

            PlayerService live = (PlayerService) SystemServices.running(PlayerService.class);
            PlayerService_Plist favourites = (PlayerService_Plist) SystemServices.running(PlayerService_Plist.class);
            PlayerService_Efir_Plist playlist = (PlayerService_Efir_Plist) SystemServices.running(PlayerService_Efir_Plist.class);
            // Each static controller must carry the session token of the matching running service,
            // read through a new binder built on that service instance.
            assertEquals(live.new PlayerServiceBinder().getMediaSessionToken(), MainActivity.mediaController.getSessionToken());
            assertEquals(favourites.new PlayerServiceBinder().getMediaSessionToken(), MainActivity.mediaController_plist.getSessionToken());
            assertEquals(playlist.new PlayerServiceBinder().getMediaSessionToken(), MainActivity.mediaController_plist_efir.getSessionToken());

            // Two requests are awaited: the playlist file and the dbService file.
            Host.runUntil(() -> station.requests().size() >= 2, 5000);
            assertTrue(station.requests().contains("GET /playlist.station-three.example/json/playlist.json"));
            assertTrue(station.requests().contains("GET /station-two.example/acp/dbService.json"));
        }
    }
}
