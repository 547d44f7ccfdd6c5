/*
 * Banner adapter for home text recommendations. onCreateHolder inflates one page and caches its
 * views in RecomTextViewHolder, and onBindView fills those views with an entry's text and leading
 * icon. The list passed to the constructor is the one the banner pages through.
 */
package com.fendaria.lovepettalk.mvp.ui.main.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.RecomTextBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class RecomTextAdapter extends BannerAdapter<RecomTextBean,RecomTextAdapter.RecomTextViewHolder> {

    public RecomTextAdapter(List<RecomTextBean> datas) {
        super(datas);
    }

    @Override
    public void onBindView(RecomTextViewHolder holder, RecomTextBean data, int position, int size) {
        holder.textView.setText(data.getTextContent());
        ImageView view = holder.heartImg;
        // An empty image URL falls back to the heart resource. Otherwise the URL is loaded with
        // the heart as its placeholder.
        if(TextUtils.isEmpty(data.getImgUrl())){
            view.setImageResource(R.mipmap.recom_heart);
        }else{
            GlideUtils.loadImageDefaultView(data.getImgUrl(),view,R.mipmap.recom_heart);
        }

    }

    @Override
    public RecomTextViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_recom_text_item,parent,false);
        // Forcing MATCH_PARENT in both directions replaces the sizes from the layout file, so each
        // page fills the banner.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        return new RecomTextViewHolder(itemView);
    }

    /**
     * An inner (non-static) holder that looks up the three child views once, when the page is
     * created, so binding does no further lookups.
     */
    public class RecomTextViewHolder extends RecyclerView.ViewHolder{

        public ConstraintLayout root ;
        public ImageView heartImg ;
        public TextView textView ;
        public RecomTextViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.textRoot);
            heartImg = itemView.findViewById(R.id.leftHeart) ;
            textView = itemView.findViewById(R.id.recomTextView) ;
        }
    }
}
