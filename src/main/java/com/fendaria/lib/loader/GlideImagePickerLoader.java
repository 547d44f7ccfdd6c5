/*
 * Loads local picker images with Glide. Both display methods turn the file path into a file Uri,
 * decode at the requested width and height, and skip the disk cache. They differ only in scaling:
 * center crop in displayImage, fit center in displayImagePreview.
 */
package com.fendaria.lib.loader;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fendaria.lib.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * 图片选择器使用的 Glide 加载器（本地图片）
 */
public class GlideImagePickerLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Glide.with on a destroyed activity throws, so the request is dropped instead.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .apply(new RequestOptions().override(width, height).centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .apply(new RequestOptions().override(width, height).fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Glide 在内存不足时自行回收
    }
}
