/*
 * Supplies the pages of a looping banner: the AbsLoopPagerAdapter base class asks for the real
 * item count and for a view for each real position. Each page is a new full-size ImageView filled
 * from the matching list element. A String, Integer or Bitmap element is passed to GlideUtils
 * together with the current loading and error resources. Elements of any other type show only the
 * placeholder, if one is set. The setters change fields that getView reads each time it runs, so
 * they only affect pages built afterwards.
 */
package com.fendaria.lib.base.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fendaria.lib.R;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.widget.ycbanner.banner.adapter.AbsLoopPagerAdapter;
import com.fendaria.lib.widget.ycbanner.banner.view.BannerView;

import java.util.List;

public class BaseBannerPagerAdapter extends AbsLoopPagerAdapter {

    private Context context;
    private List<?> dataList;

    /**
     * Placeholder and failure images both start as the library's default image and are read again
     * each time a page is built.
     */
    private int loadingImageRes = R.mipmap.image_default;
    private int errorImageRes = R.mipmap.image_default;

    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;

    public BaseBannerPagerAdapter(BannerView bannerView, Context context, List<?> dataList) {
        super(bannerView);

        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getRealCount() {
        // A null list counts as empty, so the banner shows zero pages instead of failing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView imageview = new ImageView(context);
        imageview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        imageview.setScaleType(scaleType);

        // A resource id of zero or below skips the placeholder, so the view stays blank until the
        // loader fills it.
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
            GlideUtils.loadImageView(R.mipmap.image_default,imageview);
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
     * Returns this so the call can be chained after construction, e.g. new
     * BaseBannerPagerAdapter(banner, ctx, urls).setIvScaleType(ScaleType.CENTER_CROP).
     */
    public BaseBannerPagerAdapter setIvScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

}
