/*
 * Wraps Glide loads into ImageViews with placeholder, error, crop, circle and rounded-corner
 * options, and adds a download that saves the image to the system gallery. Every view load first
 * passes canLoad, which walks the Context down to an Activity and skips the request when that page
 * is finishing or destroyed. Loads bind to the view through Glide.with(imageView). downloadImg
 * instead loads through the application context, hands the bitmap to saveToGallery and reports the
 * outcome with a toast.
 */
package com.fendaria.lib.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.OutputStream;

/**
 * Glide 图片加载的封装
 */
public final class GlideUtils {

    private GlideUtils() {
    }

    /**
     * 所在页面已销毁时不能再发起加载
     */
    private static boolean canLoad(Context context) {
        // Unwraps wrappers, such as a theme wrapper around an Activity, until the Activity is
        // reached. An application context ends at a non-wrapper base and then only needs to be
        // non-null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }

    private static boolean canLoad(ImageView imageView) {
        // A null view fails here before its context is read.
        return imageView != null && canLoad(imageView.getContext());
    }

    public static void loadImageView(String url, ImageView imageView) {
        if (!canLoad(imageView)) {
            return;
        }
        // Glide.with(imageView) ties the request to the lifecycle of the page or fragment that
        // holds the view.
        Glide.with(imageView).load(url).into(imageView);
    }

    public static void loadImageView(@DrawableRes int resId, ImageView imageView) {
        if (!canLoad(imageView)) {
            return;
        }
        Glide.with(imageView).load(resId).into(imageView);
    }

    /**
     * 加载中和加载失败都显示 defaultRes
     */
    public static void loadImageDefaultView(String url, ImageView imageView, @DrawableRes int defaultRes) {
        loadImageViewLoading(url, imageView, defaultRes, defaultRes);
    }

    public static void loadImageViewLoading(String url, ImageView imageView,
                                            @DrawableRes int loadingRes, @DrawableRes int errorRes) {
        if (!canLoad(imageView)) {
            return;
        }
        // Glide shows the placeholder while loading, error on a failed load and fallback when the
        // url is null, so a null url also shows errorRes.
        Glide.with(imageView).load(url)
                .apply(new RequestOptions().placeholder(loadingRes).error(errorRes).fallback(errorRes))
                .into(imageView);
    }

    /**
     * 同上，并指定图片的缩放方式
     */
    public static void loadImageViewLoading(String url, ImageView imageView, @DrawableRes int loadingRes,
                                            @DrawableRes int errorRes, ImageView.ScaleType scaleType) {
        // The scale type is applied before the canLoad check, so it changes even when the load is
        // skipped.
        if (imageView != null && scaleType != null) {
            imageView.setScaleType(scaleType);
        }
        if (!canLoad(imageView)) {
            return;
        }
        // 不做变换，保留控件的 ScaleType
        Glide.with(imageView).load(url)
                .apply(new RequestOptions().dontTransform().placeholder(loadingRes).error(errorRes).fallback(errorRes))
                .into(imageView);
    }

    /**
     * 本地资源图片
     */
    public static void loadImageViewLoading(@DrawableRes int resId, ImageView imageView,
                                            @DrawableRes int loadingRes, @DrawableRes int errorRes) {
        if (!canLoad(imageView)) {
            return;
        }
        Glide.with(imageView).load(resId)
                .apply(new RequestOptions().placeholder(loadingRes).error(errorRes).fallback(errorRes))
                .into(imageView);
    }

    /**
     * 内存中的图片
     */
    public static void loadImageViewLoading(Bitmap bitmap, ImageView imageView,
                                            @DrawableRes int loadingRes, @DrawableRes int errorRes) {
        if (!canLoad(imageView)) {
            return;
        }
        Glide.with(imageView).load(bitmap)
                .apply(new RequestOptions().placeholder(loadingRes).error(errorRes).fallback(errorRes))
                .into(imageView);
    }

    /**
     * 圆形图片（头像）
     */
    public static void loadCircleImageViewLoading(String url, ImageView imageView,
                                                  @DrawableRes int loadingRes, @DrawableRes int errorRes) {
        if (!canLoad(imageView)) {
            return;
        }
        // circleCropTransform crops the image to a circle, and the placeholder, error and fallback
        // rules are the same as in the other loaders.
        Glide.with(imageView).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(loadingRes).error(errorRes).fallback(errorRes))
                .into(imageView);
    }

    /**
     * 居中裁剪、圆角 radius 像素
     */
    public static void loadImageWithRound(Context context, String url, int radius,
                                          @DrawableRes int placeholder, ImageView imageView) {
        // Both the passed context and the view's own context must pass canLoad.
        if (!canLoad(context) || !canLoad(imageView)) {
            return;
        }
        // CenterCrop runs first so the corners are rounded on the cropped image. Math.max keeps
        // the radius at least 1 px (0 or -4 become 1), since RoundedCorners requires a positive
        // radius.
        Glide.with(imageView).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1)))
                        .placeholder(placeholder).error(placeholder).fallback(placeholder))
                .into(imageView);
    }

    /**
     * 同上，参数顺序不同：占位图、控件、圆角
     */
    public static void loadImageWithRound(Context context, String url, @DrawableRes int placeholder,
                                          ImageView imageView, int radius) {
        loadImageWithRound(context, url, radius, placeholder, imageView);
    }

    /**
     * 居中裁剪
     */
    public static void loadImageViewCrop(String url, ImageView imageView) {
        if (!canLoad(imageView)) {
            return;
        }
        // centerCropTransform fills the view and trims the overflow, with no placeholder or error
        // image.
        Glide.with(imageView).load(url).apply(RequestOptions.centerCropTransform()).into(imageView);
    }

    public static void loadImageViewCrop(String url, ImageView imageView, @DrawableRes int placeholder) {
        if (!canLoad(imageView)) {
            return;
        }
        Glide.with(imageView).load(url)
                .apply(RequestOptions.centerCropTransform().placeholder(placeholder).error(placeholder).fallback(placeholder))
                .into(imageView);
    }

    /**
     * 下载图片并存入系统相册，完成后提示
     */
    public static void downloadImg(Context context, String url) {
        // An empty url and a finished page show the same toast, and no download starts.
        if (TextUtils.isEmpty(url) || !canLoad(context)) {
            ToastUtils.showShort("图片地址无效");
            return;
        }
        // The application context outlives the page, so the download and the save can finish after
        // the caller's page closes.
        final Context app = context.getApplicationContext();
        Glide.with(app).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Runs once the bitmap is decoded; the toast tells whether saveToGallery wrote it.
                ToastUtils.showShort(saveToGallery(app, resource) ? "图片已保存到相册" : "保存失败");
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                ToastUtils.showShort("图片下载失败");
            }

            // No view holds the bitmap, so there is nothing to release when the request is
            // cleared.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Inserts a MediaStore image row and writes the bitmap into it as JPEG at quality 95. Returns
     * false when the row or stream cannot be created, when compression fails, or when any
     * exception is thrown.
     */
    private static boolean saveToGallery(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        // The millisecond timestamp gives each save its own name, such as IMG_<millis>.jpg.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // RELATIVE_PATH exists only from Android 10; below that the column is left out and
            // MediaStore picks the location.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        try {
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            // try-with-resources closes the stream after compress, also when an exception is
            // thrown.
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
        } catch (Exception e) {
            return false;
        }
    }
}
