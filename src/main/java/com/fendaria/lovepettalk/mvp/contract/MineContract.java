/*
 * View contracts for the user's own area: the profile page, user detail editing, nickname editing,
 * followed doctors and hospitals, settings with WeChat binding, and account cancellation. Most
 * edit results come back as a code and message, and some also carry a returned data string.
 */
package com.fendaria.lovepettalk.mvp.contract;

import com.fendaria.lib.base.mvp.BaseView;
import com.fendaria.lovepettalk.bean.CancellationResultBean;
import com.fendaria.lovepettalk.bean.DoctorListBean;
import com.fendaria.lovepettalk.bean.HospitalBean;
import com.fendaria.lovepettalk.bean.MallOrderNumBean;
import com.fendaria.lovepettalk.bean.PromoteBean;
import com.fendaria.lovepettalk.bean.TreeCityBean;
import com.fendaria.lovepettalk.bean.UploadBean;
import com.fendaria.lovepettalk.bean.UserDetailsBean;
import com.fendaria.lovepettalk.bean.VIPTipsBean;

import java.util.List;

public interface MineContract {
    /**
     * The main page also receives promotion, VIP tip and order-count data. The order counts carry
     * their own code and message.
     */
    interface MineView extends BaseView {
        void showMineInfo(UserDetailsBean userDetailsBean);
        void getPromoteInfo(PromoteBean promoteBean);
        void VIPTips(VIPTipsBean VIPTipsBean);

        void setMallOrderNum(MallOrderNumBean mallOrderNumBean,int code,String message);
    }

    /**
     * Each profile field edit (head image, sex, birthday, area) has its own callback with code,
     * message and returned data. The upload result and the area list arrive separately.
     */
    interface UserDetailView extends BaseView {
        void getUserDetatils(UserDetailsBean userDetailsBean);

        void modifyHeadImage(int code, String message, String data);
        void showUpload(UploadBean uploadBean);
        void modifyUserSex(int code, String message, String data);
        void modifyUserBirthday(int code, String message, String data);
        void showAreaList(List<TreeCityBean> areaList);
        void modifyUserArea(int code, String message, String data);
    }

    interface EditNickNameView extends BaseView{
        void shouModifyNickName(int code,String message);
    }

    /**
     * Followed doctors and hospitals arrive by page with an isAttention flag, and each deletion
     * reports a code and message.
     */
    interface AttentionView extends BaseView {
        void showAttentionDoctors(int currentPage, List<DoctorListBean> list,boolean isAttention);

        void showAttentionHospital(int currentPage, List<HospitalBean> list, boolean isAttention);

        void showDeleteDoctors(int code, String message);

        void showDeleteHospital(int code, String message);
    }


    /**
     * The settings view receives the user details and the results of binding or unbinding WeChat.
     */
    interface settingView extends BaseView{
        void showSetingInfo(UserDetailsBean userDetailsBean);
        void showUnBindWechat(int code,String message);

        void showBindWechat(int code,String message);
    }

    /**
     * The cancellation result brings a bean in addition to the code and message.
     */
    interface cancellationView extends BaseView{
        void showCancellation(int code,String message, CancellationResultBean cancellationResultBean);
    }
}
