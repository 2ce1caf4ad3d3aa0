/*
 * Connects `PrivacyActivity` to its layout. It stores the web view in the activity's `webView`
 * field and routes debounced clicks on the back control to `back()`. `unbind` clears the field and
 * the listener, and throws if the bindings were already cleared.
 */
package com.zenrovo.jd.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrovo.jd.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  private View llBackView;

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    // This overload uses the activity window's decor view as the root for both lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    // The lookup fails if no view with this id exists under `source`, naming `back` in the
    // message.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyActivity target = this.target;
    // `target` is nulled before the cleanup, so calling `unbind` twice throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    // The listener is removed before the view reference is dropped, so the view stops referencing
    // the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
