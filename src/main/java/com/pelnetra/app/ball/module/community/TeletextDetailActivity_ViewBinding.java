/*
 * Connects TeletextDetailActivity's views to its fields and routes clicks on the like, collect,
 * comments and say views to target.onClick through debounced listeners. The constructor looks up
 * every view by id and also keeps the four clickable views here, so that unbind can detach their
 * listeners. unbind clears the activity's fields and this object's references, and a second call
 * throws.
 */
package com.pelnetra.app.ball.module.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.widget.HeadTopBarView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TeletextDetailActivity_ViewBinding implements Unbinder {
  public TeletextDetailActivity target;

  public View likeView;

  public View collectView;

  public View commentsView;

  public View sayView;

  @UiThread
  public TeletextDetailActivity_ViewBinding(TeletextDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeletextDetailActivity_ViewBinding(final TeletextDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.pairTopBar = Utils.findRequiredViewAsType(source, R.id.pairTopBar, "field 'pairTopBar'", HeadTopBarView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    View view;
    // The same view is cast into the activity's field and also kept in likeView, because unbind
    // clears the field but still has to remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'onClick'");
    target.tvLike = Utils.castView(view, R.id.tv_like, "field 'tvLike'", TextView.class);
    likeView = view;
    // DebouncingOnClickListener drops a click that comes too soon after an earlier one, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onClick'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comments, "field 'tvComments' and method 'onClick'");
    target.tvComments = Utils.castView(view, R.id.tv_comments, "field 'tvComments'", TextView.class);
    commentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.swipeSl = Utils.findRequiredViewAsType(source, R.id.swipe_sl, "field 'swipeSl'", SmartRefreshLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmptyHint = Utils.findRequiredViewAsType(source, R.id.tv_empty_hint, "field 'tvEmptyHint'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    // tv_say has no field on the activity; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.tv_say, "method 'onClick'");
    sayView = view;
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
    TeletextDetailActivity target = this.target;
    // The target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pairTopBar = null;
    target.rvList = null;
    target.tvLike = null;
    target.tvCollect = null;
    target.tvComments = null;
    target.swipeSl = null;
    target.llContent = null;
    target.ivEmpty = null;
    target.tvEmptyHint = null;
    target.llEmpty = null;

    // Listeners are removed from the kept views so they no longer reference the activity.
    likeView.setOnClickListener(null);
    likeView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    commentsView.setOnClickListener(null);
    commentsView = null;
    sayView.setOnClickListener(null);
    sayView = null;
  }
}
