/*
 * When ARouter injection runs on a TrackTaskDetailActivity, this copies the "traceType" intent
 * string extra into its mTraceType field.
 */
package ai.syrezo.beauty.module.track;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TrackTaskDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TrackTaskDetailActivity substitute = (TrackTaskDetailActivity)target;
    // If the extra is absent, getStringExtra gives null, so the activity preselects no tab by type
    // and opens on tab 0.
    substitute.mTraceType = substitute.getIntent().getStringExtra("traceType");
  }
}
