/*
 * Formats one push token as a JSON object string for the upload signature.
 */
package top.drararen.blackboxa.app.push

import pushcore.PushTokenRequest

internal object GenerateSignTransform : (PushTokenRequest) -> CharSequence {
    override fun invoke(it: PushTokenRequest): CharSequence {
        return "{\"service\":\"${it.service}\",\"token\":\"${it.token}\"}"
    }
}
