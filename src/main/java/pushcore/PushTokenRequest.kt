package pushcore

import androidx.annotation.Keep

/**
 * One device token and the push service that issued it.
 */
@Keep
class PushTokenRequest(val token: String, val service: String = "photon")
