/*
 * Declares the HTTP endpoints the app calls as Retrofit service methods, whose implementations
 * Retrofit generates at runtime from the annotations when the interface is handed to a Retrofit
 * instance. Each relative path is resolved against that instance's base URL, and the parameters
 * become query strings, path segments, headers, multipart parts or a raw request body. Every
 * method returns an RxJava Observable<String>, so the Retrofit instance needs a call adapter for
 * Observable and a converter that yields the body as a String; parsing the JSON is left to
 * callers. No request is sent until the Observable is subscribed, and each subscription sends its
 * own request.
 */
package com.fendaria.lovepettalk.api;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface PetApi
{
    //login
    @POST("pet-user-front/login/userCenter/sendSms")
    Observable<String> sendSms(@Body RequestBody paramsBody);


    @POST("pet-user-front/login/userCenter/doLogin")
    Observable<String> login( @Body RequestBody paramsBody);

    /**
     * Same contract as login, sent to the wechatLogin path instead; only the path differs.
     */
    @POST("pet-user-front/login/userCenter/wechatLogin")
    Observable<String> weixinLogin( @Body RequestBody paramsBody);

    /**
     * Sends orderId as a query parameter. Under Retrofit a null orderId drops the parameter from
     * the URL rather than sending the text null.
     */
    @GET("order-front/orderInquiry/getOrderDetail")
    Observable<String> getOrderDetail(@Query("orderId") String orderId);

    /**
     * Follows the same query rule as getOrderDetail; a null doctorId omits the key entirely.
     */
    @GET("order-front/orderInquiry/getDoctorOnlineInfo")
    Observable<String> getDoctorOnlineInfo(@Query("doctorId") String doctorId);

    /**
     * Whatever the method name says, the request goes to the order's processing-expire-time path.
     * Renaming either side does not affect the other, because Retrofit uses only the annotation's
     * path.
     */
    @GET("order-front/orderInquiry/getOrderProcessingExpireTime")
    Observable<String> getVideoChatRemainTime(@Query("orderId") String orderId);

    //创建问诊订单
    @POST("order-front/orderInquiry/add")
    Observable<String> createOrder(@Body RequestBody requestBody);

    /**
     * Posts to pv/reportClick. clickReport further down posts to statistic/clickReport, which is a
     * different endpoint, so the two are not interchangeable.
     */
    @POST("pet-common-front/pv/reportClick")
    Observable<String> clickReportNew(@Body RequestBody requestBody);

    /**
     * Reports a page view and returns the raw response text. Callers may ignore the result but
     * must still subscribe, since nothing is sent without a subscription.
     */
    @POST("pet-common-front/pv/reportPv")
    Observable<String> reportPv(@Body RequestBody requestBody);

    /**
     * The int page arguments are written into the query as decimal text; for example, pageNum 2
     * and pageSize 20 give ?pageNum=2&pageSize=20. Primitive ints cannot be null, so both keys are
     * always present.
     */
    @GET("pet-medical-front/doctor/findAttentionDoctorList")
    Observable<String> findAttentionDoctorList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //取消收藏
    @POST("pet-medical-front/doctor/attentionDoctor")
    Observable<String> setFollowStatus(@Body RequestBody paramsBody);


    /**
     * Posts the caller's body to the common service's sendUploadData path. It is a JSON-style
     * post, not a multipart upload; use uploadFile or uploadFiles for file content.
     */
    @POST("pet-common-front/common/sendUploadData")
    Observable<String> sendUploadData(@Body RequestBody requestBody);

    /**
     * Writes the message settings that getMessageSettingDetail reads back.
     */
    @POST("pet-common-front/message/setting")
    Observable<String> messageSetting(@Body RequestBody requestBody);

    /**
     * 获取消息设置详情
     * @return
     */
    @GET("pet-common-front/message/getMessageSettingDetail")
    Observable<String> getMessageSettingDetail();

    /**
     * 查询红点状态
     * @return
     */
    @GET("pet-common-front/message/getRedPointStatus")
    Observable<String> getRedPointStatus(@Query("clientType") int clientType, @Query("readType") int readType);

    //获取广告列表
    @GET("adv/carousel/{advAreaType}")
    Observable<String> advAreaType(@Path("advAreaType") String advAreaType);

    /**
     * Posts to the marketing service's coupon purchase path, which is separate from the mall and
     * order purchase calls below.
     */
    @POST("marketing-front-api/coupon/buy")
    Observable<String> buycoupon(@Body RequestBody requestBody);

    /** 检查appToken是否有效
     * @param requestBody
     * @return
     */
    @POST("pet-user-front/user/checkTokenStatus")
    Observable<String> checkTokenStatus(@Body RequestBody requestBody);
    /** 刷新token
     * @param requestBody
     * @return
     */
    @POST("pet-user-front/login/userCenter/refreshToken")
    Observable<String> refreshToken(@Body RequestBody requestBody);

    /**
     * 上传图片文件
     */
    @POST("upload-api/upload")
    @Multipart
    Observable<String> uploadFile(@Part List<MultipartBody.Part> parts);


    /**
     * Each map entry becomes a multipart form part named by its key, with the given RequestBody as
     * content. Each MultipartBody.Part from the list is then added as-is, so file parts must carry
     * their own name and filename. Retrofit applies parameters in declaration order, so the map
     * parts come before the list parts. A null map value makes Retrofit throw instead of skipping
     * the entry.
     */
    @POST("upload-api/uploadBatch")
    @Multipart
    Observable<String> uploadFiles(@PartMap Map<String, RequestBody> stringRequestBodyMap,@Part List<MultipartBody.Part> parts);


    /** 获取协议详情
     * @return
     */
    @GET("pet-common-front/textManage/getAgreement")
    Observable<String> getAgreement(@Query("type") String type);

    /** 获取配置栏字母排序分组列表
     * @return
     */
    @GET("pet-common-front/area/cityAlphaList")
    Observable<String> cityAlphaList();

    /** 获取城市树形列表
     * @return
     */
    @GET("pet-common-front/area/cityTreeList")
    Observable<String> getCityTreeList(@Query("level") int level, @Query("needHot") int needHot);

    /** 通过名称模糊搜索城市
     * @return
     */
    @GET("pet-common-front/area/queryCity")
    Observable<String> searchCityList(@Query("cityName") String cityName);

    /**获取配置的ICP备案号
     * @return
     */
    @GET("pet-common-front/textManage/recordNumber")
    Observable<String> getIPCNumber();

    /**
     * Headers from admap are added to this one request only. Under Retrofit's HeaderMap handling,
     * a null map, key or value makes the call fail with IllegalArgumentException before anything
     * is sent.
     */
    @POST("pet-common-front/shortVideo/webDetail")
    Observable<String> adShortVideoDetail(@HeaderMap HashMap<String, String> admap, @Body RequestBody requestBody);

    /**
     * Posts a content report, with the payload built entirely by the caller.
     */
    @POST("pet-common-front/report/insert")
    Observable<String> reportContent(@Body RequestBody requestBody);

    /**
     * Statistics click report; this is not the same endpoint as clickReportNew.
     */
    @POST("pet-common-front/statistic/clickReport")
    Observable<String> clickReport(@Body RequestBody requestBody);

    /**
     * Reports an ad click; getAds below fetches the ads that such a click refers to.
     */
    @POST("pet-common-front/ads/click")
    Observable<String> clickAds(@Body RequestBody requestBody);

    /**
     * positionNum is sent as text; passing null omits it, leaving the server to handle a missing
     * position.
     */
    @GET("pet-common-front/ads/getAds")
    Observable<String> getAds(@Query("positionNum") String positionNum);

    /**首页推荐信息
     * @return
     */
    @GET("pet-common-front/discovery/homePage")
    Observable<String> getHomePage();

    /**首页推荐列表
     * @return
     */
    @GET("pet-common-front/recommend/recommendList")
    Observable<String> getHomePageList();
    /**获取权限提示列表
     */
    @GET("pet-common-front/appPermissionConfiguration/get_app_tip_list")
    Observable<String> getpermissionsInfo();

    /**
     * Every map entry becomes one query parameter, with the value converted by its toString
     * through Retrofit's default string conversion. A null key or value makes Retrofit throw
     * rather than skip the entry, so optional filters should be left out of the map, not set to
     * null.
     */
    @GET("pet-mall-front/mall/goods/getSearchOptions")
    Observable<String> getSearchOptions(@QueryMap Map<String, Object> map);


    /**
     * Follows the same QueryMap rules as getSearchOptions, but the request goes to the search
     * service instead of the mall service.
     */
    @GET("pet-search-api/search-api/market/search")
    Observable<String> mmarketSearch(@QueryMap Map<String, Object> map);

    /**
     * The paging values are Strings here, unlike the int paging elsewhere. A null String drops its
     * key, whereas an int would always be sent.
     */
    @GET("pet-common-front/shortVideo/myFocusCreatorList")
    Observable<String> myFocusCreatorList(@Query("pageNum") String pageNum,@Query("pageSize")  String pageSize);

    /**
     * The caller packs the requested ids into the body; the method adds nothing to it.
     */
    @POST("pet-common-front/shortVideo/getAppDetailByIds")
    Observable<String> getAppDetailByIds(@Body RequestBody requestBody);

    /**
     * All three values are optional in the query sense: each one passed as null is left out of the
     * URL independently.
     */
    @GET("pet-common-front/shortVideo/creatorVideoList")
    Observable<String> creatorVideoList(@Query("creatorId") String creatorId,@Query("pageNum") String pageNum,@Query("pageSize") String pageSize);

    /**
     * Sends creatorId as the only query key.
     */
    @GET("pet-common-front/shortVideo/creatorHomePageInfo")
    Observable<String> creatorHomePageInfo(@Query("creatorId") String creatorId);

    /**
     * Posts the follow action for a creator; the body decides which creator and which state.
     */
    @POST("pet-common-front/shortVideo/focusCreator")
    Observable<String> focusCreator(@Body RequestBody requestBody);


    /**注册用户云信账号
     *
     * @return
     */
    @GET("pet-medical-front/user/getMyWyyxInfo")
    Observable<String> registerWyxForUser();
    /**获取医生云信id
     *
     * @return
     */
    @GET("pet-medical-front/user/getDoctorWyyxInfo")
    Observable<String> getDoctorNimInfo(@Query("doctorId") String doctorId);

    /**
     * Takes no parameters, so the URL is always the bare path.
     */
    @GET("pet-common-front/slogan/getSlogan")
    Observable<String> getSlogan();
    /**
     * Both tokens go as separate query parameters, and a null for either drops only that key.
     */
    @GET("pet-common-front/textManage/checkAgreementUpdate")
    Observable<String> checkAgreementUpdate(@Query("checkToken") String checkToken,@Query("agreementCheckToken") String agreementCheckToken);

    //公益
    @GET("pet-welfare-front/donation/certificateInfo")
    Observable<String> certificateInfoList();
    /**
     * Uses String paging, so the same null-omits rule as myFocusCreatorList applies.
     */
    @GET("pet-welfare-front/donation/personalDonationInfo")
    Observable<String> donationInfoList(@Query("pageNum") String pageNum,@Query("pageSize") String pageSize);


    /**
     * Sends supportId as the only query key.
     */
    @GET("pet-welfare-front/support/detail")
    Observable<String> getSupportDetail(@Query("supportId") String supportId);

    /**
     * Takes no parameters, so the URL is always the bare path.
     */
    @GET("pet-welfare-front/organization/list")
    Observable<String> getOrganizationList();

    /**
     * Takes no parameters; the server alone decides which entries are returned.
     */
    @GET("pet-welfare-front/support/newTop10")
    Observable<String> getNetTop10();


    /**
     * Takes no parameters; each subscription fetches again, so two subscribers may receive
     * different results.
     */
    @GET("pet-welfare-front/support/random1")
    Observable<String> getSupportRandom();

    /**
     * Records a share through a GET, with supportId in the query string.
     */
    @GET("pet-welfare-front/support/clickShare")
    Observable<String> clickShareSupport(@Query("supportId")String supportId);
    @POST("pet-welfare-front/support/clickComeOn")
    Observable<String> clickComeOn();
    /**
     * The read side of clickComeOn; it is a plain GET with no parameters.
     */
    @GET("pet-welfare-front/support/getClickComeOn")
    Observable<String> getClickComeOn();
    /**
     * The two int page values are always sent; organizationId is left out of the URL when null.
     */
    @GET("pet-welfare-front/support/list")
    Observable<String> getSupportList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,@Query("organizationId") String organizationId);

    /**
     * supportId is omitted when null, while both ints are always present in the query.
     */
    @GET("pet-welfare-front/support/parentList")
    Observable<String> getCloudParentList(@Query("supportId") String supportId,@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    //支持
    @POST("pet-welfare-front/welfare/support/adopt")
    Observable<String> supportAdopt(@Body RequestBody requestBody);

    //海报分享
    @GET("pet-welfare-front/support/wechatShare")
    Observable<String> welfareDetailPosterShare(@Query("supportId") String supportId);

    /** 版本更新接口
     * @param requestBody
     * @return
     */
    @POST("pet-common-front/version/checkUpdate")
    Observable<String> getUpdateInfo(@Body RequestBody requestBody);

    /**
     * All three values are sent as query text. Retrofit percent-encodes spaces and non-ASCII
     * characters in keyWords itself, so callers must pass raw text, not an already-encoded string,
     * or it is encoded twice.
     */
    @GET("pet-medical-front/diagnosis/result")
    Observable<String> getDiseaseResult(@Query("petClass") String petClass, @Query("petSex") String petSex, @Query("keyWords") String keyWords);   //查询快诊结果

    /**
     * Takes no parameters; the returned list comes straight from the fastdiagnose symptom path.
     */
    @GET("pet-medical-front/fastdiagnose/symptom")
    Observable<String> getDiseaseList();   //疾病清单

    /**
     * type selects which reply set the server returns; a null value omits the key.
     */
    @GET("pet-medical-front/fastdiagnose/model")
    Observable<String> getAutomaticResponse(@Query("type") String type);   //自动回复清单

    /**
     * Takes no parameters; callers read the availability flag from the returned text.
     */
    @GET("pet-medical-front/fastdiagnose/check")
    Observable<String> checkIsAiAllow();        //检查AI诊断是否可用

    /**
     * The caller puts the ids to translate into the body; the response text carries the mapping.
     */
    @POST("pet-medical-front/doctor/getDoctorIdByWyyxIds")
    Observable<String> getDoctorIdByWyyxIds(@Body RequestBody requestBody);  //云信ID转医生ID

    /** 删除宠物
     * @param requestBody
     * @return
     */
    @POST("pet-medical-front/pet/delete")
    Observable<String> petDelete(@Body RequestBody requestBody);

    /** 编辑宠物信息
     * @param requestBody
     * @return
     */
    @POST("pet-medical-front/pet/update")
    Observable<String> petUpdate(@Body RequestBody requestBody);


    /** 添加宠物
     * @param requestBody
     * @return
     */
    @POST("pet-medical-front/pet/add")
    Observable<String> petAdd(@Body RequestBody requestBody);

    /**
     * Takes no parameters, so the URL is always the bare path.
     */
    @GET("pet-medical-front/pet/findPetList")
    Observable<String> getPetList();  //宠物列表

    /**
     * Takes no parameters and requests the tags from the hotSearch path.
     */
    @GET("pet-common-front/hotSearch/tags")
    Observable<String> getResultTabList();   //结果页选项卡列表

    /** 获取结果页选项卡
     * @return
     */
    @GET("pet-search-api/search-api/homepage/getNewExistResultTab")
    Observable<String> getResultTab(@Query("keyword") String key);

    //热门搜索
    @GET("pet-common-front/hotSearch/wordList")
    Observable<String> hotSearchWord();

    //商城接口************************************************************
    //绑定手机号
    @POST("pet-user-front/login/userCenter/bindMobile")
    Observable<String> bindMobile(@Body RequestBody requestBody);
    //绑定微信
    @POST("pet-user-front/user/userCenter/bindWechat")
    Observable<String> bindWechat(@Body RequestBody requestBody);
    //地址列表
    @GET("pet-user-front/mine/getAddressList")
    Observable<String> getAddressList();
    //首页分类
    @GET("pet-mall-front/mall/category/findFrontCategoryList")
    Observable<String> findFrontCategoryList();

    //添加地址
    @POST("pet-user-front/mine/addAddress")
    Observable<String> addAddress(@Body RequestBody requestBody);

    //修改地址
    @POST("pet-user-front/mine/editAddress")
    Observable<String> editAddress(@Body RequestBody requestBody);
    //删除地址
    @POST("pet-user-front/mine//removeAddress")
    Observable<String> removeAddress(@Body RequestBody requestBody);

    //VIP提示
    @GET("pet-user-front/common/commonInfo")
    Observable<String> getVIPTips();
    //首页金刚区
    @GET("pet-mall-front/mall/vajra/findFrontVajraList")
    Observable<String> findFrontVajraList();
    //品牌推荐
    @GET("pet-mall-front/mall/brand/findFrontBrandRecoList")
    Observable<String> findFrontBrandRecoList();
    //首页推荐数据
    @GET("pet-mall-front/mall/homepage/findRecommend")
    Observable<String> findRecommendData(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,@Query("showAll")int showAll);
    //添加商品到购物车
    @POST("pet-mall-front/mall/cart/addCart")
    Observable<String> addCart(@Body RequestBody requestBody);
    //购物车商品数量
    @GET("pet-mall-front/mall/cart/findCartGoodsCount")
    Observable<String> findCartGoodsCount();

    //删除购物车中的指定商品
    @POST("pet-mall-front/mall/cart/deleteGoods")
    Observable<String> deleteGoods(@Body RequestBody requestBody);
    //删除购物车中的多件商品
    @POST("pet-mall-front/mall/cart/deleteBatchGoods")
    Observable<String> deleteBatchGoods(@Body RequestBody requestBody);
    //勾选购物车中的商品
    @POST("pet-mall-front/mall/cart/selectedGoods")
    Observable<String> selectedGoods(@Body RequestBody requestBody);
    //选中商品增加数量
    @POST("pet-mall-front/mall/cart/addGoodsCount")
    Observable<String> addGoodsCount(@Body RequestBody requestBody);

    //查询购物车列表
    @GET("pet-mall-front/mall/cart/findGoodsListNew")
    Observable<String> cartGoodsList();

    //商品详情
    @GET("pet-mall-front/mall/goods/findGoodsDetail")
    Observable<String> findGoodsDetail(@Query("goodsId") String goodsId);

    //主页信息
    @GET("pet-mall-front/mall/homepage/findHomePage")
    Observable<String> findHomePage();

    //商品规格数据
    @GET("pet-mall-front/mall/goods/findGoodsSpec")
    Observable<String> findGoodsSpec(@Query("goodsId") String goodsId);
    /**
     * specList is a single query value, so a list of specs must be flattened into one string by
     * the caller. Retrofit applies its own query encoding, so the raw string should be passed.
     */
    @GET("pet-mall-front/mall/goods/findGoodsItem")
    Observable<String> findGoodsItem(@Query("goodsId") String goodsId, @Query("specList") String specList);

    //立即购买
    @POST("pet-mall-front/mall/cart/buyNow")
    Observable<String> buyNow(@Body RequestBody requestBody);

    //订单确认页接口
    @POST("pet-mall-front/mall/cart/confirmOrder")
    Observable<String> orderDetail(@Body RequestBody requestBody);

    //提交订单
    @POST("pet-mall-front/mall/order/createMallOrder")
    Observable<String> createMallOrder(@Body RequestBody requestBody);

    //商城封面
    @GET("pet-mall-front/mall/goods/cover")
    Observable<String> getMallLogo();

    //商城订单数量
    @GET("order-front/mall/order/getSubscriptNum")
    Observable<String> getMallOrderNum();

    //检查推广员接口
    @GET("pet-mall-front/mall/promoter/checkPromoter")
    Observable<String> checkPromote();

    //商城订单列表
    @GET("order-front/mall/order/myOrderList")
    Observable<String> myMallOrderList(@Query("orderStatus") String orderStatus, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //商城订单详情
    @GET("order-front/mall/order/orderDetail")
    Observable<String> mallOrderDetail(@Query("orderId") String orderId);

    //确认收货
    @POST("order-front/mall/order/confirmReceipt")
    Observable<String> confirmReceipt(@Body RequestBody requestBody);

    //跳转退款页
    @GET("order-front/mall/refund/goRefundPage")
    Observable<String> mallRefundPage(@Query("orderId") String orderId);

    //退款列表
    @GET("order-front/mall/refund/refundList")
    Observable<String> getMallRrefundList();

    //退款详情
    @GET("order-front/mall/refund/refundDetail")
    Observable<String> getMallRrefundDetail(@Query("orderId") String orderId);

    //提交退款
    @POST("order-front/mall/refund/submitRefundOrder")
    Observable<String> submitMallRefundOrder(@Body RequestBody requestBody);

    //取消退款订单
    @POST("order-front/mall/refund/cancelRefundOrder")
    Observable<String> cancelMallRefundOrder(@Body RequestBody requestBody);

    //点赞统计
    @POST("pet-common-front/statistic/hitLike")
    Observable<String> statisticHitLike(@HeaderMap HashMap<String,String> headerMap, @Body RequestBody requestBody);

    //短视频列表
    @POST("/api/pet-common-front/shortVideo/appDetail")
    Observable<String> getShortVideoList(@Body RequestBody requestBody);

    //根据tid获取订单ID
    @GET("order-front/orderInquiry/getOrderIdByTid")
    Observable<String> getOrderIdByAccIds(@Query("tid") String tid);

    //网易云信接听
    @GET("order-doctor/wyyx/startAnswer")
    Observable<String> startAnswer(@Query("orderId") String orderId);



    //网易云信发起通话
    @GET("order-doctor/wyyx/startCall")
    Observable<String> startCallData(@Query("fromAccount") String fromAccount,@Query("toAccount") String toAccount);

    //获取消息中心下的 消息列表
     @GET("pet-common-front/notice/findNoticeList")
     Observable<String> findNoticeList(@Query("pageNum") String pageNum,@Query("pageSize") String pageSize,@Query("loginFlag") String loginFlag);

    //获取平台公告列表
    @GET("pet-common-front/notice/getFrontHomePageList")
    Observable<String> findPlatformNoticeList(@Query("noticeChannel") String noticeChannel);



    //查询消息中心最新的一条公告
    @GET("pet-common-front/notice/findLatestNoticeDetail")
    Observable<String> findLatestNoticeDetail();

    //系统消息详情
    @GET("pet-common-front/notice/findFrontNoticeDetail")
    Observable<String> noticeDetail(@Query("noticeId") String noticeId);

    //获取我的物流列表
    @GET("pet-common-front/message/getLogisticsList")
    Observable<String> getLogisticsList(@Query("pageNum") String pageNum,@Query("pageSize") String pageSize);


    //获取我的物流详情
    @GET("pet-common-front/message/findOrderDetail")
    Observable<String> getLogisticsDetail(@Query("orderId") String orderId);


    //推荐医生
    @GET("pet-medical-front/doctor/findRecommendDoctorList")
    Observable<String> findRecommendDoctorList();
    //医生当前价格
    @GET("order-front/orderInquiry/getInquiryPrice")
    Observable<String> getInquiryPrice(@Query("doctorId") String doctorId,@Query("queryType") String queryType);
    //问诊提问次数
    @GET("order-front/orderInquiry/getInquiryAskCount")
    Observable<String> getInquiryAskCount(@Query("orderId") String orderId);
    //咨询服务列表
    @GET("pet-medical-front/symptom/findPetSymptomList")
    Observable<String> findPetSymptomList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    //咨询补充问题
    @GET("order-front/orderInquiry/listInquiryAssist")
    Observable<String> getInquiryQuestion();

    //推荐症状主页
    @GET("pet-medical-front/symptom/findRecommendSymptomList")
    Observable<String> findRecommendSymptomList();

    //推荐症状列表
    @GET("pet-medical-front/symptom/findRecommendSymptomList")
    Observable<String> recommendSymptomList();

    //全站搜索数据
    @GET("pet-search-api/search-api/homepage/searchFullSite")
    Observable<String> searchFullSite(@Query("keyword") String keyword, @Query("type") int type, @Query("pageNum") String pageNum, @Query("pageSize") String pageSize, @Query("latitude") String latitude, @Query("longitude") String longitude);


    //爆款分类
    @GET("pet-search-api/search-api/market/queryGoodsByCategory")
    Observable<String> queryGoodsByCategory(@QueryMap Map<String, Object> map);


    //取消问诊
    @GET("order-front/orderInquiry/cancelInquiry")
    Observable<String> cancelInquiry(@Query("orderId") String orderId);
    //我的问诊列表
    @GET("order-front/orderInquiry/getMyOrderInquiryList")
    Observable<String> getMyInquiryList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //宠物详情
    @GET("pet-medical-front/pet/findPetDetail")
    Observable<String> findPetDetail(@Query("petId") String petId);

    //安装上报
    @POST("pet-task-backend/statistics/install/reportInstall")
    Observable<String> reportInstall(@Body RequestBody requestBody);

    /**
     * Both values go as query text, and a null for either drops that key.
     */
    @GET("pet-medical-front/doctor/orderInquiry")
    Observable<String> checkDoctorOrder(@Query("doctorId") String doctorId,@Query("inquiryType") String inquiryType);//检查当前医生是否有可用订单

    /**
     * petBreedName may be null, which omits it and sends only petClassId.
     */
    @GET("pet-medical-front/pet/findPetBreedList")
    Observable<String> findPetBreedList(@Query("petClassId") String petClassId,@Query("petBreedName") String petBreedName);//根据分类查询所有品种

    /**
     * Takes no parameters; its results supply the petClassId values used by the breed and doctor
     * queries.
     */
    @GET("pet-medical-front/petClass/findPetClassList")
    Observable<String> findPetClassList();//宠物分类列表

    /**
     * Sends symptomId as the only query key.
     */
    @GET("pet-medical-front/symptom/findPetSymptomDetail")
    Observable<String> findPetSymptomDetail(@Query("symptomId") String symptomId);//宠物症状详情页

    /**
     * Each of the two query keys is dropped independently when its value is null.
     */
    @GET("pet-medical-front/doctor/findInquiryDoctorList")
    Observable<String> findInquiryDoctor(@Query("petClassId") String petClassId,@Query("labelId") String labelId);//主页医生

    /**
     * Follows the QueryMap rules of getSearchOptions: the values are converted by toString, and
     * null entries make the call throw.
     */
    @GET("pet-medical-front/doctor/findDoctorList")
    Observable<String> findDoctorList(@QueryMap Map<String, Object> map);//搜索医生列表

    /**
     * Takes no parameters.
     */
    @GET("pet-medical-front/label/findInquiryLabelList")
    Observable<String> findInquiryLabelList();//问诊标签

    /**
     * Sends doctorId as the only query key.
     */
    @GET("pet-medical-front/doctor/findDoctorDetail")
    Observable<String> getDoctorDetail(@Query("doctorId") String doctorId);//医生详情

    /**
     * Posts to the fastdiagnose order path, which is separate from createOrder's orderInquiry/add
     * path.
     */
    @POST("pet-medical-front/fastdiagnose/order/create")
    Observable<String> createSpeedyOrder(@Body RequestBody requestBody);//创建快诊订单

    /**
     * Takes no parameters.
     */
    @GET("pet-medical-front/doctor/findDoctorLevelList")
    Observable<String> findDoctorLevelList();//获取医生等级清单


    /**
     * Takes no parameters.
     */
    @GET("pet-medical-front/doctor/findRecommendLabelList")
    Observable<String> findLabelList();//推荐标签

    /**
     * The map is typed HashMap<String,String>, so only that type can be passed. Every entry
     * becomes a query parameter, and a null key or value throws.
     */
    @GET("pet-medical-front/hospital/findHospitalList")
    Observable<String> findHospitalList(@QueryMap HashMap<String,String> map);//医院列表

    /**
     * Follows the same HashMap QueryMap rules as findHospitalList, sent to the detail path.
     */
    @GET("pet-medical-front/hospital/findHospitalDetail")
    Observable<String> findHospitalDetail(@QueryMap HashMap<String,String> map);//医院详情

    /**
     * The coordinates are Strings, so the caller decides their formatting and precision. Any of
     * the four values that is null is omitted from the query.
     */
    @GET("pet-medical-front/hospital/findNearbyHospitalList")
    Observable<String> findNearbyHospitalList(@Query("lat") String lat, @Query("lon") String lon, @Query("showSize") String showSize, @Query("cityId") String cityId);//附近医院

    /**
     * Takes no parameters.
     */
    @GET("pet-medical-front/homepage/getAllAds")
    Observable<String> getHomeAllAds();//获取老年版首页的菜单

    /**
     * recommendType is the only query key; it is omitted when null.
     */
    @GET("pet-common-front/recommend/item/list")
    Observable<String> homeRecommendList(@Query("recommendType") String recommendType);//首页推荐列表数据


    /**
     * Posts the follow action for a hospital, with the body supplied by the caller.
     */
    @POST("pet-medical-front/hospital/attentionHospital")
    Observable<String> attentionHopital(@Body RequestBody requestBody);//关注医院

    /**
     * The ints are always sent, while lat and lon are dropped when null.
     */
    @GET("pet-medical-front/hospital/findAttentionHospitalList")
    Observable<String> findAttentionHospitalList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("lat") String lat, @Query("lon") String lon);//关注医院列表

    /**
     * Posts to mall/order/buyNowOrder, which is a different endpoint from buyNow under mall/cart.
     */
    @POST("pet-mall-front/mall/order/buyNowOrder")
    Observable<String> buyNowOrder(@Body RequestBody body);//购买商城下单

    /**
     * Takes no parameters.
     */
    @GET("pet-user-front/member/findMemberCardList")
    Observable<String> findMemberCardList();//查询用户已有的已生效的会员卡列表

    /**
     * Both int paging keys are always sent.
     */
    @GET("order-front/member/order/findMemberOrderList")
    Observable<String> findMemberOrderList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Takes no parameters.
     */
    @GET("pet-user-front/member/findMemberIndex")
    Observable<String> findMemberIndex();//会员首页


    /**
     * Only creates the member order; paying it is the separate call payMemberOrder.
     */
    @POST("order-front/member/order/createMemberOrder")
    Observable<String> createMemberOrder(@Body RequestBody requestBody);//创建会员订单
    /**
     * Posts the caller's body to the member order payment path.
     */
    @POST("order-front/member/order/payMemberOrder")
    Observable<String> payMemberOrder(@Body RequestBody requestBody);//支付会员订单

    /**
     * memberType is omitted when null, while both page ints are always sent.
     */
    @GET("pet-user-front/member/gift/findMemberGiftList")
    Observable<String> findMemberGiftList(@Query("memberType") String memberType, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);//查询会员礼包列表

    /**
     * Sends memberGiftId as the only query key.
     */
    @GET("pet-user-front/member/gift/findMemberGiftDetail")
    Observable<String> findMemberGiftDetail(@Query("memberGiftId") String memberGiftId);//查询会员礼包的详情

    /**
     * Only the two paging ints are sent, and both always appear.
     */
    @GET("pet-user-front/member/gift/findExchangeGiftList")
    Observable<String> findExchageGiftList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);//查询可兑换的礼包列表

    /**
     * A POST to the exchangeDetail path; the body supplies which gift to look up.
     */
    @POST("pet-user-front/member/gift/exchangeDetail")
    Observable<String> exchangeDetail(@Body RequestBody requestBody);//兑换详情

    /**
     * Posts the exchange request to the doExchange path.
     */
    @POST("pet-user-front/member/gift/doExchange")
    Observable<String> doExchage(@Body RequestBody requestBody);//兑换礼包


    /**
     * Sends memberGiftExchangeId as the only query key.
     */
    @GET("pet-user-front/member/gift/findExchangeGiftDetail")
    Observable<String> findExchangeGiftDetail(@Query("memberGiftExchangeId") String memberGiftExchangeId);//查询可兑换的礼包的详情

    /**
     * Takes no parameters.
     */
    @GET("pet-user-front/member/findMemberInfo")
    Observable<String> getMemberInfo();//查询我的会员

    /**
     * Posts the caller's appeal body to inquiryAppeal/add.
     */
    @POST("order-front/inquiryAppeal/add")
    Observable<String> inquiryAppeal(@Body RequestBody body);//新增申诉

    /**
     * Reads the appeal for orderId through a GET with a query key.
     */
    @GET("order-front/inquiryAppeal/detail")
    Observable<String> inquiryAppealDetail(@Query("orderId") String orderId);//申诉详情

    /**
     * The two ints always appear, while classId and columnId are each omitted when null.
     */
    @GET("pet-common-front/longVideo/albumList")
    Observable<String> getAlbumList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("classId") String classId, @Query("columnId") String columnId);//视频专栏专辑列表

    /**
     * Sends columnId as the only query key.
     */
    @GET("pet-common-front/longVideo/columnDetail")
    Observable<String> getColumnDetail(@Query("columnId") String columnId);//视频专栏详情

    /**
     * Both ids are sent as query keys, and each one is dropped when null.
     */
    @GET("pet-common-front/longVideo/detail")
    Observable<String> getLongVideoDetail(@Query("albumId") String albumId, @Query("classId") String classId);//视频专辑详情


    /**
     * Posts to pay/payment. The other payment calls go to pay/voucher and pay/inquiry, which are
     * different endpoints.
     */
    @POST("order-front/pay/payment")
    Observable<String> doPayMent(@Body RequestBody requestBody);

    /**
     * Posts the caller's body to the diagnose report path.
     */
    @POST("pet-medical-front/diagnose/report")
    Observable<String> reportChatInfo(@Body RequestBody body);

    /**
     * A GET, so the exchange code travels in the URL query under the key exchangeCode.
     */
    @GET("pet-user-front/member/receiveMemberBenefits")
    Observable<String> exchange(@Query("exchangeCode") String exchangeCode);//兑换

    /**
     * Both int paging keys are always sent.
     */
    @GET("pet-user-front/member/redeemCodeList")
    Observable<String> getExchangeList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);//我的兑换码列表

    /**
     * Both int paging keys are always sent.
     */
    @GET("pet-common-front/prize/list")
    Observable<String> getPrizeList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);//获奖记录列表

    /**
     * Posts the caller's body to cover/reportClick, a path separate from the common click reports.
     */
    @POST("pet-medical-front/cover/reportClick")
    Observable<String> clickCover(@Body RequestBody body);//封面点击上报

    /**
     * Both int paging keys are always sent.
     */
    @GET("pet-medical-front/cover/list")
    Observable<String> getCoverList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);//封面列表

    /**
     * Posts the caller's body to activityTask/complete.
     */
    @POST("pet-common-front/activityTask/complete")
    Observable<String> completeTask(@Body RequestBody body);//完成任务

    /**
     * Goes to prize/getDrawDetail. findPrizeDetail takes the same lotteryWinId but calls
     * prize/getPrizeDetail.
     */
    @GET("pet-common-front/prize/getDrawDetail")
    Observable<String> findOrderPrizeDetail(@Query("lotteryWinId") String lotteryWinId);

    /**
     * Both int paging keys are always sent.
     */
    @GET("pet-common-front/activity/list")
    Observable<String> getActivityList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);//获活动列表

    /**
     * The Java parameter is named code, but the value is sent under the query key deviceNum,
     * because Retrofit uses only the annotation's key.
     */
    @GET("pet-common-front/activity/lotteryDetail")
    Observable<String> getShareInfo(@Query("activityId") String activityId, @Query("deviceNum") String code);//分享信息

    /**
     * Same argument as findOrderPrizeDetail, sent to the getPrizeDetail path.
     */
    @GET("pet-common-front/prize/getPrizeDetail")
    Observable<String> findPrizeDetail(@Query("lotteryWinId") String lotteryWinId);

    /**
     * Posts the caller's body to prize/drawPrize.
     */
    @POST("pet-common-front/prize/drawPrize")
    Observable<String> drawPrize(@Body RequestBody requestBody);//抽奖

    /**
     * voteActivityBinary below takes the same two keys but uses a different path.
     */
    @GET("pet-common-front/voteActivity/appraisalInfo")
    Observable<String> voteActivityAppraisal(@Query("activityId") String activityId, @Query("deviceNum") String deviceNum);

    /**
     * Sends the same activityId and deviceNum keys as voteActivityAppraisal, to the binaryInfo
     * path.
     */
    @GET("pet-common-front/voteActivity/binaryInfo")
    Observable<String> voteActivityBinary(@Query("activityId") String activityId, @Query("deviceNum") String deviceNum);

    /**
     * Sends contestantId as the only query key.
     */
    @GET("pet-common-front/voteActivity/contestant/info")
    Observable<String> voteActivityContestantInfo(@Query("contestantId") String contestantId);

    /**
     * Takes no parameters.
     */
    @GET("order-front/voucher/class/list")
    Observable<String> getVoucherLabels();

    /**
     * All four values are Strings, and any of them that is null is left out of the query.
     */
    @GET("order-front/voucher/list")
    Observable<String> getVoucherList(@Query("pageNum") String pageNum, @Query("pageSize") String pageSize, @Query("classId") String classId, @Query("cityId") String cityId);

    /**
     * Sends hospitalId as the only query key.
     */
    @GET("order-front/voucher/getByHospital")
    Observable<String> getVoucherListByHospital(@Query("hospitalId") String hospitalId);

    /**
     * Sends orderId as the only query key.
     */
    @GET("order-front/order/welfare/detail")
    Observable<String> getWelfareOrderDetail(@Query("orderId") String orderId);

    /**
     * Posts the caller's body to voucher/order/add.
     */
    @POST("order-front/voucher/order/add")
    Observable<String> createVoucherOrder(@Body RequestBody requestBody);

    /**
     * voucherId, lat and lon are each omitted from the query when null.
     */
    @GET("order-front/voucher/detail")
    Observable<String> getVoucherDetail(@Query("voucherId") String voucherId, @Query("lat") String lat, @Query("lon") String lon);

    /**
     * Posts the caller's body to pay/voucher.
     */
    @POST("order-front/pay/voucher")
    Observable<String> payVoucherOrder(@Body RequestBody requestBody);

    /**
     * Same optional lat and lon handling as getVoucherDetail.
     */
    @GET("order-front/voucher/order/detail")
    Observable<String> myVoucherDetail(@Query("orderId") String orderId, @Query("lat") String lat, @Query("lon") String lon);

    /**
     * tag and both paging Strings are each dropped when null.
     */
    @GET("order-front/voucher/getMyOrderVoucherList")
    Observable<String> getMyVoucherList(@Query("tag") String tag, @Query("pageNum") String pageNum, @Query("pageSize") String pageSize);

    /**
     * Takes no parameters.
     */
    @GET("pet-common-front/floor/get_all_floor_List")
    Observable<String> getAllFloorList();

    /**
     * Posts to order/welfare/add, which is separate from supportAdopt's welfare/support/adopt
     * path.
     */
    @POST("order-front/order/welfare/add")
    Observable<String> supportAdd(@Body RequestBody body);

    @POST("pet-user-front/user/userCenter/unBindWechat")
    Observable<String> unBindWechat();

    /**
     * Posts the caller's profile body to mine/editProfile.
     */
    @POST("pet-user-front/mine/editProfile")
    Observable<String> editProfile(@Body RequestBody requestBody);

    //用户详情
    @GET("pet-user-front/mine/findUserDetail")
    Observable<String> getUserDetial();

    @POST("pet-user-front/user/deRegister")
    Observable<String> deRegister();

    //分享页面信息
    @GET("pet-common-front/commonShare/sharePage")
    Observable<String> sharePage(@Query("type") String type, @Query("itemId") String itemId);

    /**
     * position is the only query key; it is omitted when null.
     */
    @GET("pet-common-front/knowledge/singleRecommendList")
    Observable<String> getKnowledgeOneList(@Query("position") String position);

    /**
     * Takes no parameters.
     */
    @GET("pet-common-front/knowledge/healthyList")
    Observable<String> getKnowledgeHealthList();

    /**
     * Takes no parameters.
     */
    @GET("pet-common-front/knowledge/columnList")
    Observable<String> getKnowledgeJinGangList();


    /**
     * recommendType is the only query key; it is omitted when null.
     */
    @GET("pet-common-front/knowledge/mutityRecommendList")
    Observable<String> getKnowledgeNoSingleList(@Query("recommendType") String recommendType);


    /**
     * Posts to pay/inquiry, which is a different endpoint from doPayMent's pay/payment.
     */
    @POST("order-front/pay/inquiry")
    Observable<String> payConfirm(@Body RequestBody requestBody);


}
