/*
 * Fills KpjMessagesActivity's routed fields from its launching intent: "id" becomes toUserId and
 * "nick_name" becomes nickName, each null when the extra is absent. It runs when the activity
 * calls ARouter's inject.
 */
package ai.syrezo.beauty.module.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class KpjMessagesActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    KpjMessagesActivity substitute = (KpjMessagesActivity)target;
    substitute.toUserId = substitute.getIntent().getStringExtra("id");
    substitute.nickName = substitute.getIntent().getStringExtra("nick_name");
  }
}
