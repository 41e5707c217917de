/*
 * Binds a GoodsAssistFragment to the views of its inflated layout and releases them afterwards.
 * The constructor finds each id in source, casts it and stores it in a fragment field. Thirteen of
 * the views also get a debounced click listener that forwards to the fragment's single
 * onViewClicked, and this class keeps each of those views in its own field so unbind can detach
 * it. unbind should follow construction exactly once: it nulls every fragment field it set, then
 * strips the listeners, leaving the fragment with no views from this binding.
 */
package com.pelnetra.app.ball.module.find;

import android.view.View;
import android.widget.CheckBox;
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

public class GoodsAssistFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is non-null from construction until unbind, which uses null to mark the
   * binding as cleared and to make a repeated unbind throw.
   */
  public GoodsAssistFragment target;

  /**
   * Views that were given click listeners, held as plain View so unbind can remove each listener.
   * Every one is set in the constructor and read only in unbind.
   */
  public View closeCouponView;

  public View confirmBuyView;

  public View enterCourseView;

  public View singleTotalAmountView;

  public View packetCheckView;

  public View directlyBuyAmountView;

  public View adView;

  public View buyView;

  public View closeView;

  public View couponView;

  public View vipBuyView;

  public View assistView;

  public View contactCustomerView;

  /**
   * Runs on the UI thread once the fragment's layout is inflated. Every id looked up below must be
   * found from source, or binding fails partway through.
   */
  @UiThread
  public GoodsAssistFragment_ViewBinding(final GoodsAssistFragment target, View source) {
    this.target = target;

    // Scratch slot reused for each clickable view, because finding it and casting it happen in two
    // separate steps.
    View view;
    // Each required lookup throws at once if the id is absent from source or the view has another
    // type, so a layout missing any of these ids fails binding instead of leaving a null field.
    // The quoted string only names the field in that error message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvFlashSale = Utils.findRequiredViewAsType(source, R.id.tv_flash_sale, "field 'tvFlashSale'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvValidityTime = Utils.findRequiredViewAsType(source, R.id.tv_validity_time, "field 'tvValidityTime'", TextView.class);
    target.tvPreferentialPrice = Utils.findRequiredViewAsType(source, R.id.tv_preferential_price, "field 'tvPreferentialPrice'", TextView.class);
    target.tvActualPrice = Utils.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'tvActualPrice'", TextView.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'tvCouponAmount'", TextView.class);
    // Clickable views are found as plain View first and then cast for the fragment field, so the
    // uncast reference can be saved for unbind. The description names both the field and the
    // method so a failure message points at either use.
    view = Utils.findRequiredView(source, R.id.iv_close_coupon, "field 'ivCloseCoupon' and method 'onViewClicked'");
    target.ivCloseCoupon = Utils.castView(view, R.id.iv_close_coupon, "field 'ivCloseCoupon'", ImageView.class);
    closeCouponView = view;
    // Butter Knife's debouncing listener drops a click that arrives on any debounced view before
    // the previous click's deferred re-enable has run, so a fast double tap calls onViewClicked
    // once. All thirteen listeners forward to the same method, so the fragment must tell them
    // apart by the id of the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.accountBalance = Utils.findRequiredViewAsType(source, R.id.account_balance, "field 'accountBalance'", TextView.class);
    target.tvBalanceExplain = Utils.findRequiredViewAsType(source, R.id.tv_balance_explain, "field 'tvBalanceExplain'", TextView.class);
    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
    target.tvPaymentAmount = Utils.findRequiredViewAsType(source, R.id.tv_payment_amount, "field 'tvPaymentAmount'", TextView.class);
    target.tvPreferentialAmount = Utils.findRequiredViewAsType(source, R.id.tv_preferential_amount, "field 'tvPreferentialAmount'", TextView.class);
    // Confirm-buy, enter-course, single-total, packet, direct-buy and ad views repeat the find,
    // cast, save and listen steps used for the close-coupon icon.
    view = Utils.findRequiredView(source, R.id.tv_confirm_buy, "field 'tvConfirmBuy' and method 'onViewClicked'");
    target.tvConfirmBuy = Utils.castView(view, R.id.tv_confirm_buy, "field 'tvConfirmBuy'", TextView.class);
    confirmBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.llPurchase = Utils.findRequiredViewAsType(source, R.id.ll_purchase, "field 'llPurchase'", LinearLayout.class);
    target.tvCouponType = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'tvCouponType'", TextView.class);
    target.ivGoCoupon = Utils.findRequiredViewAsType(source, R.id.iv_go_coupon, "field 'ivGoCoupon'", ImageView.class);
    target.rlBuy = Utils.findRequiredViewAsType(source, R.id.rl_buy, "field 'rlBuy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_enter_course, "field 'tvEnterCourse' and method 'onViewClicked'");
    target.tvEnterCourse = Utils.castView(view, R.id.tv_enter_course, "field 'tvEnterCourse'", TextView.class);
    enterCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_single_total_amount, "field 'tvSingleTotalAmount' and method 'onViewClicked'");
    target.tvSingleTotalAmount = Utils.castView(view, R.id.tv_single_total_amount, "field 'tvSingleTotalAmount'", TextView.class);
    singleTotalAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvRedPacketAmount = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_amount, "field 'tvRedPacketAmount'", TextView.class);
    // A CheckBox toggles its checked state before its click listener runs, so onViewClicked
    // already sees cbPacket in its new state.
    view = Utils.findRequiredView(source, R.id.cb_packet, "field 'cbPacket' and method 'onViewClicked'");
    target.cbPacket = Utils.castView(view, R.id.cb_packet, "field 'cbPacket'", CheckBox.class);
    packetCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.rlRedPacket = Utils.findRequiredViewAsType(source, R.id.rl_red_packet, "field 'rlRedPacket'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_directly_buy_amount, "field 'tvDirectlyBuyAmount' and method 'onViewClicked'");
    target.tvDirectlyBuyAmount = Utils.castView(view, R.id.tv_directly_buy_amount, "field 'tvDirectlyBuyAmount'", TextView.class);
    directlyBuyAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvHelpBuyAmount = Utils.findRequiredViewAsType(source, R.id.tv_help_buy_amount, "field 'tvHelpBuyAmount'", TextView.class);
    target.llHelpBuy = Utils.findRequiredViewAsType(source, R.id.ll_help_buy, "field 'llHelpBuy'", LinearLayout.class);
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CountdownView.class);
    target.llCv = Utils.findRequiredViewAsType(source, R.id.ll_cv, "field 'llCv'", LinearLayout.class);
    target.llVipBuy = Utils.findRequiredViewAsType(source, R.id.ll_vip_buy, "field 'llVipBuy'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llSoldOut = Utils.findRequiredViewAsType(source, R.id.ll_sold_out, "field 'llSoldOut'", LinearLayout.class);
    target.tvVirtual = Utils.findRequiredViewAsType(source, R.id.tv_virtual, "field 'tvVirtual'", TextView.class);
    target.tvServiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_title, "field 'tvServiceTitle'", TextView.class);
    target.rvServer = Utils.findRequiredViewAsType(source, R.id.rv_server, "field 'rvServer'", RecyclerView.class);
    // Bound as a plain View with no cast, so a view of any type at this id is accepted.
    target.dividerServer = Utils.findRequiredView(source, R.id.divider_server, "field 'dividerServer'");
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'onViewClicked'");
    target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    adView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.rvActivity = Utils.findRequiredViewAsType(source, R.id.rv_activity, "field 'rvActivity'", RecyclerView.class);
    target.llFullCuts = Utils.findRequiredViewAsType(source, R.id.ll_full_cuts, "field 'llFullCuts'", LinearLayout.class);
    // These six views get only a click handler and no fragment field. The fragment reaches them
    // only through the view passed to onViewClicked, and this binding's own field is the sole
    // reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onViewClicked'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_buy, "method 'onViewClicked'");
    vipBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_assist, "method 'onViewClicked'");
    assistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_customer, "method 'onViewClicked'");
    contactCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsAssistFragment target = this.target;
    // Target is read and cleared up front, so a second unbind throws here rather than failing on
    // the field writes below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each fragment field assigned in the constructor is cleared here. A binding added above needs
    // a matching line here, or the fragment keeps that view after unbind.
    target.rvList = null;
    target.tvTotalAmount = null;
    target.tvFlashSale = null;
    target.tvOriginalPrice = null;
    target.ivPicture = null;
    target.tvTitle = null;
    target.tvValidityTime = null;
    target.tvPreferentialPrice = null;
    target.tvActualPrice = null;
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
    target.tvCouponType = null;
    target.ivGoCoupon = null;
    target.rlBuy = null;
    target.tvEnterCourse = null;
    target.tvSingleTotalAmount = null;
    target.tvRedPacketAmount = null;
    target.cbPacket = null;
    target.rlRedPacket = null;
    target.tvDirectlyBuyAmount = null;
    target.tvHelpBuyAmount = null;
    target.llHelpBuy = null;
    target.cv = null;
    target.llCv = null;
    target.llVipBuy = null;
    target.llContent = null;
    target.llSoldOut = null;
    target.tvVirtual = null;
    target.tvServiceTitle = null;
    target.rvServer = null;
    target.dividerServer = null;
    target.ivAd = null;
    target.rvActivity = null;
    target.llFullCuts = null;

    // The anonymous listeners capture the final target, so detaching them stops the views from
    // keeping the fragment reachable. Each of these fields is non-null here, because the
    // constructor either set it or threw.
    closeCouponView.setOnClickListener(null);
    closeCouponView = null;
    confirmBuyView.setOnClickListener(null);
    confirmBuyView = null;
    enterCourseView.setOnClickListener(null);
    enterCourseView = null;
    singleTotalAmountView.setOnClickListener(null);
    singleTotalAmountView = null;
    packetCheckView.setOnClickListener(null);
    packetCheckView = null;
    directlyBuyAmountView.setOnClickListener(null);
    directlyBuyAmountView = null;
    adView.setOnClickListener(null);
    adView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    vipBuyView.setOnClickListener(null);
    vipBuyView = null;
    assistView.setOnClickListener(null);
    assistView = null;
    contactCustomerView.setOnClickListener(null);
    contactCustomerView = null;
  }
}
