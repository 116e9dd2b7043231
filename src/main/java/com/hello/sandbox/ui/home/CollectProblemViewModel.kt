/*
 * Sends a feedback survey (grade, selected questions, free text) and reports the outcome through
 * LiveData. pushFeedBackProblem calls pushFeedBackProblemWithHttp inside an Au.io block. That
 * method builds a signed request, posts it and parses the reply into PushFeedBackProblemResult.
 * Any network, cast or parse failure yields null, which becomes false on
 * pushFeedBackProblemObserver.
 */
package com.hello.sandbox.ui.home

import androidx.lifecycle.MutableLiveData
import com.hello.sandbox.Constant
import com.hello.sandbox.common.Au
import com.hello.sandbox.network.HttpUtil
import com.hello.sandbox.network.gson.GsonUtils
import com.hello.sandbox.user.UserManager
import com.hello.sandbox.util.EncryptUtil
import com.hello.sandbox.util.Log
import com.hello.sandbox.util.Network
import java.util.Locale
import top.drararen.blackboxa.view.base.BaseViewModel

/**
 * 意见收集Model
 */
class CollectProblemViewModel : BaseViewModel() {

    /**
     * Concatenates app id, app secret, the first argument, guest id, the second argument, guest id
     * again, language, questions and ts, then hashes with SHA-256. Any change to this order
     * changes the sign.
     */
    private fun generatePushFeedBackProblemSign(systemVersion: String, model: String, questions: String, ts: Long, lang: String): String {
        val clientAppId = Constant.APP_ID
        val clientAppSecret = Constant.APP_SECRET
        return EncryptUtil.getSHA256(clientAppId + clientAppSecret + systemVersion + UserManager.instance.guestId + model + UserManager.instance.guestId + lang + questions + ts)
    }

    private fun pushFeedBackProblemWithHttp(grade: String, questions: List<String>, discuss: String): PushFeedBackProblemResult? {
        // Seconds, not milliseconds, and this same ts goes into both the timestamp field and the
        // sign.
        val ts = System.currentTimeMillis() / 1000
        Log.d("CollectProblemAct", "pushFeedBackProblem url ${Constant.FEEDBACK_SURVEY}")
        // The sign gets discuss and grade in its systemVersion and model slots, plus the same
        // comma-joined questions as selected, e.g. ["a","b"] gives "a,b". Exceptions and
        // non-String replies both become null here.
        val content = runCatching {
            HttpUtil.post(
                Network.okHttpClient,
                url = Constant.FEEDBACK_SURVEY,
                request = PushFeedBackProblemRequest(
                    id = UserManager.instance.guestId,
                    appId = Constant.APP_ID,
                    timestamp = ts,
                    sign = generatePushFeedBackProblemSign(discuss, grade, questions.joinToString(","), ts, Locale.getDefault().language),
                    gaid = UserManager.instance.guestId,
                    grade = grade,
                    selected = questions.joinToString(","),
                    discuss = discuss,
                    language = Locale.getDefault().language
                ),
                formBody = null
            )
        }.getOrNull() as? String
        // A null or empty body skips parsing and counts as failure.
        if (content.isNullOrEmpty()) return null
        return runCatching {
            GsonUtils.getGson().fromJson(
                content,
                PushFeedBackProblemResult::class.java
            )
        }.getOrNull()
    }

    val pushFeedBackProblemObserver = MutableLiveData<Boolean>()

    /**
     * 调用反馈问题接口
     */
    fun pushFeedBackProblem(grade: String, problems: List<String>, discuss: String) {
        Au.io {
            val result = pushFeedBackProblemWithHttp(grade, problems, discuss)
            // A null result and a null data field both post false.
            if (result?.data == null) {
                pushFeedBackProblemObserver.postValue(false)
            } else {
                pushFeedBackProblemObserver.postValue(result.data)
            }
        }
    }
}
