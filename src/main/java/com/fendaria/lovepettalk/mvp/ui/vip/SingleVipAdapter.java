/*
 * Builds the single header row of a vlayout page for users without membership: a horizontally
 * paging carousel of VIP cards sits above a four-column grid of the selected card's rights. The
 * constructor seeds rightsList from the first card. onBindViewHolder wires both inner lists and a
 * scroll listener. When the carousel settles at either end, that listener refills rightsList from
 * the first or second card, updates currentTab and tells VipCenterActivity which title to
 * highlight. refreshAdapter does the same refill when called from outside, and tapping a right
 * opens VipRightsActivity for the card that currentTab points at.
 */
package com.fendaria.lovepettalk.mvp.ui.vip;

import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.VipCardInfoBean;
import com.fendaria.lovepettalk.bean.VipRightsBean;
import com.fendaria.lovepettalk.utils.PetCommonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 非开通会员头部
 */
public class SingleVipAdapter extends DelegateAdapter.Adapter<SingleVipAdapter.SingleVipViewHolder>{
    /**
     * Card list shared with VipTypeAdapter and forwarded to VipRightsActivity; the scroll listener
     * reads indexes 0 and 1 directly.
     */
    private List<VipCardInfoBean> vipCards;
    private LayoutHelper layoutHelper;
    /**
     * A single list instance that is cleared and refilled in place, so the grid only needs
     * notifyDataSetChanged to show another card's rights.
     */
    private List<VipRightsBean> rightsList = new ArrayList<>();
    public VipTypeAdapter vipTypeAdapter;
    public VipRightsAdapter rightsAdapter;
    private int itemViewType = -1;
    /**
     * 1-based tab of the selected card; onRightsItemClick reads vipCards.get(currentTab - 1), so 1
     * maps to the first card and 2 to the second.
     */
    private int currentTab = 1;
    private VipCenterActivity activity;
    /**
     * Carousel view from the most recent bind, exposed publicly.
     */
    public RecyclerView mRecyclerView;

    /**
     * When vipCards is null or empty, rightsList stays empty and the grid binds with no items.
     */
    public SingleVipAdapter(VipCenterActivity activity, List<VipCardInfoBean> vipCards, LayoutHelper layoutHelper, int itemViewType) {
        this.activity = activity;
        this.vipCards = vipCards;
        this.layoutHelper = layoutHelper;
        this.itemViewType = itemViewType;
        if(vipCards != null && vipCards.size() > 0){
            rightsList.clear();
            rightsList.addAll(vipCards.get(0).getMemberRightsVoList());
        }
    }

    /**
     * Every position reports the type given at construction, which DelegateAdapter uses to keep
     * this header's views apart from those of other sub-adapters.
     */
    @Override
    public int getItemViewType(int position) {
        return itemViewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Replaces the rights with those of the card at position, which must be a valid card index.
     * Before the first bind rightsAdapter is null, so only the list changes, and the grid shows it
     * once bound.
     */
    public void refreshAdapter(int position){
        rightsList.clear();
        rightsList.addAll(vipCards.get(position).getMemberRightsVoList());
        if(rightsAdapter != null){
            rightsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SingleVipViewHolder holder, int position) {
        mRecyclerView = holder.typeRecyclerView;
        // The carousel adapter, layout manager and snap helper are set up only on the first bind;
        // later binds keep the existing carousel and its scroll state. The decoration count check
        // stops a second SpaceItemDecoration from doubling the gaps.
        if(vipTypeAdapter == null){
            vipTypeAdapter = new VipTypeAdapter(vipCards);
            holder.typeRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            if(holder.typeRecyclerView.getItemDecorationCount() == 0){
                SpaceItemDecoration itemDecoration = new SpaceItemDecoration();
                holder.typeRecyclerView.addItemDecoration(itemDecoration);
            }
            holder.typeRecyclerView.setAdapter(vipTypeAdapter);
            PagerSnapHelper helper = new PagerSnapHelper();
            helper.attachToRecyclerView(holder.typeRecyclerView);
        }

        // The rights grid is rebuilt on every bind, with a new VipRightsAdapter over the same
        // rightsList.
        rightsAdapter = new VipRightsAdapter(rightsList);
        holder.rightsRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        holder.rightsRecyclerView.setAdapter(rightsAdapter);
        rightsAdapter.setOnItemClickListener((adapter, view, position1) -> {
            onRightsItemClick(adapter, view, position1);
        });

        // Removing the previous listener first keeps one listener per holder, so a rebind does not
        // run the tab switch twice.
        if(holder.scrollListener != null){
            holder.typeRecyclerView.removeOnScrollListener(holder.scrollListener);
        }
        holder.scrollListener = new RecyclerView.OnScrollListener() {
            // Direction of the most recent onScrolled call; it is checked only once scrolling goes
            // idle.
            boolean scrolledDown = false;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    if(null == layoutManager){
                        return;
                    }
                    // Settles that fall within the CommonUtil.isFastClick(500L) window are
                    // ignored.
                    if (CommonUtil.isFastClick(500L)) {
                        return;
                    }
                    int end = layoutManager.findLastCompletelyVisibleItemPosition();
                    int first = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // Example: with two cards, suppose the last dx of a swipe was positive and it
                    // leaves card 1 fully visible. The grid then switches to card 1's rights,
                    // currentTab becomes 2 and title 2 is highlighted.
                    if (end == layoutManager.getItemCount() - 1) {//倒数第一项完全展示的时候
                        if (scrolledDown) {
                            getRights(SingleVipAdapter.this).clear();
                            getRights(SingleVipAdapter.this).addAll(((VipCardInfoBean) getVipCards(SingleVipAdapter.this).get(1)).getMemberRightsVoList());
                            rightsAdapter.notifyDataSetChanged();
                            setCurrentTab(SingleVipAdapter.this, 2);
                            getActivity(SingleVipAdapter.this).setTitleTextDifferentColor(2,true);
                        }
                    }
                    // Mirror case: if the first card is fully visible and the last dx was zero or
                    // negative, the grid returns to card 0 and tab 1. When both cards fit fully,
                    // the direction flag decides which of the two branches runs.
                    if (first == 0) {

                        if(!scrolledDown) {
                            getRights(SingleVipAdapter.this).clear();
                            getRights(SingleVipAdapter.this).addAll(((VipCardInfoBean) getVipCards(SingleVipAdapter.this).get(0)).getMemberRightsVoList());
                            rightsAdapter.notifyDataSetChanged();
                            setCurrentTab(SingleVipAdapter.this, 1);
                            getActivity(SingleVipAdapter.this).setTitleTextDifferentColor(1,true);
                        }
                    }
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dx>0 表示向左滑动，dx<0表示向右滑动
                scrolledDown = dx > 0;
            }
        };
        holder.typeRecyclerView.addOnScrollListener(holder.scrollListener);
    }

    @NonNull
    @Override
    public SingleVipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_vlayout_single_vip, parent, false);
        return new SingleVipViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public class SingleVipViewHolder extends RecyclerView.ViewHolder{

        public RecyclerView typeRecyclerView;             //会员类型RecyclerView
        public TextView titleText;                  //标题文本
        public RecyclerView rightsRecyclerView;     //会员权益RecyclerView
        public RecyclerView.OnScrollListener scrollListener;

        public SingleVipViewHolder(@NonNull View itemView) {
            super(itemView);
            typeRecyclerView = itemView.findViewById(R.id.recycler_view);
            titleText = itemView.findViewById(R.id.tv_text);
            PetCommonUtil.setTextBold(titleText);
            rightsRecyclerView = itemView.findViewById(R.id.rv_right);
        }
    }

    /**
     * 点击会员权益事件
     */
    private void onRightsItemClick(BaseQuickAdapter adapter, View view, int position){
        if (CommonUtil.isFastClick(500L)) {
            return;
        }
        // tabindex is the tapped grid position. memberType comes from the card selected by
        // currentTab, so currentTab 2 sends the second card's member type.
        Intent intent = new Intent(activity,VipRightsActivity.class);
        intent.putExtra("tabindex",position);
        intent.putExtra("vipCardInfo", (Serializable) vipCards);
        intent.putExtra("memberType",vipCards.get(currentTab-1).getMemberType());
        activity.startActivity(intent);
    }

    /**
     * Gives alternating carousel cards mirrored margins: even positions get 24dp left and 6dp
     * right, odd ones 6dp left and 24dp right. For positions 0 and 1 this leaves 24dp at each
     * outer edge and a 12dp gap between the two cards.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration{
        @Override
        public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, RecyclerView parent, RecyclerView.State state) {
            int leftPaddingLeft = SizeUtils.dp2px(24);
            int leftPaddingRight = SizeUtils.dp2px(6);
            int rightPaddingLeft = SizeUtils.dp2px(6);
            int rightPaddingRight = SizeUtils.dp2px(24);
            int positon = parent.getChildLayoutPosition(view);
            if(positon % 2 == 0){
                outRect.left = leftPaddingLeft;
                outRect.right = leftPaddingRight;
            } else {
                outRect.left = rightPaddingLeft;
                outRect.right = rightPaddingRight;
            }
        }
    }

    /**
     * Static accessors that the anonymous scroll listener uses to reach this adapter's private
     * state.
     */
    public static List getRights(SingleVipAdapter singleVipAdapter){
        return singleVipAdapter.rightsList;
    }

    public static List getVipCards(SingleVipAdapter singleVipAdapter){
        return singleVipAdapter.vipCards;
    }

    /**
     * Stores the new tab and returns it.
     */
    public static int setCurrentTab(SingleVipAdapter singleVipAdapter,int currentTab){
        singleVipAdapter.currentTab = currentTab;
        return singleVipAdapter.currentTab;
    }

    public static VipCenterActivity getActivity(SingleVipAdapter singleVipAdapter){
        return singleVipAdapter.activity;
    }
}
