/*
 * Sends a new pet to PetModel and shows loading when the request starts. On success the view gets
 * code 0, a fixed success message and the bean the server returned. On failure, token errors go to
 * the view's onError, while every other error is only toasted.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.PetInfoBean;
import com.fendaria.lovepettalk.mvp.contract.PetContract;
import com.fendaria.lovepettalk.mvp.model.PetModel;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;

public class PetAddPresent extends BasePresenter<PetContract.PetAddView, PetModel> {
    @Override
    public void initRepository() {
        mModel = new PetModel(getView());
    }
    private void showAddLoading(Object o) throws Exception {
        getView().showLoading();
    }

    public void addPetRequest(final PetInfoBean bean){
        mModel.addPet(bean)
                .doOnSubscribe(this::showAddLoading)
                .subscribe(new BaseObserver<PetInfoBean>(bean.getClass()) {

                    @Override
                    public void doNext(PetInfoBean bean) {
                        getView().addPet(0,"添加成功",bean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Non-token errors stop here after a toast, so the view's onError runs
                        // only for codes that PetCommonUtil.isTokenError accepts.
                        if (!PetCommonUtil.isTokenError(code)){
                            ToastUtils.showShort(msg);
                            return;
                        }
                        getView().onError(code,msg);
                    }
                });
    }
}
