/*
 * Failure callback for the token upload that prints the stack trace.
 */
package top.drararen.blackboxa.app.push

internal object UploadPushTokenError : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        error.printStackTrace()
    }
}
