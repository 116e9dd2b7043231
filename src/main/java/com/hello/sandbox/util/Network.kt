/*
 * Holds one OkHttpClient with 60-second connect and read timeouts, shared through the companion
 * object.
 */
package com.hello.sandbox.util

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

public class Network {

    companion object {
        var httpBuilder = OkHttpClient().newBuilder().apply {
            connectTimeout(60, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
        }

        /**
         * Built once when the companion is first used, so later changes to httpBuilder do not
         * reach this client.
         */
        public val okHttpClient = httpBuilder.build()
    }
}
