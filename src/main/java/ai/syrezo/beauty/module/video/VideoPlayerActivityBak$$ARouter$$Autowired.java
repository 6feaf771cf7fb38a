/*
 * Fills the chapterId field of a VideoPlayerActivityBak from the launching intent's "id" string
 * extra when ARouter injects that activity.
 */
package ai.syrezo.beauty.module.video;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoPlayerActivityBak$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoPlayerActivityBak substitute = (VideoPlayerActivityBak)target;
    // getStringExtra gives null when the intent has no "id" extra, so chapterId can be null after
    // injection.
    substitute.chapterId = substitute.getIntent().getStringExtra("id");
  }
}
