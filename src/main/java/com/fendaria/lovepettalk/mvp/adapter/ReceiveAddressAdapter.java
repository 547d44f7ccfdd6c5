/*
 * Lists saved delivery addresses, showing the contact name, phone, full address and a default tag.
 * Taps on the edit icon are forwarded to an EditClickListener with that row's AddressBean.
 */
package com.fendaria.lovepettalk.mvp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.AddressBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ReceiveAddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    /**
     * Optional; while it is null, taps on the edit icon do nothing.
     */
    private EditClickListener editClickListener;


    public ReceiveAddressAdapter(@Nullable List<AddressBean> data) {
        super(R.layout.item_recevice_address_list,data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable AddressBean item) {
        TextView tvName = helper.itemView.findViewById(R.id.tv_name);
        TextView tvPhone = helper.itemView.findViewById(R.id.tv_phone);
        ImageView imgEdit = helper.itemView.findViewById(R.id.iv_edit);
        SuperTextView tvDefault = helper.itemView.findViewById(R.id.tv_default);
        TextView detailAddress = helper.itemView.findViewById(R.id.tv_address);
        tvName.setText(item.getContactName());
        tvPhone.setText(item.getContactMobile());
        // Only the string 1 marks the default address; any other value, including null, hides the
        // tag.
        if("1".equals(item.getDefaultStatus())){
            tvDefault.setVisibility(View.VISIBLE);
        }else{
            tvDefault.setVisibility(View.GONE);
        }
        detailAddress.setText(item.getExtAddress());
        // A new click listener is attached on each bind, so the callback receives the item most
        // recently bound to that row.
        imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editClickListener != null) {
                    editClickListener.onEditClick(item);
                }
            }
        });
    }

    /**
     * May be set before or after binding, since the field is read when the icon is tapped.
     */
    public void setEditClickListener(EditClickListener editClickListener) {
        this.editClickListener = editClickListener;
    }

    public interface EditClickListener {
        void onEditClick(AddressBean addressBean);
    }
}
