/*
 * Shared helpers for the file tests. They seed hidden files straight into the private folder and
 * the index, read the index back, fake the device's media index, storage access and free space,
 * start the manager, and find rows and popup views. waitFor is the only wait: it idles the main
 * looper between checks so posted UI work runs while background database work finishes. Paths
 * carry System.nanoTime() so entries that earlier tests left in the index never collide with new
 * ones.
 */
package com.hello.sandbox.ui.file

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hello.sandbox.ui.file.db.PrivacyFileDbHelper
import com.hello.sandbox.ui.file.db.PrivacyFileInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Runs the main looper until the condition holds; Room answers on its own threads.
 */
fun waitFor(condition: () -> Boolean) {
    // Ten-second budget; with 10 ms sleeps this is roughly a thousand rounds before the test
    // fails.
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        // Idling first runs the callbacks that background work has posted, so the condition can
        // see their effect in the same round.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) {
            return
        }
        Thread.sleep(10)
    }
    fail("condition not reached")
}

/**
 * A file hidden in the private folder and indexed, as an import leaves it. The origin path is
 * new on every call: the index and its cache outlive a test.
 */
fun hideFile(name: String, fileType: String, text: String = name): PrivacyFileInfo {
    val origin = File(android.os.Environment.getExternalStorageDirectory(), "Test/${System.nanoTime()}/$name").absolutePath
    // The stored path is the private folder's path followed by the whole origin path and
    // PRIVACY_SUFFIX, so the origin's directories are recreated inside the folder; the parents are
    // made next.
    val stored = File(privacyFolder().absolutePath + origin + PRIVACY_SUFFIX)
    stored.parentFile!!.mkdirs()
    stored.writeText(text)
    // The entry records the stored path, the origin and the current time; no file is ever written
    // at the origin.
    val info = PrivacyFileInfo(name, stored.absolutePath, origin, fileType, System.currentTimeMillis(), stored.length())
    // runBlocking waits for the insert, so callers can start activities right after it returns.
    runBlocking { PrivacyFileDbHelper.insertAll(listOf(info)) }
    return info
}

fun indexedOrigins(fileType: String): List<String> = runBlocking {
    // The full load from the database runs first, so the per-type lookup reflects current rows
    // rather than an older cached copy.
    PrivacyFileDbHelper.loadAllPrivacyFileFromDb()
    PrivacyFileDbHelper.getFileInfoByType(fileType).map { it.fileOriginPath }
}

/** The view showing the text in the popup shown last; popups show in dialogs of their own. */
fun popupView(text: String): View? =
    org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView?.findByText(text)

fun View.findByText(text: String): View? {
    // isShown excludes text views inside hidden parts of a dialog, so only a visible match counts.
    if (this is TextView && this.text.toString() == text && isShown) {
        return this
    }
    // Depth-first search over children in order; the first match is returned.
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            getChildAt(i).findByText(text)?.let { return it }
        }
    }
    return null
}

fun startManager(fileType: String): FileManagerActivity {
    val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
    val intent = android.content.Intent(context, FileManagerActivity::class.java)
        .putExtra("arg_view_file_type", fileType).putExtra("arg_view_title", fileType)
    // Both extras carry the type string; the title is set to the same value as the type.
    return org.robolectric.Robolectric.buildActivity(FileManagerActivity::class.java, intent).setup().get()
}

val FileManagerActivity.list: androidx.recyclerview.widget.RecyclerView
    get() = requireViewById(com.hello.miheapp.R.id.recycler_view)

val FileManagerActivity.adapter: FileListAdapter
    get() = list.adapter as FileListAdapter

/**
 * The row of the given file, laid out and bound.
 */
fun FileManagerActivity.rowOf(info: com.hello.sandbox.ui.file.db.PrivacyFileInfo): View {
    // Waits for the row first, because the list fills only after the index has loaded.
    waitFor { adapter.data.any { it.dataType == "type_privacy_file" && it.privacyFileData.fileOriginPath == info.fileOriginPath } }
    val position = adapter.data.indexOfFirst { it.dataType == "type_privacy_file" && it.privacyFileData.fileOriginPath == info.fileOriginPath }
    // RecyclerView has no holder for a position that is not laid out, so it scrolls there and
    // idles before asking; otherwise findViewHolderForAdapterPosition would return null.
    list.scrollToPosition(position)
    shadowOf(Looper.getMainLooper()).idle()
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/** The device's media index, holding the given files. */
class MediaIndex(private val files: List<File>) : android.content.ContentProvider() {
    override fun onCreate() = true
    /**
     * Every query returns all files regardless of selection or sort. MatrixCursor.addRow needs one
     * value per projected column, so the query is expected to ask for five columns in this order:
     * path, name, size, date in seconds and media type.
     */
    override fun query(uri: android.net.Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): android.database.Cursor {
        val cursor = android.database.MatrixCursor(projection)
        files.forEach {
            // lastModified is in milliseconds, and dividing by 1000 gives seconds, for example
            // 1650000000123 becomes 1650000000.
            cursor.addRow(arrayOf(it.absolutePath, it.name, it.length(), it.lastModified() / 1000, android.provider.MediaStore.Files.FileColumns.MEDIA_TYPE_NONE))
        }
        return cursor
    }
    override fun getType(uri: android.net.Uri): String? = null
    override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri? = null
    override fun delete(uri: android.net.Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: android.net.Uri, values: android.content.ContentValues?, selection: String?, args: Array<out String>?) = 0
}

/** Device files the media index lists, the picker's storage access and free space as given. */
fun deviceFiles(vararg names: String, access: Boolean = true, freeBlocks: Int = 100_000): List<File> {
    // A fresh folder per call, so files from separate calls never mix.
    val folder = File(android.os.Environment.getExternalStorageDirectory(), "Download/${System.nanoTime()}").apply { mkdirs() }
    val files = names.map { File(folder, it).apply { writeText(it) } }
    // Registered under the authority media, the MediaStore authority, so MediaStore queries reach
    // MediaIndex.
    org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", MediaIndex(files))
    org.robolectric.shadows.ShadowEnvironment.addExternalDir("storage")
    allFilesAccess(access)
    // The data directory gets 100_000 total blocks with freeBlocks free and available; the default
    // leaves room, and 1 leaves almost none.
    org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 100_000, freeBlocks, freeBlocks)
    return files
}

fun allFilesAccess(allowed: Boolean) {
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    // Sets the all-files-access app op for this app's uid; MODE_IGNORED denies access and
    // MODE_ALLOWED grants it.
    shadowOf(app.getSystemService(android.app.AppOpsManager::class.java)).setMode(
        android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName,
        if (allowed) android.app.AppOpsManager.MODE_ALLOWED else android.app.AppOpsManager.MODE_IGNORED
    )
}
