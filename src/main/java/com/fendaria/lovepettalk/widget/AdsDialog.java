/*
 * Shows an advertisement image in a centred dialog with a dimmed background; only the close icon
 * or a tap on the ad dismisses it. setIvContent stores the ad and loads its image with Glide. The
 * image view is sized to the drawable, capped at 279 by 375 dp. A tap on the ad dismisses the
 * dialog, tags the ad with a popup type and opens its destination through PetCommonUtil, after
 * which isAdsDialogClick() returns true.
 */
package com.fendaria.lovepettalk.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.AdsListBean;
import com.fendaria.lovepettalk.utils.PetCommonUtil;

public class AdsDialog extends Dialog {

    private Context context;
    /**
     * Set by setIvContent; while it is null, a tap on the ad only dismisses the dialog.
     */
    public AdsListBean adsBean;
    private ImageView adImageView;
    private ImageView closeImageView;
    private boolean adClicked;

    public AdsDialog(Context context) {
        super(context, R.style.ChooseDialog);
        this.context = context;
        // Dims the content behind the dialog by three quarters.
        getWindow().setDimAmount((float) 0.75);
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_ads);
        // Both the back key and outside taps are ignored, so the close icon and the ad are the
        // only ways to dismiss the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        }

        adImageView = findViewById(R.id.iv_ad);
        closeImageView = findViewById(R.id.iv_close);


        adImageView.setOnClickListener(v -> onAdClick(v));
        closeImageView.setOnClickListener(v1 -> onCloseClick(v1));
    }

    private void onAdClick(View v) {
        // Dismisses before any check, so a tap rejected as too fast still closes the dialog,
        // without opening the ad or setting adClicked.
        dismiss();
        if (adsBean != null) {
            if (CommonUtil.isFastClick()) {
                return;
            }
            adsBean.setAdType("home-adv-popups");
            PetCommonUtil.startAdsToIndicateActivity(context, false, adsBean);
            adClicked = true;
        }
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    public boolean isAdsDialogClick() {
        return adClicked;
    }

    public void setIvContent(AdsListBean adsBean) {

        this.adsBean = adsBean;
        // Nothing is loaded when the bean or its image URL is empty, so the image view stays
        // blank.
        if (adsBean != null && EmptyUtils.isNotEmpty(adsBean.uponImage)) {

            Glide.with(context).load(adsBean.uponImage)
                    .error(R.mipmap.ic_default_list3).centerCrop()
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // The intrinsic size is treated as dp, converted to pixels and capped
                            // per side; for example, a 300 by 200 drawable gets 279 by 200 dp,
                            // which can change its aspect ratio.
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adImageView.getLayoutParams();

                            //计算图片最大宽度
                            layoutParams.width = Math.min(SizeUtils.dp2px(resource.getIntrinsicWidth()), SizeUtils.dp2px(279));
                            layoutParams.height = Math.min(SizeUtils.dp2px(resource.getIntrinsicHeight()), SizeUtils.dp2px(375));
                            adImageView.setLayoutParams(layoutParams);

                            adImageView.setImageDrawable(resource);
                        }
                    });
        }
    }
}
