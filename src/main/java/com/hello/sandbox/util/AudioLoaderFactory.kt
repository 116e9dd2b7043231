/*
 * A Glide loader chain. The factory builds AudioCoverLoader, which accepts paths whose extension
 * is in AUDIO_SUFFIXES. Its fetcher opens the file with MediaMetadataRetriever and passes the
 * embedded picture bytes on as a stream for Glide to decode. A file with no cover, or one the
 * retriever cannot open, ends in onLoadFailed, and the retriever is released in every case.
 */
package com.hello.sandbox.util

import android.media.MediaMetadataRetriever

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey

import java.io.ByteArrayInputStream
import java.io.InputStream

/**
 * Loads the cover picture embedded in an audio file, given by its path.
 */
class AudioLoaderFactory : ModelLoaderFactory<String, InputStream> {

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> = AudioCoverLoader()

    override fun teardown() {
    }

    class AudioCoverLoader : ModelLoader<String, InputStream> {
        override fun buildLoadData(model: String, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream> =
            ModelLoader.LoadData(ObjectKey(model), AudioCoverFetcher(model))

        /**
         * The "" default handles paths with no dot, since "" is never in the set. "Song.MP3" gives
         * "mp3" and is accepted, while "dir.mp3/file" gives "mp3/file" and is rejected.
         */
        override fun handles(model: String): Boolean =
            model.substringAfterLast('.', "").lowercase() in AUDIO_SUFFIXES
    }

    class AudioCoverFetcher(private val path: String) : DataFetcher<InputStream> {
        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            val retriever = MediaMetadataRetriever()
            try {
                // An unreadable or unsupported path throws here, and the catch below reports that
                // exception.
                retriever.setDataSource(path)
                val picture = retriever.embeddedPicture
                if (picture == null) {
                    callback.onLoadFailed(IllegalStateException("no cover in $path"))
                } else {
                    // The bytes are already in memory, so the stream holds no file and cleanup has
                    // nothing to close.
                    callback.onDataReady(ByteArrayInputStream(picture))
                }
            } catch (e: Exception) {
                callback.onLoadFailed(e)
            } finally {
                // Runs after either callback, so the retriever is freed whether the load
                // succeeded, found no cover or threw.
                retriever.release()
            }
        }

        override fun cleanup() {
        }

        override fun cancel() {
        }

        override fun getDataClass(): Class<InputStream> = InputStream::class.java

        override fun getDataSource(): DataSource = DataSource.LOCAL
    }

    companion object {
        /**
         * Lowercase entries, matched against the lowercased extension.
         */
        private val AUDIO_SUFFIXES = setOf("mp3", "m4a", "aac", "flac", "wav", "ogg", "amr", "wma")
    }
}
