/*
 * Looks up the views of a goods detail screen by resource id and stores each one in a field of the
 * given activity. It also wires eight of those views so their clicks go to the activity's
 * onViewClicked handler. The constructor does every lookup at once and throws if any required id
 * is absent or has the wrong widget class, so this list and the layout must change together. The
 * clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners later. unbind also nulls the activity's view fields and can succeed only once per
 * binding.
 */
package com.pelnetra.app.ball.module.find;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.iwgang.countdownview.CountdownView;

import com.pelnetra.app.ball.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GoodsDetailTemplateActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; a null value here marks the binding as already released.
   */
  public GoodsDetailTemplateActivity target;

  /**
   * Clickable views are held here so unbind can reach them after the activity's fields are
   * cleared; llBuyView and ivCloseView exist only here because the activity gets no field for
   * those two views.
   */
  public View ivCloseCouponView;

  public View tvConfirmBuyView;

  public View cbServicePackView;

  public View ivGoCouponView;

  public View tvEnterCourseView;

  public View cbPacketView;

  public View llBuyView;

  public View ivCloseView;

  /**
   * Binds against the window's decor view, so it must run after the activity has set its content
   * view; before that the lookups below find nothing and throw.
   */
  @UiThread
  public GoodsDetailTemplateActivity_ViewBinding(GoodsDetailTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source must contain every id looked up below. Each lookup searches its subtree and throws
   * IllegalStateException when the id is missing or the view is not of the requested class; the
   * message names the field from the description string.
   */
  @UiThread
  public GoodsDetailTemplateActivity_ViewBinding(final GoodsDetailTemplateActivity target,
      View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvFlashSale = Utils.findRequiredViewAsType(source, R.id.tv_flash_sale, "field 'tvFlashSale'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.cvBuy = Utils.findRequiredViewAsType(source, R.id.cv_buy, "field 'cvBuy'", CountdownView.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvValidityTime = Utils.findRequiredViewAsType(source, R.id.tv_validity_time, "field 'tvValidityTime'", TextView.class);
    target.tvPreferentialPrice = Utils.findRequiredViewAsType(source, R.id.tv_preferential_price, "field 'tvPreferentialPrice'", TextView.class);
    target.tvActualPrice = Utils.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'tvActualPrice'", TextView.class);
    target.tvServicePackName = Utils.findRequiredViewAsType(source, R.id.tv_service_pack_name, "field 'tvServicePackName'", TextView.class);
    target.tvServicePackAmount = Utils.findRequiredViewAsType(source, R.id.tv_service_pack_amount, "field 'tvServicePackAmount'", TextView.class);
    target.llServicePack = Utils.findRequiredViewAsType(source, R.id.ll_service_pack, "field 'llServicePack'", LinearLayout.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'tvCouponAmount'", TextView.class);
    // Views that need both a field and a click handler are found once and then cast separately.
    // The description names both uses for the error message, and the raw View is kept for unbind.
    View view = Utils.findRequiredView(source, R.id.iv_close_coupon, "field 'ivCloseCoupon' and method 'onViewClicked'");
    target.ivCloseCoupon = Utils.castView(view, R.id.iv_close_coupon, "field 'ivCloseCoupon'", ImageView.class);
    ivCloseCouponView = view;
    // The debouncing listener drops a click that arrives before clicks have been re-enabled on the
    // main thread after the previous one. Every handler forwards the tapped view, so onViewClicked
    // must tell the eight sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.accountBalance = Utils.findRequiredViewAsType(source, R.id.account_balance, "field 'accountBalance'", TextView.class);
    target.tvBalanceExplain = Utils.findRequiredViewAsType(source, R.id.tv_balance_explain, "field 'tvBalanceExplain'", TextView.class);
    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
    target.tvPaymentAmount = Utils.findRequiredViewAsType(source, R.id.tv_payment_amount, "field 'tvPaymentAmount'", TextView.class);
    target.tvPreferentialAmount = Utils.findRequiredViewAsType(source, R.id.tv_preferential_amount, "field 'tvPreferentialAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_buy, "field 'tvConfirmBuy' and method 'onViewClicked'");
    target.tvConfirmBuy = Utils.castView(view, R.id.tv_confirm_buy, "field 'tvConfirmBuy'", TextView.class);
    tvConfirmBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPurchase = Utils.findRequiredViewAsType(source, R.id.ll_purchase, "field 'llPurchase'", LinearLayout.class);
    // A CheckBox toggles its own checked state before its click listener runs, so onViewClicked
    // sees the state after the tap.
    view = Utils.findRequiredView(source, R.id.cb_service_pack, "field 'cbServicePack' and method 'onViewClicked'");
    target.cbServicePack = Utils.castView(view, R.id.cb_service_pack, "field 'cbServicePack'", CheckBox.class);
    cbServicePackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlBuy = Utils.findRequiredViewAsType(source, R.id.rl_buy, "field 'rlBuy'", RelativeLayout.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.tvCouponType = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'tvCouponType'", TextView.class);
    target.tvGiving = Utils.findRequiredViewAsType(source, R.id.tv_giving, "field 'tvGiving'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_go_coupon, "field 'ivGoCoupon' and method 'onViewClicked'");
    target.ivGoCoupon = Utils.castView(view, R.id.iv_go_coupon, "field 'ivGoCoupon'", ImageView.class);
    ivGoCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enter_course, "field 'tvEnterCourse' and method 'onViewClicked'");
    target.tvEnterCourse = Utils.castView(view, R.id.tv_enter_course, "field 'tvEnterCourse'", TextView.class);
    tvEnterCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vf = Utils.findRequiredViewAsType(source, R.id.vf, "field 'vf'", ViewFlipper.class);
    target.flServicePack = Utils.findRequiredViewAsType(source, R.id.fl_service_pack, "field 'flServicePack'", FrameLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvServiceOriginalAmount = Utils.findRequiredViewAsType(source, R.id.tv_service_original_amount, "field 'tvServiceOriginalAmount'", TextView.class);
    target.tvRedPacketAmount = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_amount, "field 'tvRedPacketAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_packet, "field 'cbPacket' and method 'onViewClicked'");
    target.cbPacket = Utils.castView(view, R.id.cb_packet, "field 'cbPacket'", CheckBox.class);
    cbPacketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_buy and iv_close are bound for clicks only; the activity gets no field for them, which is
    // why the description mentions just the method.
    view = Utils.findRequiredView(source, R.id.ll_buy, "method 'onViewClicked'");
    llBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailTemplateActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this the activity object can outlive its view hierarchy. Activity code that runs after
    // unbind must not use these fields without checking for null.
    target.rvList = null;
    target.tvTotalAmount = null;
    target.tvFlashSale = null;
    target.tvOriginalPrice = null;
    target.cvBuy = null;
    target.ivPicture = null;
    target.tvTitle = null;
    target.tvValidityTime = null;
    target.tvPreferentialPrice = null;
    target.tvActualPrice = null;
    target.tvServicePackName = null;
    target.tvServicePackAmount = null;
    target.llServicePack = null;
    target.tvCouponName = null;
    target.tvCouponAmount = null;
    target.ivCloseCoupon = null;
    target.accountBalance = null;
    target.tvBalanceExplain = null;
    target.tvAccountBalance = null;
    target.tvPaymentAmount = null;
    target.tvPreferentialAmount = null;
    target.tvConfirmBuy = null;
    target.llPurchase = null;
    target.cbServicePack = null;
    target.rlBuy = null;
    target.rlBg = null;
    target.tvCouponType = null;
    target.tvGiving = null;
    target.ivGoCoupon = null;
    target.tvEnterCourse = null;
    target.vf = null;
    target.flServicePack = null;
    target.tvHint = null;
    target.tvServiceOriginalAmount = null;
    target.tvRedPacketAmount = null;
    target.cbPacket = null;

    // Each anonymous listener captures the final target, so removing the listeners stops the views
    // from keeping the activity reachable; the stored views are then dropped too.
    ivCloseCouponView.setOnClickListener(null);
    ivCloseCouponView = null;
    tvConfirmBuyView.setOnClickListener(null);
    tvConfirmBuyView = null;
    cbServicePackView.setOnClickListener(null);
    cbServicePackView = null;
    ivGoCouponView.setOnClickListener(null);
    ivGoCouponView = null;
    tvEnterCourseView.setOnClickListener(null);
    tvEnterCourseView = null;
    cbPacketView.setOnClickListener(null);
    cbPacketView = null;
    llBuyView.setOnClickListener(null);
    llBuyView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
