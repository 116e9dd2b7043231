package pushcore

import androidx.annotation.Keep

/**
 * Body of the push-token upload; sign covers appId, guestId, the devices, the secret and timestamp.
 */
@Keep
class DeviceUploadRequest(
    val appId: String,
    val guestId: String?,
    val timestamp: Long,
    val sign: String,
    val devices: List<PushTokenRequest>
)
