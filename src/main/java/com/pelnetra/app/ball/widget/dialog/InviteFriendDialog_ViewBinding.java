/*
 * Looks up the views of an invite-friend dialog's layout by id and stores seven of them in the
 * dialog's public fields. It also routes clicks on seven clickable views to the dialog's single
 * onClick(View), which tells them apart by id. One constructor binds against the dialog window's
 * decor view, the other against a given root view, and unbind() reverses both steps. Each
 * clickable view is also kept in its own field here so unbind() can detach its listener, even
 * where the dialog holds no field for that view.
 */
package com.pelnetra.app.ball.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetra.app.ball.R;

public class InviteFriendDialog_ViewBinding implements Unbinder {
  public InviteFriendDialog target;

  /**
   * Clickable views are held here apart from the dialog's fields because several of them, such as
   * rb_wx, iv_close and invite_close, have no matching field on the dialog, yet their listeners
   * must still be cleared in unbind().
   */
  public View viewIvOpen;

  public View viewIvClose;

  public View viewRbWx;

  public View viewInviteClose;

  public View viewTvShareFriend;

  public View viewRbWxCircle;

  public View viewTvGoStep;

  @UiThread
  public InviteFriendDialog_ViewBinding(InviteFriendDialog target) {
    // Binds against the whole window content, so the dialog's content view must already be set;
    // otherwise the ids are not found and the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendDialog_ViewBinding(final InviteFriendDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the layout has no view with that
    // id or the view has the wrong type. A layout change therefore breaks binding at once rather
    // than leaving a null field behind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.flInvite = Utils.findRequiredViewAsType(source, R.id.fl_invite, "field 'flInvite'", FrameLayout.class);
    target.tvPacketTitle = Utils.findRequiredViewAsType(source, R.id.tv_packet_title, "field 'tvPacketTitle'", TextView.class);
    target.llPacket = Utils.findRequiredViewAsType(source, R.id.ll_packet, "field 'llPacket'", LinearLayout.class);
    // iv_open is both stored in ivOpen and made clickable, so it is found once and then cast, not
    // looked up twice.
    view = Utils.findRequiredView(source, R.id.iv_open, "field 'ivOpen' and method 'onClick'");
    target.ivOpen = Utils.castView(view, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    viewIvOpen = view;
    // The debouncing listener drops a second click that arrives before the first has finished
    // dispatching, which keeps a double tap from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_step, "method 'onClick'");
    viewTvGoStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_wx, "method 'onClick'");
    viewRbWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_close, "method 'onClick'");
    viewInviteClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_wx_circle, "method 'onClick'");
    viewRbWxCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_friend, "method 'onClick'");
    viewTvShareFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendDialog target = this.target;
    // A second unbind() fails here because the first one nulled target; target is cleared before
    // the fields so that this check stays reliable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.llShare = null;
    target.flInvite = null;
    target.tvPacketTitle = null;
    target.llPacket = null;
    target.ivOpen = null;

    // Listeners are removed before the references are dropped, so the anonymous listeners, which
    // capture the dialog, no longer keep it reachable from its views.
    viewIvOpen.setOnClickListener(null);
    viewIvOpen = null;
    viewTvGoStep.setOnClickListener(null);
    viewTvGoStep = null;
    viewRbWx.setOnClickListener(null);
    viewRbWx = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewInviteClose.setOnClickListener(null);
    viewInviteClose = null;
    viewRbWxCircle.setOnClickListener(null);
    viewRbWxCircle = null;
    viewTvShareFriend.setOnClickListener(null);
    viewTvShareFriend = null;
  }
}
