/* Stand-in for the Qiyu (NetEase) Unicorn customer-service SDK (not served by any registry here): only the members this app uses. */
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

/**
 * Image loading hook that the customer-service UI would call. Nothing here calls it.
 */
public interface UnicornImageLoader {

    /**
     * Returns the image at once if it is already at hand, else null.
     */
    Bitmap loadImageSync(String uri, int resizeX, int resizeY);

    /**
     * Loads the image and hands it to the listener when done.
     */
    void loadImage(String uri, int resizeX, int resizeY, ImageLoaderListener listener);
}
