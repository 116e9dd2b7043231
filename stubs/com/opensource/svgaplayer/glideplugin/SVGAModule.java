// Stand-in for SVGAPlayer's Glide plugin (com.opensource.svgaplayer.glideplugin, not served by the
// registry): the animation decoder is not rebuilt, so it registers nothing and Glide loads of .svga
// files end in its load-failed path.
package com.opensource.svgaplayer.glideplugin;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.LibraryGlideModule;

public class SVGAModule extends LibraryGlideModule {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    }
}
