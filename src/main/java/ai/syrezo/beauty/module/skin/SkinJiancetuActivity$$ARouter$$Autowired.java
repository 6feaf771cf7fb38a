/*
 * Copies the route's intent extras into SkinJiancetuActivity when the activity calls ARouter's
 * inject. A missing "tab_index" leaves tabIndex at its current value, while a missing "reportId"
 * or "partType" sets that field to null.
 */
package ai.syrezo.beauty.module.skin;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SkinJiancetuActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SkinJiancetuActivity substitute = (SkinJiancetuActivity)target;
    substitute.tabIndex = substitute.getIntent().getIntExtra("tab_index", substitute.tabIndex);
    substitute.reportId = substitute.getIntent().getStringExtra("reportId");
    substitute.partType = substitute.getIntent().getStringExtra("partType");
  }
}
