/*
 * Binds symptom items into rows of item_search_health, filling the name and description and always
 * showing the list image. A divider view on each row is hidden only for the first item.
 */
package com.fendaria.lovepettalk.mvp.ui.search;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.SymptomListBean;

import java.util.List;

public class SearchHealthAdapter extends BaseQuickAdapter<SymptomListBean, BaseViewHolder> {

    public SearchHealthAdapter(List<SymptomListBean> data) {
        super(R.layout.item_search_health, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SymptomListBean item) {
        helper.setText(R.id.tv_name, item.symptomName)
            .setText(R.id.content_tv, item.description)
            .setVisible(R.id.systom_list_image, true);
        // The item found at position 0 hides view_right_line; every later item shows it.
        helper.getView(R.id.view_right_line).setVisibility(getItemPosition(item) == 0 ? View.GONE : View.VISIBLE);
    }
}
