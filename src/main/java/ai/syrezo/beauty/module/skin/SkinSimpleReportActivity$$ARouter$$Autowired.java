/*
 * Copies the "id" and "entry" string extras of the launching intent into the activity's reportId
 * and entry fields. inject casts its argument, so it must be given a SkinSimpleReportActivity.
 */
package ai.syrezo.beauty.module.skin;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SkinSimpleReportActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SkinSimpleReportActivity substitute = (SkinSimpleReportActivity)target;
    substitute.reportId = substitute.getIntent().getStringExtra("id");
    substitute.entry = substitute.getIntent().getStringExtra("entry");
  }
}
