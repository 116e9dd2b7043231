package com.hello.sandbox.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.GeneratedAppGlideModule;
import com.bumptech.glide.Registry;
import com.bumptech.glide.b_2;
import com.bumptech.glide.c;
import com.bumptech.glide.h_2;
import com.bumptech.glide.integration.okhttp3.a_2;
import com.hello.miheapp.R;
import com.opensource.svgaplayer.glideplugin.SVGAModule;

import java.io.InputStream;

import top.drararen.blackboxa.app.App;

import y0.g_2;

/**
 * Singleton held in a nested holder class, so the constructor runs once, on the first getInstance
 * call, and App's contexts must be set by then.
 */
public class GlideImageLoader {
    public static class GlideImageLoaderHolder {
        public static GlideImageLoader loader = new GlideImageLoader();

        private GlideImageLoaderHolder() {
        }
    }

    public static GlideImageLoader getInstance() {
        return GlideImageLoaderHolder.loader;
    }

    private GlideImageLoader() {
        App.Companion companion = App.Companion;
        Context cacheContext = companion.getContext();
        g_2 idProvider = new g_2(cacheContext);
        Context context = App.appContext;
        c builder = new c();
        builder.i = idProvider;
        GeneratedAppGlideModule module = b_2.b(context);
        // The null check and the calls after it share one lock on b_2.class, so no other thread
        // holding that lock runs between them.
        synchronized (b_2.class) {
            if (b_2.i != null) {
                b_2.f();
            }
            b_2.e(context, builder, module);
        }
    }

    /**
     * Registers the Apk and Audio loader factories, the SVGA module and a component built from the
     * shared OkHttp client on the context's registry.
     */
    public void initSvgaSupport(Context context) {
        b_2 glide = b_2.a(context);
        Registry registry = glide.d.a();
        registry.i(Bitmap.class, new ApkLoaderFactory());
        registry.i(InputStream.class, new AudioLoaderFactory());
        new SVGAModule().registerComponents(context, glide, registry);
        registry.l(InputStream.class, new a_2.a_3(Network.Companion.getOkHttpClient()));
    }

    public void loadResImage(Context context, int i, ImageView imageView) {
        b_2.d(context).c(context).d(i).A(imageView);
    }

    public void loadSVGAFromAssets(Context context, String str, ImageView imageView) {
        b_2.d(context).c(context).e(str).A(imageView);
    }

    public void loadImage(Context context, String str, int i, ImageView imageView) {
        ((h_2) b_2.d(context).c(context).e(str).j(i)).A(imageView);
    }

    public void loadImage(Context context, String str, int i, ImageView imageView, l1.a_2<?> options) {
        ((h_2) b_2.d(context).c(context).e(str).a(options).j(i)).A(imageView);
    }

    /**
     * Defaults to 192x192 with the ic_zfile_other drawable.
     */
    public void loadImageFromApkWithSize(ImageView imageView, String str) {
        loadImageFromApkWithSize(imageView, str, 192, 192, R.drawable.ic_zfile_other);
    }

    public void loadImageFromApkWithSize(ImageView imageView, String str, int i, int i2, int i3) {
        l1.a_2 request = b_2.j(imageView).e(str);
        // An i3 of -1 skips the j call, leaving the request without that resource.
        if (i3 != -1) {
            request.j(i3);
        }
        ((h_2) request.i(i, i2)).A(imageView);
    }
}
