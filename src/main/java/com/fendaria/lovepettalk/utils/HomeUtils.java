/*
 * Turns recommendation beans from the server into the single RecomBean type that the page lists
 * use. It also fills a permission description panel from the list cached in PetUserApp.resultList.
 * Image entries are tagged with itemType 0 and text entries with itemType 1, so one adapter can
 * tell them apart. setPermisionText scans the cached list for entries whose dicType matches the
 * requested type and passes each match to bindPermission, which writes the texts and shows the
 * panel with an animation.
 */
package com.fendaria.lovepettalk.utils;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendaria.lib.base.BaseActivity;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.PermissionBean;
import com.fendaria.lovepettalk.bean.RecomBean;
import com.fendaria.lovepettalk.bean.RecomImgBean;
import com.fendaria.lovepettalk.bean.RecomTextBean;

import java.util.ArrayList;
import java.util.List;

public class HomeUtils {
    /**
     * 将图片推荐数据转化为页面数据
     */
    public static List<RecomBean> buildImgRecomDataList(List<RecomImgBean> dataList) {
        // Produces one output item per input, in the same order; an empty input yields an empty
        // list.
        List<RecomBean> recomBeanList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            RecomImgBean data = dataList.get(i);
            RecomBean recomBean = new RecomBean();
            // itemType 0 marks an image item: the image URL goes to recomImg and its subtitle to
            // recomSubTitle.
            recomBean.setItemType(0);
            recomBean.setRecomId(data.getImgId());
            recomBean.setRecomImg(data.getImgUrl());
            recomBean.setRecomSubTitle(data.getSubTitle());
            recomBean.setTargetId(data.getTargetId());
            recomBean.setTargetType(data.getTargetType());
            recomBean.setTargetContent(data.getTargetContent());
            recomBeanList.add(recomBean);
        }
        return recomBeanList;
    }

    /**
     * 将文本推荐数据转化为页面数据
     */
    public static RecomBean buildTextRecomData(RecomTextBean data) {
        RecomBean recomBean = new RecomBean();
        // itemType 1 marks a text item: no image is set, and the text content is stored as the
        // subtitle.
        recomBean.setItemType(1);
        recomBean.setRecomId(data.getTextId());
        recomBean.setRecomSubTitle(data.getTextContent());
        recomBean.setTargetId(data.getTargetId());
        recomBean.setTargetType(data.getTargetType());
        recomBean.setTargetContent(data.getTargetContent());
        return recomBean;
    }

    /**
     * 按类型显示对应的权益说明
     * type 0、1、3、2 分别对应 dicType "1"、"2"、"3"、"4"
     */
    public static void setPermisionText(BaseActivity baseActivity, TextView tvb_function_name, TextView tvb_function_context, LinearLayout beat_record_progress, int type) {
        // With no cached entries the views are left untouched, so the panel keeps whatever
        // visibility it already had.
        if (null == PetUserApp.resultList || PetUserApp.resultList.isEmpty()) {
            return;
        }
        for (int i = 0; i < PetUserApp.resultList.size(); i++) {
            PermissionBean permissionBean = PetUserApp.resultList.get(i);
            // A type outside 0 to 3 matches nothing. Every matching entry is bound in turn, so
            // when several entries share a dicType, the texts of the last one stay on screen.
            if (type == 0) {
                if (TextUtils.equals("1",permissionBean.getDicType())) {
                    bindPermission(baseActivity, tvb_function_name, tvb_function_context, beat_record_progress, permissionBean);
                }
            }

            if (type == 1) {
                if (TextUtils.equals("2",permissionBean.getDicType())) {
                    bindPermission(baseActivity, tvb_function_name, tvb_function_context, beat_record_progress, permissionBean);
                }
            }

            if (type == 3) {
                if (TextUtils.equals("3",permissionBean.getDicType())) {
                    bindPermission(baseActivity, tvb_function_name, tvb_function_context, beat_record_progress, permissionBean);
                }
            }
            if (type == 2) {
                if (TextUtils.equals("4",permissionBean.getDicType())) {
                    bindPermission(baseActivity, tvb_function_name, tvb_function_context, beat_record_progress, permissionBean);
                }
            }
        }

    }

    private static void bindPermission(BaseActivity baseActivity, TextView tvb_function_name, TextView tvb_function_context, LinearLayout beat_record_progress, PermissionBean permissionBean) {
        tvb_function_name.setText(permissionBean.getTitle());
        tvb_function_context.setText(permissionBean.getPerDesc());
        tvb_function_name.setTextColor(baseActivity.getResources().getColor(R.color.white));
        tvb_function_context.setTextColor(baseActivity.getResources().getColor(R.color.white));
        // The animation is started on the container before it is made visible, and it restarts for
        // each matching entry.
        Animation obj_anim = AnimationUtils.loadAnimation(baseActivity, R.anim.anim_alpha_enter);
        beat_record_progress.startAnimation(obj_anim);
        beat_record_progress.setVisibility(View.VISIBLE);
    }


}
