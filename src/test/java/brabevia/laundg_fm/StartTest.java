package brabevia.laundg_fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import java.time.Duration;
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

        while (shadowOf(start).peekNextStartedActivity() == null && SystemClock.uptimeMillis() - shown < 5000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }

        // alpha_start and then start_alpha, 1000 ms each, run before MainActivity opens
        assertTrue(SystemClock.uptimeMillis() - shown >= 2000);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }
}
