package jobs

/**
 * The state of a task that is not completed yet.
 */
object ActiveState {
    @JvmField
    val instance: Any = ActiveState
}
