/*
 * Waits for DownloadManager's completion broadcast for one download id. It then passes a fixed APK
 * file path to MainActivity.installApk and unregisters itself.
 */
package app.download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.io.File
import top.drararen.blackboxa.view.main.MainActivity

class DownloadCompleteReceiver(val downloadId: Long, val activity: MainActivity): BroadcastReceiver() {

    val apkPath = "/sdcard/Download/TanTanApks/tantan-5.7.2.2_3572200-withqt_gms_v8_dxx_tanker_base_dont_move.apk"

    override fun onReceive(context: Context, intent: Intent) {
        val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
        // Broadcasts for other downloads, or ones without the extra (read as -1), are ignored and
        // leave the receiver registered.
        if (downloadId == id) {
            activity.installApk(context, File(apkPath))
            context.unregisterReceiver(this)
        }
    }

}
