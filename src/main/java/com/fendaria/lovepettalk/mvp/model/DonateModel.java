/*
 * Wraps the charity requests: the certificate list, the paged cloud-adoption list filtered by
 * keyword, project donation info for an app type and project, and the detail of one welfare order.
 * Each method returns Observable<String>, so subscribers receive String items.
 */
package com.fendaria.lovepettalk.mvp.model;

import com.fendaria.lib.base.mvp.BaseModel;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lovepettalk.api.PetRepository;

import io.reactivex.Observable;

//公益
public class DonateModel extends BaseModel {

    public DonateModel(IView mView) {
        super(mView);
    }

    // 获取公益证书列表
    public Observable<String> certificateInfoList() {
        return addObservable(PetRepository.getInstance().certificateInfoList());
    }

    // 获取可云养列表
    public Observable<String> getCloudParentList(String keyword, int page, int pageSize) {
        // Keyword, page and page size are forwarded unchanged.
        return addObservable(PetRepository.getInstance().getCloudParentList(keyword, page, pageSize));
    }

    // 公益项目列表信息
    public Observable<String> donationInfoList(String appType, String projId) {
        return addObservable(PetRepository.getInstance().donationInfoList(appType, projId));
    }

    // 公益记录详情信息
    public Observable<String> getWelfareOrderDetail(String order_id) {
        return addObservable(PetRepository.getInstance().getWelfareOrderDetail(order_id));
    }
}
