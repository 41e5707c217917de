/*
 * Binds the views of a goods-detail activity by resource ID and routes their clicks to one
 * handler, then undoes both. The constructor looks up each view in a root view, stores it in a
 * field of the activity, and for clickable views attaches a debouncing listener that forwards to
 * activity.onViewClicked. The clickable views are also kept in this object's own fields, because
 * unbind needs them to detach those listeners. The shared state is the activity reference: it is
 * non-null from construction until the first unbind, and a second unbind throws.
 */
package com.pelnetra.app.ball.module.find;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.iwgang.countdownview.CountdownView;

import com.pelnetra.app.ball.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; unbind treats null here as "already
   * cleared".
   */
  public GoodsDetailActivity activity;

  /**
   * Each of these holds a clickable view only so unbind can remove its listener; for tv_buy,
   * iv_close, ll_coupon, tv_vip_buy, ll_assist and tv_contact_customer it is the only reference
   * kept, since the activity gets no field for them.
   */
  public View cbServicePackView;
  public View ivCloseCouponView;
  public View tvConfirmBuyView;
  public View tvEnterCourseView;
  public View tvSingleTotalAmountView;
  public View cbPacketView;
  public View tvDirectlyBuyAmountView;
  public View tvBuyView;
  public View ivCloseView;
  public View llCouponView;
  public View tvVipBuyView;
  public View llAssistView;
  public View tvContactCustomerView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity activity) {
    // Uses the window's decor view as the search root, so every ID is looked up across the whole
    // window; the content view must already be set, or the first required lookup fails.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity activity, View source) {
    // Reused scratch variable for each view that needs both a field and a click listener.
    View view;
    this.activity = activity;
    activity.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    activity.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    activity.tvFlashSale = Utils.findRequiredViewAsType(source, R.id.tv_flash_sale, "field 'tvFlashSale'", TextView.class);
    activity.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    activity.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    activity.tvValidityTime = Utils.findRequiredViewAsType(source, R.id.tv_validity_time, "field 'tvValidityTime'", TextView.class);
    activity.tvPreferentialPrice = Utils.findRequiredViewAsType(source, R.id.tv_preferential_price, "field 'tvPreferentialPrice'", TextView.class);
    activity.tvActualPrice = Utils.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'tvActualPrice'", TextView.class);
    activity.tvServicePackName = Utils.findRequiredViewAsType(source, R.id.tv_service_pack_name, "field 'tvServicePackName'", TextView.class);
    activity.tvServicePackAmount = Utils.findRequiredViewAsType(source, R.id.tv_service_pack_amount, "field 'tvServicePackAmount'", TextView.class);
    // Looked up as a plain View first, then cast, because the uncast View is also needed to attach
    // the listener and to store for unbind. The description names both the field and the method,
    // so a missing ID reports both.
    view = Utils.findRequiredView(source, R.id.cb_service_pack, "field 'cbServicePack' and method 'onViewClicked'");
    activity.cbServicePack = Utils.castView(view, R.id.cb_service_pack, "field 'cbServicePack'", CheckBox.class);
    cbServicePackView = view;
    // Every clickable view forwards to the same handler, so onViewClicked must tell the views
    // apart itself; for example, a tap here arrives with clickedView.getId() equal to
    // R.id.cb_service_pack. The debouncing base class suppresses rapid repeated clicks before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    activity.llServicePack = Utils.findRequiredViewAsType(source, R.id.ll_service_pack, "field 'llServicePack'", LinearLayout.class);
    activity.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    activity.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'tvCouponAmount'", TextView.class);
    // Same field-plus-listener pattern as cb_service_pack; the coupon close icon reaches
    // onViewClicked with its own ID.
    view = Utils.findRequiredView(source, R.id.iv_close_coupon, "field 'ivCloseCoupon' and method 'onViewClicked'");
    activity.ivCloseCoupon = Utils.castView(view, R.id.iv_close_coupon, "field 'ivCloseCoupon'", ImageView.class);
    ivCloseCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    activity.accountBalance = Utils.findRequiredViewAsType(source, R.id.account_balance, "field 'accountBalance'", TextView.class);
    activity.tvBalanceExplain = Utils.findRequiredViewAsType(source, R.id.tv_balance_explain, "field 'tvBalanceExplain'", TextView.class);
    activity.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
    activity.tvPaymentAmount = Utils.findRequiredViewAsType(source, R.id.tv_payment_amount, "field 'tvPaymentAmount'", TextView.class);
    activity.tvPreferentialAmount = Utils.findRequiredViewAsType(source, R.id.tv_preferential_amount, "field 'tvPreferentialAmount'", TextView.class);
    // The confirm-buy button is both kept by the activity and clickable, so it follows the
    // two-step lookup and cast.
    view = Utils.findRequiredView(source, R.id.tv_confirm_buy, "field 'tvConfirmBuy' and method 'onViewClicked'");
    activity.tvConfirmBuy = Utils.castView(view, R.id.tv_confirm_buy, "field 'tvConfirmBuy'", TextView.class);
    tvConfirmBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    activity.llPurchase = Utils.findRequiredViewAsType(source, R.id.ll_purchase, "field 'llPurchase'", LinearLayout.class);
    activity.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    activity.tvCouponType = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'tvCouponType'", TextView.class);
    activity.tvGiving = Utils.findRequiredViewAsType(source, R.id.tv_giving, "field 'tvGiving'", TextView.class);
    activity.ivGoCoupon = Utils.findRequiredViewAsType(source, R.id.iv_go_coupon, "field 'ivGoCoupon'", ImageView.class);
    activity.rlBuy = Utils.findRequiredViewAsType(source, R.id.rl_buy, "field 'rlBuy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_enter_course, "field 'tvEnterCourse' and method 'onViewClicked'");
    activity.tvEnterCourse = Utils.castView(view, R.id.tv_enter_course, "field 'tvEnterCourse'", TextView.class);
    tvEnterCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    activity.flServicePack = Utils.findRequiredViewAsType(source, R.id.fl_service_pack, "field 'flServicePack'", FrameLayout.class);
    activity.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    activity.tvServiceOriginalAmount = Utils.findRequiredViewAsType(source, R.id.tv_service_original_amount, "field 'tvServiceOriginalAmount'", TextView.class);
    // Although named like a price label, this TextView is registered for clicks and reaches the
    // same onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.tv_single_total_amount, "field 'tvSingleTotalAmount' and method 'onViewClicked'");
    activity.tvSingleTotalAmount = Utils.castView(view, R.id.tv_single_total_amount, "field 'tvSingleTotalAmount'", TextView.class);
    tvSingleTotalAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    activity.tvRedPacketAmount = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_amount, "field 'tvRedPacketAmount'", TextView.class);
    // The red-packet check box gets a click listener here, so the activity sees the tap through
    // onViewClicked with R.id.cb_packet.
    view = Utils.findRequiredView(source, R.id.cb_packet, "field 'cbPacket' and method 'onViewClicked'");
    activity.cbPacket = Utils.castView(view, R.id.cb_packet, "field 'cbPacket'", CheckBox.class);
    cbPacketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    activity.rlRedPacket = Utils.findRequiredViewAsType(source, R.id.rl_red_packet, "field 'rlRedPacket'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_directly_buy_amount, "field 'tvDirectlyBuyAmount' and method 'onViewClicked'");
    activity.tvDirectlyBuyAmount = Utils.castView(view, R.id.tv_directly_buy_amount, "field 'tvDirectlyBuyAmount'", TextView.class);
    tvDirectlyBuyAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    activity.tvHelpBuyAmount = Utils.findRequiredViewAsType(source, R.id.tv_help_buy_amount, "field 'tvHelpBuyAmount'", TextView.class);
    activity.llHelpBuy = Utils.findRequiredViewAsType(source, R.id.ll_help_buy, "field 'llHelpBuy'", LinearLayout.class);
    // The CountdownView type comes from the imported countdown library, and the cast is checked
    // against that class.
    activity.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CountdownView.class);
    activity.llCv = Utils.findRequiredViewAsType(source, R.id.ll_cv, "field 'llCv'", LinearLayout.class);
    activity.llVipBuy = Utils.findRequiredViewAsType(source, R.id.ll_vip_buy, "field 'llVipBuy'", LinearLayout.class);
    activity.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    activity.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    activity.tvPreferential = Utils.findRequiredViewAsType(source, R.id.tv_preferential, "field 'tvPreferential'", TextView.class);
    activity.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    activity.llSoldOut = Utils.findRequiredViewAsType(source, R.id.ll_sold_out, "field 'llSoldOut'", LinearLayout.class);
    activity.tvVirtual = Utils.findRequiredViewAsType(source, R.id.tv_virtual, "field 'tvVirtual'", TextView.class);
    // Only a listener is attached here; the description mentions just the method, because the
    // activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    // Same listener-only binding as tv_buy, for the view with ID iv_close.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    // Listener-only binding; a tap anywhere on the coupon row reaches onViewClicked with
    // R.id.ll_coupon.
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onViewClicked'");
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_buy, "method 'onViewClicked'");
    tvVipBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    // Listener-only binding for ll_assist; its only reference after construction is llAssistView.
    view = Utils.findRequiredView(source, R.id.ll_assist, "method 'onViewClicked'");
    llAssistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    // The last binding; once this returns, all thirteen stored clickable views are non-null, which
    // unbind relies on.
    view = Utils.findRequiredView(source, R.id.tv_contact_customer, "method 'onViewClicked'");
    tvContactCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity activity = this.activity;
    // A second call finds activity already null and throws instead of silently doing nothing.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before any other work, so a repeated call always hits the guard above even if a
    // later step fails.
    this.activity = null;

    // Each activity field set in the constructor is set back to null, so activity code that reads
    // a view after unbind gets null rather than a view from the torn-down layout.
    activity.rvList = null;
    activity.tvTotalAmount = null;
    activity.tvFlashSale = null;
    activity.tvOriginalPrice = null;
    activity.ivPicture = null;
    activity.tvTitle = null;
    activity.tvValidityTime = null;
    activity.tvPreferentialPrice = null;
    activity.tvActualPrice = null;
    activity.tvServicePackName = null;
    activity.tvServicePackAmount = null;
    activity.cbServicePack = null;
    activity.llServicePack = null;
    activity.tvCouponName = null;
    activity.tvCouponAmount = null;
    activity.ivCloseCoupon = null;
    activity.accountBalance = null;
    activity.tvBalanceExplain = null;
    activity.tvAccountBalance = null;
    activity.tvPaymentAmount = null;
    activity.tvPreferentialAmount = null;
    activity.tvConfirmBuy = null;
    activity.llPurchase = null;
    activity.rlBg = null;
    activity.tvCouponType = null;
    activity.tvGiving = null;
    activity.ivGoCoupon = null;
    activity.rlBuy = null;
    activity.tvEnterCourse = null;
    activity.flServicePack = null;
    activity.tvHint = null;
    activity.tvServiceOriginalAmount = null;
    activity.tvSingleTotalAmount = null;
    activity.tvRedPacketAmount = null;
    activity.cbPacket = null;
    activity.rlRedPacket = null;
    activity.tvDirectlyBuyAmount = null;
    activity.tvHelpBuyAmount = null;
    activity.llHelpBuy = null;
    activity.cv = null;
    activity.llCv = null;
    activity.llVipBuy = null;
    activity.tvDescribe = null;
    activity.tvSubTitle = null;
    activity.tvPreferential = null;
    activity.llContent = null;
    activity.llSoldOut = null;
    activity.tvVirtual = null;

    // Removing each listener drops the anonymous DebouncingOnClickListener, which captures the
    // activity, so the view no longer refers back to it. These fields are dereferenced without
    // null checks; that holds because a completed constructor assigns every one of them.
    cbServicePackView.setOnClickListener(null);
    cbServicePackView = null;
    ivCloseCouponView.setOnClickListener(null);
    ivCloseCouponView = null;
    tvConfirmBuyView.setOnClickListener(null);
    tvConfirmBuyView = null;
    tvEnterCourseView.setOnClickListener(null);
    tvEnterCourseView = null;
    tvSingleTotalAmountView.setOnClickListener(null);
    tvSingleTotalAmountView = null;
    cbPacketView.setOnClickListener(null);
    cbPacketView = null;
    tvDirectlyBuyAmountView.setOnClickListener(null);
    tvDirectlyBuyAmountView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
    tvVipBuyView.setOnClickListener(null);
    tvVipBuyView = null;
    llAssistView.setOnClickListener(null);
    llAssistView = null;
    tvContactCustomerView.setOnClickListener(null);
    tvContactCustomerView = null;
  }
}
