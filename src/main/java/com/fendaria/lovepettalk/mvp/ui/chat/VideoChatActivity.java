/*
 * Video chat screen that can turn the screen on and show past the keyguard. On creation it starts
 * NetEase IM registration and login. During view setup it keeps the screen on and marks the window
 * secure, which blocks screenshots and screen recording.
 */
package com.fendaria.lovepettalk.mvp.ui.chat;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.utils.PetCommonUtil;

public class VideoChatActivity extends BaseTActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // These flags let the activity turn the display on and dismiss a non-secure keyguard when it
    // comes to the front.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

    // 网易云 注册、登录
    PetCommonUtil.goNimRegAndLogin();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_video_chat;
  }

  @Override
  public void initStatusBar() {
    ImmersionBar.with(this).init();
  }

  @Override
  public boolean isBindEventBus() {
    return false;
  }

  @Override
  public void initData() {}

  @Override
  public void initViewsAndEvents(Bundle savedInstanceState) {
    // Keeps the display from sleeping for as long as this window is visible.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    // FLAG_SECURE is passed as both value and mask, so only that bit changes.
    getWindow()
        .setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE);

    FragmentManager fragmentManager = this.getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    Bundle mBundle = new Bundle();
    fragmentTransaction.commit();
  }

  @Override
  public void getBundleExtras(Bundle extras) {
    super.getBundleExtras(extras);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
