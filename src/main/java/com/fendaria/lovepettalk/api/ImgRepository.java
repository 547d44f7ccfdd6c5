/*
 * Image-upload repository that sends multipart requests to the image root URL. It uses a PetApi
 * built once, in the private constructor, with the cache interceptor plus PetRepository's header
 * and parameter interceptors. getInstance creates the singleton under a class lock. The two upload
 * methods only forward to PetApi and return the server response as a String Observable.
 */
package com.fendaria.lovepettalk.api;

import com.fendaria.lib.net.http.InterceptorUtils;
import com.fendaria.lib.net.http.RetrofitWrapper;
import com.fendaria.lovepettalk.Constant;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 图片上传专用
 */
public class ImgRepository {

    private static ImgRepository instance;
    private static PetApi api;

    public static ImgRepository getInstance() {
        if (instance == null) {
            synchronized (ImgRepository.class) {
                if (instance == null) {
                    instance = new ImgRepository();
                }
            }
        }
        return instance;
    }

    private ImgRepository() {
        ArrayList interceptors = new ArrayList<>();
        interceptors.add(InterceptorUtils.getCacheInterceptor());
        interceptors.add(PetRepository.getRequestHeader());
        interceptors.add(PetRepository.getParamInterceptor());
        api = RetrofitWrapper.getInstance(Constant.IAMGE_ROOT_URL, interceptors).create(PetApi.class);
    }

    //图片上传
    public Observable<String> upLoadFile(List<MultipartBody.Part> fileMap) {
        return api.uploadFile(fileMap);
    }

    //图片url+图片上传
    public Observable<String> uploadFiles(Map<String, RequestBody> params, List<MultipartBody.Part> parts) {
        return api.uploadFiles(params, parts);
    }
}
