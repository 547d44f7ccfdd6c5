/*
 * Draws a recommendation message that carries exactly one good and handles its two actions.
 * convert fills in the sender avatar, the first good's image, name and price, and a time tip.
 * Tapping the cart icon adds that good to the cart through PetRepository, and tapping elsewhere on
 * the row opens the goods detail screen. The adapter sends a message here (type 10) only when its
 * GoodsAttachment holds a one-item list, and the click handlers rely on that.
 */
package com.fendaria.lovepettalk.mvp.ui.chat.message;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lib.utils.DigitUtil;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.api.PetRepository;
import com.fendaria.lovepettalk.mvp.ui.chat.messageHelper.TeamExtBean;
import com.fendaria.lovepettalk.mvp.ui.chat.messageHelper.WordChatHelper;
import com.fendaria.lovepettalk.mvp.ui.chat.msg.GoodsAttachment;
import com.fendaria.lovepettalk.mvp.ui.chat.msg.RecommendGoodsBean;
import com.fendaria.lovepettalk.mvp.ui.shoppingmall.ShoppingMallGoodDetailActivity;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * description : 单个商品推荐消息
 */
public class ChatSingleGoodsRecommendItemProvider extends BaseItemProvider<IMMessage> {

    private TeamExtBean teamExtBean;

    public ChatSingleGoodsRecommendItemProvider() {
        // Registering the cart icon makes taps on it go to onChildClick instead of onClick.
        addChildClickViewIds(R.id.iv_shopping_cart);
    }

    public void setTeamExtBean(TeamExtBean teamExtBean) {
        this.teamExtBean = teamExtBean;
    }

    @Override
    public int getItemViewType() {
        // Must equal the value ChatProviderAdapter.getGoodsItemType returns for a one-item goods
        // list.
        return 10;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_single_goods;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable IMMessage imMessage) {
        if (imMessage == null) {
            return;
        }
        if(!(imMessage.getAttachment() instanceof GoodsAttachment)){
            return;
        }

        // The avatar is looked up by session and loaded before the goods list check, so it still
        // shows when the list is empty.
        String avatar = WordChatHelper.getAvatarFromTeamExt(getContext(), imMessage.getSessionId());
        GlideUtils.loadImageViewLoading(avatar, (ImageView) helper.getView(R.id.iv_doctor),
                R.mipmap.icon_default_head, R.mipmap.icon_default_head);

        List<RecommendGoodsBean> goodsList = ((GoodsAttachment) imMessage.getAttachment()).getGoodsList();
        if(EmptyUtils.isEmpty(goodsList)){
            return;
        }
        // Only the first entry is shown; lists with more items are routed to the multiple-goods
        // provider instead.
        RecommendGoodsBean recommendGoodsBean = goodsList.get(0);

        GlideUtils.loadImageViewLoading(recommendGoodsBean.getGoodsImageUrl(), (ImageView) helper.getView(R.id.iv_goods_pic),
                R.mipmap.ic_default_list3, R.mipmap.ic_default_list3);

        helper.setText(R.id.tv_goods_name, recommendGoodsBean.getGoodsName());
        // Shows the original price, formatted by DigitUtil, after a yuan sign.
        helper.setText(R.id.tv_goods_price, "¥" + DigitUtil.formatMoney(recommendGoodsBean.getOriginalPrice()));

        if (getAdapter() == null) return;
        // formatTime gets the whole list and this message's position, found with lastIndexOf; an
        // empty result hides the time label.
        String timeTip = WordChatHelper.formatTime(getAdapter().getData(), getAdapter().getData().lastIndexOf(imMessage));
        TextView tvTime = helper.getView(R.id.tv_time);
        if (!EmptyUtils.isEmpty(timeTip)) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(timeTip);
        } else {
            tvTime.setVisibility(View.GONE);
        }

    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder holder, @NotNull View view, IMMessage data, int position) {
        super.onChildClick(holder, view, data, position);
        if(view.getId() == R.id.iv_shopping_cart){
            // No type or size check here: the adapter routes a message to this provider only when
            // it has a GoodsAttachment with exactly one good. The request runs on the io
            // scheduler, and the result comes back on the main thread for the toast.
            GoodsAttachment goodsAttachment = (GoodsAttachment)data.getAttachment();
            // 添加到购物车
            PetRepository.getInstance().addCart(goodsAttachment.getGoodsList().get(0).getGoodsId(),new ArrayList<>(),1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void doResult(ResultBean result) {
                            // A ret of 0 means success. Otherwise the server message is shown, or
                            // a fixed failure text when that message is empty.
                            if(result.getRet() == 0){
                                ToastUtils.showShort("加入购物车成功");
                            }else{
                                ToastUtils.showShort(EmptyUtils.isEmpty(result.getMsg()) ? "加入购物车失败" : result.getMsg());

                            }
                        }
                    });
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, IMMessage data, int position) {
        super.onClick(helper, view, data, position);
        // Cart icon taps go to onChildClick, so this handles taps on the rest of the row.
        if(null == data || !(data.getAttachment() instanceof GoodsAttachment)){
            return;
        }
        // 单个商品
        Intent intent = new Intent();
        intent.setClass(getContext(),ShoppingMallGoodDetailActivity.class);
        GoodsAttachment goodsAttachment = (GoodsAttachment)data.getAttachment();
        if(EmptyUtils.isEmpty(goodsAttachment.getGoodsList())){
            return ;
        }
        // The first good's id is sent as the goodsId extra to the detail screen.
        intent.putExtra("goodsId",goodsAttachment.getGoodsList().get(0).getGoodsId());
        getContext().startActivity(intent);
    }
}
