/*
 * Connects PurchaseServerDialog's @BindView fields to the views of its content layout. It also
 * forwards clicks on the red-packet checkbox, the close icon and the confirm button to the
 * dialog's onClick(View). ButterKnife.bind(this) in the dialog's onCreate creates it against the
 * window's decor view, which is why the dialog sets its content view first. unbind() clears the
 * fields and listeners again and can run only once.
 */
package com.pelnetra.app.ball.widget.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetra.app.ball.R;

public class PurchaseServerDialog_ViewBinding implements Unbinder {
  public PurchaseServerDialog target;

  /**
   * These three views are kept so unbind() can remove their listeners; of them, only cb_packet
   * also has a field on the dialog.
   */
  public View viewCbPacket;

  public View viewIvClose;

  public View viewTvConfirmBuy;

  @UiThread
  public PurchaseServerDialog_ViewBinding(PurchaseServerDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseServerDialog_ViewBinding(final PurchaseServerDialog target, View source) {
    this.target = target;

    View view;
    target.rvServer = Utils.findRequiredViewAsType(source, R.id.rv_server, "field 'rvServer'", RecyclerView.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.tvCouponType = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'tvCouponType'", TextView.class);
    target.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'tvCouponAmount'", TextView.class);
    target.tvRedPacketAmount = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_amount, "field 'tvRedPacketAmount'", TextView.class);
    // cb_packet is looked up once, cast into cbPacket and given a click listener, so the checkbox
    // the dialog reads in onClick is the same view that was clicked.
    view = Utils.findRequiredView(source, R.id.cb_packet, "field 'cbPacket' and method 'onClick'");
    target.cbPacket = Utils.castView(view, R.id.cb_packet, "field 'cbPacket'", CheckBox.class);
    viewCbPacket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.redPacket = Utils.findRequiredViewAsType(source, R.id.red_packet, "field 'redPacket'", RelativeLayout.class);
    target.tvPaymentAmount = Utils.findRequiredViewAsType(source, R.id.tv_payment_amount, "field 'tvPaymentAmount'", TextView.class);
    target.tvPreferentialAmount = Utils.findRequiredViewAsType(source, R.id.tv_preferential_amount, "field 'tvPreferentialAmount'", TextView.class);
    target.rvCoach = Utils.findRequiredViewAsType(source, R.id.rv_coach, "field 'rvCoach'", RecyclerView.class);
    target.tvChooseCoach = Utils.findRequiredViewAsType(source, R.id.tv_choose_coach, "field 'tvChooseCoach'", TextView.class);
    // The divider fields are plain Views, so no cast or type check is made for them.
    target.dividerCoach = Utils.findRequiredView(source, R.id.divider_coach, "field 'dividerCoach'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.dividerServer = Utils.findRequiredView(source, R.id.divider_server, "field 'dividerServer'");
    // iv_close and tv_confirm_buy only need listeners, because the dialog keeps no field for them.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_buy, "method 'onClick'");
    viewTvConfirmBuy = view;
    // Debouncing keeps a rapid double tap on confirm from dispatching onClick twice.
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
    PurchaseServerDialog target = this.target;
    // Fails on a second call; target is dropped first so that this check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvServer = null;
    target.tvCouponName = null;
    target.tvCouponType = null;
    target.tvCouponAmount = null;
    target.tvRedPacketAmount = null;
    target.cbPacket = null;
    target.redPacket = null;
    target.tvPaymentAmount = null;
    target.tvPreferentialAmount = null;
    target.rvCoach = null;
    target.tvChooseCoach = null;
    target.dividerCoach = null;
    target.tvTitle = null;
    target.dividerServer = null;

    // Listeners are detached so the views stop referencing the dialog through the anonymous
    // listener classes.
    viewCbPacket.setOnClickListener(null);
    viewCbPacket = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvConfirmBuy.setOnClickListener(null);
    viewTvConfirmBuy = null;
  }
}
