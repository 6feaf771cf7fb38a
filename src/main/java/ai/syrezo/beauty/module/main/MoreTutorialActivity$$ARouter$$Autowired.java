/*
 * Fills MoreTutorialActivity's title and tag fields from the launching intent's "tutorial_name"
 * and "tag" string extras; a missing extra leaves its field null. It runs when the activity calls
 * ARouter's inject.
 */
package ai.syrezo.beauty.module.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MoreTutorialActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MoreTutorialActivity substitute = (MoreTutorialActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("tutorial_name");
    substitute.tag = substitute.getIntent().getStringExtra("tag");
  }
}
