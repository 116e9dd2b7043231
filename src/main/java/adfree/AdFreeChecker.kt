package adfree

/**
 * Whether a guest account is exempt from ads. Ad-free accounts are granted by the backend's
 * billing, which this build has no part of: every guest answers "not ad-free", so the ad slot
 * config alone decides.
 */
object AdFreeChecker {
    fun isAdFree(guestId: String): Boolean = false
}
