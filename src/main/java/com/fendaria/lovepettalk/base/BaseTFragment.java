/*
 * Base fragment that sends network error codes and kick-out requests to the hosting BaseTActivity
 * and supplies the empty and error pages with a reload action. When hosted in any other activity,
 * errors fall back to the base-class handling and kick-out requests are only logged.
 */
package com.fendaria.lovepettalk.base;


import com.blankj.utilcode.util.LogUtils;
import com.fendaria.lib.base.mvp.BaseMvpFragment;
import com.fendaria.lib.widget.statusview.ErrorLayout;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.utils.PetCommonUtil;

public abstract class BaseTFragment extends BaseMvpFragment {

    /**
     * 先交由Activity处理网络错误Code，未处理时再走默认逻辑
     */
    @Override
    public void onError(int code, String msg) {
        // Hosts that are not a BaseTActivity fall through to the default handling
        // here.
        BaseTActivity mActivity = mContext instanceof BaseTActivity ? (BaseTActivity) mContext : null;
        boolean handled = mActivity != null && mActivity.processErrorCode(code, msg);
        if (handled) {
            return;
        }
        super.onError(code, msg);
    }

    @Override
    public void showEmpty() {
        // Builds a new empty view on every call, unlike BaseTActivity, which caches its view.
        showEmptyView(PetCommonUtil.getNoLoginEmptyView(mContext, "暂无内容", 0));
    }

    @Override
    public void showErrorViews() {
        if (mContext == null) {
            LogUtils.e(TAG, "showErrorViews() called--mContext--" + mContext);
            return;
        }
        ErrorLayout emptyLayout = new ErrorLayout(mContext);
        // Retry switches to the loading state before requestData runs again. Unlike the activity's
        // error layout, this one also gets setPageStyle.
        emptyLayout.setRefreshListener(this::reloadData);
        emptyLayout.setPageStyle();
        emptyLayout.setId(MultipleStatusView.generateViewId());
        showErrorViews(emptyLayout);
    }

    //重新加载当前页面
    private void reloadData() {
        showLoading();
        requestData();
    }

    @Override
    public void showKickOutDialog(int code, String msg) {
        LogUtils.d(TAG, "showKickOutDialog() called with: code = [" + code + "], msg = [" + msg + "]");
        // A host that is not a BaseTActivity gets no dialog; the request is only logged above.
        if (mContext instanceof BaseTActivity) {
            ((BaseTActivity) mContext).showKickOutDialog(code, msg);
        }
    }

    @Override
    public boolean isBindEventBus() {
        return true;
    }
}
