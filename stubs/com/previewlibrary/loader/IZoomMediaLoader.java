/* Stand-in for ZoomPreviewPicture, customised (com.previewlibrary, not served by any registry here): only the members this app calls. */
package com.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * Loads the pictures shown by the preview screen; the application supplies it through
 * {@link com.previewlibrary.ZoomMediaLoader#init}.
 */
public interface IZoomMediaLoader {

    void displayImage(@NonNull Context context, @NonNull String path, @NonNull ImageView imageView);

    void clearMemory(@NonNull Context context);
}
