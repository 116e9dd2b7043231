/*
 * Drives a full app start under Robolectric on a fixed 360x640 dp xhdpi screen: it starts the
 * local backend, resolves the manifest's launcher activity and follows the intents each started
 * screen sends, for up to five hops. Every hop goes through start, which builds the activity,
 * drains the main looper and accepts a showing AppCompat AlertDialog through its positive button.
 * The decor view of the final screen is then printed as an indented tree and drawn into an ARGB
 * bitmap saved as PNG.
 */
package com.hello.miheapp

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the app as Android does: the Application of the manifest, then the manifest's launcher
 * activity, following the activities it starts, with the server stand-in on loopback. Prints the
 * view tree of the screen reached and writes a PNG of it (system property app.screenshot).
 * Run by RunApp; not a test of the build.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {

    @Test
    fun start() {
        server.BackendServer.startLocal()
        val context = RuntimeEnvironment.getApplication()
        println("Application: ${context.javaClass.name}, server: ${System.getProperty(server.BackendServer.URL_PROPERTY)}")
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // Only the first activity that answers MAIN with LAUNCHER in the app's own package is
        // used; if there is none, error throws IllegalStateException.
        val launcher = context.packageManager.queryIntentActivities(launch, 0).firstOrNull()
            ?: error("the manifest names no launcher activity")
        var intent = launch.setClassName(context, launcher.activityInfo.name)
        var activity: Activity = start(intent)
        // follows the screens the start leads to (splash -> lock or home ...)
        for (i in 0 until 5) {
            // An intent started by the activity itself is taken first, then one started from the
            // application context; if neither exists the loop ends early, and after five hops it
            // stops even if more are pending.
            intent = shadowOf(activity).nextStartedActivity ?: shadowOf(context).nextStartedActivity ?: break
            // A null component also counts as outside the app, because null never equals the
            // package name.
            if (intent.component?.packageName != context.packageName) {
                println("started outside the app: $intent")
                break
            }
            activity = start(intent)
        }
        println("Screen reached: ${activity.javaClass.name}")
        val root = activity.window.decorView
        printTree(root, 0)
        val file = File(System.getProperty("app.screenshot") ?: "target/screenshots/main.png")
        file.parentFile?.mkdirs()
        // Width and height are raised to at least 1 because Bitmap.createBitmap rejects a zero
        // size, as for a decor view that was never laid out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    private fun start(intent: Intent): Activity {
        println("Starting ${intent.component?.className}")
        // The !! throws NullPointerException when the intent has no explicit component.
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // the first run's privacy policy dialog is accepted, as a user does
        (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing }?.let {
            println("Accepting: ${it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text}")
            it.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }

    private fun printTree(view: View, depth: Int) {
        // runCatching turns an id with no resource entry, which getResourceEntryName reports by
        // throwing, into no id label.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        val shown = when (view.visibility) {
            View.GONE -> " gone"
            View.INVISIBLE -> " invisible"
            else -> ""
        }
        // Bounds are left and top within the parent, followed by the laid-out size; each depth
        // level indents by two spaces.
        println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text + shown +
            " [${view.left},${view.top} ${view.width}x${view.height}]")
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                printTree(view.getChildAt(i), depth + 1)
            }
        }
    }
}
