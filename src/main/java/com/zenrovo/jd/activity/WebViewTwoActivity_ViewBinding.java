/*
 * Binds the five annotated view fields of WebViewTwoActivity to views found by id under a root
 * view, and unbind sets them back to null.
 */
package com.zenrovo.jd.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrovo.jd.R;
import com.zenrovo.jd.plugins.tbs.X5WebView;

public class WebViewTwoActivity_ViewBinding implements Unbinder {
  private WebViewTwoActivity target;

  @UiThread
  public WebViewTwoActivity_ViewBinding(WebViewTwoActivity target) {
    // Binding from an activity uses its window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewTwoActivity_ViewBinding(WebViewTwoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type; the
    // field description goes into that error message.
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
    target.ll_test = Utils.findRequiredViewAsType(source, R.id.ll_test, "field 'll_test'", LinearLayout.class);
    target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    target.tv_visite = Utils.findRequiredViewAsType(source, R.id.tv_visite, "field 'tv_visite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewTwoActivity target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pb = null;
    target.webView = null;
    target.ll_test = null;
    target.tv_copy = null;
    target.tv_visite = null;
  }
}
