/*
 * Backs the shopping cart screen through ShopMallModel: loading the cart, changing quantities,
 * deleting single or batched items, toggling selection and asking for an order confirmation. Each
 * mutating request echoes the caller's positions or values back to the view along with the
 * server's ret code, so the view can update the affected row. Loading the cart reshapes the
 * response into two lists. One is a flat list of supplier header rows, each followed by that
 * supplier's goods. The other holds goods that are no longer valid. Errors from all requests but
 * the cart load reach the view with the message prefixed by the literal text toast.
 */
package com.fendaria.lovepettalk.mvp.present;

import com.fendaria.lib.base.mvp.BasePresenter;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lovepettalk.bean.CartGoodsBean;
import com.fendaria.lovepettalk.bean.ShopCartGoodListBean;
import com.fendaria.lovepettalk.bean.SupplierBean;
import com.fendaria.lovepettalk.bean.SupplierCartBean;
import com.fendaria.lovepettalk.mvp.contract.ShopCartContract;
import com.fendaria.lovepettalk.mvp.model.ShopMallModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ShopCartPresent extends BasePresenter<ShopCartContract.ShopCartView, ShopMallModel> {

    public void getCartGoodsList(boolean isLoading) {
        mModel.getCartGoodsList()
                .doOnSubscribe(disposable -> showLoadingIf(isLoading,disposable))
                .subscribe(new BaseObserver<ShopCartGoodListBean>(ShopCartGoodListBean.class){

                    @Override
                    public void doNext(ShopCartGoodListBean cartGoodListBean) {
                        // The valid list is built first and sets each supplier's selected flag
                        // while doing so; the invalid list is built from a separate part of the
                        // response.
                        getView().showCartGoodsList(collectValidSuppliers(cartGoodListBean)
                                ,collectInvalidGoods(cartGoodListBean));
                    }

                    @Override
                    public void onError(int code, String error) {
                        getView().onError(code,error);
                    }
                });
    }

    public void getOrderDetail(List<String> goodsList) {
        mModel.confirmOrderDetail(goodsList)
                .subscribe(new BaseObserver<ResultBean>(ResultBean.class){

                    @Override
                    public void doResult(ResultBean s) {
                        // goodsList is passed back unchanged so the view can go on with the same
                        // goods after the confirmation answer.
                        getView().showConfirmOrder(s.getRet(), s.getMsg(), goodsList);
                    }

                    @Override
                    public void onError(int code, String error) {
                        getView().onError(code, "toast"+error);

                    }
                });
    }

    public void addGoodsCount(String goodsId, int position, int counts) {
        mModel.addGoodsCount(goodsId, counts)
                .subscribe(new BaseObserver() {
                    @Override
                    public void doResult(ResultBean resultBean) {
                        getView().showAddGoods(resultBean, position, counts);

                    }

                    @Override
                    public void onError(int code, String error) {
                        getView().onError(code, "toast"+error);

                    }
                });
    }

    public void deleteGoods(String goodsId,int position, int goodsPosition) {
        mModel.deleteGoods(goodsId)
                .subscribe(new BaseObserver() {
                    @Override
                    public void doResult(ResultBean resultBean) {
                        getView().showDeleteGoods(resultBean.getRet(),resultBean.getMsg(), position, goodsPosition);
                    }

                    @Override
                    public void onError(int code, String error) {
                        getView().onError(code, "toast"+error);
                    }
                });
    }


    public void deleteBatchGoods(List<String> goodsId, int position) {
        mModel.deleteBatchGoods(goodsId)
                .subscribe(new BaseObserver() {
                    @Override
                    public void doResult(ResultBean resultBean) {
                        getView().showDeleteBatchGoods(resultBean.getRet(),resultBean.getMsg(), position);

                    }

                    @Override
                    public void onError(int code, String error) {
                        getView().onError(code, "toast"+error);
                    }
                });
    }

    /**
     * The server call receives only the goods IDs; supplierPosition and selected are not sent but
     * are echoed back through showSelectedGoods with the ret code.
     */
    public void selectedGoods(List<String> goodsList,int supplierPosition,boolean selected) {
        mModel.selectedGoods(goodsList)
                .subscribe(new BaseObserver() {
                    @Override
                    public void doResult(ResultBean resultBean) {
                        getView().showSelectedGoods(resultBean.getRet(),supplierPosition,selected);
                    }

                    @Override
                    public void onError(int code, String error) {
                        getView().onError(code, "toast"+error);

                    }
                });
    }

    /**
     * Uses the same model call as selectedGoods but reports through showSelectedSigleGoods,
     * carrying a row position and an int selection value instead of a supplier position and a
     * boolean.
     */
    public void selectedSigleGoods(List<String> goodsList,int position,int selected) {
        mModel.selectedGoods(goodsList)
                .subscribe(new BaseObserver() {
                    @Override
                    public void doResult(ResultBean resultBean) {
                        getView().showSelectedSigleGoods(resultBean.getRet(),position, selected);
                    }

                    @Override
                    public void onError(int code, String error) {
                        getView().onError(code, "toast"+error);
                    }
                });
    }


    @Override
    public void initRepository() {
        // Must run before any request method, since each dereferences mModel.
        mModel = new ShopMallModel(getView());
    }

    /**
     * Flattens the valid suppliers into one list where a header row (true) comes before that
     * supplier's goods rows (false). Example: supplier A with goods selected 1 and 0, then
     * supplier B with one good selected 1, gives rows A, A1, A2, B, B1, with A marked not selected
     * and B marked selected.
     */
    private List<SupplierCartBean> collectValidSuppliers(ShopCartGoodListBean bean) {
        List<SupplierBean> validList = bean.getValidList();
        List<SupplierCartBean> datalist =new ArrayList<>();
        for (int i = 0; i < validList.size(); i++) {
            SupplierBean supplier = validList.get(i);
            boolean allSelected = true;
            // Each supplier starts as selected and is cleared by any goods item whose selected
            // value is 0; the flag is set on the supplier object itself, after its header row has
            // been added.
            supplier.setSelected(allSelected);
            datalist.add(new SupplierCartBean(true,supplier));
            for (int j = 0; j < supplier.getGoodList().size(); j++) {
                CartGoodsBean goods = supplier.getGoodList().get(j);
                // 统计只要有商品未选中,则供应店未全部选中
                if (goods.getSelected() == 0) {
                    allSelected = false;
                    supplier.setSelected(allSelected);
                }
                datalist.add(new SupplierCartBean(false,goods));
            }
        }
        return datalist;
    }
    /**
     * Invalid suppliers lose their grouping: all their goods are concatenated into one list in
     * supplier order, without header rows.
     */
    private List<CartGoodsBean> collectInvalidGoods(ShopCartGoodListBean bean) {
        List<SupplierBean> invalidList = bean.getInvalidList();
        List<CartGoodsBean> datalist =new ArrayList<>();
        for (int i = 0; i < invalidList.size(); i++) {
            SupplierBean supplier = invalidList.get(i);
            datalist.addAll(supplier.getGoodList());
        }
        return datalist;
    }

    private void showLoadingIf(boolean isLoading,Disposable disposable) throws Exception {
        if (isLoading)
            getView().showLoading();

    }

}
