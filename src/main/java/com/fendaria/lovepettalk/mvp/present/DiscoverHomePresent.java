/*
 * Drives the knowledge home screen with five separate requests on DiscoverHomeModel: the ad slot,
 * the JinGang list, the health list, single-item columns and non-single columns. Each result goes
 * to its own setter on DiscoverContract.DiscoverView. The requests share nothing but mModel and
 * the view, so they can be issued in any order once initRepository has built the model. Every
 * onError here hides loading and passes only the code to showError, so the server message never
 * reaches the view.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.google.gson.JsonElement;
import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lib.utils.GsonUtil;
import com.fendaria.lovepettalk.bean.AdsBean;
import com.fendaria.lovepettalk.bean.AdsListBean;
import com.fendaria.lovepettalk.bean.ColumnBean;
import com.fendaria.lovepettalk.bean.ColumnRecommendBean;
import com.fendaria.lovepettalk.bean.KnowledgeClassicsBean;
import com.fendaria.lovepettalk.bean.KnowledgeHealthListBean;
import com.fendaria.lovepettalk.mvp.contract.DiscoverContract;
import com.fendaria.lovepettalk.mvp.model.DiscoverHomeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 知识首页 present
 */
public class DiscoverHomePresent extends BasePresenter<DiscoverContract.DiscoverView, DiscoverHomeModel> {

    @Override
    public void initRepository() {
        mModel = new DiscoverHomeModel(getView());
    }

    /**
     * 获取知识首页广告列表
     * @param areaLocalDetail
     */
    public void getKnowledgeAdList(int areaLocalDetail) {
        mModel.getKnowledgeAdList(areaLocalDetail).subscribe(new BaseObserver<AdsListBean>(AdsListBean.class) {

            @Override
            public void doNextList(int page, int pageCount, List<AdsListBean> beanList) {
                // A list-shaped response is passed through with 0 and false, the same pair used
                // for every outcome below except a parsed AdsBean.
                getView().setAdData(beanList, 0, false);
            }

            @Override
            public void doResult(ResultBean resultBean) {
                // Only a result with ret 0 is looked at further; a null result or any other ret
                // clears the ad list with 0 and false.
                if (resultBean != null && resultBean.getRet() == 0){

                    JsonElement jsonData = resultBean.getData();
                    // A missing or JSON-null data field means there is no ad configuration, so the
                    // view gets an empty list and nothing is parsed.
                    if (jsonData == null || jsonData.isJsonNull())
                    {
                        getView().setAdData(new ArrayList<>(), 0, false);
                        return;
                    }
                    String strData = jsonData.toString();
                    // An empty JSON object serializes as "{}"; that case and an empty string both
                    // count as no data and skip parsing.
                    if (strData.equals("") || strData.equals("{}")) {
                        getView().setAdData(new ArrayList<>(), 0, false);
                        return;
                    }

                    // The data element is serialized again and parsed as AdsBean; only its status
                    // field is read.
                    AdsBean adsBean = GsonUtil.fromJson(resultBean.getData().toString(), AdsBean.class);
                    // Status 1 turns ads on, and any other value such as 0 or 2 gives false. The
                    // view then gets an empty list with 1 in place of 0, so on this path the
                    // outcome is carried by the flags, not by the list.
                    boolean needShowAds = (adsBean.status == 1) ? true : false;
                    getView().setAdData(new ArrayList<>(),1, needShowAds);
                }else {
                    getView().setAdData(new ArrayList<>(), 0, false);
                }
            }

            @Override
            public void onEmpty() {
                // An empty response is treated as no ads: empty list, 0 and false.
                getView().setAdData(new ArrayList<>(),0, false);
            }

            @Override
            public void onError(int code, String msg) {
                getView().hideLoading();
                getView().showError(code);
            }
        });
    }

    /**
     * 获取知识首页金刚区列表
     */
    public void getKnowledgeJinGangList() {
        mModel.getKnowledgeJinGangList().subscribe(new BaseObserver<ColumnBean>(ColumnBean.class) {
            @Override
            public void doNextList(int page, int pageCount, List<ColumnBean> beanList) {
                // The JinGang list is passed straight through, and onEmpty hands over an empty
                // list, so the view gets a non-null list on both paths.
                getView().setJinGangData(beanList);
            }

            @Override
            public void onEmpty() {
                getView().setJinGangData(new ArrayList<>());
            }

            @Override
            public void onError(int code, String msg) {
                getView().hideLoading();
                getView().showError(code);
            }
        });
    }

    /**
     * 健康百科列表
     */
    public void getKnowledgeHealthList() {
        mModel.getKnowledgeHealthList().subscribe(new BaseObserver<KnowledgeHealthListBean>(KnowledgeHealthListBean.class) {
            @Override
            public void doNext(KnowledgeHealthListBean response) {
                // The health data arrives as one object through doNext rather than as a paged
                // list, and no empty handler is defined here.
                getView().setHealthData(response);
            }

            @Override
            public void onError(int code, String msg) {
                getView().hideLoading();
                getView().showError(code);
            }
        });
    }

    /**
     * 单品栏目
     */
    public void getKnowledgeOneList(String listType) {
        mModel.getKnowledgeOneList(listType).subscribe(new BaseObserver<ColumnRecommendBean>(ColumnRecommendBean.class) {
            @Override
            public void doNext(ColumnRecommendBean response) {
                // listType goes back with the response, so the view can match the data to the
                // request that produced it.
                getView().setSingleData(response, listType);
            }

            @Override
            public void onError(int code, String msg) {
                getView().hideLoading();
                getView().showError(code);
            }
        });
    }

    /**
     * 非单品栏目
     * @param catalogId
     */
    public void getKnowledgeNoSingleList(String catalogId) {
        mModel.getKnowledgeNoSingleList(catalogId).subscribe(new BaseObserver<KnowledgeClassicsBean>(KnowledgeClassicsBean.class) {
            @Override
            public void doNext(KnowledgeClassicsBean response) {
                // catalogId is returned with the data in the same way, keying each response to its
                // request.
                getView().setNoSingleData(response, catalogId);
            }

            @Override
            public void onError(int code, String msg) {
                getView().hideLoading();
                getView().showError(code);
            }
        });
    }
}
