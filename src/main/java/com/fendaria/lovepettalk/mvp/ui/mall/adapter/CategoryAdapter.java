/*
 * Binds each category entry to a list cell: the cell's image is resized to half the screen width
 * less 49dp, kept at an 80:163 height-to-width ratio, and the icon is then loaded through
 * GlideUtils.
 */
package com.fendaria.lovepettalk.mvp.ui.mall.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.VajraBean;
import com.fendaria.lovepettalk.utils.PetCommonUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CategoryAdapter extends BaseQuickAdapter<VajraBean, BaseViewHolder> {

    public CategoryAdapter(@Nullable List<VajraBean> data) {
        super(R.layout.category_list_items, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable VajraBean item) {
        // Integer maths in pixels. For example, on a 1080px screen at density 3, 49dp is 147px, so
        // the width is (1080 - 147) / 2 = 466.
        int itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(49)) / 2;
        // Multiplying before dividing keeps the precision: 466 * 80 / 163 gives 37280 / 163, which
        // truncates to 228.
        int itemHeight = itemWidth * 80 / 163;
        ImageView cateImg = helper.getView(R.id.cateImg);
        //设置宽高
        ViewGroup.LayoutParams pm = cateImg.getLayoutParams();
        pm.width = itemWidth;
        pm.height = itemHeight;
        cateImg.setLayoutParams(pm);

        // The raw icon string is passed through PetCommonUtil.processImgStr before loading, and
        // ic_default_list8 is given as the default image.
        GlideUtils.loadImageDefaultView(PetCommonUtil.processImgStr(item.getCategoryIcon()), cateImg, R.mipmap.ic_default_list8);
    }
}
