/*
 * Copies the "id" intent extra into ChapterDetailActivity.chapterId when ARouter injects arguments
 * into that activity.
 */
package ai.syrezo.beauty.module.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChapterDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if any object other than a ChapterDetailActivity is
    // passed in.
    ChapterDetailActivity substitute = (ChapterDetailActivity)target;
    // If the intent has no "id" extra, chapterId is set to null.
    substitute.chapterId = substitute.getIntent().getStringExtra("id");
  }
}
