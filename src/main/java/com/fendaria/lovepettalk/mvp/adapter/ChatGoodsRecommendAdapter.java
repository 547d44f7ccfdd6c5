/*
 * Shows goods recommended in a chat reply, each with an image, name, price and a divider. Tapping
 * a row opens the goods detail screen. Tapping the cart icon adds one unit of that goods to the
 * cart through PetRepository and shows a toast with the result. Both listeners and the divider
 * logic index into the goods field, which holds the same list passed to the constructor.
 */
package com.fendaria.lovepettalk.mvp.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lib.utils.DigitUtil;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.utils.RxUtil;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.api.PetRepository;
import com.fendaria.lovepettalk.mvp.ui.chat.msg.RecommendGoodsBean;
import com.fendaria.lovepettalk.mvp.ui.shoppingmall.ShoppingMallGoodDetailActivity;
import com.fendaria.lovepettalk.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Description 医生回复 - 指定商品
 */
public class ChatGoodsRecommendAdapter extends BaseQuickAdapter<RecommendGoodsBean, BaseViewHolder> {


    public ChatGoodsRecommendAdapter(@Nullable List<RecommendGoodsBean> data) {
        super(R.layout.item_recycle_chat_goods, data);
        // The click listeners and the divider check read positions from this reference. They
        // assume it is the list the adapter is displaying.
        goods = data;
        // Field initializers run right after super() returns, so both listener fields are already
        // built when they are registered here.
        setOnItemClickListener(itemClickListener); // 点击跳转商品详情
        setOnItemChildClickListener(itemChildClickListener);//点击了子view 加入购物车
        // Without registering this id, taps on the cart icon would not reach
        // itemChildClickListener.
        addChildClickViewIds(R.id.iv_shopping_cart);//加入购物车
    }

    public List<RecommendGoodsBean> goods;

    public OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent();
            intent.setClass(getContext(), ShoppingMallGoodDetailActivity.class);
            // The detail screen receives the clicked item's id under the "goodsId" extra.
            intent.putExtra("goodsId", goods.get(position).getGoodsId());
            getContext().startActivity(intent);
        }
    };

    public OnItemChildClickListener itemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Returns without action for an empty or null list, or for a position past its end.
            if (EmptyUtils.isEmpty(goods) || position >= goods.size()) {
                return;
            }
            if (view.getId() == R.id.iv_shopping_cart) {
                // Adds one unit with an empty spec list, and the result arrives through the
                // schedulers set by RxUtil.applySchedulers.
                PetRepository.getInstance()
                        .addCart(goods.get(position).getGoodsId(), new ArrayList<>(), 1)
                        .compose(RxUtil.applySchedulers())
                        .subscribe(new BaseObserver() {
                            @Override
                            public void doResult(ResultBean bean) {
                                // A ret of 0 counts as success. Otherwise the server message is
                                // shown, or a generic failure text if that message is empty.
                                if (bean.getRet() == 0) {//加入购物车成功
                                    ToastUtils.showShort("加入购物车成功");
                                } else {
                                    ToastUtils.showShort(EmptyUtils.isEmpty(bean.getMsg()) ? "加入购物车失败" : bean.getMsg());
                                }
                            }
                        });
            }
        }
    };


    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, @Nullable RecommendGoodsBean recommendGoodsBean) {
        GlideUtils.loadImageViewLoading(recommendGoodsBean.getGoodsImageUrl(), (ImageView) baseViewHolder.getView(R.id.iv_goods)
                , R.mipmap.ic_default_list3, R.mipmap.ic_default_list3);
        baseViewHolder.setText(R.id.tv_name, recommendGoodsBean.getGoodsName());
        // The price shown is the original price, formatted by DigitUtil.formatMoney.
        baseViewHolder.setText(R.id.tv_goods_price, "¥" + DigitUtil.formatMoney(recommendGoodsBean.getOriginalPrice()));
        // The divider is hidden only on the last row. With 3 items, position 2 equals 3 - 1 and
        // hides it, while positions 0 and 1 show it.
        baseViewHolder.setVisible(R.id.iv_divider, getItemPosition(recommendGoodsBean) != goods.size() - 1);
    }
}
