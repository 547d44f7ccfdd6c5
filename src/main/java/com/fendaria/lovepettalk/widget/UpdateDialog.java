/*
 * Shows app update details in a dialog that cannot be cancelled by back or outside taps, and
 * drives an APK download. A tap on the update button switches it to the background-update label,
 * shows the progress bar and starts DownloadManager with this object as the download listener.
 * Progress callbacks fill the bar, and at 100 percent the label changes to install. The button's
 * current label, set by setUpdateInfo, showForceUpdateBtn and downloading, decides what the next
 * tap does.
 */
package com.fendaria.lovepettalk.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.fendaria.lib.appupdate.config.UpdateConfiguration;
import com.fendaria.lib.appupdate.dialog.NumberProgressBar;
import com.fendaria.lib.appupdate.listener.OnDownloadListener;
import com.fendaria.lib.appupdate.manager.DownloadManager;
import com.fendaria.lib.appupdate.utils.ApkDownloadNotification;
import com.fendaria.lib.appupdate.utils.ApkUtil;
import com.fendaria.lib.appupdate.utils.Constant;
import com.fendaria.lib.manager.AppManager;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.FileUtil;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.UpdateBean;

import java.io.File;

/**
 * 自定义UpdateDialog
 */
public class UpdateDialog implements View.OnClickListener, OnDownloadListener {
    /**
     * Stays null until downApk passes its URL checks. backgroundUpdate reuses its path and APK
     * name to find the file.
     */
    private DownloadManager downloadManager;
    private DialogClickListener dialogClickListener;
    private TextView tvContent, tvUpdate, tvVersion;
    public UpdateBean updateBean;
    private NumberProgressBar progressBar;
    private Context context;
    private Dialog dialog;
    private ImageView ivClose;

    public UpdateDialog(Context context) {
        this.context = context;
        // Builds and wires the dialog here, but it stays hidden until show().
        dialog = new Dialog(context, R.style.ChooseDialog);
        dialog.getWindow().setDimAmount(0.75f);
        initView();
    }

    private void initView() {
        dialog.setContentView(R.layout.dialog_update);

        tvVersion = dialog.findViewById(R.id.tv_version);
        tvContent = dialog.findViewById(R.id.tv_content);
        tvUpdate = dialog.findViewById(R.id.tv_update);
        ivClose = dialog.findViewById(R.id.iv_close);
        progressBar = dialog.findViewById(R.id.np_bar);

        tvUpdate.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        progressBar.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(false);
        // With both flags off, only dismiss() or exitApp close the dialog.
        dialog.setCancelable(false);
    }

    /**
     * 下载完成时安装apk，否则回到桌面
     */
    public void backgroundUpdate() {
        // A finished download is recognised from the progress bar reaching 100, a value that only
        // downloading sets here.
        if (downloadManager != null && progressBar != null && progressBar.getProgress() == 100) {
            // Rebuilds the APK file from the same directory and name that downApk gave to
            // DownloadManager.
            File apk = FileUtil.createFile(downloadManager.getDownloadPath(), downloadManager.getApkName());
            // On Android 10 and above a completion notification for the file is posted too, and
            // installation starts in every case.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String title = context.getResources().getString(R.string.download_completed);
                String hint = context.getResources().getString(R.string.click_hint);
                ApkDownloadNotification.showDoneNotification(context, R.mipmap.ic_launcher, title, hint, Constant.AUTHORITIES, apk);
            }
            ApkUtil.installApk(context, Constant.AUTHORITIES, apk);
            return;
        }
        // If the download is not finished, the user is sent to the home screen while the app keeps
        // running.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        context.startActivity(intent);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * 下载
     */
    public void downApk() {
        // With no bean or URL the dialog closes without downloading.
        if (updateBean == null || EmptyUtils.isEmpty(updateBean.getUrl())) {
            dismiss();
            return;
        }
        // Only URLs ending exactly in "apk" or "APK" pass, so a URL ending in ".Apk" is rejected.
        if (!(updateBean.getUrl().endsWith("apk") || updateBean.getUrl().endsWith("APK"))) {
            dismiss();
            return;
        }

        //设置更新配置
        UpdateConfiguration configuration = new UpdateConfiguration()
                .setJumpInstallPage(true)
                .setDialogButtonTextColor(Color.WHITE)
                .setShowNotification(true)
                .setShowBgdToast(false)
                .setForcedUpgrade(false)
                .setOnDownloadListener(this);

        // The singleton gets the application context. The file goes into the app's external
        // Downloads folder, named with a fixed prefix plus the installed app's version name rather
        // than the new version's.
        downloadManager = DownloadManager.getInstance(context.getApplicationContext())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setDownloadPath(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath())
                .setApkUrl(updateBean.getUrl())
                .setApkName("爱宠" + AppUtils.getAppVersionName() + ".apk")
                .setConfiguration(configuration);
        downloadManager.download();
    }

    @Override
    public void start() {
    }

    @Override
    public void downloading(int max, int progress) {
        if (progressBar != null) {
            // A max of -1 means an unknown total size. Once the bar is INVISIBLE, later updates
            // are skipped until showForceUpdateBtn makes it visible again.
            if (max == -1 || progressBar.getVisibility() != View.VISIBLE) {
                progressBar.setVisibility(View.INVISIBLE);
                return;
            }
            // Dividing as a double avoids overflowing progress * 100. For example, 5242880 of
            // 10485760 gives 50, and the cast truncates, so 100 is reached only when progress
            // equals max.
            int curr = (int) (progress / (double) max * 100.0);
            progressBar.setProgress(curr);
            // The new label sends the next tap to backgroundUpdate, which installs the APK.
            if (curr == 100)
                tvUpdate.setText("立即安装");
        }
    }

    @Override
    public void done(File apk) {
    }

    /**
     * Cancels a download only if one was started, then closes the dialog and exits through
     * AppManager.
     */
    public void exitApp() {
        if (downloadManager != null)
            downloadManager.cancel();
        dismiss();
        AppManager.getAppManager().appExit(false);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void error(Exception e) {
    }

    public NumberProgressBar getProgressBar() {
        return progressBar;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    @Override
    public void onClick(View view) {
        // Without a listener, no tap has any effect, including starting the download.
        if (dialogClickListener == null)
            return;
        switch (view.getId()) {
            case R.id.tv_update:
                String btnText = tvUpdate.getText().toString().trim();
                if (btnText.equals("立即更新")) {
                    // The label changes before downApk runs, so it stays changed even when downApk
                    // closes the dialog.
                    showForceUpdateBtn();
                    downApk();
                    dialogClickListener.onConfirm();
                } else if (btnText.equals("后台更新中") || btnText.equals("立即安装")) {
                    backgroundUpdate();
                }
                break;
            case R.id.iv_close:
                dialogClickListener.onClose();
                break;
        }
    }

    /**
     * 弹框回调监听事件
     */
    public interface DialogClickListener {
        void onConfirm();

        void onClose();
    }

    /**
     * 设置更新监听事件
     */
    public void setDialogListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    /**
     * 将UpdateBean对象归并到弹窗中
     */
    public void setUpdateInfo(UpdateBean updateBean) {
        LogUtils.d("onUpdateInfo() called with: updateBean = [" + updateBean + "]");
        this.updateBean = updateBean;
        // A null bean is still stored, and the views keep their previous text.
        if (updateBean == null)
            return;

        if (tvVersion != null)
            tvVersion.setText("(v" + updateBean.getAppVersionCode() + ")");

        if (tvContent != null)
            tvContent.setText(updateBean.getContent());

        // Resets the initial state: button and close icon visible, progress bar hidden.
        tvUpdate.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        ivClose.setVisibility(View.VISIBLE);

        // Restores a download already in progress from the progress and max stored in the bean.
        if (updateBean.isDownloading()) {
            showForceUpdateBtn();
            progressBar.setMax(updateBean.getMax());
            progressBar.setProgress(updateBean.getProgress());
        }
    }

    /**
     * 显示弹窗
     */
    public void show() {
        dialog.show();
    }


    /**
     * 将更新按钮切换为后台更新中并显示进度条
     */
    public void showForceUpdateBtn() {
        LogUtils.d("setForceUpdateBtn: --mUpdateBean--" + updateBean);
        // Does nothing without a bean. Otherwise the new label makes the next tap call
        // backgroundUpdate.
        if (updateBean != null) {
            tvUpdate.setText("后台更新中");
            tvUpdate.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
