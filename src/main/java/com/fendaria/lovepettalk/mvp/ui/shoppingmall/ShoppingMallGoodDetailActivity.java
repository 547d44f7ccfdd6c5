/*
 * Shows one shop product: the native bottom bar carries cart, buy, customer-service and share
 * actions, while the product description itself loads in an X5 web view. The goods id and incoming
 * promoter key come from the launching intent. requestData asks the presenter for the spec list,
 * the detail and the cart count, and each answer returns through its own view callback. The detail
 * callback sets the sale status and bottom bar, then builds the web view half a second later. Spec
 * dialogs, share dialog, web view and sale status are fields shared between the click handlers,
 * the web page's protocol links and the presenter callbacks.
 */
package com.fendaria.lovepettalk.mvp.ui.shoppingmall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.coorchice.library.SuperTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lib.tbsweb.IWebViewActivity;
import com.fendaria.lib.tbsweb.X5WebChromeClient;
import com.fendaria.lib.tbsweb.X5WebView;
import com.fendaria.lib.tbsweb.X5WebViewClient;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.RxUtil;
import com.fendaria.lib.web.AndroidObj;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.ShareConstant;
import com.fendaria.lovepettalk.api.PetRepository;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.GoodDetailsBean;
import com.fendaria.lovepettalk.bean.GoodsSpecChooseBean;
import com.fendaria.lovepettalk.bean.UserDetailsBean;
import com.fendaria.lovepettalk.mvp.contract.GoodsContract;
import com.fendaria.lovepettalk.mvp.present.GoodDetailsPresent;
import com.fendaria.lovepettalk.mvp.ui.mall.BuyMallOrderActivity;
import com.fendaria.lovepettalk.mvp.ui.shoppingmall.widget.SpecificationsDialog;
import com.fendaria.lovepettalk.mvp.ui.vip.VipCenterActivity;
import com.fendaria.lovepettalk.utils.HomeUtils;
import com.fendaria.lovepettalk.utils.HttpUtil;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.fendaria.lovepettalk.widget.PhoneDialog;
import com.fendaria.lovepettalk.widget.ShareDialog;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城-商品详情页
 */
@CreatePresenter(presenter = GoodDetailsPresent.class)
public class ShoppingMallGoodDetailActivity extends BaseTActivity implements View.OnClickListener,
        GoodsContract.GoodsDetailView, SpecificationsDialog.ClickListener, IWebViewActivity, PhoneDialog.CallPhoneListener {
    @PresenterVariable
    public GoodDetailsPresent presenter;
    @BindView(R.id.status_view)
    public MultipleStatusView statusView;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_share)
    public ImageView ivShare;
    @BindView(R.id.fl_wb_container)
    public FrameLayout flWbContainer;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(R.id.rl_bg)
    public RelativeLayout rlBg;
    @BindView(R.id.stv_cart_num)
    public SuperTextView stvCartNum;
    @BindView(R.id.tv_shop_cart)
    public TextView tvShopCart;
    @BindView(R.id.tv_add_cart)
    public TextView tvAddCart;
    @BindView(R.id.tv_buy)
    public TextView tvBuy;
    @BindView(R.id.tv_customer_service)
    public TextView tvCustomerService;
    @BindView(R.id.stv_none)
    public SuperTextView stvNone;
    //权限提示 tips
    @BindView(R.id.titleTips)
    public TextView titleTips;
    @BindView(R.id.contentTips)
    public TextView contentTips;
    @BindView(R.id.tipsLl)
    public LinearLayout tipsLl;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;

    /**
     * Created in showWebView and replaced on every later call, so it is null until the first
     * detail response has arrived and its delay has passed.
     */
    private X5WebView webView;
    /**
     * Kept so onDestroy can close any custom full-screen view before the web view is destroyed.
     */
    private X5WebChromeClient webChromeClient;

    /**
     * Read once from the "goodsId" extra; every presenter call, the share link, the page-view
     * upload and the detail URL are built from it.
     */
    private String goodsId;
    /**
     * The promoter key this page was opened with, handed to the order screen on buy; it is
     * separate from the user's own key that checkPromoterKey puts in the share link.
     */
    private String promoterKey;
    /**
     * Null until showGoodsSpec runs; all three spec dialogs refuse to open while it is null.
     */
    private GoodsSpecChooseBean goodsSpec;
    private String priceText;
    private String detailUrl;
    /**
     * Set in onResume and read in onPause to measure how long the page was visible.
     */
    private long resumeTime;
    private ShareDialog shareDialog;
    private String goodsName;
    private String imgUrl;
    private String shareUrl, shareContent;
    /**
     * Holds 0 by default, so a web spec request that arrives before the detail response is treated
     * as on sale.
     */
    private int saleStatus; //0 在售   1 售完   2已下架
    private GoodDetailsBean goodDetails;
    /**
     * Stays 0, or keeps its earlier value, when the server id is not a valid long.
     */
    private long customerServiceId;
    private static final int REQUEST_CODE_CART_LOGIN = 100;

    /**
     * The three spec dialogs are built lazily on first use and then reused; showChangeGoodsSpec
     * feeds whichever one is showing.
     */
    private SpecificationsDialog addCartDialog;
    private SpecificationsDialog buyDialog;
    private SpecificationsDialog webSpecDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_mall_good_detail;
    }

    @Override
    public void initStatusBar() {
        // White status bar with dark icons; fitsSystemWindows keeps the layout below the bar, and
        // keyboardEnable lets the bar library adjust the layout for the soft keyboard.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        // Stores the bound status view in the base-class field before the intent is read.
        mBaseStatusView = statusView;
        getIntentData();
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        tvCustomerService.setOnClickListener(this);
        tvShopCart.setOnClickListener(this);
        tvAddCart.setOnClickListener(this);
        tvBuy.setOnClickListener(this);
    }


    @Override
    public void initData() {
        // Default share link without a promoter key, for example shareBaseUrl + "shopgood/42" for
        // goods id 42; checkPromoterKey may overwrite it later.
        shareUrl = ShareConstant.shareBaseUrl + "shopgood/" + goodsId;
        shareContent = getString(R.string.goods_share_content);

        checkPromoterKey();
    }

    @SuppressLint("AutoDispose")
    private void checkPromoterKey() {
        // Guests keep the plain link, because the user-details request is only sent for a
        // logged-in user.
        if (!PetUserApp.isLogin()) {
            return;
        }
        PetRepository.getInstance().getUserDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserDetailsBean>(UserDetailsBean.class) {
                    @Override
                    public void doNext(UserDetailsBean userDetailsBean) {
                        // Appends the user's own key when one exists, e.g. key "abc" gives
                        // ".../shopgood/42?promoterKey=abc"; an empty key leaves the plain link.
                        shareUrl = ShareConstant.shareBaseUrl + "shopgood/" + goodsId + (TextUtils.isEmpty(userDetailsBean.getSelfPromoterKey()) ? "" : "?promoterKey=" + userDetailsBean.getSelfPromoterKey());
                    }
                });
    }

    private void getIntentData() {
        if (getIntent() != null) {
            goodsId = getIntent().getStringExtra("goodsId");
            promoterKey = getIntent().getStringExtra("promoterKey");
        }
    }

    @Override
    public void requestData() {
        // Three independent requests; the spec answer feeds goodsSpec, the detail answer shows the
        // content and starts the web view, and the count fills the cart badge.
        presenter.findGoodsSpec(goodsId);
        presenter.findGoodsDetail(goodsId);
        presenter.findCartGoodsCount();
    }

    /**
     * Called by a spec dialog when the selection changes; the presenter's answer comes back in
     * showChangeGoodsSpec.
     */
    @Override
    public void changeSelected(String combinationInt) {
        presenter.findGoodsItem(goodsId, combinationInt);
    }

    @Override
    public void doAddCart(List<String> specIds, int quantity) {
        presenter.addCart(goodsId, specIds, quantity);
    }

    @Override
    public void doBuy(List<String> specIds, int quantity) {
        presenter.buyNow(goodsId, specIds, quantity);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Clicks within 500 ms of the previous one are dropped, so a double tap cannot send two
        // cart or buy requests.
        if (CommonUtil.isFastClick(500)) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_shop_cart:
                if (PetUserApp.isLogin()) {
                    Intent cartIntent = new Intent(this, ShoppingCartActivity.class);
                    // SINGLE_TOP with CLEAR_TOP brings back a cart screen already in the task,
                    // clearing what sits above it, rather than stacking a new one.
                    cartIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    cartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(cartIntent);
                } else {
                    PetCommonUtil.goLoginActForResult(this);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                showShareDialog();
                break;
            case R.id.tv_customer_service:
                // The phone number comes from the loaded detail, so the button does nothing until
                // that response has arrived.
                if (null != goodDetails) {
                    String phoneNum = goodDetails.getPhoneNumber();
                    callPhones(phoneNum);
                }
                break;
            case R.id.tv_add_cart:
                if (null == goodDetails) {
                    return;
                }
                if (PetUserApp.isLogin()) {
                    // Product type "1" opens the spec dialog so the user can pick a combination;
                    // any other type adds the goods' single spec with quantity 1.
                    if (TextUtils.equals("1", goodDetails.getProductType())) {
                        showAddCartDialog();
                    } else {
                        List<String> specIds = new ArrayList<>();
                        specIds.add(goodDetails.getSpec());
                        doAddCart(specIds, 1);
                    }
                } else {
                    PetCommonUtil.goLoginActForResult(this);
                }
                break;
            case R.id.tv_buy:
                if (null == goodDetails) {
                    return;
                }
                if (PetUserApp.isLogin()) {
                    // Same split as add-to-cart: type "1" goes through the spec dialog, other
                    // types buy the single spec directly with quantity 1.
                    if (TextUtils.equals("1", goodDetails.getProductType())) {
                        showBuyDialog();
                    } else {
                        List<String> specIds = new ArrayList<>();
                        specIds.add(goodDetails.getSpec());
                        doBuy(specIds, 1);
                    }
                } else {
                    PetCommonUtil.goLoginActForResult(this);
                }
                break;
            default:
                break;
        }
    }

    private void showAddCartDialog() {
        if (goodsSpec == null) {
            return;
        }
        if (addCartDialog == null) {
            // The add-cart dialog is created with flags (false, true), the buy dialog with (true,
            // true) and the web dialog with (true, false); each keeps the goodsSpec it was first
            // given and gets later data through setDataNotify.
            addCartDialog = new SpecificationsDialog(this, goodsSpec, false, true);
            addCartDialog.setClickListener(this);
        }
        addCartDialog.show();
    }

    private void showBuyDialog() {
        if (goodsSpec == null) {
            return;
        }
        if (buyDialog == null) {
            buyDialog = new SpecificationsDialog(this, goodsSpec, true, true);
            buyDialog.setClickListener(this);
        }
        buyDialog.show();
    }

    private void showShareDialog() {
        if (null == shareDialog) {
            shareDialog = new ShareDialog(this);
        }
        // Title, image and link are re-applied on every open, so values set by later responses,
        // such as a promoter-key link, are used even when the dialog is reused.
        shareDialog.setTitle(goodsName)
                .setContent(shareContent)
                .setShareUrl(shareUrl)
                .setImgUrl(imgUrl)
                .setItemId(goodsId)
                .setPageName("goods_detail");
        shareDialog.show();
    }

    private void showWebSpecDialog() {
        if (goodsSpec == null) {
            return;
        }
        if (webSpecDialog == null) {
            webSpecDialog = new SpecificationsDialog(this, goodsSpec, true, false);
            webSpecDialog.setClickListener(this);
        }
        webSpecDialog.show();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showGoodsCount(int goodsCount) {
        // Zero or negative hides the badge; 1 to 99 shows the number in a 16×16 dp round badge;
        // anything above, e.g. 150, shows "99+" in a wider 23×20 dp oval so the text fits.
        if (goodsCount > 0) {
            stvCartNum.setVisibility(View.VISIBLE);
            if (goodsCount > 99) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) stvCartNum.getLayoutParams();
                lp.height = SizeUtils.dp2px(20);
                lp.width = SizeUtils.dp2px(23);
                stvCartNum.setLayoutParams(lp);
                stvCartNum.setText("99+");
                stvCartNum.setBackgroundResource(R.mipmap.bg_num_oval);
            } else {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) stvCartNum.getLayoutParams();
                lp.height = SizeUtils.dp2px(16);
                lp.width = SizeUtils.dp2px(16);
                stvCartNum.setLayoutParams(lp);
                stvCartNum.setText("" + goodsCount);
                stvCartNum.setBackgroundResource(R.mipmap.bg_num_round);
            }
        } else {
            stvCartNum.setVisibility(View.GONE);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Reports the visit duration before the web view pauses, using the time stored by
        // onResume.
        uploadData();
        if (null != webView) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != webView) {
            webView.onResume();
        }
        // Refreshing the count here updates the badge after the user returns from the cart or the
        // order screen.
        presenter.findCartGoodsCount();
        // Marks the start of the visible period that uploadData measures.
        resumeTime = System.currentTimeMillis();
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != webView) {
            // Reloads the current detailUrl; the extras of the new intent are not read.
            webView.loadUrl(detailUrl);
            webView.reload();
        }
    }

    public void uploadData() {
        // Sends the start time and elapsed milliseconds as strings; resuming at 1,000,000 ms and
        // pausing at 1,030,000 ms sends "1000000" and "30000".
        HttpUtil.pageViewUploadData("goods_detail", goodsId, "goods", resumeTime + "", (System.currentTimeMillis() - resumeTime) + "");
    }

    @Override
    public void onDestroy() {
        if (null != webChromeClient) {
            // Closes any full-screen custom view the chrome client is showing before the web view
            // is torn down.
            webChromeClient.onHideCustomView();
        }
        // The web view is destroyed before super.onDestroy.
        X5WebView.destroy(webView);
        super.onDestroy();
    }

    @Override
    public void onError(int code, String msg) {
        // Codes the base class handles itself end here.
        if (processErrorCode(code, msg)) {
            return;
        }
        //带 toast 标记的错误只提示，不切换错误页
        boolean showNetworkTip = true;
        // Three cases: an empty message shows the error page without a toast; a message without
        // "toast" shows the error page and no network tip; a message containing "toast" keeps the
        // page and only toasts.
        if (TextUtils.isEmpty(msg)) {
            showErrorViews();
            rlBottom.setVisibility(View.GONE);
        } else if (!msg.contains("toast")) {
            showErrorViews();
            rlBottom.setVisibility(View.GONE);
            showNetworkTip = false;
        }
        if (!TextUtils.isEmpty(msg)) {
            if (NetworkUtils.isConnected()) {
                if (msg.contains("toast")) {
                    // substring(5) drops the first five characters, the length of "toast", so
                    // "toast库存不足" is shown as "库存不足".
                    ToastUtils.showShort(msg.substring(5));
                }
            } else if (showNetworkTip) {
                // Only reached for "toast" messages while offline.
                ToastUtils.showShort("网络未连接，请检查后重试");
            }
        }
    }


    //处理 H5 协议跳转
    public X5WebViewClient webViewClient = new X5WebViewClient(this) {

        @Override
        public void onLoadResource(WebView webView, String s) {
            super.onLoadResource(webView, s);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            //5.0以下
            String url;
            // On API 21 and above the URL comes from the request; on older versions the request's
            // toString is used instead.
            if (Build.VERSION.SDK_INT >= 21) {
                url = webResourceRequest.getUrl().toString();
            } else {
                url = webResourceRequest.toString();
            }
            if (!url.startsWith("protocol://")) {
                return false;
            } else {
                // Keywords are tested in order with contains, so a URL holding several of them
                // triggers only the first match.
                if (url.contains("gotoMember")) {
                    Intent intent = new Intent(ShoppingMallGoodDetailActivity.this, VipCenterActivity.class);
                    startActivity(intent);
                } else if (url.contains("openGoodsSpec")) {//打开商品规格选择兼容h5
                    //1登陆判断
                    if (PetUserApp.isLogin()) {
                        // Only on-sale goods open the dialog; sold-out (1) and delisted (2) goods
                        // get a toast, and any other value does nothing.
                        if (saleStatus == 0) {
                            showWebSpecDialog();
                        } else if (saleStatus == 1) {
                            ToastUtils.showShort("该商品已售罄");
                        } else if (saleStatus == 2) {
                            ToastUtils.showShort("该商品已下架");
                        }
                    } else {
                        PetCommonUtil.goLoginActForResult(mContext);
                    }

                } else if (url.contains("openpop")) {//打开隐藏空间购物车
                    // INVISIBLE keeps the bar's space in the layout while the page shows its own
                    // popup; "closepop" makes it visible again.
                    rlBottom.setVisibility(View.INVISIBLE);
                } else if (url.contains("closepop")) {//关闭隐藏空间购物车
                    rlBottom.setVisibility(View.VISIBLE);
                }

                return true;
            }
        }
    };


    private void showWebView() {
        // This runs from a delayed post, so the activity may already be closing or destroyed by
        // the time it fires.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (null != webView) {
            // An earlier web view is detached and destroyed first, so repeated detail responses or
            // a login result never leave two pages in the container.
            flWbContainer.removeView(webView);
            X5WebView.destroy(webView);
        }
        webView = new X5WebView(this, null);
        //设置Web视图
        flWbContainer.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // The goods id is appended to the detail base URL with a trailing "?".
        detailUrl = Constant.SHOP_MALL_GOODS_DETAILS + goodsId + "?";
        // Cookies are set for the URL before it is loaded, so the first page request already
        // carries them.
        PetCommonUtil.setWebViewCookie(this, detailUrl);

        webChromeClient = new X5WebChromeClient(this);
        webView.setWebChromeClient(webChromeClient);
        // Page scripts reach the AndroidObj bridge under the name "injectedObject".
        webView.addJavascriptInterface(new AndroidObj(this), "injectedObject");
        webView.setWebViewClient(webViewClient);
        // When offline the page is not loaded and the error views are shown instead.
        if (NetworkUtils.isConnected()) {
            if (null != webView)
                webView.loadUrl(detailUrl);
        } else {
            showErrorViews();
        }
    }


    @Override
    public void showGoodsSpec(GoodsSpecChooseBean spec) {
        goodsSpec = spec;
        // Formats the original price with a "¥" prefix through CommonUtil.convertPriceStr.
        priceText = "¥" + CommonUtil.convertPriceStr(goodsSpec.getOriginalPrice());
    }

    @Override
    public void showGoodsDetail(GoodDetailsBean bean) {
        // Content and bottom bar become visible even for a null bean; in that case sale status and
        // the dialogs' source data stay unchanged.
        showContent();
        rlBottom.setVisibility(View.VISIBLE);
        if (null != bean) {
            goodDetails = bean;
            imgUrl = CommonUtil.getFirstImgUrl(bean.getGoodsImageUrl());
            goodsName = bean.getGoodsName();
            String customerId = bean.getCustomerServiceId();
            if (!TextUtils.isEmpty(customerId)) {
                try {
                    // A non-numeric id only prints the stack trace and leaves customerServiceId
                    // unchanged.
                    customerServiceId = Long.parseLong(customerId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //3 已上架，其余为已下架
            if (bean.getGoodsStatus() == 3) {
                //已上架状态，判断售罄状态
                if (bean.getSoldOutStatus() == 0) {
                    //0在售  其余为售完
                    llBottom.setVisibility(View.VISIBLE);
                    stvNone.setVisibility(View.GONE);
                    saleStatus = 0;
                } else {
                    llBottom.setVisibility(View.GONE);
                    stvNone.setVisibility(View.VISIBLE);
                    stvNone.setText("商品售罄");
                    saleStatus = 1;
                }
            } else {
                llBottom.setVisibility(View.GONE);
                stvNone.setVisibility(View.VISIBLE);
                stvNone.setText("已下架");
                saleStatus = 2;
            }
        }
        // The web view is built 500 ms later on the main thread, so getWebView returns null until
        // then.
        new Handler().postDelayed(this::showWebView, 500);
    }

    @Override
    public void showChangeGoodsSpec(GoodsSpecChooseBean specs) {
        // Checked in a fixed order, and only the first showing dialog gets the new spec data; if
        // none is showing the result is ignored.
        if (addCartDialog != null && addCartDialog.isShowing()) {
            addCartDialog.setDataNotify(specs);
        } else if (buyDialog != null && buyDialog.isShowing()) {
            buyDialog.setDataNotify(specs);
        } else if (webSpecDialog != null && webSpecDialog.isShowing()) {
            webSpecDialog.setDataNotify(specs);
        }
    }

    @Override
    public void showBuyNow(int code, String msg, List<String> specIds, int quantity) {
        if (0 == code) {
            // Code 0 opens the order screen with the chosen specs, quantity and the promoter key
            // from the launching intent; any other code toasts the server message.
            BuyMallOrderActivity.startActivity(this, goodsId, promoterKey, specIds, quantity, true);
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void showAddCart(int code, String msg) {
        if (0 == code) {
            ToastUtils.showShort("成功加入购物车");
            // A successful add closes the add-cart and web spec dialogs and refreshes the badge
            // count.
            if (null != addCartDialog) {
                addCartDialog.dismiss();
            }
            if (null != webSpecDialog) {
                webSpecDialog.dismiss();
            }
            presenter.findCartGoodsCount();
        } else {
            ToastUtils.showShort(msg);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored; after a login the share link is rebuilt first,
        // since it needs the user's own promoter key.
        if (resultCode == RESULT_OK) {
            //检测获取分享秘钥,避免未登录
            checkPromoterKey();
            // Request code 100 opens the cart once the login is confirmed; request code 2004
            // rebuilds the web view so the page reloads with the new session cookies.
            if (requestCode == REQUEST_CODE_CART_LOGIN) {
                if (PetUserApp.isLogin()) {
                    startActivity(new Intent(this, ShoppingCartActivity.class));
                }
            } else if (2004 == requestCode) {
                showWebView();
            }
        }
    }


    @Override
    public WebView getWebView() {
        // May return null before showWebView has run, or the replaced instance after a rebuild.
        return webView;
    }

    @Override
    public Activity getWebActivity() {
        return this;
    }

    @Override
    public void callPhone(String phone) {
        // When permission is granted this opens the dialer with the number filled in (ACTION_DIAL
        // does not place the call); the tips bar is hidden either way, and the second lambda shows
        // it when RxUtil runs that callback.
        RxUtil.checkCallPermission(this, granted -> {
            if (granted) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
            }
            tipsLl.setVisibility(View.GONE);
        }, () -> showTipsLl());
    }

    public void callPhones(String phones) {
        // A new dialog is built on every tap, with this activity as its listener so the chosen
        // number comes back through callPhone.
        PhoneDialog dialog = new PhoneDialog();
        dialog.setCallPhoneListener(this);
        dialog.show(getSupportFragmentManager(), phones);
    }

    public void showTipsLl() {
        // Fills the tips title and text and shows the tips layout through HomeUtils, passing type
        // 3.
        HomeUtils.setPermisionText(this, titleTips, contentTips, tipsLl, 3);
    }

}
