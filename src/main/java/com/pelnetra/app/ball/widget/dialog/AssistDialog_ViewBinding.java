/*
 * Connects each view field of an AssistDialog to its view in the dialog window and sends taps on
 * the confirm and close views to the dialog's onClick; ButterKnife.bind in the dialog's onCreate
 * builds it. All lookups run in the constructor, so every id must exist in the inflated layout or
 * construction fails. unbind is a one-time reverse step: it clears the target reference and every
 * view field, then removes both click listeners, and a second call throws.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetra.app.ball.R;

public class AssistDialog_ViewBinding implements Unbinder {
  public AssistDialog target;

  public View confirmView;

  public View closeView;

  @UiThread
  public AssistDialog_ViewBinding(AssistDialog target) {
    // The decor view of the dialog's window is the lookup root, so the content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssistDialog_ViewBinding(final AssistDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is missing or
    // the view has the wrong type.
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
    // Views that also take clicks are found untyped first, so the same reference can be cast for
    // the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    // The debouncing listener drops rapid repeat taps and then calls onClick with the tapped view,
    // where the id selects confirm or close.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The separator lines are plain Views, so no cast is needed.
    target.viewLineLeft = Utils.findRequiredView(source, R.id.view_line_left, "field 'viewLineLeft'");
    target.viewLineRight = Utils.findRequiredView(source, R.id.view_line_right, "field 'viewLineRight'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistDialog target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the guard above catches any later call.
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

    // The listeners are detached so that the kept views stop pointing back at the dialog.
    confirmView.setOnClickListener(null);
    confirmView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
