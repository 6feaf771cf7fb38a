/*
 * Copies the launching intent's extras into SkinSolutionActivity's autowired fields when ARouter
 * injects it.
 */
package ai.syrezo.beauty.module.solution;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SkinSolutionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SkinSolutionActivity substitute = (SkinSolutionActivity)target;
    substitute.reportId = substitute.getIntent().getStringExtra("reportId");
    substitute.partType = substitute.getIntent().getStringExtra("partType");
    // Missing string extras leave the fields null, while a missing tab_index keeps the field's
    // current value.
    substitute.tabIndex = substitute.getIntent().getIntExtra("tab_index", substitute.tabIndex);
  }
}
