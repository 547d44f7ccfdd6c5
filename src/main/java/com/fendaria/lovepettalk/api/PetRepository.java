/*
 * Builds the app's HTTP client once and turns each screen-level request into a call on PetApi. The
 * private constructor, reached only through getInstance, gathers a cache interceptor, a
 * header-signing interceptor and a pass-through parameter interceptor. It hands them with
 * Constant.API_URL to RetrofitWrapper and wraps the generated PetApi in a JDK dynamic proxy backed
 * by ProxyHandler. Most methods pack their arguments into a HashMap or an org.json JSONObject,
 * serialize it to a UTF-8 JSON RequestBody, and return PetApi's Observable unchanged; the rest
 * forward query values, maps or multipart parts directly. The user token and device token kept in
 * the "lover_pet_user" preferences are shared state, read by the interceptor and by several
 * reporting calls.
 */
package com.fendaria.lovepettalk.api;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.fendaria.lib.net.http.InterceptorUtils;
import com.fendaria.lib.net.http.ParamInterceptor;
import com.fendaria.lib.net.http.RetrofitWrapper;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.GsonUtil;
import com.fendaria.lib.utils.SPUtils;
import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.bean.InquiryCommitBean;
import com.fendaria.lovepettalk.bean.PetInfoBean;
import com.fendaria.lovepettalk.bean.UserAreaBean;
import com.fendaria.lovepettalk.bean.WelfareSupportAddGoodsBean;
import com.fendaria.lovepettalk.proxy.ProxyHandler;
import com.fendaria.lovepettalk.utils.PetCommonUtil;

import io.reactivex.Observable;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A singleton whose constructor builds the Retrofit client and assigns the static petApi. It is
 * obtained only through getInstance, and every public instance method depends on that construction
 * having run.
 */
public class PetRepository {

    /**
     * Volatile, so under the Java memory model a thread that reads a non-null reference in
     * getInstance without taking the lock also sees the fully constructed object. Double-checked
     * locking depends on this.
     */
    private static volatile PetRepository instance;
    /**
     * Static, but written only by the constructor: first with the Retrofit implementation, then
     * replaced by the proxy that wraps it. Every method below therefore reaches the network
     * through ProxyHandler rather than through Retrofit directly.
     */
    private static PetApi petApi;

    private PetRepository() {
        // The list holds the cache interceptor first, then the header interceptor, then the
        // parameter interceptor, and RetrofitWrapper receives them in that order. Any new
        // interceptor that depends on the signed headers belongs after getRequestHeader in this
        // list.
        ArrayList<Interceptor> interceptorList = new ArrayList<>();
        interceptorList.add(InterceptorUtils.getCacheInterceptor());
        interceptorList.add(getRequestHeader());
        interceptorList.add(getParamInterceptor());

        petApi = RetrofitWrapper.getInstance(Constant.API_URL, interceptorList).create(PetApi.class);
        // Proxy.newProxyInstance returns an object that implements only PetApi and sends every
        // method call to ProxyHandler, which holds the Retrofit implementation created on the line
        // above. The cast holds because PetApi is the only interface in the array.
        petApi = (PetApi) Proxy.newProxyInstance(PetApi.class.getClassLoader(), new Class[]{PetApi.class}, new ProxyHandler(petApi));
    }


    /**
     * Each call returns a new anonymous ParamInterceptor. Its dynamic hook returns the same map it
     * receives, so this override adds, removes and changes no parameters.
     */
    public static ParamInterceptor getParamInterceptor() {
        ParamInterceptor paramInterceptor = new ParamInterceptor() {

            @Override
            public TreeMap<String, String> dynamic(TreeMap<String, String> dynamicMap) {
                return dynamicMap;
            }
        };


        return paramInterceptor;
    }


    public static PetRepository getInstance() {
        // The outer check lets every call after the first return without taking the class lock.
        if (instance == null) {
            synchronized (PetRepository.class) {
                // The re-check inside the lock stops two threads that both saw null outside from
                // each building a client and reassigning petApi.
                if (instance == null) {
                    instance = new PetRepository();
                }
            }
        }
        return instance;
    }


    // 网络加上公共参数
    public static Interceptor getRequestHeader() {
        // The lambda runs once per outgoing request. Timestamp, nonce and sign are therefore fresh
        // on every call, and both tokens are re-read from preferences, so a login or logout takes
        // effect without rebuilding the client.
        Interceptor addQueryParameterInterceptor = chain -> {
            Request originalRequest = chain.request();
            Request.Builder requestBuilder = originalRequest.newBuilder();
            // The empty-string default means a missing token skips the header entirely. Anonymous
            // requests carry no userToken header rather than an empty one.
            String token = SPUtils.getInstance("lover_pet_user").getString("userToken", "");
            if (EmptyUtils.isNotEmpty(token)) {
                requestBuilder.addHeader("userToken", token);
            }

            // Despite the variable name, this is the millisecond clock as text and is sent under
            // timestamp. The random value sent under nonce comes from CommonUtil.getNonce further
            // down.
            String nonce = System.currentTimeMillis() + "";

            // Request.Builder.addHeader appends rather than replaces. If the request already
            // carried one of these names, both values are sent.
            requestBuilder.addHeader("terminal", "1");
            requestBuilder.addHeader("timestamp", nonce);
            requestBuilder.addHeader("appVersion", AppUtils.getAppVersionName());
            requestBuilder.addHeader("appCode", AppUtils.getAppVersionCode() + "");
            requestBuilder.addHeader("osVersion", DeviceUtils.getSDKVersionName());
            requestBuilder.addHeader("model", DeviceUtils.getManufacturer() + "-" + DeviceUtils.getModel());
            // The string produced here is the one sent as the nonce header and is also passed into
            // getSign.
            String ncedomString = CommonUtil.getNonce(10);
            requestBuilder.addHeader("nonce", ncedomString);
            // The sign is computed from exactly the timestamp and nonce strings already placed in
            // the two headers. If either were generated again before getSign, the sign would no
            // longer match the values the request carries.
            requestBuilder.addHeader("sign", PetCommonUtil.getSign(nonce, ncedomString));

            // The device token is read without a default, and a new one is created when EmptyUtils
            // reports the value as empty.
            String devicetoken = SPUtils.getInstance("lover_pet_user").getString("com.fendaria.lovepettalk_device_token");
            if (EmptyUtils.isEmpty(devicetoken)) {
                // A random UUID's 36-character text loses its four hyphens, which leaves 32
                // hexadecimal characters. It is stored at once, so this request and every later
                // one, as well as reportPv, reuse the same value.
                devicetoken = UUID.randomUUID().toString().replace("-", "");
                SPUtils.getInstance("lover_pet_user").put("com.fendaria.lovepettalk_device_token", devicetoken);
            }
            requestBuilder.addHeader("devicetoken", devicetoken);
            requestBuilder.addHeader("Content-Type", "application/json;charset=utf-8");
            // newBuilder already copies the method and body. Restating them here leaves the signed
            // request with the same verb and payload as the original.
            Request build = requestBuilder
                    .method(originalRequest.method(), originalRequest.body())
                    .build();
            // Passes the signed request to the next interceptor in the chain and returns its
            // response unchanged.
            return chain.proceed(build);
        };
        return addQueryParameterInterceptor;
    }

    /*** 短视频详情 */
    public Observable<String> adShortVideoDetail(HashMap<String, String> header, String shortVideoId) {
        // The body holds the single key shortVideoId. The caller's header map is forwarded to
        // PetApi together with it, in addition to the headers the interceptor adds.
        HashMap<String, String> dataHashMap = new HashMap<>();
        dataHashMap.put("shortVideoId", shortVideoId);
        String stringData = GsonUtil.toJsonString(dataHashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.adShortVideoDetail(header, requestBody);
    }

    /*** 添加地址 */
    public Observable<String> addAddress(HashMap<String, String> dataHashMap) {
        // The caller's map is serialized whole, with no key checks here. The keys the caller
        // supplies are exactly the keys the server receives, and editAddress builds its body the
        // same way.
        String stringData = GsonUtil.toJsonString(dataHashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.addAddress(requestBody);
    }

    /*** 加入购物车 添加商品 */
    public Observable<String> addCart(String goodsId, List<String> specList, int quantity) {
        // specList becomes a JSON array and quantity a JSON number. buyNow sends the same
        // three-key shape to a different endpoint.
        HashMap<String, Object> dataHashMap = new HashMap<>();
        dataHashMap.put("goodsId", goodsId);
        dataHashMap.put("specList", specList);
        dataHashMap.put("quantity", quantity);
        String stringData = GsonUtil.toJsonString(dataHashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.addCart(requestBody);
    }

    /**
     * 增加/减少数量
     */
    public Observable<String> addGoodsCount(String goodsItemId, int quantity) {
        // quantity is sent as given with no range check, so a zero or negative value reaches the
        // server unchanged.
        HashMap<String, Object> dataHashMap = new HashMap<>();
        dataHashMap.put("goodsItemId", goodsItemId);
        dataHashMap.put("quantity", quantity);
        String stringData = GsonUtil.toJsonString(dataHashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.addGoodsCount(requestBody);
    }

    /*** 宠物添加 */
    public Observable<String> addPet(PetInfoBean bean) {
        // Copies nine fields from the bean into the body every time, whatever their values. No
        // petId is sent. updatePet(String, PetInfoBean) sends the same nine fields plus petId.
        HashMap<String, Object> dataHashMap = new HashMap<>();
        dataHashMap.put("headImageUrl", bean.getHeadImageUrl());
        dataHashMap.put("nickName", bean.getNickName());
        dataHashMap.put("weight", bean.getWeight());
        dataHashMap.put("gender", bean.getGender());
        dataHashMap.put("petBreedId", bean.getPetBreedId());
        dataHashMap.put("petBreedName", bean.getPetBreedName());
        dataHashMap.put("petClassId", bean.getPetClassId());
        dataHashMap.put("sterilizationStatus", bean.getSterilizationStatus());
        dataHashMap.put("birthday", bean.getBirthday());
        String stringData = GsonUtil.toJsonString(dataHashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.petAdd(requestBody);
    }

    /*** 首页获取开屏广告 */
    public Observable<String> advAreaType(String areaType) {
        // Forwards the area type straight to PetApi with no body.
        return petApi.advAreaType(areaType);
    }

    /*** 关注医院 */
    public Observable<String> attentionHopital(String hospitalIds) {
        // hospitalIds is sent as one JSON string value. Any list of ids must already be joined
        // into that string by the caller.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("hospitalIds", hospitalIds);
        } catch (JSONException e) {
            // On a JSONException the stack trace is printed and the request still goes out,
            // carrying only the keys put before the failure.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return petApi.attentionHopital(body);
    }

    /*** 绑定手机号 */
    public Observable<String> bindMobile(String mobile, String code, String tempToken) {
        // Only mobile, code and tempToken come from the caller. type and sub are fixed literals
        // written on every call.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("code", code);
            jsonObject.put("type", "1");
            jsonObject.put("sub", "");
            jsonObject.put("tempToken", tempToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return petApi.bindMobile(body);
    }


    /*** 绑定微信 */
    public Observable<String> bindWechat(String code) {
        // The authorization code is the only key in the body.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("code", code);
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.bindWechat(requestBody);
    }

    /**
     * 立即购买
     */
    public Observable<String> buyNow(String goodsId, List<String> specList, int quantity) {
        // Builds the same goodsId, specList and quantity body as addCart but sends it to the
        // buy-now endpoint.
        HashMap<String, Object> dataHashMap = new HashMap<>();
        dataHashMap.put("goodsId", goodsId);
        dataHashMap.put("specList", specList);
        dataHashMap.put("quantity", quantity);
        String stringData = GsonUtil.toJsonString(dataHashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.buyNow(requestBody);
    }

    /**
     * 立即购买详情
     */
    public Observable<String> buyNowOrder(HashMap<String, Object> hashMap) {
        // The caller's map is serialized as-is, so the caller decides every key of the order body.
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.buyNowOrder(requestBody);
    }

    /**
     * 代金券商品购买
     */
    public Observable<String> buycoupon(String couponTypeId, String count) {
        // count is a String parameter and is serialized as a JSON string. createVoucherOrder's
        // buyCount, by contrast, is an int and goes out as a JSON number.
        HashMap<String, Object> dataHashMap = new HashMap<>();
        dataHashMap.put("couponTypeId", couponTypeId);
        dataHashMap.put("count", count);
        String stringData = GsonUtil.toJsonString(dataHashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.buycoupon(requestBody);
    }

    /*** 取消关注医院 */
    public Observable<String> cancelAttentionHospital(String hospitalIds) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("hospitalIds", hospitalIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return petApi.attentionHopital(body);
    }

    /*** 问诊 取消问诊 */
    public Observable cancelInquiry(String doctorOrderId) {
        // Declared with a raw Observable, so subscribers receive items typed as Object. The order
        // id is forwarded directly with no body.
        return petApi.cancelInquiry(doctorOrderId);
    }

    /*** 取消订单 */
    public Observable<String> cancelMallRefundOrder(String orderId) {
        // The body holds the single key orderId.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("orderId", orderId);
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.cancelMallRefundOrder(requestBody);
    }

    /**
     * 购物车商品列表
     */
    public Observable<String> cartGoodsList() {
        // Takes no arguments. The user is identified only by whatever headers the interceptor
        // attaches.
        return petApi.cartGoodsList();
    }

    /*** 证件类型 */
    public Observable<String> certificateInfoList() {
        return petApi.certificateInfoList();
    }


    /**
     * Both values are forwarded as Strings to PetApi.
     */
    public Observable<String> checkAgreementUpdate(String appTerminal, String appVersionCode) {
        return petApi.checkAgreementUpdate(appTerminal, appVersionCode);
    }

    /**
     * This no-argument form calls PetApi.checkIsAiAllow. The two-argument overload near the end
     * calls checkDoctorOrder instead.
     */
    public Observable<String> checkIsAiAllow() {
        return petApi.checkIsAiAllow();
    }

    public Observable<String> checkPromote() {
        return petApi.checkPromote();
    }

    /**
     * Named for the mall logo check, but it forwards to PetApi.getMallLogo.
     */
    public Observable<String> checkShowMallLogo() {
        return petApi.getMallLogo();
    }

    public Observable<String> checkTokenStatus() {
        // The stored token is read without a default and then concatenated with an empty string.
        // If the stored value is null, the literal text "null" is what gets sent.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("token", SPUtils.getInstance("lover_pet_user").getString("userToken") + "");
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.checkTokenStatus(requestBody);
    }

    public Observable<String> cityAlphaList() {
        return petApi.cityAlphaList();
    }

    /*** 统计广告的点击量*/
    public Observable<String> clickAds(String advId, String deviceId) {
        // deviceId is supplied by the caller here. clickReport and clickReportNew read it from
        // preferences instead.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("advId", advId);
        hashMap.put("deviceId", deviceId);
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.clickAds(requestBody);
    }

    public Observable<String> clickComeOn() {
        return petApi.clickComeOn();
    }

    /*** 统计广告量*/
    public Observable<String> clickReport(String advertId, String ids, String type) {
        // The result of this read is discarded, so the line has no effect on the body that is
        // built.
        HashMap<String, Object> hashMap = new HashMap<>();
        SPUtils.getInstance("lover_pet_user").getString("userToken");
        // Each value is concatenated with an empty string, so a null argument is sent as the text
        // "null" rather than omitted.
        hashMap.put("contentId", advertId + "");
        hashMap.put("contentDetail", ids + "");
        // The device token is only read here, never created. If no request has stored one yet, the
        // value sent depends on what SPUtils returns for a missing key, concatenated with an empty
        // string.
        hashMap.put("deviceId", SPUtils.getInstance("lover_pet_user").getString("com.fendaria.lovepettalk_device_token") + "");
        hashMap.put("terminal", "2");
        // visitTime is stamped with the device's own clock, as text from TimeUtils, at the moment
        // the body is built rather than when the request is sent.
        hashMap.put("visitTime", TimeUtils.getNowString());
        hashMap.put("type", type + "");
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.clickReport(requestBody);
    }

    /*** 统计广告量*/
    public Observable<String> clickReportNew(String key, String type) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("key", key);
        hashMap.put("type", type);
        // The device token is read without being created, unlike reportPv and the header
        // interceptor.
        hashMap.put("deviceToken", SPUtils.getInstance("lover_pet_user").getString("com.fendaria.lovepettalk_device_token"));
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        // The constant on the left of equals means a null type does not throw; it falls through to
        // clickReportNew. Only the exact, case-sensitive "bgImage" is routed to clickCover, and
        // both routes receive the same body.
        if ("bgImage".equals(type)) {
            return petApi.clickCover(requestBody);
        } else {
            return petApi.clickReportNew(requestBody);
        }
    }


    /*** 关爱页 点击次数 */
    public Observable<String> clickShareSupport(String supportId) {
        // The id is forwarded directly with no body.
        return petApi.clickShareSupport(supportId);
    }

    /**
     * 完成任务
     *
     * @param activityId
     * @param taskType
     * @return
     */
    public Observable<String> completeTask(String activityId, String taskType) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // isWeb is fixed to the string "0" on every call; only taskType and activityId vary.
        hashMap.put("taskType", taskType);
        hashMap.put("activityId", activityId);
        hashMap.put("isWeb", "0");
        String stringData = GsonUtil.toJsonString(hashMap);

        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.completeTask(requestBody);
    }

    /*** 确认收货*/
    public Observable<String> confirmReceipt(String orderId) {
        // The body holds the single key orderId.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("orderId", orderId);
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.confirmReceipt(requestBody);
    }

    /**
     * 购物车结算接口
     *
     * @param goodsItemIdList
     * @param addressId
     * @param orderId         购物车-null,立即购买-购物车id
     * @param userMessage
     * @param promoterKey
     * @return
     */
    public Observable<String> createMallOrder(List<String> goodsItemIdList, String addressId, String orderId, String userMessage, String promoterKey) {
        // All five keys are always put, even when a value is null. How nulls appear in the JSON
        // depends on how GsonUtil serializes them.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("goodsItemIdList", goodsItemIdList);
        hashMap.put("addressId", addressId);
        hashMap.put("userMessage", userMessage);
        hashMap.put("orderId", orderId);
        hashMap.put("promoterKey", promoterKey);
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.createMallOrder(requestBody);
    }

    /**
     * 创建会员卡订单
     */
    public Observable<String> createMemberOrder(String memberCardId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The body holds the single key memberCardId.
        hashMap.put("memberCardId", memberCardId);
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.createMemberOrder(requestBody);
    }

    public Observable<String> createOrder(InquiryCommitBean bean) {
        // Uses a fresh default Gson rather than GsonUtil. The bean is therefore serialized with
        // Gson's defaults: its field names become the keys, and null fields are left out.
        String stringData = new Gson().toJson(bean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.createOrder(requestBody);
    }

    /*** 下单 */
    public Observable<String> createSpeedyOrder(String petId, String questionDesc) {
        // questionDesc is sent under the key description, not under a key matching the parameter
        // name.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("petId", petId);
            jsonObject.put("description", questionDesc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return petApi.createSpeedyOrder(body);
    }

    /**
     * 创建代金券订
     */
    public Observable<String> createVoucherOrder(String voucherId, int buyCount) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // buyCount is an int and is sent as a JSON number.
        hashMap.put("voucherId", voucherId);
        hashMap.put("buyCount", buyCount);
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.createVoucherOrder(requestBody);
    }

    /*** 创作者主页信息 */
    public Observable<String> creatorHomePageInfo(String uid) {
        // Forwards the uid straight to PetApi.
        return petApi.creatorHomePageInfo(uid);
    }

    /*** 作者的短视频列表 */
    public Observable<String> creatorVideoList(String creatorId, int pageNum, int pageSize) {
        // The page numbers are converted to strings before forwarding. For example, page 1 of size
        // 20 is passed as "1" and "20".
        return petApi.creatorVideoList(creatorId, pageNum + "", pageSize + "");
    }

    /**
     * 批量删除购物车
     */
    public Observable<String> deleteBatchGoods(List<String> goodsItemIdList) {
        // The whole list is sent under goodsItemIdList. deleteGoods below sends a single id under
        // goodsItemId.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("goodsItemIdList", goodsItemIdList);
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.deleteBatchGoods(requestBody);
    }

    /**
     * 删除购物车
     */
    public Observable<String> deleteGoods(String goodsItemId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("goodsItemId", goodsItemId);
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.deleteGoods(requestBody);
    }

    /*** 删除我的宠物 */
    public Observable deletePet(String petId) {
        // Returns a raw Observable; the body holds only petId.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("petId", petId);
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.petDelete(requestBody);
    }

    /*** 申请注销 */
    public Observable<String> doCancellation() {
        // Takes no arguments. The account affected is whichever one the token header, added by the
        // interceptor, identifies.
        return petApi.deRegister();
    }

    /**
     * 兑换礼品
     *
     * @param memberGiftId 积分礼品id
     * @param addressId    地址id
     * @return
     */
    public Observable<String> doExchage(String memberGiftId, String addressId) {
        // Both ids are put without checks, so a null argument depends on how GsonUtil serializes
        // nulls.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("memberGiftId", memberGiftId);
        hashMap.put("addressId", addressId);
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.doExchage(requestBody);
    }

    /**
     * 支付
     */
    public Observable<String> doPayMent(HashMap<String, Object> hashMap) {
        // The payment body is entirely built by the caller and serialized unchanged.
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.doPayMent(requestBody);
    }

    public Observable<String> donationInfoList(String appTerminal, String appVersionCode) {
        // Forwards both strings as given.
        return petApi.donationInfoList(appTerminal, appVersionCode);
    }

    /**
     * 提交中奖信息
     *
     * @param lotteryWinId
     * @param addressId
     * @return
     */
    public Observable<String> drawPrize(String lotteryWinId, String addressId) {
        // Pairs the win record with the chosen delivery address in one body.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("lotteryWinId", lotteryWinId);
        hashMap.put("addressId", addressId);
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.drawPrize(requestBody);
    }

    /**
     * 编辑地址
     *
     */
    public Observable<String> editAddress(HashMap<String, String> dataHashMap) {
        // Serializes the caller's map unchanged, exactly as addAddress does, but sends it to the
        // edit endpoint.
        String stringData = GsonUtil.toJsonString(dataHashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.editAddress(requestBody);
    }

    /**
     * 编辑资料
     *
     */
    public Observable<String> editProfile(String headUrl, String nickName, int gender, String birthday, UserAreaBean userAreaBean) {
        // Only fields the caller actually provides are sent; empty strings, a null area and gender
        // -1 are left out. For example, editProfile(null, "Lucky", -1, "", null) sends only
        // {"nickName":"Lucky"}.
        HashMap<String, Object> hashMap = new HashMap<>();
        if (!TextUtils.isEmpty(headUrl)) {
            hashMap.put("headImageUrl", headUrl);
        }
        if (!TextUtils.isEmpty(nickName)) {
            hashMap.put("nickName", nickName);
        }
        if (gender != -1) {
            hashMap.put("gender", gender);
        }
        if (!TextUtils.isEmpty(birthday)) {
            hashMap.put("birthday", birthday);
        }
        if (userAreaBean != null) {
            // The area bean is nested as a JSON object under userArea, serialized from its own
            // fields.
            hashMap.put("userArea", userAreaBean);
        }
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.editProfile(requestBody);
    }

    public Observable<String> exchange(String token) {
        // The token is passed in by the caller rather than read from preferences.
        return petApi.exchange(token);
    }

    /**
     * 积分兑换详情
     *
     * @param memberGiftId 积分礼品ID
     * @return
     */
    public Observable<String> exchangeDetail(String memberGiftId) {
        // Sends memberGiftId in a JSON body. findMemberGiftDetail forwards the same kind of id to
        // a different endpoint without a body.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("memberGiftId", memberGiftId);
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.exchangeDetail(requestBody);
    }

    /*** 购物车商品数量 */
    public Observable<String> findCartGoodsCount() {
        return petApi.findCartGoodsCount();
    }

    /**
     * 查询问诊医生级别列表
     */
    public Observable<String> findDoctorLevelList() {
        return petApi.findDoctorLevelList();
    }

    /**
     * 查看更多医生分页查询
     *
     * @param pageNum
     * @param pageSize
     * @param city
     * @param petClassId
     * @param treatmentType
     * @param doctorLevelId
     * @param labelIds
     * @return
     */
    public Observable<String> findDoctorList(int pageNum, int pageSize, String city, String petClassId, int treatmentType, String doctorLevelId, String labelIds) {
        // Unlike most methods, the map is handed to PetApi as-is instead of being turned into a
        // JSON body. pageNum and pageSize are always present, while each filter appears only when
        // set.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("pageNum", pageNum);
        hashMap.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(city)) {
            hashMap.put("city", city);
        }
        if (!TextUtils.isEmpty(petClassId)) {
            hashMap.put("petClassId", petClassId);
        }
        // -1 means no treatment-type filter. For example, findDoctorList(1, 10, "", null, -1,
        // null, "") sends only pageNum 1 and pageSize 10.
        if (treatmentType != -1) {
            hashMap.put("treatmentType", treatmentType);
        }
        if (!TextUtils.isEmpty(doctorLevelId)) {
            hashMap.put("doctorLevelId", doctorLevelId);
        }
        if (!TextUtils.isEmpty(labelIds)) {
            hashMap.put("labelIds", labelIds);
        }
        return petApi.findDoctorList(hashMap);
    }


    /**
     * 积分礼品列表
     *
     * @param pageNum
     * @param pageSize
     * @return
     */
    public Observable<String> findExchageGiftList(int pageNum, int pageSize) {
        // The two ints are forwarded without conversion.
        return petApi.findExchageGiftList(pageNum, pageSize);
    }

    /**
     * 积分礼品详情
     *
     * @param exchageGiftId
     * @return
     */
    public Observable<String> findExchangeGiftDetail(String exchageGiftId) {
        return petApi.findExchangeGiftDetail(exchageGiftId);
    }

    /**
     * 精品品牌商品列表
     */
    public Observable<String> findFrontBrandRecoList() {
        return petApi.findFrontBrandRecoList();
    }

    /**
     * 商城分类页查询前台分类列表
     *
     * @return
     */
    public Observable<String> findFrontCategoryList() {
        return petApi.findFrontCategoryList();
    }

    /**
     * 滨盟动画地址
     *
     * @return
     */
    public Observable<String> findFrontVajraList() {
        return petApi.findFrontVajraList();
    }

    /*** 商品详情 */
    public Observable<String> findGoodsDetail(String goodsId) {
        return petApi.findGoodsDetail(goodsId);
    }

    /**
     * 商品详情页查询规格组合
     *
     * @param goodsId
     * @param specList
     * @return
     */
    public Observable<String> findGoodsItem(String goodsId, String specList) {
        // specList is a single String here, not a list. Any joining of specs happens before this
        // call.
        return petApi.findGoodsItem(goodsId, specList);
    }

    /**
     * 商品详情查询规格列表
     *
     * @param goodsId
     * @return
     */
    public Observable<String> findGoodsSpec(String goodsId) {
        return petApi.findGoodsSpec(goodsId);
    }

    public Observable<String> findHomePage() {
        return petApi.findHomePage();
    }

    /*** 医院 */
    public Observable<String> findHospitalDetail(HashMap<String, String> header) {
        // Only the caller's header map is forwarded; no body is built.
        return petApi.findHospitalDetail(header);
    }

    /*** 获取医院列表 */
    public Observable<String> findHospitalList(HashMap<String, String> header) {
        return petApi.findHospitalList(header);
    }

    /**
     * 问诊 查询问诊医生基本信息
     *
     * @param doctorId
     * @param questionType
     * @return
     */
    public Observable<String> findInquiryDoctor(String doctorId, String questionType) {
        return petApi.findInquiryDoctor(doctorId, questionType);
    }

    /**
     * 问诊 问诊标签
     *
     * @return
     */
    public Observable<String> findInquiryLabelList() {
        return petApi.findInquiryLabelList();
    }

    /*** 医生标签列表 */
    public Observable<String> findLabelList() {
        return petApi.findLabelList();
    }

    /*** 查询最新消息 */
    public Observable<String> findLatestNoticeDetail() {
        return petApi.findLatestNoticeDetail();
    }

    /**
     * 会员卡列表
     */
    public Observable<String> findMemberCardList() {
        return petApi.findMemberCardList();
    }

    /*** 积分礼品详情 */
    public Observable<String> findMemberGiftDetail(String memberGiftId) {
        return petApi.findMemberGiftDetail(memberGiftId);
    }

    /**
     * 积分礼品列表
     *
     * @param classify
     * @param pageNum
     * @param pageSize
     * @return
     */
    public Observable<String> findMemberGiftList(String classify, int pageNum, int pageSize) {
        return petApi.findMemberGiftList(classify, pageNum, pageSize);
    }

    /**
     * 会员首页
     */
    public Observable<String> findMemberIndex() {
        return petApi.findMemberIndex();
    }

    /**
     * 订单列表
     */
    public Observable<String> findMemberOrderList(int pageNum, int pageSize) {
        return petApi.findMemberOrderList(pageNum, pageSize);
    }

    /**
     * 获取附近的医院列表(新)
     *
     * @return
     */
    public Observable<String> findNearbyHospitalList(String latitude, String longitude, String cityCode, String search) {
        // All four values are forwarded as Strings, coordinates included, so any formatting is the
        // caller's choice.
        return petApi.findNearbyHospitalList(latitude, longitude, cityCode, search);
    }

    public Observable<String> findNoticeList(String type, String pageNum, String pageSize) {
        // The page values are already Strings, so no conversion happens here.
        return petApi.findNoticeList(type, pageNum, pageSize);
    }

    /*** 我的宠物奖励详情 */
    public Observable<String> findOrderPrizeDetail(String myLotteryWinId) {
        return petApi.findOrderPrizeDetail(myLotteryWinId);
    }

    /*** 询问品种列表 */
    public Observable<String> findPetBreedList(String petClassId, String breedName) {
        return petApi.findPetBreedList(petClassId, breedName);
    }

    /*** 品种种类列表 */
    public Observable<String> findPetClassList() {
        return petApi.findPetClassList();
    }

    /**
     * 查询消息中心列表（系统通知 维保提醒 健康资讯)
     *
     * @param type
     * @return
     */
    public Observable<String> findPlatformNoticeList(String type) {
        return petApi.findPlatformNoticeList(type);
    }

    /*** 抽奖圈揭晓页面查询 */
    public Observable<String> findPrizeDetail(String lotteryId) {
        return petApi.findPrizeDetail(lotteryId);
    }

    /**
     * 常见症状推荐
     *
     * @return
     */
    public Observable<String> findRecommendData(int type, int pageNum, int pageSize) {
        // All three ints are forwarded unchanged.
        return petApi.findRecommendData(type, pageNum, pageSize);
    }

    /**
     * 问诊 查询推荐问诊医生(医生级别前十)
     */
    public Observable<String> findRecommendDoctorList() {
        return petApi.findRecommendDoctorList();
    }

    /**
     * 获取症状列表(问诊)
     *
     * @return
     */
    public Observable<String> findRecommendSymptomList() {
        return petApi.findRecommendSymptomList();
    }

    public Observable<String> findSymptomDetail(String symptomId) {
        // Forwards to PetApi.findPetSymptomDetail, whose name differs from this method's.
        return petApi.findPetSymptomDetail(symptomId);
    }

    /*** 查询症状列表（问诊） */
    public Observable<String> findSymptomList(int pageNum, int pageSize) {
        return petApi.findPetSymptomList(pageNum, pageSize);
    }

    /*** 创作者关注 取关 */
    public Observable<String> focusCreator(String creatorId, int focusStatus) {
        // Both values are stringified, so focusStatus 1 is sent as "1", a JSON string, and a null
        // creatorId becomes "null".
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("creatorId", creatorId + "");
        hashMap.put("focusStatus", focusStatus + "");
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.focusCreator(requestBody);
    }

    /*** 活动列表 */
    public Observable getActivityList(int pageNum, int pageSize) {
        // Returns a raw Observable, so subscribers receive Object items.
        return petApi.getActivityList(pageNum, pageSize);
    }

    /*** 地址列表 */
    public Observable<String> getAddressList() {
        return petApi.getAddressList();
    }

    /*** 获取广告 */
    public Observable<String> getAds(int areaType) {
        // The int area type is converted to text before forwarding, so 3 becomes "3".
        return petApi.getAds(areaType + "");
    }

    /*** 宠料或协议 */
    public Observable<String> getAgreement(String appTerminal) {
        return petApi.getAgreement(appTerminal);
    }

    /*** 获取作者的汇总信息 */
    public Observable<String> getAlbumList(int pageNum, int pageSize, String creatorId, String type) {
        return petApi.getAlbumList(pageNum, pageSize, creatorId, type);
    }

    public Observable<String> getAllFloorList() {
        return petApi.getAllFloorList();
    }

    public Observable<String> getAppDetailByIds(List<String> list) {
        // The list goes out as a JSON array under the key list.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("list", list);
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.getAppDetailByIds(requestBody);
    }

    /**
     * 关注医生分页查询(包含分诊医生)
     *
     * @param pageNum
     * @param pageSize
     * @return
     */
    public Observable<String> getAttentionDoctorList(int pageNum, int pageSize) {
        // Forwards to PetApi.findAttentionDoctorList.
        return petApi.findAttentionDoctorList(pageNum, pageSize);
    }

    /*** 我关注的医院列表 */
    public Observable<String> getAttentionHospitalList(int pageNum, int pageSize, String longitude, String latitude) {
        // Longitude is passed before latitude here, which is the reverse of the order
        // findNearbyHospitalList uses.
        return petApi.findAttentionHospitalList(pageNum, pageSize, longitude, latitude);
    }

    /*** 人工客服 */
    public Observable<String> getAutomaticResponse() {
        // The argument is fixed to "auto"; callers cannot choose another value.
        return petApi.getAutomaticResponse("auto");
    }

    public Observable<String> getCityTreeList(int appTerminal, int appVersionCode) {
        // Passes ints where checkAgreementUpdate and donationInfoList take the same-named
        // arguments as Strings.
        return petApi.getCityTreeList(appTerminal, appVersionCode);
    }

    /**
     * 查询是否开启资源位“为爱而来”
     */
    public Observable<String> getClickComeOn() {
        return petApi.getClickComeOn();
    }

    /***云育儿 */
    public Observable<String> getCloudParentList(String adType, int appTerminal, int appVersionCode) {
        return petApi.getCloudParentList(adType, appTerminal, appVersionCode);
    }

    /*** 云育儿栏目详情 */
    public Observable<String> getColumnDetail(String columnId) {
        return petApi.getColumnDetail(columnId);
    }

    /*** 封面图信息列表 */
    public Observable<String> getCoverListInfo(int pageNum, int pageSize) {
        return petApi.getCoverList(pageNum, pageSize);
    }

    /**
     * 查询疾病列表
     */
    public Observable<String> getDiseaseList() {
        return petApi.getDiseaseList();
    }

    /*** 查询疾病诊断结果集 */
    public Observable<String> getDiseaseResult(String petClassId, String symptomList, String petModel) {
        // symptomList is one String, so the caller must encode all chosen symptoms into it.
        return petApi.getDiseaseResult(petClassId, symptomList, petModel);
    }

    /**
     * 问诊医生-问诊医生基本信息(点击医生头像进入详情)
     *
     * @param doctorId 医生ID
     * @return
     */
    public Observable<String> getDoctorDetail(String doctorId) {
        return petApi.getDoctorDetail(doctorId);
    }

    /**
     * 根据网易云信ids批量查询宠医汇id
     *
     * @param list
     * @return
     */
    public Observable<String> getDoctorIdByWyyxIds(List<String> list) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The list is sent under idList, not under a name matching the parameter.
        hashMap.put("idList", list);
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.getDoctorIdByWyyxIds(requestBody);
    }

    public Observable<String> getDoctorNimInfo(String userCode) {
        return petApi.getDoctorNimInfo(userCode);
    }

    /*** 医生订单状态信息 剩余时间与当前状态等 */
    public Observable<String> getDoctorOnlineInfo(String doctorOrderId) {
        return petApi.getDoctorOnlineInfo(doctorOrderId);
    }

    /*** 礼品列表(积分兑换)*/
    public Observable<String> getExchangeList(int pageNum, int pageSize) {
        return petApi.getExchangeList(pageNum, pageSize);
    }

    /*** 获取全部广告 */
    public Observable<String> getHomeAllAds() {
        return petApi.getHomeAllAds();
    }

    public Observable<String> getHomePage() {
        return petApi.getHomePage();
    }

    /*** 首页推荐列表*/
    public Observable<String> getHomePageList() {
        return petApi.getHomePageList();
    }

    /**
     * 获取icp备案信息
     */
    public Observable<String> getIPCNumber() {
        return petApi.getIPCNumber();
    }

    /*** 问诊 画像提问数量 */
    public Observable getInquiryAskCount(String accId) {
        // Returns a raw Observable; accId is forwarded directly.
        return petApi.getInquiryAskCount(accId);
    }

    /**
     * 问诊计算订单价格
     *
     * @param doctorServiceId 医院类型 1.视频 2.图文 3.电话
     * @return
     */
    public Observable getInquiryPrice(String doctorServiceId, String videoTime) {
        // Returns a raw Observable; both strings are forwarded directly.
        return petApi.getInquiryPrice(doctorServiceId, videoTime);
    }

    /**
     * 获取问诊的问题
     *
     * @return
     */
    public Observable<String> getInquiryQuestion() {
        return petApi.getInquiryQuestion();
    }

    /**
     * 获取精品知识列表(健康养生)
     */
    public Observable<String> getKnowledgeHealthList() {
        return petApi.getKnowledgeHealthList();
    }

    /**
     * 获取精品知识列表(金刚位)
     */
    public Observable<String> getKnowledgeJinGangList() {
        return petApi.getKnowledgeJinGangList();
    }

    /**
     * 获取精品知识列表(非所有)
     *
     * @return
     */
    public Observable<String> getKnowledgeNoSingleList(String knowledgeCategoryId) {
        return petApi.getKnowledgeNoSingleList(knowledgeCategoryId);
    }

    /**
     * 获取精品知识列表(所有)
     */
    public Observable<String> getKnowledgeOneList(String knowledgeCategoryId) {
        return petApi.getKnowledgeOneList(knowledgeCategoryId);
    }

    /**
     * 物流详情
     *
     * @param orderId
     * @return
     */
    public Observable<String> getLogisticsDetail(String orderId) {
        return petApi.getLogisticsDetail(orderId);
    }

    public Observable<String> getLogisticsList(int pageNum, int pageSize) {
        // The ints are stringified before forwarding, as in creatorVideoList.
        return petApi.getLogisticsList(pageNum + "", pageSize + "");
    }

    /*** 长视频详情 */
    public Observable<String> getLongVideoDetail(String longVideoId, String type) {
        return petApi.getLongVideoDetail(longVideoId, type);
    }

    /*** 获取待付款和待收货订单数 */
    public Observable<String> getMallOrderNum() {
        return petApi.getMallOrderNum();
    }

    /**
     * 申请售后详情
     *
     * @param orderId
     * @return
     */
    public Observable<String> getMallRrefundDetail(String orderId) {
        return petApi.getMallRrefundDetail(orderId);
    }

    /**
     * 申请售后商品列表
     *
     * @return
     */
    public Observable<String> getMallRrefundList() {
        return petApi.getMallRrefundList();
    }

    /**
     * 轮训信息 用于更新头像logo
     * @return
     */
    public Observable<String> getMemberInfo() {
        return petApi.getMemberInfo();
    }

    /**
     * 获取消息设置详情
     */
    public Observable<String> getMessageSettingDetail() {
        return petApi.getMessageSettingDetail();
    }


    /**
     * 问诊 我的问诊列表
     */
    public Observable getMyInquiryList(int pageNum, int pageSize) {
        return petApi.getMyInquiryList(pageNum, pageSize);
    }

    /**
     * 获取我的代金券列表
     *
     * @param stausType 优惠券的状态，--1.全部，--2.未使用，--3.已使用 --4.已过期
     * @param pageNum
     * @param pageSize
     * @return
     */
    public Observable<String> getMyVoucherList(String stausType, String pageNum, String pageSize) {
        return petApi.getMyVoucherList(stausType, pageNum, pageSize);
    }

    /*** 全网10强品牌 */
    public Observable<String> getNetTop10() {
        return petApi.getNetTop10();
    }

    /*** 订单详情 */
    public Observable getOrderDetail(String orderId) {
        // Returns a raw Observable and forwards only the order id.
        return petApi.getOrderDetail(orderId);
    }

    /**
     * 根据网易云信ids批量查询订单id
     *
     * @param wyyxAccids
     * @return
     */
    public Observable<String> getOrderIdByAccIds(String wyyxAccids) {
        // wyyxAccids is one String, so several ids must already be joined by the caller.
        return petApi.getOrderIdByAccIds(wyyxAccids);
    }

    /**
     * 合作机构列表
     */
    public Observable<String> getOrganizationList() {
        return petApi.getOrganizationList();
    }

    /*** 宠物详情 */
    public Observable getPetDetail(String petId) {
        // Raw Observable forwarding to PetApi.findPetDetail.
        return petApi.findPetDetail(petId);
    }

    /**
     * 查询全部宠物类型列表
     *
     * @return
     */
    public Observable<String> getPetList() {
        return petApi.getPetList();
    }

    /*** 抽奖记录 分页 */
    public Observable<String> getPrizeList(int pageNum, int pageSize) {
        return petApi.getPrizeList(pageNum, pageSize);
    }

    /*** 问诊 是否需要为用户设置看过红点信息 */
    public Observable<String> getRedPointStatus(int pageNum, int pageSize) {
        return petApi.getRedPointStatus(pageNum, pageSize);
    }

    public Observable<String> getResultTab(String appTerminal) {
        return petApi.getResultTab(appTerminal);
    }

    public Observable<String> getResultTabList() {
        return petApi.getResultTabList();
    }

    /*** 商品搜索过滤选项 */
    public Observable<String> getSearchOptions(Map<String, Object> map) {
        // The filter map is passed through untouched; the caller controls every key and value.
        return petApi.getSearchOptions(map);
    }

    /*** 获取分享信息 */
    public Observable<String> getShareInfo(String shareTerminal, String type) {
        return petApi.getShareInfo(shareTerminal, type);
    }

    /*** 短视频 */
    public Observable<String> getShortVideoList(int pageNum, int pageSize, String type) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // Page values are sent as JSON strings. For example, (1, 20, "hot") produces the keys
        // pageNum "1", pageSize "20" and type "hot".
        hashMap.put("pageNum", pageNum + "");
        hashMap.put("pageSize", pageSize + "");
        hashMap.put("type", type);
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.getShortVideoList(requestBody);
    }

    /*** 赚取积分的标语 */
    public Observable<String> getSlogan() {
        return petApi.getSlogan();
    }

    /**
     * 查询点击关爱列表
     *
     * @param supportId
     * @return
     */
    public Observable<String> getSupportDetail(String supportId) {
        return petApi.getSupportDetail(supportId);
    }

    /** 关爱列表 */
    public Observable<String> getSupportList(int pageNum, int pageSize, String orderId) {
        // orderId is forwarded with the page values.
        return petApi.getSupportList(pageNum, pageSize, orderId);
    }

    /*** 获取随机的排序数 */
    public Observable<String> getSupportRandom() {
        return petApi.getSupportRandom();
    }

    /**
     * 升级
     *
     * @param appTerminal
     * @param appVersionCode
     * @return
     */
    public Observable<String> getUpdateInfo(String appTerminal, String appVersionCode) {
        // Sends the two values in a JSON body, while checkAgreementUpdate forwards the same pair
        // of arguments without one.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appTerminal", appTerminal);
            jsonObject.put("appVersionCode", appVersionCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return petApi.getUpdateInfo(body);
    }

    /**
     * 查询用户详情
     *
     * @return
     */
    public Observable<String> getUserDetails() {
        return petApi.getUserDetial();
    }

    public Observable<String> getVIPTips() {
        return petApi.getVIPTips();
    }

    /**
     * 查询是否在线问诊图文
     *
     * @param doctorOrderId
     * @return
     */
    public Observable<String> getVideoChatRemainTime(String doctorOrderId) {
        return petApi.getVideoChatRemainTime(doctorOrderId);
    }

    /*** 代金券详情 */
    public Observable<String> getVoucherDetail(String type, String appTerminal, String adType) {
        // Takes the same three arguments as myVoucherDetail but goes to a different endpoint.
        return petApi.getVoucherDetail(type, appTerminal, adType);
    }

    /*** 代金券标签列表 */
    public Observable<String> getVoucherLabels() {
        return petApi.getVoucherLabels();
    }

    /**
     * 获取代金券列表
     */
    public Observable<String> getVoucherList(String pageNum, String pageSize, String classId, String cityId) {
        return petApi.getVoucherList(pageNum, pageSize, classId, cityId);
    }

    /*** 获取指定医院下的代金券 */
    public Observable<String> getVoucherListByHospital(String hospitalId) {
        // Forwards only the hospital id.
        return petApi.getVoucherListByHospital(hospitalId);
    }

    /**
     * 获取关爱订单详情
     */
    public Observable<String> getWelfareOrderDetail(String petModel) {
        // Forwards only the single argument.
        return petApi.getWelfareOrderDetail(petModel);
    }

    /**
     * 向商城申请权限
     *
     * @return
     */
    public Observable<String> getpermissionsInfo() {
        return petApi.getpermissionsInfo();
    }

    /**
     * 推荐商品列表
     *
     * @param goodsId
     * @return
     */
    public Observable<String> homeRecommendList(String goodsId) {
        return petApi.homeRecommendList(goodsId);
    }

    public Observable<String> hotSearchWord() {
        return petApi.hotSearchWord();
    }

    public Observable<String> inquiryAppeal(String orderId, String appealReason, String imgUrl) {
        // imgUrl is a single String, not a list. Android's JSONObject.put removes a key whose
        // value is null, so a null argument leaves that key out of the body.
        JSONObject jsonObject = new JSONObject();
        try {
            // The keys (orderId, appealReason, imgUrl) are what the server receives.
            jsonObject.put("orderId", orderId);
            jsonObject.put("appealReason", appealReason);
            jsonObject.put("imgUrl", imgUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return petApi.inquiryAppeal(body);
    }

    /*** 问诊投诉进度详情 appealId */
    public Observable inquiryAppealDetail(String appealId) {
        // Returns a raw Observable; the appeal id is forwarded directly.
        return petApi.inquiryAppealDetail(appealId);
    }

    /**
     * 商城订单详情
     *
     * @param orderId
     * @return
     */
    public Observable<String> mallOrderDetail(String orderId) {
        return petApi.mallOrderDetail(orderId);
    }

    /**
     * 申请售后
     *
     * @param orderId
     * @return
     */
    public Observable<String> mallRefundPage(String orderId) {
        return petApi.mallRefundPage(orderId);
    }

    /*** 商品搜索 */
    public Observable<String> marketSearch(Map<String, Object> map) {
        // Forwards to PetApi.mmarketSearch with the caller's map unchanged.
        return petApi.mmarketSearch(map);
    }

    /**
     * 消息设置
     *
     * @param pushValue
     * @return
     */
    public Observable<String> messageSetting(int pushValue) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // pushValue is sent as a JSON number.
        hashMap.put("pushValue", pushValue);
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.messageSetting(requestBody);
    }

    /*** 我关注的创作者列表 */
    public Observable<String> myFocusCreatorList(int pageNum, int pageSize) {
        // The ints are stringified before forwarding.
        return petApi.myFocusCreatorList(pageNum + "", pageSize + "");
    }

    /**
     * 我的订单列表
     *
     * @param orderType 订单类型：--全部-"0" --待补充-"-1"(暂时没有) --待付款-"-2" --待收货-"-3" --待评价-"-4"(暂时没有)
     * @return
     */
    public Observable<String> myMallOrderList(String orderType, int pageNum, int pageSize) {
        // orderType stays a String while the page values stay ints.
        return petApi.myMallOrderList(orderType, pageNum, pageSize);
    }

    /*** 我得易券（代金券） */
    public Observable<String> myVoucherDetail(String type, String appTerminal, String adType) {
        return petApi.myVoucherDetail(type, appTerminal, adType);
    }

    /*** 公告详情 */
    public Observable<String> noticeDetail(String appTerminal) {
        return petApi.noticeDetail(appTerminal);
    }

    /**
     * 订单详情
     *
     * @param goodsItemIdList
     * @return
     */
    public Observable<String> orderDetail(List<String> goodsItemIdList) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The list of cart item ids goes out as a JSON array under goodsItemIdList.
        hashMap.put("goodsItemIdList", goodsItemIdList);
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.orderDetail(requestBody);
    }

    /*** 兑换无口令 */
    public Observable<String> payConfirm(String orderId, int payWay, double payAmount) {
        // payAmount is a double here. Android's JSONObject.put rejects NaN or an infinite value
        // with a JSONException; that exception is caught below, so the request is then sent
        // without a payAmount key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", orderId);
            jsonObject.put("payWay", payWay);
            jsonObject.put("payAmount", payAmount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return petApi.payConfirm(body);
    }

    /**
     * 生成会员卡订单
     */
    public Observable<String> payMemberOrder(String orderId , int orderAmount, int payAmount , int discountAmount , int payWay) {
        // All amounts are ints taken as given, with no check that they add up. For example,
        // orderAmount 100 with discountAmount 20 and payAmount 80 are all computed by the caller.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("orderId", orderId);
        hashMap.put("orderAmount", orderAmount);
        hashMap.put("payAmount", payAmount);
        hashMap.put("discountAmount", discountAmount);
        hashMap.put("payWay", payWay);
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.payMemberOrder(requestBody);
    }

    /**
     * 支付代金券订单
     *
     * @param orderId
     * @param payWay
     * @param payAmount
     * @return
     */
    public Observable<String> payVoucherOrder(String orderId, int payWay, int payAmount) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // payAmount is an int here, unlike the double in payConfirm.
        hashMap.put("orderId", orderId);
        hashMap.put("payWay", payWay);
        hashMap.put("payAmount", payAmount);
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.payVoucherOrder(requestBody);
    }

    /*** 按分类查询商品列表 */
    public Observable<String> queryGoodsByCategory(Map<String, Object> map) {
        // The category map is passed through without being serialized into a body.
        return petApi.queryGoodsByCategory(map);
    }

    public Observable<String> recommendSymptomList() {
        return petApi.recommendSymptomList();
    }

    /*** refreshToken */
    public Observable<String> refreshToken(String refreshToken) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The refresh token comes from the caller rather than from preferences.
        hashMap.put("refreshToken", refreshToken);
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.refreshToken(requestBody);
    }

    /*** 网易云信 注册接口 */
    public Observable<String> registerWyxForUser() {
        return petApi.registerWyxForUser();
    }


    /**
     * 删除地址
     *
     */
    public Observable<String> removeAddress(String addressId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The body holds the single key addressId.
        hashMap.put("addressId", addressId);
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.removeAddress(requestBody);
    }

    /*** 问诊 举报信息 */
    public Observable<String> reportChatInfo(String type, String tid, String orderId, String doctorId, String msg) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // All five values go out under keys matching the parameter names.
        hashMap.put("type", type);
        hashMap.put("tid", tid);
        hashMap.put("orderId", orderId);
        hashMap.put("doctorId", doctorId);
        hashMap.put("msg", msg);
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.reportChatInfo(requestBody);
    }

    public Observable<String> reportContent(HashMap<String, Object> hashMap) {
        // The report body is fully built by the caller.
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.reportContent(requestBody);
    }

    /**
     * 统计安装客户端
     *
     * @return
     */
    public Observable<String> reportInstall(String deviceToken) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // deviceToken is passed in, not read from preferences.
        hashMap.put("deviceToken", deviceToken);
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.reportInstall(requestBody);
    }

    public Observable<String> reportPv(String pageType) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("pageType", pageType);
        // Reads the shared device token and, like the header interceptor, creates and stores a
        // hyphen-free UUID when it is empty. Whichever of the two runs first decides the value
        // both will use afterwards.
        String string = SPUtils.getInstance("lover_pet_user").getString("com.fendaria.lovepettalk_device_token");
        if (EmptyUtils.isEmpty(string)) {
            string = UUID.randomUUID().toString().replace("-", "");
            SPUtils.getInstance("lover_pet_user").put("com.fendaria.lovepettalk_device_token", string);
        }
        // Concatenating with an empty string does not change the value here, because the branch
        // above has already made it non-empty.
        hashMap.put("deviceToken", string + "");

        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.reportPv(requestBody);
    }

    public Observable<String> requestLogin(String phoneNumber, String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The phone number goes under mobile, and terminal is a fixed literal.
            jsonObject.put("mobile", phoneNumber);
            jsonObject.put("code", code);
            jsonObject.put("terminal", "andriod");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return petApi.login(body);
    }

    /*** 医院搜索-搜索地址 */
    public Observable<String> searchCityList(String cityName) {
        // Forwards the city name as given.
        return petApi.searchCityList(cityName);
    }

    /** 首页全站搜素 */
    public Observable<String> searchFullSite(String appTerminal, int appVersionCode, int sort, int adType, String adPosition, String adTitle) {
        // The ints and both strings are concatenated with an empty string, so a null adPosition or
        // adTitle is sent as the text "null".
        return petApi.searchFullSite(appTerminal, appVersionCode, sort + "", adType + "", adPosition + "", adTitle + "");
    }

    /**
     * 商品选择 购物车选中 反选全选
     *
     * @param goodsItemIdList
     * @return
     */
    public Observable<String> selectedGoods(List<String> goodsItemIdList) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The list replaces the current selection in one request.
        hashMap.put("goodsItemIdList", goodsItemIdList);
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.selectedGoods(requestBody);
    }

    /*** 发送验证码 */
    public Observable<String> sendSms(String phoneNumber, String type) {
        JSONObject jsonObject = new JSONObject();
        // type is sent under the key sendType.
        try {
            jsonObject.put("mobile", phoneNumber);
            jsonObject.put("sendType", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return petApi.sendSms(body);
    }


    public Observable<String> sendUploadData(String stringData) {

        // The caller's text is wrapped as a JSON body without being parsed or checked, so whatever
        // string is given is sent as-is.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.sendUploadData(body);
    }

    /*** 关注 取消 */
    public Observable<String> setFollowStatus(String doctorIds) {
        JSONObject jsonObject = new JSONObject();
        try {
            // doctorIds is one String; like attentionHopital, it carries any joined list from the
            // caller.
            jsonObject.put("doctorIds", doctorIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return petApi.setFollowStatus(body);
    }

    public Observable<String> sharePage(String appTerminal, String linkType) {
        // Forwards both Strings as given.
        return petApi.sharePage(appTerminal, linkType);
    }

    /** 开始问答 */
    public Observable<String> startAnswer(String sessionId) {
        return petApi.startAnswer(sessionId);
    }

    /** 云信聊天开始时请求 */
    public Observable startCallData(String accId, String channelId) {
        // Returns a raw Observable and forwards both ids.
        return petApi.startCallData(accId, channelId);
    }

    /**
     * The caller's map is forwarded to PetApi alongside the body. The device token is read here
     * but never created.
     */
    public Observable<String> statisticHitLike(HashMap<String, String> map, String contentId, int status) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // type is fixed to "shortVideo"; status carries the status argument as a JSON number.
        hashMap.put("type", "shortVideo");
        hashMap.put("contentId", contentId + "");
        hashMap.put("status", status);
        hashMap.put("deviceId", SPUtils.getInstance("lover_pet_user").getString("com.fendaria.lovepettalk_device_token"));
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.statisticHitLike(map, requestBody);
    }

    /** 提交取消订单 */
    public Observable<String> submitMallRefundOrder(String orderId, String refundReason, int refundAmount, List<String> list) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // refundAmount is an int, and the image URL list is sent under refundEvidenceImageUrl.
        hashMap.put("orderId", orderId);
        hashMap.put("refundReason", refundReason);
        hashMap.put("refundAmount", refundAmount);
        hashMap.put("refundEvidenceImageUrl", list);
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.submitMallRefundOrder(requestBody);
    }

    /** 关爱添加 */
    public Observable<String> supportAdd(String supportId, String adopterName, int supportNum, List<WelfareSupportAddGoodsBean> goodsList) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // goodsList becomes a JSON array of objects, each serialized from a
        // WelfareSupportAddGoodsBean.
        hashMap.put("supportId", supportId);
        hashMap.put("adopterName", adopterName);
        hashMap.put("supportNum", supportNum);
        hashMap.put("goodsList", goodsList);
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.supportAdd(requestBody);
    }

    /**
     * 关爱提交信息
     *
     * @param adopterName
     * @param adopterMobile
     * @param adoptionDes
     * @param supportId
     * @param terminal
     * @return
     */
    public Observable<String> supportAdopt(String adopterName, String adopterMobile, String adoptionDes, String supportId, String terminal) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The values are sent under adopterName, adopterMobile, adoptionDes, supportId and
        // terminal in that order.
        hashMap.put("adopterName", adopterName);
        hashMap.put("adopterMobile", adopterMobile);
        hashMap.put("adoptionDes", adoptionDes);
        hashMap.put("supportId", supportId);
        hashMap.put("terminal", terminal);
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        // The body is sent without any field checks.
        return petApi.supportAdopt(requestBody);
    }


    /** 解绑微信接口 */
    public Observable<String> unBindWechat() {
        // Takes no arguments, so the account is identified only by the token header.
        return petApi.unBindWechat();
    }

    public Observable<String> upLoadFile(List<MultipartBody.Part> params) {
        // The multipart parts are forwarded unchanged to PetApi.uploadFile.
        return petApi.uploadFile(params);
    }

    /** 更新宠物信息 */
    public Observable<String> updatePet(String petId, int weight, String nickName, String headImgUrl, String birthday, int gender, int sterilizationStatus, String breedId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // petId is always sent. Each other field is included only when set: -1 marks an unset
        // weight, gender or sterilizationStatus, and an empty or null String is skipped. For
        // example, updatePet("7", -1, "", null, null, 1, -1, "") sends only petId and gender 1.
        hashMap.put("petId", petId);
        if (weight != -1) {
            hashMap.put("weight", weight);
        }
        if (!TextUtils.isEmpty(nickName)) {
            hashMap.put("nickName", nickName);
        }

        if (!TextUtils.isEmpty(headImgUrl)) {
            hashMap.put("headImageUrl", headImgUrl);
        }

        if (!TextUtils.isEmpty(birthday)) {
            hashMap.put("birthday", birthday);
        }
        if (gender != -1) {
            hashMap.put("gender", gender);
        }
        if (sterilizationStatus != -1) {
            hashMap.put("sterilizationStatus", sterilizationStatus);
        }
        if (!TextUtils.isEmpty(breedId)) {
            // The breed id goes out under petBreedId.
            hashMap.put("petBreedId", breedId);
        }
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.petUpdate(requestBody);
    }

    public Observable<String> uploadFiles(Map<String, RequestBody> params, List<MultipartBody.Part> parts) {
        // The text parts map and the file parts are forwarded together in one multipart call.
        return petApi.uploadFiles(params, parts);
    }

    public Observable<String> voteActivityAppraisal(String activityId, String contestantId) {
        // Both ids are forwarded directly.
        return petApi.voteActivityAppraisal(activityId, contestantId);
    }

    public Observable<String> voteActivityBinary(String activityId, String contestantId) {
        // Same arguments as voteActivityAppraisal, sent to the binary-vote endpoint.
        return petApi.voteActivityBinary(activityId, contestantId);
    }

    public Observable<String> voteActivityContestantInfo(String contestantId) {
        return petApi.voteActivityContestantInfo(contestantId);
    }

    /** 快速登录 */
    public Observable<String> weixinLogin(Map<String, String> fastLoginInfoMap) {
        // Each map entry becomes a top-level JSON key, and a null map produces "{}". Because the
        // try block wraps the whole loop, a JSONException stops the copying, and any entries after
        // the failing one are left out.
        JSONObject jsonObject = new JSONObject();
        try {
            if (fastLoginInfoMap != null) {
                for (Map.Entry<String, String> entry : fastLoginInfoMap.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return petApi.weixinLogin(body);
    }

    public Observable<String> welfareDetailPosterShare(String supportId) {
        // Forwards only the support id.
        return petApi.welfareDetailPosterShare(supportId);
    }

    /** 是否允许开启AI */
    public Observable<String> checkIsAiAllow(String doctorId, String orderType) {
        // This overload goes to PetApi.checkDoctorOrder, not to the endpoint used by the
        // no-argument checkIsAiAllow.
        return petApi.checkDoctorOrder(doctorId, orderType);

    }

    /** 更新宠物封面 */
    public Observable<String> updatePet(String petId, String coverImg, String coverId) {

        // petId and coverImg are always put. coverId is added only when it is non-empty, so
        // passing "" sends the body without a coverId key.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("petId", petId);
        hashMap.put("coverImg", coverImg);
        if (!TextUtils.isEmpty(coverId)) {
            hashMap.put("coverId", coverId);
        }
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.petUpdate(requestBody);
    }

    /**
     * 更新宠物信息
     *
     * @param petId
     * @param details
     * @return
     */
    public Observable<String> updatePet(String petId, PetInfoBean details) {
        // Every field is copied unconditionally, so a null details argument throws a
        // NullPointerException at the first getter. All three updatePet overloads share the
        // petUpdate endpoint.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("petId", petId);
        hashMap.put("headImageUrl", details.getHeadImageUrl());
        hashMap.put("nickName", details.getNickName());
        hashMap.put("weight", details.getWeight());
        hashMap.put("gender", details.getGender());
        hashMap.put("petBreedId", details.getPetBreedId());
        hashMap.put("petBreedName", details.getPetBreedName());
        hashMap.put("petClassId", details.getPetClassId());
        hashMap.put("sterilizationStatus", details.getSterilizationStatus());
        hashMap.put("birthday", details.getBirthday());
        String stringData = GsonUtil.toJsonString(hashMap);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringData);
        return petApi.petUpdate(requestBody);
    }
}
