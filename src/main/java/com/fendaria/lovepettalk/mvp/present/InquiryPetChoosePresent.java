/*
 * Loads the user's pets for the inquiry pet-choice screen and hands them to PetChooseView. An
 * empty response or a failed request sends an empty list, so the shown list is cleared in both
 * cases. After clearing, errors are sorted by code into no feedback, a token-error callback or a
 * plain message.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.PetInfoBean;
import com.fendaria.lovepettalk.mvp.contract.InquiryContract;
import com.fendaria.lovepettalk.mvp.model.InquiryPetChooseModel;
import com.fendaria.lovepettalk.utils.PetCommonUtil;

import java.util.ArrayList;
import java.util.List;

public class InquiryPetChoosePresent extends BasePresenter<InquiryContract.PetChooseView,InquiryPetChooseModel> {
    @Override
    public void initRepository() {
        // Creates the model from the current view; getPetList dereferences mModel, so this must
        // run first.
        mModel = new InquiryPetChooseModel(getView());
    }

    /**
     * 获取宠物列表
     */
    public void getPetList(){
        mModel.getPetList().subscribe(new BaseObserver<PetInfoBean>(PetInfoBean.class) {

            @Override
            public void doNextList(int page, int totalPage, List<PetInfoBean> perList) {
                mRefView.get().setPetList(perList);
            }

            @Override
            public void onEmpty() {
                mRefView.get().setPetList(new ArrayList<PetInfoBean>());
            }

            @Override
            public void onError(int code, String message) {
                mRefView.get().setPetList(new ArrayList<PetInfoBean>());
                // The unauthorized-login code stops right after the list is cleared, showing
                // neither an error nor a message.
                if (code==ResultBean.ERROR_LOGIN_UNAUTHORIZED){
                    return;
                }
                boolean isTokenError = PetCommonUtil.isTokenError(code);
                // Token errors go to the view's onError; any other error is shown as a message, after
                // the list is cleared.
                if (isTokenError){
                   //token错误时交给页面处理
                    getView().onError(code,message);
                } else {
                    getView().showMessage(message);
                }
            }
        });
    }
}
