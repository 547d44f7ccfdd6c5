/*
 * Renders an incoming multi-image chat message as one row type of a multi-type BaseQuickAdapter.
 * convert binds the sender avatar from the team extension data, a horizontal strip of the
 * attachment's image URLs and an optional time label. Tapping a thumbnail opens a zoomable gallery
 * at that index. A long press on a thumbnail or on the ll container opens a popup with copy and
 * report actions. That popup needs setTeamExtBean to have been called first, and both actions work
 * on the image URLs joined into one comma-separated string.
 */
package com.fendaria.lovepettalk.mvp.ui.chat.message;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.utils.ZoomPreviewUtil;
import com.fendaria.lib.utils.immersion.StatusBarUtil;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.mvp.adapter.ChatImgAdapter;
import com.fendaria.lovepettalk.mvp.ui.chat.messageHelper.TeamExtBean;
import com.fendaria.lovepettalk.mvp.ui.chat.messageHelper.WordChatHelper;
import com.fendaria.lovepettalk.mvp.ui.chat.msg.ImgsAttachment;
import com.fendaria.lovepettalk.mvp.ui.mine.ReportActivity;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.previewlibrary.GPreviewBuilder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChatImgInItemProvider extends BaseItemProvider<IMMessage> {
    public String TAG = "ChatImgInItemProvider";
    /**
     * Only null-checked here: it gates the long-press menu and stays null until setTeamExtBean is
     * called.
     */
    private TeamExtBean teamExtBean;

    @Override
    public int getItemViewType() {
        // The multi-type adapter matches rows to providers by this value, so IMG_IN messages are
        // bound by this class.
        return ChatItemType.IMG_IN;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_img_in;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable IMMessage data) {
        // Null messages and messages whose attachment is not an ImgsAttachment are logged and left
        // unbound, so a recycled row keeps what it showed before.
        if (null == data) {
            LogUtils.d(TAG, "imMessage \u4e3a\u7a7a");
            return;
        }

        if (!(data.getAttachment() instanceof ImgsAttachment)) {
            LogUtils.e(TAG, " ChatImgInItemProvider \u6570\u636e\u89e3\u6790\u5f02\u5e38");
            return;
        }

        // The avatar URL is looked up by session id, and the default head image serves as both
        // placeholder and error image.
        GlideUtils.loadImageViewLoading(WordChatHelper.getAvatarFromTeamExt(getContext(), data.getSessionId()), (ImageView) helper.getView(R.id.iv_doctor)
                , R.mipmap.icon_default_head, R.mipmap.icon_default_head);


        // A new adapter and layout manager are built on every bind, so the listeners below capture
        // this message's picList and layoutManager rather than a previous row's.
        RecyclerView rvImg = helper.getView(R.id.rv_pic);
        List<String> picList = ((ImgsAttachment) data.getAttachment()).getPicList();
        ChatImgAdapter chatImgAdapter = new ChatImgAdapter(picList, "doctor");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvImg.setLayoutManager(layoutManager);
        rvImg.setAdapter(chatImgAdapter);

        //图片点击事件
        chatImgAdapter.setOnItemClickListener((adapter, view, position) ->
                previewImage(layoutManager, picList, adapter, view, position));
        // ll anchors the popup for both long-press paths, so the menu is placed against the whole
        // bubble, not the single thumbnail pressed.
        View ll = helper.getView(R.id.ll);
        chatImgAdapter.setOnItemLongClickListener((adapter, view, position)
                -> onImageItemLongClick(picList, ll, adapter, view, position));
        helper.getView(R.id.ll).setOnLongClickListener(v -> onImageContainerLongClick(picList, ll, v));

        // Without an attached adapter there is no message list to locate this message in, so the
        // time label is left untouched.
        if (getAdapter() == null) {
            return;
        }
        // lastIndexOf matches by equals, so a message present twice uses its later index; an empty
        // result hides the label.
        String formatTime = WordChatHelper.formatTime(getAdapter().getData(), getAdapter().getData().lastIndexOf(data));
        TextView tvTime = helper.getView(R.id.tv_time);
        if (!EmptyUtils.isEmpty(formatTime)) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(formatTime);
        } else {
            tvTime.setVisibility(View.GONE);
        }

    }

    /**
     * 预览图片
     *
     * @param layoutManager 线性
     * @param picList       图片list
     * @param position      position
     */
    private void previewImage(LinearLayoutManager layoutManager, List<String> picList, BaseQuickAdapter adapter, View view, int position) {
        // The URL list becomes preview entries, and computeBoundsBackward is given the layout
        // manager and the iv_pic id of each thumbnail.
        List previewDatas = CommonUtil.parseImagePrviewData(picList);

        previewDatas = ZoomPreviewUtil.computeBoundsBackward(layoutManager, previewDatas, R.id.iv_pic);
        // The context is cast to Activity, so this provider must live in an Activity-hosted list;
        // the gallery opens on the tapped index with a numeric indicator and with fling and drag
        // off.
        GPreviewBuilder.from((Activity) getContext())
                .setData(previewDatas)
                .setCurrentIndex(position)
                .setSingleFling(false)
                .setDrag(false)
                .setType(GPreviewBuilder.IndicatorType.Number).start();
    }

    /**
     * Both long-press handlers ignore their extra arguments and return showImagesMenu's result,
     * which tells the view whether the press was consumed.
     */
    private boolean onImageItemLongClick(List<String> picList, View anchor, BaseQuickAdapter adapter, View view, int position) {
        return showImagesMenu(picList, anchor);
    }

    private boolean onImageContainerLongClick(List<String> picList, View anchor, View txtContainer) {
        return showImagesMenu(picList, anchor);
    }

    /**
     * With no clipboard service it shows the failure toast and returns with the popup still open;
     * otherwise it stores the URLs as an unlabeled plain-text clip and closes the popup.
     */
    private void copyImageUrls(String images, PopupWindow popupWindow, View view) {
        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb == null) {
            ToastUtils.showShort("\u590d\u5236\u5931\u8d25");
            return;
        }
        cmb.setPrimaryClip(ClipData.newPlainText(null, images));
        ToastUtils.showShort("\u590d\u5236\u6210\u529f");
        popupWindow.dismiss();
    }

    private void reportImages(String images, PopupWindow popupWindow, View view) {
        // Passes the joined URLs to ReportActivity with from set to IM, then dismisses the popup.
        Intent intent = new Intent(getContext(), ReportActivity.class);
        intent.putExtra("images", images);
        intent.putExtra("from", "IM");
        getContext().startActivity(intent);
        popupWindow.dismiss();
    }

    private boolean showImagesMenu(List<String> picList, View anchor) {

        // Returning false leaves the long press unconsumed, so nothing appears until a TeamExtBean
        // is set and there is at least one URL.
        if (teamExtBean == null || picList == null || picList.isEmpty()) {
            return false;
        }

        String images = "";
        for (int i = 0; i < picList.size(); i++) {
            images += picList.get(i) + ",";
        }
        // Each URL gets a trailing comma and the last character is cut: a.png and b.png give
        // "a.png,b.png," then "a.png,b.png".
        images = images.trim().substring(0, images.length() - 1);

        showPopupWindow(anchor, images);
        return true;
    }

    /**
     * 显示弹框，复制等操作
     */
    private void showPopupWindow(View view, String images) {
        int[] location = new int[2];
        // location[1] is the anchor's top edge on screen and drives every placement choice below.
        view.getLocationOnScreen(location);

        View contentView = View.inflate(getContext(), R.layout.message_popup_window, null);

        ImageView image = contentView.findViewById(R.id.image);
        TextView tvCopy = contentView.findViewById(R.id.copy);
        TextView tvReport = contentView.findViewById(R.id.report);

        // This is the status bar height plus 44dp; only space below that line counts as room above
        // the anchor.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext()) + SizeUtils.dp2px(44f);

        int popWidthDp = 140;
        int popHeightDp = 55;
        int leftRightArrowMargin = 76;
        boolean topCenterFlag = false;
        int popWidth = SizeUtils.dp2px(popWidthDp);
        int popHeight = SizeUtils.dp2px(popHeightDp);
        int screenWidth = ScreenUtils.getScreenWidth();
        // Wide anchors get the centered arrow. At 3x density on a 1080px screen, 540 - 228 = 312,
        // so an anchor 400px wide takes the center variant.
        if (view.getMeasuredWidth() > screenWidth / 2 - SizeUtils.dp2px(leftRightArrowMargin)) {
            topCenterFlag = true;
        }

        // The 140x55dp figures only steer positioning; the window itself wraps its content.
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        ConstraintLayout.LayoutParams tvCopyLP = (ConstraintLayout.LayoutParams) tvCopy.getLayoutParams();
        ConstraintLayout.LayoutParams tvReportLP = (ConstraintLayout.LayoutParams) tvReport.getLayoutParams();
        //复制
        int copyMarginTopDp = location[1] - statusBarHeight > popHeight ? 14 : 21;
        tvCopyLP.topMargin = SizeUtils.dp2px(copyMarginTopDp);
        //举报
        int reportMarginTopDp = location[1] - statusBarHeight > popHeight ? 14 : 21;
        tvReportLP.topMargin = SizeUtils.dp2px(reportMarginTopDp);

        tvCopy.setLayoutParams(tvCopyLP);
        tvReport.setLayoutParams(tvReportLP);

        //计算坐标 显示弹框
        if (location[1] - statusBarHeight > popHeight) {//上箭头
            image.setImageResource(topCenterFlag ? R.mipmap.message_popoup_top_center : R.mipmap.message_popoup_top_left);
            // Above: y is the anchor top minus the popup height minus 6dp, e.g. 900 - 165 - 18 =
            // 717px at 3x. x is 76dp, or for the centered arrow 76dp plus half the anchor width
            // minus half the popup width.
            int showY = location[1] - popHeight - SizeUtils.dp2px(6f);
            popupWindow.showAtLocation(view, 0, topCenterFlag ? SizeUtils.dp2px(leftRightArrowMargin) + view.getMeasuredWidth() / 2 - popWidth / 2 : SizeUtils.dp2px(leftRightArrowMargin), showY);
        } else {//下箭头

            // viewWidth holds the anchor's measured height.
            int viewWidth = view.getMeasuredHeight();
            int screenHeight = ScreenUtils.getScreenHeight();

            image.setImageResource(topCenterFlag ? R.mipmap.message_popoup_bottom_center : R.mipmap.message_popoup_bottom_left);
            // A negative top, for an anchor scrolled partly off screen, is turned positive before
            // the comparison.
            int messageViewYPosition = location[1] > 0 ? location[1] : Math.abs(location[1]);
            // Only an anchor taller than this sum gets the popup centered vertically on screen;
            // otherwise it drops 4dp below the anchor, shifted to center when the arrow is
            // centered.
            if (messageViewYPosition + screenHeight - SizeUtils.dp2px(80f) < viewWidth) {
                popupWindow.showAtLocation(view, 0, SizeUtils.dp2px(leftRightArrowMargin) + view.getMeasuredWidth() / 2 - popWidth / 2, (screenHeight - popHeight) / 2);
            } else {
                popupWindow.showAsDropDown(view, topCenterFlag ? view.getMeasuredWidth() / 2 - popWidth / 2 : 0, SizeUtils.dp2px(4f));
            }
        }

        // Listeners are attached after showing, and each captures this call's images string and
        // popup, so every menu acts on its own message.
        tvCopy.setOnClickListener(v -> {
            copyImageUrls(images, popupWindow, v);
        });
        tvReport.setOnClickListener(v -> {
            reportImages(images, popupWindow, v);
        });
    }

    public void setTeamExtBean(TeamExtBean teamExtBean) {
        this.teamExtBean = teamExtBean;
    }

}
