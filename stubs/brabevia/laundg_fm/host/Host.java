package brabevia.laundg_fm.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import java.io.IOException;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Host stand-in: the Android system's clock and activity launcher. Time runs on the main looper
 * in 10 ms steps while the app's own threads (ExoPlayer, Volley, Picasso, timers) run for real.
 * An activity of the app that is started is launched from its intent; one that finishes is
 * destroyed; intents for other apps (chooser, browser, store) are kept in {@link #external()}.
 */
public final class Host {
    private static final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    private static final List<Intent> external = new ArrayList<>();
    private static Application application;

    private Host() {
    }

    /** Starts the station stand-in on a data folder and points every http(s) URL at it. */
    public static StationServer station(Path folder) throws IOException {
        StationServer server = new StationServer(folder);
        UrlRewrite.install(server.port());
        return server;
    }

    /** Starts the app as its launcher does. */
    public static <T extends Activity> T launch(Class<T> launcher) {
        forget();
        ActivityController<T> controller = Robolectric.buildActivity(launcher).setup();
        activities.add(controller);
        return controller.get();
    }

    /** Lets the app run for the given time. */
    public static void run(long millis) {
        for (long t = 0; t < millis; t += 10) {
            step();
        }
    }

    /** Lets the app run until the condition holds, for at most the given time. */
    public static void runUntil(BooleanSupplier done, long millis) {
        for (long t = 0; !done.getAsBoolean(); t += 10) {
            if (t > millis) {
                throw new AssertionError("still waiting after " + millis + " ms of app time");
            }
            step();
        }
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            start(intent);
        }
        for (ActivityController<? extends Activity> controller : new ArrayList<>(activities)) {
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void start(Intent intent) {
        String own = RuntimeEnvironment.getApplication().getPackageName();
        // An intent with no component counts as external even when one of the app's activities
        // would match it; Android would resolve it by intent filter.
        if (intent.getComponent() == null || !own.equals(intent.getComponent().getPackageName())) {
            external.add(intent);
            return;
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            activities.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The newest live activity of that class, or null. */
    public static <T extends Activity> T current(Class<T> type) {
        forget();
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (type.isInstance(activity) && !activity.isDestroyed()) {
                return type.cast(activity);
            }
        }
        return null;
    }

    /** Intents the app sent to other apps, oldest first. */
    public static List<Intent> external() {
        forget();
        return external;
    }

    /**
     * A new Robolectric application is a new process: the last one's activities and services
     * are destroyed, and its timers and static fields do not carry over.
     */
    private static void forget() {
        if (application != RuntimeEnvironment.getApplication()) {
            for (ActivityController<? extends Activity> controller : activities) {
                try {
                    if (!controller.get().isDestroyed()) {
                        controller.pause().stop().destroy();
                    }
                } catch (RuntimeException alreadyBroken) {
                    // an activity of the last test that cannot close cleanly is dropped all the same
                }
            }
            SystemServices.endProcess();
            NewProcess.start(RuntimeEnvironment.getApplication().getClass());
            RuntimeEnvironment.getApplication().onCreate();
            application = RuntimeEnvironment.getApplication();
            activities.clear();
            external.clear();
        }
    }
}
