/*
 * Full-screen error panel that inflates its layout into itself and picks its message from
 * connectivity at construction. Offline shows a no-network tip with the Wi-Fi settings group
 * visible; online shows a server-error tip with that group hidden. A retry tap notifies the
 * registered listener after a half-second delay, and callers may override the tip text afterwards.
 * Touches on the error area are consumed.
 */
package com.fendaria.lib.widget.statusview;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.fendaria.lib.R;
import com.fendaria.lib.callback.RefreshListener;

public class ErrorLayout extends RelativeLayout {
    private static final String TAG = "ErrorLayout";
    /**
     * Null until setRefreshListener is called; retry taps then do nothing.
     */
    private RefreshListener refreshListener;
    private Context context;
    private LayoutInflater inflater;
    private Group netGroup;
    private TextView tipView;
    private TextView tipsView;
    private LinearLayout errorView;
    private TextView settingView;
    public ErrorLayout(Context context) {
        super(context);
        this.context =context;
        initView();
    }

    public ErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context =context;
        initView();
    }

    public ErrorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context =context;
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.AutoV, defStyleAttr, 0);
        a.recycle();
        initView();
    }

    private void initView() {
        inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.error_view_layout, this);
        tipView = root.findViewById(R.id.tv_tip);
        settingView = root.findViewById(R.id.stv_setting);
        netGroup  = root.findViewById(R.id.netGroup);
        errorView  = root.findViewById(R.id.error_view);
        tipsView =  root.findViewById(R.id.stv_tips);
        // Must run after the findViewById calls, since both branches write to tipView, tipsView
        // and netGroup.
        setPageStyle();
        tipsView.setOnClickListener(v->onRetryClick(v));
        settingView.setOnClickListener(v->openWifiSettings(v));
        // Returning true consumes every touch on the error area, so taps do not fall through to
        // views beneath this panel.
        errorView.setOnTouchListener((v, event) -> true);
    }
    private void onRetryClick(View v) {
        // Handler() binds to the calling thread's looper, the UI thread for a click, and
        // refreshListener is read only when the 500 ms delay expires, so the listener set at that
        // moment is the one called.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (refreshListener!=null){
                    refreshListener.refresh();
                }
            }
        }, 500);
    }
    /**
     * 无网络状态 --设置网络
     */
    private void openWifiSettings(View v) {
        context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    private void showNoNetwork(){
        Log.e(TAG, "setNetWorkEecept: 没有网络--显示异常消息");
        tipView.setText("网络未连接，请检查网络设置");
        tipsView.setText("刷新一下");
        netGroup.setVisibility(VISIBLE);
    }
    private void showServerError(){
        tipView.setText("服务器异常，请稍后重试");
        tipsView.setText("重试");
        netGroup.setVisibility(GONE);
        Log.e(TAG, "setServerEecept: 服务器异常");
    }

    /**
     * Only the main tip changes; the retry label and netGroup visibility keep whatever state they
     * had.
     */
    public void setAPPStop(){
        tipView.setText("应用已停用，无法访问");
    }

    public void setErrorTips(String msg){
        tipView.setText(msg);
        // msg must not be null, or equals throws NullPointerException; a match with the string
        // resource calls hiddLoadImg.
        if (msg.equals(context.getResources().getString(R.string.nocontent_zixun))){
                //没内容时消失
                hiddLoadImg();
        }
    }

    public void setPageStyle(){
        // Calling this again re-checks connectivity and overwrites text set earlier by
        // setErrorTips or setAPPStop.
        if (NetworkUtils.isConnected()) {
            LogUtils.e("initView: 有网络");
            showServerError();
        }else {
            LogUtils.e("initView: 无网络");
            showNoNetwork();
        }
    }

    public void hiddLoadImg(){
    }

    public void setRefreshListener(RefreshListener listener){
        this.refreshListener = listener;
    }
}
