/*
 * Bottom-sheet dialog for choosing a product's specification options and a quantity, then adding
 * to the cart or buying. The constructor finds the views and fills price, stock, image and the
 * spec list from a GoodsSpecChooseBean. singleConfirm picks between the cart and buy pair and one
 * confirm button, and buyNow decides what confirm does. Each spec pick reports the comma-joined
 * option text through changeSelected, and setDataNotify refreshes price, stock, image and quantity
 * while the chosen options stay. Actions report the option texts only when every spec has a
 * choice.
 */
package com.fendaria.lovepettalk.mvp.ui.shoppingmall.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.coorchice.library.SuperTextView;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.widget.roundview.NiceImageView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.GoodsSpecBean;
import com.fendaria.lovepettalk.bean.GoodsSpecChooseBean;
import com.fendaria.lovepettalk.bean.SpecOptionBean;
import com.fendaria.lovepettalk.mvp.ui.shoppingmall.adapter.GoodsSpecificationAdapter;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.fendaria.lovepettalk.widget.BigAdderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：商品规格
 */
public class SpecificationsDialog extends Dialog implements View.OnClickListener {
    private NiceImageView goodsImage;
    private TextView priceText;
    private TextView stockText;
    private ImageView closeButton;
    private RecyclerView specRecycler;
    private BigAdderView adderView;
    private TextView addCartButton;
    private TextView buyButton;
    private ClickListener clickListener;
    // 确定按钮
    private SuperTextView confirmButton;
    // 购物车布局
    private LinearLayout cartLayout;
    private GoodsSpecificationAdapter specAdapter;
    /**
     * Replaced by the chooseBean's spec list in setupContent; it stays empty only when chooseBean
     * is null.
     */
    private List<GoodsSpecBean> specs = new ArrayList<>();
    /**
     * One above the displayed stock, and only quantities strictly below it are accepted: stock 3
     * gives 4, which allows 1 to 3.
     */
    private int stockLimit;
    private Context context;
    private boolean singleConfirm;
    private GoodsSpecChooseBean chooseBean;
    private boolean buyNow;

    public SpecificationsDialog(@NonNull Context context, GoodsSpecChooseBean chooseBean, boolean buyNow, boolean singleConfirm) {
        super(context, R.style.SpecificationDialog);
        this.context = context;
        this.chooseBean = chooseBean;
        this.buyNow = buyNow;
        this.singleConfirm = singleConfirm;
        initView();
    }

    /**
     * 判断是否所有规格都已选择
     */
    private boolean isAllSpecSelected() {
        // The adapter returns one option index per spec, with -1 for a spec that has no choice
        // yet.
        List<Integer> specData = specAdapter.getSelectedSpecification();
        if (specData == null || specData.isEmpty()) {
            // The toast is a side effect, so every caller that checks completeness also shows it
            // on failure.
            ToastUtils.showShort("请选择商品规格");
            return false;
        }
        for (Integer integer : specData) {
            if (integer == -1) {
                ToastUtils.showShort("请选择商品规格");
                return false;
            }
        }
        return true;
    }

    /**
     * 获取选中的规格的文本（多个规格用，隔开）
     */
    private String getSelectedSpecText() {
        List<Integer> specData = specAdapter.getSelectedSpecification();
        StringBuilder builder = new StringBuilder();
        // Text is built only for a complete pick. For example, indexes [0, 2] over two specs join
        // option 0 of the first spec and option 2 of the second with a comma. A count mismatch or
        // any -1 returns an empty string.
        if (specData.size() == specs.size() && !specData.contains(-1)) {
            for (int i = 0; i < specData.size(); i++) {
                SpecOptionBean optionBean = (SpecOptionBean) specs.get(i).getSpecOptions().get(specData.get(i));
                builder.append(optionBean.getSpecOption());
                if (i != specData.size() - 1) {
                    builder.append(",");
                }
            }
        }
        return builder.toString();
    }

    /**
     * 获取选中的规格的文本
     */
    private List<String> getSelectedSpecList() {
        List<Integer> specData = specAdapter.getSelectedSpecification();
        List<String> list = new ArrayList<>();
        // Unlike the text version there is no -1 check here; the onClick paths call
        // isAllSpecSelected before calling this.
        if (specData.size() == specs.size()) {
            for (int i = 0; i < specData.size(); i++) {
                SpecOptionBean optionBean = (SpecOptionBean) specs.get(i).getSpecOptions().get(specData.get(i));
                list.add(optionBean.getSpecOption());
            }
        }
        return list;
    }

    /**
     * 设置选中的默认数据
     */
    private void setupContent() {
        // singleConfirm shows only the confirm button; otherwise the cart and buy pair is shown.
        if (singleConfirm) {
            cartLayout.setVisibility(View.GONE);
            confirmButton.setVisibility(View.VISIBLE);
        } else {
            cartLayout.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.GONE);
        }
        int originalPrice = 0;
        String goodsImageUrl = "";
        // 库存
        int newStock = 0;
        if (chooseBean != null) {
            // 封面地址
            goodsImageUrl = chooseBean.getGoodsImageUrl();
            // 最新价格
            originalPrice = chooseBean.getOriginalPrice();
            // 最新库存（用户显示）
            newStock = chooseBean.getStock();
            // 规格
            specs = chooseBean.getGoodsSpecVoList();
        }
        // 限制库存
        stockLimit = newStock + 1;
        // 修改加减样式为购物车样式
        adderView.setCartView(true);
        // 是否限制库存
        if (stockLimit != 0) {
            // The adder's maximum equals stockLimit, but onQuantityChange rejects that value, so
            // the highest accepted quantity equals the stock.
            adderView.setMaxValue(stockLimit);
        }
        adderView.setOnValueChangeListener(quantity -> onQuantityChange(quantity));
        // 内容设置
        specAdapter = new GoodsSpecificationAdapter(specs);
        // The adapter is built once from this spec list; updateContent never replaces it, so
        // choices made so far persist across refreshes.
        specRecycler.setLayoutManager(new LinearLayoutManager(context));
        specRecycler.setAdapter(specAdapter);
        // Every option tap goes through onSpecSelected.
        specAdapter.setGoodsSpecSelectedListener(position -> onSpecSelected(position));
        // 封面图片
        if (!TextUtils.isEmpty(goodsImageUrl)) {
            // With no URL, the image keeps whatever the layout shows.
            GlideUtils.loadImageView(goodsImageUrl, goodsImage);
        }
        // 价格
        priceText.setText(CommonUtil.convertPriceStr(originalPrice));
        // 库存
        stockText.setText("库存：" + newStock);
        // 关闭监听
        closeButton.setOnClickListener(this);
        // 加入购物车点击事件
        addCartButton.setOnClickListener(this);
        // 立即购物
        buyButton.setOnClickListener(this);
        // 确认
        confirmButton.setOnClickListener(this);
    }

    private void initView() {
        // 设置 可以点击 Dialog外部取消
        View rootView = getLayoutInflater().inflate(R.layout.layout_dialog_specification_choose, null);
        // The views must be found before setupContent runs, because setupContent uses every one of
        // these fields.
        initFindView(rootView);
        setContentView(rootView);
        setupContent();
        setCanceledOnTouchOutside(true);
    }

    /**
     * 商品数量变化监听
     *
     * @param quantity 商品数量
     */
    private void onQuantityChange(int quantity) {
        // Values below 1 are ignored without feedback.
        if (quantity < 1) {
            return;
        }
        // 限制库存
        if (stockLimit != 0 && quantity < stockLimit) {
            // With stock 3 and a limit of 4, a value of 3 is applied and a value of 4 only shows
            // the out-of-stock toast.
            adderView.setValue(quantity);
        } else {
            ToastUtils.showShort("库存不足，请选择其他规格");
        }
    }

    /**
     * 规格变化监听
     */
    private void onSpecSelected(int position) {
        String text = getSelectedSpecText();
        // The text is built first. The listener is told only when it exists, every spec has a
        // choice and the text is non-empty. With a listener set, an incomplete pick shows the
        // toast from isAllSpecSelected.
        if (clickListener != null && isAllSpecSelected() && !TextUtils.isEmpty(text)) {
            clickListener.changeSelected(text);
        }
    }

    private void initFindView(View rootView) {
        goodsImage = rootView.findViewById(R.id.riv_good);
        priceText = rootView.findViewById(R.id.tv_price);
        stockText = rootView.findViewById(R.id.tv_stock);
        closeButton = rootView.findViewById(R.id.iv_close);
        specRecycler = rootView.findViewById(R.id.rv_specification);
        adderView = rootView.findViewById(R.id.adder_view);
        cartLayout = rootView.findViewById(R.id.ll_shop_cart);
        addCartButton = rootView.findViewById(R.id.tv_add_cart);
        buyButton = rootView.findViewById(R.id.tv_buy);
        confirmButton = rootView.findViewById(R.id.stv_confirm);
    }

    /**
     * 更新弹窗内容
     */
    private void updateContent(GoodsSpecChooseBean chooseBean) {
        // Refreshes price, image and stock only; specs and the adapter's choices are left as they
        // are, and the quantity goes back to 1 with a new maximum.
        int originalPrice = 0;
        String goodsImageUrl = "";
        int newStock = 0;
        if (chooseBean != null) {
            // 封面地址
            goodsImageUrl = chooseBean.getGoodsImageUrl();
            // 最新价格
            originalPrice = chooseBean.getOriginalPrice();
            // 最新库存（用户显示）
            newStock = chooseBean.getStock();
        }
        // 封面图片
        if (!TextUtils.isEmpty(goodsImageUrl)) {
            // An empty URL keeps the previous image.
            GlideUtils.loadImageView(goodsImageUrl, goodsImage);
        }
        // 价格
        priceText.setText(CommonUtil.convertPriceStr(originalPrice));
        // 库存
        stockText.setText("库存：" + newStock);
        // 限制库存
        stockLimit = newStock + 1;
        // 设置商品加减器数量
        adderView.setMaxValue(stockLimit);
        // 设置加减器初始数量
        adderView.setValue(1);
    }

    @Override
    public void onClick(View v) {
        // For add to cart, confirm and buy, nothing happens without a listener. With a listener,
        // the action is reported only when all specs are chosen, but the dialog closes either way.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_add_cart:
                if (clickListener != null) {
                    if (isAllSpecSelected()) {
                        clickListener.doAddCart(getSelectedSpecList(), adderView.getValue());
                    }
                    dismiss();
                }
                break;
            case R.id.stv_confirm:
                if (clickListener != null) {
                    if (isAllSpecSelected()) {
                        // buyNow decides whether the single confirm button buys or adds to the
                        // cart.
                        if (buyNow) {
                            clickListener.doBuy(getSelectedSpecList(), adderView.getValue());
                        } else {
                            clickListener.doAddCart(getSelectedSpecList(), adderView.getValue());
                        }
                    }
                    dismiss();
                }
                break;
            case R.id.tv_buy:
                if (clickListener != null) {
                    if (isAllSpecSelected()) {
                        clickListener.doBuy(getSelectedSpecList(), adderView.getValue());
                    }
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = this.getWindow();
        // Runs on each start: the window is pinned to the bottom and given the full screen width.
        dialogWindow.setGravity(Gravity.BOTTOM); //可设置dialog的位置
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); //获取对话框当前的参数值
        p.width = ScreenUtils.getScreenWidth(); //宽度设置为全屏
        dialogWindow.setAttributes(p);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setDataNotify(GoodsSpecChooseBean chooseBean) {
        // Public entry for new price and stock data, for example after a changeSelected callback.
        updateContent(chooseBean);
    }

    /**
     * changeSelected gets the comma-joined text; doAddCart and doBuy get the option texts in spec
     * order plus the adder's quantity.
     */
    public static interface ClickListener {
        void changeSelected(String selectedText);

        void doAddCart(List<String> specList, int quantity);

        void doBuy(List<String> specList, int quantity);
    }
}
