/*
 * Shows the confirm screen for claiming a member gift. It reads memberGiftId from the launching
 * Intent, asks the presenter for exchange info, and fills the address block and the gift block
 * from the reply. The shown address can be replaced by picking one from the address list or adding
 * a new one. Both come back through onActivityResult and are redrawn by showAddress, which also
 * records addressId. The claim button sends memberGiftId and the current addressId to the
 * presenter, and a non-null reply opens the collect details page.
 */
package com.fendaria.lovepettalk.mvp.ui.vip;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.AddressBean;
import com.fendaria.lovepettalk.bean.ConfrimExchangeBean;
import com.fendaria.lovepettalk.bean.ExchangeGiftDetailBean;
import com.fendaria.lovepettalk.bean.VipGiftInfoBean;
import com.fendaria.lovepettalk.mvp.contract.VipContract;
import com.fendaria.lovepettalk.mvp.present.GiftExchangePresent;
import com.fendaria.lovepettalk.mvp.ui.address.EditReceiveAddressActivity;
import com.fendaria.lovepettalk.mvp.ui.address.ReceiveAddressListActivity;
import com.fendaria.lovepettalk.utils.ToastUtils;

/**
 * @Description: 确认领取页面
 */
@CreatePresenter(presenter = {GiftExchangePresent.class})
public class ConfirmGiftActivity extends BaseTActivity implements VipContract.GiftExchangeView{
    // Request code for picking an address in ReceiveAddressListActivity; onActivityResult matches
    // it to redraw the chosen address.
    public static final int RQUEST_ADDRESS_CODE = 10;
    // Request code for adding an address in EditReceiveAddressActivity; its result is handled
    // exactly like a picked address.
    public static final int RQUEST_ADDRESS_ADD = 20;
    @PresenterVariable
    public GiftExchangePresent presenter;
    @BindView(R.id.stv_new_receive_address)
    public SuperTextView stvNewAddress;
    @BindView(R.id.rl_address)
    public RelativeLayout rlAddress;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_mobile)
    public TextView tvMobile;
    @BindView(R.id.tv_address)
    public TextView tvAddress;

    @BindView(R.id.iv_gift)
    public ImageView ivGift;
    @BindView(R.id.tv_gift_name)
    public TextView tvGiftName;
    @BindView(R.id.tv_market_price)
    public TextView tvMarketPrice;

    /**
     * 礼品id
     */
    private String memberGiftId;

    /**
     * 收货地址id
     */
    private String addressId;




    /**
     * 展示收货地址
     *
     */
    private void showAddress(AddressBean addressBean) {
        // With no address, the add-address button shows and the address block hides. addressId
        // keeps whatever it held before, which is null if no address was ever shown.
        if(addressBean == null) {
            stvNewAddress.setVisibility(View.VISIBLE);
            rlAddress.setVisibility(View.GONE);
        }else {
            stvNewAddress.setVisibility(View.GONE);
            rlAddress.setVisibility(View.VISIBLE);
            tvName.setText(addressBean.getContactName());
            tvMobile.setText(addressBean.getContactMobile());
            // The parts are joined with no separator, e.g. province "A", city "B", area "C" and
            // extra "D" give "ABCD".
            String address = addressBean.getProvince()+addressBean.getCity()+addressBean.getArea()+addressBean.getExtAddress();
            tvAddress.setText(address);
            // The claim button later sends this id, so the address that is submitted always
            // matches the one last displayed.
            addressId = addressBean.getAddressId();
        }
    }


    /**
     * 展示礼品信息
     * @param giftInfoBean
     */
    @SuppressLint("SetTextI18n")
    private void showGiftInfo(VipGiftInfoBean giftInfoBean){
        // Only the first image URL from the gift's image field is used. When that is empty, no
        // load is started and ivGift keeps its current content.
        String iconUrl = CommonUtil.getFirstImgUrl(giftInfoBean.getMemberGiftImage());
        if(!TextUtils.isEmpty(iconUrl)){
            GlideUtils.loadImageView(iconUrl,ivGift);
        }
        tvGiftName.setText(giftInfoBean.getMemberGiftName());
        // The price string comes from CommonUtil.convertPriceStr and gets the market-price prefix,
        // e.g. a converted "99.00" shows as "市场价¥99.00".
        tvMarketPrice.setText("市场价¥"+CommonUtil.convertPriceStr(giftInfoBean.getMemberGiftPrice()));
        // setFlags replaces every paint flag with just strike-through and anti-alias, the same
        // pair set in initViewsAndEvents.
        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_confrim_gift;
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
            // memberGiftId stays null when the extra is absent, and it is passed unchanged to both
            // presenter calls.
            memberGiftId = getIntent().getStringExtra("memberGiftId");
        }

        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void initData() {
        // The reply arrives in showExcangeInfo, which fills both the address and the gift blocks.
        presenter.getExchangeInfo(memberGiftId);
    }




    // Handles the add-address button, the address block and the claim button. Any click within 500
    // ms of the previous one is dropped before the switch.
    @OnClick({R.id.stv_new_receive_address, R.id.rl_address,R.id.stv_collect})
    @Override
    public void onClick(View view) {
        //双击之间的时间短于设定值时，过滤当前点击
        if (CommonUtil.isFastClick(500)) {
            return;
        }
        switch (view.getId()) {
            //添加收货地址
            case R.id.stv_new_receive_address:
                Intent intent1 = new Intent(this, EditReceiveAddressActivity.class);
                // Passes isEdit=false to the address editor; its result returns under
                // RQUEST_ADDRESS_ADD.
                intent1.putExtra("isEdit",false);
                startActivityForResult(intent1,RQUEST_ADDRESS_ADD);
                break;
            //编辑收货地址
            case R.id.rl_address:
                // The address list returns its choice under RQUEST_ADDRESS_CODE.
                startActivityForResult(new Intent(this, ReceiveAddressListActivity.class),RQUEST_ADDRESS_CODE);
                break;
            case R.id.stv_collect:
                // addressId is whatever showAddress last stored, and may still be null if no
                // address has been shown.
                presenter.doExchangeGift(memberGiftId,addressId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, and results with a null data Intent, leave the display
        // unchanged.
        if (resultCode == RESULT_OK) {
            //选完地址返回后，重新更新UI
            if(requestCode == RQUEST_ADDRESS_CODE){
                if(data != null){
                    // The address comes back as a Serializable extra under "address". A missing
                    // extra gives null, which showAddress treats as no address.
                    AddressBean addressBean = (AddressBean) data.getSerializableExtra("address");
                    showAddress(addressBean);
                }
            } else if(requestCode == RQUEST_ADDRESS_ADD){
                if(data != null){
                    AddressBean addressBean = (AddressBean) data.getSerializableExtra("address");
                    showAddress(addressBean);
                }
            }
        }
    }

    @Override
    public void showExcange(ConfrimExchangeBean exchangeGiftBean) {
        // A null reply does nothing. A non-null one shows a success toast and opens
        // CollectDetailsActivity with from=1 and the exchange id, while this screen stays open.
        if(exchangeGiftBean != null) {
            ToastUtils.showShort("领取成功");
            String memberGiftExchangeId = exchangeGiftBean.getMemberGiftExchangeId();
            Intent intent = new Intent(this, CollectDetailsActivity.class);
            intent.putExtra("from", 1);
            intent.putExtra("memberGiftExchangeId", memberGiftExchangeId);
            this.startActivity(intent);
        }


    }

    @Override
    public void showExcangeInfo(ExchangeGiftDetailBean exchangeGiftDetailBean) {
        // The reply carries both parts. A null address shows the add-address button instead of the
        // address block.
        AddressBean addressBean = exchangeGiftDetailBean.getAddress();
        VipGiftInfoBean giftInfoBean  = exchangeGiftDetailBean.getGift();
        showAddress(addressBean);
        showGiftInfo(giftInfoBean);
    }
}
