/*
 * Looks up MainActivity's home-center views under a root view with ButterKnife, stores them in the
 * activity's fields and sends clicks on the center container to onClickHomeCenter; unbind later
 * clears those fields and the listener, and may run only once.
 */
package ai.syrezo.beauty.module.main;

import ai.syrezo.beauty.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
	private MainActivity target;

	/**
	 * Held here so unbind can still remove the click listener after the activity's own field is
	 * nulled.
	 */
	private View llHomeCenterView;

	@UiThread
	public MainActivity_ViewBinding(MainActivity target) {
		// Uses the window's decor view as the root, so ids are searched across the whole activity
		// layout.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MainActivity_ViewBinding(final MainActivity target,
			View source) {
		this.target = target;

		target.ivHomeCenterBack = Utils.findRequiredViewAsType(source, R.id.iv_homeCenterBack, "field 'ivHomeCenterBack'", ImageView.class);
		target.ivHomeCenter = Utils.findRequiredViewAsType(source, R.id.iv_homeCenter, "field 'ivHomeCenter'", ImageView.class);
		View view;
		// Throws if the id is absent; the description names both the field and the method in that
		// error.
		view = Utils.findRequiredView(source, R.id.ll_homeCenterContainer, "field 'llHomeCenter' and method 'onClickHomeCenter'");
		target.llHomeCenter = Utils.castView(view, R.id.ll_homeCenterContainer, "field 'llHomeCenter'", FrameLayout.class);
		llHomeCenterView = view;
		// The debouncing listener suppresses rapid repeat clicks.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClickHomeCenter();
			}
		});
		target.tvHomeCenterText = Utils.findRequiredViewAsType(source, R.id.tv_home_center_text, "field 'tvHomeCenterText'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MainActivity target = this.target;
		// A second call fails here, since target was nulled by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivHomeCenterBack = null;
		target.ivHomeCenter = null;
		target.llHomeCenter = null;
		target.tvHomeCenterText = null;

		llHomeCenterView.setOnClickListener(null);
		llHomeCenterView = null;
	}
}
