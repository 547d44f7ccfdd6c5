/*
 * Shows a symptom-check result for the pet passed in the "petInfo" extra: avatar and name when
 * logged in, the symptoms as flowing chips, and likely diseases loaded by DiseasePresent.
 * requestData sends the stored pet's class, sex and keywords, and setDiseaseInfo fills the list or
 * shows an empty layout. Tapping a disease opens its detail page, and the more button opens the
 * doctor list route.
 */
package com.fendaria.lovepettalk.mvp.ui.speedy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.arouter.ARouterUtils;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.widget.divider.FlowLayoutManager;
import com.fendaria.lib.widget.roundview.NiceImageView;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.DiseaseBean;
import com.fendaria.lovepettalk.bean.PetInfoBean;
import com.fendaria.lovepettalk.mvp.contract.SpeedyContract;
import com.fendaria.lovepettalk.mvp.present.DiseasePresent;
import com.fendaria.lovepettalk.mvp.ui.speedy.adapter.ResultAdapter;
import com.fendaria.lovepettalk.mvp.ui.speedy.adapter.SymptomAdapter;
import com.fendaria.lovepettalk.mvp.ui.symptom.SymptomDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@CreatePresenter(presenter = {DiseasePresent.class })
public class DiagnosisResultActivity extends BaseTActivity implements SpeedyContract.DiseaseView {

    @BindView(R.id.symptomRecyclerView)
    public RecyclerView symptomRecyclerView;

    @BindView(R.id.diseaseRecyclerView)
    public RecyclerView diseaseRecyclerView;

    @BindView(R.id.mult_status_view)
    public MultipleStatusView statusView;

    @BindView(R.id.petInfoGroup)
    public Group petInfoGroup;

    @BindView(R.id.pet_head)
    public NiceImageView petHead;

    @BindView(R.id.petName)
    public TextView petName;

    @BindView(R.id.resultMore)
    public TextView resultMore;

    @PresenterVariable
    public DiseasePresent diseasePresent;

    private ResultAdapter resultAdapter;

    /** 传入的宠物信息  */
    private PetInfoBean petInfo ;

    @Override
    public void initStatusBar() {
        // Transparent status bar with dark icons; the layout draws under it because
        // fitsSystemWindows is false.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_diagnosis_result;
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        mBaseStatusView = statusView;

        // The extra must be a PetInfoBean; the lines below and requestData read it without a null
        // check.
        petInfo = (PetInfoBean) getIntent().getSerializableExtra("petInfo");

        //宠物信息
        showPetInfo(petInfo);

        //症状列表
        showSymptoms(petInfo.getShowSymptom());

        resultAdapter = new ResultAdapter(R.layout.disease_result_items,new ArrayList<>());
        diseaseRecyclerView.setAdapter(resultAdapter);
        resultAdapter.setOnItemClickListener((adapter, view, position) -> onResultItemClick(adapter, view, position));
    }

    private void showPetInfo(PetInfoBean petInfo) {
        // The pet header stays hidden when logged out, when no pet was passed or when it has no
        // nickname.
        if (!PetUserApp.isLogin() || petInfo == null || TextUtils.isEmpty(petInfo.getNickName())){
            return;
        }

        // A pet without an avatar URL gets the default head image.
        if (!TextUtils.isEmpty(petInfo.getHeadImageUrl()))
            GlideUtils.loadImageDefaultView(petInfo.getHeadImageUrl(),petHead,R.mipmap.pet_default_head);
        else
            petHead.setImageResource(R.mipmap.pet_default_head);

        petName.setText(petInfo.getNickName());

        petInfoGroup.setVisibility(View.VISIBLE);
    }

    /** 症状列表 */
    private void showSymptoms(String showSymptom) {
        if (TextUtils.isEmpty(showSymptom)){
            return;
        }
        // Splits on the ASCII comma: "cough,fever" becomes two chips. An empty string leaves the
        // chip list unset.
        List<String> symptoms = Arrays.asList(showSymptom.split(","));

        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();

        symptomRecyclerView.setLayoutManager(flowLayoutManager);
        SymptomAdapter symptomAdapter = new SymptomAdapter(R.layout.symptom_items,symptoms);
        symptomRecyclerView.setAdapter(symptomAdapter);
    }

    @OnClick({R.id.resultBackImg, R.id.resultMoreBg})
    @Override
    public void onClick(View view) {
        // The back image closes the screen, and the more area opens the doctor list by route path.
        switch (view.getId()){
            case R.id.resultBackImg:
                finish();
                break;
            case R.id.resultMoreBg:
                //查看更多
                ARouterUtils.navigation("/doctor/DoctorListActivity");
                break;
        }
    }

    private void onResultItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores taps judged too quick by CommonUtil.isFastClick.
        if (CommonUtil.isFastClick()){
            return;
        }
        DiseaseBean itemData = (DiseaseBean) adapter.getItem(position);
        // Diseases without a symptomId cannot open a detail page, so taps on them do nothing.
        if (itemData == null || TextUtils.isEmpty(itemData.getSymptomId())){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("symptomId",itemData.getSymptomId());
        readyGo(SymptomDetailActivity.class,bundle);
    }

    @Override
    public void requestData() {
        // Uses the petInfo stored in initViewsAndEvents.
        diseasePresent.getDiagnosisResult(petInfo.getPetClass(),
                petInfo.getPetSex(), petInfo.getKeyWords());
    }

    @Override
    public void setDiseaseInfo(List<DiseaseBean> list) {
        // Leaves the loading state before the empty check, so both outcomes show content.
        showContent();
        if (list == null || list.isEmpty()){
            // With no results the empty layout is shown and the more button stays hidden.
            resultAdapter.setEmptyView(R.layout.disease_empty_layout);
            return;
        }
        // The more button appears only when there are results.
        resultMore.setVisibility(View.VISIBLE);

        resultAdapter.setNewData(list);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Leaves error handling to the base class.
        super.onError(errorCode, errorMsg);
    }
}
