/*
 * Loads the list of pet kinds and always gives the view a non-null list through showPetKind.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.FindPetBean;
import com.fendaria.lovepettalk.mvp.contract.PetContract;
import com.fendaria.lovepettalk.mvp.model.PetModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 宠物种类选择
 */
public class PetKindPresent extends BasePresenter<PetContract.PetKindView, PetModel> {

    @Override
    public void initRepository() {
        mModel = new PetModel(getView());
    }

    public void getPetClassList() {
        mModel.getPetKindList()
                .subscribe(new BaseObserver<FindPetBean>(FindPetBean.class) {
                    // List results are passed through unchanged. No loading indicator is shown for
                    // this request.
                    @Override
                    public void doNextList(int total, int page, List<FindPetBean> list) {
                        getView().showPetKind(list);
                    }

                    @Override
                    public void onEmpty() {
                        getView().showPetKind(new ArrayList<>());
                    }

                    @Override
                    public void onError(int code, String message) {
                        // An error is treated like an empty result, so the view sees an empty list
                        // and no error message.
                        onEmpty();
                    }
                });
    }
}
