package com.fendaria.lib.appupdate.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.fendaria.lib.appupdate.config.UpdateConfiguration;
import com.fendaria.lib.appupdate.listener.OnDownloadListener;
import com.fendaria.lib.appupdate.utils.ApkDownloadNotification;
import com.fendaria.lib.appupdate.utils.ApkUtil;
import com.fendaria.lib.appupdate.utils.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads an APK with OkHttp on a worker thread into {@code downloadPath/apkName}, reports the
 * progress to the configured {@link OnDownloadListener}s on the main thread and in a
 * notification, and opens the installer when done (if the configuration says so).
 */
public class DownloadManager {

    private static volatile DownloadManager instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    private int smallIcon;
    private String downloadPath;
    private String apkUrl;
    private String apkName;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private volatile Call call;
    private volatile boolean downloading;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager(context);
                }
            }
        }
        if (Constant.AUTHORITIES == null) {
            Constant.AUTHORITIES = ApkUtil.getFileProviderAuthority(instance.context);
        }
        return instance;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public String getApkName() {
        return apkName;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration == null ? new UpdateConfiguration() : configuration;
        return this;
    }

    public UpdateConfiguration getConfiguration() {
        return configuration;
    }

    public boolean isDownloading() {
        return downloading;
    }

    /**
     * 开始下载；正在下载时忽略
     */
    public synchronized void download() {
        if (downloading) return;
        if (apkUrl == null || apkName == null || downloadPath == null) {
            throw new IllegalArgumentException("apkUrl, apkName and downloadPath must be set");
        }
        downloading = true;
        if (configuration.isShowBgdToast()) {
            Toast.makeText(context, "正在后台下载新版本…", Toast.LENGTH_SHORT).show();
        }
        post(OnDownloadListener::start);
        new Thread(this::doDownload, "AppUpdateDownload").start();
    }

    private void doDownload() {
        File dir = new File(downloadPath);
        File apk = new File(dir, apkName);
        File temp = new File(dir, apkName + ".tmp");
        try {
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("can not create " + dir);
            }
            call = client.newCall(new Request.Builder().url(apkUrl).build());
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                long length = body.contentLength();
                int max = length > 0 && length <= Integer.MAX_VALUE ? (int) length : -1;
                long received = 0;
                int lastPercent = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        received += read;
                        int percent = max > 0 ? (int) (received * 100 / max) : -1;
                        // 进度每变化 1% 才回调一次
                        if (percent != lastPercent || max <= 0) {
                            lastPercent = percent;
                            final int progress = (int) Math.min(received, Integer.MAX_VALUE);
                            post(l -> l.downloading(max, progress));
                            if (configuration.isShowNotification()) {
                                ApkDownloadNotification.showProgressNotification(context, smallIcon,
                                        "正在下载新版本", max > 0 ? percent + "%" : "", max, progress);
                            }
                        }
                    }
                }
            }
            if (apk.exists() && !apk.delete()) {
                throw new IOException("can not replace " + apk);
            }
            if (!temp.renameTo(apk)) {
                throw new IOException("can not rename " + temp);
            }
            downloading = false;
            if (configuration.isShowNotification()) {
                ApkDownloadNotification.showDoneNotification(context, smallIcon, "下载完成", "点击进行安装",
                        Constant.AUTHORITIES, apk);
            }
            post(l -> l.done(apk));
            if (configuration.isJumpInstallPage()) {
                mainHandler.post(() -> ApkUtil.installApk(context, Constant.AUTHORITIES, apk));
            }
        } catch (Exception e) {
            downloading = false;
            temp.delete();
            if (call != null && call.isCanceled()) {
                ApkDownloadNotification.cancelNotification(context);
                post(OnDownloadListener::cancel);
            } else {
                if (configuration.isShowNotification()) {
                    ApkDownloadNotification.showErrorNotification(context, smallIcon, "下载出错", e.getMessage());
                }
                post(l -> l.error(e));
            }
        } finally {
            call = null;
        }
    }

    /**
     * 取消下载
     */
    public void cancel() {
        Call current = call;
        if (current != null) {
            current.cancel();
        }
    }

    private void post(ListenerAction action) {
        mainHandler.post(() -> {
            for (OnDownloadListener listener : configuration.getOnDownloadListeners()) {
                action.run(listener);
            }
        });
    }

    private interface ListenerAction {
        void run(OnDownloadListener listener);
    }
}
