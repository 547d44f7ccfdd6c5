/* Stand-in for the Qiyu (NetEase) Unicorn customer-service SDK (not served by any registry here): only the members this app uses. */
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

/**
 * Receives an image that a UnicornImageLoader has loaded.
 */
public interface ImageLoaderListener {

    void onLoadComplete(Bitmap bitmap);
}
