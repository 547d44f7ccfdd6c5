/*
 * Presenter that fetches the ad for one placement and answers the view through setAdsData for that
 * same position, with either a parsed AdsBean or null. The ad is decoded by hand from the result's
 * raw JSON data, so empty or missing payloads can be told apart from a real ad.
 */
package com.fendaria.lovepettalk.mvp.present;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.GsonUtil;
import com.fendaria.lovepettalk.bean.AdsBean;
import com.fendaria.lovepettalk.bean.AdsListBean;
import com.fendaria.lovepettalk.mvp.contract.AdsContact;
import com.fendaria.lovepettalk.mvp.model.AdsModel;

public class AdsPresent extends BasePresenter<AdsContact.AdsView, AdsModel> {
    @Override
    public void initRepository() {
        mModel = new AdsModel(getView());
    }

    public void getAdsInfo(final int adsPosition) {
        mModel.requestAds(adsPosition)
                .subscribe(new BaseObserver<AdsListBean>(AdsListBean.class) {

                    @Override
                    public void doResult(ResultBean result) {
                        // Only ret 0 counts as success; a null result or any other code clears the
                        // slot by sending null.
                        if (result != null && result.getRet() == 0) {
                            JsonElement data = result.getData();
                            // A missing data field and one that serializes to the text null both
                            // mean there is no ad.
                            if (data == null || TextUtils.equals(data.toString(), "null")) {
                                getView().setAdsData(adsPosition, null);
                            } else {
                                // Empty also covers a JSON null, a primitive whose string is
                                // empty, and an object with no members. For example, data {} has
                                // size 0 and yields null.
                                boolean isEmpty = data.isJsonNull() || (data instanceof JsonPrimitive && EmptyUtils.isEmpty(data.getAsString()))
                                        || (data.isJsonObject() && data.getAsJsonObject().size() == 0);
                                if (isEmpty) {
                                    getView().setAdsData(adsPosition, null);
                                } else {
                                    // Only non-empty data reaches this point; it is serialized
                                    // back to text and parsed by GsonUtil into an AdsBean.
                                    AdsBean adsBean = (AdsBean) GsonUtil.fromJson(data.toString(), AdsBean.class);
                                    getView().setAdsData(adsPosition, adsBean);
                                }
                            }
                        } else {
                            getView().setAdsData(adsPosition, null);
                        }
                    }

                    @Override
                    public void onEmpty() {
                    }

                    @Override
                    public void onError(int code, String message) {
                        // The view's loading state is hidden and the slot is cleared with null, so
                        // a failure looks the same to the view as having no ad.
                        getView().hideLoading();
                        getView().setAdsData(adsPosition, null);
                    }
                });
    }
}
