/*
 * View contracts for pets: editing a pet's fields, adding a pet, browsing and searching breeds,
 * choosing a kind, uploading a picture and editing weight.
 */
package com.fendaria.lovepettalk.mvp.contract;

import com.fendaria.lib.base.mvp.BaseView;
import com.fendaria.lovepettalk.bean.BreedPetBean;
import com.fendaria.lovepettalk.bean.FindPetBean;
import com.fendaria.lovepettalk.bean.PetBean;
import com.fendaria.lovepettalk.bean.PetInfoBean;
import com.fendaria.lovepettalk.bean.UploadBean;

import java.util.List;

public interface PetContract {



    /**
     * Each field edit reports a code and message with the saved value: birthday and breed as
     * strings, sterilization and sex as ints.
     */
    interface PetEditView extends BaseView {
        void getPetDetail(PetInfoBean petInfoBean);

        void deletePet(int code, String message);

        void showBirthDay(int code, String message, String data);
        void showSterilization(int code, String message, int data);

        void showBreed(int code, String message, String data);

        /**
         * The cover result is a success flag plus a name.
         */
        void setCoverCallback(boolean bl,String name);
        void setPetList(List<PetBean> petBeanList);

        void showPetSex(int code,String message,int data);
    }


    interface PetAddView extends BaseView {
        void addPet(int code, String message,PetInfoBean petInfoBean);
    }

    interface PetBreedView extends BaseView {
        /**
         * Breed browsing delivers a top list and a sub list together, while breed search delivers
         * one list.
         */
        void showPetBreed(List<BreedPetBean> breedPetBeanList,List<BreedPetBean> breedPetSubBeanList);
    }

    interface PetBreedSearchView extends BaseView{
        void showPetBreed(List<BreedPetBean> breedPetBeanList);
    }

    interface PetKindView extends BaseView {
        void showPetKind(List<FindPetBean> findPetBeanList);
    }

    interface PetPicView extends BaseView {
        void showPetPic(UploadBean uploadBean);
    }

    interface PetEditWeightView extends BaseView {
        /**
         * The weight comes back as a double along with the code and message.
         */
        void showWeight(int code,String message,double weightVal);
    }

}
