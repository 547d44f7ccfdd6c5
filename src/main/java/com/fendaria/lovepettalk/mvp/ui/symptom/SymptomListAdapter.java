/*
 * Binds each symptom to a row, showing its name in bold and hiding the row's right divider for the
 * first entry in the data.
 */
package com.fendaria.lovepettalk.mvp.ui.symptom;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.SymptomListBean;
import com.fendaria.lovepettalk.utils.PetCommonUtil;

import java.util.List;

public class SymptomListAdapter extends BaseQuickAdapter<SymptomListBean, BaseViewHolder> {

    public SymptomListAdapter(List<SymptomListBean> data) {
        super(R.layout.item_symptom_coupon, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SymptomListBean item) {
        helper.setText(R.id.tv_name, item.symptomName);
        PetCommonUtil.setTextBold(((TextView) helper.getView(R.id.tv_name)));
        // getItemPosition gives the item's index in the data list, so only index 0 hides the line
        // and every later row shows it.
        helper.getView(R.id.view_right_line).setVisibility(getItemPosition(item) == 0 ? View.GONE : View.VISIBLE);
    }
}
