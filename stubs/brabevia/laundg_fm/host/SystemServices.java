package brabevia.laundg_fm.host;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Host stand-in: plays the Android system's part for the app's own services, which Robolectric
 * only records. Binding creates the service and hands its onBind binder to onServiceConnected;
 * a started intent (startService, startForegroundService, a PendingIntent sent to a service)
 * creates the service if needed and reaches its onStartCommand; stopService destroys it unless a
 * client is bound to it; the last unbind destroys a service that was never started, was stopped
 * or stopped itself. Each delivery is posted to the main looper, as Android does. MediaController
 * transport calls are wired to their sessions (InProcessMediaSessions) before the first service is created.
 * Registered for every Robolectric run through robolectric.properties.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class SystemServices extends ShadowContextImpl {
    private static final Map<String, ServiceController<? extends Service>> running = new HashMap<>();
    /** The service each bound connection is bound to: stopping a bound service does not destroy it. */
    private static final Map<ServiceConnection, String> connections = new HashMap<>();
    /** Services started and not stopped since. */
    private static final Set<String> started = new HashSet<>();
    private static int startId;
    private static Object application;

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        if (!isOwn(intent)) {
            return super.bindService(intent, connection, flags);
        }
        // The flags are ignored and every bind creates the service; Android creates it on bind
        // only when BIND_AUTO_CREATE is set.
        Service service = service(intent);
        connections.put(connection, intent.getComponent().getClassName());
        // onBind runs again for every bind here, while Android calls it once and hands the same
        // binder to later clients.
        IBinder binder = service.onBind(intent);
        ComponentName component = new ComponentName(service, service.getClass());
        new Handler(Looper.getMainLooper()).post(() -> connection.onServiceConnected(component, binder));
        return true;
    }

    @Implementation
    @Override
    protected ComponentName startService(Intent intent) {
        ComponentName recorded = super.startService(intent);
        if (isOwn(intent)) {
            started.add(intent.getComponent().getClassName());
            Intent delivered = new Intent(intent);
            new Handler(Looper.getMainLooper()).post(() -> service(delivered).onStartCommand(delivered, 0, ++startId));
        }
        return recorded;
    }

    @Implementation
    @Override
    protected ComponentName startForegroundService(Intent intent) {
        return startService(intent);
    }

    @Implementation
    @Override
    protected boolean stopService(Intent intent) {
        super.stopService(intent);
        String name = isOwn(intent) ? intent.getComponent().getClassName() : null;
        if (!running.containsKey(name)) {
            return false;
        }
        started.remove(name);
        if (!connections.containsValue(name)) {
            running.remove(name).destroy();
        }
        return true;
    }

    @Implementation
    @Override
    protected void unbindService(ServiceConnection connection) {
        super.unbindService(connection);
        String name = connections.remove(connection);
        if (name == null || connections.containsValue(name)) {
            return;
        }
        ServiceController<? extends Service> controller = running.get(name);
        if (controller != null && (!started.contains(name) || Shadows.shadowOf(controller.get()).isStoppedBySelf())) {
            running.remove(name).destroy();
            started.remove(name);
        }
    }

    /** The running instance of one of the app's services, or null. */
    public static Service running(Class<? extends Service> type) {
        ServiceController<? extends Service> controller = running.get(type.getName());
        return controller == null ? null : controller.get();
    }

    private static boolean isOwn(Intent intent) {
        ComponentName component = intent.getComponent();
        return component != null && component.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName());
    }

    @SuppressWarnings("unchecked")
    private static Service service(Intent intent) {
        if (application != RuntimeEnvironment.getApplication()) {
            endProcess();
            application = RuntimeEnvironment.getApplication();
            try {
                InProcessMediaSessions.install(RuntimeEnvironment.getApplication());
            } catch (Exception e) {
                throw new IllegalStateException("cannot wire the media sessions", e);
            }
        }
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> controller = running.get(name);
        if (controller != null && !connections.containsValue(name) && Shadows.shadowOf(controller.get()).isStoppedBySelf()) {
            // an unbound service that stopped itself is created anew by the next bind or start
            controller.destroy();
            running.remove(name);
            started.remove(name);
            controller = null;
        }
        if (controller == null) {
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(name);
                controller = Robolectric.buildService(type, intent);
                running.put(name, controller);
                controller.create();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + name, e);
            }
        }
        return controller.get();
    }

    /** The process ends: its services are destroyed. */
    static void endProcess() {
        List<ServiceController<? extends Service>> ending = new ArrayList<>(running.values());
        forgetAll();
        for (ServiceController<? extends Service> controller : ending) {
            try {
                controller.destroy();
            } catch (RuntimeException alreadyBroken) {
                // a service of the last test that cannot stop cleanly is dropped all the same
            }
        }
    }

    private static void forgetAll() {
        running.clear();
        connections.clear();
        started.clear();
        startId = 0;
    }
}
