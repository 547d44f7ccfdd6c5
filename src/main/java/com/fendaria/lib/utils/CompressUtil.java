/*
 * Compresses a batch of images with Luban and reports the whole batch through one CompressListener
 * call. compressImgs starts one Luban request per path, all writing into the directory from
 * FileUtil.getCompressedPath. Each request's callback stores its file at the path's index and
 * bumps a shared counter, so onSuccess fires once, after the last image finishes. A shared flag
 * makes the first error the only failure report.
 */
package com.fendaria.lib.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 批量压缩图片（鲁班），全部完成后一次回调
 */
public class CompressUtil {

    /**
     * 小于该大小（KB）的图片不压缩
     */
    private static final int IGNORE_KB = 300;

    /**
     * 压缩结果回调，在主线程
     */
    public interface CompressListener {

        /**
         * 压缩后的文件，顺序与传入的路径一致；无需压缩的图片为原文件
         */
        void onSuccess(List<File> files);

        /**
         * 任一图片压缩失败时回调一次
         */
        void onFail();
    }

    /**
     * A null or empty list succeeds at once with an empty list, and no Luban request is made.
     */
    public void compressImgs(Context context, List<String> paths, final CompressListener listener) {
        if (paths == null || paths.isEmpty()) {
            if (listener != null) {
                listener.onSuccess(new ArrayList<>());
            }
            return;
        }
        final int total = paths.size();
        // Single-element arrays let the anonymous callbacks change state that all of them share.
        // results keeps path order: if the path at index 2 of 3 finishes first, its file still
        // lands at index 2.
        final File[] results = new File[total];
        final int[] done = {0};
        final boolean[] failed = {false};
        String targetDir = FileUtil.getCompressedPath(context);
        for (int i = 0; i < total; i++) {
            final int index = i;
            Luban.with(context)
                    .load(paths.get(i))
                    .ignoreBy(IGNORE_KB)
                    .setTargetDir(targetDir)
                    // GIF 压缩后会丢帧，原样上传
                    .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            results[index] = file;
                            done[0]++;
                            // Only successes are counted, so once any image fails, done never
                            // reaches total and onSuccess is not called.
                            if (done[0] == total && !failed[0] && listener != null) {
                                listener.onSuccess(new ArrayList<>(Arrays.asList(results)));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // After the first error is reported, later errors in the same batch
                            // are swallowed.
                            if (!failed[0]) {
                                failed[0] = true;
                                if (listener != null) {
                                    listener.onFail();
                                }
                            }
                        }
                    }).launch();
        }
    }
}
