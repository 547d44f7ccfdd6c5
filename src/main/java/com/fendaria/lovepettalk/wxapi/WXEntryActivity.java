/*
 * Receives WeChat SDK callbacks and turns them into in-app events. initViewsAndEvents builds an
 * IWXAPI with Constant.WX_KEY and passes the launching intent to handleIntent, which calls back
 * onReq or onResp on this activity. onReq sends show-message requests on to
 * PetCommonUtil.wxJumpToActivity. onResp posts BindEvent objects on RxBus for mini-program payment
 * results and successful authorizations, and shows toasts for auth and share outcomes. The
 * activity finishes itself in several places, including onResume, so it closes as soon as it is
 * shown.
 */
package com.fendaria.lovepettalk.wxapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.fendaria.lib.rx.RxBus;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.LogUtil;
import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.BindEvent;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import me.jessyan.autosize.internal.CancelAdapt;

public class WXEntryActivity extends BaseTActivity implements IWXAPIEventHandler, CancelAdapt {

    /**
     * Compared against BaseResp.getType() to tell login-authorization responses (1) from share
     * responses (2).
     */
    private static final int TYPE_AUTH = 1;
    private static final int TYPE_SHARE = 2;

    public static HashMap<String, Boolean> wxCodeMap = new HashMap<>();


    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Hides the keyboard only when the input method is active and a focused view with a window
     * token exists, so a null focus or token is simply skipped.
     */
    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        // The true argument asks the SDK to check the app signature.
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constant.WX_KEY, true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideSoftKeyboard();
    }


    /**
     * 微信发送的请求将回调到onReq方法
     */
    @Override
    public void onReq(BaseReq baseReq) {
        // Only show-message requests are acted on; their messageExt string decides which screen is
        // opened before the activity closes.
        if (baseReq.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
            if (baseReq instanceof ShowMessageFromWX.Req) {
                String message = ((ShowMessageFromWX.Req) baseReq).message.messageExt;
                LogUtil.d("dss", "微信打开指定页面" + message);
                PetCommonUtil.wxJumpToActivity(this, message);
                finish();
            }
        }
    }


    /**
     * 登录成功 发送广播给登录页面进行处理
     */
    @Override
    public void onResp(BaseResp baseResp) {
        try {
            if (baseResp == null) {
                finish();
            }
            //小程序返回的支付结果
            if(baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
                String extMsg = ((WXLaunchMiniProgram.Resp) baseResp).extMsg;
                BindEvent bindEvent = new BindEvent();
                if(TextUtils.equals("true",extMsg )){
                    bindEvent.setCode("0");
                    bindEvent.setMsg("支付成功");
                }else{
                    bindEvent.setCode("1");
                    bindEvent.setMsg("支付失败");

                }
                // The pay flag is set in both branches, so subscribers must read the code to tell
                // success from failure.
                bindEvent.setPay(true);
                RxBus.getInstance().post(bindEvent);
            }
            // This switch also runs after the mini-program branch, whose response type matches
            // neither TYPE_AUTH nor TYPE_SHARE, so it adds no toast there.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    // A second cancel or denial arriving too soon after the last one returns early
                    // without a toast; the finally block still finishes the activity.
                    if (CommonUtil.isFastClick()) {
                        return;
                    }
                    if (TYPE_AUTH == baseResp.getType()) {
                        // 错误信息提示
                        ToastUtils.showShort("登录失败");
                    }

                    if (TYPE_SHARE == baseResp.getType()) {
                        // 错误信息提示
                        ToastUtils.showShort("分享失败");
                    }
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    //用户同意
                    if (TYPE_AUTH == baseResp.getType()) {
                        // 用户同意授权
                        String code = ((SendAuth.Resp) baseResp).code;
                        // The state "wechat_sdk_bind" marks an account-binding request, posted
                        // with login false; any other state is treated as a login, posted with
                        // login true. An empty code posts nothing in either case.
                        if ("wechat_sdk_bind".equals(((SendAuth.Resp) baseResp).state)) {
                            if (EmptyUtils.isNotEmpty(code)) {
                                BindEvent bindEvent = new BindEvent();
                                bindEvent.setCode(code);
                                bindEvent.setMsg("授权成功");
                                bindEvent.setAuth(true);
                                bindEvent.setLogin(false);
                                RxBus.getInstance().post(bindEvent);
                            }
                        } else {
                            if (EmptyUtils.isNotEmpty(code)) {
                                BindEvent bindEvent = new BindEvent();
                                bindEvent.setCode(code);
                                bindEvent.setMsg("授权成功");
                                bindEvent.setAuth(true);
                                bindEvent.setLogin(true);
                                RxBus.getInstance().post(bindEvent);
                            }
                        }

                        finish();
                    }
                    if (TYPE_SHARE == baseResp.getType()) {
                        // 分享成功
                        ToastUtils.showShort("分享成功");
                    }
                    break;
                default:
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
            ToastUtils.showShort("微信登录异常");
            finish();
        }finally {
            // Runs on every path, including the early return above, so the activity always closes
            // after a response.
            finish();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Finishing on every resume keeps this transparent entry screen from staying open when no
        // callback arrives.
        finish();
    }
}
