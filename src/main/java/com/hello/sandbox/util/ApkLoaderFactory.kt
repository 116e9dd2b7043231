/*
 * A Glide loader chain. The factory builds ApkIconLoader, which accepts paths ending in ".apk" in
 * any case and creates a fetcher keyed by that path. The fetcher parses the archive with
 * PackageManager, loads its icon and draws it into a new ARGB_8888 bitmap. teardown, cleanup and
 * cancel are empty, because nothing is held open and a started load runs to the end.
 */
package com.hello.sandbox.util

import android.graphics.Bitmap
import android.graphics.Canvas

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.hello.sandbox.common.util.UtilSDk

/**
 * Loads the icon of an APK file, given by its path, as a Bitmap.
 */
class ApkLoaderFactory : ModelLoaderFactory<String, Bitmap> {

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, Bitmap> = ApkIconLoader()

    override fun teardown() {
    }

    class ApkIconLoader : ModelLoader<String, Bitmap> {
        /**
         * The cache key is the path string alone, so loads of the same path share one cache entry.
         */
        override fun buildLoadData(model: String, width: Int, height: Int, options: Options): ModelLoader.LoadData<Bitmap> =
            ModelLoader.LoadData(ObjectKey(model), ApkIconFetcher(model))

        /**
         * "/sdcard/a.APK" is accepted, but "a.apk.tmp" is not.
         */
        override fun handles(model: String): Boolean = model.endsWith(".apk", true)
    }

    class ApkIconFetcher(private val path: String) : DataFetcher<Bitmap> {
        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Bitmap>) {
            val pm = UtilSDk.context.packageManager
            // A file PackageManager cannot parse gives null here, and the load then fails with
            // IllegalArgumentException.
            val appInfo = pm.getPackageArchiveInfo(path, 0)?.applicationInfo
            if (appInfo == null) {
                callback.onLoadFailed(IllegalArgumentException("not an apk: $path"))
                return
            }
            // The archive's own path, so that its resources are read for the icon.
            appInfo.sourceDir = path
            appInfo.publicSourceDir = path
            val icon = appInfo.loadIcon(pm)
            // A drawable without an intrinsic size reports -1; coerceAtLeast turns that into 1,
            // giving a 1×1 bitmap instead of an exception from createBitmap.
            val bitmap = Bitmap.createBitmap(
                icon.intrinsicWidth.coerceAtLeast(1), icon.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // The bounds cover the whole canvas, so the icon is scaled to fill the bitmap.
            icon.setBounds(0, 0, canvas.width, canvas.height)
            icon.draw(canvas)
            callback.onDataReady(bitmap)
        }

        override fun cleanup() {
        }

        override fun cancel() {
        }

        override fun getDataClass(): Class<Bitmap> = Bitmap::class.java

        /**
         * LOCAL tells Glide that the data was read from the device, not downloaded.
         */
        override fun getDataSource(): DataSource = DataSource.LOCAL
    }
}
