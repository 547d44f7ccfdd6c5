/*
 * Loads breed choices for a pet type and keyword through PetModel and splits them into a hot list
 * and a full breed list for PetContract.PetBreedView. Loading shows on subscription. When ret is
 * 0, the hot list is read as a JSON array. The breed list arrives as a JSON object whose values
 * are arrays, and every non-null value is merged into one list. If both lists end up empty the
 * view shows the empty state; otherwise it gets both lists together. A nonzero ret leads to no
 * view call from doResult.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.google.gson.JsonElement;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PetBreedPresent extends BasePresenter<PetContract.PetBreedView, PetModel> {
    @Override
    public void initRepository() {
        mModel = new PetModel(getView());
    }

    private void showBreedLoading(Object o) throws Exception {
        getView().showLoading();
    }
    /**
     * 获取品种数据
     */
    public void getBreedList(String petType,String keyWord){
        mModel.getPetBreedList(petType, keyWord).doOnSubscribe(this::showBreedLoading)
                .subscribe(new BaseObserver() {

                    @Override
                    public void doResult(ResultBean resultBean) {
                        // Both lists are created fresh for each response, so results from earlier
                        // calls never mix in.
                        List<BreedPetBean> hotList = new ArrayList<>();
                        List<BreedPetBean> breedList = new ArrayList<>();
                        if (resultBean.getRet() == 0) {
                            JsonElement dataAsString = resultBean.getData();
                            // data must be a JSON object with a hotList member, whose text is
                            // parsed as an array of BreedPetBean.
                            hotList.addAll(JsonUtils.parserJsonToArrayBeans(dataAsString.getAsJsonObject().get("hotList").toString(), BreedPetBean.class));
                            //breedList是map
                            String mapJsonString = JsonUtils.getNoteJsonString(dataAsString.toString(), "breedList");
                            // The anonymous TypeToken subclass keeps the HashMap<String, Object>
                            // generic type available to Gson at runtime.
                            Type type = new TypeToken<HashMap<String, Object>>() {}.getType();
                            // Read as Object, each nested array becomes a list of plain maps, not
                            // BreedPetBean, which is why the values are serialized again below.
                            Map<String, Object> map = (Map<String, Object>) JsonUtils.getGson().fromJson(mapJsonString, type);
                            // An empty object skips the loop, and the empty check below then
                            // decides what the view shows.
                            if (map.size() > 0) {
                                Set<String> keySet = map.keySet();
                                Iterator<String> iterator = keySet.iterator();
                                // The keys serve only to reach the values and are then dropped;
                                // e.g. {"A":[x,y],"B":[z]} becomes x, y, z in the map's iteration
                                // order.
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    Object value = map.get(key);
                                    // Null values, as from "key": null, are skipped.
                                    if (value != null) {
                                        // Each value is turned back into JSON text so the same
                                        // array parser used for hotList can build BreedPetBean
                                        // objects.
                                        String obj = JsonUtils.getGson().toJson(value);
                                        breedList.addAll(JsonUtils.parserJsonToArrayBeans(obj, BreedPetBean.class));
                                    }
                                }
                            }

                            // The empty state shows only when both lists are empty; one non-empty
                            // list is enough to display both.
                            if (hotList.isEmpty()&&breedList.isEmpty()){
                                getView().showEmpty();
                            }else {
                                getView().showPetBreed(hotList,breedList);
                            }
                        }
                    }

                    @Override
                    public void onEmpty(){
                        getView().showEmpty();
                    }
                    @Override
                    public void onError(int code, String msg) {
                        getView().onError(code,msg);
                    }
                });

    }
}
