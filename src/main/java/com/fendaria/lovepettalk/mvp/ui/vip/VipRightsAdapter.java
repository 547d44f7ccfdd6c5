/*
 * Lists membership rights as images. Each row inflated from item_vlayout_vip_rights gets the
 * bean's small image loaded into its iv_right_img view, with a default list picture supplied as
 * the fallback resource.
 */
package com.fendaria.lovepettalk.mvp.ui.vip;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.VipRightsBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VipRightsAdapter extends BaseQuickAdapter<VipRightsBean, BaseViewHolder> {

    public VipRightsAdapter(@Nullable List<VipRightsBean> data) {
        super(R.layout.item_vlayout_vip_rights, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder item, @Nullable VipRightsBean vipRightsBean) {
        // A null bean passes an empty string in place of a URL rather than dereferencing the bean.
        GlideUtils.loadImageDefaultView(vipRightsBean != null ? vipRightsBean.getSmallImage() : "", (ImageView) item.itemView.findViewById(R.id.iv_right_img), R.mipmap.ic_default_list3);
    }
}
