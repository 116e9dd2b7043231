/*
 * Shows private-file categories with a count for each, and opens a file manager filtered by the
 * tapped category. onViewCreated asks the view model to load files. Each time its observable
 * emits, the counts are read from PrivacyFileDbHelper's lists and the tap handlers are attached.
 * An EventBus PrivacyFileChangeEvent starts another load, so the counts refresh through the same
 * observer. A request to show the mode-switch tip that arrives before the fragment is added is
 * held in a flag and applied in onViewCreated.
 */
package com.hello.sandbox.ui.file

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.hello.miheapp.R
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.eventbus.KBaseEvent
import com.hello.sandbox.eventbus.PrivacyFileChangeEvent
import com.hello.sandbox.ui.base.BaseFragment
import com.hello.sandbox.ui.file.db.PrivacyFileDbHelper
import com.hello.sandbox.ui.file.view.ToolKitFragmentViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import top.drararen.blackboxa.databinding.FragmentToolKitBinding

class ToolKitFragment : BaseFragment() {

    /**
     * Inflated once per fragment instance on first access; onCreateView returns this same root
     * every time, so a recreated view reuses the existing binding.
     */
    private val viewBinding by lazy {
        FragmentToolKitBinding.inflate(layoutInflater)
    }
    private val viewModel by lazy {
        createViewModel(ToolKitFragmentViewModel::class.java)
    }
    /**
     * Each tile passes a display title and, except the all-files tile, a type key. This runs on
     * every load result, so the handlers are assigned again each time.
     */
    private fun initClick() {
        ViewUtil.singleClickListener(viewBinding.llAllFiles) {
            startFileManager(fragmentOwner.hostActivity(), "全部")
        }
        ViewUtil.singleClickListener(viewBinding.llPhoto) {
            startFileManager(
                fragmentOwner.hostActivity(),
                "相册",
                "type_photo"
            )
        }
        ViewUtil.singleClickListener(viewBinding.llRadio) {
            startFileManager(
                fragmentOwner.hostActivity(),
                "音频",
                "type_audio"
            )
        }
        ViewUtil.singleClickListener(viewBinding.llApk) {
            startFileManager(fragmentOwner.hostActivity(), "安装包", "type_app")
        }
        ViewUtil.singleClickListener(viewBinding.llVideo) {
            startFileManager(
                fragmentOwner.hostActivity(),
                "视频",
                "type_video"
            )
        }
        ViewUtil.singleClickListener(viewBinding.llZip) {
            startFileManager(fragmentOwner.hostActivity(), "压缩包", "type_zip")
        }
        ViewUtil.singleClickListener(viewBinding.llTxt) {
            startFileManager(
                fragmentOwner.hostActivity(),
                "文档",
                "type_document"
            )
        }
    }

    /**
     * Every label formats a list's size with the same string resource, so an empty list shows a
     * count of 0. The all-files label uses allPrivacyFile rather than adding up the category
     * lists.
     */
    private fun setFileCount() {

        viewBinding.tvPhotoCount.text =
            getString(R.string.file_manager_count, PrivacyFileDbHelper.photoPrivacyFiles.size)

        viewBinding.tvVideoCount.text =
            getString(R.string.file_manager_count, PrivacyFileDbHelper.videoPrivacyFiles.size)

        viewBinding.tvRadioCount.text =
            getString(R.string.file_manager_count, PrivacyFileDbHelper.audioPrivacyFiles.size)

        viewBinding.tvTxtCount.text =
            getString(R.string.file_manager_count, PrivacyFileDbHelper.documentPrivacyFiles.size)

        viewBinding.tvApkCount.text =
            getString(R.string.file_manager_count, PrivacyFileDbHelper.appPrivacyFiles.size)

        viewBinding.tvZipCount.text =
            getString(R.string.file_manager_count, PrivacyFileDbHelper.zipPrivacyFiles.size)
        viewBinding.tvAllFileCount.text =
            getString(R.string.file_manager_count, PrivacyFileDbHelper.allPrivacyFile.size)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        return viewBinding.root
    }


    /**
     * Registration happens in onViewCreated behind an isRegistered check, so a recreated view does
     * not register twice; the fragment stays subscribed until it is destroyed.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread because it reaches the view model; other KBaseEvent subtypes
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: KBaseEvent) {
        if (event is PrivacyFileChangeEvent) {
            viewModel.loadFiles()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadFiles()
        // Counts and click handlers are set only after a load result arrives, and again on every
        // later load. Because the owner is the view lifecycle owner, this observer is tied to the
        // fragment view's lifecycle, not the activity's.
        viewModel.loadFilesObserver.observe(viewLifecycleOwner) {
            setFileCount()
            initClick()
        }
        viewBinding.include.tvTipMsg.text = "私密文件隐藏需在基础模式下使用\n已为您切换成基础模式"
        viewBinding.include.tvTipMsg.gravity = Gravity.CENTER
        // The flag is cleared as soon as it is used, so a later view recreation does not show the
        // tip again unless it is requested again.
        if (needShowChangeModeTip) {
            needShowChangeModeTip = false
            viewBinding.include.root.isVisible = true
        }
        SensorsAnalyticsSdkHelper.getInstance().trackPV("p_secret_file")
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    /**
     * Set only by showChangeModeTip while the fragment is not added, and read once in
     * onViewCreated.
     */
    private var needShowChangeModeTip = false

    fun hideChangeModeTip() {
        viewBinding.include.root.isVisible = false
    }

    /**
     * When the fragment is added, the tip is shown at once through the binding; otherwise the
     * request waits in needShowChangeModeTip.
     */
    fun showChangeModeTip() {
        if (isAdded){
            viewBinding.include.root.isVisible = true
        }else{
            needShowChangeModeTip = true
        }
    }
}
