/*
 * Runs the shopping cart screen, which shows cart goods grouped under supplier header rows and,
 * below them, a separate list of invalid goods. Taps on checkboxes, quantity steppers, delete
 * dialogs and the bottom button call the presenter, and its show* callbacks change the in-memory
 * lists before the adapters are notified. After each callback, the total price, selection counts,
 * the select-all box and the empty state are recomputed from cartList. The flags isAddCart and
 * isUpdateCart allow only one selection request and one quantity request at a time, and each is
 * cleared when its callback arrives. Each pause uploads a page-view record timed from the last
 * resume.
 */
package com.fendaria.lovepettalk.mvp.ui.shoppingmall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.coorchice.library.SuperTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.manager.AppManager;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.widget.dialog.dialogfragment.CustomDialogFragment;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.CartGoodsBean;
import com.fendaria.lovepettalk.bean.SupplierBean;
import com.fendaria.lovepettalk.bean.SupplierCartBean;
import com.fendaria.lovepettalk.mvp.contract.ShopCartContract;
import com.fendaria.lovepettalk.mvp.present.ShopCartPresent;
import com.fendaria.lovepettalk.mvp.ui.main.MainActivity;
import com.fendaria.lovepettalk.mvp.ui.mall.BuyMallOrderActivity;
import com.fendaria.lovepettalk.mvp.ui.shoppingmall.adapter.SupplierInvalidGoodListAdapter;
import com.fendaria.lovepettalk.mvp.ui.shoppingmall.adapter.SupplierShopCartAdapter;
import com.fendaria.lovepettalk.utils.HttpUtil;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {ShopCartPresent.class})
public class ShoppingCartActivity extends BaseTActivity implements SupplierShopCartAdapter.ChangeListener, SupplierInvalidGoodListAdapter.InvalidClickListener, ShopCartContract.ShopCartView {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_edit)
    public TextView tvEdit;

    @BindView(R.id.rv_cart)
    public RecyclerView rvCart;
    @BindView(R.id.ll_invalid)
    public RelativeLayout llInvalid;
    @BindView(R.id.rv_invalid_goods)
    public RecyclerView rvInvalidGodds;

    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;
    @BindView(R.id.cb_all)
    public CheckBox cbAll;
    @BindView(R.id.tv_pay_money)
    public TextView tvPayMoney;
    @BindView(R.id.stv_settle)
    public SuperTextView stvSettle;

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_bg)
    public RelativeLayout rlBg;
    @BindView(R.id.tv_clear_goods)
    public TextView tvClearGoods;
    @PresenterVariable
    public ShopCartPresent presenter;
    @BindView(R.id.base_status_view)
    public MultipleStatusView base_status_view;
    @BindView(R.id.tip_supplier)
    public TextView tip_supplier;
    @BindView(R.id.tv_number)
    public TextView tv_number;
    @BindView(R.id.price_yun)
    public TextView price_yun;
    @BindView(R.id.ll_price)
    public LinearLayout ll_price;


    // Wall-clock millis of the last onResume; uploadData sends it and the time elapsed since it.
    private long resumeTime;

    private SupplierShopCartAdapter cartAdapter;
    // Rows for the main list, holding two kinds of object: SupplierBean for supplier header rows
    // and CartGoodsBean for goods rows. Code that reads a row checks getObject with instanceof
    // before casting. The adapter is built on this same instance, so it is only ever cleared and
    // refilled, never replaced.
    private final List<SupplierCartBean> cartList = new ArrayList<>();
    // Backs the invalid-goods adapter; like cartList it is refilled in place.
    private final List<CartGoodsBean> invalidGoodsList = new ArrayList<>();
    private SupplierInvalidGoodListAdapter invalidAdapter;

    private boolean isEdit = false;  //是否点击了编辑
    private boolean all = false;   //是否点击了全选

    // Set while a select or unselect request is in flight; other select taps are ignored until
    // showSelectedGoods or showSelectedSigleGoods resets it.
    private boolean isAddCart = false;
    // Set while a quantity change is in flight; further changes are dropped until showAddGoods
    // resets it.
    private boolean isUpdateCart = false;

    // True only until the first onResume has posted clearIsOnResume. Later resumes reload the
    // cart, and requestData passes this flag on to the presenter.
    private boolean isOnResume = true;



    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar
                .with(this)
                .transparentStatusBar()
                .fitsSystemWindows(true)
                .autoDarkModeEnable(true)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {

        // Gives the base class the status view it uses for showContent and showEmptyView.
        mBaseStatusView = base_status_view;

        cartAdapter = new SupplierShopCartAdapter(cartList);
        rvCart.setLayoutManager(new LinearLayoutManager(this));
        rvCart.setAdapter(cartAdapter);
        cartAdapter.setChangeListener(this);
        // A tap on a goods row opens its detail page, and header rows are skipped. The 500 ms
        // fast-click check drops a repeated tap.
        cartAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (CommonUtil.isFastClick(500)) {
                return;
            }
            // Guards against a position that is no longer in cartList after a refresh shrank it.
            if (cartList.size() > position) {

                SupplierCartBean cartBean = (SupplierCartBean) adapter.getItem(position);
                if (cartBean.isHeader()) {
                    return;
                }

                CartGoodsBean cartGoodsBean = (CartGoodsBean) cartList.get(position).getObject();
                Intent intent = new Intent();
                intent.setClass(this, ShoppingMallGoodDetailActivity.class);
                intent.putExtra("goodsId", cartGoodsBean.getGoodsId());
                startActivity(intent);
            }
        });

        invalidAdapter = new SupplierInvalidGoodListAdapter(invalidGoodsList);
        rvInvalidGodds.setLayoutManager(new LinearLayoutManager(this));
        rvInvalidGodds.setAdapter(invalidAdapter);
        invalidAdapter.setInvalidClickListener(this);
        // Invalid goods can still be opened. The position indexes invalidGoodsList directly,
        // because that list has no header rows.
        invalidAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (CommonUtil.isFastClick(500)) {
                return;
            }
            CartGoodsBean cartGoodsBean = invalidGoodsList.get(position);
            Intent intent = new Intent();
            intent.setClass(this, ShoppingMallGoodDetailActivity.class);
            intent.putExtra("goodsId", cartGoodsBean.getGoodsId());
            startActivity(intent);
        });

        // The cart is loaded in one request, so only pull-to-refresh is enabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefreshCart(refreshLayout);
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_edit, R.id.stv_settle, R.id.tv_clear_goods, R.id.cb_all})
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {

        // One 500 ms fast-click check covers every button below.
        if (CommonUtil.isFastClick(500)) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.stv_settle:
                // The same button deletes the selected goods in edit mode and checks them out
                // otherwise. Checkout sends only the goods that getSettleGoodsIds returns, which
                // all come from a single supplier.
                if (isEdit) {
                    deleteBatchGoods(0); //编辑状态下,删除
                } else {
                    List<String> goodsIds = getSettleGoodsIds();
                    if (goodsIds.size() > 0) {
                        presenter.getOrderDetail(goodsIds);
                    } else {
                        ToastUtils.showShort("请至少选择一个商品~");
                    }
                }
                break;

            case R.id.tv_clear_goods:
                // Clears the whole invalid list (from = 1); the presenter answers through
                // showDeleteBatchGoods.
                deleteBatchGoods(1);
                break;

            case R.id.tv_edit:
                // Entering edit mode shows the select-all box and hides the price area. Leaving it
                // restores them and makes the bottom bar visible.
                if (!isEdit) {  //编辑
                    isEdit = true;
                    tvEdit.setText("完成");
                    cbAll.setVisibility(View.VISIBLE);

                    ll_price.setVisibility(View.GONE);
                    price_yun.setVisibility(View.GONE);

                } else {  //完成
                    isEdit = false;
                    tvEdit.setText("编辑");
                    cbAll.setVisibility(View.GONE);

                    rlBottom.setVisibility(View.VISIBLE);

                    ll_price.setVisibility(View.VISIBLE);
                    price_yun.setVisibility(View.VISIBLE);
                }
                // Redraws the button label and colour for the new mode without touching the price
                // text.
                updateSettleButtonState();
                break;


            case R.id.cb_all:
                // Position -1 means the whole cart. In that path selectGoodsByCheck works out the
                // direction from isAllGoodsSelected, so false is only a placeholder for checked.
                selectGoodsByCheck(-1, false);
                break;
        }
    }

    @Override
    public void onSumChange(int position, int sum) {
        // The sum is the requested new quantity. The local quantity changes only in showAddGoods,
        // after the server accepts it.
        String goodsItemId = ((CartGoodsBean) (cartList.get(position).getObject())).getGoodsItemId();

        if (!isUpdateCart) {
            isUpdateCart = true;
            presenter.addGoodsCount(goodsItemId, position, sum);
        }
    }

    @Override
    public void onCheckedChange(int position, int checked) {
        // Checked is 1 or 0. The request carries a one-item list, and the answer arrives through
        // showSelectedSigleGoods.
        String goodsItemId = ((CartGoodsBean) (cartList.get(position).getObject())).getGoodsItemId();
        if (!isAddCart) {
            isAddCart = true;
            List<String> goodsItemIds = new ArrayList<>();
            goodsItemIds.add(goodsItemId);
            presenter.selectedSigleGoods(goodsItemIds, position, checked);
        }
    }

    @Override
    public void onInvalidClick(String goodsItemId, int position) {
        // Asks for confirmation before deleting one invalid item. From value 1 tells
        // showDeleteGoods to remove the row from invalidGoodsList.
        CustomDialogFragment customDialogFragment = CustomDialogFragment.create(getSupportFragmentManager());
        customDialogFragment.setContent("确定要删除该商品吗？")
                .setOkContent("确定")
                .setCancelContent("取消")
                .setCancelListener(v -> customDialogFragment.dismissDialogFragment())
                .setOkListener(view -> {
                    customDialogFragment.dismissDialogFragment();
                    presenter.deleteGoods(goodsItemId, position, 1); //失效商品删除
                }).show();
    }

    @Override
    public void onLongClick(String goodsItemId, int position) {
        // Long-press delete of a normal cart item uses from value 0, so showDeleteGoods removes
        // the row from cartList together with its header if needed.
        CustomDialogFragment customDialogFragment = CustomDialogFragment.create(getSupportFragmentManager());
        customDialogFragment.setContent("确定要删除该商品吗？")
                .setOkContent("确定")
                .setCancelContent("取消")
                .setCancelListener(v -> customDialogFragment.dismissDialogFragment())
                .setOkListener(view -> {
                    customDialogFragment.dismissDialogFragment();
                    presenter.deleteGoods(goodsItemId, position, 0); //商品删除
                }).show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the visit each time the screen leaves the foreground, using the time set in
        // onResume.
        uploadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the cart is not requested here; only a delayed clear of isOnResume
        // is posted. Every later resume, such as a return from a detail page, reloads the cart.
        if(isOnResume){
            new Handler().postDelayed(this::clearIsOnResume,100);
        }else{
            requestData();
        }
        // Stamped on every resume, so each reported visit covers a single foreground period.
        resumeTime = System.currentTimeMillis();
    }

    @Override
    public void requestData() {
        presenter.getCartGoodsList(isOnResume); //进来展示loading状态
    }

    /**
     * 删除单个商品的结果
     *
     * @param code
     * @param msg
     * @param position
     * @param from
     */
    @Override
    public void showDeleteGoods(int code, String msg, int position, int from) {
        // Code 0 means success; any other code only shows the server message and leaves the lists
        // as they were.
        if (code == 0) {
            ToastUtils.showShort("商品删除成功");

            if (from == 0) {//从购物车列表删除商品
                // Returns the supplier header index only if this goods item is the last one of its
                // supplier. In that case the header is removed as well.
                int pos = findSupplierHeaderIndex(position);
                if (pos != -1) {
                    cartList.remove(pos);
                }

                // Removing the header first shifts the goods row up by one, because the header
                // sits above its goods. For example, with the header at 3 and the goods at 4,
                // removing index 3 leaves the goods at 3, which is 4 - 1.
                cartList.remove(pos != -1 ? position - 1 : position);
                cartAdapter.notifyDataSetChanged();
            } else {
                invalidGoodsList.remove(position);
                invalidAdapter.notifyDataSetChanged();
                // Hides the invalid-goods section once its last row is gone.
                if (invalidGoodsList.size() == 0) {
                    llInvalid.setVisibility(View.GONE);
                } else {
                    llInvalid.setVisibility(View.VISIBLE);
                }
            }

            // A delete can empty the cart or change the selected total, so both are recomputed.
            updateEmptyState();
            updateTotalPrice();
        } else {
            ToastUtils.showShort(msg);
        }

    }

    /**
     * 确认支付商品
     */
    @Override
    public void showConfirmOrder(int code, String msg, List<String> goodsItemIds) {
        if (code == 0) {
            // Checkout opens the order page only after the presenter confirms the chosen goods
            // ids.
            BuyMallOrderActivity.startActivity(this, goodsItemIds);
        } else {
            ToastUtils.showShort(msg);
        }

    }

    /**
     * 展示购物车列表
     *
     * @param suppliers
     * @param list_oos
     */
    @Override
    public void showCartGoodsList(List<SupplierCartBean> suppliers, List<CartGoodsBean> list_oos) {

        // Leaves any loading or error state before the lists are filled.
        showContent();

        // Full replacement: cleared first, so a null or empty supplier list leaves the cart empty.
        cartList.clear();
        if (suppliers != null && suppliers.size() != 0) {
            cartList.addAll(suppliers);
        }

        cartAdapter.notifyDataSetChanged();

        invalidGoodsList.clear();
        if (list_oos != null && list_oos.size() != 0) {
            invalidGoodsList.addAll(list_oos);  //加入失效购物车
            llInvalid.setVisibility(View.VISIBLE);
        } else {
            llInvalid.setVisibility(View.GONE);
        }
        invalidAdapter.notifyDataSetChanged();

        //设置总体全选
        if (isAllGoodsSelected()) {
            cbAll.setChecked(true);
            all = true;
        } else {
            cbAll.setChecked(false);
            all = false;
        }

        updateEmptyState();
        updateTotalPrice();

    }

    /**
     * 展示购物车批量删除列表结果
     *
     * @param code
     * @param msg
     * @param from
     */
    @Override
    public void showDeleteBatchGoods(int code, String msg, int from) {
        if (code == 0) {
            ToastUtils.showShort(from == 1 ? "清空成功" : "删除成功");
            //刷新页面展示
            presenter.getCartGoodsList(false);
        } else {
            ToastUtils.showShort(msg);
        }

    }

    /**
     * 添加删除购物车成功 更新购物车
     *
     * @param item
     * @param position
     */
    @Override
    public void showAddGoods(ResultBean item, int position, int sum) {

        // Reset before the result check, so a failed update also lets the next quantity change
        // through.
        isUpdateCart = false;
        if (item.getRet() == 0) {
            ((CartGoodsBean) (cartList.get(position).getObject())).setQuantity(sum);
            cartAdapter.notifyDataSetChanged();

            updateTotalPrice();
        } else {
            ToastUtils.showShort(item.getMsg());
        }
    }

    /**
     * 选中或取消商品
     * 1、如果是"全部选中"，需要计算生成多个选中参数，批量选中或者取消
     * 2、"部分选中"（即将某个店铺下的商品全部选中）
     *
     * @param position
     * @param code
     * @param checked
     */
    @Override
    public void showSelectedGoods(int code, int position, boolean checked) {
        isAddCart = false;
        if (code == 0) {
            // Position -1 is the select-all path. Each goods row and header takes the opposite of
            // the old all flag: when all is true, every goods item becomes 0, every header false,
            // and all becomes false.
            if (position == -1) {
                for (int i = 0; i < cartList.size(); i++) {

                    if (cartList.get(i).getObject() instanceof CartGoodsBean) {
                        CartGoodsBean cartGoodsBean = (CartGoodsBean) (cartList.get(i).getObject());
                        if (all) { //全部选中--》都改成未选中
                            cartGoodsBean.setSelected(0);
                        } else {
                            cartGoodsBean.setSelected(1);
                        }
                    } else {
                        ((SupplierBean) (cartList.get(i).getObject())).setSelected(!all);
                    }

                }

                all = !all;


            } else {

                // Otherwise the position is a supplier header row. Every goods item with that
                // supplier id takes the checked state, and the select-all state is then recomputed
                // from the result.
                SupplierBean supplierHeader = (SupplierBean) (cartList.get(position).getObject());
                String supplierId = supplierHeader.getSupplierId();

                for (int i = 0; i < cartList.size(); i++) {
                    if (cartList.get(i).getObject() instanceof CartGoodsBean) {
                        CartGoodsBean cartGoodsBean = (CartGoodsBean) (cartList.get(i).getObject());

                        if (TextUtils.equals(cartGoodsBean.getSupplierId(), supplierId)) {
                            cartGoodsBean.setSelected(checked ? 1 : 0);
                        }

                    }

                }
                supplierHeader.setSelected(checked);

                //判断商品是否全部选中
                if (isAllGoodsSelected()) {
                    cbAll.setChecked(true);
                    all = true;
                } else {
                    cbAll.setChecked(false);
                    all = false;
                }
            }

            cartAdapter.notifyDataSetChanged();
            updateTotalPrice();

        }
    }

    /**
     * 单个商品选中或取消
     *
     * @param code
     * @param position
     * @param checked
     */
    @Override
    public void showSelectedSigleGoods(int code, int position, int checked) {
        isAddCart = false;
        if (code == 0) {

            // The position here is a goods row, so the cast holds; the supplier header is then
            // updated to match its goods.
            CartGoodsBean goods = (CartGoodsBean) (cartList.get(position).getObject());
            goods.setSelected(checked);//修改内存中单个商品选中状态

            updateSupplierChecked(goods);

            cartAdapter.notifyDataSetChanged();

            //设置总体全选 状态
            if (isAllGoodsSelected()) {
                cbAll.setChecked(true);
                all = true;
            } else {
                cbAll.setChecked(false);
                all = false;
            }

            updateTotalPrice();

        }
    }



    // True when no goods row has selected != 1. An empty list, or one with only headers, also
    // counts as all selected.
    private boolean isAllGoodsSelected() {
        for (int i = 0; i < cartList.size(); i++) {
            if (cartList.get(i).getObject() instanceof CartGoodsBean) {
                if (((CartGoodsBean) (cartList.get(i).getObject())).getSelected() != 1) {
                    return false;
                }
            }
        }
        return true;
    }


    // Marks the header of this goods item's supplier as selected only when none of that supplier's
    // goods have selected == 0. The header must appear in cartList before the goods, because the
    // loop can stop at the first unselected goods and the header is used after the loop.
    private void updateSupplierChecked(CartGoodsBean goods) {

        boolean isSelected = true;
        SupplierBean supplierHeader = null;
        for (int i = 0; i < cartList.size(); i++) {
            if (cartList.get(i).getObject() instanceof CartGoodsBean) {

                CartGoodsBean cartGoodsBean = (CartGoodsBean) (cartList.get(i).getObject());

                if (TextUtils.equals(goods.getSupplierId(), cartGoodsBean.getSupplierId())) {
                    if (cartGoodsBean.getSelected() == 0) {
                        isSelected = false;
                        break;
                    }
                }

            } else if (cartList.get(i).getObject() instanceof SupplierBean) {

                SupplierBean tempSupplier = (SupplierBean) (cartList.get(i).getObject());

                if (TextUtils.equals(goods.getSupplierId(), tempSupplier.getSupplierId())) {
                    supplierHeader = tempSupplier;
                }
            }
        }
        supplierHeader.setSelected(isSelected);
    }


    private void deleteBatchGoods(int from) {
        List<String> goodsItemIds = new ArrayList<>();
        // From 0 collects the selected goods in cartList, and from 1 collects every invalid item.
        // An empty result sends no request and shows no message.
        if (from == 0) {
            if (cartList != null && cartList.size() > 0) {
                for (int i = 0; i < cartList.size(); i++) {

                    if (cartList.get(i).getObject() instanceof CartGoodsBean) {
                        CartGoodsBean goods = (CartGoodsBean) cartList.get(i).getObject();
                        if (goods.getSelected() == 1) {
                            goodsItemIds.add(goods.getGoodsItemId());
                        }
                    }


                }
            }
        } else {
            if (invalidGoodsList != null && invalidGoodsList.size() > 0) {
                for (int i = 0; i < invalidGoodsList.size(); i++) {
                    CartGoodsBean goods = invalidGoodsList.get(i);
                    goodsItemIds.add(goods.getGoodsItemId());
                }
            }
        }

        if (goodsItemIds.size() > 0) {
            presenter.deleteBatchGoods(goodsItemIds, from);
        }
    }

    // Collects the selected goods of the first supplier met in list order. It returns as soon as a
    // selected goods item from another supplier appears. For example, with A1, A2, B1 and A3 all
    // selected, the result is [A1, A2].
    private List<String> getSettleGoodsIds() {
        List<String> goodsItemIds = new ArrayList<>(); //选择的商品列表
        String supplierId = "";
        if (cartList != null && cartList.size() != 0) {
            for (int i = 0; i < cartList.size(); i++) {

                if (cartList.get(i).getObject() instanceof CartGoodsBean) {

                    CartGoodsBean goods = (CartGoodsBean) cartList.get(i).getObject();
                    if (goods.getSelected() == 1) {
                        if (TextUtils.isEmpty(supplierId)) {
                            supplierId = goods.getSupplierId();
                        } else if (!TextUtils.equals(supplierId, goods.getSupplierId())) {
                            return goodsItemIds;
                        }

                        goodsItemIds.add(goods.getGoodsItemId());
                    }
                }


            }
        }

        return goodsItemIds;
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        // Stops the pull-to-refresh spinner so it does not keep running after a failed request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * 商品刷新
     *
     * @param refreshLayout
     */
    private void onRefreshCart(RefreshLayout refreshLayout) {
        // Without a network the request is skipped, and the spinner is closed at once.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络未连接，请检查后重试");
            refreshLayout.finishRefresh();
            return;
        }
        presenter.getCartGoodsList(false);
        // The spinner closes after 1000 ms, whatever the state of the reload request.
        refreshLayout.finishRefresh(1000);

    }

    // Returns the index of the item's supplier header, or -1 if another goods row shares the
    // item's supplier id. Only rows other than the item itself count.
    private int findSupplierHeaderIndex(int pos) {

        int index = -1;

        //获取当前商品店铺id,若当前店铺下商品只有1件，则需同时删除店铺标题
        String supplierId = ((CartGoodsBean) (cartList.get(pos).getObject())).getSupplierId();

        boolean isFind = true;
        for (int i = 0; i < cartList.size(); i++) {
            if (cartList.get(i).getObject() instanceof CartGoodsBean) {
                CartGoodsBean goodsBean = (CartGoodsBean) cartList.get(i).getObject();
                if (TextUtils.equals(supplierId, goodsBean.getSupplierId()) && i != pos) { //同店铺还有其他商品,不删除店铺标题
                    isFind = false;
                    break;
                }
            }
        }

        if (isFind) {

            for (int i = 0; i < cartList.size(); i++) {
                if (cartList.get(i).getObject() instanceof SupplierBean) {
                    SupplierBean header = (SupplierBean) cartList.get(i).getObject();
                    if (TextUtils.equals(supplierId, header.getSupplierId())) {
                        return i; // 返回店铺头部标题index
                    }
                }
            }
        }

        return index;

    }

    /**
     * 更新“结算”按钮状态
     */
    @SuppressLint("SetTextI18n")
    private void updateSettleButtonState() {
        // Counts the selected goods and notes whether they span more than one supplier. The
        // counting matches updateTotalPrice but leaves the price text alone.
        int select = 0;  //选中的商品
        boolean hasSupplier = false; //选中商品是否来自不同商户
        String lastSupplierId = "";

        for (int i = 0; i < cartList.size(); i++) {

            if (cartList.get(i).getObject() instanceof CartGoodsBean) {
                CartGoodsBean goodsBean = (CartGoodsBean) cartList.get(i).getObject();

                if (goodsBean.getSelected() == 1) {
                    select++;
                    // Once two selected goods with different supplier ids are seen, the flag stays
                    // true. For example, A then A keeps it false, and a following B sets it.
                    if (!hasSupplier) {
                        if (!TextUtils.isEmpty(lastSupplierId) && !TextUtils.equals(lastSupplierId, goodsBean.getSupplierId())) {
                            hasSupplier = true;
                        }
                        lastSupplierId = goodsBean.getSupplierId();
                    }
                }


            }
        }

        // The label reads the edit-mode text when not editing, so the mixed-supplier tip shows
        // only outside edit mode.
        tip_supplier.setVisibility(hasSupplier && TextUtils.equals("编辑", tvEdit.getText().toString()) ? View.VISIBLE : View.GONE);

        //修改结算按钮背景色
        stvSettle.setSolid(getResources().getColor(select == 0 && isEdit ? R.color.color_FFC8C8CC : R.color.color_3DB4CC));

        //修改结算按钮数量
        if (isEdit) {
            if (select == 0) {
                stvSettle.setText("删除");
            } else {
                stvSettle.setText("删除(" + select + ")");
            }

        } else {
            if (select == 0) {
                stvSettle.setText("去结算");
            } else {
                stvSettle.setText("去结算(" + select + ")");
            }

        }
    }

    /**
     * 更新总价
     */
    @SuppressLint("SetTextI18n")
    private void updateTotalPrice() {
        // Sums originalPrice times quantity over the selected goods. For example, two selected
        // items at 1500 x 2 and 800 x 1 give 3800, and convertPriceStr turns that into the
        // displayed text.
        int totalPrice = 0;  //选中商品的总价
        int select = 0;  //选中的商品
        boolean hasSupplier = false; //选中商品是否来自不同商户
        String lastSupplierId = "";

        for (int i = 0; i < cartList.size(); i++) {

            if (cartList.get(i).getObject() instanceof CartGoodsBean) {
                CartGoodsBean goodsBean = (CartGoodsBean) cartList.get(i).getObject();

                if (goodsBean.getSelected() == 1) {
                    totalPrice += goodsBean.getOriginalPrice() * goodsBean.getQuantity();
                    select++;

                    if (!hasSupplier) {
                        if (!TextUtils.isEmpty(lastSupplierId) && !TextUtils.equals(lastSupplierId, goodsBean.getSupplierId())) {
                            hasSupplier = true;
                        }
                        lastSupplierId = goodsBean.getSupplierId();
                    }

                }


            }
        }
        // Shows the tip when the selected goods span several suppliers outside edit mode, where
        // checkout takes only the first supplier's goods.
        tip_supplier.setVisibility(hasSupplier && TextUtils.equals("编辑", tvEdit.getText().toString()) ? View.VISIBLE : View.GONE);

        tvPayMoney.setText(CommonUtil.convertPriceStr(totalPrice));

        //修改结算按钮背景色
        stvSettle.setSolid(getResources().getColor(select == 0 && isEdit ? R.color.color_FFC8C8CC : R.color.color_3DB4CC));

        //修改结算按钮数量
        if (isEdit) {
            if (select == 0) {
                stvSettle.setText("删除");
            } else {
                stvSettle.setText("删除（" + select + "）");
            }

        } else {
            if (select == 0) {
                stvSettle.setText("去结算");
            } else {
                stvSettle.setText("去结算(" + select + ")");
            }

        }
    }

    private void updateEmptyState() {
        //是否展示空布局
        if (cartList.size() == 0 && invalidGoodsList.size() == 0) {
            showEmptyView(PetCommonUtil.getEmptyView(mContext, "购物车竟然是空的", R.mipmap.ic_empty_kong, "去逛逛", () -> backToMainCart()));
        } else {
            // The edit button and bottom bar are shown again here, for the case where an earlier
            // empty state had hidden them.
            tvEdit.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.VISIBLE);
            showContent();
        }
    }

    @Override
    public void supplierCheckedChange(int position, boolean checked) {
        // A supplier header checkbox passes its row position and its new checked state.
        selectGoodsByCheck(position, checked);
    }

    @Override
    public void hideLoading() {
        // Posting with no delay runs the dismiss after the current main-thread work finishes, not
        // inside the caller.
        new Handler().postDelayed(this::dismissLoadingDialog, 0);
    }

    /**
     * 全选或按店铺选中
     */
    private void selectGoodsByCheck(int position, boolean checked) {

        // Skips an empty cart and any tap while a selection request is still in flight.
        if (cartList == null || cartList.size() == 0) {
            return;
        }

        if (isAddCart) {
            return;
        }

        // Set before the request; showSelectedGoods clears it when the result arrives.
        isAddCart = true;
        List<String> goodsItemIds = new ArrayList<>();

        // When everything is to be cleared, every goods id is sent. Otherwise only the unselected
        // ids are sent, since those are the ones that change. A supplier click covers only the
        // goods of that supplier.
        String supplierId = position == -1 ? null : ((SupplierBean) (cartList.get(position).getObject())).getSupplierId();
        // For a supplier click, checked is the header's new state, so !checked means its goods are
        // being cleared. For example, unticking supplier A gives allSelected true, and every A
        // goods id is sent.
        boolean allSelected = position == -1 ? isAllGoodsSelected() : !checked;
        if (allSelected) { //目前状态为全选，点击全部未选中
            for (int i = 0; i < cartList.size(); i++) {
                if (cartList.get(i).getObject() instanceof CartGoodsBean) {
                    CartGoodsBean cartGoodsBean = (CartGoodsBean) cartList.get(i).getObject();
                    if (supplierId == null || TextUtils.equals(supplierId, cartGoodsBean.getSupplierId())) {
                        goodsItemIds.add(cartGoodsBean.getGoodsItemId());
                    }
                }
            }

        } else { //目前为部分或全部未选中，点击全部选中
            for (int i = 0; i < cartList.size(); i++) {
                if (cartList.get(i).getObject() instanceof CartGoodsBean) {
                    CartGoodsBean cartGoodsBean = (CartGoodsBean) cartList.get(i).getObject();
                    // When selecting, only goods still at 0 are added, limited to the clicked
                    // supplier when there is one.
                    if (cartGoodsBean.getSelected() == 0 && (supplierId == null || TextUtils.equals(supplierId, cartGoodsBean.getSupplierId()))) {
                        goodsItemIds.add(((CartGoodsBean) (cartList.get(i).getObject())).getGoodsItemId());
                    }
                }

            }
        }

        // The position and checked values are echoed back in showSelectedGoods, which uses them to
        // update the rows.
        presenter.selectedGoods(goodsItemIds, position, checked);

    }

    public void uploadData(){
        // Sends the page name, the resume timestamp and the time on screen in millis as strings;
        // the two middle arguments are empty.
        HttpUtil.pageViewUploadData("cart","","",resumeTime+"",(System.currentTimeMillis()-resumeTime)+"");
    }

    /*
     防止进来刷两次的问题
    */
    private void clearIsOnResume (){
        isOnResume = false;
    }

    /*
    返回到主页面
     */
    private void backToMainCart(){
        // Finishes every activity except MainActivity, switches it to tab index 3 and then closes
        // this screen.
        AppManager.getAppManager().finishActivityExcep(MainActivity.class);
        MainActivity.aliveMainAct.setCurIndex(3);
        mContext.finish();
    }
}
