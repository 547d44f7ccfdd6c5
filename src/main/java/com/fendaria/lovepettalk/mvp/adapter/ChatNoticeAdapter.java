/*
 * Fills each recent-message row with avatar, name, content and time from a RecentMsgBean, and
 * shows an unread badge only when the count is positive. The divider line is hidden on the final
 * row. A null item leaves the row as it was.
 */
package com.fendaria.lovepettalk.mvp.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.RecentMsgBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChatNoticeAdapter extends BaseQuickAdapter<RecentMsgBean, BaseViewHolder> {
    public ChatNoticeAdapter(@Nullable List<RecentMsgBean> data) {
        super(R.layout.item_chat_noitce, data);

    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @Nullable RecentMsgBean item) {
        if(item == null){
            return;
        }else {
            GlideUtils.loadImageDefaultView(item.getAvatarUrl(),(ImageView) holder.getView(R.id.iv_avater),R.mipmap.icon_default_head);
            holder.setText(R.id.tv_name,item.getName());
            holder.setText(R.id.tv_content,item.getContent());
            holder.setText(R.id.tv_create_time,item.getTime());

            // A count of 0 or less hides the badge; for example, 3 unread messages show the text
            // "3".
            if(item.getUnReadCount()>0){
                //显示文字
                holder.setText(R.id.stv_unread,item.getUnReadCount()+"");
                holder.setVisible(R.id.stv_unread,true);
            }else{
                //隐藏
                holder.setVisible(R.id.stv_unread,false);
            }
           // The item's index is looked up in the data, so with 5 items only the one at index 4
           // hides its divider.
           holder.getView(R.id.line).setVisibility((getItemPosition(item)==getData().size()-1)?View.GONE:View.VISIBLE);
        }

    }


}
