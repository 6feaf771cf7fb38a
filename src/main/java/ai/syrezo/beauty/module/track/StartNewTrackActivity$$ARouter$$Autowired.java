/*
 * Fills StartNewTrackActivity's traceType field from the launching intent's "traceType" string
 * extra when ARouter injection runs, leaving it null if that extra is absent.
 */
package ai.syrezo.beauty.module.track;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StartNewTrackActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StartNewTrackActivity substitute = (StartNewTrackActivity)target;
    substitute.traceType = substitute.getIntent().getStringExtra("traceType");
  }
}
