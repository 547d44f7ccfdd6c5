/*
 * Activity that shows the robot diagnosis layout and sets up nothing further when its views are
 * initialized.
 */
package com.fendaria.lovepettalk.mvp.ui.speedy;

import android.os.Bundle;

import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;

public class RobotDiagnosisActivity extends BaseTActivity {

  @Override
  public int getLayoutId() {
    return R.layout.activity_robot_diagnosis;
  }

  @Override
  public void initViewsAndEvents(Bundle savedInstanceState) {

  }
}
