/*
 * Turns the mediation layer's ECPM info into a JSON string and logs it under a tag prefixed with
 * "MixBidding_", so bidding results can be read from the debug log.
 */
package com.hello.sandbox.ad

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.hello.sandbox.util.Log
import org.json.JSONObject

/**
 * @Description: 广告平台sdk工具类
 */
object AdSdkTool {
    const val TAG = "MixBidding"  //打印中台竞价结果返回的info
    const val SDK_NAME_PANGLE = "pangle"
    private const val SDK_NAME_GDT = "gdt"
    private const val SDK_NAME_KS = "ks"
    private const val SDK_NAME_BAIDU = "baidu"

    @Suppress("SameParameterValue", "unused")
    fun MediationAdEcpmInfo.format(): String? {
        return try {
            val obj = JSONObject()
            obj.put("sdk_name", sdkName)
            obj.put("custom_sdk_name", customSdkName)
            obj.put("slot_id", slotId)
            obj.put("ecpm", ecpm)
            obj.put("req_bidding_type", reqBiddingType)
            obj.put("error_msg", errorMsg)
            obj.put("request_id", requestId)
            obj.put("rit_type", ritType)
            obj.put("abtest_id", abTestId)
            obj.put("scenario_id", scenarioId)
            obj.put("segment_id", segmentId)
            obj.put("channel", channel)
            obj.put("subChannel", subChannel)
            obj.put("custom_data", customData)
            obj.toString()
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Nothing is logged when info is null or format fails. For example, tag "splash" logs under
     * "MixBidding_splash".
     */
    fun logECPMInfo(tag: String, info: MediationAdEcpmInfo?) {
        if (info == null) {
            return
        }
        val formatted = info.format()
        if (formatted != null) {
            Log.d("${TAG}_$tag", formatted)
        }
    }

}
