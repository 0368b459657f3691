/*
 * Butter Knife binding for WebActivity. The constructor looks up the web view, progress bar and
 * title container as required views and the share icon as optional, then assigns them to the
 * activity's fields. unbind clears them once and then calls the superclass.
 */
package com.elvetec.yier.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity_ViewBinding;
import com.elvetec.yier.view.widget.ThemeImageView;
import com.tencent.smtt.sdk.WebView;

public class WebActivity_ViewBinding extends SupportActivity_ViewBinding {
	private WebActivity target;

	@UiThread
	public WebActivity_ViewBinding(WebActivity activity, View view) {
		super(activity, view);
		target = activity;
		activity.mWeb = Utils
				.findRequiredViewAsType(
						view,
						R.id.web_view,
						"field 'mWeb'",
						WebView.class);
		// findOptionalViewAsType yields null when the layout has no R.id.iv, which matches the
		// @Nullable field.
		activity.mIv = Utils
				.findOptionalViewAsType(
						view,
						R.id.iv,
						"field 'mIv'",
						ThemeImageView.class);
		activity.mProgress = Utils
				.findRequiredViewAsType(
						view,
						R.id.progress,
						"field 'mProgress'",
						ProgressBar.class);
		activity.mTitleContainer = Utils
				.findRequiredViewAsType(
						view,
						R.id.title_container,
						"field 'mTitleContainer'",
						ViewGroup.class);
	}

	@Override
	public void unbind() {
		WebActivity activity = target;
		// target is cleared by the first unbind, so a second call throws IllegalStateException.
		if (activity == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		target = null;
		activity.mWeb = null;
		activity.mIv = null;
		activity.mProgress = null;
		activity.mTitleContainer = null;
		super.unbind();
	}
}
