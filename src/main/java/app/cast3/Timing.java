/*
 * Mutable global settings: enabled starts false and the timeout is 6,000 ms.
 */
package app.cast3;

public final class Timing {
    public static boolean enabled = false;
    public static long DEFAULT_TIMEOUT_MS = 6_000;
}
