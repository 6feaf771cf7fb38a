/*
 * Connects UserInfoActivity to its layout. It finds the four profile rows in a source view, stores
 * them in the activity's fields and attaches click listeners that call the matching handler. Each
 * view is also kept here so that unbind can detach its listener and drop every reference.
 */
package ai.syrezo.beauty.module.mine;

import ai.syrezo.beauty.R;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Kept only so unbind can remove the listener; the same holds for the three fields below.
   */
  private View avatarView;

  private View nickView;

  private View sexView;

  private View birthdayView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the source view; the message names the field and the method
    // that depend on it.
    view = Utils.findRequiredView(source, R.id.stv_userAvatar, "field 'stvUserAvatar' and method 'OnClickUserAvatar'");
    target.stvUserAvatar = Utils.castView(view, R.id.stv_userAvatar, "field 'stvUserAvatar'", SuperTextView.class);
    avatarView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the
    // picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickUserAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_userNick, "field 'stvUserNick' and method 'onClickUserNick'");
    target.stvUserNick = Utils.castView(view, R.id.stv_userNick, "field 'stvUserNick'", SuperTextView.class);
    nickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserNick();
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_userSex, "field 'stvUserSex' and method 'onClickUserSex'");
    target.stvUserSex = Utils.castView(view, R.id.stv_userSex, "field 'stvUserSex'", SuperTextView.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_userBirthday, "field 'stvUserBirthday' and method 'onClickUserBirthday'");
    target.stvUserBirthday = Utils.castView(view, R.id.stv_userBirthday, "field 'stvUserBirthday'", SuperTextView.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserBirthday();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stvUserAvatar = null;
    target.stvUserNick = null;
    target.stvUserSex = null;
    target.stvUserBirthday = null;

    avatarView.setOnClickListener(null);
    avatarView = null;
    nickView.setOnClickListener(null);
    nickView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
  }
}
