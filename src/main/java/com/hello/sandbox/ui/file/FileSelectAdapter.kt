/*
 * Adapts FileListAdapter for FileSelectActivity, always passing true as its second argument.
 */
package com.hello.sandbox.ui.file

import com.bytedance.sdk.openadsdk.TTFeedAd

class FileSelectAdapter(
    private val activity: FileSelectActivity,
    multipleChoice: Boolean,
    fileTypes: String
) :
    FileListAdapter(multipleChoice, true, fileTypes) {
    override fun getFeedAd(): TTFeedAd? {
       // Delegates to the activity's view model, passing the activity in as well.
       return activity.viewModel.getFeedAd(activity)
    }
}
