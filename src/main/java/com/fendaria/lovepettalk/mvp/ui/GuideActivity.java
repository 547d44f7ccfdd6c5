/*
 * First-run guide that shows three inflated pages in a ViewPager. Buttons on the first two pages
 * move to the next page. The button on the last page stores "first_splash" as true in the
 * "lover_pet_user" preferences, opens MainActivity and finishes. initData also reports an install
 * to PetRepository with a fresh random id, and nothing is done with the response. onCreate removes
 * the title and goes full screen before calling super, because requestWindowFeature must run
 * before content is set.
 */
package com.fendaria.lovepettalk.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lib.utils.RxUtil;
import com.fendaria.lib.utils.SPUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.api.PetRepository;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.mvp.adapter.GuidePagerAdapter;
import com.fendaria.lovepettalk.mvp.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.UUID;

/**
 * 引导页
 */
public class GuideActivity extends BaseTActivity {
  @BindView(R.id.vp)
  public ViewPager viewPager;

  private final ArrayList<View> pageViews = new ArrayList<>();

  /**
   * One listener is shared by the buttons on all three pages and dispatches on the clicked view's
   * id.
   */
  public View.OnClickListener stepClickListener = this::onStepClicked;

  @Override
  public int getLayoutId() {
    return R.layout.activity_guide;
  }

  @Override
  public boolean isBindEventBus() {
    return false;
  }

  private void onStepClicked(View view) {
    // Page indexes are 0-based in the order the pages were added, so step1 jumps to index 1 and
    // step2 to index 2. Any other id falls through with no action.
    switch (view.getId()) {
      case R.id.step1:
        viewPager.setCurrentItem(1);
        break;
      case R.id.step2:
        viewPager.setCurrentItem(2);
        break;
      case R.id.nextStep:
        // The flag is written before navigating, since the activity finishes right after.
        SPUtils.getInstance("lover_pet_user").put("first_splash", true);
        readyGo(MainActivity.class);
        finish();
        break;
    }
  }

  @SuppressLint("AutoDispose")
  @Override
  public void initData() {
    // A new hyphen-free UUID of 32 hex characters is made each time initData runs. It is not
    // stored, so it differs between runs.
    String deviceId = UUID.randomUUID().toString().replace("-", "");
    // Schedulers come from RxUtil.applySchedulers, and the empty BaseObserver subclass overrides
    // nothing.
    PetRepository.getInstance().reportInstall(deviceId).compose(RxUtil.applySchedulers()).subscribe(new BaseObserver() {
    });

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // 去除标题栏并全屏
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onCreate(savedInstanceState);
  }

  @Override
  public void initStatusBar() {
    ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.transparent).keyboardEnable(true).init();
  }

  @Override
  public void initViewsAndEvents(Bundle savedInstanceState) {
    // Pages are inflated with a null parent. The order they are added to pageViews fixes the
    // indexes used in onStepClicked.
    View step1 = LayoutInflater.from(this).inflate(R.layout.layout_guide_first, null);
    step1.findViewById(R.id.step1).setOnClickListener(stepClickListener);
    View step2 = LayoutInflater.from(this).inflate(R.layout.layout_guide_second, null);
    step2.findViewById(R.id.step2).setOnClickListener(stepClickListener);
    View step3 = LayoutInflater.from(this).inflate(R.layout.layout_guide_third, null);
    step3.findViewById(R.id.nextStep).setOnClickListener(stepClickListener);
    pageViews.add(step1);
    pageViews.add(step2);
    pageViews.add(step3);
    GuidePagerAdapter adapter = new GuidePagerAdapter(pageViews);
    viewPager.setAdapter(adapter);
    // The guide always opens on the first page.
    viewPager.setCurrentItem(0);
  }

}
