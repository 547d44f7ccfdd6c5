/*
 * Builds OkHttp multipart parts from files and plain-text request bodies for form fields.
 */
package com.fendaria.lib.utils;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 文件上传的请求体工具
 */
public final class UploadUtils {

    private UploadUtils() {
    }

    /**
     * 每个文件一个 multipart 部分，字段名都为 key，文件名为文件自身的名字
     */
    public static List<MultipartBody.Part> filesToParts(String key, List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // A null list gives an empty list, and null entries are skipped, so the result can be
        // shorter than files.
        if (files == null) {
            return parts;
        }
        for (File file : files) {
            if (file == null) {
                continue;
            }
            // The content type is guessed from the file extension (photo.jpg → image/jpeg); an
            // unknown extension falls back to application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(file.getName());
            RequestBody body = RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file);
            parts.add(MultipartBody.Part.createFormData(key, file.getName(), body));
        }
        return parts;
    }

    /**
     * 普通文本字段
     */
    public static RequestBody toRequestValue(String value) {
        // A null value is sent as an empty text field.
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }
}
