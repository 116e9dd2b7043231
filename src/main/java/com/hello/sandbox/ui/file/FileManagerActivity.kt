/*
 * Lists the PrivacyFileInfo records of one file type and drives import, export and delete on them.
 * Its LiveData observers fill the adapter from FileManagerActivityViewModel. Import launches
 * FileSelectActivity through FileSelector, and the picked files go to the view model behind a
 * progress dialog, as deletes and exports of the selected rows do. A long press moves from view
 * mode into edit mode: the adapter shows checkboxes, the right title button toggles select-all,
 * and a bottom menu slides in while anything is selected. Selection counts live in the adapter and
 * also move on PrivacyFileInfoChangeEvent from EventBus.
 */
package com.hello.sandbox.ui.file

import android.content.Context
import android.content.Intent
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import org.json.JSONObject
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.hello.miheapp.R
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.eventbus.KBaseEvent
import com.hello.sandbox.eventbus.PrivacyFileChangeEvent
import com.hello.sandbox.eventbus.PrivacyFileInfoChangeEvent
import com.hello.sandbox.ui.base.BaseAct
import com.hello.sandbox.ui.base.adapter.BaseItemCheckedChangeListener
import com.hello.sandbox.ui.base.adapter.BaseItemLongClickListener
import com.hello.sandbox.ui.file.db.PrivacyFileInfo
import com.hello.sandbox.ui.file.view.FileManagerActivityViewModel
import com.hello.sandbox.util.SharedPrefUtils
import com.hello.sandbox.util.UIUtils
import com.hello.sandbox.utils.Slog
import com.hello.sandbox.view.BasePopup
import com.hello.sandbox.view.GridSpacesDecoration
import com.hello.sandbox.view.ToolKitProgressDialog
import com.hello.sandbox.view.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import com.hello.sandbox.view.showPopup
import com.bytedance.sdk.openadsdk.TTFeedAd
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.drararen.blackboxa.databinding.ActivityFileSelectBinding

/**
 * Intent extra keys; the activity reads the same values back under identical literal strings.
 */
private const val ARG_VIEW_FILE_TYPE = "arg_view_file_type"
private const val ARG_VIEW_TITLE = "arg_view_title"

/**
 * Starts the manager for one type and title, then records an analytics click carrying that type.
 * The default "type_all_file" matches the fallback the activity uses when the extra is missing.
 */
fun startFileManager(context: Context,title:String, fileType: String = "type_all_file") {
    context.startActivity(Intent(context, FileManagerActivity::class.java).apply {
        putExtra(ARG_VIEW_FILE_TYPE, fileType)
        putExtra(ARG_VIEW_TITLE, title)
    })
    SensorsAnalyticsSdkHelper.instance.trackMC("e_select_file_hide", JSONObject().put("file_type", fileType))
}

class FileManagerActivity : BaseAct() {

    /**
     * Lazy because it needs fileType, which reads the intent, and the view model; neither is
     * available while fields are first initialized. The adapter's feed ad comes from the view
     * model, bound to this activity.
     */
    private val adapter by lazy {
        object : FileListAdapter(
            true,
            false,
            fileType
        ) {
            override fun getFeedAd(): TTFeedAd? {
                return viewModel.getFeedAd(this@FileManagerActivity)
            }
        }
    }
    private val viewModel by lazy {
        createViewModel(FileManagerActivityViewModel::class.java)
    }
    private var valueAnimator: ValueAnimator? = null
    private val fileType by lazy {
        // Falls back to "type_all_file" when no type extra was passed.
        intent.getStringExtra("arg_view_file_type") ?: ("type_all_file")
    }
    private val viewBinding: ActivityFileSelectBinding by lazy {
        ActivityFileSelectBinding.inflate(layoutInflater)
    }
    /**
     * A field initializer, because result launchers must be registered before the activity reaches
     * STARTED.
     */
    private val selectForSdCard = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onSelectForSdCardResult(this, result)
    }

    /**
     * One progress dialog slot shared by import, export and delete. Each operation stores its new
     * dialog here, and the progress and done observers act on whichever is current.
     */
    private var exportDialog: ToolKitProgressDialog? = null
    /**
     * Each success popup is created once and reused; the isShow check further down stops the same
     * popup stacking twice.
     */
    private var exportInSuccessDialog: BasePopup? = null
    private var exportOutSuccessDialog: BasePopup? = null

    /**
     * Syncs the title button text, bottom menu and count label with the adapter's selection. The
     * menu is shown by animating its bottom margin to 0 and hidden by animating it to minus 57 dp,
     * for example -171 px at density 3. The animation runs only when the margin differs from its
     * target, so repeat calls do nothing.
     */
    private fun checkSelectAll() {
        if (adapter.isSelectAll) {
            viewBinding.titleBar.tvRightTxt.text =
                getString(R.string.file_manager_cancel_select_all)
        } else {
            viewBinding.titleBar.tvRightTxt.text = getString(R.string.file_manager_select_all)
        }
        (viewBinding.bottomMenu.layoutParams as RelativeLayout.LayoutParams).apply {
            if (adapter.hasSelectOne()) {
                if (bottomMargin != 0) {
                    startBottomMenuAnimation(bottomMargin, 0)
                }
            } else {
                val bottomEnd = -UIUtils.dp2px(this@FileManagerActivity, 57f)
                if (bottomMargin != bottomEnd) {
                    startBottomMenuAnimation(bottomMargin, bottomEnd)
                }
            }
        }
        if (adapter.selectCountNow == 0) {
            viewBinding.titleBar.tvSelectCount.visibility = View.GONE
        } else {
            viewBinding.titleBar.tvSelectCount.visibility = View.VISIBLE
            viewBinding.titleBar.tvSelectCount.text =
                getString(R.string.file_manager_select_count, adapter.selectCountNow)
        }
    }

    /**
     * The current button text is the toggle state: if it reads select-all, everything is selected,
     * otherwise nothing is. checkSelectAll then relabels the button. Every data item's isSelect is
     * overwritten too, so the rows redraw to match the adapter's counts.
     */
    private fun doSelectAllAction() {
        val isCheck =
            if (viewBinding.titleBar.tvRightTxt.text == getString(R.string.file_manager_select_all)) {
                adapter.selectAll()
                true
            } else {
                adapter.selectNone()
                false
            }
        adapter.data.forEach { it.isSelect = isCheck }
        adapter.notifyDataSetChanged()
        checkSelectAll()
    }

    /**
     * Back in the title bar and the system back share one rule: in edit mode they return to view
     * mode instead of closing.
     */
    private fun onCreateClickBackOrFinish(v: View?) {
        if (!adapter.showCheckBox) {
            finish()
        } else {
            setActivityModeView()
        }
    }

    override fun onBackPressed() {
        if (!adapter.showCheckBox) {
            super.onBackPressed()
        } else {
            setActivityModeView()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)

        ViewUtil.singleClickListener(viewBinding.titleBar.llLeftBack) { onCreateClickBackOrFinish(it) }
        viewBinding.titleBar.tvRightTxt.text = getString(R.string.file_manager_import_file)
        // The right button imports in view mode and toggles select-all in edit mode.
        ViewUtil.singleClickListener(viewBinding.titleBar.tvRightTxt) {
            if (!adapter.showCheckBox) {
                selectForSdCard()
            } else {
                doSelectAllAction()
            }
        }
        viewBinding.titleBar.tvTitle.text = intent?.getStringExtra("arg_view_title")

        // Each imported file advances the dialog and posts PrivacyFileChangeEvent, so EventBus
        // subscribers hear of every file as it lands.
        viewModel.exportInOneFileObserver.observe(this) {
            exportDialog?.setProgress(it)
            EventBus
                .getDefault()
                .post(PrivacyFileChangeEvent())
        }
        // The list is reloaded after the whole import. The tip shows only while the preference is
        // still true, and it is cleared before showing, so it appears once per install data.
        viewModel.exportInFileDoneObserver.observe(this) {
            exportDialog?.dismiss()
            viewModel.loadFiles(fileType)
            if (needShowExportTip()) {
                saveNeedShowExportTipState()
                if (exportInSuccessDialog == null) {
                    exportInSuccessDialog = BasePopup(this,
                        getString(R.string.prompt_popup_title),
                        getString(R.string.file_manager_export_in_success_tip),
                        null, null,
                        getString(R.string.notice_popup_confirm),
                        getString(R.string.popup_cancel),
                        showCancel = false
                    )
                }
                if (exportInSuccessDialog?.isShow == false) {
                    exportInSuccessDialog?.run { showPopup(this, this@FileManagerActivity) }
                }
            }
        }
        viewBinding.recyclerView.adapter = adapter
        viewBinding.recyclerView.addItemDecoration(
            PinnedHeaderItemDecoration
                .Builder(1)
                .create()
        )
        if (fileType == "type_photo" || fileType == "type_video") {
            viewBinding.recyclerView.addItemDecoration(GridSpacesDecoration())
        }
        // Three columns: view type 2 takes one span and every other type takes the full row. For
        // example, a header followed by five type-2 items lays out as the header row, a row of 3,
        // then a row of 2.
        val gridLayoutManager = GridLayoutManager(this, 3)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter.getItemViewType(position) == 2) 1 else 3
            }

        }
        viewBinding.recyclerView.layoutManager = gridLayoutManager

        // Replaces all adapter contents; the pair's second value becomes maxSelectCount before its
        // list is added.
        viewModel.fileListObserver.observe(this) {
            viewBinding.statusView.layoutEmpty.visibility = View.GONE
            viewBinding.titleBar.tvRightTxt.visibility = View.VISIBLE
            viewBinding.recyclerView.visibility = View.VISIBLE
            adapter.clear()
            adapter.maxSelectCount = it.second
            adapter.addAll(it.first)
            adapter.notifyDataSetChanged()
        }
        // With no stored files the load is skipped and the import prompt shows directly.
        if (viewModel.getFileCount(fileType) == 0) {
            showEmptyView()
        } else {
            viewModel.loadFiles(fileType)
        }
        // A long press on any non-header row enters edit mode and consumes the event. In edit
        // mode, or on a header, it returns false.
        adapter.itemLongClickListener = (object : BaseItemLongClickListener<FileListAdapterData> {
            override fun onLongClick(
                itemView: ViewBinding,
                data: FileListAdapterData,
                position: Int
            ): Boolean {
                return if (!adapter.showCheckBox && data.dataType != "type_pinned") {
                    setActivityModeEdit()
                    true
                } else false
            }
        })
        // Writes the row's new state into its data item and moves the adapter's count by one. The
        // title and menu update only while checkboxes are showing.
        adapter.checkedChangeListener = (object : BaseItemCheckedChangeListener<FileListAdapterData> {
            override fun onCheckedChanged(data: FileListAdapterData, position: Int, check: Boolean) {
                data.isSelect = check
                if (check) {
                    adapter.increaseSelectCount()
                } else {
                    adapter.decreaseSelectCount()
                }
                if (adapter.showCheckBox) {
                    checkSelectAll()
                }
            }

        })
        // The title and body say "this item" for exactly one selection and give a count otherwise.
        // The delete itself and its analytics run only from the popup's confirm action, while this
        // click is tracked at once.
        ViewUtil.singleClickListener(viewBinding.tvMenu2) {
            val title = if (adapter.isSelectOnlyOne) {
                getString(R.string.file_manager_delete_item_title, getString(R.string.file_manager_this_item))
            } else {
                getString(
                    R.string.file_manager_delete_item_title,
                    getString(R.string.file_manager_delete_item_count, adapter.selectCountNow)
                )
            }
            val content = if (adapter.isSelectOnlyOne) {
                getString(R.string.file_manager_delete_item_content, getString(R.string.file_manager_this_item))
            } else {
                getString(
                    R.string.file_manager_delete_item_content,
                    getString(R.string.file_manager_delete_item_count, adapter.selectCountNow)
                )
            }
            showPopup(
                BasePopup(this,
                    title,
                    content,
                    {
                        showDeleteFilesDialog()
                        SensorsAnalyticsSdkHelper.getInstance()
                            .also{
                                val jsonObject = JSONObject()
                                jsonObject.put("file_type",fileType)
                                it.trackMC("e_confirm_delete_file_click", jsonObject)}
                    },
                    null,
                    getString(R.string.popup_confirm),
                    getString(R.string.popup_cancel)
                ),
                this
            )
            SensorsAnalyticsSdkHelper.getInstance()
                .also{
                    val jsonObject = JSONObject()
                    jsonObject.put("file_type",fileType)
                    it.trackMC("e_delete_file_click", jsonObject)}
        }
        // The pair holds the remaining items and their count. With none left the empty view shows
        // and the adapter stays cleared. Otherwise selectNone resets the counters. Either way the
        // dialog closes, setActivityModeView redraws the adapter, and PrivacyFileChangeEvent is
        // posted.
        viewModel.deleteFileDoneObserver.observe(this) {
            adapter.clear()
            if (it.second == 0) {
                showEmptyView()
            } else {
                adapter.addAll(it.first)
                adapter.maxSelectCount = it.second
                adapter.selectNone()
                viewBinding.titleBar.tvRightTxt.visibility = View.VISIBLE
            }
            exportDialog?.dismiss()
            setActivityModeView()
            EventBus.getDefault()
                .post(PrivacyFileChangeEvent())
        }
        viewModel.deleteOneFileObserver.observe(this) {
            exportDialog?.setProgress(it)
        }
        // Hard-coded label text, not a string resource.
        viewBinding.tvMenu1.text = "导出选择的文件"
        // Builds its popup text the same way as delete; confirming starts the export through the
        // shared progress dialog.
        ViewUtil.singleClickListener(viewBinding.tvMenu1) {
            val title = if (adapter.isSelectOnlyOne) {
                getString(R.string.file_manager_export_out_item_title, getString(R.string.file_manager_this_item))
            } else {
                getString(
                    R.string.file_manager_export_out_item_title,
                    getString(R.string.file_manager_delete_item_count, adapter.selectCountNow)
                )
            }
            val content = if (adapter.isSelectOnlyOne) {
                getString(R.string.file_manager_export_out_item_content, getString(R.string.file_manager_this_item))
            } else {
                getString(
                    R.string.file_manager_export_out_item_content,
                    getString(R.string.file_manager_delete_item_count, adapter.selectCountNow)
                )
            }
            showPopup(
                BasePopup(this,
                    title,
                    content,
                    { showExportFilesDialog() },
                    null,
                    getString(R.string.popup_confirm),
                    getString(R.string.popup_cancel)
                ),
                this
            )
        }
        viewModel.exportOutOneFileObserver.observe(this) {
            exportDialog?.setProgress(it)
        }
        // Unlike the import tip, this popup appears after every export; its text is fixed at first
        // creation from whether the type is photo or video.
        viewModel.exportOutFileDoneObserver.observe(this) {
            exportDialog?.dismiss()
            setActivityModeView()
            if (exportOutSuccessDialog == null) {
                exportOutSuccessDialog = BasePopup(this,
                    getString(R.string.prompt_popup_title),
                    if (fileType == "type_photo" || fileType == "type_video") getString(R.string.file_manager_export_out_success_tip_photo)
                    else getString(R.string.file_manager_export_out_success_tip),
                    null, null,
                    getString(R.string.notice_popup_confirm),
                    getString(R.string.popup_cancel),
                    showCancel = false
                )
            }
            if (exportOutSuccessDialog?.isShow == false) {
                exportOutSuccessDialog?.run { showPopup(this, this@FileManagerActivity) }
            }
        }

        // A newly loaded feed ad only needs a redraw, since the adapter asks the view model for it
        // while binding.
        viewModel.tTFeedAdLoadDoneObserver.observe(this) {
            adapter.notifyDataSetChanged()
        }

        SensorsAnalyticsSdkHelper.getInstance()
            .also{
                val jsonObject = JSONObject()
                jsonObject.put("file_type",fileType)
                it.trackMV("p_hide_file_type", jsonObject)}
        // Registered last and unregistered in onDestroy, so events reach this activity only while
        // it exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Dismissed first so the dialog does not outlive its window.
        exportDialog?.dismiss()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Every KBaseEvent arrives on the main thread. Only PrivacyFileInfoChangeEvent is acted on:
     * its value's isSelect moves the adapter count up or down by one, then the list redraws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: KBaseEvent) {
        if (event is PrivacyFileInfoChangeEvent) {
            if (event.eventValue().isSelect) {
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

    private fun needShowExportTip(): Boolean {
        // Defaults to true, so the import tip shows until saveNeedShowExportTipState stores false.
        return SharedPrefUtils.getBooleanWithDefault(this, "needShowExportTip", true)
    }

    private fun saveNeedShowExportTipState() {
        SharedPrefUtils.saveData(this, "needShowExportTip", false)
    }

    /**
     * In this class, selectForSdCard() calls this function, while selectForSdCard.launch uses the
     * launcher property of the same name. Only rows of data type "type_privacy_file" are passed,
     * as the selector's filter list.
     */
    private fun selectForSdCard() {
        SensorsAnalyticsSdkHelper.getInstance()
            .also{
                val jsonObject = JSONObject()
                jsonObject.put("file_type",fileType)
                it.trackMC("e_import_file_click", jsonObject)}
        selectForSdCard.launch(
            FileSelector.createFileSelectActivityIntent(
                this,
                true,
                intent?.getStringExtra("arg_view_file_type")
                    ?: ("type_all_file"),
                ArrayList(adapter.data.toList().filter {
                    it.dataType == "type_privacy_file"
                }.map {
                    it.privacyFileData
                })
            )
        )
    }

    /**
     * getResult also empties FileSelector's shared list, so it is read once per result. Nothing
     * happens unless the result is RESULT_OK and holds at least one file.
     */
    private fun onSelectForSdCardResult(activity: FileManagerActivity, result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val resultFiles = FileSelector.getResult()
            Slog.d("FileManagerActivity", resultFiles.size.toString())
            if (resultFiles.isNotEmpty()) {
                activity.showExportDialog(resultFiles)
            }
        }
    }

    /**
     * Turns checkboxes on, then runs the select-all toggle. The right button still shows the
     * import label at this point, so unless that label equals the select-all text, the toggle
     * takes the select-none branch. Edit mode therefore starts with nothing selected, and
     * checkSelectAll relabels the button to select-all.
     */
    private fun setActivityModeEdit() {
        adapter.showCheckBox = true
        viewBinding.titleBar.tvTitle.text = "返回"
        doSelectAllAction()
    }

    /**
     * Restores view mode: import label, original title, no checkboxes, no count label. The bottom
     * menu slides out to minus 57 dp if it is not already there.
     */
    private fun setActivityModeView() {
        viewBinding.titleBar.tvRightTxt.text = getString(R.string.file_manager_import_file)
        viewBinding.titleBar.tvTitle.text = intent?.getStringExtra("arg_view_title")
        adapter.showCheckBox = false
        adapter.notifyDataSetChanged()
        viewBinding.titleBar.tvSelectCount.visibility = View.GONE
        (viewBinding.bottomMenu.layoutParams as RelativeLayout.LayoutParams).apply {
            val bottomEnd = -UIUtils.dp2px(this@FileManagerActivity, 57f)
            if (bottomMargin != bottomEnd) {
                startBottomMenuAnimation(bottomMargin, bottomEnd)
            }
        }
    }

    /**
     * The selection is captured now. The delete starts from the dialog's OnShowListener, so
     * progress updates always find a dialog on screen.
     */
    private fun showDeleteFilesDialog() {
        val files = adapter.selectedItemList
        showProgressDialog(
            getString(R.string.file_manager_delete_file_tip),
            files.size,
            DialogInterface.OnShowListener {
                viewModel.deleteFile(fileType, files)
            }
        )
    }

    /**
     * The empty view's button opens the same import flow, and the right title button is hidden.
     */
    private fun showEmptyView() {
        ViewUtil.singleClickListener(viewBinding.statusView.btnImportFile) {
            selectForSdCard()
        }
        viewBinding.statusView.layoutEmpty.visibility = View.VISIBLE
        viewBinding.titleBar.tvRightTxt.visibility = View.GONE
    }

    private fun showExportFilesDialog() {
        val files = adapter.selectedItemList
        showProgressDialog(
            getString(R.string.file_manager_export_out_tip),
            files.size,
            DialogInterface.OnShowListener {
                viewModel.exportOutFile(files)
            }
        )
    }

    /**
     * Replaces the shared dialog reference before showing it, so later progress and done observers
     * reach this dialog.
     */
    private fun showProgressDialog(
        title: String,
        total: Int,
        onShowListener: DialogInterface.OnShowListener
    ) {
        exportDialog = ToolKitProgressDialog(
            this,
            title,
            total,
            onShowListener
        )
        exportDialog?.run { showPopup(this, this@FileManagerActivity) }
    }

    /**
     * Cancels any running slide first, so two animators never write the margin at once. Each frame
     * reassigns layoutParams to apply the new margin, for example from -171 to 0 over 200 ms.
     */
    private fun startBottomMenuAnimation(start: Int, end: Int) {
        valueAnimator?.cancel()
        var newParams = viewBinding.bottomMenu.layoutParams as RelativeLayout.LayoutParams
        valueAnimator = ValueAnimator.ofInt(start, end).apply {
            duration = 200
            addUpdateListener {
                newParams.bottomMargin = it.animatedValue as Int
                viewBinding.bottomMenu.layoutParams = newParams
            }
        }.also {
            it.start()

        }
    }

    /**
     * Used for the import path: the files picked in the selector go to exportInFile once the
     * dialog is showing.
     */
    private fun showExportDialog(result: List<PrivacyFileInfo>) {
        showProgressDialog(
            getString(R.string.file_manager_export_in_tip),
            result.size,
            DialogInterface.OnShowListener {
                viewModel.exportInFile(result)
            }
        )
    }
}
