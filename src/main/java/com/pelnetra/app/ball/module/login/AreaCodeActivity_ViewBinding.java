/*
 * Looks up the list, the letter index and the refresh layout of AreaCodeActivity under a root
 * view, and stores them in its fields. No click handlers are attached here. unbind nulls the three
 * fields and may run only once.
 */
package com.pelnetra.app.ball.module.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.widget.LetterView;

import butterknife.internal.Utils;

public class AreaCodeActivity_ViewBinding implements Unbinder {
  @UiThread
  public AreaCodeActivity_ViewBinding(AreaCodeActivity target) {
    // Uses the window's decor view as the root, so this must be created after the content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaCodeActivity_ViewBinding(AreaCodeActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.letterView = Utils.findRequiredViewAsType(source, R.id.letter_view, "field 'letterView'", LetterView.class);
    target.swipeSl = Utils.findRequiredViewAsType(source, R.id.swipe_sl, "field 'swipeSl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaCodeActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.letterView = null;
    target.swipeSl = null;
  }

  public AreaCodeActivity target;
}
