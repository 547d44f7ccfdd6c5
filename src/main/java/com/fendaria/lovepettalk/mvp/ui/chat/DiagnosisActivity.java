/*
 * Shows a diagnosis image from the imgUrl extra and a buy button that opens the mall order list.
 * When validateTime holds a millisecond time that has already passed, the button reads 已失效 and
 * does not open the list. The expiry is checked once when the views are set up and again on every
 * tap, so a deadline that passes while the screen is open is still caught.
 */
package com.fendaria.lovepettalk.mvp.ui.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.coorchice.library.SuperTextView;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.mvp.ui.mall.MallOrderListActivity;

@Route(path = "/chat/DiagnosisActivity")
public class DiagnosisActivity extends BaseTActivity {

  @BindView(R.id.imgView)
  public ImageView imgView;
  @BindView(R.id.buyImg)
  public SuperTextView buyImg;

  @Autowired
  public String imgUrl;

  @Autowired
  public String validateTime;

  /**
   * Kept in a field so the same listener is attached whenever the button is enabled.
   */
  private View.OnClickListener buyClickListener =
      view -> {
        onBuyClick(view);
      };

  @Override
  public void initViewsAndEvents(Bundle savedInstanceState) {
    GlideUtils.loadImageViewLoading(
        imgUrl,
        imgView,
        R.mipmap.img_list_default,
        R.mipmap.img_list_default,
        ImageView.ScaleType.CENTER_INSIDE);

    // An empty validateTime skips the check, so the button works with no deadline. When the offer
    // has already expired, the return leaves the button without a listener.
    if (!TextUtils.isEmpty(validateTime)) {
      boolean isValidateExpired = isValidateExpired();
      if (isValidateExpired) {
        buyImg.setText("已失效");
        return;
      }
    }
    buyImg.setOnClickListener(buyClickListener);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_diagnosis;
  }

  /**
   * 订单有效期是否过期
   */
  private boolean isValidateExpired() {
    // validateTime is read as milliseconds and compared with the current clock. For example, a
    // deadline of 1000 at a time of 1500 gives 500 > 0, which means expired. A value that is empty
    // or not numeric counts as not expired.
    if (!TextUtils.isEmpty(validateTime) && CommonUtil.isNumber(validateTime)) {
      return System.currentTimeMillis() - Long.parseLong(validateTime) > 0;
    }
    return false;
  }

  private void onBuyClick(View view) {

    // Checked again on tap, since the deadline can pass after the screen opened.
    boolean isValidateExpired = isValidateExpired();
    if (isValidateExpired) {
      buyImg.setText("已失效");
      return;
    }
    // 跳转订单列表
    MallOrderListActivity.startActivity(mContext, 1);
  }
}
