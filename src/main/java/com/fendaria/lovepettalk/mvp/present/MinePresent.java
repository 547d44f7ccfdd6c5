/*
 * Loads the data for the personal page: VIP tips, user details, mall order counts and promoter
 * info. Each comes from a MineModel observable whose outcome goes to MineContract.MineView. None
 * of these requests shows a loading indicator, and the methods do not depend on each other.
 * Failure handling differs per call. VIP tips and order counts fall back to locally built beans on
 * error. User details and promoter info send the error to the view, and an empty promoter response
 * is only logged.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.blankj.utilcode.util.LogUtils;
import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.MallOrderNumBean;
import com.fendaria.lovepettalk.bean.PromoteBean;
import com.fendaria.lovepettalk.bean.UserDetailsBean;
import com.fendaria.lovepettalk.bean.VIPTipsBean;
import com.fendaria.lovepettalk.mvp.contract.MineContract;
import com.fendaria.lovepettalk.mvp.model.MineModel;

public class MinePresent extends BasePresenter<MineContract.MineView, MineModel> {
    @Override
    public void initRepository() {
        mModel = new MineModel(getView());
    }

    public void getVIPTips() {
        mModel.getVIPTips()
                .subscribe(new BaseObserver<VIPTipsBean>(VIPTipsBean.class){
                    @Override
                    public void doNext(VIPTipsBean vipTipsBean) {
                        getView().VIPTips(vipTipsBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On error the view still gets a VIPTipsBean, built here with only the
                        // member card prompt set to a fixed text, so a failed request still yields
                        // a prompt.
                        VIPTipsBean vipTipsBean = new VIPTipsBean();
                        vipTipsBean.setMemberCardPrompt("开卡领福利");
                        getView().VIPTips(vipTipsBean);
                    }

                });
    }

    public void getPetList() {
    }

    public void getMineInfo() {
        mModel.getUserDetails()
               .subscribe(new BaseObserver<UserDetailsBean>(UserDetailsBean.class) {
                   @Override
                   public void doNext(UserDetailsBean userDetailsBean) {
                       getView().showMineInfo(userDetailsBean);
                   }

                   @Override
                   public void onError(int code, String msg) {
                       getView().onError(code,msg);
                   }
               });
    }

    public void getMallOrderNum() {
        mModel.getMallOrderNum()
               .subscribe(new BaseObserver<MallOrderNumBean>(MallOrderNumBean.class) {
                   @Override
                   public void doNext(MallOrderNumBean mallOrderNumBean) {
                       // A code of -1 with an empty message marks a non-error result; onError
                       // below passes the real code instead.
                       getView().setMallOrderNum(mallOrderNumBean,-1,"");
                   }
                   @Override
                   public void onEmpty(){
                       // An empty response is still delivered, as a newly constructed
                       // MallOrderNumBean, rather than skipped.
                       getView().setMallOrderNum(new MallOrderNumBean(),-1,"");
                   }
                   @Override
                   public void onError(int code, String msg) {
                       // Errors also deliver a fresh bean, together with the real code and
                       // message, so the view can reset the counts and report the failure.
                       getView().setMallOrderNum(new MallOrderNumBean(),code,msg);
                   }
               });
    }

    public void getPromoteInfo() {
        mModel.checkPromoteInfo()
                .subscribe(new BaseObserver<PromoteBean>(PromoteBean.class) {
                    @Override
                    public void doNext(PromoteBean promoteBean) {
                        getView().getPromoteInfo(promoteBean);
                    }
                    @Override
                    public void onEmpty(){
                        // An empty promoter response only writes a log entry and leaves the view
                        // untouched.
                        LogUtils.e("暂时未获取到推广者信息");
                    }
                    @Override
                    public void onError(int code, String msg) {
                        getView().onError(code,msg);
                    }
                });
    }
}
