/*
 * Derives log tags from class simple names and writes info lines with android.util.Log.
 */
package logging;

import android.util.Log;

/** Tags and writes the app's log lines. */
public final class LogUtils {

    private LogUtils() {
    }

    public static String getTag(Class<?> clazz) {
        return clazz.getSimpleName();
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
