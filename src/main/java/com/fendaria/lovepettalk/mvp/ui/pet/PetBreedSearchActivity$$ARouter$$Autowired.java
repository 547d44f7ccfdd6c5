/*
 * Copies the "petClassId" string extra, which PetBreedActivity.openBreedSearch sends, into
 * PetBreedSearchActivity's petClassId field. When the intent has no extras or no such key, the
 * field keeps its current value.
 */
package com.fendaria.lovepettalk.mvp.ui.pet;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PetBreedSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PetBreedSearchActivity substitute = (PetBreedSearchActivity)target;
    substitute.petClassId = substitute.getIntent().getExtras() == null ? substitute.petClassId : substitute.getIntent().getExtras().getString("petClassId", substitute.petClassId);
  }
}
