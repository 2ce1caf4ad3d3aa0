/*
 * Connects MerchantImgActivity's annotated fields to views in its layout, and sets them back to
 * null on unbind. Each lookup requires a view of the stated type and throws if the id is missing
 * or the type does not match. unbind can run only once, because the target is cleared first and a
 * second call throws.
 */
package com.zenrovo.jd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrovo.jd.R;

public class MerchantImgActivity_ViewBinding implements Unbinder {
	private MerchantImgActivity target;

	@UiThread
	public MerchantImgActivity_ViewBinding(MerchantImgActivity target) {
		// The search root is the window's decor view, so the lookups cover the whole content of
		// the activity.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MerchantImgActivity_ViewBinding(MerchantImgActivity target, View source) {
		this.target = target;

		// Fails here, naming 'llTop', if activity_merchant_img has no ll_top that is a
		// LinearLayout.
		target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
		target.tvImg1 = Utils.findRequiredViewAsType(source, R.id.tv_img_1, "field 'tvImg1'", TextView.class);
		target.ivImg1 = Utils.findRequiredViewAsType(source, R.id.iv_img_1, "field 'ivImg1'", ImageView.class);
		target.llImg1 = Utils.findRequiredViewAsType(source, R.id.ll_img_1, "field 'llImg1'", LinearLayout.class);
		target.tvImg2 = Utils.findRequiredViewAsType(source, R.id.tv_img_2, "field 'tvImg2'", TextView.class);
		target.ivImg2 = Utils.findRequiredViewAsType(source, R.id.iv_img_2, "field 'ivImg2'", ImageView.class);
		target.llImg2 = Utils.findRequiredViewAsType(source, R.id.ll_img_2, "field 'llImg2'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MerchantImgActivity target = this.target;
		// Guards against a second unbind after the fields have been released.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.llTop = null;
		target.tvImg1 = null;
		target.ivImg1 = null;
		target.llImg1 = null;
		target.tvImg2 = null;
		target.ivImg2 = null;
		target.llImg2 = null;
	}
}
