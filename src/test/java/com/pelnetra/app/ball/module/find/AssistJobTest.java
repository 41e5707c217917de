/*
 * Robolectric tests of the goods-page assist flow. An initiator starts an assist on goods i3 and
 * shares a poster. A friend whose clipboard holds the shared text is sent to the goods page and
 * helps through a dialog, and once the goal is met the initiator pays the assist price. Each test
 * switches user by calling login with another number, and checks each step in the store's shares,
 * the assists' helpers and the orders. resumeWithCode imitates the app coming to the front with a
 * code copied, and helpDialogOn launches a goods page and waits for its help dialog.
 */
package com.pelnetra.app.ball.module.find;

import static com.pelnetra.app.ball.JobTestSupport.backend;
import static com.pelnetra.app.ball.JobTestSupport.consentStored;
import static com.pelnetra.app.ball.JobTestSupport.idleUntil;
import static com.pelnetra.app.ball.JobTestSupport.launch;
import static com.pelnetra.app.ball.JobTestSupport.login;
import static com.pelnetra.app.ball.JobTestSupport.nextStarted;
import static com.pelnetra.app.ball.module.main.ShopJobTest.detail;
import static com.pelnetra.app.ball.module.main.ShopJobTest.open;
import static com.pelnetra.app.ball.module.main.ShopJobTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.application.AppApplication;
import com.pelnetra.app.ball.module.main.MainActivity;
import com.pelnetra.app.ball.module.mine.WxPaymentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.activity.ActivityStack;
import app.service.UserSession;
import app.util2.ClickUtils;
import app.util2.CountFormatter;
import standin.backend.BackendServer;

/** Start an assist on a goods page, share it, and friends help through the share code. */
@RunWith(RobolectricTestRunner.class)
public class AssistJobTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = backend();
        // Consent is stored before the SDKs start, and the click guard is reset so the first tap
        // in each test counts.
        consentStored();
        AppApplication.getInstance().initAllSdks();
        ClickUtils.lastClickTime = 0;
        // a new process: no activities of earlier tests
        ActivityStack.activities.clear();
    }

    @Test
    public void startAnAssistAndAFriendHelpsThroughTheShareCode() throws Exception {
        login("13800000003");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The main screen loads the client settings, and the goods page is opened only after they
        // arrive.
        idleUntil("the client settings", () -> UserSession.getClientSetting() != null);
        GoodsAssistFragment goods = open(detail("i3"));
        assertEquals(View.VISIBLE, goods.llHelpBuy.getVisibility());
        tap(goods.getView().findViewById(R.id.ll_assist));
        // With no assist running, the dialog offers to start one.
        assertEquals("发起助力", goods.assistDialog.tvConfirm.getText().toString());
        tap(goods.assistDialog.tvConfirm);
        idleUntil("the poster", () -> goods.sharePosterDialog != null && goods.sharePosterDialog.isShowing());
        idleUntil("the poster's picture", () -> goods.sharePosterDialog.bvp.getBitmap()[0] != null);
        Bitmap poster = goods.sharePosterDialog.bvp.getBitmap()[0];
        float dp = goods.getResources().getDisplayMetrics().density;
        // The poster is drawn at 212×300 dp and converted with the screen density, then rounded.
        // At density 2.0 it would be 424×600 pixels.
        assertEquals("the poster's own size", Math.round(212 * dp) + "x" + Math.round(300 * dp), poster.getWidth() + "x" + poster.getHeight());
        // The new assist still needs two more helpers.
        idleUntil("the running assist", () -> goods.tvHelpBuyAmount.getText().toString().equals("再邀请2人助力即可"));
        tap(goods.sharePosterDialog.findViewById(R.id.rb_wx));
        // Sharing to WeChat records a share for u3. Its extraInfo carries the assist's id and its
        // description is the text that gets copied.
        idleUntil("the share", () -> backend.store.where("shares", "uid", "u3").size() == 1);
        String assistId = goods.assistId;
        assertEquals(assistId, backend.store.where("shares", "uid", "u3").get(0).getAsJsonObject("extraInfo").get("assistId").getAsString());

        // The friend is recorded as u1, which the helper check below expects.
        login("13800000001");
        // the friend copies the text that was shared
        Intent friend = resumeWithCode(backend.store.where("shares", "uid", "u3").get(0).get("description").getAsString());
        assertEquals(assistId, friend.getStringExtra(GoodsDetailNewActivity.OTHER_ASSIST_ID_KEY));
        // The clipboard is cleared once its code has been read, so the same code does not open the
        // page again.
        assertFalse("the code is used up", CountFormatter.hasClipboardText());
        GoodsAssistFragment help = helpDialogOn(friend);
        assertEquals("足球小将", help.helpAssistDialog.tvName.getText().toString());
        assertEquals("为Ta助力", help.helpAssistDialog.tvConfirm.getText().toString());
        tap(help.helpAssistDialog.tvConfirm);
        idleUntil("the help", () -> helpers(assistId).size() == 1);
        assertEquals("u1", helpers(assistId).get(0).getAsString());
        // After helping, the same dialog comes back offering the friend an assist of their own.
        idleUntil("the offer to start one", () -> help.helpAssistDialog.isShowing()
                && "助力成功！你也来参与吧".equals(help.helpAssistDialog.tvTitle.getText().toString()));
    }

    @Test
    public void aSecondHelpIsRefusedAndOwnAssistsOfferNoHelp() throws Exception {
        login("13800000003");
        // Both pages open before either help is sent, so each shows a help dialog.
        GoodsAssistFragment first = helpDialogOn(helpPage("as1"));
        GoodsAssistFragment second = helpDialogOn(helpPage("as1"));
        tap(first.helpAssistDialog.tvConfirm);
        // Assist as1 already has one helper in the store, so this help makes two.
        idleUntil("the help", () -> helpers("as1").size() == 2);
        tap(second.helpAssistDialog.tvConfirm);
        // The second help is refused; its dialog closes and the count stays at 2.
        idleUntil("the refusal", () -> !second.helpAssistDialog.isShowing());
        assertTrue(ShadowToast.showedToast("你已经助力过了"));
        assertEquals(2, helpers("as1").size());

        login("13800000002");
        // This code leads to an assist of the user just logged in.
        Intent own = resumeWithCode("QX8K2M");
        GoodsDetailNewActivity page = launch(own);
        // The lookup is over once its progress dialog is closed. Only then does a missing help
        // dialog show that none will come.
        idleUntil("the assist looked up", () -> page.goodsAssistFragment != null && page.goodsAssistFragment.progressDialog != null
                && !page.goodsAssistFragment.progressDialog.isShowing());
        assertNull("no help offered on one's own assist", page.goodsAssistFragment.helpAssistDialog);
    }

    @Test
    public void reachingTheGoalLetsTheInitiatorBuyAtTheAssistPrice() throws Exception {
        login("13800000003");
        GoodsAssistFragment friend = helpDialogOn(helpPage("as1"));
        tap(friend.helpAssistDialog.tvConfirm);
        // One more helper brings as1 to its goal of two.
        idleUntil("the goal", () -> helpers("as1").size() == 2);

        login("13800000002");
        GoodsAssistFragment goods = open(detail("i3"));
        // With the goal met, the page shows the assist price and hides the direct-buy price.
        assertEquals("助力完成¥24.5 购买", goods.tvHelpBuyAmount.getText().toString());
        assertEquals(View.GONE, goods.tvDirectlyBuyAmount.getVisibility());
        // The assist dialog is open when the page loads, offering the assist price.
        assertTrue(goods.assistDialog.isShowing());
        assertEquals("¥24.5 购买", goods.assistDialog.tvConfirm.getText().toString());
        tap(goods.assistDialog.tvConfirm);
        WxPaymentActivity pay = launch(nextStarted("the payment screen"));
        assertEquals("24.5", pay.tvPaymentAmount.getText().toString());
        tap(pay.cbWx);
        tap(pay.tvPay);
        idleUntil("the order", () -> !backend.store.where("orders", "uid", "u2", "status", "0").isEmpty());
        JsonObject order = backend.store.where("orders", "uid", "u2", "status", "0").get(0);
        // The amount is stored in hundredths: ¥24.5 becomes 2450, tied to as1 with status 0.
        assertEquals(2450, order.get("amount").getAsInt());
        assertEquals("as1", order.get("assistId").getAsString());
    }

    /** The share code is on the clipboard when the app comes to the front: the page it opens. */
    private static Intent resumeWithCode(String code) {
        // Another MainActivity is set up with the code on the clipboard.
        CountFormatter.copyToClipboard(code);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Android reports the app's task with the main screen on top; ActivityStack asks its oldest activity
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
        // A single running task is reported, with MainActivity on top.
        shadowOf((ActivityManager) ActivityStack.activities.firstElement().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        Intent page = nextStarted("the goods page of the code");
        // The code must lead to the goods page, whose intent callers then launch.
        assertEquals(GoodsDetailNewActivity.class.getName(), page.getComponent().getClassName());
        return page;
    }

    /** The goods page as a share code of this assist (of goods i3) opens it. */
    private static Intent helpPage(String assistId) {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailNewActivity.class);
        // Built directly with goods i3 and the assist id, skipping the clipboard step.
        return page.putExtra(GoodsDetailNewActivity.ITEM_ID_KEY, "i3").putExtra(GoodsDetailNewActivity.OTHER_ASSIST_ID_KEY, assistId);
    }

    private static GoodsAssistFragment helpDialogOn(Intent intent) throws Exception {
        GoodsDetailNewActivity page = launch(intent);
        // The fragment and its help dialog are created later than the page, so the wait checks for
        // null before isShowing.
        idleUntil("the help dialog", () -> page.goodsAssistFragment != null && page.goodsAssistFragment.helpAssistDialog != null
                && page.goodsAssistFragment.helpAssistDialog.isShowing());
        return page.goodsAssistFragment;
    }

    private JsonArray helpers(String assistId) {
        // Reads the helpers array of the assist as the backend store now holds it.
        return backend.store.get("assists", assistId).getAsJsonArray("helpers");
    }
}
