/*
 * Presenter that saves a new nickname through PersonnalInfoModel.editProfile and hands the
 * server's ret code and message to EditNickNameView.shouModifyNickName, or the error, prefixed
 * with "toast", to onError.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.mvp.contract.MineContract;
import com.fendaria.lovepettalk.mvp.model.PersonnalInfoModel;

public class EditNickNamePresent extends BasePresenter<MineContract.EditNickNameView, PersonnalInfoModel> {
    @Override
    public void initRepository() {
        mModel=new PersonnalInfoModel(getView());

    }

    /**
     * Only the nickname argument is filled; head path, birthday and area go as empty strings or
     * null and sex as -1, the same values the other editProfile callers pass for fields they are
     * not changing. initRepository must have run, as mModel is not null-checked.
     */
    public void doModifyNickName( String nickName) {
        mModel.editProfile("",nickName,-1,"",null).subscribe(new BaseObserver<ResultBean>() {
            @Override
            public void doResult(ResultBean resultBean) {
                ((MineContract.EditNickNameView) nickNameView(EditNickNamePresent.this)).shouModifyNickName(resultBean.getRet(),resultBean.getMsg());

            }

            @Override
            public void onError(int isNetError, String msg) {
                ((MineContract.EditNickNameView) errorView(EditNickNamePresent.this)).onError(isNetError,"toast"+msg);
            }
        });
    }

    public static IView nickNameView(EditNickNamePresent p) {
        return p.getView();
    }
    public static  IView  errorView(EditNickNamePresent p){
        return  p.getView();
    }


}
