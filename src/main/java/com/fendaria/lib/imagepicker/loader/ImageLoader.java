package com.fendaria.lib.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * Loads the pictures shown by the image picker (grid thumbnails and previews).
 * The application supplies the implementation through {@code ImagePicker.setImageLoader}.
 */
public interface ImageLoader extends Serializable {

    /**
     * Shows a thumbnail of a local picture.
     *
     * @param activity the screen that shows the picture
     * @param path     local file path of the picture
     * @param imageView target view
     * @param width    wanted width in pixels
     * @param height   wanted height in pixels
     */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    /**
     * Shows a picture in full size for a preview.
     */
    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    /**
     * Frees the memory cache of the loader.
     */
    void clearMemoryCache();
}
