/*
 * Resolves a view's effective left and right padding, taking the layout direction from the default
 * locale rather than from the view.
 */
package view;

import android.view.View;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import java.util.Locale;

public final class PaddingUtils {
    // Relative padding wins when set; otherwise the absolute side is used.
    public static int getLeftPadding(View view) {
        boolean isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(
            Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;

        int start = view.getPaddingStart();
        int end = view.getPaddingEnd();
        int left = view.getPaddingLeft();

        // Under RTL the left side is the end: start 4, end 8 and left 2 gives 8, and with end 0 it
        // gives left, 2.
        if (isRtl) {
            return end != 0 ? end : left;
        } else {
            return start != 0 ? start : left;
        }
    }

    public static int getRightPadding(View view) {
        boolean isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(
            Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;

        int start = view.getPaddingStart();
        int end = view.getPaddingEnd();
        int right = view.getPaddingRight();

        if (isRtl) {
            // Mirror of the left case: under RTL the right side takes start padding, otherwise end
            // padding, and either falls back to the absolute right value when zero.
            return start != 0 ? start : right;
        } else {
            return end != 0 ? end : right;
        }
    }
}
