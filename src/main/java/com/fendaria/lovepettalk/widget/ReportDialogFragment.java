/*
 * Shows a centered, dimmed dialog. When its report view is tapped, it sends a report built from
 * the five values given to the constructor, closes itself and shows a toast. The values are fixed
 * at construction, and the dialog collects no input of its own.
 */
package com.fendaria.lovepettalk.widget;

import android.view.View;

import com.fendaria.lib.widget.dialog.dialogfragment.BaseDialogFragment;
import com.fendaria.lib.widget.dialog.dialogfragment.ViewHolder;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;

public class ReportDialogFragment extends BaseDialogFragment{

    private String reportType; //举报的类型
    private String reportTarget; // 举报的目标用户
    private String reportContentId; //内容id
    private String reportReason; //举报原因
    private String reportDetail; //举报内容

    public ReportDialogFragment(String inReportType, String inReportTarget, String inReportContentId, String inReportReason, String inReportDetail) {
        reportType = inReportType;
        reportTarget = inReportTarget;
        reportContentId = inReportContentId;
        reportReason = inReportReason;
        reportDetail = inReportDetail;
        setLocal(Local.CENTER);
        setDimAmount(0.75f);
    }

    private void submitReport(View v){
        PetCommonUtil.reportInfoToServer(reportType, reportTarget, reportContentId, reportReason, reportDetail);
        dismissDialog();
        ToastUtils.showShort("举报内容成功");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.report_layout;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialogFragment dialog) {
        // submitReport ignores the clicked view; it takes one only so the method reference fits
        // the click listener.
        holder.getView(R.id.reprotInfo).setOnClickListener(this::submitReport);
    }

}
