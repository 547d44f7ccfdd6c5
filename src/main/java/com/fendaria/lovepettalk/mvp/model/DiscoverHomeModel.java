/*
 * Supplies the knowledge requests for the discover home screen: the health list, the single-select
 * top list and the multi-select filter list for a pet class, the multi-tab shortcut area, and ads.
 * Each method forwards to the repository and passes the observable through addObservable.
 */
package com.fendaria.lovepettalk.mvp.model;

import com.fendaria.lib.base.mvp.BaseModel;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lovepettalk.api.PetRepository;

import io.reactivex.Observable;

public class DiscoverHomeModel extends BaseModel {

    public DiscoverHomeModel(IView mView) {
        super(mView);
    }

    //智能百科病症列表
    public Observable getKnowledgeHealthList() {
        return addObservable(PetRepository.getInstance().getKnowledgeHealthList());
    }

    //知识百科之单选顶部list
    public Observable getKnowledgeOneList(String petClassId) {
        return addObservable(PetRepository.getInstance().getKnowledgeOneList(petClassId));
    }

    //知识百科之多选筛选list
    public Observable getKnowledgeNoSingleList(String petClassId) {
        return addObservable(PetRepository.getInstance().getKnowledgeNoSingleList(petClassId));
    }

    //知识百科之金刚区多标签栏目
    public Observable getKnowledgeJinGangList() {
        return addObservable(PetRepository.getInstance().getKnowledgeJinGangList());
    }

    //知识百科广告
    public Observable getKnowledgeAdList(int adsLocation) {
        // Reuses the generic getAds endpoint; the placement code comes from the caller.
        return addObservable(PetRepository.getInstance().getAds(adsLocation));
    }
}
