package markers

object StateMarkers {
    /**
     * Held by a reusable continuation's slot while a caller owns its cached task.
     */
    @JvmField
    val reusableClaimed: Any = Any()
}
