package brabevia.laundg_fm;

import android.app.Application;
import android.content.Context;

/**
 * The application. It keeps its own context in a static field, so that classes without one of
 * their own (services' notifications, adapters, the database helper) can reach it.
 */
public class MyAppContext extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * Null until the application's onCreate has run, so callers must not read it earlier.
     */
    public static Context getAppContext() {
        return context;
    }
}
