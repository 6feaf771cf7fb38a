/*
 * Copies the "file_path" and "filter_amount" intent extras into the activity's fields when ARouter
 * injection runs; a missing filter amount leaves the field's current value in place.
 */
package ai.syrezo.beauty.module.eyebrow;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EyebrowMainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EyebrowMainActivity substitute = (EyebrowMainActivity)target;
    substitute.filePathImage = substitute.getIntent().getStringExtra("file_path");
    substitute.filterAmount = substitute.getIntent().getIntExtra("filter_amount", substitute.filterAmount);
  }
}
