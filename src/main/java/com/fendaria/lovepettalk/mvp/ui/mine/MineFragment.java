/*
 * Builds the mine tab: onLazyAfterView fills the fixed order and menu grids once and then calls
 * RefreshView, which onVisible calls again on each showing. RefreshView draws the logged-out state
 * locally, or when logged in shows the saved UserBean and sends four requests whose replies arrive
 * in showMineInfo, setMallOrderNum and setUnReadNumData (twice, once per notice type); VIP tips
 * are requested in both states. Order counts are set on the IconBean entries in orderItems, then
 * the adapter is notified. The unread mark is hidden at the start of each refresh and only a reply
 * turns it back on.
 */
package com.fendaria.lovepettalk.mvp.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.DigitUtil;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.widget.roundview.NiceImageView;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTFragment;
import com.fendaria.lovepettalk.bean.IconBean;
import com.fendaria.lovepettalk.bean.MallOrderNumBean;
import com.fendaria.lovepettalk.bean.PromoteBean;
import com.fendaria.lovepettalk.bean.UnReadNoticeBean;
import com.fendaria.lovepettalk.bean.UserBean;
import com.fendaria.lovepettalk.bean.UserDetailsBean;
import com.fendaria.lovepettalk.bean.VIPTipsBean;
import com.fendaria.lovepettalk.mvp.adapter.MineListAdapter;
import com.fendaria.lovepettalk.mvp.adapter.OrderStatusAdapter;
import com.fendaria.lovepettalk.mvp.contract.MineContract;
import com.fendaria.lovepettalk.mvp.contract.NoticeContract;
import com.fendaria.lovepettalk.mvp.present.MinePresent;
import com.fendaria.lovepettalk.mvp.present.UnReadNumPresent;
import com.fendaria.lovepettalk.mvp.ui.address.ReceiveAddressListActivity;
import com.fendaria.lovepettalk.mvp.ui.inquiry.MyInquiryListActivity;
import com.fendaria.lovepettalk.mvp.ui.main.MainActivity;
import com.fendaria.lovepettalk.mvp.ui.mall.MallOrderListActivity;
import com.fendaria.lovepettalk.mvp.ui.mall.RefundlOrderListActivity;
import com.fendaria.lovepettalk.mvp.ui.mine.exchange.ExchangeActivity;
import com.fendaria.lovepettalk.mvp.ui.mine.prize.PrizeListActivity;
import com.fendaria.lovepettalk.mvp.ui.notice.NoticeHomeActivity;
import com.fendaria.lovepettalk.mvp.ui.vip.VipCenterActivity;
import com.fendaria.lovepettalk.utils.PetCommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Mine tab: profile header (or the login entry), VIP bar, order-status grid with counts, menu grid
 * and the message bell with its unread mark. Views are bound by MineFragment_ViewBinding.
 */
@CreatePresenter(presenter = {MinePresent.class, UnReadNumPresent.class})
public class MineFragment extends BaseTFragment implements MineContract.MineView, NoticeContract.UnReadNumView {

    @PresenterVariable
    public MinePresent minePresent;
    @PresenterVariable
    public UnReadNumPresent unReadNumPresent;

    // Public so the binding class can assign them; RefreshView touches them only after its
    // orderAdapter check.
    public ImageView ivSetting;
    public NiceImageView ivHead;
    public TextView tvName;
    public TextView tvPhone;
    public TextView tvVip;
    public ImageView stvButton;
    public TextView tvText;
    public LinearLayout stvLoginRegister;
    public TextView tvAllOrder;
    public RecyclerView rvOrder;
    public RecyclerView rvMine;
    public ImageView info_more;
    public SuperTextView stvUnreadNoticeNum;
    public RelativeLayout rlNotice;
    public RelativeLayout rlVip;
    public TextView tvOrder;
    public ImageView vip_image;
    public TextView mineName;

    /**
     * Order grid entries: 待付款, 待发货, 待收货 (tabs 1 to 3 of the order list), then 退款/售后.
     */
    private final List<IconBean> orderItems = new ArrayList<>();
    // Menu grid entries; their order fixes the switch in onMenuItemClick: 0 inquiry, 1 address, 2
    // prize, 3 exchange, 4 attention.
    private final List<IconBean> menuItems = new ArrayList<>();
    // Null until onLazyAfterView; RefreshView takes it as the sign that the views and grids are
    // ready.
    private OrderStatusAdapter orderAdapter;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    // Builds a grid entry starting at count 0; later only the first three order entries get real
    // counts.
    private static IconBean icon(String name, int imgResourceId) {
        IconBean bean = new IconBean();
        bean.setName(name);
        bean.setImgResourceId(imgResourceId);
        bean.setNum(0);
        return bean;
    }

    @Override
    public void onLazyAfterView() {
        PetCommonUtil.setTextBold(mineName, tvName, tvOrder);

        //订单状态
        orderItems.add(icon("待付款", R.mipmap.mine_wait_pay));
        orderItems.add(icon("待发货", R.mipmap.mine_wait_deliver));
        orderItems.add(icon("待收货", R.mipmap.mine_wait_receive));
        orderItems.add(icon("退款/售后", R.mipmap.mine_refund));
        orderAdapter = new OrderStatusAdapter(orderItems);
        // The span count equals the number of entries, so all four order entries share one row.
        rvOrder.setLayoutManager(new GridLayoutManager(mContext, orderItems.size()));
        rvOrder.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(this::onOrderItemClick);

        //功能列表
        menuItems.add(icon("我的问诊", R.mipmap.mine_inquiry));
        menuItems.add(icon("收货地址", R.mipmap.mine_address));
        menuItems.add(icon("中奖记录", R.mipmap.mine_prize));
        menuItems.add(icon("兑换会员", R.mipmap.mine_exchange));
        menuItems.add(icon("我的关注", R.mipmap.mine_attention));
        MineListAdapter mineAdapter = new MineListAdapter(menuItems);
        // Four columns, so the fifth menu entry wraps onto a second row.
        rvMine.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvMine.setAdapter(mineAdapter);
        mineAdapter.setOnItemClickListener(this::onMenuItemClick);

        // Called after the grids exist, since RefreshView returns early while orderAdapter is null
        // and setMallOrderNum writes into orderItems.
        RefreshView();
    }

    // Each visit sets this tab's status bar with true (the home tab passes false), then reloads
    // everything, so counts and the unread mark are fresh every time the tab shows.
    @Override
    public void onVisible() {
        ((MainActivity) mContext).setEnter_time(System.currentTimeMillis());
        ((MainActivity) mContext).initStatusBars(true);
        ((MainActivity) mContext).showBottomBar(true);
        ((MainActivity) mContext).setViewClickable(true);
        RefreshView();
    }

    /**
     * Redraws the page for the current login state and reloads what the server knows about the
     * user. Does nothing before the views exist.
     */
    public void RefreshView() {
        if (orderAdapter == null) {
            return;
        }
        // Hidden first so a stale mark disappears; either unread reply below can show it again.
        stvUnreadNoticeNum.setVisibility(View.GONE);
        minePresent.getVIPTips();
        if (!PetUserApp.isLogin()) {
            stvLoginRegister.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
            tvPhone.setVisibility(View.GONE);
            info_more.setVisibility(View.GONE);
            ivHead.setImageResource(R.mipmap.icon_default_head);
            // Logged out: the open-membership bar shows, and the counts are reset through the same
            // setMallOrderNum used for replies, with a fresh bean; the code and message are
            // ignored there.
            showMember(0, null, null);
            setMallOrderNum(new MallOrderNumBean(), -1, "");
            return;
        }
        stvLoginRegister.setVisibility(View.GONE);
        tvName.setVisibility(View.VISIBLE);
        tvPhone.setVisibility(View.VISIBLE);
        info_more.setVisibility(View.VISIBLE);
        // 先显示本地保存的用户信息
        UserBean userBean = PetUserApp.getUserBean();
        if (userBean != null) {
            tvName.setText(userBean.getNickName());
            tvPhone.setText(DigitUtil.phoneHide(userBean.phone));
            GlideUtils.loadImageDefaultView(userBean.getHeadImageUrl(), ivHead, R.mipmap.icon_default_head);
        }
        // Its reply overwrites the locally saved name, phone and head in showMineInfo.
        minePresent.getMineInfo();
        minePresent.getMallOrderNum();
        unReadNumPresent.getUnReadNum(UnReadNumPresent.LOGISTICS_TYPE);
        unReadNumPresent.getUnReadNum(UnReadNumPresent.PET_TYPE);
    }

    @Override
    public void showMineInfo(UserDetailsBean userDetailsBean) {
        // Ignores replies that land after a logout, so a late answer cannot refill the page.
        if (userDetailsBean == null || !PetUserApp.isLogin()) {
            return;
        }
        tvName.setText(userDetailsBean.getNickName());
        tvPhone.setText(DigitUtil.phoneHide(userDetailsBean.getMobile()));
        GlideUtils.loadImageDefaultView(userDetailsBean.getHeadImageUrl(), ivHead, R.mipmap.icon_default_head);
        // 0 普通用户；过期状态 "0" 为未过期
        boolean member = userDetailsBean.getMemberType() != 0 && "0".equals(userDetailsBean.getMemberExpiredStatus());
        // Example: memberType 2 with expired status "1" counts as not a member and shows the
        // open-membership bar; memberType 2 with "0" shows the card name and end date.
        showMember(member ? userDetailsBean.getMemberType() : 0, userDetailsBean.getMemberCardName(), userDetailsBean.getMemberExpireTime());
        // The prompt only replaces the text when non-empty; VIPTips writes the same view, so
        // whichever reply comes last stays.
        if (!TextUtils.isEmpty(userDetailsBean.getMemberCardPrompt())) {
            tvText.setText(userDetailsBean.getMemberCardPrompt());
        }
    }

    /**
     * memberType 0 shows the "open membership" bar; any other type shows the card and its end
     * date.
     */
    private void showMember(int memberType, String cardName, String expireTime) {
        if (memberType == 0) {
            vip_image.setImageResource(R.mipmap.icon_ordinary);
            tvVip.setText("开通会员");
            stvButton.setVisibility(View.VISIBLE);
        } else {
            vip_image.setImageResource(R.mipmap.icon_super_vip);
            // Text is cardName, a space, expireTime and 到期; with an empty expireTime only the card
            // name shows.
            tvVip.setText(TextUtils.isEmpty(expireTime) ? cardName : cardName + " " + expireTime + "到期");
            stvButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void VIPTips(VIPTipsBean VIPTipsBean) {
        // Shares tvText with the prompt from showMineInfo; an empty prompt keeps the current text.
        if (VIPTipsBean != null && !TextUtils.isEmpty(VIPTipsBean.getMemberCardPrompt())) {
            tvText.setText(VIPTipsBean.getMemberCardPrompt());
        }
    }

    @Override
    public void getPromoteInfo(PromoteBean promoteBean) {
        // This page has no promoter entry, so the promoter check is not requested here.
    }

    @Override
    public void setMallOrderNum(MallOrderNumBean mallOrderNumBean, int code, String message) {
        // A null reply is treated as an empty bean. Only the first three entries receive counts;
        // the refund entry at index 3 keeps 0.
        MallOrderNumBean num = mallOrderNumBean == null ? new MallOrderNumBean() : mallOrderNumBean;
        orderItems.get(0).setNum(num.notPayNum);
        orderItems.get(1).setNum(num.notDeliveryNum);
        orderItems.get(2).setNum(num.deliveredNum);
        orderAdapter.notifyDataSetChanged();
    }

    /**
     * Either request (logistics or pet notices) reporting something unread shows the mark.
     */
    @Override
    public void setUnReadNumData(UnReadNoticeBean platformNoticeNum) {
        // Only readFlag 1 shows the mark; nothing here hides it, which happens only at the start
        // of RefreshView.
        if (platformNoticeNum != null && platformNoticeNum.readFlag == 1) {
            stvUnreadNoticeNum.setVisibility(View.VISIBLE);
        }
    }

    private void onOrderItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (CommonUtil.isFastClick() || !PetCommonUtil.isLogin(mContext)) {
            return;
        }
        // Positions 0 to 2 open order list tabs 1 to 3 (tab 0 is what tv_all_order opens);
        // position 3 opens the refund list.
        if (position < 3) {
            MallOrderListActivity.startActivity(mContext, position + 1);
        } else {
            startActivity(new Intent(mContext, RefundlOrderListActivity.class));
        }
    }

    private void onMenuItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (CommonUtil.isFastClick() || !PetCommonUtil.isLogin(mContext)) {
            return;
        }
        // Position 3 has no case and falls to default, opening ExchangeActivity, as would any
        // position beyond the five entries.
        switch (position) {
            case 0:
                startActivity(new Intent(mContext, MyInquiryListActivity.class));
                break;
            case 1:
                startActivity(new Intent(mContext, ReceiveAddressListActivity.class));
                break;
            case 2:
                startActivity(new Intent(mContext, PrizeListActivity.class));
                break;
            case 4:
                startActivity(new Intent(mContext, MyAttentionActivity.class));
                break;
            default:
                startActivity(new Intent(mContext, ExchangeActivity.class));
                break;
        }
    }

    public void onClickS(View view) {
        if (CommonUtil.isFastClick()) {
            return;
        }
        // Only the settings and login entries are reachable without the login check passing; every
        // other target first has to pass PetCommonUtil.isLogin.
        switch (view.getId()) {
            case R.id.iv_setting:
                startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.tv_login_register:
                PetCommonUtil.isLogin(mContext);
                break;
            case R.id.iv_head:
            case R.id.tv_name:
            case R.id.tv_phone:
            case R.id.info_more:
                if (PetCommonUtil.isLogin(mContext)) {
                    startActivity(new Intent(mContext, EditInfoActivity.class));
                }
                break;
            case R.id.tv_all_order:
                if (PetCommonUtil.isLogin(mContext)) {
                    MallOrderListActivity.startActivity(mContext, 0);
                }
                break;
            case R.id.rl_notice:
                if (PetCommonUtil.isLogin(mContext)) {
                    startActivity(new Intent(mContext, NoticeHomeActivity.class));
                }
                break;
            case R.id.rl_vip:
                if (PetCommonUtil.isLogin(mContext)) {
                    startActivity(new Intent(mContext, VipCenterActivity.class));
                }
                break;
            default:
                break;
        }
    }
}
