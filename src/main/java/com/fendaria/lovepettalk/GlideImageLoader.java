/*
 * Adapts Glide to the UnicornImageLoader interface. loadImage fetches a URI as a Bitmap in the
 * background and hands it to the caller's listener once it has been decoded, while loadImageSync
 * returns null. Only the application context is held, so a loader never keeps an Activity alive.
 */
package com.fendaria.lovepettalk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

public class GlideImageLoader implements UnicornImageLoader {

    private Context appContext;

    /**
     * Keeps the application context rather than the one passed in, so Glide requests are tied to
     * the application lifecycle.
     */
    public GlideImageLoader(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override

    public void loadImage(String uri, int resizeX, int resizeY, final ImageLoaderListener imageLoaderListener) {
        // A size of zero or less means no resize on that axis. For example, 0 by 300 becomes
        // SIZE_ORIGINAL by 300, so Glide keeps the original width.
        if (resizeX <= 0) {
            resizeX = Target.SIZE_ORIGINAL;
        }
        if (resizeY <= 0) {
            resizeY = Target.SIZE_ORIGINAL;
        }
        Glide.with(appContext).asBitmap().load(uri).into(new CustomTarget<Bitmap>(resizeX, resizeY) {

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                // The listener is invoked only from this callback; the start, failure and clear
                // callbacks do nothing.
                if (imageLoaderListener != null) {
                    imageLoaderListener.onLoadComplete(resource);
                }
            }
        });
    }


    @Nullable
    @Override
    public Bitmap loadImageSync(String uri, int resizeX, int resizeY) {

        return null;
    }

}
