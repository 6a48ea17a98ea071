/*
 * Connects a WebViewActivity's title text, web view and back icon to views found by id in a source
 * view. The constructor fills the target's fields and routes clicks on the back icon to
 * target.onClick. unbind reverses this by clearing those fields and the listener, and it may run
 * only once.
 */
package com.melvonor.xingqiu.common.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvonor.xingqiu.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View view2131361955;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's window
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent from source or the view has a different type.
    target.tvTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitleBarTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_webview, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "method 'onClick'");
    view2131361955 = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleBarTitle = null;
    target.webView = null;

    view2131361955.setOnClickListener(null);
    view2131361955 = null;
  }
}
