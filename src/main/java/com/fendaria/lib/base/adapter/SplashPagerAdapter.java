/*
 * Builds the guide pages for the static, non-looping pager base class: getCount gives the number
 * of pages and getView makes a full-size ImageView for each position. Each String, Integer or
 * Bitmap element goes to GlideUtils with the current loading and error resources; other types show
 * only the placeholder. Unlike the banner adapters, the scale type here cannot be changed.
 */
package com.fendaria.lib.base.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fendaria.lib.R;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.widget.ycbanner.banner.adapter.AbsStaticPagerAdapter;

import java.util.List;

/**
 * 引导页 适配器
 */
public class SplashPagerAdapter extends AbsStaticPagerAdapter {

    private Context context;
    private List<?> imageList;

    private int loadingImageRes = R.mipmap.image_default;
    private int errorImageRes = R.mipmap.image_default;

    public SplashPagerAdapter(Context context, List<?> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return imageList == null ? 0 : imageList.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView imageview = new ImageView(context);
        imageview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP keeps the image's aspect ratio, fills the whole page and crops whatever
        // overflows.
        imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Only a positive resource id is set as the placeholder; zero or less leaves the view
        // empty until loading finishes.
        if (loadingImageRes > 0) {
            imageview.setImageResource(loadingImageRes);
        }

        Object itemObject = imageList.get(position);
        if (imageList!=null) {
            if (imageList.get(position) instanceof String) {
                // String url
                GlideUtils.loadImageViewLoading((String)imageList.get(position),
                        imageview, loadingImageRes, errorImageRes);
            } else if (imageList.get(position) instanceof Integer) {
                // mipmap
                GlideUtils.loadImageViewLoading((Integer)imageList.get(position),
                        imageview, loadingImageRes, errorImageRes);
            } else if (imageList.get(position) instanceof Bitmap) {
                // Bitmap
                GlideUtils.loadImageViewLoading((Bitmap)imageList.get(position),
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

    /**
     * Like setLoadingImageRes, this only affects pages created after the call, because getView
     * reads the field as it builds each view.
     */
    public void setErrorImageRes(int _errorImageRes) {
        this.errorImageRes = _errorImageRes;
    }

}
