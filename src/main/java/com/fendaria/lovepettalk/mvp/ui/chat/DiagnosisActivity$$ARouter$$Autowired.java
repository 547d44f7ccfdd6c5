/*
 * Copies the imgUrl and validateTime string extras from the activity's launch intent into its
 * fields. A field keeps its current value when the intent has no extras bundle or lacks that key.
 */
package com.fendaria.lovepettalk.mvp.ui.chat;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DiagnosisActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The router's serialization service is fetched first, before any field is read.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DiagnosisActivity substitute = (DiagnosisActivity) target;
    // getExtras returns null when the intent carried no extras. The field's own value serves as
    // the fallback both then and as the default for a missing key.
    substitute.imgUrl =
        substitute.getIntent().getExtras() == null
            ? substitute.imgUrl
            : substitute.getIntent().getExtras().getString("imgUrl", substitute.imgUrl);
    substitute.validateTime =
        substitute.getIntent().getExtras() == null
            ? substitute.validateTime
            : substitute.getIntent().getExtras().getString("validateTime", substitute.validateTime);
  }
}
