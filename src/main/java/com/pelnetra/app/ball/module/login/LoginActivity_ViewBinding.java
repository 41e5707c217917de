/*
 * Binds the seven LoginActivity views found under a root view into the activity's fields. Taps on
 * the send-code text, the login button and the country-code label are all forwarded to
 * onViewClicked, which branches on the view id. The raw views of those three are kept so unbind
 * can detach their listeners. The binding is created once and unbound once, and a second unbind
 * throws.
 */
package com.pelnetra.app.ball.module.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelnetra.app.ball.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the lookup root, so the content view must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // Found as a plain View and then cast. The raw View is kept in sentCodeView for unbind.
    view = Utils.findRequiredView(source, R.id.sent_code_tv, "field 'sentCodeTv' and method 'onViewClicked'");
    target.sentCodeTv = Utils.castView(view, R.id.sent_code_tv, "field 'sentCodeTv'", TextView.class);
    sentCodeView = view;
    // The debounced listener drops rapid repeat taps before LoginActivity's own isFastClick check
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.agreementTv = Utils.findRequiredViewAsType(source, R.id.agreement_tv, "field 'agreementTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_country_Code, "field 'tvCountryCode' and method 'onViewClicked'");
    target.tvCountryCode = Utils.castView(view, R.id.tv_country_Code, "field 'tvCountryCode'", TextView.class);
    tvCountryCodeView = view;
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
    LoginActivity target = this.target;
    // Clearing target first turns any repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.sentCodeTv = null;
    target.tvLogin = null;
    target.checkBox = null;
    target.agreementTv = null;
    target.tvCountryCode = null;

    // Listeners are detached through the kept views, since the matching target fields were nulled
    // just above.
    sentCodeView.setOnClickListener(null);
    sentCodeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvCountryCodeView.setOnClickListener(null);
    tvCountryCodeView = null;
  }

  /**
   * Non-null only between construction and unbind. It marks whether the bindings are still live.
   */
  public LoginActivity target;

  public View sentCodeView;

  public View tvLoginView;

  public View tvCountryCodeView;
}
