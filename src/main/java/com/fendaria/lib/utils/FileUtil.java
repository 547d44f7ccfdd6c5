/*
 * Builds file locations under the app cache: the shared output directory for compressed images,
 * and a file inside a given directory. Missing directories are created, but files are not.
 */
package com.fendaria.lib.utils;

import android.content.Context;

import java.io.File;

/**
 * 文件路径工具
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * 压缩图片的输出目录（应用缓存下的 compress 目录），不存在时创建
     */
    public static String getCompressedPath(Context context) {
        // getExternalCacheDir can return null, for example when shared storage is unavailable, so
        // the internal cache is used instead.
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, "compress");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 目录 dirPath 下名为 fileName 的文件；目录不存在时创建，文件本身不创建
     */
    public static File createFile(String dirPath, String fileName) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName);
    }
}
