/*
 * Screen where the user enters a redeem code, or receives one through the intent, and submits it
 * for exchange. An optional "code" intent extra pre-fills the field, and a text watcher enables
 * the confirm button only once the input reaches 15 characters. onClick checks the trimmed text
 * before passing it to ExchangePresent.findExchange. The presenter answers through exchange(type,
 * msg), which shows the message as a toast; for the success types it also opens the VIP center
 * after a short delay and closes this screen. A second button opens the list of previously
 * obtained codes.
 */
package com.fendaria.lovepettalk.mvp.ui.mine.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.coorchice.library.SuperTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.widget.XEditText;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.mvp.contract.ExchangeContract;
import com.fendaria.lovepettalk.mvp.present.ExchangePresent;
import com.fendaria.lovepettalk.mvp.ui.vip.VipCenterActivity;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;

@CreatePresenter(presenter = {ExchangePresent.class})
public class ExchangeActivity extends BaseTActivity implements ExchangeContract.ExchangeView {

  @PresenterVariable public ExchangePresent exchangePresenter;
  @BindView(R.id.exchange_et) public XEditText exchange_et;
  @BindView(R.id.stv_sure) public SuperTextView stv_sure;

  @Override public int getLayoutId() {
    return R.layout.exchange_activity;
  }

  @Override public void initViewsAndEvents(Bundle bundle) {
    if (getIntent() != null) {
      // getStringExtra returns null when the extra is absent, which leaves the field empty.
      exchange_et.setText(getIntent().getStringExtra("code"));
      // A non-empty pre-filled code only turns the button text white. An empty field disables the
      // button until the watcher sees enough input.
      if (exchange_et.getText() == null || !TextUtils.isEmpty(exchange_et.getText().toString())) {
        stv_sure.setTextColor(getResources().getColor(R.color.white));
      } else {
        stv_sure.setEnabled(false);
      }
    }

    exchange_et.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The gate counts raw characters, spaces included. With 14 characters the button stays
        // disabled and dimmed; with 15 or more it is enabled with white text.
        if (s.length() < 15) {
          stv_sure.setEnabled(false);
          stv_sure.setTextColor(getResources().getColor(R.color.white66));
        } else {
          stv_sure.setEnabled(true);
          stv_sure.setTextColor(getResources().getColor(R.color.white));
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }

  @OnClick({R.id.stv_sure,R.id.draw_tv}) @Override public void onClick(View v) {
    // Taps that CommonUtil.isFastClick(500) reports as too quick are dropped before any check or
    // request.
    if (CommonUtil.isFastClick(500)) {
      return;
    }
    if (!NetworkUtils.isConnected()) {
      ToastUtils.showShort("网络未连接，请检查后重试");
      return;
    }
    int id = v.getId();
    if (id == R.id.stv_sure) {
      if (exchange_et.getText() != null) {
        String result = exchange_et.getText().toString().trim();
        // Input accepted by either PetCommonUtil check is refused with an error toast and never
        // reaches the presenter. Any other input is sent as typed, minus surrounding whitespace.
        if (PetCommonUtil.isLetters(result) || PetCommonUtil.isNumber(result)) {
          ToastUtils.showShort("兑换码错误，请重新输入");
        } else {
          exchangePresenter.findExchange(result);
        }
      }
    } else if (id == R.id.draw_tv) {//兑换码记录列表
      startActivity(new Intent(this, ExchangeListActivity.class));
    }
  }

  @Override public void exchange(int type, String msg) {
    ToastUtils.showShort(msg);
    // Types 0 and 200 are treated as success. Any other type only shows the message and leaves the
    // user on this screen.
    if (type == 0 || type == 200) {
      // The VIP center opens 300 ms after the toast is shown. The no-argument Handler posts to the
      // looper of the calling thread.
      new Handler().postDelayed(() -> {
        goToVipCenter();
      }, 300);
    }
  }

  // Finishing right after starting VipCenterActivity removes this screen from the back stack, so
  // pressing back in the VIP center does not return to the redeem form.
  private void goToVipCenter() {
    startActivity(new Intent(this, VipCenterActivity.class));
    finish();
  }

  @Override public void initStatusBar() {
    ImmersionBar.with(this)
        .statusBarColor(R.color.white)
        .fitsSystemWindows(true)  //使用该属性,必须指定状态栏颜色
        .statusBarDarkFont(true)
        .keyboardEnable(true)
        .init();
  }
}
