/*
 * Glide-backed image loader for the zoom preview library. displayImage loads a path into the view
 * with fit-center scaling, so the whole picture shows. clearMemory empties Glide's memory cache.
 */
package com.fendaria.lib.loader;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.previewlibrary.loader.IZoomMediaLoader;

/**
 * 大图预览（ZoomPreviewPicture）使用的 Glide 加载器：按原比例完整显示
 */
public class GImageLoader implements IZoomMediaLoader {

    @Override
    public void displayImage(@NonNull Context context, @NonNull String path, @NonNull ImageView imageView) {
        Glide.with(imageView).load(path).apply(RequestOptions.fitCenterTransform()).into(imageView);
    }

    @Override
    public void clearMemory(@NonNull Context context) {
        Glide.get(context).clearMemory();
    }
}
