/*
 * Withdraws the red-packet balance on the campaign screens in Robolectric against the in-process
 * backend, binding WeChat first. setUp gives user u1 a balance of 1288, which the screens show as
 * 12.88 yuan, so amounts are kept in hundredths of a yuan. wechatAnswers plays the WeChat app's
 * side: it sends an authorisation answer through the WeChat SDK's message channel and launches the
 * activity that it starts. tap and tapAmount wait out the double-tap guard and lay out the window
 * before each click, and shows looks for a visible view with the exact text in a dialog.
 */
package com.pelnetra.app.ball.module.clock;

import static com.pelnetra.app.ball.JobTestSupport.backend;
import static com.pelnetra.app.ball.JobTestSupport.idleUntil;
import static com.pelnetra.app.ball.JobTestSupport.launch;
import static com.pelnetra.app.ball.JobTestSupport.login;
import static com.pelnetra.app.ball.JobTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.application.AppApplication;
import com.pelnetra.app.ball.widget.dialog.RulesDialog;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.activity.ActivityStack;
import app.service.UserSession;
import app.util2.ClickUtils;
import standin.backend.BackendServer;
import standin.backend.Store;

/** Withdraw the red-packet balance to a WeChat account bound first. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawRedPacketJobTest {

    private BackendServer server;
    /**
     * The user's object in the store itself: changes made here are what the backend sees, and its
     * changes are read back here.
     */
    private JsonObject user;

    @Before
    public void setUp() {
        server = backend();
        // The SDKs are set up before login, so the WeChat SDK can take the answers sent below.
        AppApplication.getInstance().initAllSdks();
        login("13800000001");
        user = server.store.find("users", "u1");
        // 1288 hundredths, shown as ¥12.88.
        user.addProperty("redPacket", 1288);
    }

    @Test
    public void bindWechatThenWithdrawTheBalance() throws Exception {
        ClockMoneyActivity home = home();
        tapAmount(home);
        // With no WeChat bound, tapping the balance asks to bind one first.
        assertTrue(shows(ShadowDialog.getLatestDialog(), "请绑定提现到账的微信"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // The code wx_code_u1 is one the backend accepts, and it binds unionID union_wx_1 with a
        // nickname.
        wechatAnswers(BaseResp.ErrCode.ERR_OK, "wx_code_u1");
        idleUntil("the binding", () -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("union_wx_1", Store.str(user.getAsJsonObject("wechat"), "unionID"));
        // The session's login info takes the bound account once it has reloaded.
        idleUntil("the bound account", () -> "小明的微信".equals(UserSession.getLoginInfo().getInfo().getWechat().getNickName()));

        tapAmount(home);
        WithdrawalCenterActivity center = launch(nextStarted("the withdrawal center"));
        assertEquals("¥12.88", center.tvWithdrawAmount.getText().toString());
        assertEquals("小明的微信", center.tvWxNumber.getText().toString());
        // The web view's customerService message opens the support chat screen.
        center.webView.handleMessage("customerService", "{}", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.pelnetra.app.ball.module.main.MeiQiaActivity", nextStarted("the support chat").getComponent().getClassName());

        tap(center.findViewById(R.id.tv_withdraw));
        idleUntil("the confirmation", () -> shows(ShadowDialog.getLatestDialog(), "12.88元"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        WithdrawalSuccessActivity done = launch(nextStarted("the withdrawal result"));
        // A new withdrawal in status "0"; the result screen shows its id as serial number.
        JsonObject w = server.store.where("withdrawals", "uid", "u1", "status", "0").get(0);
        idleUntil("the withdrawal", () -> Store.str(w, "id").equals(done.tvSerialNumber.getText().toString()));
        assertEquals("12.88元", done.tvWithdrawAmount.getText().toString());
        assertEquals(1288, Store.num(w, "amount"));
        // The whole balance is withdrawn: 1288 leaves the user's red packet at 0.
        assertEquals(0, Store.num(user, "redPacket"));
    }

    @Test
    public void belowTheMinimumNothingIsWithdrawn() throws Exception {
        // Bound in the store up front, so the center opens at once.
        user.add("wechat", Store.obj("nickName", "小明的微信", "unionID", "union_wx_1"));
        // 88 hundredths is below the 1 yuan minimum of 100.
        user.addProperty("redPacket", 88);
        ClockMoneyActivity home = home();
        tapAmount(home);
        WithdrawalCenterActivity center = launch(nextStarted("the withdrawal center"));
        tap(center.findViewById(R.id.tv_withdraw));
        idleUntil("the refusal", () -> shows(ShadowDialog.getLatestDialog(), "抱歉，提现金额不足1元"));
        assertTrue(server.store.where("withdrawals", "uid", "u1", "status", "0").isEmpty());
        assertEquals(88, Store.num(user, "redPacket"));
    }

    @Test
    public void withoutABoundWechatTheCenterStaysClosed() throws Exception {
        ClockMoneyActivity home = home();
        tapAmount(home);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // A denied authorisation only toasts; nothing is bound.
        wechatAnswers(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());

        tapAmount(home);
        assertTrue(shows(ShadowDialog.getLatestDialog(), "请绑定提现到账的微信"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // A code the backend does not know is refused with a dialog, and no unionID is stored.
        wechatAnswers(BaseResp.ErrCode.ERR_OK, "wx_code_unknown");
        idleUntil("the refusal", () -> shows(ShadowDialog.getLatestDialog(), "微信授权已失效，请重新授权"));
        assertNull(Store.str(user.getAsJsonObject("wechat"), "unionID"));
        // Only the screen started inside wechatAnswers was consumed; no further screen opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theRulesOutliveARotation() throws Exception {
        ClockMoneyActivity home = home();
        tap(home.findViewById(R.id.rules));
        home.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ClockMoneyActivity turned = (ClockMoneyActivity) ActivityStack.activities.lastElement();
        // The rules dialog is restored in the recreated screen under an empty tag, with both of
        // its pages.
        RulesDialog rules = (RulesDialog) turned.getSupportFragmentManager().findFragmentByTag("");
        assertEquals(2, rules.vpMain.getAdapter().getCount());
        assertEquals("提现规则", rules.vpMain.getAdapter().getPageTitle(1));
    }

    private static ClockMoneyActivity home() {
        ClockMoneyActivity home = Robolectric.buildActivity(ClockMoneyActivity.class).setup().get();
        // The screen has loaded once its list has two items and the balance is above zero.
        idleUntil("the balance", () -> home.listItems.size() == 2 && home.clockMoneyInfo.getWithdrawAmount() > 0);
        return home;
    }

    /** Taps the balance on the campaign home, once the screen settled. */
    private static void tapAmount(ClockMoneyActivity home) {
        settle();
        // Laid out first, since a row that was never laid out can't be found or clicked here.
        layout(home.getWindow().getDecorView());
        // performClick returns true only if a click listener handled the tap.
        assertTrue(home.rvList.findViewById(R.id.rl_amount).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits out the screens' guard against double taps (ClickUtils, ButterKnife). */
    private static void settle() {
        // First waits until more than CLICK_INTERVAL has passed since the last tap, then lets two
        // seconds run on the looper so that tasks ButterKnife posted to re-enable clicks run too.
        idleUntil("the double-tap guard", () -> System.currentTimeMillis() - ClickUtils.lastClickTime > ClickUtils.CLICK_INTERVAL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** WeChat answers the authorisation request through WXEntryActivity, as the WeChat app would. */
    private static void wechatAnswers(int errCode, String code) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        // The state sent with the request must come back unchanged in the answer.
        resp.state = "wx_oauth_authorization_state";
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        // The content names the app's WeChat app id, as the WeChat app would.
        args.content = "weixin://sendresp?appid=" + AppApplication.WX_APP_ID;
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // The SDK answers by starting the app's entry activity; launching it lets it handle the
        // answer.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        launch(nextStarted("WeChat's answer"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shows(Dialog d, String text) {
        // Null or dismissed dialogs never count.
        if (d == null || !d.isShowing()) {
            return false;
        }
        View root = d.getWindow().getDecorView();
        // Layout gives the views sizes, so isShown reflects what is on screen.
        layout(root);
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText also matches parts of texts, so only whole matches that are shown
        // count.
        return found.stream().anyMatch(v -> v.isShown() && ((TextView) v).getText().toString().equals(text));
    }

    private static void layout(View root) {
        // A fixed 1080 by 1920 screen, exact in both directions.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static void tap(View v) {
        settle();
        layout(v.getRootView());
        // The click must be handled, or the test fails here rather than at a later wait.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
