/*
 * Injects the `petId` route argument into an `AddPetActivity` using the intent extras that ARouter
 * delivered. Call `inject` before reading `petId`.
 */
package com.fendaria.lovepettalk.mvp.ui.pet;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddPetActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddPetActivity substitute = (AddPetActivity)target;
    // With no extras bundle, or no `petId` key, the field keeps its current value. Null or empty
    // means the screen runs in add mode.
    substitute.petId = substitute.getIntent().getExtras() == null ? substitute.petId : substitute.getIntent().getExtras().getString("petId", substitute.petId);
  }
}
