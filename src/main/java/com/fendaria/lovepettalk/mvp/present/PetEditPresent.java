/*
 * Drives the pet edit screen: it loads the pet list and one pet's detail, deletes a pet, and saves
 * breed, cover/name and birthday changes through PetModel. Each write shows a loading indicator on
 * subscribe, then reports the server's ret and msg to a matching view callback. All writes share
 * one error rule: token errors reach the view's onError, and any other error is only toasted.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.PetBean;
import com.fendaria.lovepettalk.bean.PetInfoBean;
import com.fendaria.lovepettalk.mvp.contract.PetContract;
import com.fendaria.lovepettalk.mvp.model.PetModel;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;

import java.util.List;

/**
 * 宠物编辑
 */
public class PetEditPresent extends BasePresenter<PetContract.PetEditView, PetModel> {

    @Override
    public void initRepository() {
        mModel = new PetModel(getView());
    }

    /**
     * The list load shows no loading indicator. An empty result and any error both pass null, so
     * setPetList must accept null.
     */
    public void getPetList() {
        mModel.getPetList()
                .subscribe(new BaseObserver<PetBean>(PetBean.class) {
                    @Override
                    public void doNextList(int total, int page, List<PetBean> list) {
                        getView().setPetList(list);
                    }

                    @Override
                    public void onEmpty() {
                        getView().setPetList(null);
                    }

                    @Override
                    public void onError(int code, String message) {
                        getView().setPetList(null);
                    }
                });
    }

    public void deletePet(String petId) {
        mModel.deletePet(petId)
                .doOnSubscribe(disposable -> showLoadingOnDelete(disposable))
                .subscribe(new BaseObserver() {
                    @Override
                    public void doResult(ResultBean bean) {
                        // On success the server message is replaced by a fixed deletion-success
                        // text before the view sees it. Otherwise ret and msg pass through
                        // unchanged.
                        if (bean.isSuccess()) {
                            bean.setMsg("删除成功");
                        }
                        getView().deletePet(bean.getRet(), bean.getMsg());
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Token errors go to the view's onError. Other errors show only a toast,
                        // and no view callback runs.
                        if (PetCommonUtil.isTokenError(code)) {
                            getView().onError(code, message);
                        } else {
                            ToastUtils.showShort(message);
                        }
                    }
                });
    }

    public void editBreed(String petId, String breedId, String breedName) {
        // Only breedId carries a value; the -1 and empty-string arguments fill the other update
        // fields. breedName is not sent and reaches showBreed only through the closure.
        mModel.updatePet(petId, -1, "", "", "", -1, -1, breedId)
                .doOnSubscribe(disposable -> showLoadingOnBreed(disposable))
                .subscribe(new BaseObserver() {
                    @Override
                    public void doResult(ResultBean bean) {
                        getView().showBreed(bean.getRet(), bean.getMsg(), breedName);
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (PetCommonUtil.isTokenError(code)) {
                            getView().onError(code, message);
                        } else {
                            ToastUtils.showShort(message);
                        }
                    }
                });
    }

    /**
     * 编辑宠物信息
     *
     * @param petId
     * @param petName
     */
    public void editPetInfo(String petId, String petCoverUrl, String petName) {
        mModel.editPetInfo(petId, petCoverUrl, petName)
                .doOnSubscribe(disposable -> showLoadingDialogOnCover(disposable))
                .subscribe(new BaseObserver() {
                    @Override
                    public void doResult(ResultBean bean) {
                        // Success means ret == 0. The cover URL passed in, not one from the
                        // response, goes back to the view.
                        getView().setCoverCallback((bean.getRet() == 0), petCoverUrl);
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (PetCommonUtil.isTokenError(code)) {
                            getView().onError(code, message);
                        } else {
                            ToastUtils.showShort(message);
                        }
                    }
                });
    }

    /**
     * 设置宠物生日
     *
     * @param petId
     * @param petInfoBean
     */
    public void editPetInfo(String petId, PetInfoBean petInfoBean) {
        // This overload sends the whole PetInfoBean. showBirthDay receives ret and msg with an
        // empty third argument.
        mModel.editPetInfo(petId, petInfoBean)
                .doOnSubscribe(disposable -> showLoadingOnBirthDay(disposable))
                .subscribe(new BaseObserver() {
                    @Override
                    public void doResult(ResultBean bean) {
                        getView().showBirthDay(bean.getRet(), bean.getMsg(), "");
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (PetCommonUtil.isTokenError(code)) {
                            getView().onError(code, message);
                        } else {
                            ToastUtils.showShort(message);
                        }
                    }
                });
    }

    /**
     * The detail load shows loading. Every error goes straight to the view's onError, without the
     * token check or toast used by the writes.
     */
    public void getPetDetail(String petId) {
        mModel.getPetDetail(petId)
                .doOnSubscribe(disposable -> showLoadingOnDetail(disposable))
                .subscribe(new BaseObserver<PetInfoBean>(PetInfoBean.class) {
                    @Override
                    public void doNext(PetInfoBean bean) {
                        getView().getPetDetail(bean);
                    }

                    @Override
                    public void onError(int code, String message) {
                        getView().onError(code, message);
                    }
                });
    }

    private void showLoadingOnDetail(Object disposable) throws Exception {
        getView().showLoading();
    }

    private void showLoadingOnDelete(Object disposable) throws Exception {
        getView().showLoading();
    }

    private void showLoadingOnBreed(Object disposable) throws Exception {
        getView().showLoading();
    }

    /**
     * The cover/name edit uses showLoadingDialog instead of showLoading, unlike the other writes.
     * The disposable parameter of these helpers only matches the doOnSubscribe lambda.
     */
    private void showLoadingDialogOnCover(Object disposable) throws Exception {
        getView().showLoadingDialog();
    }

    private void showLoadingOnBirthDay(Object disposable) throws Exception {
        getView().showLoading();
    }
}
