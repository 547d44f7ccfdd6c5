package com.fendaria.lovepettalk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Bitmap shrinking for share thumbnails: comp reduces the pixel size, compressImage the encoded
 * size. Both return a new Bitmap and leave the input as it is; null input gives null.
 */
public class FilePathUtils {

    // 缩放后的最大宽高
    private static final int MAX_WIDTH = 480;
    private static final int MAX_HEIGHT = 800;
    // 压缩后的最大字节数
    private static final int MAX_BYTES = 100 * 1024;

    /**
     * Scales the image down by a power of two until it fits in 480x800. A smaller image is
     * returned re-encoded at its size.
     */
    public static Bitmap comp(Bitmap image) {
        if (image == null) return null;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, output);
        byte[] bytes = output.toByteArray();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        int sampleSize = 1;
        while (options.outWidth / sampleSize > MAX_WIDTH
                || options.outHeight / sampleSize > MAX_HEIGHT) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap scaled = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes), null, options);
        return scaled == null ? image : scaled;
    }

    /**
     * Lowers the JPEG quality in steps of 10 until the encoded image is at most 100 KB (or the
     * quality reaches 10), then decodes that.
     */
    public static Bitmap compressImage(Bitmap image) {
        if (image == null) return null;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, output);
        while (output.size() > MAX_BYTES && quality > 10) {
            output.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, output);
        }
        byte[] bytes = output.toByteArray();
        Bitmap compressed = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return compressed == null ? image : compressed;
    }
}
