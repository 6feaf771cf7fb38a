/*
 * Copies the launching intent's "id" and "entry" string extras into the activity's reportId and
 * entry fields. The activity calls inject from beforeInitView, so both fields are set before
 * initView reads entry.
 */
package ai.syrezo.beauty.module.skin;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SkinReportActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SkinReportActivity substitute = (SkinReportActivity)target;
    substitute.reportId = substitute.getIntent().getStringExtra("id");
    substitute.entry = substitute.getIntent().getStringExtra("entry");
  }
}
