/*
 * Builds the message center from five requests sent on every resume: the push setting, two unread
 * flags, the first page of logistics notices, and the recent IM team sessions. Each reply fills
 * its own list or view. The list replies then call the shared helpers: showLists sets the
 * logistics block, the chat heading and the empty view from both lists together, and
 * showLogisticsDot combines the server flag with each notice's own read flag. Tapping a chat only
 * asks the presenter for an order id; onOrderId opens the chat once that id arrives.
 */
package com.fendaria.lovepettalk.mvp.ui.notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTFragment;
import com.fendaria.lovepettalk.bean.LogisticsNoticeBean;
import com.fendaria.lovepettalk.bean.OrderIdBean;
import com.fendaria.lovepettalk.bean.RecentMsgBean;
import com.fendaria.lovepettalk.bean.UnReadNoticeBean;
import com.fendaria.lovepettalk.mvp.adapter.ChatNoticeAdapter;
import com.fendaria.lovepettalk.mvp.adapter.LogisticsNoticeAdapter;
import com.fendaria.lovepettalk.mvp.contract.NoticeContract;
import com.fendaria.lovepettalk.mvp.present.LogisticsNoticesPresent;
import com.fendaria.lovepettalk.mvp.present.NoticeCenterPresent;
import com.fendaria.lovepettalk.mvp.present.UnReadNumPresent;
import com.fendaria.lovepettalk.mvp.ui.mall.MallOrderDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.chat.MessageChatActivity;
import com.fendaria.lovepettalk.mvp.ui.chat.messageHelper.MessageUtil;
import com.fendaria.lovepettalk.mvp.ui.chat.messageHelper.TeamExtBean;
import com.fendaria.lovepettalk.widget.ToolbarView;
import com.alibaba.fastjson.JSON;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心: an entry to the pet notices (red dot while unread), the push settings (title bar, and a
 * tip while inquiry messages are switched off), the logistics notices (red dot while any is unread;
 * read flags kept on the device) and the inquiry chats (one per IM team) with their last message
 * and unread count. Tapping a logistics notice opens its order; tapping a chat looks up its order
 * and opens the chat.
 */
@CreatePresenter(presenter = {NoticeCenterPresent.class, LogisticsNoticesPresent.class, UnReadNumPresent.class})
public class NoticeCenterFragment extends BaseTFragment implements NoticeContract.NoticeCenterView,
        NoticeContract.ILogisticsNoticesView, NoticeContract.UnReadNumView {

    @PresenterVariable
    public NoticeCenterPresent presenter;
    @PresenterVariable
    public LogisticsNoticesPresent logisticsPresenter;
    @PresenterVariable
    public UnReadNumPresent unReadNumPresenter;

    public ToolbarView stlTitle;
    public RelativeLayout rlNotice;
    public LinearLayout tipsLl;
    public RecyclerView recyclerView;
    public MultipleStatusView statusView;
    public View noticeDot;
    public LinearLayout llLogistics;
    public View logisticsDot;
    public RecyclerView rvLogistics;
    public View chatTitle;

    private ChatNoticeAdapter chatAdapter;
    // Backing list handed to chatAdapter; it is cleared and refilled in place on every load so the
    // adapter keeps the same reference.
    private final List<RecentMsgBean> msgList = new ArrayList<>();
    private LogisticsNoticeAdapter logisticsAdapter;
    // Backing list for logisticsAdapter, refilled in place the same way; the click handler indexes
    // it by adapter position.
    private final List<LogisticsNoticeBean> logisticsList = new ArrayList<>();
    /**
     * The server's red point for logistics notices (cleared once the user opens one).
     */
    private boolean logisticsUnread;
    /**
     * Whether the title bar shows a back button (true when the fragment fills an activity).
     */
    private boolean showBack;

    // The flag is stored in the arguments bundle under "showBack", the same key getBundleExtras
    // reads back.
    public static NoticeCenterFragment newInstance(boolean showBack) {
        NoticeCenterFragment fragment = new NoticeCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showBack", showBack);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getBundleExtras(Bundle extras) {
        // A missing key gives false, so the title bar shows no back icon.
        showBack = extras.getBoolean("showBack");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notice_center;
    }

    @Override
    public void initViewsAndEvents(View view, Bundle savedInstanceState) {
        stlTitle = findViewById(R.id.stl_title);
        rlNotice = findViewById(R.id.rl_notice);
        tipsLl = findViewById(R.id.tipsLl);
        recyclerView = findViewById(R.id.recycler_view);
        statusView = findViewById(R.id.mult_status_view);
        noticeDot = findViewById(R.id.iv_notice_dot);
        llLogistics = findViewById(R.id.ll_logistics);
        logisticsDot = findViewById(R.id.iv_logistics_dot);
        rvLogistics = findViewById(R.id.rv_logistics);
        chatTitle = findViewById(R.id.tv_chat_title);
        mBaseStatusView = statusView;

        stlTitle.setTitle("消息中心");
        // The left icon is shown only when showBack was passed as true.
        stlTitle.setLftIconVisibility(showBack ? View.VISIBLE : View.GONE);
        rlNotice.setOnClickListener(v -> startActivity(new Intent(mContext, PetNoticeListActivity.class)));
        tipsLl.setOnClickListener(v -> startActivity(new Intent(mContext, NoticeSettingActivity.class)));
        // The tip starts hidden and appears only after setSettingDetail reports that inquiry
        // pushes are off.
        tipsLl.setVisibility(View.GONE);
        // The title bar's right text opens the same settings screen as the tip.
        stlTitle.getRightTextView().setOnClickListener(v -> startActivity(new Intent(mContext, NoticeSettingActivity.class)));

        logisticsAdapter = new LogisticsNoticeAdapter(logisticsList);
        rvLogistics.setLayoutManager(new LinearLayoutManager(mContext));
        rvLogistics.setAdapter(logisticsAdapter);
        logisticsAdapter.setOnItemClickListener(this::onLogisticsItemClick);

        chatAdapter = new ChatNoticeAdapter(msgList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(chatAdapter);
        chatAdapter.setOnItemClickListener(this::onChatItemClick);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read state and new messages may have changed in the chat screen.
        requestData();
    }

    @Override
    public void requestData() {
        // The replies may come back in any order, so each list callback recomputes the shared dot
        // and list visibility itself instead of waiting for the others.
        presenter.pushSettingDetail();
        unReadNumPresenter.getUnReadNum(UnReadNumPresent.LOGISTICS_TYPE);
        unReadNumPresenter.getUnReadNum(UnReadNumPresent.PET_TYPE);
        // Only page 1 is requested, with pageSize taken from the base class.
        logisticsPresenter.requestLogisticsList(1, pageSize);
        loadRecentChats();
    }

    /**
     * Lists the team sessions, newest first.
     */
    private void loadRecentChats() {
        MsgService msgService = NIMClient.getService(MsgService.class);
        // Asks for at most 100 recent contacts. The reply code is not checked, so a failed query
        // with a null list simply empties the chats.
        msgService.queryRecentContacts(100).setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                // Clearing first makes each reload replace the rows rather than add to them;
                // contacts keep the order they are returned in.
                msgList.clear();
                if (recents != null) {
                    for (RecentContact recent : recents) {
                        // Every contact is queried as a team session, and one with no last message
                        // there is skipped, so only team chats with history get a row.
                        IMMessage last = msgService.queryLastMessage(recent.getContactId(), SessionTypeEnum.Team);
                        if (last == null) {
                            continue;
                        }
                        RecentMsgBean bean = new RecentMsgBean();
                        bean.setTid(recent.getContactId());
                        bean.setUnReadCount(recent.getUnreadCount());
                        // The preview text comes from the last message's attachment; the time is
                        // shown as month-day hour:minute.
                        bean.setContent(MessageUtil.parseContentUser(last.getAttachment()));
                        bean.setTime(TimeUtils.millis2String(last.getTime(), "MM-dd HH:mm"));
                        msgList.add(bean);
                        // Name and avatar arrive later from an asynchronous team query that edits
                        // this same bean, so a row can first appear without them.
                        loadTeamInfo(bean);
                    }
                }
                showChats();
            }
        });
    }

    /**
     * Name and avatar of a chat come from the doctor in its team's extension.
     */
    private void loadTeamInfo(RecentMsgBean bean) {
        NIMClient.getService(TeamService.class).queryTeam(bean.getTid()).setCallback(new RequestCallbackWrapper<Team>() {
            @Override
            public void onResult(int code, Team team, Throwable exception) {
                // On failure or when no team is found, the row keeps no name and no avatar.
                if (code != ResponseCode.RES_SUCCESS || team == null) {
                    return;
                }
                // The team name is the fallback. When the server extension parses to a
                // TeamExtBean, the doctor's name and image replace it.
                bean.setName(team.getName());
                TeamExtBean ext = JSON.parseObject(team.getExtServer(), TeamExtBean.class);
                if (ext != null) {
                    bean.setName(ext.getDoctorName());
                    bean.setAvatarUrl(ext.getDoctorImg());
                }
                if (chatAdapter != null) {
                    // The bean's position is not tracked, so each team reply redraws the whole
                    // list.
                    chatAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void showChats() {
        // A reply that arrives while the adapter is not yet built changes nothing.
        if (chatAdapter == null) {
            return;
        }
        chatAdapter.notifyDataSetChanged();
        showLists();
    }

    /**
     * Shows each list with its heading when it has rows; the empty view only when both are empty.
     */
    private void showLists() {
        llLogistics.setVisibility(logisticsList.isEmpty() ? View.GONE : View.VISIBLE);
        chatTitle.setVisibility(msgList.isEmpty() ? View.GONE : View.VISIBLE);
        if (msgList.isEmpty() && logisticsList.isEmpty()) {
            showEmptyView("暂无消息", R.mipmap.no_notice);
        } else {
            showContent();
        }
    }

    /**
     * The logistics dot shows while the server reports unread ones or a listed one is not yet read.
     */
    private void showLogisticsDot() {
        // Example: the server flag is false, notice A is read and notice B is not, so unread ends
        // true and the dot shows. The dot hides only when the flag is false and every listed
        // notice is read.
        boolean unread = logisticsUnread;
        for (LogisticsNoticeBean bean : logisticsList) {
            unread |= !bean.isReaded;
        }
        logisticsDot.setVisibility(unread ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUnReadNumData(UnReadNoticeBean unRead) {
        // A reply that arrives while the dot view is not yet bound is dropped.
        if (unRead == null || logisticsDot == null) {
            return;
        }
        if (unRead.readType == UnReadNumPresent.LOGISTICS_TYPE) {
            // Only readFlag 1 counts as unread; any other value clears the flag. The dot is then
            // recomputed together with the local read flags.
            logisticsUnread = unRead.readFlag == 1;
            showLogisticsDot();
        } else if (unRead.readType == UnReadNumPresent.PET_TYPE) {
            // A reply with any other readType changes nothing.
            noticeDot.setVisibility(unRead.readFlag == 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setDataList(int totalPage, List<LogisticsNoticeBean> datas) {
        if (logisticsAdapter == null) {
            return;
        }
        // The list is replaced by this page, and a null page leaves it empty; the dot and the
        // block visibility are then rebuilt from the new contents.
        logisticsList.clear();
        if (datas != null) {
            logisticsList.addAll(datas);
        }
        logisticsAdapter.notifyDataSetChanged();
        showLogisticsDot();
        showLists();
    }

    /**
     * No logistics notices: only that part is hidden, the chats stay.
     */
    @Override
    public void showEmpty() {
        if (logisticsAdapter == null) {
            return;
        }
        // Clearing the list drops any unread notice from the dot, so after this only the server
        // flag can keep the dot showing.
        logisticsList.clear();
        logisticsAdapter.notifyDataSetChanged();
        showLogisticsDot();
        showLists();
    }

    /**
     * Marks the notice read on the device (LitePal), then opens its order.
     */
    private void onLogisticsItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (CommonUtil.isFastClick()) {
            return;
        }
        LogisticsNoticeBean bean = logisticsList.get(position);
        // save() stores the read flag on the device before the order screen opens.
        bean.isReaded = true;
        bean.save();
        // Dropping the server flag here makes the dot depend only on the listed notices until the
        // next unread reply sets it again.
        logisticsUnread = false;
        // Only the tapped row is redrawn, which is enough to show its new read state.
        logisticsAdapter.notifyItemChanged(position);
        showLogisticsDot();
        MallOrderDetailActivity.startActivity(mContext, bean.orderId);
    }

    private void onChatItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A fast repeat tap is ignored, so the order lookup is not sent twice.
        if (CommonUtil.isFastClick()) {
            return;
        }
        // The team id is sent to the presenter; the chat opens only when onOrderId gets an order
        // for it.
        presenter.getOrderIdByAccIds(msgList.get(position).getTid());
    }

    /**
     * 0 means inquiry messages are not pushed; the tip then leads to the settings.
     */
    @Override
    public void setSettingDetail(int isInquiryOpen) {
        if (tipsLl != null) {
            // Any value other than 0 hides the tip.
            tipsLl.setVisibility(isInquiryOpen == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onOrderId(OrderIdBean orderBean) {
        // A null reply means no inquiry order matches the team; a toast is shown and no screen
        // opens.
        if (orderBean == null) {
            showMessage("未找到该问诊订单");
            return;
        }
        Intent intent = new Intent(mContext, MessageChatActivity.class);
        // The chat screen gets the order id under "key_order_id", not the team id.
        intent.putExtra("key_order_id", orderBean.getOrderId());
        startActivity(intent);
    }
}
