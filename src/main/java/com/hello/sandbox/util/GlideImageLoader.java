/*
 * Singleton that sets up Glide with an internal-cache disk cache and wraps common image-loading
 * calls. The holder class builds the instance lazily on the first getInstance call, and the
 * constructor re-initialises Glide, tearing down any existing instance. initSvgaSupport adds
 * String-model loaders, SVGA support and an OkHttp network stack to the Glide registry;
 * registrations made before the constructor runs are lost with the torn-down instance. Each load
 * method starts a request bound to the given context or view.
 */
package com.hello.sandbox.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.BaseRequestOptions;
import com.hello.miheapp.R;
import com.opensource.svgaplayer.glideplugin.SVGAModule;

import java.io.InputStream;

import top.drararen.blackboxa.app.App;

public class GlideImageLoader {
    public static class GlideImageLoaderHolder {
        /**
         * Holder idiom: the JVM initialises the nested class, and so runs the constructor, once on
         * first access, without explicit locking.
         */
        public static GlideImageLoader loader = new GlideImageLoader();

        private GlideImageLoaderHolder() {
        }
    }

    public static GlideImageLoader getInstance() {
        return GlideImageLoaderHolder.loader;
    }

    private GlideImageLoader() {
        InternalCacheDiskCacheFactory diskCacheFactory = new InternalCacheDiskCacheFactory(App.Companion.getContext());
        Context context = App.appContext;
        GlideBuilder builder = new GlideBuilder();
        builder.setDiskCache(diskCacheFactory);
        // The check and the calls after it share one lock on Glide.class, so no other thread
        // holding that lock runs between them.
        synchronized (Glide.class) {
            if (Glide.isInitialized()) {
                // An existing Glide instance is released so the new one is built from this builder
                // and its disk cache.
                Glide.tearDown();
            }
            Glide.init(context, builder);
        }
    }

    public void initSvgaSupport(Context context) {
        Glide glide = Glide.get(context);
        Registry registry = glide.getRegistry();
        // Appended loaders are tried after those already registered for the same model and data
        // types.
        registry.append(String.class, Bitmap.class, new ApkLoaderFactory());
        registry.append(String.class, InputStream.class, new AudioLoaderFactory());
        new SVGAModule().registerComponents(context, glide, registry);
        // replace removes the existing GlideUrl-to-InputStream loaders, so network URLs then go
        // through the shared OkHttp client.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(Network.Companion.getOkHttpClient()));
    }

    public void loadResImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public void loadSVGAFromAssets(Context context, String path, ImageView imageView) {
        // The path goes in as a plain String model, so the loader that handles it depends on what
        // initSvgaSupport registered.
        Glide.with(context).load(path).into(imageView);
    }

    public void loadImage(Context context, String url, int placeholderResId, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholderResId).into(imageView);
    }

    public void loadImage(Context context, String url, int placeholderResId, ImageView imageView, BaseRequestOptions<?> options) {
        Glide.with(context).load(url).apply(options).placeholder(placeholderResId).into(imageView);
    }

    public void loadImageFromApkWithSize(ImageView imageView, String path) {
        // Defaults to a 192 by 192 target and the generic file icon as placeholder.
        loadImageFromApkWithSize(imageView, path, 192, 192, R.drawable.ic_zfile_other);
    }

    public void loadImageFromApkWithSize(ImageView imageView, String path, int width, int height, int placeholderResId) {
        // Binding to the view ties the request to the lifecycle of the view's host.
        RequestBuilder<Drawable> request = Glide.with(imageView).load(path);
        // A placeholderResId of -1 skips the placeholder call, leaving the request without that
        // resource.
        if (placeholderResId != -1) {
            request.placeholder(placeholderResId);
        }
        // override sets the decode size to width by height regardless of the view's measured size.
        request.override(width, height).into(imageView);
    }
}
