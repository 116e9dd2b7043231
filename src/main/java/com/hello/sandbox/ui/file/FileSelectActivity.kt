/*
 * Lets the user pick files of one type from device storage and returns them to the caller through
 * FileSelector. Loading waits on storage access. Below Android 11 the read-media permissions are
 * checked; from 11 on, all-files access is checked. Without access, an error view's button leads
 * to a request or a settings page, and onResume checks again on return. FileSelectViewModel
 * supplies a list and a maximum selection count. Single choice returns one row through its
 * select-one button. Multiple choice ends with a confirm button that first asks the view model to
 * check free space.
 */
package com.hello.sandbox.ui.file

import android.Manifest
import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.hello.miheapp.R
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.eventbus.KBaseEvent
import com.hello.sandbox.eventbus.PrivacyFileInfoChangeEvent
import com.hello.sandbox.ui.base.BaseAct
import com.hello.sandbox.ui.base.adapter.BaseItemCheckedChangeListener
import com.hello.sandbox.ui.base.adapter.BaseItemClickListener
import com.hello.sandbox.ui.file.view.FileSelectViewModel
import com.hello.sandbox.ui.permissions.PermissionInterceptor
import com.hello.sandbox.util.UIUtils
import com.hello.sandbox.view.BasePopup
import com.hello.sandbox.view.GridSpacesDecoration
import com.hello.sandbox.view.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import com.hello.sandbox.view.showPopup
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import top.drararen.blackboxa.databinding.ActivityFileSelectBinding

/**
 * Extra keys written by FileSelector.createFileSelectActivityIntent; the fields below read them
 * under the same literal strings.
 */
private const val TYPE_ARG_MULTIPLE_CHOICE = "type_arg_multiple_choice"
private const val TYPE_ARG_FILE_TYPES = "type_arg_file_types"

class FileSelectActivity : BaseAct() {

    private val viewBinding by lazy {
        ActivityFileSelectBinding.inflate(layoutInflater)
    }

    val viewModel by lazy {
        createViewModel(FileSelectViewModel::class.java)
    }

    private val multipleChoice by lazy {
        // Multiple choice is the default when the extra is missing.
        intent.getBooleanExtra("type_arg_multiple_choice", true)
    }

    private val fileTypes by lazy {
        intent.getStringExtra("type_arg_file_types") ?: "type_all_file"
    }

    private val adapter by lazy {
        FileSelectAdapter(this, multipleChoice, fileTypes)
    }

    /**
     * Set whenever the user is sent to a settings or permission screen; onResume consumes it once
     * to run checkPermission again.
     */
    private var needCheckPermission: Boolean = false

    private fun checkHasPermission():Boolean{
        return XXPermissions.isGranted(this,
            listOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO,
            ))
    }
    /**
     * Either branch loads files and records success when access is there. Otherwise it shows the
     * error view, whose button runs the branch's own remedy: a permission request below Android
     * 11, the all-files settings page from 11 on.
     */
    private fun checkPermission(){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if(checkHasPermission()){
                loadFiles()
                SensorsAnalyticsSdkHelper.getInstance().trackMC("e_allow_all_file_permissions_suc")
            } else {
                showErrorView(getString(R.string.need_storage_permission)) {
                    requestPermission()
                }
            }
        } else {
            if(Environment.isExternalStorageManager()){
                loadFiles()
                SensorsAnalyticsSdkHelper.getInstance().trackMC("e_allow_all_file_permissions_suc")
            }else{
                showErrorView(getString(R.string.need_file_manager_permission)) {
                    toFileManagerPage()
                }
            }
        }
    }

    private var valueAnimator: ValueAnimator? = null

    /**
     * Same margin slide as the manager screen: any running animation is cancelled and the new one
     * runs for 200 ms.
     */
    private fun startBottomMenuAnimation(from: Int, to: Int) {
        valueAnimator?.cancel()
        val marginParams = (viewBinding.bottomMenu.layoutParams as RelativeLayout.LayoutParams)
        valueAnimator = ValueAnimator.ofInt(from, to).apply {
            addUpdateListener { value ->
                marginParams.bottomMargin = value.animatedValue as Int
                viewBinding.bottomMenu.layoutParams = marginParams
            }
            duration = 200
            start()
        }
    }


    /**
     * Reuses the status view as a permission prompt, with the message shown and the status text
     * hidden. That hidden status text is what onResume uses to tell this view from the empty-list
     * view. The button runs block and records an analytics click; showing the view records a view
     * event. The button label is hard-coded.
     */
    private fun showErrorView(message: String, block: () -> Unit){
        with(viewBinding){
            statusView.statusText.isVisible = false
            statusView.message.text = message
            statusView.message.isVisible = true
            ViewUtil.singleClickListener(statusView.btnImportFile) {
                block.invoke()
                SensorsAnalyticsSdkHelper.getInstance().trackMC("e_allow_all_file_permissions_clik")
            }
            statusView.btnImportFile.isVisible = true
            statusView.btnImportFile.text = "去开启"
            recyclerView.isVisible = false
            statusView.root.isVisible = true
            SensorsAnalyticsSdkHelper.getInstance().trackMV("e_allow_all_file_permissions_popup")

        }
    }

    /**
     * Tries the all-files access screen for this package first and falls back to the general list
     * screen if that throws. The recheck flag is set in either case.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    private fun toFileManagerPage() {
        try {
            val intent = Intent(
                Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:$packageName")
            )
            startActivity(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            startActivity(Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION))
        }
        needCheckPermission = true
    }

    /**
     * Requests MANAGE_EXTERNAL_STORAGE through XXPermissions, with an interceptor that shows an
     * explanation. Full grant loads the files. A permanent denial opens the app's permission page
     * and arms the onResume recheck. A plain denial leaves the error view in place.
     */
    private fun requestPermission(){
        XXPermissions.with(this)
            .apply {
                permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                this@apply.interceptor(PermissionInterceptor(getString(R.string.file_manager_select_store_permission),getString(R.string.file_manager_select_store_permission_des)))
                this@apply.request(
                    object :OnPermissionCallback {
                        override fun onGranted(permission: MutableList<String>, allGranted: Boolean) {
                            if (allGranted) {
                                loadFiles()
                            }
                        }

                        override fun onDenied(permission: MutableList<String>, doNotAskAgain: Boolean) {
                            //denied
                            if (doNotAskAgain) {
                                XXPermissions.startPermissionActivity(this@FileSelectActivity, permission)
                                needCheckPermission = true
                            }

                        }
                    }
                )

            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.rootView)
        viewBinding.titleBar.tvRightTxt.text = getString(R.string.file_manager_select_all)
        ViewUtil.singleClickListener(viewBinding.titleBar.tvRightTxt) {
            doSelectAllAction()
        }
        // The single-choice path: the tapped row's file becomes the whole result and the screen
        // closes at once.
        adapter.selectOneClick = BaseItemClickListener { binding, data, position ->
            FileSelector.setResult(data.privacyFileData)
            setResult(RESULT_OK)
            finish()
        }
        viewBinding.recyclerView.adapter = adapter
        val pinnedHeaderItemDecoration: PinnedHeaderItemDecoration =
            PinnedHeaderItemDecoration.Builder(1).create()
        viewBinding.recyclerView.addItemDecoration(pinnedHeaderItemDecoration)
        if (fileTypes == "type_photo" || fileTypes == "type_video") {
            viewBinding.recyclerView.addItemDecoration(GridSpacesDecoration())
        }
        val gridLayoutManager = GridLayoutManager(this, 3)
        // Same rule as the manager: view type 2 fills one of three columns and every other type
        // takes the full row.
        gridLayoutManager.spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter.getItemViewType(position) != 2) {
                    3;
                } else {
                    1;
                }
            }
        }
        viewBinding.recyclerView.layoutManager = gridLayoutManager
        // An empty list turns the status view into the no-files state: status text shown, message,
        // button and select-all hidden. Otherwise the checked-change listener is installed before
        // the items and maxSelectCount reach the adapter.
        viewModel.fileListObserver.observe(this) {
            hideLoading()
            if (it.first.isEmpty()) {
                with(viewBinding) {
                    statusView.root.isVisible = true
                    recyclerView.isVisible = false
                    statusView.root.isVisible = true
                    statusView.statusText.isVisible = true
                    statusView.message.isVisible = false
                    statusView.btnImportFile.isVisible = false
                    titleBar.tvRightTxt.isVisible = false
                }
            } else {
                viewBinding.titleBar.tvRightTxt.isVisible = true
                viewBinding.statusView.root.isVisible = false
                viewBinding.recyclerView.isVisible = true
                initMultipleChoiceMenu()
                adapter.addAll(it.first)
                adapter.maxSelectCount = it.second
                adapter.notifyDataSetChanged()
            }
        }
        ViewUtil.singleClickListener(viewBinding.titleBar.llLeftBack) {
            finish()
        }
        // May start loading at once if access is already granted.
        checkPermission()
        // Only the confirm item of the bottom menu is used here.
        viewBinding.tvMenu2.isVisible = false
        viewBinding.tvMenu1.setOnClickListener {
            SensorsAnalyticsSdkHelper.getInstance().trackMC("e_confirm_import_file_click", JSONObject().apply {
                put("file_type", fileTypes)
            })
            // The selected items are checked for free space; the answer comes back through
            // checkSdcardObserver.
            viewModel.checkSdcard(adapter.selectedItems)
        }
        // The pair is an OK flag and the files. On OK the files become the shared result and
        // RESULT_OK is returned; otherwise a disk-full popup shows and the screen stays open.
        viewModel.checkSdcardObserver.observe(this) {
            if (it.first) {
                FileSelector.setResult(it.second)
                setResult(RESULT_OK)
                finish()
            } else {
                BasePopup(
                    this@FileSelectActivity,
                    getString(R.string.DISK_FULL_TITLE),
                    getString(R.string.file_manager_select_store_no_space),
                    null,
                    null,
                    getString(R.string.popup_confirm),
                    getString(R.string.popup_cancel),
                    false,
                    null,
                    false
                ).showPopup(this@FileSelectActivity)
            }
        }
        viewModel.tTFeedAdLoadDoneObserver.observe(this) {
            adapter.notifyDataSetChanged()
        }
        EventBus.getDefault().register(this)
        viewModel.tTFeedAdDislikeObserver.observe(this) {
            // A disliked feed ad is removed from the list; a null value would throw at !!.
            adapter.removeAdItem(it!!)
        }
    }

    /**
     * Same sync as the manager's: title button text, bottom menu slide to 0 or minus 57 dp, and
     * count label, all from the adapter's selection state.
     */
    private fun checkSelectAll() {
        if (adapter.isSelectAll) {
            viewBinding.titleBar.tvRightTxt.text = getString(R.string.file_manager_cancel_select_all)
        } else {
            viewBinding.titleBar.tvRightTxt.text = getString(R.string.file_manager_select_all)
        }
        val bottomMarginParams = (viewBinding.bottomMenu.layoutParams as RelativeLayout.LayoutParams)
        if (adapter.hasSelectOne()) {
            if (bottomMarginParams.bottomMargin != 0) {
                startBottomMenuAnimation(bottomMarginParams.bottomMargin, 0)
            }
        } else {
            val dp57 = -UIUtils.dp2px(this, 57f)
            if (bottomMarginParams.bottomMargin != dp57) {
                startBottomMenuAnimation(bottomMarginParams.bottomMargin, dp57)
            }
        }
        if (adapter.selectCountNow == 0) {
            viewBinding.titleBar.tvSelectCount.isVisible = false
        } else {
            viewBinding.titleBar.tvSelectCount.isVisible = true
            viewBinding.titleBar.tvSelectCount.text =
                getString(R.string.file_manager_select_count, adapter.selectCountNow)
        }
    }

    /**
     * The button text decides: the select-all label selects everything, any other label clears.
     * Every data item's flag is then set to match before the redraw.
     */
    private fun doSelectAllAction() {
        val isSelect: Boolean
        if (viewBinding.titleBar.tvRightTxt.text == getString(R.string.file_manager_select_all)) {
            adapter.selectAll()
            isSelect = true
        } else {
            adapter.selectNone()
            isSelect = false
        }
        for (d in adapter.data) {
            d.isSelect = isSelect
        }
        adapter.notifyDataSetChanged()
        checkSelectAll()
    }

    /**
     * Only multiple-choice lists get a checked-change listener. It writes the new state into the
     * row and moves the count by one.
     */
    private fun initMultipleChoiceMenu() {
        if (multipleChoice) {
            adapter.checkedChangeListener = (object :
                BaseItemCheckedChangeListener<FileListAdapterData> {
                override fun onCheckedChanged(
                    positionData: FileListAdapterData,
                    position: Int,
                    isChecked: Boolean
                ) {
                    positionData.isSelect = isChecked
                    if (isChecked) {
                        adapter.increaseSelectCount()
                    } else {
                        adapter.decreaseSelectCount()
                    }
                    checkSelectAll()
                }

            })
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Clears the filter list so the next selector does not inherit it, and detaches the ad
        // observers before teardown.
        FileSelector.clearFilterFiles()
        viewModel.tTFeedAdDislikeObserver.removeObservers(this)
        viewModel.tTFeedAdLoadDoneObserver.removeObservers(this)
        super.onDestroy()
    }

    /**
     * Hides any status view and loads with the filter files the caller stored in FileSelector.
     */
    private fun loadFiles() {
        showLoading()
        viewBinding.statusView.root.isVisible = false
        viewModel.loadFiles(
            this@FileSelectActivity,
            fileTypes, FileSelector.getFilterFiles()
        )
    }

    override fun onResume() {
        super.onResume()
        // Rechecks only when armed and the permission error view is still up, with the status view
        // shown and its status text hidden. The flag is cleared first, so each return rechecks
        // once.
        if (needCheckPermission && viewBinding.statusView.root.isVisible && viewBinding.statusView.statusText.isGone) {
            needCheckPermission = false
            checkPermission()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: KBaseEvent) {
        // Only PrivacyFileInfoChangeEvent is handled: its isSelect moves the count by one, and the
        // title and menu sync only in checkbox mode.
        if (messageEvent is PrivacyFileInfoChangeEvent) {
            if (messageEvent.eventValue().isSelect) {
                adapter.increaseSelectCount()
            } else {
                adapter.decreaseSelectCount()
            }
            if (adapter.showCheckBox) {
                checkSelectAll()
            }
            adapter.notifyDataSetChanged()
        }
    }

}
