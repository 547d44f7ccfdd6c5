/*
 * Shows the user's saved shipping addresses and returns one to the caller. requestData has the
 * presenter load the list, and showAddressList or showEmpty refill addressList, which the adapter
 * renders. The add and edit buttons open the editor for a result, and a RESULT_OK from the editor
 * reloads the list. The "from" extra decides whether tapping a row returns that address, and
 * whether going back returns the default address.
 */
package com.fendaria.lovepettalk.mvp.ui.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.widget.divider.RecyclerViewItemLine;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.AddressBean;
import com.fendaria.lovepettalk.mvp.adapter.ReceiveAddressAdapter;
import com.fendaria.lovepettalk.mvp.contract.AddressContract;
import com.fendaria.lovepettalk.mvp.present.AddressListPresent;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表
 */
@CreatePresenter(presenter = {
        AddressListPresent.class
})
public class ReceiveAddressListActivity extends BaseTActivity implements ReceiveAddressAdapter.EditClickListener, AddressContract.AddressListView {
    // These request codes tell onActivityResult that the result came from the editor, and both
    // trigger a reload.
    private static final int REQUEST_CODE_ADD = 10;
    private static final int REQUEST_CODE_EDIT = 11;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.status_view)
    public MultipleStatusView statusView;
    private ReceiveAddressAdapter adapter;
    // Shared with the adapter, so it is cleared and refilled in place, followed by
    // notifyDataSetChanged, and never replaced.
    private final List<AddressBean> addressList = new ArrayList<>();
    // Defaults to 0 when the extra is missing. The value 1 turns off row selection, and 8 makes
    // back navigation return an address.
    private int from = 0;

    @PresenterVariable
    public AddressListPresent presenter;

    private void readIntentExtras() {
        if (getIntent() != null) {
            from = getIntent().getIntExtra("from", 0);
        }
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        // Passes this screen's status view to the base class field, so the base helpers
        // showContent and showEmptyView work on it.
        mBaseStatusView = statusView;
        readIntentExtras();
        adapter = new ReceiveAddressAdapter(addressList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerViewItemLine(this, LinearLayoutManager.VERTICAL, SizeUtils.dp2px(1), R.color.color_deep_gray_text));
        recyclerView.setAdapter(adapter);

        adapter.setEditClickListener(this);
        adapter.setOnItemClickListener(( adapter,  view,  position)->{
            onItemClick(adapter,view,position);
        });
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // When from is 1 the list is view-only, so a row tap returns nothing.
        if (from == 1) {
            return;
        }
        // Guards against a position that no longer exists after the list was cleared or reloaded.
        if(addressList.size() > position){
            AddressBean address = addressList.get(position);
            Intent intent = new Intent();
            intent.putExtra("address", address);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful add, edit or delete reloads the list; a cancel leaves it as it is.
        if(resultCode == RESULT_OK && (requestCode == REQUEST_CODE_ADD || requestCode == REQUEST_CODE_EDIT)){
            //请求网络
            presenter.getAddressList();
        }
    }

    @Override
    public void requestData() {
        presenter.getAddressList();
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    @Override
    public void onClick(View v) {
        if (CommonUtil.isFastClick(500L)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.tv_right) {
            // At most 10 addresses: with 10 or more already loaded, the add screen is not opened.
            if(addressList.size() >= 10){
                ToastUtils.showShort("最多可添加10个收货地址哦~");
                return;
            }
            Intent intent = new Intent(this, EditReceiveAddressActivity.class);
            // With no addresses yet, the editor is told this is the only one, so it starts out as
            // the default.
            if(addressList.size() == 0){
                intent.putExtra("isOnly",true);
            }
            intent.putExtra("isEdit",false);
            startActivityForResult(intent,REQUEST_CODE_ADD);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receive_address_list;
    }

    @Override
    public void onEditClick(AddressBean address) {
        if (CommonUtil.isFastClick(500L)) {
            return;
        }
        Intent intent = new Intent(this, EditReceiveAddressActivity.class);
        intent.putExtra("isEdit",true);
        intent.putExtra("addressBean",address);
        startActivityForResult(intent,REQUEST_CODE_EDIT);
    }

    @Override
    public void showAddressList(List<AddressBean> addressList) {
        // With a null or empty response the list stays empty, but the content view is still shown
        // instead of the empty view.
        this.addressList.clear();
        showContent();
        if(addressList != null && addressList.size()>0){
            this.addressList.addAll(addressList);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        showEmptyView(PetCommonUtil.getEmptyView(mContext, "暂无收货地址", R.mipmap.ic_empty_kong, "", null));
        addressList.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // When from is 8, the caller always gets RESULT_OK; with no addresses it gets no data
        // extra.
        if (from == 8) {
            if (addressList.isEmpty()) {
                //没有地址
                setResult(RESULT_OK);
            } else {
                //获取默认地址
                AddressBean defaultAddress = null;
                // The loop does not stop at the first match, so if several addresses have status
                // "1", the last of them is returned.
                for (AddressBean address : addressList) {
                    if (TextUtils.equals("1", address.getDefaultStatus())) {
                        //默认地址
                        defaultAddress = address;
                    }
                }
                //没有设置默认地址则默认第一个地址
                if (defaultAddress == null) {
                    // For example, with three addresses and none marked "1", the first address in
                    // the list is returned.
                    defaultAddress = addressList.get(0);
                }
                Intent intent = new Intent();
                intent.putExtra("address",defaultAddress);
                setResult(RESULT_OK, intent);
            }
        }
        // Finishes on every path, so for any other "from" value the caller gets the default result
        // and no address.
        finish();
    }
}
