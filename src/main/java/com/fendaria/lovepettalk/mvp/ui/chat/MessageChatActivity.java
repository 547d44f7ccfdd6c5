/*
 * Runs one consultation chat between the user and a doctor. An order id arrives by intent, either
 * directly or from a team looked up from a notification message. The order detail is then fetched,
 * and its reply builds a chat helper that sends and pulls messages, with results delivered back
 * through three observers on a shared WordChatObserver. Non-speedy text and image sends first
 * request the remaining ask count, and the reply's action code (0 text, 1 images, -1 refresh only)
 * decides whether to send; speedy orders send directly. Order status chooses between the input row
 * and the operate bar, and in status 3 it starts a countdown timer that switches the status to
 * ended at expiry. A video call passes through an overlay-permission prompt, a remaining-time
 * request and a runtime permission check before the call UI starts.
 */
package com.fendaria.lovepettalk.mvp.ui.chat;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.CompressUtil;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.RxUtil;
import com.fendaria.lib.utils.TimerUtils;
import com.fendaria.lib.widget.PhotoDialog;
import com.fendaria.lib.widget.dialog.dialogfragment.CustomDialogFragment;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.AskCountBean;
import com.fendaria.lovepettalk.bean.InquiryDetailBean;
import com.fendaria.lovepettalk.mvp.contract.InquiryContract;
import com.fendaria.lovepettalk.mvp.present.MessageChatPresent;
import com.fendaria.lovepettalk.mvp.present.StartCallPresent;
import com.fendaria.lovepettalk.mvp.ui.chat.message.ChatProviderAdapter;
import com.fendaria.lovepettalk.mvp.ui.chat.messageHelper.TeamExtBean;
import com.fendaria.lovepettalk.mvp.ui.chat.messageHelper.WordChatHelper;
import com.fendaria.lovepettalk.mvp.ui.chat.messageHelper.WordChatObserver;
import com.fendaria.lovepettalk.mvp.ui.doctor.DoctorDetailActivity;
import com.fendaria.lovepettalk.nim.MsgNotification;
import com.fendaria.lovepettalk.utils.HomeUtils;
import com.fendaria.lovepettalk.utils.HttpUtil;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.fendaria.lovepettalk.widget.ToolbarView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.yunxin.kit.corekit.im.IMKitClient;
import com.netease.yunxin.nertc.ui.CallKitUI;
import com.netease.yunxin.nertc.ui.base.CallParam;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@CreatePresenter(presenter = {MessageChatPresent.class, StartCallPresent.class})
public class MessageChatActivity extends BaseTActivity implements InquiryContract.MessageChatView, InquiryContract.StartCallView, View.OnClickListener {

    @BindView(R.id.toolbar)
    public ToolbarView toolbar;
    @BindView(R.id.smart_refresh)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.message_recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.iv_add_pic)
    public ImageView ivAddPic;
    @BindView(R.id.tv_send_text)
    public ImageView tvSendText;
    @BindView(R.id.et_comment)
    public EditText etComment;
    @BindView(R.id.rl_input)
    public RelativeLayout rlInput;
    @BindView(R.id.csl_operate)
    public RelativeLayout cslOperate;
    @BindView(R.id.tv_operate)
    public TextView tvOperate;
    @BindView(R.id.ll_going_status)
    public LinearLayout llGoingStatus;
    @BindView(R.id.tipsLl)
    public LinearLayout tipsLl;
    @BindView(R.id.titleTips)
    public TextView titleTips;
    @BindView(R.id.contentTips)
    public TextView contentTips;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_finish_time)
    public TextView tvFinishTime;

    // Public so that ImageCompressCallback can hand the compressed files to it for upload.
    @PresenterVariable
    public MessageChatPresent chatPresent;
    @PresenterVariable
    public StartCallPresent callPresent;

    // Set from the intent extra or from the team's server extension; every presenter request uses
    // it, so it stays null until one of those paths succeeds.
    private String orderId;
    private InquiryDetailBean orderDetail;
    // Status codes as used here: 1 awaiting payment, 2 waiting for the doctor, 3 in consultation,
    // 4 and 5 ended. It is set from the order detail, from ask-count replies, or by the countdown
    // at expiry.
    private int orderStatus;
    public WordChatHelper chatHelper;
    // Backing list of the adapter, kept oldest first: pulled history is inserted at the front,
    // while sent and received messages are appended at the end.
    public List<IMMessage> messages;
    public ChatProviderAdapter chatAdapter;
    public LinearLayoutManager layoutManager;
    public PhotoDialog photoDialog;
    // Holds uploaded image references between the upload reply and the ask-count reply that sends
    // them. The send observer treats a non-empty list as meaning images, not text, were sent, and
    // both send outcomes replace it with an empty list.
    private List<String> pickedImages;

    // Request code that onActivityResult matches when the overlay settings screen returns.
    public static int MANAGE_OVERLAY_PERMISSION = 101;

    @Override
    public boolean isBindEventBus() {
        return false;
    }
    // Set in onResume; uploadData reports it together with the time elapsed since then.
    private long lastResumeTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_chat;
    }

    @Override
    public void initData() {
        // Passing true marks the first handling, so the observers are subscribed only once;
        // onNewIntent passes false.
        handleIntent(getIntent(), true);
    }
    public final String TAG = MessageChatActivity.class.getSimpleName();
    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        toolbar.setClickListener(this);
        etComment.addTextChangedListener(inputWatcher);
        ivAddPic.setOnClickListener(this);
        tvSendText.setOnClickListener(this);

        layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        messages = new ArrayList<>();

        // Read from the intent before any order detail exists, so the adapter gets this initial
        // value; onOrderDetail or the team lookup may change speedy later, but the adapter is
        // constructed only here.
        speedy = getIntent().getBooleanExtra("isSpeedy", false);
        chatAdapter = new ChatProviderAdapter(messages,speedy);
        recyclerView.setAdapter(chatAdapter);

        // Pull-to-refresh loads older history; load-more stays off because new messages arrive
        // through the observers.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshListener(refreshListener);

        cslOperate.setOnClickListener(this);

        // nim的注册和登录
        PetCommonUtil.goNimRegAndLogin();
    }
    // Limits the overlay prompt to one showing per activity instance, so later taps on the operate
    // bar continue to the call even if the permission is still missing.
    private boolean overlayPermissionRequested = false;
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MANAGE_OVERLAY_PERMISSION) {
            String mes = "授权成功";
            // On API 23 and above the actual overlay permission is checked and the result code is
            // ignored; below 23 the success message is kept.
            if (Build.VERSION.SDK_INT >= 23) {
                if (!Settings.canDrawOverlays(mContext)) {
                    // SYSTEM_ALERT_WINDOW permission not granted
                    mes = "授权失败，可能无法收到来电通知";
                }
            }
            showMessage(mes);
            // Closes the prompt if it is still showing after the user returns from settings.
            if(overlayDialog!=null && overlayDialog.getShowsDialog()){
                overlayDialog.dismiss();
            }
        }
    }
    // True for fast orders: order type 3, or a team extension whose model matches "jswz". Such
    // orders skip the ask-count check and send with a count of -1.
    private boolean speedy=false;
    @Override
    public void onOrderDetail(InquiryDetailBean orderDetail) {
        if (orderDetail == null) {
            ToastUtils.showShort("获取咨询信息异常，请稍候重试");
        } else {
            this.orderDetail = orderDetail;
            // orderStatus keeps the status read here, and all layout and click decisions read this
            // field rather than the bean.
            orderStatus = orderDetail.getOrderStatus();
            orderDetail.setOrderStatus(3);
            speedy=orderDetail.getOrderType()==3;
            // Gives the adapter the team id, order id and doctor id of this chat.
            TeamExtBean ext = new TeamExtBean();
            ext.setTid(orderDetail.getTid());
            ext.setOrderId(orderDetail.getOrderId());
            ext.setDoctorId(orderDetail.getDoctorId());
            chatAdapter.setChatInfoBean(ext);

            toolbar.setTitle(orderDetail.getDoctorName() + "专家");

            // A new helper is built on every non-null detail reply, and the user's nickname
            // followed by a colon is passed in.
            chatHelper = new WordChatHelper(orderDetail.getTid(), orderDetail.getOrderId(), PetUserApp.getUserBean().nickName + ":", speedy);
            // Suppresses notifications for this team while the chat is open; onStop lifts the
            // block and onResume restores it.
            MsgNotification.blockNotify(orderDetail.getTid(), true);

            // Only the first detail reply delays its history pull, by 1200 ms. Later replies, such
            // as those triggered by received messages, pull at once.
            if (firstLoad) {
                new Handler().postDelayed(() -> pullHistoryMessages(), 1200);
                firstLoad = false;
            } else {
                chatHelper.pullMessage();
            }

            updateInputLayout();
        }

    }
    private boolean pulling = false;
    private boolean firstLoad = true;

    // action tells why the count was requested: 0 sends the typed text, 1 sends pickedImages, and
    // any other value (-1 here) only refreshes the hint. A null bean just resets the input.
    @Override
    public void onAskCount(AskCountBean askCountBean, int action) {
        if (askCountBean == null) {
            etComment.setText("");
            etComment.setHint("继续追问");
            return;
        }
        // The reply's status replaces orderStatus, so a status change shown here updates the input
        // without a new detail request.
        orderStatus = askCountBean.getOrderStatus();
        switch (orderStatus) {
            case 1: {
                etComment.setHint("订单待支付");
                if (action == 0 || action == 1) {
                    ToastUtils.showShort("请支付订单");
                }
                break;
            }
            case 2: {
                if (action == 0 || action == 1) {
                    ToastUtils.showShort("请等待专家接诊");
                }
                etComment.setHint("请等待专家接诊");
                break;
            }
            case 4:
            case 5: {
                rlInput.setVisibility(View.GONE);
                cslOperate.setVisibility(View.VISIBLE);
                tvOperate.setText("再次咨询");
                tvOperate.setCompoundDrawables(null, null, null, null);

                // A time of 0 is always in the past, so this only hides the in-progress bar and
                // cancels any running timer.
                startCountdown(0);
                break;
            }
            case 3: {
                int askCount = askCountBean.getCount();
                // With zero or fewer asks left, text and picture input are disabled and the method
                // returns before any send.
                if (askCount <= 0) {
                    etComment.setText("");
                    etComment.setHint("提问次数已用完");
                    etComment.setEnabled(false);
                    ivAddPic.setClickable(false);
                    return;
                }

                // For example, with 5 asks left the plain hint is shown, and with 2 left the
                // remaining count 2 is appended to it.
                String hint = askCount > 3 ? "继续追问" : "继续追问(余" + askCount + "次)";
                etComment.setHint(hint);
                ivAddPic.setClickable(true);

                if (action == 0) {
                    // The text is read at send time and is not cleared here; sendObserver clears
                    // the field after a successful send.
                    chatHelper.sendTextMessage(askCountBean.getCount(), etComment.getText().toString());
                } else if (action == 1) {
                    chatHelper.sendImageMessage(askCountBean.getCount(), pickedImages);
                } else {
                    etComment.setText("");
                }
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //清除所有通知
        MsgNotification.clearAllNotification(getApplicationContext());
        // orderDetail is null on the first resume, so for that case onOrderDetail applies the
        // block instead.
        if (orderDetail != null) {
            MsgNotification.blockNotify(orderDetail.getTid(), true);
        }
        lastResumeTime=System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (orderDetail != null) {
            MsgNotification.blockNotify(orderDetail.getTid(), false);
        }
    }

    // Chooses between the input row and the operate bar from orderStatus and the order type (1
    // text, 2 video; in status 3 other types get a plain input). Statuses 2 and 3 need orderDetail
    // to be set.
    private void updateInputLayout() {
        switch (orderStatus) {
            // 待支付
            case 1: {
                rlInput.setVisibility(View.GONE);
                cslOperate.setVisibility(View.GONE);
                break;
            }
            // 等待接诊
            case 2: {

                // Text and speedy orders show an input that cannot take focus while waiting, so
                // the hint is visible but nothing can be typed.
                if (1 == orderDetail.getOrderType() || speedy) {
                    rlInput.setVisibility(View.VISIBLE);
                    cslOperate.setVisibility(View.GONE);
                    etComment.setHint("请等待专家接诊");
                    etComment.setFocusable(false);
                    etComment.setFocusableInTouchMode(false);
                } else if (2 == orderDetail.getOrderType()) {
                    rlInput.setVisibility(View.GONE);
                    cslOperate.setVisibility(View.VISIBLE);
                    tvOperate.setText("拨打视频电话");
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so they
                    // are set from its minimum size first.
                    Drawable drawable = getResources().getDrawable(R.mipmap.video_type_white);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvOperate.setCompoundDrawables(drawable, null, null, null);
                }
                break;
            }
            // 已结束
            case 4:
            case 5: {
                rlInput.setVisibility(View.GONE);
                cslOperate.setVisibility(View.VISIBLE);
                tvOperate.setText("再次咨询");
                tvOperate.setCompoundDrawables(null, null, null, null);
                break;
            }
            // 问诊中
            case 3: {
                if (1 == orderDetail.getOrderType()) {
                    rlInput.setVisibility(View.VISIBLE);
                    etComment.setFocusableInTouchMode(true);
                    etComment.setFocusable(true);
                    cslOperate.setVisibility(View.GONE);

                    // Text orders also fetch the remaining ask count with action -1, which only
                    // updates the hint.
                    chatPresent.getInquiryAskCount(orderId, -1);
                } else if (2 == orderDetail.getOrderType()) {
                    rlInput.setVisibility(View.GONE);
                    cslOperate.setVisibility(View.VISIBLE);
                    tvOperate.setText("拨打视频电话");
                    Drawable drawable = getResources().getDrawable(R.mipmap.video_type_white);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvOperate.setCompoundDrawables(drawable, null, null, null);
                } else {
                    rlInput.setVisibility(View.VISIBLE);
                    etComment.setFocusableInTouchMode(true);
                    etComment.setFocusable(true);
                }
                // Only status 3 starts the countdown to the order's expiry time.
                startCountdown(orderDetail.getOrderExpireTime());
                break;
            }

            default: {
                break;
            }
        }
    }

    private Timer countdownTimer;
    // Replaces any running timer and then ticks on a Timer thread, with each tick posting its view
    // work through runOnUiThread. Text orders show hours:minutes, other types minutes:seconds.
    private void startCountdown(final long expiredTime) {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        final Timer timer = new Timer();
        countdownTimer = timer;
        // An expiry at or before now hides the status bar and schedules nothing; the new timer is
        // still stored in countdownTimer, but it is cancelled.
        if (expiredTime <= System.currentTimeMillis()) {
            llGoingStatus.setVisibility(View.GONE);
            timer.cancel();
            return;
        }
        llGoingStatus.setVisibility(View.VISIBLE);

        // For example, order type 1 gives 10000 ms between ticks and every other type gives 1000
        // ms; the first tick runs at once because the delay is 0.
        long period = orderDetail.getOrderType() == 1 ? 10 * 1000 : 1000;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 计算剩余时间
                long timeNow = System.currentTimeMillis();
                long timeSpare = expiredTime - timeNow;

                // At expiry the bar is hidden and the timer cancels itself from its own thread;
                // the text update below still runs for this final tick.
                if (timeSpare <= 0) {
                    runOnUiThread(() -> hideGoingStatus());
                    timer.cancel();
                }

                runOnUiThread(() -> updateCountdownText(expiredTime));

            }

            private void hideGoingStatus() {
                if (llGoingStatus != null) {
                    llGoingStatus.setVisibility(View.GONE);
                    // Forcing status 4 and re-running updateInputLayout replaces the input with
                    // the consult-again operate bar.
                    orderStatus = 4;
                    updateInputLayout();
                }
            }

            private void updateCountdownText(long expiredTime) {
                if (tvTime != null) {
                    tvTime.setText(orderDetail.getOrderType() == 1 ? TimerUtils.calcTimeSpareHHMM(expiredTime) : TimerUtils.calcTimeSpareMMSS(expiredTime));
                }
            }
        }, 0, period);
    }

    private void pullHistoryMessages() {
        chatHelper.pullMessage();
    }

    // Two entry routes: a direct order id extra, or a NIM notification payload whose first
    // message's session id names a team. In the second route the team's server extension JSON
    // supplies the order id and the speedy flag.
    private void handleIntent(Intent intent, boolean firstInit) {
        LogUtils.e("ntent :" + intent);
        if (intent == null) {
            return;
        }
        if (intent.hasExtra("key_order_id")) {
            orderId = intent.getStringExtra("key_order_id");
            loadOrderDetail(orderId, firstInit);
        } else if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            ArrayList<IMMessage> IMMessageList = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            if (EmptyUtils.isEmpty(IMMessageList)) {
                return;
            }
            // The team query is asynchronous, so loading the detail and subscribing the observers
            // happen only when it returns code 200; any other code leaves the screen without an
            // order.
            NIMClient.getService(TeamService.class).queryTeam(IMMessageList.get(0).getSessionId())
                    .setCallback(new RequestCallbackWrapper<Team>() {
                        @Override
                        public void onResult(int code, Team result, Throwable exception) {
                            if (code == 200) {
                                // If the extension parses to null, speedy becomes false and
                                // orderId null, and loadOrderDetail then shows the failure toast.
                                TeamExtBean extBean = JSON.toJavaObject(JSON.parseObject(result.getExtServer()), TeamExtBean.class);
                                speedy=extBean!=null&&(extBean.getOrderType()==3||"jswz".equals(extBean.getModel()));
                                orderId = extBean == null ? null : extBean.getOrderId();
                                loadOrderDetail(orderId, firstInit);
                            }
                        }
                    });
        }
    }

    private void loadOrderDetail(String orderId, boolean firstInit) {
        // An empty id only shows a toast, but on the first call the observers are still subscribed
        // below.
        if (EmptyUtils.isEmpty(orderId)) {
            ToastUtils.showShort("获取消息失败，请稍候重试");
        } else {
            chatPresent.getOrderDetail(orderId);
        }

        if (firstInit) {
            // Subscribing only when firstInit is true keeps each observer registered once;
            // onDestroy unsubscribes them.
            WordChatObserver.getInstance().subscribe(sendObserver);
            WordChatObserver.getInstance().subscribe(receiveObserver);
            WordChatObserver.getInstance().subscribe(pullObserver);
        }

    }

    // After a successful send, clears pickedImages if it held images and otherwise clears the text
    // field. It then appends the message unless an equal one is already listed.
    public WordChatObserver.SendMessage sendObserver = new WordChatObserver.SendMessage() {
        @Override
        public void onSendSuccess(IMMessage message) {
            if (pickedImages != null && !pickedImages.isEmpty()) {
                pickedImages = new ArrayList<>();
            } else {
                etComment.setText("");
            }
            for (IMMessage msg : messages) {
                if (msg.isTheSame(message)) {
                    // A duplicate returns early, which skips the scroll and the ask-count refresh.
                    return;
                }
            }
            messages.add(message);
            chatAdapter.notifyDataSetChanged();
            recyclerView.smoothScrollToPosition(messages.size() - 1);

            // Non-speedy orders refresh the remaining ask count with action -1 so the hint shows
            // the new total.
            if (!speedy) {
                chatPresent.getInquiryAskCount(orderId, -1);
            }
        }

        @Override
        public void onSendFail(String errMsg) {
            // The image list is reset whatever kind of message failed, and the helper's error text
            // is shown.
            pickedImages = new ArrayList<>();
            ToastUtils.showShort(errMsg);
        }
    };


    public WordChatObserver.ReceiveMessage receiveObserver = new WordChatObserver.ReceiveMessage() {
        @Override
        public void onReceive(List<IMMessage> messageList) {

            // Removes incoming messages in place. When messages already has entries, each incoming
            // message is removed if it equals a shown one or, once a helper exists, if the helper
            // says it is not the user's own; with an empty list nothing is removed.
            Iterator<IMMessage> iterator = messageList.iterator();
            while (iterator.hasNext()) {
                IMMessage newMsg = iterator.next();
                for (IMMessage msg : messages) {
                    if (msg.isTheSame(newMsg) || (chatHelper != null && !chatHelper.isMyMessage(newMsg))) {
                        iterator.remove();
                        break;
                    }
                }
            }

            if (EmptyUtils.isEmpty(messageList)) return;
            messages.addAll(messageList);
            chatAdapter.notifyDataSetChanged();
            recyclerView.smoothScrollToPosition(messages.size() - 1);
            // A received message may change the order state, so the detail is reloaded; because
            // firstLoad is then false, onOrderDetail also pulls messages again.
            chatPresent.getOrderDetail(orderId);
        }
    };
    public WordChatObserver.PullMessage pullObserver = new WordChatObserver.PullMessage() {
        @Override
        public void onPull(List<IMMessage> messageList) {

            // Drops pulled messages that are already shown, then reverses the rest before
            // inserting them at the front so that messages stays oldest first.
            Iterator<IMMessage> iterator = messageList.iterator();
            while (iterator.hasNext()) {
                IMMessage newMsg = iterator.next();
                for (IMMessage msg : messages) {
                    if (msg.isTheSame(newMsg)) {
                        iterator.remove();
                        break;
                    }
                }
            }
            if (EmptyUtils.isEmpty(messageList)) return;
            Collections.reverse(messageList);
            messages.addAll(0, messageList);
            // A page of fewer than 25 new messages, counted after removing duplicates, ends the
            // history; for example, a pull that leaves 10 turns pull-to-refresh off.
            if (messageList.size() < 25) {
                smartRefreshLayout.setEnableRefresh(false);
            }
            // For a refresh pull the rows are inserted above the existing ones and the view is
            // positioned just below them to keep the reader's place. Otherwise the whole list is
            // redrawn and scrolled to the newest message.
            if (pulling) {
                chatAdapter.notifyItemRangeInserted(0, messageList.size());
                recyclerView.scrollToPosition(messageList.size() + 1);
            } else {
                chatAdapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(messages.size() - 1);
            }
        }
    };

    public OnRefreshListener refreshListener = new OnRefreshListener() {

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            if (EmptyUtils.isEmpty(messages)) {
                refreshLayout.finishRefresh();
                return;
            }
            // Asks for messages older than the current first one. The spinner is finished at once
            // rather than when the pull reply arrives.
            chatHelper.pullMessage(messages.get(0), QueryDirectionEnum.QUERY_OLD);
            // Once set, this flag stays true, so this pull and all later pulls take the
            // insert-and-keep-position path in pullObserver.
            pulling = true;
            smartRefreshLayout.finishRefresh();
        }
    };

    public TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only swaps the send icon. Whitespace-only text shows the enabled icon, but the trim
            // check in onClick will not send it.
            if (TextUtils.isEmpty(s)) {
                tvSendText.setImageResource(R.mipmap.send_disable);
            } else {
                tvSendText.setImageResource(R.mipmap.send_enable);
            }
        }
    };

    // In statuses 2 and 3 the operate bar leads toward a video call; in statuses 4 and 5 it opens
    // the doctor's page with the doctor id.
    private void onOperateClicked() {
        if (orderDetail == null) {
            return;
        }

        switch (orderStatus) {
            case 2:
            case 3: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The first tap without overlay permission only shows the prompt and returns;
                    // the flag lets later taps go on even if permission is still missing.
                    if (!Settings.canDrawOverlays(mContext)&&!overlayPermissionRequested) {
                        checkDrawOverLayPermission();
                        overlayPermissionRequested = true;
                        return;
                    }
                }
                // Only video orders (type 2) request the remaining call time;
                // onVideoChatRemainTime continues the flow from the reply.
                if (2 == orderDetail.getOrderType()) {
                    chatPresent.getVideoChatRemainTime(orderId);
                }

                break;
            }

            case 4:
            case 5: {
                Bundle bundle = new Bundle();
                bundle.putString("doctorId", orderDetail.getDoctorId());
                readyGo(DoctorDetailActivity.class, bundle);
                break;
            }
            default:
                break;
        }

    }

    private void openPhotoPicker() {
        showPhotoPicker();
    }

    // The dialog is created lazily with a limit of 4 images and no cropping;
    // handleCompressedImages discards it after each pick, so the next opening builds a new one.
    private void showPhotoPicker() {
        if (photoDialog == null) {
            photoDialog = new PhotoDialog();
            photoDialog.setBaseActivity(this);
            photoDialog.setMaxImgCount(4);
            photoDialog.setIsCrop(false);
            photoDialog.setCallback((pics) -> handleCompressedImages(pics));
        }
        photoDialog.show(getSupportFragmentManager());
    }

    // Selected paths go to compression, whose callback uploads the files; onPicsUpload then
    // receives the uploaded references. An empty or null selection only closes the dialog.
    private void handleCompressedImages(List<String> picks) {
        if (picks != null && picks.size() > 0) {
            CompressUtil compressUtil = new CompressUtil();
            compressUtil.compressImgs(this, picks, new ImageCompressCallback(this));
        }
        photoDialog.dismiss();
        photoDialog = null;
    }

    private void checkVideoCallPermission() {
        if (orderDetail == null) {
            return;
        }
        // Ends in startVideoCall with the grant result, or in onVideoPermissionDenied.
        RxUtil.checkVideoCallPermission(this, granted -> startVideoCall(granted),
                () -> onVideoPermissionDenied());
    }

    private void startVideoCall(boolean granted) {
        if (granted) {
            try {
                // 写入到配置中保持状态
                PetCommonUtil.setDoctorInfo(orderDetail.getDoctorName(),orderDetail.getDoctorImg(),orderDetail.getOrderId());

                String accid = IMKitClient.account();
                // Falls back to the user's stored NIM id when the kit reports no account.
                if(TextUtils.isEmpty(accid)){
                    accid = PetUserApp.getUserBean().getNimId();
                }
                // 开启通话
                callPresent.startCallData(accid, orderDetail.getDoctorAccId());
                PetUserApp.orderId=orderDetail.getOrderId();
                // Builds a call with call type 2 from the user's account to the doctor's account,
                // carrying the order id as a small JSON extra.
                CallParam param = new CallParam.Builder()
                        .calledAccId(orderDetail.getDoctorAccId())
                        .callerAccId(accid)
                        .callType(2)
                        .callExtraInfo("{\"orderId\":\""+orderDetail.getOrderId()+"\"}")
                        .build();
                CallKitUI.startSingleCall(this, param);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tipsShown = true;
        hideTipsLl();
    }

    private void onVideoPermissionDenied() {
        tipsShown = true;
        showTipsLl();
    }

    @Override
    public void onVideoChatRemainTime(int code, String message, int remainTime) {
        // Codes 400003, 400005 and 400006 show the server message and stop; 400004 and 0 go on to
        // the permission check; any other code shows a generic retry toast.
        switch (code) {
            case 400003:
            case 400005:
            case 400006: {
                ToastUtils.showShort(message);
                return;
            }
            case 400004:
            case 0: {
                checkVideoCallPermission();
                return;
            }
            default: {
                ToastUtils.showShort("未获取到通话剩余时间，请稍候重试");
            }
        }

    }
    private CustomDialogFragment overlayDialog;
    // Shows the prompt only on API 23 and above when the permission is missing. The dialog is kept
    // in overlayDialog so the result handler and both buttons can dismiss it.
    public void checkDrawOverLayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(mContext)) {
                overlayDialog = CustomDialogFragment.create(getSupportFragmentManager())
                        .setContent("您还没有开启悬浮窗权限，开启后可用于专家视频问诊来电通知、视频最小化场景")
                        .setOkContent("去设置")
                        .setCancelContent("以后再说")
                        .setOkColor(mContext.getResources().getColor(R.color.color_orange_ffff8033)) // ok 字体颜色
                        .setCancelColor(mContext.getResources().getColor(R.color.color_black_ff000000)) // cancel 字体颜色
                        .setCancelListener(v -> onOverlayPermissionCancelled(v)) // 为取消按钮设置监听事件
                        .setOkListener(v -> openOverlaySettings(v));
                overlayDialog.show();

            }
        }
    }
    private void onOverlayPermissionCancelled(View v) {
        if (overlayDialog != null) {
            overlayDialog.dismiss();
            overlayDialog = null;
        }
        showMessage("授权失败，可能无法收到来电通知");
    }

    private void openOverlaySettings(View v) {
        if (overlayDialog != null) {
            overlayDialog.dismiss();
            overlayDialog = null;
        }
        Intent overlayIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + mContext.getPackageName()));
        // Opens the system overlay settings for this package; the result comes back to
        // onActivityResult under MANAGE_OVERLAY_PERMISSION.
        mContext.startActivityForResult(overlayIntent, MANAGE_OVERLAY_PERMISSION);
    }

    @Override
    public void onCall(String orderId) {
    }

    @Override
    public void showTipsLl() {
        // Mode 2 is applied when tipsShown is set, and mode 0 or 1 then replaces it when
        // currentPosition is 1 or 2.
        if(tipsShown){
            HomeUtils.setPermisionText(this, titleTips, contentTips, tipsLl, 2);
        }
        if(currentPosition ==1) {
            HomeUtils.setPermisionText(this, titleTips, contentTips, tipsLl, 0);
        }
        if(currentPosition ==2){
            HomeUtils.setPermisionText(this, titleTips, contentTips, tipsLl, 1);
        }
    }

    // Set after both permission outcomes before the tips bar is shown or hidden.
    private boolean tipsShown = false;
    @Override
    public void hideTipsLl() {
        tipsLl.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left: {
                finish();
                break;
            }
            case R.id.iv_add_pic: {
                // While the order is waiting for the doctor, picking images is refused with a
                // toast.
                if (orderStatus == 2) {
                    ToastUtils.showShort("请耐心等待专家接诊后再继续追问");
                    return;
                }
                hideSoftKeyBoard();
                // The picker opens 100 ms after the soft keyboard is hidden.
                new Handler().postDelayed(() -> openPhotoPicker(), 100);
                break;
            }
            case R.id.tv_send_text: {
                // A tap within 1000 ms of the previous one is ignored.
                if (CommonUtil.isFastClick(1000)) {
                    return;
                }

                if (!EmptyUtils.isEmpty(etComment.getText().toString().trim())) {
                    // Speedy orders send the text straight away; others go through
                    // getInquiryAskCount with action 0, and onAskCount sends only if asks remain.
                    if (speedy) {
                        chatHelper.sendTextMessage(-1,etComment.getText().toString());
                        return;
                    }
                    chatPresent.getInquiryAskCount(orderId, 0);
                }
                break;
            }
            case R.id.csl_operate:{
                onOperateClicked();
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onPicsUpload(List<String> images) {
        // A null or empty upload result stops here with a toast, and nothing is sent.
        if (EmptyUtils.isEmpty(images)) {
            ToastUtils.showShort("上传图片失败");
            return;
        }
        // Kept so that onAskCount with action 1 can send these images after the count check, and
        // so that sendObserver knows to clear them.
        pickedImages = images;
        if (speedy) {
            chatHelper.sendImageMessage(-1, images);
            return;
        }
        chatPresent.getInquiryAskCount(orderId, 1);
    }

    @Override
    public void onDestroy() {
        // Releases the helper, stops the countdown and unsubscribes the observers before the base
        // teardown.
        if (chatHelper != null) {
            chatHelper.release();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        WordChatObserver.getInstance().unSubscribe();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reloads the order without subscribing the observers again.
        handleIntent(intent, false);
    }
    @Override
    public void onPause() {
        super.onPause();
        uploadData();
    }
    public void uploadData() {
        // Reports the page name, the resume timestamp and the milliseconds since resume; for
        // example, pausing 30 s after resuming sends 30000.
        HttpUtil.pageViewUploadData("chat_detail", "",
                "", ""+lastResumeTime,
                ""+(System.currentTimeMillis()-lastResumeTime));
    }
}
