/*
 * Every call goes through body, read and, for the async forms, enqueue. body picks the payload,
 * read turns any response into its text or an IOException, and enqueue routes the outcome to
 * exactly one of success or failure. Since the blocking forms run the call on the calling thread,
 * they can't be used on Android's main thread.
 */
package com.hello.sandbox.network

import com.hello.sandbox.network.gson.GsonUtils
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

/**
 * JSON over OkHttp. The request is sent as JSON (a JSONObject as is, anything else through Gson)
 * unless a formBody is given. post/get block and throw on failure; the *WithCallback forms run on
 * OkHttp's threads and call back there.
 */
object HttpUtil {

    private val JSON = "application/json; charset=utf-8".toMediaType()

    private fun body(request: Any, formBody: Any?): RequestBody {
        // Only a RequestBody replaces the JSON. Any other non-null formBody is ignored.
        if (formBody is RequestBody) return formBody
        // A JSONObject is sent as its own text, since Gson would serialize its internal fields
        // instead.
        val json = if (request is JSONObject) request.toString() else GsonUtils.toJson(request)
        return json.toRequestBody(JSON)
    }

    private fun read(response: Response): String {
        // use closes the response, and with it the connection, on every path, including the throw
        // below.
        response.use {
            val text = it.body?.string() ?: ""
            // A non-2xx status throws with the code and the body text, such as "HTTP 404: not
            // found".
            if (!it.isSuccessful) throw IOException("HTTP ${it.code}: $text")
            return text
        }
    }

    private fun enqueue(client: OkHttpClient, request: Request, success: (String) -> Unit, failure: (Exception) -> Unit) {
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                failure(e)
            }

            override fun onResponse(call: Call, response: Response) {
                // Read errors inside onResponse go to failure too. The return keeps success from
                // also being called.
                val text = try {
                    read(response)
                } catch (e: Exception) {
                    failure(e)
                    return
                }
                success(text)
            }
        })
    }

    fun post(client: OkHttpClient, url: String, request: Any, formBody: Any?): String {
        return read(client.newCall(Request.Builder().url(url).post(body(request, formBody)).build()).execute())
    }

    fun get(client: OkHttpClient, url: String, headers: Map<String, String>?): String {
        val builder = Request.Builder().url(url)
        // addHeader appends, so a name given again adds a second value rather than replacing it.
        headers?.forEach { (name, value) -> builder.addHeader(name, value) }
        return read(client.newCall(builder.get().build()).execute())
    }

    fun postWithCallback(
        client: OkHttpClient, url: String, request: Any, formBody: Any?,
        success: (String) -> Unit, failure: (Exception) -> Unit
    ) {
        enqueue(client, Request.Builder().url(url).post(body(request, formBody)).build(), success, failure)
    }

    fun patchWithCallback(
        client: OkHttpClient, url: String, request: Any, formBody: Any?,
        success: (String) -> Unit, failure: (Exception) -> Unit
    ) {
        enqueue(client, Request.Builder().url(url).patch(body(request, formBody)).build(), success, failure)
    }
}
