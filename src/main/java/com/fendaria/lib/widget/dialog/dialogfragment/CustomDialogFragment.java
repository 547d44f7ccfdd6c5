/*
 * Centered confirm dialog on a fixed layout with optional title, message, cancel button and a
 * confirm button. The setters store text, boldness and click listeners, and convertView applies
 * them to the four text views when the view is created. onCreate forces the CENTER position, and
 * getWidth narrows the window relative to the screen.
 */
package com.fendaria.lib.widget.dialog.dialogfragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.fendaria.lib.R;

/**
 * 自定义Dialog
 * 默认标题，取消，确定
 *
 */

public class CustomDialogFragment extends BaseDialogFragment {
    private String title;

    private int contentGravity = Gravity.CENTER;
    private String content;
    private String cancelContent;
    private boolean cancelTvIsBold;
    private String okContent;
    private boolean okTvIsBold;
    private View.OnClickListener cancelListener;
    private View.OnClickListener okListener;


    public static CustomDialogFragment create(FragmentManager fragmentManager) {
        CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.setFragmentManager(fragmentManager);
        return dialogFragment;
    }


    @Override
    public void convertView(ViewHolder holder, BaseDialogFragment dialogFragment) {
        // These ids must exist in view_custom_dialog as TextViews; the holder casts each one to
        // TextView.
        TextView mTvTitle = holder.getView( R.id.tv_title);
        TextView mTvContent = holder.getView( R.id.tv_content);
        TextView mTvCancel = holder.getView( R.id.tv_cancel);
        TextView mTvOk = holder.getView(R.id.tv_ok);
        // A null or empty title hides the title view instead of showing blank text.
        if (title != null && title.length() > 0) {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        } else {
            mTvTitle.setVisibility(View.GONE);
        }

        mTvContent.setGravity(contentGravity);
        if (content != null && content.length() > 0) {
            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setText(content);
        } else {
            mTvContent.setVisibility(View.GONE);
        }
        // The cancel button shows only when it has text, and boldness applies only then.
        if (cancelContent != null && cancelContent.length() > 0) {
            mTvCancel.setText(cancelContent);
            mTvCancel.setVisibility(View.VISIBLE);
            if (cancelTvIsBold) {
                mTvCancel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                mTvCancel.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        } else {
            mTvCancel.setVisibility(View.GONE);
        }
        // The confirm button is never hidden: empty text falls back to the default label.
        if (okContent != null && okContent.length() > 0) {
            mTvOk.setText(okContent);
        } else {
            mTvOk.setText("确定");
        }
        if (okTvIsBold) {
            mTvOk.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            mTvOk.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // Without a listener, clicks on the button do nothing and the dialog stays open.
        if (cancelListener != null) {
            mTvCancel.setOnClickListener(cancelListener);
        }
        if (okListener!=null) {
            mTvOk.setOnClickListener(okListener);
        }
    }


    public void dismissDialogFragment() {
        dismissDialog();
    }

    @Override
    public float getDimAmount() {
        return super.getDimAmount();
    }

    @Override
    public String getFragmentTag() {
        return super.getFragmentTag();
    }

    @Override
    public int getHeight() {
        return super.getHeight();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_custom_dialog;
    }

    @Override
    public int getWidth() {
        // Example: on a 1080 px screen at density 3, 106 dp is 318 px, giving a width of 762 px.
        // Any value passed to setWidth is ignored.
        return ScreenUtils.getScreenWidth() - SizeUtils.dp2px(106);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, because the base class chooses the window style there
        // from the position.
        setLocal(Local.CENTER);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The load-finish listener runs inside super.onDestroy, before the click listeners are
        // released.
        super.onDestroy();
        cancelListener = null;
        okListener = null;
    }

    @Override
    public BaseDialogFragment setHeight(int height) {
        super.setHeight(height);
        return this;
    }

    public CustomDialogFragment setCancelColor(@ColorInt int color) {
        return this;
    }

    public CustomDialogFragment setCancelContent(String message) {
        this.cancelContent = message;
        return this;
    }

    public CustomDialogFragment setCancelListener(View.OnClickListener listener) {
        cancelListener = listener;
        return this;
    }
    public CustomDialogFragment setCancelTvIsBold(boolean cancelTvIsBold){
        this.cancelTvIsBold = cancelTvIsBold;
        return this;
    }

    public CustomDialogFragment setContent(String content) {
        this.content = content;
        return this;
    }

    public CustomDialogFragment setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
        return this;
    }



    public CustomDialogFragment setOkColor(@ColorInt int color) {
        return this;
    }

    public CustomDialogFragment setOkContent(String message) {
        this.okContent = message;
        return this;
    }

    public CustomDialogFragment setOkListener(View.OnClickListener listener) {
        okListener = listener;
        return this;
    }

    public CustomDialogFragment setOkTvIsBold(boolean okTvIsBold) {
        this.okTvIsBold = okTvIsBold;
        return this;
    }
    public CustomDialogFragment setTitle(String title) {
        this.title = title;
        return this;
    }
    /**
     * 设置点击外部是否消失
     */
    @Override
    public CustomDialogFragment setCancelOutside(boolean cancelOutSide) {
        // The base setter returns this, so the cast always succeeds. Unlike BottomDialogFragment,
        // this writes the base flag, and isCancel stays true, so the back key still cancels.
        return (CustomDialogFragment) super.setCancelOutside(cancelOutSide);
    }

    @Override
    public CustomDialogFragment setDimAmount(float dimAmount) {
        return (CustomDialogFragment) super.setDimAmount(dimAmount);
    }

    @Override
    public CustomDialogFragment setFragmentManager(FragmentManager fragmentManager) {
        return (CustomDialogFragment) super.setFragmentManager(fragmentManager);
    }

    @Override
    public CustomDialogFragment setTag(String tag) {
        return (CustomDialogFragment) super.setTag(tag);
    }

}
