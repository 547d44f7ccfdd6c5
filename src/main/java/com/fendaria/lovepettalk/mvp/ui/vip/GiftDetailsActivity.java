/*
 * Shows a member gift's details in a WebView, with a claim button whose state follows the gift's
 * status and stock. initViewsAndEvents reads memberGiftId and builds the WebView. initData
 * requests the details when the network is up, or else shows a no-network view, and wires the
 * claim button. The details reply sets the button and loads the gift page with the user's token. A
 * claim by a logged-in user asks the presenter for exchange info, and the result code chooses
 * between opening ConfirmGiftActivity, offering VIP, or showing the server message.
 */
package com.fendaria.lovepettalk.mvp.ui.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.coorchice.library.SuperTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.NetUtil;
import com.fendaria.lib.utils.SPUtils;
import com.fendaria.lib.utils.ViewUtils;
import com.fendaria.lib.widget.dialog.dialogfragment.CustomDialogFragment;
import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.VipGiftDetailsBean;
import com.fendaria.lovepettalk.mvp.contract.VipContract;
import com.fendaria.lovepettalk.mvp.present.GiftDetailsPresent;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;

/**
 * @Description: 礼品详情页面
 */
@CreatePresenter(presenter = {GiftDetailsPresent.class})
public class GiftDetailsActivity extends BaseTActivity implements VipContract.GiftDetailsView {
    @PresenterVariable
    public GiftDetailsPresent presenter;


    @BindView(R.id.rl_bg)
    public RelativeLayout rlBg;
    @BindView(R.id.stv_collect)
    public SuperTextView stvCollect;
    @BindView(R.id.fl_content)
    public FrameLayout flContent;


    // The WebView is created in code, added to flContent, and destroyed and nulled in onDestroy.
    private WebView webView;

    /**
     * 跳转链接页面参数
     */
    private String memberGiftId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_details;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        //得到跳转链接的参数
        if (getIntent() != null) {
            // memberGiftId is used both for the presenter requests and in the page URL built in
            // showGiftDetails.
            memberGiftId = getIntent().getStringExtra("memberGiftId");
        }

        //初始化WebView
        initWebView();
    }

    @Override
    public void initData() {

        //1，获取是否有网络
        if (NetUtil.isNetworkAvailable(this)) {
            // The reply comes back in showGiftDetails, which both sets the button and loads the
            // page.
            presenter.getGiftDetails(memberGiftId);
        } else {
            PetCommonUtil.setNoNetView(this, rlBg);
        }

        //点击 免费领取
        stvCollect.setOnClickListener(view -> {
            // The listener is attached only in initData, so the button does nothing before that
            // runs.
            onCollectClick(view);
        });

    }



    /**
     * 初始化WebView
     */
    private void initWebView() {

        /*设置WebView属性，能够执行Javascript脚本*/
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The WebView is built on the application context rather than on this activity, so it
        // holds no reference to the activity through its context.
        webView = new WebView(getApplicationContext());
        flContent.addView(webView, layoutParams);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        // ViewUtils applies its shared settings after the clients are set.
        ViewUtils.setWebViewSetting(webView);

    }


    private void onCollectClick(View view) {
        //双击之间的时间短于设定值时，过滤当前点击
        if (CommonUtil.isFastClick(500)) {
            return;
        }
        // Logged-in users go to the exchange-info request, whose result arrives in
        // showConfirmGift. Everyone else is sent to login.
        if (PetUserApp.isLogin()) {
            presenter.getExchangeInfo(memberGiftId);
        }else {
            PetCommonUtil.goLoginActForResult(GiftDetailsActivity.this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with request code 2004 counts; it sets the isRefreshVipGoodsList
        // flag in the lover_pet_user preferences.
        if (resultCode == RESULT_OK && requestCode == 2004) {
            //刷新会员商品列表
            SPUtils.getInstance("lover_pet_user").put("isRefreshVipGoodsList",true);
        }
    }

    @Override
    public void onDestroy() {
        // Teardown runs in this order: blank page, stop loading, detach from the parent, turn
        // JavaScript off, remove children, clear history, then destroy. Any exception is printed
        // so that super.onDestroy still runs.
        if (webView != null) {
            try {
                webView.loadUrl("about:blank");
                webView.stopLoading();
                ViewParent parent = webView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(webView);
                }
                webView.getSettings().setJavaScriptEnabled(false);
                webView.removeAllViews();
                webView.clearHistory();
                webView.destroy();
                webView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // super.onDestroy runs last, after the WebView is torn down.
        super.onDestroy();
    }


    @Override
    public void showConfirmGift(int code, String msg) {
        // Code 0 opens ConfirmGiftActivity with the same memberGiftId, 20004 offers VIP, and any
        // other code shows the message from the server.
        if (code == 0) {
            Intent intent = new Intent(this, ConfirmGiftActivity.class);
            intent.putExtra("memberGiftId", memberGiftId);
            this.startActivity(intent);
        }else if (code == 20004){
            showOpenVipDialog();
        }else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void showGiftDetails(VipGiftDetailsBean vipGiftDetailsBean) {
        //礼品状态(0 未上架 1已上架  2已下架)
        if (vipGiftDetailsBean.getMemberGiftStatus() == 0){
            stvCollect.setText("未上架");
            stvCollect.setBackgroundResource(R.drawable.shape_gray_solid_20r);
            stvCollect.setEnabled(false);
        }else if (vipGiftDetailsBean.getMemberGiftStatus() == 1){
            //库存
            if (vipGiftDetailsBean.getMemberGiftStock() < 1 ){
                stvCollect.setText("库存不足");
                stvCollect.setBackgroundResource(R.drawable.shape_gray_solid_20r);
                stvCollect.setEnabled(false);
            }else {
                stvCollect.setBackgroundResource(R.drawable.shape_organge_solid_20r);
                stvCollect.setText("免费领取");
                stvCollect.setEnabled(true);
            }
        }else if (vipGiftDetailsBean.getMemberGiftStatus() == 2){
            stvCollect.setText("已下架");
            stvCollect.setBackgroundResource(R.drawable.shape_gray_solid_20r);
            stvCollect.setEnabled(false);
        }

        String token = PetUserApp.getUserBean().getToken();
        // The URL is VIP_GIFT_DETAILS followed by memberGiftId, then "?client=Android&token=" and
        // the token. The same URL is used to set the cookie before the load.
        String url = Constant.VIP_GIFT_DETAILS+memberGiftId+"?client=Android"+"&token="+token;
        PetCommonUtil.setWebViewCookie(this,url);
        webView.loadUrl(url);
    }


    private void openVipPage(CustomDialogFragment customDialogFragment, View v) {
        // The dialog is dismissed first, then OpenVipActivity opens with memberType 2.
        customDialogFragment.dismissDialogFragment();
        //开通VIP会员界面
        Intent intent = new Intent(this, OpenVipActivity.class);
        intent.putExtra("memberType", 2);
        startActivity(intent);
    }

    /**
     * 提示开通VIP
     */
    private void showOpenVipDialog() {
        // Cancel only dismisses the dialog. OK goes through openVipPage, which dismisses it as
        // well.
        CustomDialogFragment customDialogFragment = CustomDialogFragment.create(getSupportFragmentManager());
        customDialogFragment.setContent("开通VIP会员后才能享受到会员福利")
                .setOkContent("开通VIP")
                .setCancelContent("取消")
                .setCancelListener(view -> customDialogFragment.dismissDialogFragment())
                .setOkListener(view -> openVipPage(customDialogFragment,view))
                .show();
    }
}
