/*
 * Connects MainActivity's annotated view fields to the views in its layout, and clears them again
 * later. The single-argument constructor searches the window's decor view; the two-argument
 * constructor searches any given view. Each lookup must find a view of the stated type. Otherwise
 * it throws, and the message names the field. unbind sets every bound field to null, and a second
 * call throws because the target has already been cleared.
 */
package com.zenrovo.jd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.zenrovo.jd.R;
import com.zenrovo.jd.view.NoPreloadViewPager;

public class MainActivity_ViewBinding implements Unbinder {
	private MainActivity target;

	@UiThread
	public MainActivity_ViewBinding(MainActivity target) {
		// Uses the decor view as the root, so every id in the activity's whole window hierarchy
		// can be found.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MainActivity_ViewBinding(MainActivity target, View source) {
		this.target = target;

		// The string only appears in the error message if R.id.viewPager is missing or is not a
		// NoPreloadViewPager.
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoPreloadViewPager.class);
		target.rl_tab_1 = Utils.findRequiredViewAsType(source, R.id.rl_tab_1, "field 'rl_tab_1'", RelativeLayout.class);
		target.rl_tab_2 = Utils.findRequiredViewAsType(source, R.id.rl_tab_2, "field 'rl_tab_2'", RelativeLayout.class);
		target.rl_tab_3 = Utils.findRequiredViewAsType(source, R.id.rl_tab_3, "field 'rl_tab_3'", RelativeLayout.class);
		target.rl_tab_4 = Utils.findRequiredViewAsType(source, R.id.rl_tab_4, "field 'rl_tab_4'", RelativeLayout.class);
		target.iv_tab_1 = Utils.findRequiredViewAsType(source, R.id.iv_tab_1, "field 'iv_tab_1'", ImageView.class);
		target.iv_tab_2 = Utils.findRequiredViewAsType(source, R.id.iv_tab_2, "field 'iv_tab_2'", ImageView.class);
		target.iv_tab_3 = Utils.findRequiredViewAsType(source, R.id.iv_tab_3, "field 'iv_tab_3'", ImageView.class);
		target.iv_tab_4 = Utils.findRequiredViewAsType(source, R.id.iv_tab_4, "field 'iv_tab_4'", ImageView.class);
		target.tv_tab_1 = Utils.findRequiredViewAsType(source, R.id.tv_tab_1, "field 'tv_tab_1'", TextView.class);
		target.tv_tab_2 = Utils.findRequiredViewAsType(source, R.id.tv_tab_2, "field 'tv_tab_2'", TextView.class);
		target.tv_tab_3 = Utils.findRequiredViewAsType(source, R.id.tv_tab_3, "field 'tv_tab_3'", TextView.class);
		target.tv_tab_4 = Utils.findRequiredViewAsType(source, R.id.tv_tab_4, "field 'tv_tab_4'", TextView.class);
		target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
		target.ivNewMsg = Utils.findRequiredViewAsType(source, R.id.iv_new_msg, "field 'ivNewMsg'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MainActivity target = this.target;
		// A second unbind fails here because target was set to null by the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target reference is cleared before the fields, so this binding no longer holds the
		// activity.
		this.target = null;

		target.viewPager = null;
		target.rl_tab_1 = null;
		target.rl_tab_2 = null;
		target.rl_tab_3 = null;
		target.rl_tab_4 = null;
		target.iv_tab_1 = null;
		target.iv_tab_2 = null;
		target.iv_tab_3 = null;
		target.iv_tab_4 = null;
		target.tv_tab_1 = null;
		target.tv_tab_2 = null;
		target.tv_tab_3 = null;
		target.tv_tab_4 = null;
		target.webView = null;
		target.ivNewMsg = null;
	}
}
