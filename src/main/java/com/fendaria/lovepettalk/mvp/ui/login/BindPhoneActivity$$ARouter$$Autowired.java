/*
 * Fills BindPhoneActivity.currentPhone from the launching intent's "current_phone" extra, and
 * keeps the field's existing value when there are no extras or the key is absent.
 */
package com.fendaria.lovepettalk.mvp.ui.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BindPhoneActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BindPhoneActivity substitute = (BindPhoneActivity)target;
    substitute.currentPhone = substitute.getIntent().getExtras() == null ? substitute.currentPhone : substitute.getIntent().getExtras().getString("current_phone", substitute.currentPhone);
  }
}
