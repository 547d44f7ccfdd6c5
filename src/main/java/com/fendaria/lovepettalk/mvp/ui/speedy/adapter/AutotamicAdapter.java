/*
 * Binds a chat-style list of AiListBean rows to three layouts, picked by view type: 0 is a welcome
 * row with an animated dog, 1 is a user message, and 2 is an answer. An answer row first shows a
 * waiting group with a loading animation. After a 500 ms delay it switches to the answer text. The
 * row view is tagged with its item, so the delayed callback can tell whether the view has since
 * been reused for a different item.
 */
package com.fendaria.lovepettalk.mvp.ui.speedy.adapter;

import android.os.Handler;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.AiListBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AutotamicAdapter extends BaseMultiItemQuickAdapter<AiListBean, BaseViewHolder> {

    public AutotamicAdapter(@Nullable List<AiListBean> data) {
        super(data);
        // The type numbers registered here are the values convert switches on.
        addItemType(0, R.layout.ai_welcome_items);
        addItemType(1, R.layout.ai_customer_items);
        addItemType(2, R.layout.ai_answer_items);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable AiListBean item) {
        switch (helper.getItemViewType()){
            case 0:
                helper.setText(R.id.welcomeText, item.getContent());
                ImageView aiImg = helper.getView(R.id.aiImg);
                APNGDrawable apngDrawable = APNGDrawable.fromAsset(getContext(), "ai_dog.png");
                aiImg.setImageDrawable(apngDrawable);
                break;
            case 1:
                helper.setText(R.id.userTextView, item.getContent());
                break;
            case 2:
                helper.setVisible(R.id.waitingGroup,item.isShowWaiting())
                        .setVisible(R.id.answerView,!item.isShowWaiting())
                        .setText(R.id.answerView, item.getContent());
                APNGDrawable apngDrawable2 = APNGDrawable.fromAsset(getContext(), "ic_loading.png");
                ImageView loadingImg = helper.getView(R.id.waitingImg);
                loadingImg.setImageDrawable(apngDrawable2);
                // The tag records which item this holder is showing right now; rebinding the
                // holder to another item replaces it.
                helper.itemView.setTag(R.id.answerView, item);

                // A Handler built with no arguments posts to the looper of the calling thread,
                // which is the thread that binds rows.
                new Handler().postDelayed(() -> {
                    // The flag is cleared before the reuse check, so a later rebind of this item
                    // shows the answer at once with no waiting phase.
                    item.setShowWaiting(false);
                    if (helper.itemView.getTag(R.id.answerView) != item) {
                        return;
                    }
                    helper.setVisible(R.id.waitingGroup,false)
                            .setVisible(R.id.answerView,true);
                    loadingImg.setImageDrawable(null);
                    item.setShowWaiting(false);
                },500);
                break;
        }
    }
}
