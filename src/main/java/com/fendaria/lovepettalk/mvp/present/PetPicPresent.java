/*
 * Uploads one image file as a multipart form and hands the resulting UploadBean to the view, or
 * null on failure. The one-argument overload uses the group "pet"; callers may pass another group
 * name.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.UploadBean;
import com.fendaria.lovepettalk.mvp.contract.PetContract;
import com.fendaria.lovepettalk.mvp.model.PetModel;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传图片接口
 */
public class PetPicPresent extends BasePresenter<PetContract.PetPicView, PetModel> {

    @Override
    public void initRepository() {
        mModel = new PetModel(getView());
    }

    public void upLoadPetPic(File file) {
        upLoadPetPic(file, "pet");
    }

    public void upLoadPetPic(File file, String group) {
        // The form carries two parts: "file" with the file's name and contents, and "group" as
        // plain text. Only the built parts list goes to the model.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("file", file.getName(), requestBody);
        // 上传分组
        builder.addFormDataPart("group", group);
        List<MultipartBody.Part> parts = builder.build().parts();
        mModel.upLoadFile(parts)
                .doOnSubscribe(disposable -> showUploadingDialog(disposable))
                .subscribe(new BaseObserver<UploadBean>(UploadBean.class) {
                    @Override
                    public void doNext(UploadBean bean) {
                        getView().showPetPic(bean);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Any error reaches showPetPic as null, so the view must treat null as a
                        // failed upload.
                        getView().showPetPic(null);
                    }
                });
    }

    private void showUploadingDialog(Object disposable) throws Exception {
        getView().showLoadingDialog("上传图片...");
    }
}
