/*
 * Entry screen for the quick-consultation feature, offering AI, doctor and robot options. On start
 * it fills the date images and weekday text, and starts a looping PAG animation inside robortView.
 * Clicks route through onClick: the AI option asks SpeedyPresent for permission and continues in
 * isAllow, the doctor option navigates by route, and the robot option opens a web page or the
 * login screen. Each resume reloads user info when logged in, which showMineInfo turns into a
 * join-day message. Each resume also restarts a timer whose elapsed time is uploaded on pause.
 */
package com.fendaria.lovepettalk.mvp.ui.speedy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SpanUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.arouter.ARouterUtils;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.AutomaticResponseBean;
import com.fendaria.lovepettalk.bean.DiseaseBean;
import com.fendaria.lovepettalk.bean.MallOrderNumBean;
import com.fendaria.lovepettalk.bean.OrderIdBean;
import com.fendaria.lovepettalk.bean.PromoteBean;
import com.fendaria.lovepettalk.bean.UserDetailsBean;
import com.fendaria.lovepettalk.bean.VIPTipsBean;
import com.fendaria.lovepettalk.mvp.contract.MineContract;
import com.fendaria.lovepettalk.mvp.contract.SpeedyContract;
import com.fendaria.lovepettalk.mvp.present.MinePresent;
import com.fendaria.lovepettalk.mvp.present.SpeedyPresent;
import com.fendaria.lovepettalk.mvp.ui.act.CommonWebActivity;
import com.fendaria.lovepettalk.mvp.ui.login.LoginActivity;
import com.fendaria.lovepettalk.utils.HttpUtil;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;

import java.util.List;

import org.libpag.PAGFile;
import org.libpag.PAGView;

/**
 * 宠爱快诊入口
 *
 */
@CreatePresenter(presenter = {SpeedyPresent.class, MinePresent.class})
@Route(path = "/speedy/SpeedyIndexActivity")
public class SpeedyIndexActivity extends BaseTActivity implements SpeedyContract.SpeedyCheckView, MineContract.MineView {

  // Filled through the presenter annotations; its checkIsAiAllow answer arrives in isAllow.
  @PresenterVariable
  public SpeedyPresent speedyPresent;
  // Used only when logged in; its getMineInfo result arrives in showMineInfo.
  @PresenterVariable
  public MinePresent minePresent;

  // Set on every onResume and read in onPause, so each upload covers one visible stretch rather
  // than the activity's whole life.
  private long startTime;

  @BindView(R.id.aiWeekDay)
  public TextView aiWeekDay;

  @BindView(R.id.aiTimeView)
  public TextView aiTimeView;

  @BindView(R.id.aiHeart)
  public ImageView aiHeart;

  @BindView(R.id.robortView)
  public RelativeLayout robortView;

  @BindView(R.id.monthImg)
  public ImageView monthImg;
  @BindView(R.id.tens)
  public ImageView tens;
  @BindView(R.id.indivual)
  public ImageView indivual;

  @Override
  public void finish() {
    super.finish();
    // Passes 0 as the enter animation so only bottom_out plays as the screen leaves.
    overridePendingTransition(0,R.anim.bottom_out);
  }

  private void playRobotAnimation() {
    PAGView pagView = new PAGView(this);
    pagView.setLayoutParams(
        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
    // Loads bmp.pag from the app's assets into a view sized to fill robortView.
    PAGFile pagFile = PAGFile.Load(getAssets(), "bmp.pag");
    pagView.setComposition(pagFile);
    robortView.addView(pagView);
    // A repeat count of 0 makes libpag loop the animation rather than play it once.
    pagView.setRepeatCount(0);
    pagView.play();
  }

  @Override
  public void initStatusBar() {
    ImmersionBar.with(this)
        .statusBarColor(R.color.color_F2FFFFFF)
        .statusBarDarkFont(true, 0)
        .init();
  }

  @Override
  public void initViewsAndEvents(Bundle savedInstanceState) {
    // Date images and weekday come from PetCommonUtil before the animation starts; the join-day
    // text is filled later in showMineInfo.
    monthImg.setImageResource(PetCommonUtil.getMonthImg());
    tens.setImageResource(PetCommonUtil.getTensImg());
    indivual.setImageResource(PetCommonUtil.getIndivualImg());
    aiWeekDay.setText(PetCommonUtil.getWeekDay());
    playRobotAnimation();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_speedy_index;
  }

  @Override
  public boolean isBindEventBus() {
    return false;
  }

  @OnClick({R.id.speedyAi, R.id.aiText,
      R.id.speedyDoctor, R.id.speedyClose, R.id.doctorText, R.id.speedyRocbot,
      R.id.rocbotText,R.id.speedyClickBg})
  @Override
  public void onClick(View v) {
    // Returns early when CommonUtil.isFastClick reports true, on top of the debouncing in the
    // binding's listeners.
    if (CommonUtil.isFastClick()) return;
    // Each option has an icon and a text label, so ids are handled in pairs.
    switch (v.getId()) {
      case R.id.speedyClose:
      case R.id.speedyClickBg:
        finish();
        break;
      case R.id.speedyAi:
      case R.id.aiText:
        // The result comes back later in isAllow, not here.
        speedyPresent.checkIsAiAllow();
        break;
      case R.id.doctorText:
      case R.id.speedyDoctor:
        ARouterUtils.navigation("/doctor/DoctorListActivity");
        break;
      case R.id.speedyRocbot:
      case R.id.rocbotText:
        // When not logged in, opens LoginActivity with 2004 under KEY_FOR_RESULT_LOGIN instead of
        // the web page.
        if (PetUserApp.isLogin()) {
          CommonWebActivity.startActivity(this, Constant.WEB_ROOT_URL + "aicheck", "问小看");
        } else {
          Intent intent = new Intent(this, LoginActivity.class);
          intent.putExtra(Constant.KEY_FOR_RESULT_LOGIN, 2004);
          startActivity(intent);
        }
        break;
    }
  }


  @Override
  public void onPointerCaptureChanged(boolean hasCapture) {

  }

  @Override
  public void VIPTips(VIPTipsBean vipTipsBean) {

  }

  @Override
  public void getOrderNum(OrderIdBean bean) {

  }

  @Override
  public void getDiseaseList(List<DiseaseBean> data) {

  }

  @Override
  public void getAutoResponse(AutomaticResponseBean data) {

  }

  @Override
  public void isAllow(boolean isAllow, String message, String codes) {
    // Answers checkIsAiAllow: when allowed, codes is passed on to the speedy order page; otherwise
    // message is shown as a short toast.
    if (isAllow) {
      PetCommonUtil.changeToSpeedyOrderPage(this, codes);
    } else {
      ToastUtils.showShort(message);
    }
  }

  @Override
  public void getPromoteInfo(PromoteBean data) {

  }

  @Override
  public void setMallOrderNum(MallOrderNumBean data, int type, String number) {

  }

  @Override
  public void onResume() {
    super.onResume();
    // Guests skip the user-info request, so aiTimeView and aiHeart keep the visibility set by the
    // layout.
    if (PetUserApp.isLogin()) {
      minePresent.getMineInfo();
    }
    startTime = System.currentTimeMillis();
  }

  @Override
  public void showMineInfo(UserDetailsBean bean) {
    // A null bean leaves the views untouched. For getJoin() of 12 the text reads 今天是你加入AI小看的第12天
    // with only 12 coloured black, because setForegroundColor styles the segment appended just
    // before it; create() writes the result into aiTimeView.
    if (bean != null) {
      SpanUtils span = SpanUtils.with(aiTimeView).append("今天是你加入AI小看的第");
      span.append(bean.getJoin() + "").setForegroundColor(Color.BLACK).append("天")
          .create();
      aiTimeView.setVisibility(View.VISIBLE);
      aiHeart.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Uploads each time the screen is paused, including when it is finishing.
    uploadData();
  }

  public void uploadData() {
    // Sends startTime and the elapsed milliseconds as strings; with startTime 1000 and a current
    // time of 4500 the duration is 3500.
    HttpUtil.pageViewUploadData("interrogation", "", "", startTime + "",
        (System.currentTimeMillis() - startTime) + "");
  }
}
