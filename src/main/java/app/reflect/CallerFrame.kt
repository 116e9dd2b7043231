/*
 * Declares one method that returns another CallerFrame, which may be null.
 */
package app.reflect

interface CallerFrame {
    fun getCallerFrame(): CallerFrame?
}
