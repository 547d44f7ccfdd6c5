/*
 * Shows a list of labels laid out in a wrapping flow and lets the user pick one. The label list
 * and the highlighted position come from the launching intent's extras. A tap highlights the
 * chosen row, returns its position under "labelPosition" with RESULT_OK, and closes the screen.
 * The toolbar's left button closes it without setting a result.
 */
package com.fendaria.lovepettalk.mvp.ui.doctor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.widget.divider.FlowLayoutManager;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.LabelBean;
import com.fendaria.lovepettalk.mvp.adapter.LabelChooseAdapter;
import com.fendaria.lovepettalk.widget.ToolbarView;

import java.util.List;

public class LabelChooseActivity extends BaseTActivity implements View.OnClickListener {
    public FlowLayoutManager layoutManager;
    @BindView(R.id.toolbar)
    public ToolbarView toolbar;
    @BindView(R.id.rv_doctor_labels)
    public RecyclerView rvLabels;
    public LabelChooseAdapter labelAdapter;
    /**
     * Deserialized from extras; the adapter shows this same list, so returned positions index into
     * it.
     */
    public List<LabelBean> labels;

    //记录点击的item
    private int selectedPosition;

    /**
     * The extras must contain the label list; without it the screen shows no labels.
     */
    @Override
    public void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // -1 is used when the caller passes no preselected position.
        selectedPosition = extras.getInt("selectPosition", -1);
        // Unchecked cast; the caller must put a serializable list of LabelBean under "labelList".
        labels = (List<LabelBean>) extras.getSerializable("labelList");
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        // Registered before the empty check so the back button still works when there are no
        // labels.
        toolbar.setClickListener(this);
        // With no labels, no layout manager or adapter is attached and the list stays blank.
        if (EmptyUtils.isEmpty(labels)) return;
        layoutManager = new FlowLayoutManager();
        rvLabels.setLayoutManager(layoutManager);
        // The adapter gets the preselected position so that label is highlighted on open.
        labelAdapter = new LabelChooseAdapter(labels, selectedPosition);
        rvLabels.setAdapter(labelAdapter);
        labelAdapter.setOnItemClickListener(itemClickListener);
        labelAdapter.notifyDataSetChanged();
    }

    public OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            selectedPosition = position;
            // The highlight is updated just before the screen finishes, so it is visible only
            // briefly.
            labelAdapter.setSelectedPosition(position);

            Intent intent = new Intent();
            // Returns the adapter position, which is the index into the list the caller passed in.
            intent.putExtra("labelPosition", selectedPosition);
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Only the left toolbar button is handled; finishing without setResult gives the caller
        // RESULT_CANCELED.
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_label_choose;
    }
}
