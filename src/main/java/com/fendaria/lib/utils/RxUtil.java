/*
 * Supplies a shared RxJava transformer that runs upstream work on the io scheduler and delivers
 * results on the Android main thread, plus helpers that ask for runtime permissions through
 * RxPermissions. All check methods except checkSDPermission read a boolean from the
 * "lover_pet_user" preferences that tells whether that permission was requested before. Before the
 * first request they fire ShowTipsCallback. Once a request has been made and the permission is
 * still missing, they open a dialog that leads to the settings page instead of requesting again.
 * Results reach the caller through CheckPermissionsCallback, and the stored flag becomes true when
 * a request answers.
 */
package com.fendaria.lib.utils;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.ToastUtils;
import com.fendaria.lib.widget.dialog.dialogfragment.CustomDialogFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtil {

    /**
     * 统一线程处理
     */
    public static final ObservableTransformer ioMainTransformer =
            observable -> observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());

    /**
     * The cast only relabels the raw shared transformer, which passes items through unchanged, so
     * one instance serves every element type, e.g.
     * observable.compose(RxUtil.<String>applySchedulers()).
     */
    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return (ObservableTransformer<T, T>) ioMainTransformer;
    }

    /**
     * 判断Call权限
     */
    public static void checkCallPermission(final FragmentActivity context, final CheckPermissionsCallback callback, final ShowTipsCallback showTipsCallback) {
        // Reads false when the key is absent, so a fresh install counts as never asked; the key is
        // set to true only inside the request result below.
        boolean first = SPUtils.getInstance("lover_pet_user").getBoolean("KEY_IS_PHONE");
        boolean granted = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
        // Fires synchronously before the system prompt is requested, and only until a first
        // request has answered.
        if (!first) {
            showTipsCallback.showTipsResult();
        }
        // Cases: first=false requests; first=true with granted=false shows the dialog and returns
        // without invoking callback; first=true with granted=true still goes through the request
        // and callback gets its result.
        if (!granted && first) {
            // The prompt ends with the text stored under "dianhua", which is empty when that key
            // is missing.
            showPermissionTip(context, "\u60a8\u8fd8\u6ca1\u6709\u5f00\u542f\u7535\u8bdd\u6743\u9650\uff0c\u5f00\u542f\u540e\u53ef" + SPUtils.getInstance("lover_pet_user").getString("dianhua"), "\u5f00\u542f\u7535\u8bdd\u6743\u9650");
            return;
        }
        // The subscription is bound to the activity and disposed at ON_DESTROY, so a result
        // arriving after that is dropped.
        new RxPermissions(context)
                .request(Manifest.permission.CALL_PHONE)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(context, Lifecycle.Event.ON_DESTROY)))
                .subscribe(aBoolean -> {
                    // Marked as asked whatever the answer, so after a denial the next call takes
                    // the dialog branch instead of requesting.
                    SPUtils.getInstance("lover_pet_user").put("KEY_IS_PHONE", true);
                    // callback and showTipsCallback must not be null here; both are called without
                    // a check.
                    callback.permsionResult(aBoolean);
                    if (!aBoolean) {
                        showPermissionTip(context, "\u60a8\u8fd8\u6ca1\u6709\u5f00\u542f\u7535\u8bdd\u6743\u9650\uff0c\u5f00\u542f\u540e\u53ef" + SPUtils.getInstance("lover_pet_user").getString("dianhua"), "\u5f00\u542f\u7535\u8bdd\u6743\u9650");
                    }
                });
    }


    /**
     * 判断相机权限
     */
    public static void checkCamraPermission(final FragmentActivity context, final CheckPermissionsCallback callback, final ShowTipsCallback showTipsCallback, final ShowCameraCallback showCameraCallback) {
        // Same first/granted scheme as checkCallPermission, keyed on "KEY_IS_CAMERA"; this request
        // is not bound to the activity lifecycle.
        boolean first = SPUtils.getInstance("lover_pet_user").getBoolean("KEY_IS_CAMERA");
        boolean granted = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (!first) {
            showTipsCallback.showTipsResult();
        }
        if (!granted && first) {
            showPermissionTip(context, "\u60a8\u8fd8\u6ca1\u6709\u5f00\u542f\u76f8\u673a\u6743\u9650\uff0c\u5f00\u542f\u540e\u53ef" + SPUtils.getInstance("lover_pet_user").getString("xiangji"), "\u5f00\u542f\u76f8\u673a\u6743\u9650");
            return;
        }
        new RxPermissions(context)
                .request(Manifest.permission.CAMERA)
                .subscribe(aBoolean -> {
                    SPUtils.getInstance("lover_pet_user").put("KEY_IS_CAMERA", true);
                    // Camera granted leads into a storage step on "KEY_IS_STORAGE", the same flag
                    // checkStoragePermission reads and sets, so a storage request made by either
                    // method counts for both.
                    if (aBoolean) {
                        boolean sdcardFirst = SPUtils.getInstance("lover_pet_user").getBoolean("KEY_IS_STORAGE");
                        if (!sdcardFirst) {
                            // Runs before the storage request, only while storage has never been
                            // asked.
                            showCameraCallback.showCameraResult();
                        }
                        // Both READ and WRITE must be granted; one missing counts as not granted.
                        boolean storageGranted = (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                                && (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
                        if (!storageGranted && sdcardFirst) {
                            // Always false at this point, so the caller still gets exactly one
                            // result even though camera was granted.
                            callback.permsionResult(storageGranted);
                            showPermissionTip(context, "\u60a8\u8fd8\u6ca1\u6709\u5f00\u542f\u5b58\u50a8\u6743\u9650\uff0c\u5f00\u542f\u540e\u53ef" + SPUtils.getInstance("lover_pet_user").getString("cuncu"), "\u5f00\u542f\u5b58\u50a8\u6743\u9650");
                            return;
                        }
                        // callback receives the storage result, not the camera one, so true means
                        // camera and both storage permissions are granted.
                        new RxPermissions(context)
                                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(aBoolean2 -> {
                                    SPUtils.getInstance("lover_pet_user").put("KEY_IS_STORAGE", true);
                                    callback.permsionResult(aBoolean2);
                                    if (!aBoolean2) {
                                        showPermissionTip(context, "\u60a8\u8fd8\u6ca1\u6709\u5f00\u542f\u5b58\u50a8\u6743\u9650\uff0c\u5f00\u542f\u540e\u53ef" + SPUtils.getInstance("lover_pet_user").getString("cuncu"), "\u5f00\u542f\u5b58\u50a8\u6743\u9650");
                                    }
                                });
                    } else {
                        // Camera denied: storage is never requested and callback gets false.
                        callback.permsionResult(aBoolean);
                        showPermissionTip(context, "\u60a8\u8fd8\u6ca1\u6709\u5f00\u542f\u76f8\u673a\u6743\u9650\uff0c\u5f00\u542f\u540e\u53ef" + SPUtils.getInstance("lover_pet_user").getString("xiangji"), "\u5f00\u542f\u76f8\u673a\u6743\u9650");
                    }
                });
    }


    /**
     * SD 卡权限
     *
     * @param context
     * @param callback
     */
    public static void checkSDPermission(final FragmentActivity context, final CheckPermissionsCallback callback) {
        // Keeps no flag and shows no settings dialog: it always requests, callback may be null,
        // and a denial shows a long toast. For several permissions request emits one boolean, true
        // only when all are granted.
        new RxPermissions(context)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                            if (callback != null) {
                                callback.permsionResult(aBoolean);
                            }
                            if (!aBoolean) {
                                ToastUtils.showLong("\u7981\u7528\u6743\u9650\uff0c\u65e0\u6cd5\u6dfb\u52a0\u56fe\u7247");
                            }
                        }
                );
    }

    /**
     * 判断储存权限
     */
    public static void checkStoragePermission(final FragmentActivity context, final CheckPermissionsCallback callback, final ShowTipsCallback showTipsCallback) {
        // Shares "KEY_IS_STORAGE" with the storage step of checkCamraPermission, so after that
        // step has run, missing storage goes straight to the dialog here.
        boolean first = SPUtils.getInstance("lover_pet_user").getBoolean("KEY_IS_STORAGE");
        boolean granted = (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        if (!first) {
            showTipsCallback.showTipsResult();
        }
        if (!granted && first) {
            showPermissionTip(context, "\u60a8\u8fd8\u6ca1\u6709\u5f00\u542f\u5b58\u50a8\u6743\u9650\uff0c\u5f00\u542f\u540e\u53ef" + SPUtils.getInstance("lover_pet_user").getString("cuncu"), "\u5f00\u542f\u5b58\u50a8\u6743\u9650");
            return;
        }
        new RxPermissions(context)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    SPUtils.getInstance("lover_pet_user").put("KEY_IS_STORAGE", true);
                    callback.permsionResult(aBoolean);
                    if (!aBoolean) {
                        showPermissionTip(context, "\u60a8\u8fd8\u6ca1\u6709\u5f00\u542f\u5b58\u50a8\u6743\u9650\uff0c\u5f00\u542f\u540e\u53ef" + SPUtils.getInstance("lover_pet_user").getString("cuncu"), "\u5f00\u542f\u5b58\u50a8\u6743\u9650");
                    }
                });
    }

    /**
     * 判断音视频通话权限
     */
    public static void checkVideoCallPermission(final FragmentActivity context, final CheckPermissionsCallback callback, final ShowTipsCallback showTipsCallback) {
        // One flag, "KEY_IS_AUDIO", covers both camera and microphone.
        boolean first = SPUtils.getInstance("lover_pet_user").getBoolean("KEY_IS_AUDIO");
        boolean hasCamera = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean hasAudio = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        if (!first) {
            showTipsCallback.showTipsResult();
        }
        // Camera is checked before audio, so with both missing only the camera dialog appears on
        // this call.
        if (!hasCamera && first) {
            showPermissionTip(context, "\u60a8\u8fd8\u6ca1\u6709\u5f00\u542f\u76f8\u673a\u6743\u9650\uff0c\u5f00\u542f\u540e\u53ef" + SPUtils.getInstance("lover_pet_user").getString("xiangji"), "\u5f00\u542f\u76f8\u673a\u6743\u9650");
            return;
        }
        if (!hasAudio && first) {
            showPermissionTip(context, "\u60a8\u8fd8\u6ca1\u6709\u5f00\u542f\u9ea6\u514b\u98ce\u6743\u9650\uff0c\u5f00\u542f\u540e\u53ef" + SPUtils.getInstance("lover_pet_user").getString("maikefeng"), "\u5f00\u542f\u9ea6\u514b\u98ce\u6743\u9650");
            return;
        }
        // One combined result: false if either permission is refused.
        new RxPermissions(context)
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO)
                .subscribe(aBoolean -> {
                    SPUtils.getInstance("lover_pet_user").put("KEY_IS_AUDIO", true);
                    callback.permsionResult(aBoolean);
                    if (!aBoolean) {
                        // On denial each permission is read again to choose the dialog, camera
                        // first; the return keeps a second dialog from stacking on the first.
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            showPermissionTip(context, "\u60a8\u8fd8\u6ca1\u6709\u5f00\u542f\u76f8\u673a\u6743\u9650\uff0c\u5f00\u542f\u540e\u53ef" + SPUtils.getInstance("lover_pet_user").getString("xiangji"), "\u5f00\u542f\u76f8\u673a\u6743\u9650");
                            return;
                        }
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                            showPermissionTip(context, "\u60a8\u8fd8\u6ca1\u6709\u5f00\u542f\u9ea6\u514b\u98ce\u6743\u9650\uff0c\u5f00\u542f\u540e\u53ef" + SPUtils.getInstance("lover_pet_user").getString("maikefeng"), "\u5f00\u542f\u9ea6\u514b\u98ce\u6743\u9650");
                        }
                    }
                });
    }


    /**
     * Single route to the settings dialog for every check method.
     */
    private static void showPermissionTip(FragmentActivity context, String text, String btnText) {
        showDialogs(context, text, btnText);
    }

    public static void showDialogs(FragmentActivity activity,String text,String btnText){
        // The dialog title is btnText. OK dismisses first and then starts SettingPage for the same
        // activity with 102, while cancel only dismisses.
        CustomDialogFragment fragment = CustomDialogFragment.create(activity.getSupportFragmentManager());
        fragment.setContent(text)
                .setTitle(btnText)
                .setOkContent("\u53bb\u8bbe\u7f6e")
                .setCancelContent("\u4ee5\u540e\u518d\u8bf4")
                .setCancelListener(v -> fragment.dismissDialogFragment())
                .setOkListener(v -> {
                    fragment.dismissDialogFragment();
                    new SettingPage(activity).start(102);
                })
                .show();
    }


    /**
     * Receives the final result of a check; in checkCamraPermission that is the storage result
     * whenever camera was granted.
     */
    public interface CheckPermissionsCallback {
        void permsionResult(boolean result);
    }

    /**
     * Called before a permission has been requested for the first time, ahead of the system
     * prompt.
     */
    public interface ShowTipsCallback {
        void showTipsResult();
    }

    /**
     * Called in checkCamraPermission after camera is granted, while storage has never been
     * requested.
     */
    public interface ShowCameraCallback {
        void showCameraResult();
    }
}
