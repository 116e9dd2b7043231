/*
 * Logging wrapper bound to one tag, with an optional bracketed label prefix. Every log method
 * builds its text through formatMessage. The debug methods first consult isLoggable, while the
 * info, warning and error methods always write.
 */
package cast;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Locale;

import common.Checks;

public final class LogHelper {
    @NonNull
    public final String tag;
    public final boolean tagFits;
    public final String prefix;

    public LogHelper(@NonNull String tag, @NonNull String label) {
        Checks.checkNotEmpty(tag, "The log tag cannot be null or empty.");
        this.tag = tag;
        // Log.isLoggable can throw for tags longer than 23 characters, so the length is recorded
        // once and debug output is skipped for such tags; a 24-character tag never logs at debug
        // level.
        this.tagFits = tag.length() <= 23;
        // A label of "Net" gives the prefix "[Net] ", while a null or empty label leaves the
        // prefix null.
        this.prefix = !TextUtils.isEmpty(label) ? String.format("[%s] ", new Object[]{label}) : null;
    }

    public final void logDebug(@NonNull String message, @NonNull Object... args) {
        if (isLoggable()) {
            Log.d(tag, formatMessage(message, args));
        }
    }

    public final void logDebugThrowable(@NonNull Throwable throwable, @NonNull String message, @NonNull Object... args) {
        if (isLoggable()) {
            Log.d(tag, formatMessage(message, args), throwable);
        }
    }

    @NonNull
    public final String formatMessage(@NonNull String message, @NonNull Object... args) {
        // With no args the message is used unformatted, so a lone % in it does not throw.
        // Locale.ROOT keeps the digits and separators independent of the device locale.
        String formatted = args.length == 0 ? message : String.format(Locale.ROOT, message, args);
        String result = !TextUtils.isEmpty(prefix) ? String.valueOf(prefix).concat(String.valueOf(formatted)) : formatted;
        return result;
    }

    // Debug output is suppressed on user builds and for over-long tags.
    public final boolean isLoggable() {
        // Level 3 is Log.DEBUG.
        return !Build.TYPE.equals("user") && tagFits && android.util.Log.isLoggable(tag, 3);
    }

    public final void logError(@NonNull String message, @NonNull Object... args) {
        Log.e(tag, formatMessage(message, args));
    }

    public final void logErrorThrowable(@NonNull Throwable throwable, @NonNull String message, @NonNull Object... args) {
        Log.e(tag, formatMessage(message, args), throwable);
    }

    public final void logInfo(@NonNull String message, @NonNull Object... args) {
        Log.i(tag, formatMessage(message, args));
    }

    public final void logWarning(@NonNull String message, @NonNull Object... args) {
        Log.w(tag, formatMessage(message, args));
    }
}
