/*
 * Searches pet breeds by class and keyword and gives the view one flat list. getPetBreedList shows
 * loading on subscribe, then unpacks the grouped "breedList" node of the response into
 * BreedPetBean objects. It always ends by calling showPetBreed with whatever was parsed.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.google.gson.reflect.TypeToken;
import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.net.adapter.JsonUtils;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.BreedPetBean;
import com.fendaria.lovepettalk.mvp.contract.PetContract;
import com.fendaria.lovepettalk.mvp.model.PetModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 品种 - 关键字搜索
 */
public class PetBreedSearchPresent extends BasePresenter<PetContract.PetBreedSearchView, PetModel> {

    @Override
    public void initRepository() {
        mModel = new PetModel(getView());
    }

    public void getPetBreedList(String petClass, String keyword) {
        mModel.getPetBreedList(petClass, keyword)
                .doOnSubscribe(disposable -> showLoadingOnSubscribe(disposable))
                .subscribe(new BaseObserver() {
                    @Override
                    public void doResult(ResultBean bean) {
                        ArrayList<BreedPetBean> breedPetBeans = new ArrayList<>();
                        try {
                            // The data object is turned back into a JSON string so the "breedList"
                            // node can be cut out. Each value inside that node is parsed as an
                            // array of breeds.
                            String breedListStr = JsonUtils.getNoteJsonString(bean.getData().toString(), "breedList");
                            Type type = new TypeToken<HashMap<String, Object>>() {
                            }.getType();
                            HashMap<String, Object> levelMap = JsonUtils.getGson().fromJson(breedListStr, type);
                            // Groups are merged in HashMap key order, not server order. For
                            // {"A":[b1,b2],"B":[b3]} the result holds b1, b2, b3 or b3, b1, b2.
                            // Each value is re-serialized to JSON because Gson left it as generic
                            // maps and lists.
                            Set<String> strings = levelMap.keySet();
                            for (String key : strings) {
                                Object levelItem = levelMap.get(key);
                                if (null != levelItem) {
                                    List<BreedPetBean> breedPetNodes = JsonUtils.parserJsonToArrayBeans(JsonUtils.getGson().toJson(levelItem), BreedPetBean.class);
                                    breedPetBeans.addAll(breedPetNodes);
                                }
                            }
                        } catch (Exception e) {
                            // On a parse failure the breeds added so far are kept and still shown.
                            // A failure before the loop yields an empty list.
                            e.printStackTrace();
                        }
                        getView().showPetBreed(breedPetBeans);
                    }
                });
    }

    private void showLoadingOnSubscribe(Object disposable) throws Exception {
        getView().showLoading();
    }
}
