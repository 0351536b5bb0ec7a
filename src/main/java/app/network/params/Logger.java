/*
 * Writes log messages through android.util.Log, looked up by reflection so this class loads
 * without the Android framework. A message is split on newlines and each line is logged
 * separately. When a Throwable is given, only the last line carries it.
 */
package app.network.params;

import java.lang.reflect.Method;

public class Logger implements Cloneable {
    /** Logs msg at debug level (android.util.Log.d), with th when it is not null. */
    public static void debug(final String tag, final String msg, final Throwable th) {
        log("d", tag, msg, th);
    }

    /** Logs msg at error level (android.util.Log.e), with th when it is not null. */
    public static void error(final String tag, final String msg, final Throwable th) {
        log("e", tag, msg, th);
    }

    /**
     * type names a Log method such as "d" or "e", and "json" maps to "i". Both the two- and
     * three-argument overloads are looked up even when th is null, so an unknown type throws
     * NoSuchMethodException, which is rethrown as IllegalStateException.
     */
    public static void log(final String type, final String tag, final String msg, final Throwable th) {
        final String methodName = type;
        final String json = String.valueOf(msg);
        boolean isJson = "json".equals(methodName);
        try {
            String method = methodName;
            if (isJson) {
                method = "i";
            }
            final Class<?> logClass = Class.forName("android.util.Log");
            final Method logMethod = logClass.getMethod(method, String.class, String.class);
            final Method errorMethod = logClass.getMethod(method, String.class, String.class, Throwable.class);
            if (th != null) {
                // split never returns an empty array, so lines.length - 1 is a valid index.
                // Trailing empty lines are dropped, so "a\n" logs only "a", and a null msg logs
                // "null".
                final String[] lines = json.split("\n");
                for (int i = 0, len = lines.length; i < len - 1; i++) {
                    logMethod.invoke(null, tag, lines[i]);
                }
                errorMethod.invoke(null, tag, lines[lines.length - 1], th);
            } else {
                for (String line : json.split("\n")) {
                    logMethod.invoke(null, tag, line);
                }
            }
        } catch (ClassNotFoundException e) {
            // Without the Android framework the trace is printed and nothing is logged.
            e.printStackTrace();
        } catch (Exception e) {
            throw new IllegalStateException("Android Log Error: " + e);
        }
    }
}
