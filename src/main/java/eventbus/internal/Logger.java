/*
 * Defines a two-method logging interface with two nested implementations. AndroidLogger writes
 * through android.util.Log under the tag EventBus and maps java.util.logging levels to Android
 * priorities. StdOutLogger prints a bracketed level and the message to standard output. Both
 * AndroidLogger methods drop messages at Level.OFF.
 */
package eventbus.internal;

import android.util.Log;

import java.util.logging.Level;

/**
 * logger for event bus
 */
public interface Logger {
    final class AndroidLogger implements Logger {
        /**
         * Set once at class load by trying to load android.util.Log. A ClassNotFoundException
         * leaves it false, so the flag reports whether that class is on the classpath.
         */
        public static final boolean androidLogAvailable;

        static {
            boolean isAndroidLogAvail;
            try {
                Class.forName("android.util.Log");
                isAndroidLogAvail = true;
            } catch (ClassNotFoundException e) {
                isAndroidLogAvail = false;
            }
            androidLogAvailable = isAndroidLogAvail;
        }

        @Override
        public final void logThrowable(Level level, String msg, Throwable th) {
            if (level != Level.OFF) {
                Log.println(toAndroidPriority(level), "EventBus", msg + "\n" + Log.getStackTraceString(th));
            }
        }

        @Override
        public final void log(Level level, String msg) {
            if (level != Level.OFF) {
                Log.println(toAndroidPriority(level), "EventBus", msg);
            }
        }

        /**
         * Maps by the level's int value against the standard thresholds: 800 up to 899 is INFO,
         * 900 to 999 is WARN, 1000 and up is ERROR, below 500 is VERBOSE, and 500 to 799 is DEBUG.
         * For example, WARNING (900) gives WARN, FINE (500) gives DEBUG and FINEST (300) gives
         * VERBOSE.
         */
        public final int toAndroidPriority(Level level) {
            int i = level.intValue();
            if (i >= 800) {
                if (i < 900) {
                    return Log.INFO;
                }
                if (i < 1000) {
                    return Log.WARN;
                }
                return Log.ERROR;
            } else if (i < 500) {
                return Log.VERBOSE;
            } else {
                return Log.DEBUG;
            }
        }
    }

    final class StdOutLogger implements Logger {
        @Override
        public final void logThrowable(Level level, String msg, Throwable th) {
            System.out.println("[" + level + "] " + msg);
            // th must not be null, because its stack trace is printed right after the message
            // line.
            th.printStackTrace(System.out);
        }

        @Override
        public final void log(Level level, String msg) {
            System.out.println("[" + level + "] " + msg);
        }
    }

    void log(Level level, String msg);

    void logThrowable(Level level, String msg, Throwable th);
}
