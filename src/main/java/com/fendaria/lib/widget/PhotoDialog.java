/*
 * Bottom dialog that offers camera, album and cancel, and returns picked images as file paths.
 * Each picture button first checks permissions through RxUtil. While the check runs, a tip banner
 * is shown on the host BaseActivity if one was set. On grant, the shared ImagePicker singleton is
 * configured and ImageGridActivity starts with request code 2002. onActivityResult turns the
 * returned ImageItems into paths, optionally compresses them with Luban and hands them to
 * ActForRestultCallback. A CameraActionCallback, when set, replaces the camera flow with its own
 * action.
 */
package com.fendaria.lib.widget;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.fendaria.lib.R;
import com.fendaria.lib.base.BaseActivity;
import com.fendaria.lib.bean.UserViewInfo;
import com.fendaria.lib.imagepicker.ImageGridActivity;
import com.fendaria.lib.imagepicker.ImagePicker;
import com.fendaria.lib.imagepicker.bean.ImageItem;
import com.fendaria.lib.imagepicker.view.CropImageView;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.FileUtil;
import com.fendaria.lib.utils.RxUtil;
import com.fendaria.lib.utils.ScreenUtil;
import com.fendaria.lib.widget.dialog.dialogfragment.BaseDialogFragment;
import com.fendaria.lib.widget.dialog.dialogfragment.BottomDialogFragment;
import com.fendaria.lib.widget.dialog.dialogfragment.ViewHolder;
import com.previewlibrary.GPreviewBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * desc   :图片选择弹框
 */

public class PhotoDialog extends BottomDialogFragment {

    /**
     * Filled from each handled result and cleared at its end. Between results it is therefore
     * empty, and the picker limit is the whole maxImgCount.
     */
    public List<String> selImageList = new ArrayList<>();  //当前选择的所有图片
    public ArrayList<ImageItem> selectedItems = null;//选择页返回的图片条目
    /**
     * The picker limit is this value minus getSelectedCount. For example, 8 with nothing held
     * gives a limit of 8.
     */
    public int maxImgCount = 8;               //允许选择图片最大数

    private boolean isCrop = true;//是否裁剪

    /**
     * A value of 0 is replaced by 300 when compression starts.
     */
    private int compressMax = 100 ;  //压缩的阈值
    private CropImageView.Style cropStyle = CropImageView.Style.RECTANGLE;

    private boolean isCompress; //是否压缩
    private String compressPath; //压缩的地址
    private boolean multiMode = true; //多选模式

    public ActForRestultCallback callback; //返回码数据回调
    public CameraActionCallback cameraCallback; //照相数据回调
    /**
     * Holds one compressed path at a time. Each successful file adds its path, delivers the list
     * and clears it, so every selectImages call from compression carries exactly one path.
     */
    private List<String> resultImages = new ArrayList<>(); //返回码的图片
    private BaseActivity baseActivity; //用于显示权限提示

    public PhotoDialog() {
        setCancelOutside(true);
    }

    /**
     * 压缩图片
     *
     * @param files 需要压缩的文件
     */
    private void compressImages(List<File> files) {
        // Returns before the path and threshold defaults below are filled in.
        if (files.size() == 0) {
            return;
        }

        // The fallback directory is stored in the field, so later compressions reuse it.
        if (EmptyUtils.isEmpty(compressPath)) {
            compressPath = FileUtil.getCompressedPath(getActivity());
        }

        if (compressMax == 0) {
            compressMax = 300;
        }

        // Starts a separate Luban job per file. Three files therefore produce up to three
        // selectImages calls, each with one path.
        for (File file : files) {
            LogUtils.d("鲁班压缩图片"+file);
            Luban.with(getContext())
                    .load(file)
                    .ignoreBy(compressMax)//小于该值的图片不压缩
                    .setTargetDir(compressPath)//存放压缩之后的文件目录
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // toLowerCase makes ".GIF" match as well.
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })//跳过空路径和gif图片
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                            LogUtils.d("压缩图片开始");
                        }

                        @Override
                        public void onSuccess(File compressFile) {
                            LogUtils.d("压缩成功，返回压缩之后的图片"+compressFile);
                            resultImages.add(compressFile.getAbsolutePath());
                            // The callback receives resultImages itself, which is cleared right
                            // after it returns. A callback must copy the paths it wants to keep.
                            if (callback!=null) callback.selectImages(resultImages);
                            resultImages.clear();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed file is only logged. The callback is never told about it.
                            LogUtils.d("压缩过程出现问题");
                        }
                    }).launch();
        }
    }

    private int getSelectedCount() {
        return selImageList == null ? 0 : selImageList.size();
    }


    private void onParentClick(View view) {
        dismissDialog();
    }

    /**
     * Handles the result of the camera permission check. When permission is granted and a
     * CameraActionCallback is set, it runs that action and closes. Otherwise it configures the
     * picker from this dialog's settings and opens it with the "TAKE" extra. On denial the dialog
     * just closes. The tip banner is hidden in every case.
     */
    private void handleCameraPermission(boolean isHavePerim) {
        if (isHavePerim) {
            if (cameraCallback!=null){
                //拍照在Fragment
                cameraCallback.action();
                dismissDialog();
            }else {
                int curretnSeletedCount = getSelectedCount();
                ImagePicker.getInstance().setSelectLimit(maxImgCount - curretnSeletedCount);//动态选择需要返回的参数
                ImagePicker.getInstance().setCrop(isCrop);
                ImagePicker.getInstance().setMultiMode(multiMode);
                ImagePicker.getInstance().setShowCamera(false);
                Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                intent.putExtra("TAKE", true);
                startActivityForResult(intent, 2002);
            }
        }else {
            dismissDialog();
        }
        if (baseActivity!=null) baseActivity.hideTipsLl();
    }

    /**
     * 显示相机权限顶部提示
     */
    private void showCameraTips() {
        if (baseActivity!=null){
            // Selection 1 is in place only for the showTipsLl call and is set back to -1 right
            // after.
            baseActivity.currentPosition = 1;
            baseActivity.showTipsLl();
            baseActivity.currentPosition = -1;
        }
    }

    private void showStorageTips() {
        if (baseActivity!=null){
            baseActivity.currentPosition = 2;
            baseActivity.showTipsLl();
            baseActivity.currentPosition = -1;
        }
    }

    private void onCameraClick(View view) {
        // Passes the grant handler, then the camera tip and storage tip callbacks, which RxUtil
        // invokes as it needs them.
        RxUtil.checkCamraPermission(getActivity(), PhotoDialog.this::handleCameraPermission,PhotoDialog.this::showCameraTips,PhotoDialog.this::showStorageTips);
    }

    /**
     * Unlike the camera path, this applies cropStyle and adds no "TAKE" extra. It also uses the
     * same request code 2002, so both flows arrive in the same branch of onActivityResult.
     */
    private void handlePhotoPermission(boolean isHavePerim) {
        if (isHavePerim) {
            ImagePicker.getInstance().setCrop(isCrop);
            ImagePicker.getInstance().setStyle(cropStyle);
            ImagePicker.getInstance().setMultiMode(multiMode);
            ImagePicker.getInstance().setShowCamera(false);
            int curretnSeletedCount = getSelectedCount();
            LogUtils.d("permsionResult() called with: isHavePerim = [" + isHavePerim + "]" + "--selImageList--" + selImageList);
            ImagePicker.getInstance().setSelectLimit(maxImgCount - curretnSeletedCount);//动态选择需要返回的参数
            Intent intent = new Intent(getActivity(), ImageGridActivity.class);
            PhotoDialog.this.startActivityForResult(intent, 2002);
        }else {
            dismissDialog();
        }
        if (baseActivity!=null) baseActivity.hideTipsLl();
    }

    /**
     * 预览图片大图
     */
    public static void previewImagesActivity(Activity activity,List<UserViewInfo> mImagesInfoList,int index) {

        // Opens the preview on the given list at index, with a numeric page indicator.
        GPreviewBuilder.from(activity)
                .setData(mImagesInfoList)
                .setCurrentIndex(index)
                .setSingleFling(false)
                .setDrag(false)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();//启动
    }

    /**
     * Same banner selection as showStorageTips, passed to the album permission check.
     */
    private void showStorageTipsFromPicker() {
        if (baseActivity!=null){
            baseActivity.currentPosition = 2;
            baseActivity.showTipsLl();
            baseActivity.currentPosition = -1;
        }
    }

    private void onAlbumClick(View view) {
        RxUtil.checkStoragePermission(getActivity(), PhotoDialog.this:: handlePhotoPermission,PhotoDialog.this::showStorageTipsFromPicker);
    }

    private void onCancelClick(View view) {
        dismiss();
        dismissDialog();
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialogFragment dialog) {
        super.convertView(holder, dialog);
        // Taps on the full-screen parent area close the dialog.
        holder.setOnClickListener(R.id.parent, v -> {
            onParentClick(v);
        });
        // The empty listener makes the panel clickable, so taps inside it are consumed and never
        // reach the parent's closing handler.
        holder.setOnClickListener(R.id.content, v -> {
        });
        holder.setOnClickListener(R.id.tv_photo, v -> {
            onCameraClick(v);
        });
        holder.setOnClickListener(R.id.tv_callery, v -> {
            onAlbumClick(v);
        });
        holder.setOnClickListener(R.id.tv_cancel, v -> {
            onCancelClick(v);
        });
    }


    @Override
    public int getHeight() {
        // Full screen height, so the parent view fills the screen and any tap outside the panel
        // closes the dialog.
        return ScreenUtil.getHeight(getContext());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_dialog_select;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]" + "--selImageList-" + selImageList);
        if (data!=null)LogUtils.e("onActivityResult() called with: data = [" + (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) + "]");
        // Two result shapes are handled. RESULT_CODE_ITEMS with request 2002 reads
        // EXTRA_RESULT_ITEMS and appends to the list. RESULT_CODE_BACK with request 2000 reads
        // EXTRA_IMAGE_ITEMS and replaces the list. Any other combination leaves the dialog open.
        if (resultCode==ImagePicker.RESULT_CODE_ITEMS){
            if (data!=null && requestCode == 2002) {
                selectedItems = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (selectedItems != null) {
                    for (ImageItem imageItem : selectedItems) {
                        selImageList.add(imageItem.path);
                    }
                    if (isCompress){
                        List<File> files = new ArrayList<>();
                        for (String path: selImageList){
                            files.add(new File(path));
                        }
                        compressImages(files);
                    }else {
                        // Without compression, the callback receives selImageList itself, which is
                        // cleared right after it returns.
                        if (callback!=null) callback.selectImages(selImageList);
                    }
                    // Safe to clear after compressImages, because the File list was built
                    // beforehand.
                    selImageList.clear();
                }
                this.dismiss();
            }
        }else if (resultCode == ImagePicker.RESULT_CODE_BACK){
            if (data!=null && requestCode == 2000) {
                selectedItems= (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (selectedItems != null) {
                    // Unlike the 2002 branch, this clears first, so the result replaces the list
                    // instead of adding to it.
                    selImageList.clear();
                    for (ImageItem imageItem : selectedItems) {
                        selImageList.add(imageItem.path);
                    }
                    if (isCompress){
                        List<File> files = new ArrayList<>();
                        for (String path: selImageList){
                            files.add(new File(path));
                        }
                        compressImages(files);
                    }else {
                        if (callback!=null) callback.selectImages(selImageList);
                    }
                    selImageList.clear();
                }
                this.dismiss();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Dims the screen behind the dialog to half opacity each time it starts.
        setDimAmount(0.5f);
    }

    public void setActionCallback(CameraActionCallback callback){
        this.cameraCallback = callback;
    }


    /**
     * 图片选择后回调
     */
    public interface ActForRestultCallback {
        void selectImages(List<String> images);
    }

    /**
     * These setters return this for chaining. Their values are read only when a button is tapped
     * or a result arrives, so they must be set before then.
     */
    public PhotoDialog setCallback(ActForRestultCallback callback){
        this.callback = callback;
        return this;
    }

    public PhotoDialog setCompressMax(int compressMax){
        this.compressMax = compressMax;
        return this;
    }

    public PhotoDialog setCompressPath(String path){
        this.compressPath = path;
        return this;
    }

    public PhotoDialog setIsCompress(boolean isCompress){
        this.isCompress = isCompress;
        return this;
    }

    public PhotoDialog setIsCrop(boolean isCrop){
        this.isCrop = isCrop;
        return this;
    }

    public PhotoDialog setMaxImgCount(int imgCount){
        this.maxImgCount = imgCount;
        return this;
    }

    public PhotoDialog setMultiMode(boolean isMultiMode){
        this.multiMode = isMultiMode;
        return this;
    }

    public PhotoDialog setStyle(CropImageView.Style style) {
        this.cropStyle = style;
        return this;
    }

    public void setBaseActivity(BaseActivity baseActivity){
        this.baseActivity = baseActivity;
    }

    /*** Fragment相机数据回调*/
    public interface CameraActionCallback {
        void action();
    }
}
