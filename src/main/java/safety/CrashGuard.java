package safety;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Crash shield for guarded code: an object (or class) whose guarded method threw is marked as crashing,
 * and from then on its guarded methods return their safe default at once.
 */
public final class CrashGuard {
    private static final Set<Object> crashing = Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());

    public static boolean isCrashing(Object o) {
        synchronized (crashing) {
            return crashing.contains(o);
        }
    }

    public static void handleThrowable(Throwable e, Object o) {
        synchronized (crashing) {
            crashing.add(o);
        }
        Log.w(CrashGuard.class.getSimpleName(), e);
    }
}
