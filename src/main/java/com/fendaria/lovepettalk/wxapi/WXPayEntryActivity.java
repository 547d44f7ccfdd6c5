/*
 * Receives payment results from WeChat. onCreate creates and registers an IWXAPI the first time,
 * and both onCreate and onNewIntent hand the current intent to handleIntent, which calls onResp.
 * For responses of type 5, onResp maps errCode to a toast and, for cancel and success, posts a
 * BindEvent on RxBus. Requests passed to onReq are ignored.
 */
package com.fendaria.lovepettalk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fendaria.lib.rx.RxBus;
import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.bean.BindEvent;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(wxApi==null){
            wxApi = WXAPIFactory.createWXAPI(this, Constant.WX_KEY);
            wxApi.registerApp(Constant.WX_KEY);
        }
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {}

    @Override
    public void onResp(BaseResp baseResp) {
        // Responses of any other type are ignored and also leave the activity open.
        if (baseResp.getType() == 5) {
            switch (baseResp.errCode) {
                // A general error only shows a toast and posts no event.
                case -1:
                    //ERR_COMM
                    ToastUtils.showShort("支付错误");
                    break;
                case -2:
                    //ERR_USER_CANCEL
                    BindEvent bindEvent = new BindEvent();
                    bindEvent.setCode("-2");
                    bindEvent.setMsg("用户取消");
                    bindEvent.setPay(false);
                    RxBus.getInstance().post(bindEvent);
                    ToastUtils.showShort("用户取消");

                    break;
                case 0:
                //ERR_OK
                    BindEvent successEvent = new BindEvent();
                    successEvent.setCode("0");
                    successEvent.setMsg("支付成功");
                    successEvent.setPay(true);
                    RxBus.getInstance().post(successEvent);
                    ToastUtils.showShort("支付成功");

                    break;
                default:
                    break;
            }
            // Closes after every type-5 response, including error codes that no case matches.
            finish();
        }
    }
}
