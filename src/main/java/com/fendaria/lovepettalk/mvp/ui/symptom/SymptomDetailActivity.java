/*
 * Renders one symptom's detail page. The presenter's reply reaches setSymptomDetailData, and a
 * separate repository call supplies the section names that label the headers and both tab bars.
 * The two replies can arrive in either order, so the third tab is dropped in both setTabData and
 * trimTabs whenever the symptom has no doctors. The scroll position decides which tab bar is shown
 * (the inline commonTabs or the pinned topTabs), what the toolbar title is and which tab is
 * selected. Tapping a tab smooth-scrolls to a precomputed offset, and tabScrolling blocks
 * scroll-driven selection until the scroll view reports a stop. onResume starts a timer that
 * onPause reports along with the symptom id.
 */
package com.fendaria.lovepettalk.mvp.ui.symptom;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.bean.TabEntity;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.RxUtil;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lib.widget.tablayout.CommonTabLayout;
import com.fendaria.lib.widget.tablayout.listener.CustomTabEntity;
import com.fendaria.lib.widget.tablayout.listener.OnTabSelectListener;
import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.api.PetRepository;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.DoctorRecListBean;
import com.fendaria.lovepettalk.bean.FloorListBean;
import com.fendaria.lovepettalk.bean.SymptomDetailBean;
import com.fendaria.lovepettalk.mvp.contract.SymptomContract;
import com.fendaria.lovepettalk.mvp.present.SymptomDetailPresent;
import com.fendaria.lovepettalk.mvp.ui.act.CommonWebActivity;
import com.fendaria.lovepettalk.mvp.ui.doctor.DoctorDetailActivity;
import com.fendaria.lovepettalk.utils.HttpUtil;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.widget.ShareDialog;
import com.fendaria.lovepettalk.widget.StateNestedScrollView;
import com.fendaria.lovepettalk.widget.ToolbarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {SymptomDetailPresent.class})
public class SymptomDetailActivity extends BaseTActivity implements SymptomContract.ISymptomDetailView {

  @PresenterVariable
  public SymptomDetailPresent presenter;
  @BindView(R.id.stb_title)
  public ToolbarView stb_title;

  @BindView(R.id.tv_name)
  public TextView tvName;
  @BindView(R.id.tv_english_name)
  public TextView tvEnglishName;
  @BindView(R.id.tv_desc)
  public TextView tvDesc;
  @BindView(R.id.rl_brief)
  public RelativeLayout rlBrief;
  @BindView(R.id.top_tabs)
  public CommonTabLayout topTabs;
  @BindView(R.id.rl_top)
  public RelativeLayout rlTop;
  @BindView(R.id.stlt_tabs)
  public CommonTabLayout commonTabs;
  @BindView(R.id.tv_symptoms_desc)
  public TextView tvSymptomsDesc;
  @BindView(R.id.lly_symptoms_described)
  public LinearLayout llySymptomsDescribed;
  @BindView(R.id.tv_therapies)
  public TextView tvTherapies;
  @BindView(R.id.rcy_doctor)
  public RecyclerView rcyDoctor;
  @BindView(R.id.lly_content)
  public LinearLayout llyContent;
  @BindView(R.id.mult_status_view)
  public MultipleStatusView multStatusView;
  @BindView(R.id.srfl)
  public SmartRefreshLayout srfl;
  @BindView(R.id.lly_therapies)
  public LinearLayout llyTherapies;
  @BindView(R.id.lly_doctors)
  public LinearLayout llyDoctors;
  @BindView(R.id.tv_recom_doctor)
  public TextView tvRecomDoctor;
  @BindView(R.id.lly_content_root)
  public RelativeLayout llyContentRoot;
  @BindView(R.id.nes_scroll_view)
  public StateNestedScrollView nesScrollView;
  @BindView(R.id.lly_footer)
  public LinearLayout llyFooter;
  @BindView(R.id.tv_third)
  public TextView tv_third;
  @BindView(R.id.doctor_line)
  public View doctor_line;
  @BindView(R.id.recomSymptom)
  public TextView recomSymptom;
  @BindView(R.id.recomMethod)
  public TextView recomMethod;

  private String symptomId = "";
  private ShareDialog shareDialog;
  private int tabsOffset;// 超过此滚动距离时显示顶部吸顶的分类栏
  // Scroll positions at which each section starts, set 50dp above the section's top by
  // computeScrollOffsets; each stays 0 until the first computation runs.
  private int symptomsOffset;
  private int therapiesOffset;
  private int doctorsOffset;
  private int scrollY; // 当前滚动距离

  // Last symptom received from the presenter; stays null until the first reply, which blocks
  // sharing and makes setTabData skip the doctor check.
  private SymptomDetailBean symptomDetail;
  private DoctorRecAdapter doctorAdapter;
  private final List<DoctorRecListBean> doctorList = new ArrayList<>();

  // Shared tab list that feeds both tab bars, so both always show the same labels in the same
  // order.
  private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

  @Override
  public void getBundleExtras(Bundle bundle) {
    symptomId = bundle.getString("symptomId");
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_symptom_detail;
  }

  // True from a tab tap until the scroll view reports a stop, so the positions passed through on
  // the way don't reselect tabs mid-animation.
  private boolean tabScrolling = false;

  @Override
  public void initViewsAndEvents(Bundle savedInstanceState) {
    mBaseStatusView = multStatusView;
    PetCommonUtil.setTextBold(new TextView[]{recomSymptom, recomMethod, tvRecomDoctor});

    // Fires on every layout pass of the content, so the offsets follow changes in text length and
    // the doctor list; each pass schedules a recompute 300 ms later.
    llyContent.getViewTreeObserver().addOnGlobalLayoutListener(
      () -> computeScrollOffsetsDelayed()
    );

    // The adapter wraps doctorList and is created only once; later data arrives through
    // setNewData.
    if (doctorAdapter == null) {
      doctorAdapter = new DoctorRecAdapter(doctorList);
    }
    doctorAdapter.setOnItemClickListener((adapter, view, position) -> onDoctorItemClick(adapter, view, position));

    llyFooter.setBackgroundColor(getResources().getColor(R.color.white));
    rcyDoctor.setAdapter(doctorAdapter);
    rcyDoctor.setLayoutManager(new LinearLayoutManager(this));

    // The pinned bar mirrors the inline bar: both are set to the tapped index before the scroll
    // starts, and the flag keeps onScrollChanged from overriding that choice.
    topTabs.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int position) {
        commonTabs.setCurrentTab(position);
        topTabs.setCurrentTab(position);
        tabScrolling = true;
        scrollToSection(position);// 滑动到目标点
      }

      @Override
      public void onTabReselect(int position) {

      }
    });

    nesScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
    nesScrollView.setOnScrollStatusListener(new StateNestedScrollView.OnScrollStatusListener() {
      @Override
      public void onScrollStop() {
        tabScrolling = false;
      }

      @Override
      public void onScrolling() {

      }
    });

    // Only pull-to-refresh is used; it reloads the whole page through requestData.
    srfl.setEnableLoadMore(false);
    srfl.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    stb_title.toolbarRight.setOnClickListener(v -> onShareClick(v));
    tv_third.setOnClickListener(v -> openReviewPolicy(v));
  }

  // Opens the tapped doctor's detail page, passing doctorId. Returns early on a fast repeat click,
  // and any failed lookup or cast of the item is caught and logged.
  private void onDoctorItemClick(BaseQuickAdapter adapter, View view, int position) {
    if (CommonUtil.isFastClick()) {
      return;
    }
    try {
      DoctorRecListBean bean = (DoctorRecListBean) doctorAdapter.getData().get(position);

      Bundle bundle = new Bundle();
      bundle.putString("doctorId", bean.doctorId);
      readyGo(DoctorDetailActivity.class, bundle);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  // Drops the third (doctor) tab when the details show no doctors after the tabs were already
  // built. Removing index 2 only when more than two tabs exist makes a second call harmless.
  private void trimTabs() {
    if (tabEntities.size() > 2) {
      tabEntities.remove(2);
    }
    // Before the floor names arrive there are no tabs yet; setTabData trims them then.
    if (tabEntities.isEmpty()) {
      return;
    }
    commonTabs.setTabData(tabEntities);
    topTabs.setTabData(tabEntities);
  }

  // Checks for null views because this runs from a delayed post, after which unbind may already
  // have cleared the fields. tabsOffset is the inline bar's top minus 44dp. Example at 3x density:
  // a top of 600px gives 600 - 132 = 468.
  private void computeScrollOffsets() {
    if (null == commonTabs || null == llyContent) return;
    // 在 View 树的布局之后执行的代码
    // 获取分类栏的顶部距离
    int preseasonsTop = commonTabs.getTop();
    // 计算tabsOffset的值
    tabsOffset = preseasonsTop - SizeUtils.dp2px(44);

    // Each section offset is the content's top plus the section's top within it, minus 50dp.
    // Example at 3x density: a content top of 800 and a section top of 0 give 800 + 0 - 150 = 650.
    int extraHeight = SizeUtils.dp2px(50);

    // 计算各个板块的滑动位置
    symptomsOffset = llyContent.getTop() + llySymptomsDescribed.getTop() - extraHeight;
    therapiesOffset = llyContent.getTop() + llyTherapies.getTop() - extraHeight;
    doctorsOffset = llyContent.getTop() + llyDoctors.getTop() - extraHeight;
  }

  private void computeScrollOffsetsDelayed() {
    if (null != llyContent) {
      llyContent.postDelayed(() -> {
        computeScrollOffsets();
      }, 300);
    }
  }

  // Runs on every scroll step. Once the scroll passes tabsOffset, the inline bar becomes INVISIBLE
  // (not GONE, so the layout and the offsets don't shift) and the pinned bar appears.
  private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

    this.scrollY = Math.abs(scrollY);

    if (scrollY >= tabsOffset) {
      commonTabs.setVisibility(View.INVISIBLE);
      rlTop.setVisibility(View.VISIBLE);
      topTabs.setVisibility(View.VISIBLE);
    } else {
      commonTabs.setVisibility(View.VISIBLE);
      rlTop.setVisibility(View.INVISIBLE);
      topTabs.setVisibility(View.GONE);
    }

    // The toolbar takes the symptom name as its title only after the English name line has
    // scrolled past its top.
    if (scrollY > tvEnglishName.getTop()) {
      stb_title.setTitle(tvName.getText().toString());
      stb_title.setBackgroundColor(getResources().getColor(R.color.white));
    } else {
      stb_title.setTitle("");
      stb_title.setBackground(null);
    }

    // 根据滚动位置更新tabs的选中状态
    if (scrollY >= symptomsOffset && scrollY < therapiesOffset) {
      if (!tabScrolling) {
        commonTabs.setCurrentTab(0);
        topTabs.setCurrentTab(0);
      }
    } else if (scrollY >= therapiesOffset && scrollY < doctorsOffset) {
      if (!tabScrolling) {
        commonTabs.setCurrentTab(1);
        topTabs.setCurrentTab(1);
      }
    } else if (scrollY >= doctorsOffset) {
      if (!tabScrolling) {
        commonTabs.setCurrentTab(2);
        topTabs.setCurrentTab(2);
      }
    } else {
      if (!tabScrolling) {
        commonTabs.setCurrentTab(0);
        topTabs.setCurrentTab(0);
      }
    }
  }


  private void smoothScrollToY(int targetY) {
    // 使用平滑滚动方法滚动到目标高度
    nesScrollView.smoothScrollTo(0, targetY);
  }

  // Any position other than 0 to 2 leaves targetY at 0, which scrolls to the top.
  private void scrollToSection(int position) {
    int targetY = 0;
    switch (position) {
      case 0:
        targetY = symptomsOffset;
        break;
      case 1:
        targetY = therapiesOffset;
        break;
      case 2:
        targetY = doctorsOffset;
        break;
    }

    // 平滑滚动到目标位置
    int finalOffsetY = targetY;
    // Posting delays the smooth scroll until the next pass of the view's message queue.
    nesScrollView.post(() -> smoothScrollToY(finalOffsetY));

    // 确定是否已经滚动到底部了，是则重置点击滚动标记
    if (scrollY == nesScrollView.getChildAt(0).getMeasuredHeight() - nesScrollView.getMeasuredHeight()) {
      tabScrolling = false;
    }
  }

  // finishRefresh(200) closes the refresh header after 200 ms whether or not the requests have
  // finished.
  private void onRefresh(RefreshLayout refreshLayout) {
    requestData();
    refreshLayout.finishRefresh(200);
  }

  private void onShareClick(View view) {
    showShareDialog();
  }

  private void openReviewPolicy(View view) {
    CommonWebActivity.startActivity(mContext, Constant.URL_H5_SAN_SHEN_SAN_XIAO, "三审三校");
  }

  // The dialog is built once and reused. Until details have loaded nothing is shown; after that,
  // the share URL is the constant prefix plus symptomId.
  private void showShareDialog() {
    if (null == shareDialog) {
      shareDialog = new ShareDialog(this);
    }

    if (null == symptomDetail) {
      return;
    }
    String title = symptomDetail.symptomName + "-AI小看，您身边的宠物健康专家";
    shareDialog.setTitle(title)
      .setContent(symptomDetail.description)
      .setShareUrl(Constant.SYMPTOM_DETAILS + symptomId)
      .setItemId(symptomId)
      .setPageName("health");
    shareDialog.show();
  }

  // Reports true until the first symptom reply arrives.
  private boolean first = true;

  @Override
  public boolean isFirstLoading() {
    return first;
  }

  private long resumeTime;

  @Override
  public void onPause() {
    super.onPause();
    uploadData();
  }

  @Override
  public void onResume() {
    super.onResume();
    resumeTime = System.currentTimeMillis();
  }

  @Override
  @SuppressLint("AutoDispose")
  public void requestData() {
    presenter.symptomDetail(symptomId);

    PetRepository.getInstance().getAllFloorList()
      .compose(RxUtil.applySchedulers())
      .subscribe(new BaseObserver<FloorListBean>(FloorListBean.class) {
        @Override
        public void doNext(FloorListBean result) {
          List<FloorListBean.HealthListDTO> list = result.getHealthList();
          if (!list.isEmpty()) {
            recomSymptom.setText(list.get(0).getFloorName());
          }
          if (list.size() > 1) {
            recomMethod.setText(list.get(1).getFloorName());
          }
          if (list.size() > 2) {
            tvRecomDoctor.setText(list.get(2).getFloorName());
          }
          setTabData(list);
        }

        // On error, an empty list makes setTabData fall back to its three built-in tab names.
        @Override
        public void onError(int code, String message) {
          setTabData(new ArrayList<>());
        }
      });
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void setSymptomDetailData(SymptomDetailBean data) {
    symptomDetail = data;
    first = false;
    tvName.setText(data.symptomName);
    tvEnglishName.setText(data.symptomEnName);
    // The expert line is hidden when reviewExpert is null or empty, so its prefixed text only
    // shows when an expert is present.
    tvDesc.setVisibility(TextUtils.isEmpty(data.reviewExpert) ? View.GONE : View.VISIBLE);
    tvDesc.setText("审阅专家|" + data.reviewExpert);
    // 分类内容
    tvSymptomsDesc.setText(data.description);
    tvTherapies.setText(data.treatmentMethod);
    final List<DoctorRecListBean> list = data.doctorVoList;

    rcyDoctor.setVisibility(View.VISIBLE);
    tvRecomDoctor.setVisibility(View.VISIBLE);
    doctor_line.setVisibility(View.VISIBLE);
    // With no doctors, the list, its heading and its divider are hidden and the third tab is
    // trimmed. Otherwise the adapter's data is replaced.
    if (EmptyUtils.isEmpty(list)) {
      rcyDoctor.setVisibility(View.GONE);
      tvRecomDoctor.setVisibility(View.GONE);
      doctor_line.setVisibility(View.GONE);
      trimTabs();
    } else {
      rcyDoctor.setVisibility(View.VISIBLE);
      tvRecomDoctor.setVisibility(View.VISIBLE);
      doctorAdapter.setNewData(list);
    }

    showContent();
  }


  // Rebuilds the tabs from the section names. An empty list yields three default tabs, and one or
  // two names yield that many tabs. If details already loaded without doctors, a third tab is
  // removed.
  public void setTabData(List<FloorListBean.HealthListDTO> list) {
    // 刷新时重新构建分类栏，避免重复添加
    tabEntities.clear();
    if (list.isEmpty()) {
      tabEntities.add(new TabEntity("症状描述", R.color.color_orange_ffff9859, R.color.transparent));
      tabEntities.add(new TabEntity("治疗方法", R.color.color_orange_ffff9859, R.color.transparent));
      tabEntities.add(new TabEntity("推荐专家", R.color.color_orange_ffff9859, R.color.transparent));
    } else {
      tabEntities.add(new TabEntity(list.get(0).getFloorName(), R.color.color_orange_ffff9859, R.color.transparent));
      if (list.size() > 1) {
        tabEntities.add(new TabEntity(list.get(1).getFloorName(), R.color.color_orange_ffff9859, R.color.transparent));
      }
      if (list.size() > 2) {
        tabEntities.add(new TabEntity(list.get(2).getFloorName(), R.color.color_orange_ffff9859, R.color.transparent));
      }
    }

    if (null != symptomDetail && EmptyUtils.isEmpty(symptomDetail.doctorVoList) && tabEntities.size() > 2) {
      tabEntities.remove(2);
    }
    commonTabs.setTabData(tabEntities);
    // Registered again on each rebuild, so the inline bar gets the same tap handling that
    // initViewsAndEvents gives the pinned bar.
    commonTabs.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int position) {
        commonTabs.setCurrentTab(position);
        topTabs.setCurrentTab(position);
        tabScrolling = true;
        scrollToSection(position);// 滑动到目标点
      }

      @Override
      public void onTabReselect(int position) {

      }
    });

    topTabs.setTabData(tabEntities);
    // After a rebuild both bars start on the first tab, until the next scroll event reselects one.
    commonTabs.setCurrentTab(0);
    topTabs.setCurrentTab(0);
  }

  // Sends the page type, symptomId, the resume time in epoch milliseconds and the milliseconds
  // elapsed since then, both as strings.
  public void uploadData() {
    HttpUtil.pageViewUploadData("health", symptomId, "knowledge", "" + resumeTime, "" + (System.currentTimeMillis() - resumeTime));
  }
}
