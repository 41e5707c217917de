/*
 * Binds CoachInteractionActivity's views from a root view into its fields and wires nine clickable
 * views to the activity's onViewClicked handler, and unbind undoes both. The constructor finds
 * each id under source and casts it to the field's widget type. For each clickable id it also
 * keeps the raw view in a field of this class, so unbind can later detach that view's listener.
 * Every lookup is required, so a layout that lacks an id, or holds it as another widget type,
 * makes construction throw rather than leave a field null. The layout must be set before
 * construction, and unbind may run only once.
 */
package com.pelnetra.app.ball.module.homeworks;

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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;

public class CoachInteractionActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, and a null value is how a
   * second unbind is detected.
   */
  public CoachInteractionActivity target;

  /**
   * Raw click view kept only so unbind can remove its listener. The eight view fields below follow
   * the same pattern.
   */
  public View cbServicePackView;

  public View tvIntroduceView;

  public View ivCloseCouponView;

  public View ivGoCouponView;

  public View cbPacketView;

  public View llServicePackUnlockView;

  public View tvSpeakView;

  public View ivCloseView;

  public View tvConfirmBuyView;

  @UiThread
  public CoachInteractionActivity_ViewBinding(CoachInteractionActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoachInteractionActivity_ViewBinding(final CoachInteractionActivity target, View source) {
    this.target = target;

    // Reused for each clickable id. The raw view is found first so that the same object can be
    // cast into the target field and also given a listener.
    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swipeSl = Utils.findRequiredViewAsType(source, R.id.swipe_sl, "field 'swipeSl'", SmartRefreshLayout.class);
    target.tvServicePackName = Utils.findRequiredViewAsType(source, R.id.tv_service_pack_name, "field 'tvServicePackName'", TextView.class);
    target.tvGiving = Utils.findRequiredViewAsType(source, R.id.tv_giving, "field 'tvGiving'", TextView.class);
    target.tvServicePackAmount = Utils.findRequiredViewAsType(source, R.id.tv_service_pack_amount, "field 'tvServicePackAmount'", TextView.class);
    // The description string goes into the exception message when the id is missing, so it names
    // both the field and the handler bound to that view.
    view = Utils.findRequiredView(source, R.id.cb_service_pack, "field 'cbServicePack' and method 'onViewClicked'");
    target.cbServicePack = Utils.castView(view, R.id.cb_service_pack, "field 'cbServicePack'", CheckBox.class);
    cbServicePackView = view;
    // Each anonymous listener captures target. DebouncingOnClickListener drops a click that
    // follows another before the main thread's next pass, then passes p0 on so onViewClicked can
    // switch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivIntroduce = Utils.findRequiredViewAsType(source, R.id.iv_introduce, "field 'ivIntroduce'", ImageView.class);
    target.llIntroduce = Utils.findRequiredViewAsType(source, R.id.ll_introduce, "field 'llIntroduce'", LinearLayout.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_introduce, "field 'tvIntroduce' and method 'onViewClicked'");
    target.tvIntroduce = Utils.castView(view, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    tvIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCouponType = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'tvCouponType'", TextView.class);
    target.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'tvCouponAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_coupon, "field 'ivCloseCoupon' and method 'onViewClicked'");
    target.ivCloseCoupon = Utils.castView(view, R.id.iv_close_coupon, "field 'ivCloseCoupon'", ImageView.class);
    ivCloseCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_coupon, "field 'ivGoCoupon' and method 'onViewClicked'");
    target.ivGoCoupon = Utils.castView(view, R.id.iv_go_coupon, "field 'ivGoCoupon'", ImageView.class);
    ivGoCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.accountBalance = Utils.findRequiredViewAsType(source, R.id.account_balance, "field 'accountBalance'", TextView.class);
    target.tvAmountHint = Utils.findRequiredViewAsType(source, R.id.tv_amount_hint, "field 'tvAmountHint'", TextView.class);
    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
    target.tvPaymentAmount = Utils.findRequiredViewAsType(source, R.id.tv_payment_amount, "field 'tvPaymentAmount'", TextView.class);
    target.tvPreferentialAmount = Utils.findRequiredViewAsType(source, R.id.tv_preferential_amount, "field 'tvPreferentialAmount'", TextView.class);
    target.llPurchase = Utils.findRequiredViewAsType(source, R.id.ll_purchase, "field 'llPurchase'", LinearLayout.class);
    target.tvServiceOriginalAmount = Utils.findRequiredViewAsType(source, R.id.tv_service_original_amount, "field 'tvServiceOriginalAmount'", TextView.class);
    target.tvRedPacketAmount = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_amount, "field 'tvRedPacketAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_packet, "field 'cbPacket' and method 'onViewClicked'");
    target.cbPacket = Utils.castView(view, R.id.cb_packet, "field 'cbPacket'", CheckBox.class);
    cbPacketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSpeak = Utils.findRequiredViewAsType(source, R.id.ll_speak, "field 'llSpeak'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_service_pack_unlock, "field 'llServicePackUnlock' and method 'onViewClicked'");
    target.llServicePackUnlock = Utils.castView(view, R.id.ll_service_pack_unlock, "field 'llServicePackUnlock'", LinearLayout.class);
    llServicePackUnlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_speak has a click handler but no target field, so it is found and never cast. iv_close
    // and tv_confirm_buy below take the same path.
    view = Utils.findRequiredView(source, R.id.tv_speak, "method 'onViewClicked'");
    tvSpeakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_buy, "method 'onViewClicked'");
    tvConfirmBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local first, so the null check and the clearing below act on one
    // reference.
    CoachInteractionActivity target = this.target;
    // A second call throws here instead of silently doing nothing, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references to its views, so the view tree can no longer be reached
    // through the activity after unbinding.
    target.rvList = null;
    target.swipeSl = null;
    target.tvServicePackName = null;
    target.tvGiving = null;
    target.tvServicePackAmount = null;
    target.cbServicePack = null;
    target.ivIntroduce = null;
    target.llIntroduce = null;
    target.rlBg = null;
    target.tvIntroduce = null;
    target.tvCouponType = null;
    target.tvCouponAmount = null;
    target.ivCloseCoupon = null;
    target.ivGoCoupon = null;
    target.accountBalance = null;
    target.tvAmountHint = null;
    target.tvAccountBalance = null;
    target.tvPaymentAmount = null;
    target.tvPreferentialAmount = null;
    target.llPurchase = null;
    target.tvServiceOriginalAmount = null;
    target.tvRedPacketAmount = null;
    target.cbPacket = null;
    target.llSpeak = null;
    target.llServicePackUnlock = null;

    // Each listener holds target, so it is detached before its view field is cleared. Without this
    // step, a view that outlived the activity would keep the activity alive and could still call
    // onViewClicked.
    cbServicePackView.setOnClickListener(null);
    cbServicePackView = null;
    tvIntroduceView.setOnClickListener(null);
    tvIntroduceView = null;
    ivCloseCouponView.setOnClickListener(null);
    ivCloseCouponView = null;
    ivGoCouponView.setOnClickListener(null);
    ivGoCouponView = null;
    cbPacketView.setOnClickListener(null);
    cbPacketView = null;
    llServicePackUnlockView.setOnClickListener(null);
    llServicePackUnlockView = null;
    tvSpeakView.setOnClickListener(null);
    tvSpeakView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvConfirmBuyView.setOnClickListener(null);
    tvConfirmBuyView = null;
  }
}
