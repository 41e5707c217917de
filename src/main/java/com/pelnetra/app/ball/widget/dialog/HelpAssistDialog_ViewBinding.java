/*
 * Connects HelpAssistDialog's view fields and clicks to its inflated views. The constructor looks
 * up each id in the source view, casts it to the field's type and assigns it, and routes taps on
 * the confirm and close views to the dialog's onClick through debouncing listeners. unbind
 * reverses this by clearing every field and both click listeners, and it can run only once per
 * binding.
 */
package com.pelnetra.app.ball.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.pelnetra.app.ball.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HelpAssistDialog_ViewBinding implements Unbinder {
  public HelpAssistDialog target;

  public View confirmView;

  public View closeView;

  @UiThread
  public HelpAssistDialog_ViewBinding(HelpAssistDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the dialog's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpAssistDialog_ViewBinding(final HelpAssistDialog target, View source) {
    this.target = target;

    // Each findRequired call throws IllegalStateException naming the field when the id is missing
    // from the source hierarchy.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.ivVipLogo = Utils.findRequiredViewAsType(source, R.id.iv_vip_logo, "field 'ivVipLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.rlUserMsg = Utils.findRequiredViewAsType(source, R.id.rl_user_msg, "field 'rlUserMsg'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llTitleContent = Utils.findRequiredViewAsType(source, R.id.ll_title_content, "field 'llTitleContent'", LinearLayout.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.cvPicture = Utils.findRequiredViewAsType(source, R.id.cv_picture, "field 'cvPicture'", CardView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    // Kept so unbind can still remove the click listener after the dialog's own field has been
    // nulled.
    confirmView = view;
    // DebouncingOnClickListener swallows a second click that arrives before the first has been
    // handled, so one double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.viewLineLeft = Utils.findRequiredView(source, R.id.view_line_left, "field 'viewLineLeft'");
    target.viewLineRight = Utils.findRequiredView(source, R.id.view_line_right, "field 'viewLineRight'");
  }

  @CallSuper
  @Override
  public void unbind() {
    HelpAssistDialog target = this.target;
    // A second unbind throws, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.ivVipLogo = null;
    target.tvName = null;
    target.tvDesc = null;
    target.rlUserMsg = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.llTitleContent = null;
    target.ivPicture = null;
    target.cvPicture = null;
    target.tvConfirm = null;
    target.tvMsg = null;
    target.rvList = null;
    target.ivClose = null;
    target.viewLineLeft = null;
    target.viewLineRight = null;

    // Listeners are removed through the saved views because the dialog fields were already cleared
    // above.
    confirmView.setOnClickListener(null);
    confirmView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
