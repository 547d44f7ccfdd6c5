/*
 * Manages pet profiles: methods add, read, list, update and delete pets, load pet classes and
 * breeds, and upload an image, each returning a repository request through the inherited
 * addObservable. Three methods map onto PetRepository updatePet overloads that differ by argument
 * list. Nothing is cached or combined; each method makes a single repository call.
 */
package com.fendaria.lovepettalk.mvp.model;

import com.fendaria.lib.base.mvp.BaseModel;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lovepettalk.api.ImgRepository;
import com.fendaria.lovepettalk.api.PetRepository;
import com.fendaria.lovepettalk.bean.PetInfoBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

/**
 *    desc   :  宠物档案 数据
 */
public class PetModel extends BaseModel {

    public PetModel(IView view) {
        super(view);
    }

    public Observable addPet(PetInfoBean petInfoBean){
        return addObservable(PetRepository.getInstance().addPet(petInfoBean));
    }

    public Observable upLoadFile(List<MultipartBody.Part> part) {
        return addObservable(ImgRepository.getInstance().upLoadFile(part));
    }

    /**
     * Argument order matches PetRepository.updatePet: petId, weight, nickName, headImgUrl,
     * birthday, gender, sterilizationStatus, breedId (-1 or empty means unchanged).
     */
    public Observable<String> updatePet(String petId, int weight, String nickName, String headImgUrl, String birthday, int gender, int sterilizationStatus, String breedId){
        return addObservable(PetRepository.getInstance().updatePet(petId, weight, nickName, headImgUrl, birthday, gender, sterilizationStatus, breedId));
    }

    public Observable getPetDetail(String petId){
        return addObservable(PetRepository.getInstance().getPetDetail(petId));
    }

    public Observable getPetList(){
        return addObservable(PetRepository.getInstance().getPetList());
    }

    public Observable deletePet(String petId) {
        return addObservable(PetRepository.getInstance().deletePet(petId));
    }

    /**
     * Calls the repository's findPetClassList.
     */
    public Observable getPetKindList() {
        return addObservable(PetRepository.getInstance().findPetClassList());
    }

    /**
     * classId and keyword are forwarded unchanged; empty or null values are passed on rather than
     * handled here.
     */
    public Observable getPetBreedList(String classId,String keyword) {
        return addObservable(PetRepository.getInstance().findPetBreedList(classId,keyword));
    }

    /**
     * Selects the three-String updatePet overload, so the request carries only the pet id, image
     * URL and name.
     */
    public Observable editPetInfo(String petId, String imgUrl, String petName) {
        return addObservable(PetRepository.getInstance().updatePet(petId,imgUrl,petName));
    }

    /**
     * Selects the updatePet overload that takes a PetInfoBean, passing the bean as given.
     */
    public Observable editPetInfo(String petId, PetInfoBean petInfoBean) {
        return addObservable(PetRepository.getInstance().updatePet(petId,petInfoBean));
    }
}
