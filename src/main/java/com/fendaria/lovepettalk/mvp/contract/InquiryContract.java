/*
 * Groups the view contracts of the inquiry flow, with each nested interface serving one screen.
 * The screens cover home lists with filters, the user's inquiry list, order detail, doctor detail,
 * inquiry submission, calls, appeals, chat, choosing a doctor or pet, and order confirmation.
 * Several views share the same callback shapes, such as setQueryPrice, onPayResult,
 * onOrderGenerated and onPicsUpload, so a presenter can drive them in the same way.
 */
package com.fendaria.lovepettalk.mvp.contract;

import com.fendaria.lib.base.mvp.BaseView;
import com.fendaria.lovepettalk.bean.AskCountBean;
import com.fendaria.lovepettalk.bean.DoctorChooseBean;
import com.fendaria.lovepettalk.bean.DoctorDetailBean;
import com.fendaria.lovepettalk.bean.DoctorLevelBean;
import com.fendaria.lovepettalk.bean.DoctorListBean;
import com.fendaria.lovepettalk.bean.DoctorOnlineBean;
import com.fendaria.lovepettalk.bean.FindPetBean;
import com.fendaria.lovepettalk.bean.GeneratedOrderBean;
import com.fendaria.lovepettalk.bean.InquiryAppealDetailBean;
import com.fendaria.lovepettalk.bean.InquiryDetailBean;
import com.fendaria.lovepettalk.bean.InquiryPriceBean;
import com.fendaria.lovepettalk.bean.InquiryQuestionBean;
import com.fendaria.lovepettalk.bean.LabelBean;
import com.fendaria.lovepettalk.bean.MyInquiryListItemBean;
import com.fendaria.lovepettalk.bean.PetBean;
import com.fendaria.lovepettalk.bean.PetInfoBean;
import com.fendaria.lovepettalk.bean.TreeCityBean;

import java.util.List;

public interface InquiryContract {

    /**
     * Labels, doctors, pets, cities and doctor levels each arrive through their own callback.
     * showLabelEmpty is a separate callback that carries no data.
     */
    interface InquiryHomeView extends BaseView {
        void showLabelEmpty();
        void getLabelList(List<LabelBean> labelList);
        /**
         * The refresh flag arrives with the page number and the list, and the view decides how to
         * apply it.
         */
        void getDoctorList(int currentPage, List<DoctorListBean> doctorListBeanList,boolean refresh);
        void getPetList(List<FindPetBean> petBeanList);
        void getCityList(List<TreeCityBean> treeCityBeanList);
        void getDoctorLevel(List<DoctorLevelBean> doctorLevelBeanList);
    }
    /**
     * Paged list: each batch brings the page number and total record count, and the view answers a
     * first-load query.
     */
    interface MyInquiryListView extends BaseView {
        boolean isFirstLoading();//是否第一次加载
        void setMyInquiryList(int currentPage, int totalRecords, List<MyInquiryListItemBean> myInquiryListBeanList);
    }

    /**
     * The cancel result is a plain success flag with no message.
     */
    interface OrderDetailView extends BaseView {
        void onOrderDetail(InquiryDetailBean orderBean);
        void onCancelResult(boolean isSuccess);

    }
    /**
     * Receives detail, agreement text, online state, price, follow state, order creation and
     * payment outcome. hasOngoingOrder passes only an order number.
     */
    interface DoctorDetailView extends BaseView {
        void setDoctorDetail(DoctorDetailBean doctorDetailBean);
        void setInquiryAgreement(String content);
        void onOrderGenerated(GeneratedOrderBean orderBean,String doctorName);
        void setDoctorOnline(DoctorOnlineBean doctorOnlineBean);
        void onPayResult(boolean result,String msg);
        void setFollowStatus(boolean followStatus);
        void hasOngoingOrder(String orderNo);
        void setQueryPrice(InquiryPriceBean inquiryPriceBean);
    }

    /**
     * The submission view receives pets, questions, price, uploaded picture URLs, the generated
     * order and the payment result. Its onOrderGenerated takes an order number as the second
     * argument, while DoctorDetailView passes a doctor name there.
     */
    interface InquiryCommitView extends BaseView {
        void setPetList(List<PetBean> list);
        void setInquiryQuestionList(List<InquiryQuestionBean> list);
        void setQueryPrice(InquiryPriceBean inquiryPriceBean);
        void onPayResult(boolean result,String msg);
        void onPicsUpload(List<String> picUrls);
        void onOrderGenerated(GeneratedOrderBean orderBean,String orderNo);

    }

    interface StartCallView extends BaseView {

        void onCall(String orderNo);
    }
    /**
     * An appeal upload reports a single picture URL, unlike the list form the other views use.
     */
    interface InquiryAppealView extends BaseView {

        void onPicsUpload(String pic);


        void onAppealResult(boolean success,String msg);
    }
    /**
     * The chat view receives the ask count with a remaining time. Video chat time comes with two
     * best-reply values, one an int and one a string.
     */
    interface MessageChatView extends BaseView {

        void onPicsUpload(List<String> picUrls);

        void onAskCount(AskCountBean askCountBean,int remainTime);

        void onVideoChatRemainTime(int isBestReply,String isBest,int remainTime);

        void onOrderDetail(InquiryDetailBean orderBean);
    }

    /**
     * The appeal detail arrives with a discussType string beside the bean.
     */
    interface InquiryAppealDetailView extends BaseView {

        void onAppealDetail(String discussType,InquiryAppealDetailBean detailBean);
    }
    interface DoctorChooseView extends BaseView {
        void onDoctorList(List<DoctorChooseBean> doctorChooseBeanList);
        void setDoctorOnline(DoctorOnlineBean doctorOnlineBean);
    }

    interface PetChooseView extends BaseView {
        void setPetList(List<PetInfoBean> petInfoBeanList);
    }

    /**
     * The confirmation view combines pet and doctor detail with price, picture upload, order
     * creation and payment result.
     */
    interface InquiryOrderConfirmView extends BaseView {
        void onPicsUpload(List<String> picUrls);
        void setPetDetail(PetInfoBean petInfoBean);
        void setDoctorDetail(DoctorDetailBean doctorDetailBean);

        void setQueryPrice(InquiryPriceBean inquiryPriceBean);

        void onOrderGenerated(GeneratedOrderBean orderBean,String orderNo);


        void onPayResult(boolean isSuccess,String msg);


    }
}
