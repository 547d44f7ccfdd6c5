/*
 * Serves the personal centre: every method makes one PetRepository call and returns its Observable
 * through the inherited addObservable. The calls cover the pet list, user details, followed
 * doctors and hospitals, promoter status, account cancellation, WeChat binding, VIP tips and mall
 * order counts. No method keeps anything beyond its own arguments.
 */
package com.fendaria.lovepettalk.mvp.model;

import com.fendaria.lib.base.mvp.BaseModel;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lovepettalk.api.PetRepository;

import io.reactivex.Observable;

public class MineModel extends BaseModel {

    public MineModel(IView view) {
        super(view);
    }

    public Observable getPetList(){
        return addObservable(PetRepository.getInstance().getPetList());
    }

    public Observable getUserDetails(){
        return addObservable(PetRepository.getInstance().getUserDetails());
    }

    //获取医生粉丝列表
    public Observable getAttentionDoctorList(int pageNum, int pageSize) {
        return addObservable(PetRepository.getInstance().getAttentionDoctorList(pageNum,pageSize));
    }

    //取消医生关注
    public Observable doDoctorFollowStatus(String doctorId) {
        // Calls the repository's setFollowStatus with only the doctor id; no target status is sent
        // from this layer.
        return addObservable(PetRepository.getInstance().setFollowStatus(doctorId));
    }

    //获取医院粉丝列表
    public Observable getAttentionHospitalList(int pageNum, int pageSize,String lat,String lng) {
        // lat and lng stay Strings and are forwarded as given alongside the paging values.
        return addObservable(PetRepository.getInstance().getAttentionHospitalList(pageNum,pageSize,lat,lng));
    }

    //取消医院关注
    public Observable cancelAttentionHopital(String hospitalId) {
        return addObservable(PetRepository.getInstance().cancelAttentionHospital(hospitalId));
    }

    //检测推广员状态
    public Observable checkPromoteInfo() {
        return addObservable(PetRepository.getInstance().checkPromote());
    }


    //取消用户账号
    public Observable doCancellation() {
        return addObservable(PetRepository.getInstance().doCancellation());
    }

    //解绑微信
    public Observable unBindWechat() {
        return addObservable(PetRepository.getInstance().unBindWechat());
    }

    /**
     * 绑定微信
     */
    public Observable bindWechat(String code) {
        // The code value is passed straight to the repository's bindWechat with no check here.
        return addObservable(PetRepository.getInstance().bindWechat(code));
    }

    //获取会员提示
    public Observable getVIPTips() {
        return addObservable(PetRepository.getInstance().getVIPTips());
    }

    //获取我的订单数量
    public Observable getMallOrderNum() {
        return addObservable(PetRepository.getInstance().getMallOrderNum());
    }
}
