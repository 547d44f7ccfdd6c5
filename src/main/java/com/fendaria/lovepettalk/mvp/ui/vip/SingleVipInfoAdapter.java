/*
 * Fills the header row shown to users with an active membership from one VipInfoBean. It shows the
 * avatar, nickname, expiry text and member type name, plus the picture-text consultation, video
 * consultation and gift counts. The member type picks one of two palettes and backgrounds, and a
 * limit flag of 1 replaces a count with "无限". VipInfoViewHolder looks up all the row's views once,
 * and onBindViewHolder reads them through getters. Tapping the member details text opens
 * VipInfoActivity with the same bean, and the adapter always reports exactly one row.
 */
package com.fendaria.lovepettalk.mvp.ui.vip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.widget.roundview.NiceImageView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.VipInfoBean;

/**
 * @Description: 已开通会员头部
 */
public class SingleVipInfoAdapter extends DelegateAdapter.Adapter<SingleVipInfoAdapter.VipInfoViewHolder>{
    /**
     * Used to inflate the row, resolve colors and launch VipInfoActivity.
     */
    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Bean bound on each bind; when it is null, onBindViewHolder sets nothing and the row keeps
     * the values from its layout.
     */
    private VipInfoBean vipInfo;

    public SingleVipInfoAdapter(Context context, LayoutHelper layoutHelper, VipInfoBean vipInfo) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.vipInfo = vipInfo;
    }

    /**
     * Returns the helper given at construction, which sets where DelegateAdapter places this row.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Lint's SetTextI18n warning is suppressed because the counts and expiry text are built by
     * string concatenation.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull VipInfoViewHolder holder, int position) {
        if(vipInfo != null){
            // The avatar loads only for a non-empty URL; with an empty one the image view keeps
            // whatever it already showed.
            if (!TextUtils.isEmpty(vipInfo.getHeadImageUrl())) {
                GlideUtils.loadImageDefaultView(vipInfo.getHeadImageUrl(), holder.getHeadImage(), R.mipmap.icon_default_head);
            }
            // Member type 2 gets the gold palette: counts in color_gold_yellow, units in
            // color_gold_yellow99 and the free labels in color_gold_yellow80. Every other type,
            // including 3, gets the 3F3737 palette. Both branches set the same twelve views, so
            // rebinding after the type changes leaves no color from the other branch.
            if(vipInfo.getMemberType() == 2){
                holder.getTypeLayout().setBackgroundResource(R.mipmap.vip_info_super);
                holder.getTypeImage().setImageResource(R.mipmap.vip_info_super_logo);
                holder.getInquiryNumText().setTextColor(context.getResources().getColor(R.color.color_gold_yellow));
                holder.getInquiryUnitText().setTextColor(context.getResources().getColor(R.color.color_gold_yellow99));
                holder.getFreeInquiryText().setTextColor(context.getResources().getColor(R.color.color_gold_yellow80));
                holder.getVideoNumText().setTextColor(context.getResources().getColor(R.color.color_gold_yellow));
                holder.getVideoUnitText().setTextColor(context.getResources().getColor(R.color.color_gold_yellow99));
                holder.getFreeVideoText().setTextColor(context.getResources().getColor(R.color.color_gold_yellow80));
                holder.getGiftNumText().setTextColor(context.getResources().getColor(R.color.color_gold_yellow));
                holder.getGiftUnitText().setTextColor(context.getResources().getColor(R.color.color_gold_yellow99));
                holder.getFreeGiftText().setTextColor(context.getResources().getColor(R.color.color_gold_yellow80));
                holder.getTypeNameText().setTextColor(context.getResources().getColor(R.color.color_FEF3BD));
            } else {
                holder.getTypeLayout().setBackgroundResource(R.mipmap.vip_info_ordinal);
                holder.getTypeImage().setImageResource(R.mipmap.vip_info_ordinal_logo);
                holder.getInquiryNumText().setTextColor(context.getResources().getColor(R.color.color_3F3737));
                holder.getInquiryUnitText().setTextColor(context.getResources().getColor(R.color.color_663F3737));
                holder.getFreeInquiryText().setTextColor(context.getResources().getColor(R.color.color_333F3737));
                holder.getVideoNumText().setTextColor(context.getResources().getColor(R.color.color_3F3737));
                holder.getVideoUnitText().setTextColor(context.getResources().getColor(R.color.color_663F3737));
                holder.getFreeVideoText().setTextColor(context.getResources().getColor(R.color.color_333F3737));
                holder.getGiftNumText().setTextColor(context.getResources().getColor(R.color.color_3F3737));
                holder.getGiftUnitText().setTextColor(context.getResources().getColor(R.color.color_663F3737));
                holder.getFreeGiftText().setTextColor(context.getResources().getColor(R.color.color_333F3737));
                holder.getTypeNameText().setTextColor(context.getResources().getColor(R.color.color_332F34));
            }

            holder.getNameText().setText(vipInfo.getNickName());
            // The suffix 到期 is appended directly to the expiry value, with no separator.
            holder.getExpirationText().setText(vipInfo.getMemberExpireTime()+"到期");
            // Member type 3 shows the channel name instead of the card name.
            holder.getTypeNameText().setText(vipInfo.getMemberType() == 3 ? vipInfo.getChannelName() : vipInfo.getMemberCardName());

            // A limit flag of 1 shows "无限" in place of the count; any other flag value shows the
            // number.
            if(vipInfo.getImagetextInquiryLimit() == 1){
                holder.getInquiryNumText().setText("无限");
            } else {
                // Concatenating with "" turns the count into text. If the getter returns an int,
                // passing it straight in would pick the setText(int) overload, which looks up a
                // string resource.
                holder.getInquiryNumText().setText(""+vipInfo.getImagetextInquiryNum());
            }

            if(vipInfo.getVideoInquiryLimit() == 1){
                holder.getVideoNumText().setText("无限");
            } else {
                holder.getVideoNumText().setText(""+vipInfo.getVideoInquiryNum());
            }
            // Gifts have no limit flag, so the number is always shown.
            holder.getGiftNumText().setText(""+vipInfo.getGiftNum());

            // A new listener is set on each bind and replaces the previous one; it reads the field
            // vipInfo at click time.
            holder.getVipInfoText().setOnClickListener(view -> {
                onVipInfoClick(view);
            });
        }
    }

    @NonNull
    @Override
    public VipInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so RecyclerView can add it with the parent's
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_vip_opened_head, parent, false);
        return new VipInfoViewHolder(view);
    }

    /**
     * One header row whether or not vipInfo is null; a null bean leaves the row unfilled.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * 点击 会员详情
     */
    private void onVipInfoClick(View view){
        // Returns without opening anything when CommonUtil.isFastClick(500L) is true.
        if (CommonUtil.isFastClick(500L)) {
            return;
        }
        Intent intent = new Intent(context,VipInfoActivity.class);
        // The details screen receives the whole bean under the key vipInfo.
        intent.putExtra("vipInfo",vipInfo);
        context.startActivity(intent);
    }


    /**
     * Looks up every view once at creation. The three free labels have no comments but are
     * recolored with their palette like the others.
     */
    public class VipInfoViewHolder extends RecyclerView.ViewHolder{

        private RelativeLayout typeLayout;      //会员类型背景布局
        private NiceImageView headImage;        //用户头像
        private TextView nameText;              //用户名
        private TextView expirationText;        //到期时间
        private TextView inquiryNumText;        //图文问诊次数
        private TextView inquiryUnitText;       //图文问诊次数单位
        private TextView freeInquiryText;
        private TextView videoNumText;          //视频问诊次数
        private TextView videoUnitText;         //视频问诊次数单位
        private TextView freeVideoText;
        private TextView giftNumText;           //礼物数
        private TextView giftUnitText;          //礼物单位
        private TextView freeGiftText;
        private TextView vipInfoText;           //会员详情
        private ImageView typeImage;            //会员类型图标
        private TextView typeNameText;          //会员类型名称

        /**
         * Each id must exist in layout_vip_opened_head; for a missing one findViewById returns
         * null, and the bind then fails on first use.
         */
        public VipInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            typeLayout = itemView.findViewById(R.id.rl_type_vip);
            headImage = itemView.findViewById(R.id.riv_head);
            nameText = itemView.findViewById(R.id.tv_name);
            expirationText = itemView.findViewById(R.id.tv_expiration_date);
            inquiryNumText = itemView.findViewById(R.id.tv_inquiry_num);
            inquiryUnitText = itemView.findViewById(R.id.tv_inquiry_unit);
            freeInquiryText = itemView.findViewById(R.id.tv_free_inquiry);
            videoUnitText = itemView.findViewById(R.id.tv_video_unit);
            videoNumText = itemView.findViewById(R.id.tv_video_num);
            freeVideoText = itemView.findViewById(R.id.tv_free_video);
            giftNumText = itemView.findViewById(R.id.tv_gift_num);
            vipInfoText = itemView.findViewById(R.id.tv_vip_info);
            giftUnitText = itemView.findViewById(R.id.tv_gift_unit);
            freeGiftText = itemView.findViewById(R.id.tv_free_gift);
            typeImage = itemView.findViewById(R.id.image_type);
            typeNameText = itemView.findViewById(R.id.name_type);
        }

        /**
         * Plain getters, which the adapter uses in place of direct field access.
         */
        public RelativeLayout getTypeLayout() {
            return typeLayout;
        }

        public NiceImageView getHeadImage() {
            return headImage;
        }

        public TextView getNameText() {
            return nameText;
        }

        public TextView getExpirationText() {
            return expirationText;
        }

        public TextView getInquiryNumText() {
            return inquiryNumText;
        }

        public TextView getInquiryUnitText() {
            return inquiryUnitText;
        }

        public TextView getFreeInquiryText() {
            return freeInquiryText;
        }

        public TextView getVideoNumText() {
            return videoNumText;
        }

        public TextView getVideoUnitText() {
            return videoUnitText;
        }

        public TextView getFreeVideoText() {
            return freeVideoText;
        }

        public TextView getGiftNumText() {
            return giftNumText;
        }

        public TextView getVipInfoText() {
            return vipInfoText;
        }

        public TextView getGiftUnitText() {
            return giftUnitText;
        }

        public TextView getFreeGiftText() {
            return freeGiftText;
        }

        public ImageView getTypeImage() {
            return typeImage;
        }

        public TextView getTypeNameText() {
            return typeNameText;
        }
    }
}
