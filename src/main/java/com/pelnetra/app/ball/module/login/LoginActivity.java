/*
 * Runs the phone-number and SMS-code login screen. A text watcher shared by both inputs enables
 * the send-code and login buttons. Clicks go to the presenter, and its view callbacks onCodeSent
 * and onLoginSuccess drive the rest. The country code arrives from AreaCodeActivity through
 * request code 4. Sending a code starts a 60-second countdown on the send button, which is
 * disposed when the activity is destroyed. Both leaving with back and logging in post a
 * ResultEvent chosen by the jump_where extra. Login also broadcasts refresh messages and then
 * finishes.
 */
package com.pelnetra.app.ball.module.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.LoginInfo;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;
import com.pelnetra.app.ball.web.CommonWebActivity;

import app.util.SpanUtils;
import app.util.StatusBarUtil;
import app.util2.CountFormatter;
import app.util.DisplayUtils;
import app.util.AppStorage;
import app.util.RxBus;
import app.constants.WebUrls;
import app.service.UserSession;
import app.service.PushManager;
import app.ball.presenter.login.LoginContract;
import app.ball.presenter.login.LoginPresenter;
import app.util2.AppUtils;
import app.util2.ToastUtils;
import app.util2.ClickUtils;
import app.event.ResultEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * <pre>
 *     desc   :登录页
 * </pre>
 */
public class LoginActivity extends BaseMVPActivity<LoginContract.LoginContractPresenter>
    implements LoginContract.LoginContractView {
  /**
   * A boolean extra set by start(). When it is false, the caller is waiting for a result with
   * request code 1.
   */
  public static final String JUMP_WHERE_EXTRA = "jump_where";
  @BindView(R.id.et_phone)
  public EditText etPhone;
  @BindView(R.id.et_code)
  public EditText etCode;
  @BindView(R.id.sent_code_tv)
  public TextView sentCodeTv;
  @BindView(R.id.tv_login)
  public TextView tvLogin;
  @BindView(R.id.checkBox)
  public CheckBox checkBox;
  @BindView(R.id.agreement_tv)
  public TextView agreementTv;
  @BindView(R.id.tv_country_Code)
  public TextView tvCountryCode;
  /**
   * 倒计时
   */
  public Disposable timerDisposable;
  /**
   * Chooses ResultEvent 1 or 2 and whether setResult is called on success. It stays false when the
   * extra is missing, as with getStartIntent.
   */
  public boolean jumpWhere;

  /**
   * Digits only, without the "+". It is sent with every send-code and login request and stays "86"
   * until the user picks another code.
   */
  public String countryCode = "86";

  @Override
  public Integer getLayoutId() {
    return R.layout.activity_login;
  }

  @Override
  public LoginContract.LoginContractPresenter createPresenter() {
    return new LoginPresenter(this);
  }

  @Override
  public void setupViews() {
    initViews();
    initAgreement();
    StatusBarUtil.setStatusBarColor(this, R.color.color_white);
    jumpWhere = getIntent().getBooleanExtra(JUMP_WHERE_EXTRA, false);
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled pick, or one without data, leaves countryCode unchanged.
    if(resultCode == RESULT_OK && data!=null){
        switch (requestCode){
            case 4://选择区号
                // The int extra is turned into text, with 86 if the extra is absent. For example,
                // an extra of 44 gives countryCode "44" and the label "+44".
                countryCode = String.valueOf(data.getIntExtra("countryCode", 86));
                tvCountryCode.setText("+"+countryCode);
                break;
        }
    }

  }

  private void initAgreement() {
    // LinkMovementMethod is required for the ClickableSpans to receive taps. The transparent
    // highlight hides the press highlight.
    agreementTv.setMovementMethod(LinkMovementMethod.getInstance());
    agreementTv.setHighlightColor(DisplayUtils.getColor(R.color.transparent));
    SpanUtils.appendToShared("登录注册即表明您已阅读并同意")
        .append("注册协议")
        .setColor(DisplayUtils.getColor(R.color.color_FF7B26))
        .setClickable(new ClickableSpan() {
          @Override
          public void onClick(@NotNull View widget) {
            CommonWebActivity.start(LoginActivity.this, WebUrls.USER_AGREEMENT_URL, "注册协议");
          }

          // An empty override stops ClickableSpan's default link color and underline. This lets
          // the color from setColor show through. The same applies to the second span.
          @Override
          public void updateDrawState(@NotNull TextPaint ds) {
          }
        })
        .append("和")
        .append("隐私协议")
        .setColor(DisplayUtils.getColor(R.color.color_FF7B26))
        .setClickable(new ClickableSpan() {
          @Override
          public void onClick(@NotNull View widget) {
            CommonWebActivity.start(LoginActivity.this, WebUrls.PRIVACY_POLICY_URL, "隐私协议");
          }

          @Override
          public void updateDrawState(@NotNull TextPaint ds) {
          }
        })
        .into(agreementTv);
  }

  private void initViews() {
    // The agreement checkbox is hidden when isOfficer is true. A hidden checkbox also skips the
    // agreement check in onViewClicked.
    if (!AppUtils.getInstance().isOfficer()) {
      checkBox.setVisibility(View.VISIBLE);
    } else {
      checkBox.setVisibility(View.GONE);
    }
    etPhone.addTextChangedListener(textWatcher);
    etCode.addTextChangedListener(textWatcher);
    // Ignores isChecked and just reapplies loginEnabled. Agreement is enforced only when the login
    // button is tapped.
    checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> tvLogin.setEnabled(loginEnabled));
    // The code button stays disabled until the phone number passes CountFormatter.
    sentCodeTv.setClickable(false);
    sentCodeTv.setEnabled(false);
  }

  /**
   * The last result of the presenter's isInputValid. It is false until the first text change in
   * either field.
   */
  public boolean loginEnabled;

  /**
   * One watcher serves both inputs, so an edit in either field recomputes from both fields'
   * current text.
   */
  public final TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Only the phone text decides the send-code button. The code field has no effect here.
      if (CountFormatter.isEmpty(etPhone.getText().toString())) {
        sentCodeTv.setClickable(false);
        sentCodeTv.setEnabled(false);
      } else {
        sentCodeTv.setClickable(true);
        sentCodeTv.setEnabled(true);
      }
    }

    @Override
    public void afterTextChanged(Editable s) {
      String phone = etPhone.getText().toString();
      String code = etCode.getText().toString();
      // The presenter decides whether the pair is valid. The activity only stores the result and
      // mirrors it on the button.
      loginEnabled = getPresenter().isInputValid(phone, code);
      tvLogin.setEnabled(loginEnabled);
    }
  };

  @OnClick({R.id.tv_country_Code,R.id.tv_login, R.id.sent_code_tv})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_country_Code:
          AreaCodeActivity.start(LoginActivity.this);
          break;
      case R.id.tv_login:
        // isFastClick adds a second guard on top of the binding's debounce before any request is
        // sent.
        if (!ClickUtils.isFastClick()) {
          // A visible checkbox means the user must tick it. A hidden one (officer case) logs in
          // directly.
          if (checkBox.getVisibility() == View.VISIBLE) {
            if (checkBox.isChecked()) {
              getPresenter().login(etPhone.getText().toString().trim(), etCode.getText().toString().trim(), countryCode);
            } else {
              ToastUtils.showShortToast("同意服务条款才可以登录");
            }

          } else {
            getPresenter().login(etPhone.getText().toString().trim(), etCode.getText().toString().trim(), countryCode);
          }

        }
        break;
      case R.id.sent_code_tv:
        if (!ClickUtils.isFastClick()) {
          // The countdown does not start here. It starts only when onCodeSent is called.
          getPresenter().sendVerificationCode(etPhone.getText().toString().trim(),countryCode);
        }
        break;
      default:
    }
  }

  @Override
  public void onCodeSent() {
    // interval emits 0, 1, 2… starting at once, and take(61) keeps ticks 0 to 60. map turns these
    // into 60 down to 0, so the button shows "60s" at once and "0s" about 60 seconds later, then
    // completes. Values are observed on the main thread because they update views.
    Observable<Long> countdown = Observable.interval(0, 1, TimeUnit.SECONDS)
        .take(61)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(tick -> 60 - tick);
    countdown.doOnSubscribe(new Consumer<Disposable>() {
      @Override
      public void accept(Disposable disposable) throws Exception {

      }
    })
        .subscribe(new Observer<Long>() {
          @Override
          public void onSubscribe(@NotNull Disposable d) {
            // A new send disposes any running countdown, so two timers never write to the same
            // label.
            if (timerDisposable != null && !timerDisposable.isDisposed()) {
              timerDisposable.dispose();
            }
            timerDisposable = d;
          }

          @SuppressLint("SetTextI18n")
          @Override
          public void onNext(@NotNull Long secondsLeft) {
            // enabled=true keeps the normal look, while clickable=false ignores taps until
            // onComplete restores them.
            sentCodeTv.setClickable(false);
            sentCodeTv.setEnabled(true);
            sentCodeTv.setText(secondsLeft + "s");
          }

          @Override
          public void onError(@NotNull Throwable e) {

          }

          @Override
          public void onComplete() {
            // After the last tick, the button accepts taps again and shows the resend text.
            sentCodeTv.setClickable(true);
            sentCodeTv.setEnabled(true);
            sentCodeTv.setText("重新获取");
          }
        });
  }

  @Override
  public void onBackPressed() {
    // super finishes the activity first, and the event is posted afterwards: 1 when jumpWhere is
    // true, 2 otherwise.
    super.onBackPressed();
    if (jumpWhere) {
      RxBus.getInstance().post(new ResultEvent(1));
    } else {
      RxBus.getInstance().post(new ResultEvent(2));
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stops the countdown so it cannot update sentCodeTv after the activity is gone.
    if (timerDisposable != null && !timerDisposable.isDisposed()) {
      timerDisposable.dispose();
    }
  }

  /**
   * @param loginInfo 登录成功后获取到的个人信息，做存储使用
   */
  @Override
  public void onLoginSuccess(LoginInfo loginInfo) {
    // The login token is stored as a string under the key "userId" before the full login info is
    // saved.
    AppStorage.put("userId", (Object) String.valueOf(loginInfo.getToken()));
    UserSession.saveLoginInfo(loginInfo);
    if (jumpWhere) {
      RxBus.getInstance().post(new ResultEvent(1));
    } else {
      RxBus.getInstance().post(new ResultEvent(2));
      // A result is set only on this path, because start() uses startActivityForResult (request
      // code 1) only when jumpWhere is false.
      setResult(RESULT_OK);
    }

    // Posts a series of string keys and integer codes on RxBus. Any subscriber that listens for
    // these values is told that the login state changed.
    RxBus.getInstance().post("refresh_home");
    RxBus.getInstance().post("refresh_mine");
    RxBus.getInstance().post("refresh_find");
    RxBus.getInstance().post("refresh_my_course");
    RxBus.getInstance().post("refresh_coach_notice");
    RxBus.getInstance().post("refresh_goods_detail");
    RxBus.getInstance().post("refresh_web");
    RxBus.getInstance().post("refresh_community_user_home");
    RxBus.getInstance().post(14);
    RxBus.getInstance().post(15);
    RxBus.getInstance().post(18);
    RxBus.getInstance().post(31);
    // Binding the push alias happens after the session is saved. The screen closes last.
    PushManager.getInstance().bindAlias();
    finish();
  }

  public static void start(Activity activity, boolean jumpWhere) {
    Intent intent = new Intent(activity, LoginActivity.class).putExtra(JUMP_WHERE_EXTRA, jumpWhere);
    // false means open for a result with request code 1. true means a plain start with no result
    // expected.
    if (!jumpWhere) {
      activity.startActivityForResult(intent, 1);
    } else {
      activity.startActivity(intent);
    }

  }

  public static Intent getStartIntent(Context context) {
    // Carries no jump_where extra, so jumpWhere reads as false.
    return new Intent(context, LoginActivity.class);
  }
}
