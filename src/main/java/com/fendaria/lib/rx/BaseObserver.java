/*
 * Turns raw JSON strings from an Rx stream into calls on overridable hooks. onNext requires a
 * top-level code key, parses the ResultBean envelope, hands it to doResult, and on ret 0 routes
 * the data field to onEmpty, doNext or doNextList before caching the raw string under userKey;
 * other non-zero ret values go to onError(int, String). onError(Throwable) reports a 504 envelope
 * when offline and, if userKey is set, replays the cached string through onNext when it is within
 * cacheTime. While userKey is empty nothing is cached or replayed.
 */
package com.fendaria.lib.rx;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.fendaria.lib.bean.CacheResultBean;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.data.CacheSqlManager;
import com.fendaria.lib.net.adapter.JsonUtils;
import com.fendaria.lib.net.http.ExceptionUtils;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.GsonUtil;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * <p>描述：网络请求 统一 回调监听，可处理和 缓存 相结合</p>
 */
public abstract class BaseObserver<T> implements Observer<String> {
    /**
     * Five minutes in milliseconds, 1000 × 60 × 5 = 300000; loadCache deletes older entries
     * instead of replaying them.
     */
    public static final long cacheTime = 1000 * 60 * 5;//缓存时间 = 5分钟
    /**
     * Element class for doNext and doNextList; when null, a list inside an object ends in onEmpty
     * while plain object or array payloads call no data hook.
     */
    private Class<T> dataClass;
    /**
     * Any non-empty key turns on both caching in setCacheData and the cache fallback in onError.
     */
    private String userKey = "";//区分缓存，请传递

    public BaseObserver() {

    }

    /**
     * Takes a raw Class, so the compiler does not check it against T.
     */
    public BaseObserver(Class dataClass) {
        this.dataClass = dataClass;
    }

    public BaseObserver(Class dataClass, String userKey) {
        this.dataClass = dataClass;
        this.userKey = userKey;
    }

    public String getUserKey() {
        return userKey;
    }

    public BaseObserver<T> setUserKey(String userKey) {
        this.userKey = userKey;
        return this;
    }

    /**
     * 返回成功
     *
     * @param data 类型
     */
    public void doNext(T data) {

    }

    /**
     * 处理返回基础数据
     */
    public void doResult(ResultBean bean) {

    }

    /**
     * 返回成功 list
     */
    public void doNextList(int total, int pageTotal, List<T> t) {

    }


    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * Cached strings replayed by loadCache come through here as well, so they are dispatched, and
     * cached again with a new time stamp, exactly like live responses.
     */
    @Override
    public void onNext(String responseBody) {

        LogUtils.e("response :" + responseBody);
        if (EmptyUtils.isEmpty(responseBody)) {
            //返回空
            onEmpty();
        } else {
            try {
                //解析返回结果
                Gson gson = JsonUtils.getGson();
                // The map parse only tests for a top-level code key; malformed JSON throws, and a
                // body of literal null yields a null map whose lookup throws, both ending in the
                // catch below.
                Type type = new TypeToken<Map<String, Object>>() {
                }.getType();
                //先判断json格式是否规范 暂定以key值为code才算规范
                Map<String, Object> retMap = gson.fromJson(responseBody, type);
                if (!retMap.containsKey("code")) {
                    //脏数据
                    onError(new Throwable("不规范的json"));
                    return;
                }

                //ResultBean
                ResultBean bean = gson.fromJson(responseBody, ResultBean.class);
                // doResult sees every envelope, successful or not, before any data hook runs.
                doResult(bean);
                if (bean != null && bean.getRet() == 0) {
                    //如果为空
                    JsonElement bodyJson = bean.getData();
                    // Missing, JSON null and {} data all end as onEmpty and return early, which
                    // also skips caching.
                    if (bodyJson == null || bodyJson.isJsonNull()) {
                        onEmpty();
                        return;
                    }
                    if (bodyJson.toString().equals("")) {
                        onEmpty();
                        return;
                    }
                    if (bodyJson.toString().equals("{}")) {
                        onEmpty();
                        return;
                    }

                    //data 对应的是一个对象
                    if (bodyJson.isJsonObject() && ((JsonObject) bodyJson).size() > 0) {
                        //判断是否含有list
                        if (bodyJson.getAsJsonObject().has("list")) {

                            //获取list数据
                            int total = 0;
                            int pageNum = 0;//当前页码
                            int pageSize = 0;
                            //每页的数量
                            try {
                                // Paging fields are optional and default to 0; a non-numeric value
                                // throws and stops reading, e.g. a string pageNum keeps pageSize
                                // but leaves pageNum and total at 0.
                                if (bodyJson.getAsJsonObject().has("pageSize")) {
                                    pageSize = bodyJson.getAsJsonObject().get("pageSize").getAsInt();
                                }
                                if (bodyJson.getAsJsonObject().has("pageNum")) {
                                    pageNum = bodyJson.getAsJsonObject().get("pageNum").getAsInt();
                                }
                                if (bodyJson.getAsJsonObject().has("total")) {
                                    total = bodyJson.getAsJsonObject().get("total").getAsInt();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            JsonElement listJsonData = bodyJson.getAsJsonObject().get("list");
                            // A list that is JSON null or a primitive such as 5 counts as empty
                            // and returns before caching.
                            if (listJsonData == null || listJsonData instanceof JsonPrimitive || listJsonData.toString().equals("") || listJsonData.toString().equals("null")) {
                                onEmpty();
                                return;
                            }
                            String listJson = listJsonData.toString();
                            if (EmptyUtils.isEmpty(listJson) || TextUtils.equals(listJson, "null")) {
                                onEmpty();
                            } else if (dataClass != null) {
                                List<T> list = JsonUtils.parserJsonToArrayBeans(listJson, dataClass);
                                if (EmptyUtils.isEmpty(list)) {
                                    onEmpty();
                                } else {
                                    // The second argument carries pageNum, the current page read
                                    // above.
                                    doNextList(total, pageNum, list);
                                }
                            } else {
                                onEmpty();
                            }
                        } else {
                            // An object without list is parsed whole into dataClass for doNext.
                            if (dataClass != null) {
                                String dataJosnStr = bodyJson.toString();
                                doNext(GsonUtil.fromJson(dataJosnStr, dataClass));
                            }
                        }
                    } else {
                        //data是数组
                        if (bodyJson.isJsonArray()) {
                            String listJson = bodyJson.toString();
                            // For a top-level array, total and page index come from the envelope,
                            // not from data; a null dataClass skips the hook.
                            if (TextUtils.equals(listJson, "[]") || TextUtils.equals(listJson, "null")) {
                                onEmpty();
                            } else if (dataClass != null) {
                                List<T> list = JsonUtils.parserJsonToArrayBeans(listJson, dataClass);
                                doNextList(bean.getTotal(), bean.getPageIndex(), list);
                            }
                        } else {
                            // A primitive data value, such as a number or string, is treated as
                            // empty but, unlike the early returns, is still cached.
                            LogUtils.e("data为空，不规范");
                            onEmpty();
                        }
                    }

                    // Reached by every successful envelope except the early returns above,
                    // including those that ended in onEmpty.
                    setCacheData(responseBody);
                } else if (bean != null && (bean.getRet() == ResultBean.ERROR_LOGIN_UNAUTHORIZED || bean.getRet() == ResultBean.ERROR_LOGIN_EMPTY || bean.getRet() == ResultBean.ERROR_LOGIN_OUT || bean.getRet() == ResultBean.ERROR_ACCOUNT_DISABLED)) {
                    LogUtils.e("提示用户被登出/需要登录/登录过期");
                    onError(bean.getRet(), bean.getMsg());
                } else if (bean != null && bean.getRet() != 0) {
                    LogUtils.e("请求数据失败非0");
                    onError(bean.getRet(), bean.getMsg());
                }
            } catch (Exception e) {
                e.printStackTrace();
                onError(e);
            }
        }
    }

    /**
     * 获取数据为空
     */
    public void onEmpty() {

    }

    /**
     * 缓存逻辑
     */
    private void loadCache() {
        if (EmptyUtils.isNotEmpty(userKey)) {
            CacheSqlManager.queryDataFromDatabase(userKey).subscribe(new SingleObserver<CacheResultBean>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onSuccess(@NonNull CacheResultBean resultBean) {
                    LogUtils.e("缓存数据--resultBean-" + resultBean);
                    if (resultBean != null) {
                        long currentTime = System.currentTimeMillis();
                        // Entries older than cacheTime, e.g. saved 400000 ms ago against the
                        // 300000 limit, are deleted and reported as a network error when offline
                        // or as empty when online.
                        if (currentTime - resultBean.getTime() > cacheTime) {
                            //缓存时间已经过期，不在使用该数据,将该条数据从数据库中删除
                            LogUtils.e("缓存时间已经过期，不在使用该数据,将该条数据从数据库中删除");
                            CacheSqlManager.deleteDataByKey(resultBean);
                            if (!NetworkUtils.isConnected()) {
                                //判断网络连接
                                BaseObserver.this.onError(504, "网络异常");
                            } else {
                                //判断为空
                                onEmpty();
                            }
                            return;
                        }
                        String value = resultBean.getValue();
                        // A fresh entry is replayed through onNext and parsed like a live
                        // response.
                        onNext(value);
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    // A failed cache query is reported as the same 504 network error.
                    BaseObserver.this.onError(504, "网络异常");
                }
            });
        }
    }


    /**
     * Reached for transport errors and also from onNext for non-standard JSON and parse failures.
     */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        LogUtils.e("解析数据异常-- ： " + e.getMessage());
        String errorMsg = ExceptionUtils.handleException(e);
        // Offline, doResult first gets a synthetic envelope with ret 504 and the handled message,
        // whether or not a cache lookup follows.
        if (!NetworkUtils.isConnected()) {
            //网络不好
            ResultBean<T> resultBean = new ResultBean<>();
            resultBean.setRet(504);
            resultBean.setMsg(errorMsg);
            doResult(resultBean);
        }
        // With a key, loadCache decides the outcome and reports through onNext, onEmpty or
        // onError(504, ...), so errorMsg is not passed on.
        if (EmptyUtils.isNotEmpty(userKey)) {
            //查找数据库缓存
            loadCache();
        } else {
            onError(504, errorMsg);
        }
    }


    @Override
    public void onComplete() {

    }

    /**
     * Receives the ret and message of failed envelopes, and 504 for transport, parse or cache
     * failures.
     */
    public void onError(int code, String msg) {
    }

    /**
     * 需要重新登录
     */
    public void loginOut(int code, String msg) {
    }

    /**
     * 服务器返回错误
     */
    public void onException(int code) {
        //请求错误
        LogUtils.e("服务器返错误 code" + code);

    }


    /**
     * 设置缓存数据
     *
     * @param value json-有效
     */
    public void setCacheData(String value) {
        //缓存
        if (!TextUtils.isEmpty(userKey)) {
            // Stamps the raw response with the current time, which loadCache later compares
            // against cacheTime.
            CacheResultBean resultBean = new CacheResultBean();
            resultBean.setKey(userKey);
            resultBean.setValue(value);
            resultBean.setTime(System.currentTimeMillis());
            CacheSqlManager.insertToDatabase(resultBean);
        }
    }


}
