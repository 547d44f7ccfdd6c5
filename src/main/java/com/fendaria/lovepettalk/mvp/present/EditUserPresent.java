/*
 * Presenter for the user detail editing screen: it loads the user's details and the city tree,
 * saves each profile field (birthday, head image, area, sex) through one shared editProfile call,
 * and uploads a head image file as multipart form data. Every save shows a loading state when its
 * request is subscribed and then reports ret, message and the display value the caller supplied to
 * a field-specific UserDetailView method; save errors go to onError with a "toast" prefix. The
 * many static accessors all return the same view and only mark which callback uses it.
 * initRepository creates the model and must run before any request.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.TreeCityBean;
import com.fendaria.lovepettalk.bean.UploadBean;
import com.fendaria.lovepettalk.bean.UserAreaBean;
import com.fendaria.lovepettalk.bean.UserDetailsBean;
import com.fendaria.lovepettalk.mvp.contract.MineContract;
import com.fendaria.lovepettalk.mvp.model.PersonnalInfoModel;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EditUserPresent extends BasePresenter<MineContract.UserDetailView, PersonnalInfoModel> {


    @Override
    public void initRepository() {
        mModel=new PersonnalInfoModel(getView());
    }

    /**
     * editProfile takes head path, nickname, sex, birthday and area in that order, as the other
     * save methods show; only the birthday slot is filled here and the rest get empty strings, -1
     * and null. The same birthday string is handed back to modifyUserBirthday together with ret
     * and msg.
     */
    public void modifyUserBirthday(String birthday) {
        mModel.editProfile("","",-1,birthday,null)
                .doOnSubscribe(this::showBirthdayLoading)
                .subscribe(new BaseObserver<ResultBean>() {
            @Override
            public void doResult(ResultBean resultBean) {
                // The base doResult runs before the view is notified; none of the other save
                // callbacks here call it.
                super.doResult(resultBean);
                ((MineContract.UserDetailView) birthdayView(EditUserPresent.this)).modifyUserBirthday(resultBean.getRet(),resultBean.getMsg(),birthday);
            }

            @Override
            public void onError(int isNetError, String msg) {
                ((MineContract.UserDetailView) birthdayErrorView(EditUserPresent.this)).onError(isNetError, "toast"+msg);
            }
        });


    }

    /**
     * Fills only the first editProfile slot with imageHeadPath and echoes that same string to
     * modifyHeadImage on success.
     */
    public void modifyUserHead(String imageHeadPath) {
        mModel.editProfile(imageHeadPath,"",-1,"",null)
                .doOnSubscribe(this::showHeadLoading)
                .subscribe(new BaseObserver<ResultBean>() {
            @Override
            public void doResult(ResultBean resultBean) {
                ((MineContract.UserDetailView) headView(EditUserPresent.this)).modifyHeadImage(resultBean.getRet(),resultBean.getMsg(),imageHeadPath);
            }

            @Override
            public void onError(int isNetError, String msg) {
                ((MineContract.UserDetailView) headErrorView(EditUserPresent.this)).onError(isNetError, "toast"+msg);
            }
        });


    }

    /**
     * The structured UserAreaBean goes in the last slot, while areaText is never sent to the model
     * and is only echoed back to modifyUserArea on success.
     */
    public void modifyUserRrea(UserAreaBean areaBeen,String areaText) {
        mModel.editProfile("","",-1,"",areaBeen)
                .doOnSubscribe(this::showAreaLoading)
                .subscribe(new BaseObserver<ResultBean>() {
            @Override
            public void doResult(ResultBean resultBean) {
                ((MineContract.UserDetailView) areaSaveView(EditUserPresent.this)).modifyUserArea(resultBean.getRet(),resultBean.getMsg(),areaText);
            }

            @Override
            public void onError(int isNetError, String msg) {
                ((MineContract.UserDetailView) areaErrorView(EditUserPresent.this)).onError(isNetError, "toast"+msg);
            }
        });


    }

    /**
     * sex goes in the third slot, the one every other caller sets to -1; sexText is only echoed to
     * modifyUserSex.
     */
    public void modifyUserSex(int sex,String sexText) {
        mModel.editProfile("","",sex,"",null).doOnSubscribe(this::showSexLoading).subscribe(new BaseObserver<ResultBean>() {
            @Override
            public void doResult(ResultBean resultBean) {
                ((MineContract.UserDetailView) sexView(EditUserPresent.this)).modifyUserSex(resultBean.getRet(),resultBean.getMsg(),sexText);
            }

            @Override
            public void onError(int isNetError, String msg) {
                ((MineContract.UserDetailView) sexErrorView(EditUserPresent.this)).onError( isNetError, "toast"+msg);
            }
        });

    }

    /**
     * Builds a form-data multipart body with two parts, the file under the name "file" with its
     * own file name and a "group" field set to "user", then passes the resulting part list to
     * upLoadFile. Only doNext is overridden, so the view hears of this request through showUpload
     * with the parsed UploadBean.
     */
    public void upLoadHeadImg(File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // RequestBody.create with a File reads the file content when the request body is written,
        // so the file must still exist when the request goes out.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("file", file.getName(), requestBody);
        builder.addFormDataPart("group", "user");
        List<MultipartBody.Part> parts = builder.build().parts();
        mModel.upLoadFile(parts)
                .doOnSubscribe(this::showUploadDialog)
                .subscribe(new BaseObserver<UploadBean>(UploadBean.class) {
            @Override
            public void doNext(UploadBean uploadBean) {
                ((MineContract.UserDetailView) uploadView(EditUserPresent.this)).showUpload(uploadBean);

            }
        });
    }
    /**
     * These loading hooks all call showLoading; the Object parameter only fits doOnSubscribe's
     * consumer signature and is ignored.
     */
    private void showBirthdayLoading(Object o) throws Exception {
        getView().showLoading();
    }

    private void showSexLoading(Object o) throws Exception {
        getView().showLoading();
    }

    private void showAreaLoading(Object o) throws Exception {
        getView().showLoading();
    }

    private void showHeadLoading(Object o) throws Exception {
        getView().showLoading();
    }

    /**
     * Uses a loading dialog with a fixed message instead of the plain loading state the profile
     * saves use.
     */
    private void showUploadDialog(Object o) throws Exception {
        getView().showLoadingDialog("上传图片中...");
    }

    public static IView detailView(EditUserPresent p) {
        return p.getView();
    }


    public static IView detailErrorView(EditUserPresent p) {
        return p.getView();
    }


    public static IView uploadView(EditUserPresent p) {
        return p.getView();
    }


    public static IView sexView(EditUserPresent p) {
        return p.getView();
    }


    public static IView sexErrorView(EditUserPresent p) {
        return p.getView();
    }


    public static IView birthdayView(EditUserPresent p) {
        return p.getView();
    }


    public static IView birthdayErrorView(EditUserPresent p) {
        return p.getView();
    }


    public static IView areaSaveView(EditUserPresent p) {
        return p.getView();
    }


    public static IView areaErrorView(EditUserPresent p) {
        return p.getView();
    }

    public static IView headView(EditUserPresent p) {
        return p.getView();
    }

    public static IView headErrorView(EditUserPresent p) {
        return p.getView();
    }

    public static IView areaView(EditUserPresent p) {
        return p.getView();
    }

    /**
     * Passes page and size straight to getCityList and, after the base doNextList has run,
     * forwards only the list to showAreaList; ret and count are not passed on.
     */
    public void getAreaList(int page,int size) {
        mModel.getCityList(page,size).subscribe(new BaseObserver<TreeCityBean>(TreeCityBean.class) {
            @Override
            public void doNextList(int ret, int count, List<TreeCityBean> dataList) {
                super.doNextList(ret, count, dataList);
                ((MineContract.UserDetailView) areaView(EditUserPresent.this)).showAreaList(dataList);
            }
        });
    }

    /**
     * Unlike the save calls, there is no loading hook here and the error message reaches onError
     * without the "toast" prefix.
     */
    public void getUserDetial() {
        mModel.getUserDetail().subscribe(new BaseObserver<UserDetailsBean>(UserDetailsBean.class) {
            @Override
            public void doNext(UserDetailsBean userDetailsBean) {
                ((MineContract.UserDetailView) detailView(EditUserPresent.this)).getUserDetatils(userDetailsBean);
            }

            @Override
            public void onError(int isNetError, String msg) {
                ((MineContract.UserDetailView) detailErrorView(EditUserPresent.this)).onError(isNetError,msg);
            }
        });
    }
}
