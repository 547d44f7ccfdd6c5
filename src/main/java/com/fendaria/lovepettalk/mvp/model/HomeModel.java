/*
 * Collects the home screen requests: page content, all home ads, the agreement update check and
 * page-view reporting. Each returns an Observable<String> from the repository after addObservable.
 */
package com.fendaria.lovepettalk.mvp.model;

import com.fendaria.lib.base.mvp.BaseModel;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lovepettalk.api.PetRepository;

import io.reactivex.Observable;

/**
 * 首页模型
 */
public class HomeModel extends BaseModel {

    public HomeModel(IView mView) {
        super(mView);
    }

    /**
     * 首页数据
     */
    public Observable<String> getHomePageList() {
        return addObservable(PetRepository.getInstance().getHomePageList());
    }

    /**
     * ad数据
     */
    public Observable<String> getAllAdsData() {
        return addObservable(PetRepository.getInstance().getHomeAllAds());
    }

    /**
     * @param version 最新版本号
     * @param type    账户类型 1 用户 2 宠物主治医生（默认用户）
     */
    public Observable<String> checkAgreementUpdate(String version, String type) {
        // The type string selects the account kind given in the doc above, for example "1" for a
        // user. The version is passed as the latest version number.
        return addObservable(PetRepository.getInstance().checkAgreementUpdate(version, type));
    }

    /**
     * 上报页面浏览
     */
    public Observable<String> reportPv(String pageType) {
        // The page type string is forwarded unchanged to the repository's reportPv.
        return addObservable(PetRepository.getInstance().reportPv(pageType));
    }
}
