/*
 * Banner adapter for the looping pager that draws each page as a NiceImageView with all four
 * corners rounded to a radius of 8. The AbsLoopPagerAdapter base asks getRealCount for the item
 * count and getView for each real position. A String, Integer or Bitmap element is loaded through
 * GlideUtils with the current placeholder and error resources; other element types show only the
 * placeholder. The scale type can be changed with a chainable setter, and the placeholders with
 * plain setters. Each change applies only to pages built after it.
 */
package com.fendaria.lib.base.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fendaria.lib.R;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.widget.roundview.NiceImageView;
import com.fendaria.lib.widget.ycbanner.banner.adapter.AbsLoopPagerAdapter;
import com.fendaria.lib.widget.ycbanner.banner.view.BannerView;

import java.util.List;

public class ViewPagerLoopAdapter extends AbsLoopPagerAdapter {

    private Context context;
    private List<?> dataList;

    /**
     * Both images default to the list placeholder instead of the image used by the other banner
     * adapters.
     */
    private int loadingImageRes = R.mipmap.ic_default_list8;
    private int errorImageRes = R.mipmap.ic_default_list8;

    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;

    public ViewPagerLoopAdapter(BannerView bannerView, Context context, List<?> dataList) {
        super(bannerView);

        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getRealCount() {
        // A null list counts as zero items, so the loop has nothing to show.
        return dataList == null ? 0 : dataList.size();
    }
    @Override
    public View getView(ViewGroup container, int position) {
        NiceImageView imageview = new NiceImageView(context);
        imageview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        //圆角
        imageview.setCornerTopLeftRadius(8);
        imageview.setCornerTopRightRadius(8);
        imageview.setCornerBottomLeftRadius(8);
        imageview.setCornerBottomRightRadius(8);

        // FIT_XY, the default, stretches the image to the page's width and height without keeping
        // its aspect ratio.
        imageview.setScaleType(scaleType);

        // A resource id of zero or below skips the placeholder.
        if (loadingImageRes > 0) {
            imageview.setImageResource(loadingImageRes);
        }

        Object itemObject = dataList.get(position);

        // 默认
        if (dataList!=null) {
            if (dataList.get(position) instanceof String) {
                // String url
                GlideUtils.loadImageViewLoading((String)dataList.get(position),
                        imageview, loadingImageRes, errorImageRes);
            } else if (dataList.get(position) instanceof Integer) {
                // mipmap
                GlideUtils.loadImageViewLoading((Integer)dataList.get(position),
                        imageview, loadingImageRes, errorImageRes);
            } else if (dataList.get(position) instanceof Bitmap) {
                // Bitmap
                GlideUtils.loadImageViewLoading((Bitmap)dataList.get(position),
                        imageview, loadingImageRes, errorImageRes);
            }
        }else {
            GlideUtils.loadImageView(R.mipmap.ic_default_list8,imageview);
        }
        return imageview;
    }

    public void setLoadingImageRes(int _loadingImageRes) {
        this.loadingImageRes = _loadingImageRes;
    }

    public void setErrorImageRes(int _errorImageRes) {
        this.errorImageRes = _errorImageRes;
    }

    /**
     * Returns this so the call can follow the constructor directly.
     */
    public ViewPagerLoopAdapter setIvScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

}
