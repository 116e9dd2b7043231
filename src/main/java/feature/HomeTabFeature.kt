package feature

/**
 * Whether HomeAct shows its home tab; without it the tool kit is the first page.
 */
object HomeTabFeature {
    @JvmStatic
    var enabled = true

    @JvmStatic
    fun isEnabled(): Boolean = enabled
}
