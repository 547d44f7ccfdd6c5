/*
 * Backs notices and message settings with PetRepository calls returned through the inherited
 * addObservable. requestPetNoticeList is the one method that derives values, adding a login flag
 * and turning the paging ints into Strings; the others forward their arguments directly.
 */
package com.fendaria.lovepettalk.mvp.model;

import com.fendaria.lib.base.mvp.BaseModel;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.api.PetRepository;

import io.reactivex.Observable;

public class NoticeModel extends BaseModel {

    public NoticeModel(IView view) {
        super(view);
    }

    public Observable<String> requestPetNoticeList(int pageNum, int pageSize){
        // isLogin is read on every call rather than stored, so a request made right after logging
        // in already sends the logged-in value.
        String loginFlag = PetUserApp.isLogin()?"1":"-1";//登录标志，值有：-1：用户未登录，1：用户已登录
        // findNoticeList takes Strings, so the ints are converted by concatenation with an empty
        // string; pageNum 2 and pageSize 20 become "2" and "20".
        return addObservable(PetRepository.getInstance().findNoticeList(""+pageNum,""+pageSize,loginFlag));
    }

    //消息详情
    public Observable<String> noticeDetail(String accId) {
        return addObservable(PetRepository.getInstance().noticeDetail(accId));
    }

    //通过订单id获取手机号码
    public Observable<String> getOrderIdByAccIds(String orderId) {
        return addObservable(PetRepository.getInstance().getOrderIdByAccIds(orderId));
    }

    //获取物流列表
    public Observable<String> getLogisticsList(int pageNum, int pageSize) {
        return addObservable(PetRepository.getInstance().getLogisticsList(pageNum,pageSize));
    }

    //获取信息推送消息
    public Observable<String> getMessageSettingDetail() {
        return addObservable(PetRepository.getInstance().getMessageSettingDetail());
    }

    //获取消息推送开关
    public Observable<String> messageSetting(int switchStatus) {
        // switchStatus is forwarded as an int with no range check here.
        return addObservable(PetRepository.getInstance().messageSetting(switchStatus));
    }

    //获取消息红点情况
    public Observable<String> getRedPointStatus(int pageNum, int pageSize) {
        return addObservable(PetRepository.getInstance().getRedPointStatus(pageNum,pageSize));
    }
}
