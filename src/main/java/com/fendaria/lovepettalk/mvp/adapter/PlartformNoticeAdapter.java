/*
 * Binds platform notices to rows showing each notice's publish time, cover image and title.
 */
package com.fendaria.lovepettalk.mvp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.widget.roundview.NiceImageView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.NoticeListBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PlartformNoticeAdapter extends BaseQuickAdapter<NoticeListBean, BaseViewHolder> {

    public PlartformNoticeAdapter(@Nullable List<NoticeListBean> data) {
        super(R.layout.item_plartform_notice,data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable NoticeListBean item) {
        // publishTime is shown as received, with no formatting.
        helper.setText(R.id.tv_time,item.publishTime);
        NiceImageView imageView = helper.getView(R.id.iv_cover);
        // The same ic_default_list8 resource is passed for both resource arguments of
        // loadImageViewLoading.
        GlideUtils.loadImageViewLoading(item.noticeImage,imageView,R.mipmap.ic_default_list8,R.mipmap.ic_default_list8);
        helper.setText(R.id.tv_name, item.noticeTitle);
    }
}
