/*
 * Bottom-anchored dialog whose layout comes from setLayoutResId and whose content is filled by a
 * caller-supplied ViewListener. create stores the manager so that show() can be called with no
 * arguments, and the covariant setter overrides keep a chain typed as this class.
 */
package com.fendaria.lib.widget.dialog.dialogfragment;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentManager;

/**
 * 底部弹出Dialog
 *
 */

public class BottomDialogFragment extends BaseDialogFragment {
    /**
     * Replaces the base class's outside-touch flag for this class: setCancelOutside writes only
     * here, so the base flag stays true.
     */
    public boolean mIsCancelOutside = true;

    public static BottomDialogFragment create(FragmentManager fragmentManager) {
        BottomDialogFragment dialogFragment = new BottomDialogFragment();
        dialogFragment.setFragmentManager(fragmentManager);
        return dialogFragment;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialogFragment dialogFragment) {
        if (getViewListener() != null) {
            getViewListener().bindView(holder, dialogFragment);
        }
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
        // Returns the base field, so an unset layout id of -1 makes inflation fail and the base
        // class fall back to the superclass view.
        return mLayoutRes;
    }

    @Override
    public boolean isCancel() {
        // The back key and outside touches dismiss this dialog unless setCancelOutside(false) was called.
        return mIsCancelOutside;
    }

    @Override
    public BaseDialogFragment setHeight(int height) {
        super.setHeight(height);
        return this;
    }

    /**
     * 设置点击外部是否消失
     */
    @Override
    public BottomDialogFragment setCancelOutside(boolean cancelOutSide) {
        // Through isCancel this single flag controls both back-key and outside-touch cancel.
        mIsCancelOutside = cancelOutSide;
        return this;
    }






    @Override
    public BottomDialogFragment setDimAmount(float dimAmount) {
        super.setDimAmount(dimAmount);
        return this;
    }

    @Override
    public BottomDialogFragment setFragmentManager(FragmentManager fragmentManager) {
        super.setFragmentManager(fragmentManager);
        return this;
    }

    @Override
    public BottomDialogFragment setLayoutResId(@LayoutRes int layoutResId) {
        super.setLayoutResId(layoutResId);
        return this;
    }

    @Override
    public BottomDialogFragment setTag(String tag) {
        super.setTag(tag);
        return this;
    }

    @Override
    public BottomDialogFragment setViewListener(ViewListener viewListener) {
        super.setViewListener(viewListener);
        return this;
    }
}
