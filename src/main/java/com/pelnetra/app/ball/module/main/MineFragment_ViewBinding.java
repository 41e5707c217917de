/*
 * Binds the "mine" screen's layout to a MineFragment with ButterKnife: the constructor looks up
 * each view by id in the given root, stores typed references in the fragment's fields, and sends
 * clicks on fifteen views to the fragment's single onViewClicked(View). Six views get both a
 * fragment field and a click listener, nine get only a field and nine get only a listener. Each
 * clickable view is also kept in a field of this binding so that unbind can later remove its
 * listener. The constructor must run once on the UI thread after the layout is inflated, and
 * unbind once when the view is torn down; a second unbind throws.
 */
package com.pelnetra.app.ball.module.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets this to null, and a later unbind call checks it
   * to detect the repeat.
   */
  public MineFragment target;

  /**
   * Each of these View fields holds one clickable view, kept only so unbind can detach its
   * listener, because the listener keeps the fragment reachable from the view.
   */
  public View ivHeadView;

  public View tvNameView;

  public View ivMessageView;

  public View tvRenewView;

  public View flRenewView;

  public View tvInviteView;

  public View tvCouponView;

  public View tvDownView;

  public View tvContactCustomerView;

  public View tvSettingView;

  public View tvWalletView;

  public View tvConvertKeyView;

  public View llDynamicView;

  public View llFavoriteView;

  public View llFansView;

  /**
   * Builds every binding up front, so a layout that lacks any required id or has a view of the
   * wrong class fails here with an IllegalStateException that names the field or method from the
   * description string.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment fragment, View source) {
    this.target = fragment;

    // One local is reused for each clickable view: it is looked up, cast when the fragment has a
    // field for it, stored in a binding field, then given its listener.
    View view;
    // findRequiredView throws instead of returning null when the id is absent, so the lines after
    // it never see a null view.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    // castView checks the view against ImageView and throws with the field name if it is some
    // other class.
    fragment.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    this.ivHeadView = view;
    // The debouncing listener drops a click that arrives before the previously handled click has
    // been reset on the main thread, so a double tap, or taps on two of these views in the same
    // frame, reach onViewClicked only once. Every listener in this constructor forwards the tapped
    // view, and the fragment tells the targets apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    fragment.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    this.tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    // Views that are only displayed are looked up and cast in one call, and no binding field keeps
    // them, since unbind has no listener of theirs to clear.
    fragment.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    fragment.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    this.ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    fragment.tvValidityTime = Utils.findRequiredViewAsType(source, R.id.tv_validity_time, "field 'tvValidityTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_renew, "field 'tvRenew' and method 'onViewClicked'");
    fragment.tvRenew = Utils.castView(view, R.id.tv_renew, "field 'tvRenew'", TextView.class);
    this.tvRenewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_renew, "field 'flRenew' and method 'onViewClicked'");
    fragment.flRenew = Utils.castView(view, R.id.fl_renew, "field 'flRenew'", FrameLayout.class);
    this.flRenewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.ivVipLogo = Utils.findRequiredViewAsType(source, R.id.iv_vip_logo, "field 'ivVipLogo'", ImageView.class);
    fragment.swipeSl = Utils.findRequiredViewAsType(source, R.id.swipe_sl, "field 'swipeSl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'tvInvite' and method 'onViewClicked'");
    fragment.tvInvite = Utils.castView(view, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    this.tvInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    // Bound as a plain View with no cast, so any view class under this id is accepted.
    fragment.tvInviteLine = Utils.findRequiredView(source, R.id.tv_invite_line, "field 'tvInviteLine'");
    fragment.tvDynamic = Utils.findRequiredViewAsType(source, R.id.tv_dynamic, "field 'tvDynamic'", TextView.class);
    fragment.tvFavorite = Utils.findRequiredViewAsType(source, R.id.tv_favorite, "field 'tvFavorite'", TextView.class);
    fragment.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    // Click-only views: the fragment has no field for them, so the description mentions only the
    // method and no cast is done.
    view = Utils.findRequiredView(source, R.id.tv_coupon, "method 'onViewClicked'");
    this.tvCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_down, "method 'onViewClicked'");
    this.tvDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_customer, "method 'onViewClicked'");
    this.tvContactCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
    this.tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallet, "method 'onViewClicked'");
    this.tvWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_convert_key, "method 'onViewClicked'");
    this.tvConvertKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dynamic, "method 'onViewClicked'");
    this.llDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_favorite, "method 'onViewClicked'");
    this.llFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onViewClicked'");
    this.llFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
  }

  /**
   * Clears everything the constructor set up: first the fragment's view fields, then each stored
   * view's listener and reference, so neither the fragment nor the views stay reachable through
   * this binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment fragment = this.target;
    // A null target means unbind has already run, and calling it again throws rather than clearing
    // the fields twice.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so the guard above catches any later call.
    this.target = null;

    // The fragment's view fields are null from here on, and fragment code that reads them after
    // unbind gets null.
    fragment.ivHead = null;
    fragment.tvName = null;
    fragment.tvPhone = null;
    fragment.ivMessage = null;
    fragment.rl = null;
    fragment.tvValidityTime = null;
    fragment.tvRenew = null;
    fragment.flRenew = null;
    fragment.ivVipLogo = null;
    fragment.swipeSl = null;
    fragment.tvInvite = null;
    fragment.tvInviteLine = null;
    fragment.tvDynamic = null;
    fragment.tvFavorite = null;
    fragment.tvFans = null;

    // Passing null removes the debouncing listener and with it the listener's hold on the
    // fragment.
    this.ivHeadView.setOnClickListener(null);
    this.ivHeadView = null;
    this.tvNameView.setOnClickListener(null);
    this.tvNameView = null;
    this.ivMessageView.setOnClickListener(null);
    this.ivMessageView = null;
    this.tvRenewView.setOnClickListener(null);
    this.tvRenewView = null;
    this.flRenewView.setOnClickListener(null);
    this.flRenewView = null;
    this.tvInviteView.setOnClickListener(null);
    this.tvInviteView = null;
    this.tvCouponView.setOnClickListener(null);
    this.tvCouponView = null;
    this.tvDownView.setOnClickListener(null);
    this.tvDownView = null;
    this.tvContactCustomerView.setOnClickListener(null);
    this.tvContactCustomerView = null;
    this.tvSettingView.setOnClickListener(null);
    this.tvSettingView = null;
    this.tvWalletView.setOnClickListener(null);
    this.tvWalletView = null;
    this.tvConvertKeyView.setOnClickListener(null);
    this.tvConvertKeyView = null;
    this.llDynamicView.setOnClickListener(null);
    this.llDynamicView = null;
    this.llFavoriteView.setOnClickListener(null);
    this.llFavoriteView = null;
    this.llFansView.setOnClickListener(null);
    this.llFansView = null;
  }
}
