package app.view

/**
 * Tells whether ConstraintLayout is on the classpath.
 */
object ConstraintLayoutSupport {
    val isAvailable: Boolean

    // Probe for the class by name; any failure means it is not available.
    init {
        isAvailable = try {
            Class.forName("androidx.constraintlayout.widget.ConstraintLayout")
            true
        } catch (ignore:Throwable) {
            false
        }
    }
}
