/*
 * An input bar for health questions: a text field with a send icon, plus a list of suggested
 * diseases shown above it. showDiseaseContent fills the list and sets whether items supply a
 * description (type 1) or a symptom name (type 2). Tapping an item reports its key, hides the list
 * and passes the chosen text to DiseaseCallback. Sending typed text passes it on the same way. A
 * callback must be set with setDiseaseCallback for either action to reach the caller.
 */
package com.fendaria.lovepettalk.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.DiseaseBean;
import com.fendaria.lovepettalk.mvp.ui.speedy.adapter.DiseaseAdapter;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.SoftInputUtil;

import java.util.ArrayList;
import java.util.List;

public class AiBottomView extends RelativeLayout implements TextWatcher{

    /**
     * Filled by the binder during init(), so none of these fields can be used before the
     * constructor finishes.
     */
    @BindView(R.id.typeRecyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.typeGroup)
    public Group typeGroup;
    @BindView(R.id.inputView)
    public EditText inputView;
    @BindView(R.id.sendImg)
    public ImageView sendImg;

    private Context context;
    private DiseaseAdapter adapter;
    // contentType: 1描述，2症状
    private int contentType = 1;
    private DiseaseCallback callback;

    public AiBottomView(Context context) {
        this(context, null);
    }

    public AiBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init();
    }

    private void init() {
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.ai_bottom_layout, this));
        // Starts empty; showDiseaseContent supplies the rows.
        adapter = new DiseaseAdapter(R.layout.disease_items, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1, view, position));
        inputView.addTextChangedListener(this);
    }

    /**
     * Reports the item's question key under "health" and hides the list before calling back with
     * the item's index; typed text is sent with -1 instead, so the caller can tell the two apart.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DiseaseBean bean = (DiseaseBean) adapter.getItem(position);
        String questionKey = bean.getQuestionKey();
        PetCommonUtil.requestClickReportNew(questionKey, "health");
        typeGroup.setVisibility(GONE);
        if (callback!=null) {
            // Type 1 sends the description; any other type sends the symptom name.
            callback.diseaseCallback(position, contentType, contentType==1 ? bean.getDescription() : bean.getSymptomName());
        }
    }

    public EditText getInputView() {
        return inputView;
    }

    @OnClick(R.id.sendImg)
    public void onClick() {

        // Empty input is ignored, as are taps that CommonUtil.isFastClick flags as too fast.
        if (TextUtils.isEmpty(inputView.getText())) {
            return;
        }
        if (CommonUtil.isFastClick()) {
            return;
        }

        SoftInputUtil.hideSoftInput(inputView);
        if (callback!=null) {
            callback.diseaseCallback(-1, contentType, inputView.getText()+"");
            // Clearing the field fires onTextChanged with no inserted characters, which switches
            // the send icon back to disabled; with no callback set, the typed text stays in place.
            inputView.setText("");
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // count is the number of characters this edit inserted, so the icon follows the latest
        // change: typing enables it and asks the caller to scroll, while a deletion or clear
        // reports 0 and shows the disabled icon.
        if (count > 0) {
            sendImg.setImageResource(R.mipmap.send_enable);
            if (callback!=null)
                callback.scrollList();
        } else {
            sendImg.setImageResource(R.mipmap.send_disable);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setDiseaseCallback(DiseaseCallback diseaseCallback) {
        this.callback=diseaseCallback;
    }

    public void showDiseaseContent(List<DiseaseBean> diseaseBeans, int type) {
        // A null or empty list leaves the previous rows, their visibility and the content type
        // unchanged.
        if (diseaseBeans!=null && !diseaseBeans.isEmpty()) {
            contentType = type;
            typeGroup.setVisibility(VISIBLE);
            adapter.setNewData(diseaseBeans);
        }

    }

    /**
     * Implemented by the caller; diseaseCallback receives -1 as the position for typed text, and
     * scrollList runs on every edit that inserts characters.
     */
    public interface DiseaseCallback{

        // contentType: 1描述，2症状
        void diseaseCallback(int position, int contentType, String content);

        void scrollList();
    }
}
