/*
 * Binds a CommentsDialog's view fields and click handling to views found under a root view, and
 * clears them again in unbind. The one-argument constructor uses the dialog window's decor view as
 * that root. The two-argument constructor fills five fields on the target and sends clicks on the
 * close icon and the comment field to the target's onClick. unbind nulls those fields and detaches
 * both listeners, and it can run only once.
 */
package com.pelnetra.app.ball.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommentsDialog_ViewBinding implements Unbinder {
  public CommentsDialog target;

  /**
   * Kept so that unbind can remove the click listener from the close view.
   */
  public View ivCloseView;

  public View etCommentView;

  @UiThread
  public CommentsDialog_ViewBinding(CommentsDialog target) {
    // The decor view is the top of the dialog window's hierarchy, so every id in the dialog layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentsDialog_ViewBinding(final CommentsDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
    target.swipeSl = Utils.findRequiredViewAsType(source, R.id.swipe_sl, "field 'swipeSl'", SmartRefreshLayout.class);
    target.tvTotalComment = Utils.findRequiredViewAsType(source, R.id.tv_total_comment, "field 'tvTotalComment'", TextView.class);
    target.commentContainer = Utils.findRequiredViewAsType(source, R.id.comment_container, "field 'commentContainer'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_comment, "method 'onClick'");
    etCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsDialog target = this.target;
    // Nulling target first makes any second call to unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llList = null;
    target.swipeSl = null;
    target.tvTotalComment = null;
    target.commentContainer = null;
    target.rvList = null;

    // Clearing the listeners stops these views from holding a reference to the dialog through the
    // anonymous listener classes.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    etCommentView.setOnClickListener(null);
    etCommentView = null;
  }
}
