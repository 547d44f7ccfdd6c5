/*
 * Holds a doctor's full profile: identity, level, gender, introduction, follow flag, membership
 * state, labels, and separate availability and pricing blocks for picture and video consultations.
 * Pricing sits in four static nested classes: two online/price pairs and two inquiry price records
 * that have identical fields but are distinct types, so a text price object cannot be passed where
 * a video one is expected. Every class here implements Serializable and none declares a
 * serialVersionUID, so Java derives one from each class's shape. Object fields start as null, int
 * fields as 0 and boolean fields as false.
 */
package com.fendaria.lovepettalk.bean;

import java.util.List;

public class DoctorDetailBean implements java.io.Serializable{
    /**
     * attentionFlag : 0
     * doctorId : string
     * doctorLabelList : [{"labelId":"string","labelName":"string"}]
     * doctorLevelName : string
     * doctorName : string
     * enabled : string
     * gender : string
     * headImageUrl : string
     * hospitalId : string
     * introduction : string
     * memberExpireStatus : string
     * memberType : 0
     * pictureMedicalDetail : {"online":"string","price":0}
     * textInquiryPriceInfo : {"finalPrice":0,"inquiryDiscount":0,"inquiryLimit":0,"inquiryNum":"string","memberExpireStatus":"string","memberType":"string","newUserFreeNum":0,"originalPrice":0,"useFreeCount":true,"useNewUserFreeCount":true}
     * videoEnabled : string
     * videoInquiryPriceInfo : {"finalPrice":0,"inquiryDiscount":0,"inquiryLimit":0,"inquiryNum":"string","memberExpireStatus":"string","memberType":"string","newUserFreeNum":0,"originalPrice":0,"useFreeCount":true,"useNewUserFreeCount":true}
     * videoMedicalDetail : {"online":"string","price":0}
     */

    private String attentionFlag;
    private String doctorId;
    private String doctorLevelName;
    private String doctorName;
    /**
     * enabled and videoEnabled are Strings here, while DoctorListBean keeps its enabled and
     * videoEnabled as ints.
     */
    private String enabled;
    private String gender;
    private String headImageUrl;
    private String hospitalId;
    private String introduction;
    /**
     * memberExpireStatus also appears inside each inquiry price record; the copies are independent
     * fields, and nothing here keeps them in step.
     */
    private String memberExpireStatus;
    /**
     * memberType is an int here, while the nested price records hold their own memberType as a
     * String, so comparing them needs a conversion; for example, String.valueOf(1) equals "1".
     */
    private int memberType;
    /**
     * The picture and video detail blocks each start as null, so if one is never assigned its
     * getter returns null.
     */
    private PictureMedicalDetail pictureMedicalDetail;
    private TextInquiryPriceInfo textInquiryPriceInfo;
    private String videoEnabled;
    private VideoInquiryPriceInfo videoInquiryPriceInfo;
    private VideoMedicalDetail videoMedicalDetail;
    /**
     * Labels use the nested DoctorLabelList type rather than LabelBean, so a list taken from
     * DoctorChooseBean or DoctorListBean cannot be assigned here without converting each entry.
     */
    private List<DoctorLabelList> doctorLabelList;

    /**
     * attentionFlag is text even though the sample shows 0. Test it with "0".equals(flag), which
     * gives false for a null flag instead of throwing.
     */
    public String getAttentionFlag( ) {
        return attentionFlag;
    }

    public String getDoctorId( ) {
        return doctorId;
    }

    public List<DoctorLabelList> getDoctorLabelList( ) {
        return doctorLabelList;
    }

    public String getDoctorLevelName( ) {
        return doctorLevelName;
    }

    public String getDoctorName( ) {
        return doctorName;
    }

    /**
     * Returns doctorNum, which is declared further down beside its setter. Java lets a method use
     * a field declared later in the class body, and this field has no key in the sample above.
     */
    public String getDoctorNum( ) {
        return doctorNum;
    }

    public String getEnabled( ) {
        return enabled;
    }

    public String getGender( ) {
        return gender;
    }

    public String getHeadImageUrl( ) {
        return headImageUrl;
    }

    public String getHospitalId( ) {
        return hospitalId;
    }

    public String getIntroduction( ) {
        return introduction;
    }

    public String getMemberExpireStatus( ) {
        return memberExpireStatus;
    }

    public int getMemberType( ) {
        return memberType;
    }

    public PictureMedicalDetail getPictureMedicalDetail( ) {
        return pictureMedicalDetail;
    }

    public TextInquiryPriceInfo getTextInquiryPriceInfo( ) {
        return textInquiryPriceInfo;
    }

    public String getVideoEnabled( ) {
        return videoEnabled;
    }

    public VideoInquiryPriceInfo getVideoInquiryPriceInfo( ) {
        return videoInquiryPriceInfo;
    }

    public VideoMedicalDetail getVideoMedicalDetail( ) {
        return videoMedicalDetail;
    }

    public void setAttentionFlag(String attentionFlag) {
        this.attentionFlag = attentionFlag;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorLabelList(List<DoctorLabelList> doctorLabelList) {
        this.doctorLabelList = doctorLabelList;
    }

    public void setDoctorLevelName(String doctorLevelName) {
        this.doctorLevelName = doctorLevelName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }
    /**
     * doctorNum is the only top-level field that does not appear in the sample; it reads as null
     * until assigned.
     */
    private String doctorNum;

    public void setDoctorNum(String doctorNum) {
        this.doctorNum = doctorNum;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setMemberExpireStatus(String memberExpireStatus) {
        this.memberExpireStatus = memberExpireStatus;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public void setPictureMedicalDetail(PictureMedicalDetail pictureMedicalDetail) {
        this.pictureMedicalDetail = pictureMedicalDetail;
    }

    /**
     * Setters store the given object reference, so later changes made through the caller's
     * reference show up in this bean.
     */
    public void setTextInquiryPriceInfo(TextInquiryPriceInfo textInquiryPriceInfo) {
        this.textInquiryPriceInfo = textInquiryPriceInfo;
    }

    public void setVideoEnabled(String videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    public void setVideoInquiryPriceInfo(VideoInquiryPriceInfo videoInquiryPriceInfo) {
        this.videoInquiryPriceInfo = videoInquiryPriceInfo;
    }

    public void setVideoMedicalDetail(VideoMedicalDetail videoMedicalDetail) {
        this.videoMedicalDetail = videoMedicalDetail;
    }

    /**
     * PictureMedicalDetail pairs an online status string with an int price. Being static, it
     * carries no hidden reference to a DoctorDetailBean and can be created and serialized on its
     * own.
     */
    public static class PictureMedicalDetail implements java.io.Serializable{
        /**
         * online : string
         * price : 0
         */

        private String online;
        /**
         * price is 0 when never set, which cannot be told apart from an explicit price of 0.
         */
        private int price;

        public String getOnline( ) {
            return online;
        }

        public int getPrice( ) {
            return price;
        }

        public void setOnline(String online) {
            this.online = online;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }

    /**
     * TextInquiryPriceInfo gathers the pricing fields for text consultation: original and final
     * price, discount, limit, inquiry count, member state, and free-use counters and flags.
     */
    public static class TextInquiryPriceInfo implements java.io.Serializable{
        /**
         * finalPrice : 0
         * inquiryDiscount : 0
         * inquiryLimit : 0
         * inquiryNum : string
         * memberExpireStatus : string
         * memberType : string
         * newUserFreeNum : 0
         * originalPrice : 0
         * useFreeCount : true
         * useNewUserFreeCount : true
         */

        private int finalPrice;
        /**
         * inquiryDiscount, inquiryLimit and newUserFreeNum are ints that start at 0. This class
         * does not compute finalPrice from originalPrice and the discount; it only stores the
         * values it is given.
         */
        private int inquiryDiscount;
        private int inquiryLimit;
        /**
         * inquiryNum is text while inquiryLimit is an int, so comparing the count with the limit
         * needs Integer.parseInt on inquiryNum, which throws NumberFormatException on null or
         * non-digit text.
         */
        private String inquiryNum;
        private String memberExpireStatus;
        private String memberType;
        private int newUserFreeNum;
        private int originalPrice;
        /**
         * The two boolean flags start false, and their getters follow the isX naming for booleans,
         * so bean tools see properties named useFreeCount and useNewUserFreeCount.
         */
        private boolean useFreeCount;
        private boolean useNewUserFreeCount;

        public int getFinalPrice( ) {
            return finalPrice;
        }

        public int getInquiryDiscount( ) {
            return inquiryDiscount;
        }

        public int getInquiryLimit( ) {
            return inquiryLimit;
        }

        public String getInquiryNum( ) {
            return inquiryNum;
        }

        public String getMemberExpireStatus( ) {
            return memberExpireStatus;
        }

        public String getMemberType( ) {
            return memberType;
        }

        public int getNewUserFreeNum( ) {
            return newUserFreeNum;
        }

        public int getOriginalPrice( ) {
            return originalPrice;
        }

        public boolean isUseFreeCount( ) {
            return useFreeCount;
        }

        public boolean isUseNewUserFreeCount( ) {
            return useNewUserFreeCount;
        }

        public void setFinalPrice(int finalPrice) {
            this.finalPrice = finalPrice;
        }

        public void setInquiryDiscount(int inquiryDiscount) {
            this.inquiryDiscount = inquiryDiscount;
        }

        public void setInquiryLimit(int inquiryLimit) {
            this.inquiryLimit = inquiryLimit;
        }

        public void setInquiryNum(String inquiryNum) {
            this.inquiryNum = inquiryNum;
        }

        public void setMemberExpireStatus(String memberExpireStatus) {
            this.memberExpireStatus = memberExpireStatus;
        }

        public void setMemberType(String memberType) {
            this.memberType = memberType;
        }

        public void setNewUserFreeNum(int newUserFreeNum) {
            this.newUserFreeNum = newUserFreeNum;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setUseFreeCount(boolean useFreeCount) {
            this.useFreeCount = useFreeCount;
        }

        public void setUseNewUserFreeCount(boolean useNewUserFreeCount) {
            this.useNewUserFreeCount = useNewUserFreeCount;
        }
    }

    /**
     * VideoInquiryPriceInfo has the same fields and defaults as TextInquiryPriceInfo but is a
     * separate type, so a field added to one does not appear in the other.
     */
    public static class VideoInquiryPriceInfo implements java.io.Serializable{
        /**
         * finalPrice : 0
         * inquiryDiscount : 0
         * inquiryLimit : 0
         * inquiryNum : string
         * memberExpireStatus : string
         * memberType : string
         * newUserFreeNum : 0
         * originalPrice : 0
         * useFreeCount : true
         * useNewUserFreeCount : true
         */

        private int finalPrice;
        private int inquiryDiscount;
        private int inquiryLimit;
        private String inquiryNum;
        private String memberExpireStatus;
        private String memberType;
        private int newUserFreeNum;
        private int originalPrice;
        private boolean useFreeCount;
        private boolean useNewUserFreeCount;

        public int getFinalPrice( ) {
            return finalPrice;
        }

        public int getInquiryDiscount( ) {
            return inquiryDiscount;
        }

        public int getInquiryLimit( ) {
            return inquiryLimit;
        }

        public String getInquiryNum( ) {
            return inquiryNum;
        }

        public String getMemberExpireStatus( ) {
            return memberExpireStatus;
        }

        public String getMemberType( ) {
            return memberType;
        }

        public int getNewUserFreeNum( ) {
            return newUserFreeNum;
        }

        public int getOriginalPrice( ) {
            return originalPrice;
        }

        /**
         * Returns false both when the flag was set to false and when it was never set.
         */
        public boolean isUseFreeCount( ) {
            return useFreeCount;
        }

        public boolean isUseNewUserFreeCount( ) {
            return useNewUserFreeCount;
        }

        public void setFinalPrice(int finalPrice) {
            this.finalPrice = finalPrice;
        }

        public void setInquiryDiscount(int inquiryDiscount) {
            this.inquiryDiscount = inquiryDiscount;
        }

        public void setInquiryLimit(int inquiryLimit) {
            this.inquiryLimit = inquiryLimit;
        }

        public void setInquiryNum(String inquiryNum) {
            this.inquiryNum = inquiryNum;
        }

        public void setMemberExpireStatus(String memberExpireStatus) {
            this.memberExpireStatus = memberExpireStatus;
        }

        public void setMemberType(String memberType) {
            this.memberType = memberType;
        }

        public void setNewUserFreeNum(int newUserFreeNum) {
            this.newUserFreeNum = newUserFreeNum;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setUseFreeCount(boolean useFreeCount) {
            this.useFreeCount = useFreeCount;
        }

        public void setUseNewUserFreeCount(boolean useNewUserFreeCount) {
            this.useNewUserFreeCount = useNewUserFreeCount;
        }
    }

    /**
     * VideoMedicalDetail mirrors PictureMedicalDetail field for field, again as a distinct type.
     */
    public static class VideoMedicalDetail implements java.io.Serializable{
        /**
         * online : string
         * price : 0
         */

        private String online;
        private int price;

        public String getOnline( ) {
            return online;
        }

        public int getPrice( ) {
            return price;
        }

        public void setOnline(String online) {
            this.online = online;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }

    /**
     * Each DoctorLabelList instance holds one label id and name; the outer doctorLabelList field
     * holds the list of them.
     */
    public static class DoctorLabelList implements java.io.Serializable{
        /**
         * labelId : string
         * labelName : string
         */

        private String labelId;
        private String labelName;

        public String getLabelId( ) {
            return labelId;
        }

        public String getLabelName( ) {
            return labelName;
        }

        public void setLabelId(String labelId) {
            this.labelId = labelId;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }
    }
}
