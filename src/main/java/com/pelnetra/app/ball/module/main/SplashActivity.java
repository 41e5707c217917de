/*
 * Decides where the app goes after launch. If the task was only brought to front, the activity
 * finishes at once. Otherwise it shows a privacy consent dialog to users who have not agreed,
 * unless AppUtils reports isOfficer. It then fetches client settings, may start the ad SDK and
 * shows a splash ad inside SplashContainer. Every path that navigates goes through jumpToMain,
 * which sends a push payload to its target screen or opens MainActivity, then finishes. The
 * hasStopped flag, set in onStop, makes onResume go straight to jumpToMain when the user comes
 * back from the background during an ad.
 */
package com.pelnetra.app.ball.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.application.AppApplication;
import com.pelnetra.app.ball.entity.ClientSettingEntity;
import com.pelnetra.app.ball.entity.PushBody;
import com.pelnetra.app.ball.module.ability.CoachConsultActivity;
import com.pelnetra.app.ball.module.clock.ClockMoneyActivity;
import com.pelnetra.app.ball.module.clock.ClockRecordActivity;
import com.pelnetra.app.ball.module.clock.InviteDetailActivity;
import com.pelnetra.app.ball.module.clock.WithdrawalCenterActivity;
import com.pelnetra.app.ball.module.find.GoodsDetailNewActivity;
import com.pelnetra.app.ball.module.homeworks.CoachInteractionActivity;
import com.pelnetra.app.ball.module.homeworks.HomeWorksDetailNewActivity;
import com.pelnetra.app.ball.module.mine.CouponActivity;
import com.pelnetra.app.ball.module.mine.InteractiveMessageActivity;
import com.pelnetra.app.ball.module.mine.MessageActivity;
import com.pelnetra.app.ball.module.mine.MyCommunityActivity;
import com.pelnetra.app.ball.web.CommonWebActivity;

import app.config.BuildConfig;
import app.mvp.observer.QuietObserver;
import app.util.SpanUtils;
import app.util.DisplayUtils;
import app.util.AppStorage;
import app.constants.WebUrls;
import app.ball.api2.ClockRepository;
import app.util2.AppUtils;
import app.util2.DialogPresenter;
import app.ui.dialog.MessageDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * <p>
 * 开屏页面<p>
 *
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife in onCreate and set back to null on unbind, which is why
     * onSplashAdLoad checks it for null before adding the ad view.
     */
    @BindView(R.id.SplashContainer)
    public LinearLayout SplashContainer;
    /**
     * Passed to the ad SDK's loadSplashAd as its load timeout; when it runs out, onTimeout calls
     * jumpToMain.
     */
    public static final int AD_TIMEOUT = 3600;
    /**
     * Holds the result of ButterKnife.bind in onCreate and is released in onDestroy; it stays null
     * when onCreate returns early for a task brought to front.
     */
    public Unbinder unbinder;

    /**
     * Created only by showPrivacyDialog; onDestroy dismisses it when it is non-null, so the dialog
     * does not outlive the activity.
     */
    public MessageDialog privacyDialog;
    /**
     * 判断广告是否播放到一半被切到后台 再返回是否直接跳过广告
     * */
    public boolean hasStopped;

    /**
     * Must be assigned before initAdListener runs, because that method registers its listener on
     * this field.
     */
    public TTSplashAd splashAd;


    /**
     * Turns a push payload into a screen launch. Only the "page", "contact" and "link" types act.
     * Any other type, or an unlisted view name, starts nothing, and the caller still finishes the
     * activity afterwards.
     */
    private void handlePushExtra(PushBody.ExtraBean bean){
        String type = bean.getType();
        if ("page".equals(type)) {
            Log.i("UManager","page："+bean.getView());
            switch (bean.getView()) {
                case "InteractiveView":
                    // The extra JSON is read as a flat string-to-string map, and the ids the
                    // target screen needs are looked up by key.
                    Map<String, String> maps = new Gson().fromJson(bean.getExtraJson(),new TypeToken<HashMap<String, String>>(){}.getType());
                    String courseId = maps.get("courseId");
                    CoachInteractionActivity.launch(this,true, maps.get("topicId"), courseId);
                    break;
                case "HomeworkView":
                    Map<String, String> homeWorks = new Gson().fromJson(bean.getExtraJson(),new TypeToken<HashMap<String, String>>(){}.getType());
                    HomeWorksDetailNewActivity.start(this, homeWorks.get("homeworkId"), true);
                    break;
                case "ShopView":
                    MainActivity.startWithType(this, "jump_find_course");
                    break;
                case "NoticeView":
                    MessageActivity.start(this);
                    break;
                case "StudyView":
                    MainActivity.startWithType(this, "jump_attend_course");
                    break;
                case "ItemView":
                    Map<String, String> items = new Gson().fromJson(bean.getExtraJson(),new TypeToken<HashMap<String, String>>(){}.getType());
                    GoodsDetailNewActivity.startWithItemId(this, items.get("itemId"));
                    break;
                case "CouponView":
                    CouponActivity.start(this,"","",true);
                    break;
                case "MineView":
                    MainActivity.startWithType(this, "jump_mine_page");
                    break;
                case "ConsultationView":
                    Map<String, String> consult = new Gson().fromJson(bean.getExtraJson(),new TypeToken<HashMap<String, String>>(){}.getType());
                    CoachConsultActivity.startConsult(this,consult.get("topicId"),"",true);
                    break;
                case "InteractiveMessageView":
                    InteractiveMessageActivity.start(this,true,0);
                    break;
                case "DynamicView":
                    MyCommunityActivity.start(this, 0);
                    break;
                case "RedPacketHomeView":
                    ClockMoneyActivity.startWithPush(this, true);
                    break;
                case "RedPacketHomeworkView":
                    // The same map shape supplies homeworkType, which selects the record list to
                    // open.
                    Map<String, String> clockRecordMap = new Gson().fromJson(bean.getExtraJson(),new TypeToken<HashMap<String, String>>(){}.getType());
                    ClockRecordActivity.start(this, clockRecordMap.get("homeworkType"), true);
                    break;
                case "RedPacketInviteView":
                    InviteDetailActivity.start(this, true);
                    break;
                case "RedPacketWithdrawView":
                    WithdrawalCenterActivity.start(this, true);
                    break;
                case "AbilityTestConsultView":
                    // Leads to the same consult screen as ConsultationView, and only topicId is
                    // passed on.
                    Map<String, String> testConsultMaps = new Gson().fromJson(bean.getExtraJson(),new TypeToken<HashMap<String, String>>(){}.getType());
                    String abilityId = testConsultMaps.get("abilityId");
                    CoachConsultActivity.startConsult(this,testConsultMaps.get("topicId"),"",true);
                    break;
            }
        }else if ("contact".equals(type)) {
            // Opens a contact dialog through DialogPresenter rather than starting an activity.
            DialogPresenter.create(this).openMeiQia();
        }else if ("link".equals(type)) {
            // Opens the pushed link in the in-app web page, with the headline as its title.
            CommonWebActivity.start(this, bean.getLink(), bean.getHeadline());
        }
    }


    /**
     * 加载客户端配置接口的数据
     */
    private void loadClientSetting() {
        // 执行初始化任务
        AppApplication.getInstance().initAllSdks();
        // The settings result is delivered on the main thread. A missing info block, an empty
        // splash app id or a request error all lead to jumpToMain, so startup continues whether or
        // not an ad is configured.
        new ClockRepository()
                .getClientSetting()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<ClientSettingEntity>() {
                    @Override
                    public void onNext(@NotNull ClientSettingEntity entity) {
                        ClientSettingEntity.InfoBean info = entity.getInfo();
                        if (info != null) {
                            if (!TextUtils.isEmpty(info.getSplashViewAppId())) {
                                // The ad SDK must be initialised with the app id before the native
                                // loader is created in loadSplashAd.
                                initAdSdk(info.getSplashViewAppId());
                                // The splash view id from the same settings is used as the ad slot
                                // code id.
                                loadSplashAd(info.getSplashViewId());
                            } else {
                                jumpToMain();
                            }
                        } else {
                            jumpToMain();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // After QuietObserver's own error handling, this falls back to the main
                        // screen so that a failed request does not halt the splash.
                        super.onError(throwable);
                        jumpToMain();
                    }
                });
    }

    /**
     * Asks for a splash ad sized to the full screen width and height. A load error, a timeout, or
     * a loaded ad whose view cannot be attached all go to jumpToMain. An ad that is shown instead
     * waits for its skip or countdown callback.
     */
    private void loadSplashAd(String codeId) {
        //创建TTAdNative对象,用于调用广告请求接口
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(this);
        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(DisplayUtils.getScreenWidth(this), DisplayUtils.getScreenHeight(this))
                .build();
        //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                jumpToMain();
            }

            @MainThread
            @Override
            public void onTimeout() {
                jumpToMain();
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                if (ad == null) {
                    return;
                }
                splashAd = ad;
                initAdListener();
                View view = ad.getSplashView();
                // The ad view is attached only while the container is still bound and the activity
                // is not finishing; in every other case the app moves on to the main screen.
                if (view != null && SplashContainer != null && !SplashActivity.this.isFinishing()) {
                    // Clears any earlier content so that only this ad's view fills the container.
                    SplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    SplashContainer.addView(view);
                } else {
                    jumpToMain();
                }
            }
        }, AD_TIMEOUT);
    }


    /**
     * 初始化穿山甲SDK
     */
    private void initAdSdk(String appId) {
        // The SDK is set up asynchronously and for a single process. Its debug mode follows
        // BuildConfig.TEST_SERVER and it may show notifications.
        TTAdSdk.init(this, new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true) //使用TextureView控件播放视频
                .appName("")
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(BuildConfig.TEST_SERVER)
                .supportMultiProcess(false)
                .asyncInit(true)
                .build());
    }

    /**
     * Only skip and countdown end move on to the main screen. The click and show callbacks do
     * nothing, so a return after an ad click is handled by onResume through hasStopped.
     */
    private void initAdListener() {
        splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                //开屏广告点击
            }

            @Override
            public void onAdShow(View view, int type) {
                //开屏广告展示
            }

            @Override
            public void onAdSkip() {
                //开屏广告跳过
                jumpToMain();
            }

            @Override
            public void onAdTimeOver() {
                //开屏广告倒计时结束
                jumpToMain();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This flag marks an existing task being brought forward, so this new instance closes and
        // the task's current screen stays on top.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        setContentView(R.layout.activity_splash);
        unbinder = ButterKnife.bind(this);
        // Resets is_show_advert to false on every full launch of this screen.
        AppStorage.put("is_show_advert",false);
        // 是否已经同意隐私协议
        if (AppStorage.getBoolean("is_agree",false)) {
            loadClientSetting();
        }else {
            // Users for whom isOfficer is true skip the consent dialog and go straight to loading
            // settings.
            if (!AppUtils.getInstance().isOfficer()){
                // 弹出隐私弹窗
                showPrivacyDialog();
            }else {
                loadClientSetting();
            }
        }
    }

    private void showPrivacyDialog(){
        // The dialog uses the dialog_user_private layout. Its confirm button is shown and its
        // close button is hidden.
        privacyDialog = new MessageDialog(R.layout.dialog_user_private,SplashActivity.this, R.style.CustomDialog,"用户协议与隐私政策提示",
                "欢迎使用“晨风运动APP”。\n" +
                        "我们将根据《晨风运动用户协议》及《晨风运动隐私政策》来帮助您了解我们在收集、使用、存储和共享您个人信息的情况以及您享有的相关权利。\n\n" +
                        "我们收集您的个人信息主要是为了您和其他用户能够更容易和更满意地使用晨风运动服务。", "同意并继续");
        privacyDialog.setTitleVisible(true).setTitleColor("#2E3137").setContentSize(16).setConfirmVisible(true).setContentVisible(true).setCloseVisible(false).show();
        // Declining stores is_agree as false and finishes, so no settings or SDKs are loaded.
        privacyDialog.findViewById(R.id.tv_agree_not).setOnClickListener(v -> {
            AppStorage.put("is_agree",false);
            SplashActivity.this.finish();
        });
        privacyDialog.setListener(new MessageDialog.ActionListener() {
            @Override
            public void close() {
                privacyDialog.dismiss();
            }

            @Override
            public void confirm() {
                // Consent is saved before settings are loaded, so the next launch skips the
                // dialog.
                AppStorage.put("is_agree",true);
                loadClientSetting();
                privacyDialog.dismiss();
            }
        });
        // Consumes BACK key events that have a repeat count of zero, so the back key cannot
        // dismiss the dialog.
        privacyDialog.setOnKeyListener( (dialog, keyCode, event) -> (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0));
        TextView agreementTv = privacyDialog.findViewById(R.id.tv_agreement);
        setAgreementText(agreementTv);
    }


    /**
     * 设置用户协议提示文字
     */
    private void setAgreementText(TextView textView) {
        // LinkMovementMethod is needed for the ClickableSpans to receive taps, and the transparent
        // highlight hides the tap background.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(DisplayUtils.getColor(R.color.transparent));
        SpanUtils.appendToShared("您可以通过阅读完整的").append("《晨风运动用户协议》")
                .setColor(DisplayUtils.getColor(R.color.color_FF7B26))
                .setClickable(new ClickableSpan() {
                    // The empty override stops ClickableSpan from applying its default link colour
                    // and underline, so the colour set just above stays visible.
                    @Override
                    public void updateDrawState(@NotNull TextPaint textPaint) {
                    }

                    @Override
                    public void onClick(@NotNull View view) {
                        // initCommon runs before the user agreement page opens; the privacy policy
                        // link below does not call it.
                        AppApplication.getInstance().initCommon();
                        CommonWebActivity.start(SplashActivity.this, WebUrls.USER_AGREEMENT_URL, "晨风运动用户协议");
                    }
                })
                .append("和")
                .append("《晨风运动隐私政策》")
                .setColor(DisplayUtils.getColor(R.color.color_FF7B26))
                .setClickable(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NotNull TextPaint textPaint) {
                    }

                    @Override
                    public void onClick(@NotNull View view) {
                        CommonWebActivity.start(SplashActivity.this, WebUrls.PRIVACY_POLICY_URL, "晨风运动隐私政策");
                    }
                })
                .append("来了解详细信息。")
                .into(textView);
    }


    /**
     * Reads the push extra when called, then posts the routing 200 ms later on a Handler for the
     * current thread's looper. The activity finishes only after the target screen has been
     * started.
     */
    private void jumpToMain() {
        PushBody extra = null;
        // A missing extra leaves the payload null, and in that case MainActivity opens.
        if (getIntent() != null) extra = (PushBody) getIntent().getSerializableExtra("umeng_push");
        PushBody finalExtra = extra;
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            if (finalExtra != null) {
               PushBody.ExtraBean bean = finalExtra.getExtra();
               if (bean != null) {
                   handlePushExtra(bean);
               } else {
                   MainActivity.start(SplashActivity.this);
               }
            } else {
                MainActivity.start(SplashActivity.this);
            }
            finish();
        }, 200);


    }

    @Override
    public void onResume() {
        // hasStopped becomes true only after a first onStop, so the initial resume never navigates
        // from here. After a return, users other than isOfficer users still need stored consent,
        // which leaves an open privacy dialog in place.
        if (hasStopped) {
            if (!AppUtils.getInstance().isOfficer()) {
                if (AppStorage.getBoolean("is_agree", false))
                    jumpToMain();
            } else {
                jumpToMain();

            }
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Records that the activity went to the background, for example while an ad was showing.
        hasStopped = true;
    }

    /**
     * 始终把整个任务移到后台
     */
    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        //这个地方为 true即可
        return super.moveTaskToBack(true);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so that its window is not left attached
        // to a destroyed activity.
        if (privacyDialog != null){
            privacyDialog.dismiss();
        }
        super.onDestroy();
        // Checked for null because an early finish in onCreate never binds.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
