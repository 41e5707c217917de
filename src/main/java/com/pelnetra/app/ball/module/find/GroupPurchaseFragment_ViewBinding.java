/*
 * Looks up the views of a group purchase screen inside a root view supplied by the caller and
 * assigns them to fields of the given fragment. It routes clicks on fourteen of those views to the
 * fragment's single onViewClicked handler. All lookups happen in the constructor, and any missing
 * id or mismatched widget class aborts it with an exception, so this list and the layout must
 * change together. Views with click handlers are also stored here so unbind can detach their
 * listeners after clearing the fragment's fields. unbind works only once per binding.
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

import com.pelnetra.app.ball.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GroupPurchaseFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  public GroupPurchaseFragment target;

  /**
   * These fourteen fields exist so unbind can remove listeners. Five of them (tvBuy, ivClose,
   * llCoupon, tvVipBuy, tvContactCustomer) have no matching field in the fragment.
   */
  public View ivCloseCouponView;

  public View tvConfirmBuyView;

  public View tvEnterCourseView;

  public View tvSingleTotalAmountView;

  public View cbPacketView;

  public View tvDirectlyBuyAmountView;

  public View tvGroupBuyAmountView;

  public View llContactTeacherView;

  public View ivAdView;

  public View tvBuyView;

  public View ivCloseView;

  public View llCouponView;

  public View tvVipBuyView;

  public View tvContactCustomerView;

  /**
   * Only a source-view constructor exists, so the caller must pass the root of the layout. Every
   * id below must occur in its subtree, or the lookup throws IllegalStateException naming the
   * field.
   */
  @UiThread
  public GroupPurchaseFragment_ViewBinding(final GroupPurchaseFragment target, View source) {
    this.target = target;

    // Lookups run in the order listed. If one fails, the fragment fields assigned before it stay
    // set, and no binding is returned, so unbind cannot be called to clear them.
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
    // The view is found once and then cast. The shared description names both the field and the
    // method, so an error message points at both uses.
    View view = Utils.findRequiredView(source, R.id.iv_close_coupon, "field 'ivCloseCoupon' and method 'onViewClicked'");
    target.ivCloseCoupon = Utils.castView(view, R.id.iv_close_coupon, "field 'ivCloseCoupon'", ImageView.class);
    ivCloseCouponView = view;
    // Each listener captures the final target and forwards the tapped view, so onViewClicked has
    // to branch on the view id to tell the fourteen sources apart. The debouncing base class drops
    // a click that arrives before clicks are re-enabled on the main thread after the previous one.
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
    target.tvCouponType = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'tvCouponType'", TextView.class);
    // Unlike on the goods detail activity, iv_go_coupon is bound here as a plain field, so taps on
    // it do not reach onViewClicked through this binder.
    target.ivGoCoupon = Utils.findRequiredViewAsType(source, R.id.iv_go_coupon, "field 'ivGoCoupon'", ImageView.class);
    target.rlBuy = Utils.findRequiredViewAsType(source, R.id.rl_buy, "field 'rlBuy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_enter_course, "field 'tvEnterCourse' and method 'onViewClicked'");
    target.tvEnterCourse = Utils.castView(view, R.id.tv_enter_course, "field 'tvEnterCourse'", TextView.class);
    tvEnterCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_single_total_amount, "field 'tvSingleTotalAmount' and method 'onViewClicked'");
    target.tvSingleTotalAmount = Utils.castView(view, R.id.tv_single_total_amount, "field 'tvSingleTotalAmount'", TextView.class);
    tvSingleTotalAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRedPacketAmount = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_amount, "field 'tvRedPacketAmount'", TextView.class);
    // The CheckBox flips its checked state before the listener fires, so onViewClicked reads the
    // state after the tap.
    view = Utils.findRequiredView(source, R.id.cb_packet, "field 'cbPacket' and method 'onViewClicked'");
    target.cbPacket = Utils.castView(view, R.id.cb_packet, "field 'cbPacket'", CheckBox.class);
    cbPacketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlRedPacket = Utils.findRequiredViewAsType(source, R.id.rl_red_packet, "field 'rlRedPacket'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_directly_buy_amount, "field 'tvDirectlyBuyAmount' and method 'onViewClicked'");
    target.tvDirectlyBuyAmount = Utils.castView(view, R.id.tv_directly_buy_amount, "field 'tvDirectlyBuyAmount'", TextView.class);
    tvDirectlyBuyAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llVipBuy = Utils.findRequiredViewAsType(source, R.id.ll_vip_buy, "field 'llVipBuy'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llSoldOut = Utils.findRequiredViewAsType(source, R.id.ll_sold_out, "field 'llSoldOut'", LinearLayout.class);
    target.tvVirtual = Utils.findRequiredViewAsType(source, R.id.tv_virtual, "field 'tvVirtual'", TextView.class);
    // tv_single_total_amount, tv_directly_buy_amount and tv_group_buy_amount are three amount text
    // views that are also click targets. All three go to the same handler, which must choose what
    // to do from the view id.
    view = Utils.findRequiredView(source, R.id.tv_group_buy_amount, "field 'tvGroupBuyAmount' and method 'onViewClicked'");
    target.tvGroupBuyAmount = Utils.castView(view, R.id.tv_group_buy_amount, "field 'tvGroupBuyAmount'", TextView.class);
    tvGroupBuyAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llGroupBuy = Utils.findRequiredViewAsType(source, R.id.ll_group_buy, "field 'llGroupBuy'", LinearLayout.class);
    // The whole LinearLayout is clickable. Taps on its children reach this listener only if those
    // children do not consume the click themselves.
    view = Utils.findRequiredView(source, R.id.ll_contact_teacher, "field 'llContactTeacher' and method 'onViewClicked'");
    target.llContactTeacher = Utils.castView(view, R.id.ll_contact_teacher, "field 'llContactTeacher'", LinearLayout.class);
    llContactTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvServiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_title, "field 'tvServiceTitle'", TextView.class);
    target.rvServer = Utils.findRequiredViewAsType(source, R.id.rv_server, "field 'rvServer'", RecyclerView.class);
    // Bound without a type check, so any View subclass at divider_server is accepted. Because
    // findRequiredView returns a plain View, the fragment's field must be typed as View.
    target.dividerServer = Utils.findRequiredView(source, R.id.divider_server, "field 'dividerServer'");
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'onViewClicked'");
    target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    ivAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvActivity = Utils.findRequiredViewAsType(source, R.id.rv_activity, "field 'rvActivity'", RecyclerView.class);
    target.llFullCuts = Utils.findRequiredViewAsType(source, R.id.ll_full_cuts, "field 'llFullCuts'", LinearLayout.class);
    // The last five bindings are click-only: each view is looked up and given a listener, but
    // nothing is written to the fragment.
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    tvBuyView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onViewClicked'");
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_buy, "method 'onViewClicked'");
    tvVipBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_customer, "method 'onViewClicked'");
    tvContactCustomerView = view;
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
    GroupPurchaseFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this the fragment's view fields are null, and the fragment object may outlive its
    // views. Fragment code that runs after unbind must check these fields before using them.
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
    target.tvHint = null;
    target.tvSingleTotalAmount = null;
    target.tvRedPacketAmount = null;
    target.cbPacket = null;
    target.rlRedPacket = null;
    target.tvDirectlyBuyAmount = null;
    target.llVipBuy = null;
    target.llContent = null;
    target.llSoldOut = null;
    target.tvVirtual = null;
    target.tvGroupBuyAmount = null;
    target.llGroupBuy = null;
    target.llContactTeacher = null;
    target.tvServiceTitle = null;
    target.rvServer = null;
    target.dividerServer = null;
    target.ivAd = null;
    target.rvActivity = null;
    target.llFullCuts = null;

    // Each anonymous listener keeps a reference to the fragment, so removing the listeners stops
    // the view tree from holding the fragment alive; the stored views are then dropped as well.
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
    tvGroupBuyAmountView.setOnClickListener(null);
    tvGroupBuyAmountView = null;
    llContactTeacherView.setOnClickListener(null);
    llContactTeacherView = null;
    ivAdView.setOnClickListener(null);
    ivAdView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
    tvVipBuyView.setOnClickListener(null);
    tvVipBuyView = null;
    tvContactCustomerView.setOnClickListener(null);
    tvContactCustomerView = null;
  }
}
