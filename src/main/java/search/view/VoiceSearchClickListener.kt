/*
 * On click, starts speech recognition from the activity hosting the search view and asks for a
 * single web-search result. The result returns to that activity with request code 735.
 */
package search.view

import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import app.ads.CastBundleHandler
import com.ferfalk.simplesearchview.SimpleSearchView

class VoiceSearchClickListener(val searchView: SimpleSearchView) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = CastBundleHandler.findActivity(searchView.context)
        // If no activity is found for the view's context, the click does nothing.
        if (activity != null) {
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            searchView.h?.let {
                // searchView.h is added as the prompt only when it is non-empty.
                if (it.isNotEmpty()) {
                    intent.putExtra(RecognizerIntent.EXTRA_PROMPT, searchView.h)
                }
            }
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH)
            intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
            // 语音搜索的请求码
            activity.startActivityForResult(intent, 735)
        }
    }
}
