/*
 * Forwards login-related arguments to PetRepository and returns each resulting Observable through
 * the inherited addObservable, covering SMS codes, mobile and password login, WeChat login and
 * mobile binding.
 */
package com.fendaria.lovepettalk.mvp.model;

import com.fendaria.lib.base.mvp.BaseModel;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lovepettalk.api.PetRepository;

import io.reactivex.Observable;

import java.util.Map;

public class LoginModel extends BaseModel {

    public LoginModel(IView view) {
        super(view);
    }

    /**
     * sendSms is the only method here typed as Observable<String>; login, weixinLogin and
     * bindMobile return a raw Observable, so their element type is not checked at compile time.
     */
    public Observable<String> sendSms(String mobile, String smsType){
        return addObservable(PetRepository.getInstance().sendSms(mobile,smsType));
    }

    public Observable login(String mobile,String password){
        return addObservable(PetRepository.getInstance().requestLogin(mobile,password));
    }

    public Observable weixinLogin(Map<String, String> params){
        return addObservable(PetRepository.getInstance().weixinLogin(params));
    }

    /**
     * The token is forwarded as given, with no null or empty check at this layer.
     */
    public Observable bindMobile(String mobile,String smsCode, String token){
        return addObservable(PetRepository.getInstance().bindMobile(mobile,smsCode, token));
    }
}
