package com.hello.sandbox

/**
 * Ids, links and server addresses. Every server address hangs off [BASE_URL], a setting: the
 * system property "app.server.url", else the local server on 127.0.0.1.
 */
object Constant {

    const val APP_ID = "YOUR_APP_ID"
    const val APP_SECRET = "YOUR_APP_SECRET"

    /**
     * Sub folder of the external files dir for downloaded apks; file names are appended as is.
     */
    const val DOWNLOAD_DIR_NAME = "download/"

    const val QQ_HOME = "https://im.qq.com/index"
    const val QQ_JOIN_GROUP = "mqqapi://card/show_pslcard?src_type=internal&version=1&uin=YOUR_QQ_GROUP&card_type=group&source=qrcode"

    val BASE_URL: String
        get() = System.getProperty("app.server.url", "http://127.0.0.1:8190")

    val CONFIG_URL: String
        get() = "$BASE_URL/api/config"
    val UPGRADE_URL: String
        get() = "$BASE_URL/api/upgrade"
    val FEEDBACK_SURVEY: String
        get() = "$BASE_URL/api/feedback/survey"
    val AD_SHOW: String
        get() = "$BASE_URL/api/ad/show"
    val XIAO_MI_MARKET_URL: String
        get() = "$BASE_URL/api/market/xiaomi"
    val UPLOAD_DEVICES_URL: String
        get() = "$BASE_URL/api/push/devices"
    val SECRET_GET_STATUS: String
        get() = "$BASE_URL/api/secret/status"
    val SECRET_UPDATE_STATUS: String
        get() = "$BASE_URL/api/secret/update"
    val ACTIVATION_URL: String
        get() = "$BASE_URL/api/activation"
    val ADS_MOMO_URL: String
        get() = "$BASE_URL/api/ads/momo"
    val ADS_TANTAN_URL: String
        get() = "$BASE_URL/api/ads/tantan"

    /**
     * Web pages. URL_APP_QUESTION already holds a query: callers append "&questionId=N".
     */
    val URL_APP_QUESTION: String
        get() = "$BASE_URL/h5/question?from=app"
    val URL_APP_FEEDBACK: String
        get() = "$BASE_URL/h5/feedback"
    val URL_APP_TUTORIAL: String
        get() = "$BASE_URL/h5/tutorial"
    val URL_APP_TUTORIAL_PRO: String
        get() = "$BASE_URL/h5/tutorial_pro"
}
