/*
 * Reroutes only createSession; every other session-manager call still goes to the original
 * Robolectric service object.
 */
package brabevia.laundg_fm.host;

import android.content.Context;
import android.media.session.ISession;
import android.media.session.ISessionCallback;
import android.media.session.ISessionController;
import android.media.session.ISessionManager;
import android.media.session.MediaSessionManager;
import android.os.Process;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Robolectric's MediaSessionManager hands out do-nothing binder proxies, so MediaController transport calls
 * (play, pause, ...) never reach the MediaSession callback. This stands in for the system server: each
 * ISessionController call "x(pkg, args...)" is delivered to the session's ISessionCallback "onX(pkg, pid, uid, args...)".
 * Install before the session is created.
 */
public final class InProcessMediaSessions {
  public static void install(Context context) throws Exception {
    MediaSessionManager msm = context.getSystemService(MediaSessionManager.class);
    Field f = MediaSessionManager.class.getDeclaredField("mService");
    f.setAccessible(true);
    Object robolectricDefault = f.get(msm);
    f.set(msm, proxy(ISessionManager.class, (m, a) -> {
      if (!m.getName().equals("createSession")) return m.invoke(robolectricDefault, a);
      ISessionCallback cb = (ISessionCallback) a[1];
      ISessionController controller = proxy(ISessionController.class, (cm, ca) -> dispatch(cb, cm, ca));
      // Every ISession call except getController does nothing and returns null or zero. Metadata
      // or playback state set on the session is not kept here, unlike the platform's session
      // service.
      return proxy(ISession.class, (sm, sa) -> sm.getName().equals("getController") ? controller : null);
    }));
  }

  private static Object dispatch(ISessionCallback cb, Method m, Object[] a) throws Exception {
    String name = "on" + Character.toUpperCase(m.getName().charAt(0)) + m.getName().substring(1);
    int n = a == null ? 0 : a.length;
    for (Method target : ISessionCallback.class.getMethods()) {
      if (target.getName().equals(name) && n >= 1 && target.getParameterCount() == n + 2
          && a[0] instanceof String) {
        Object[] args = new Object[n + 2];
        args[0] = a[0];
        args[1] = Process.myPid();
        args[2] = Process.myUid();
        System.arraycopy(a, 1, args, 3, n - 1);
        target.invoke(cb, args);
        return null;
      }
    }
    return null;
  }

  @SuppressWarnings("unchecked")
  private static <T> T proxy(Class<T> type, Handler h) {
    InvocationHandler ih = (p, m, a) -> {
      switch (m.getName()) {
        case "hashCode": return System.identityHashCode(p);
        case "equals": return p == a[0];
        case "toString": return "InProcess" + type.getSimpleName();
        default:
          Object r = h.handle(m, a);
          if (r == null && m.getReturnType().isPrimitive()) {
            Class<?> t = m.getReturnType();
            if (t == boolean.class) return false;
            if (t == void.class) return null;
            if (t == long.class) return 0L;
            if (t == float.class) return 0f;
            if (t == double.class) return 0d;
            return 0;
          }
          return r;
      }
    };
    return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, ih);
  }

  private interface Handler {
    Object handle(Method m, Object[] a) throws Exception;
  }
}
