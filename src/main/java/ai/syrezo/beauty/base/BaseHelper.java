/*
 * Base for activity-bound helpers: holds the activity and an optional ButterKnife unbinder, which
 * onDestroy releases.
 */
package ai.syrezo.beauty.base;

import android.app.Activity;

import butterknife.Unbinder;

import com.aries.ui.util.ResourceUtil;

public class BaseHelper {

    protected Activity activity;
    protected Unbinder unbinder;

    public BaseHelper(Activity activity) {
        this.activity = activity;
        new ResourceUtil(activity);
    }

    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
            // Clearing the field makes a repeated onDestroy call a no-op.
            unbinder = null;
        }
    }
}
