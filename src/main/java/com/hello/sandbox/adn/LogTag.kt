/*
 * Logs each ad bid outcome as one debug line under a shared tag.
 */
package com.hello.sandbox.adn

import com.hello.sandbox.util.Log

object LogTag {

    const val TAG_ADN = "_mihe_adn"

    @JvmStatic
    fun logBidResult(
        adnType: String,
        win: Boolean,
        winnerPrice: Double,
        loseReason: Int,
        extLog: Map<String, Any>?
    ) {
        // A null extLog prints as the text null, because the safe-call chain yields null.
        Log.d(
            TAG_ADN,
            "adnType $adnType win $win winnerPrice $winnerPrice loseReason $loseReason extra ${
                extLog?.map { "${it.key} ${it.value}" }?.joinToString()
            }"
        )
    }
}
