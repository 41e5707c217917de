/*
 * Looks up ComWebDialog's progress bar, web view, title and close icon in the dialog window, and
 * routes close icon taps to onClick; unbind reverses this. All four lookups are required, so the
 * layout must contain every id.
 */
package com.pelnetra.app.ball.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pelnetra.app.ball.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ComWebDialog_ViewBinding implements Unbinder {
  public ComWebDialog target;

  public View viewIvClose;

  @UiThread
  public ComWebDialog_ViewBinding(ComWebDialog target) {
    // Searches the decor view, so it must run after setContentView has filled the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComWebDialog_ViewBinding(final ComWebDialog target, View source) {
    this.target = target;

    View view;
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The close icon is looked up once and serves both as the field and as the click source;
    // castView fails if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComWebDialog target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pb = null;
    target.webView = null;
    target.tvTitle = null;
    target.ivClose = null;

    // Removing the listener means the icon no longer holds the dialog after unbinding.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
