/*
 * Walks the shop, from the Find tab and goods pages through to orders on the test backend, and
 * checks the prices on screen against the order records the store then holds. Goods pages open
 * through detail and open, which wait for the goods fragment and its loaded detail. Purchases go
 * through openPurchasePanel, pay and submitOrder; submitOrder ticks WeChat, submits and waits for
 * the order count to grow. An order is paid only where a test calls wechatPaid; other orders keep
 * status 0. Screen prices are whole units, and orders store them times 100: 141 on screen is
 * amount 14100, and a red packet of 800 takes 8 off each total below.
 */
package com.pelnetra.app.ball.module.main;

import static com.pelnetra.app.ball.JobTestSupport.backend;
import static com.pelnetra.app.ball.JobTestSupport.consentStored;
import static com.pelnetra.app.ball.JobTestSupport.idleUntil;
import static com.pelnetra.app.ball.JobTestSupport.launch;
import static com.pelnetra.app.ball.JobTestSupport.login;
import static com.pelnetra.app.ball.JobTestSupport.nextStarted;
import static com.pelnetra.app.ball.JobTestSupport.wechatPaid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.application.AppApplication;
import com.pelnetra.app.ball.module.attend.CourseActivity;
import com.pelnetra.app.ball.module.find.CourseChildNewFragment;
import com.pelnetra.app.ball.module.find.GoodsAssistFragment;
import com.pelnetra.app.ball.module.find.GoodsDetailNewActivity;
import com.pelnetra.app.ball.module.find.OptionalGoodsActivity;
import com.pelnetra.app.ball.module.mine.CouponActivity;
import com.pelnetra.app.ball.module.mine.WxPaymentActivity;
import com.pelnetra.app.ball.web.CommonWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.List;

import app.constants.WebUrls;
import app.ui.dialog.TwoButtonDialog;
import app.util2.ClickUtils;
import standin.backend.BackendServer;

/** Browse the shop from the Find tab and buy a course; WeChat Pay is not there, so orders stay unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: the goods pages draw their video rows and the panel's packs
public class ShopJobTest {

    /**
     * The test backend; its store is read after each purchase to check orders and granted courses.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = backend();
        consentStored();
        AppApplication.getInstance().initAllSdks();
        // Zeroed so the test's first tap passes the fast-click guard.
        ClickUtils.lastClickTime = 0;
    }

    @Test
    public void findTabToAnUnpaidOrder() throws Exception {
        login("13800000003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.find));
        FindCourseFragment find = main.findCourseFragment;
        // vpMain is set once the categories load; three come back, and the page for category cat1
        // is found by its id.
        idleUntil("the categories", () -> find.vpMain != null);
        assertEquals(3, find.categories.size());
        CourseChildNewFragment basketball = page(find, "cat1");
        idleUntil("the goods list", () -> basketball.goodsList.size() == 3);
        assertEquals("篮球运球基础训练营", basketball.goodsList.get(0).getSubject());
        // The second goods row opens its goods page.
        tap(basketball.rvList.findViewHolderForAdapterPosition(1).itemView);

        GoodsAssistFragment goods = open(nextStarted("the goods page"));
        assertEquals("¥199", goods.tvPreferentialPrice.getText().toString());
        openPurchasePanel(goods);
        // Worked number: 199 less the 50 coupon less the 8 red packet gives 141. The payment
        // screen repeats 141, and the order stores 14100 with coupon cp2 and red packet 800.
        assertEquals("-¥50", goods.tvCouponAmount.getText().toString());
        assertEquals("141", goods.tvPaymentAmount.getText().toString());
        WxPaymentActivity pay = pay(goods);

        assertEquals("141", pay.tvPaymentAmount.getText().toString());
        JsonObject order = order("u3");
        assertEquals(14100, order.get("amount").getAsInt());
        assertEquals("cp2", order.getAsJsonArray("couponIds").get(0).getAsString());
        assertEquals(800, order.get("redPacket").getAsInt());
        assertEquals(0, order.get("status").getAsInt());
        // Status 0 and no userCourses row for c1: the order exists, but nothing is granted without
        // payment.
        assertFalse("unpaid, the payment screen stays", pay.isFinishing());
        assertTrue(backend.store.where("userCourses", "uid", "u3", "courseId", "c1").isEmpty());
    }

    @Test
    public void pickedCouponAndRedPacketSetThePriceTheOrderPays() throws Exception {
        login("13800000003");
        GoodsAssistFragment goods = open(detail("i1"));
        openPurchasePanel(goods);
        tap(goods.getView().findViewById(R.id.ll_coupon));
        CouponActivity coupons = launch(nextStarted("the coupons"));
        // The list holds four coupons. Row 2 is expired, and its use button is GONE. Row 0's
        // button picks that coupon and closes the list.
        idleUntil("the coupons", () -> coupons.coupons.size() == 4);
        RecyclerView list = coupons.findViewById(R.id.rv_list);
        // Each row is scrolled into view and the looper drained before its view holder is read.
        list.scrollToPosition(2);
        idle();
        assertEquals("the expired coupon cannot be used", View.GONE,
                list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_status).getVisibility());
        list.scrollToPosition(0);
        idle();
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_status));
        assertTrue(coupons.isFinishing());
        assertEquals("-¥20", goods.tvCouponAmount.getText().toString());
        // Worked number: 199 − 20 − 8 = 171. Unticking the red packet gives 179, and ticking it
        // again returns 171, which the order pays as 17100 with cp1.
        assertEquals("171", goods.tvPaymentAmount.getText().toString());

        tap(goods.cbPacket);
        assertEquals("without the red packet", "179", goods.tvPaymentAmount.getText().toString());
        tap(goods.cbPacket);
        assertEquals("171", goods.tvPaymentAmount.getText().toString());
        pay(goods);
        JsonObject order = order("u3");
        assertEquals(17100, order.get("amount").getAsInt());
        assertEquals("cp1", order.getAsJsonArray("couponIds").get(0).getAsString());
    }

    @Test
    public void aRemovedCouponIsNotSentWithTheOrder() throws Exception {
        login("13800000003");
        GoodsAssistFragment goods = open(detail("i1"));
        openPurchasePanel(goods);
        assertEquals("141", goods.tvPaymentAmount.getText().toString());
        tap(goods.ivCloseCoupon);
        // Closing the coupon leaves only the red packet: 199 − 8 = 191, and the order's couponIds
        // is empty.
        assertEquals("191", goods.tvPaymentAmount.getText().toString());
        pay(goods);
        JsonObject order = order("u3");
        assertEquals(19100, order.get("amount").getAsInt());
        assertEquals(0, order.getAsJsonArray("couponIds").size());
    }

    @Test
    public void aFullCutBundleCostsLessThanTheGoodsItHoldsAndIsPaid() throws Exception {
        login("13800000002");
        // Bundle fc1 opens directly through its ID extra; its list has four rows, a header and
        // then goods.
        OptionalGoodsActivity bundle = launch(new Intent(RuntimeEnvironment.getApplication(), OptionalGoodsActivity.class).putExtra("ID", "fc1"));
        RecyclerView list = bundle.findViewById(R.id.rv_list);
        idleUntil("the bundle's goods", () -> list.getAdapter().getItemCount() == 4);
        for (int row = 2; row <= 3; row++) { // 足球脚法进阶 ¥99 and 跳绳燃脂21天 ¥49, after the header
            list.scrollToPosition(row);
            idle();
            tap(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_add));
        }
        // The two added goods cost 99 + 49 = 148 together, and the screen reports a discount of 19
        // on them.
        assertEquals("已优惠19元", ((TextView) bundle.findViewById(R.id.tv_preferential_amount)).getText().toString());

        tap(bundle.findViewById(R.id.tv_buy));
        Intent paying = nextStarted("the payment screen");
        WxPaymentActivity pay = submitOrder(paying);
        // Paying through wechatPaid closes the payment screen; its result is passed back to the
        // bundle screen, which then shows a two-button dialog.
        wechatPaid(order("u2").get("id").getAsString());
        idleUntil("the paid screen to close", pay::isFinishing);
        shadowOf(bundle).receiveResult(paying, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        idle();
        Dialog paid = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof TwoButtonDialog).findFirst().get();
        for (int id : new int[]{R.id.tv_cancel, R.id.tv_confirm}) {
            TextView button = paid.findViewById(id);
            // Each button must be at least as wide as its text plus its left and right padding, so
            // neither label is clipped.
            assertTrue(button.getText() + " whole", button.getWidth() >= button.getPaint().measureText(button.getText().toString())
                    + button.getTotalPaddingLeft() + button.getTotalPaddingRight());
        }
    }

    @Test
    public void aVipClaimsTheCourseOthersAreSentToBecomeVip() throws Exception {
        login("13800000002");
        GoodsAssistFragment goods = open(detail("i2"));
        // For this user, goods i2 offer to enter the course; the tap starts CourseActivity, stores
        // one userCourses row for c2 and creates no unpaid order.
        assertEquals("进入课程", goods.tvEnterCourse.getText().toString());
        tap(goods.tvEnterCourse);
        assertEquals(CourseActivity.class.getName(), nextStarted("the course").getComponent().getClassName());
        assertEquals(1, backend.store.where("userCourses", "uid", "u2", "courseId", "c2").size());
        assertTrue(backend.store.where("orders", "uid", "u2", "status", "0").isEmpty());

        // Logging in as u1 switches the account; for this user, goods i4 show the VIP buy row
        // instead of entry, and that row opens a web page whose extras carry VIP_PAY_URL.
        login("13800000001");
        GoodsAssistFragment member = open(detail("i4"));
        assertEquals(View.VISIBLE, member.llVipBuy.getVisibility());
        assertEquals(View.GONE, member.tvEnterCourse.getVisibility());
        tap(member.getView().findViewById(R.id.tv_vip_buy));
        Intent web = nextStarted("the VIP page");
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getExtras().toString().contains(WebUrls.VIP_PAY_URL));
    }

    @Test
    public void aServicePackBoughtWithTheGoodsServesItsCourse() throws Exception {
        login("13800000003");
        GoodsAssistFragment goods = open(detail("i1"));
        openPurchasePanel(goods);
        idleUntil("the service packs", () -> goods.rvServer.findViewHolderForAdapterPosition(0) != null);
        // Ticking the first service pack adds sp1 to the order after the goods, so itemIds reads
        // i1 then sp1.
        tap(goods.rvServer.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_service_pack));
        pay(goods);
        JsonObject order = order("u3");
        assertEquals(Arrays.asList("i1", "sp1"), new Gson().fromJson(order.get("itemIds"), List.class));
        wechatPaid(order.get("id").getAsString());

        // After payment, the row for course c1 carries a serve record with amount 3 and 30 days
        // between its start and end times.
        JsonObject serve = backend.store.where("userCourses", "uid", "u3", "courseId", "c1").get(0).getAsJsonObject("serve");
        assertEquals(3, serve.get("amount").getAsInt());
        assertEquals(Duration.ofDays(30), Duration.between(Instant.parse(serve.get("startTime").getAsString()),
                Instant.parse(serve.get("endTime").getAsString())));
    }

    @Test
    public void anUnpaidOrderStaysUnpaidUntilThePaymentResultComes() throws Exception {
        login("13800000003");
        GoodsDetailNewActivity page = launch(detail("i3"));
        idleUntil("the goods page", () -> page.goodsAssistFragment != null && page.goodsAssistFragment.goodsDetail != null);
        GoodsAssistFragment goods = page.goodsAssistFragment;
        // Goods i3 opens its panel from the direct-buy amount rather than from tv_buy, then pays
        // the same way.
        tap(goods.tvDirectlyBuyAmount);
        idleUntil("the purchase panel", () -> goods.llPurchase.getVisibility() == View.VISIBLE);
        WxPaymentActivity pay = pay(goods);

        // Results -2 and -1 only raise their toasts and leave the payment screen and the order as
        // they were; onPaySuccess finishes the screen with RESULT_OK, while the stored order stays
        // at status 0.
        AppApplication.dataManager.onPayResult(-2);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        AppApplication.dataManager.onPayResult(-1);
        assertEquals("支付失败请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertEquals(0, order("u3").get("status").getAsInt());

        AppApplication.dataManager.onPaySuccess();
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals("the backend only learns of a payment from WeChat", 0, order("u3").get("status").getAsInt());
    }

    public static Intent detail(String itemId) {
        // Builds a goods-page intent for an item id, for use with open or launch.
        return new Intent(RuntimeEnvironment.getApplication(), GoodsDetailNewActivity.class).putExtra("itemId", itemId);
    }

    public static GoodsAssistFragment open(Intent intent) throws Exception {
        GoodsDetailNewActivity page = launch(intent);
        // The fragment and its goodsDetail are both set only once the page has loaded, so the wait
        // covers both.
        idleUntil("the goods page", () -> page.goodsAssistFragment != null && page.goodsAssistFragment.goodsDetail != null);
        return page.goodsAssistFragment;
    }

    private static CourseChildNewFragment page(FindCourseFragment find, String categoryId) {
        // A one-element array is used because the lambda cannot assign a local; each pass of the
        // wait scans the child fragments for the page whose categoryId matches.
        CourseChildNewFragment[] page = new CourseChildNewFragment[1];
        idleUntil("the category page", () -> {
            for (Fragment f : find.getChildFragmentManager().getFragments()) {
                if (f instanceof CourseChildNewFragment && categoryId.equals(((CourseChildNewFragment) f).categoryId)) {
                    page[0] = (CourseChildNewFragment) f;
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    /** Taps buy on the goods page and waits for its purchase panel. */
    private static void openPurchasePanel(GoodsAssistFragment goods) {
        tap(goods.getView().findViewById(R.id.tv_buy));
        idleUntil("the purchase panel", () -> goods.llPurchase.getVisibility() == View.VISIBLE);
    }

    /** Confirms the purchase panel, then picks WeChat and submits the order on the payment screen. */
    private WxPaymentActivity pay(GoodsAssistFragment goods) throws Exception {
        Rect shown = new Rect();
        // The button must be wholly on screen: its visible rect must have the button's full height
        // and a height above zero, so a clipped or hidden button fails before the tap.
        assertTrue("确认购买 whole on screen", goods.tvConfirmBuy.getGlobalVisibleRect(shown)
                && shown.height() == goods.tvConfirmBuy.getHeight() && shown.height() > 0);
        tap(goods.tvConfirmBuy);
        return submitOrder(nextStarted("the payment screen"));
    }

    /** Opens the payment screen the app started, picks WeChat and submits the order. */
    private WxPaymentActivity submitOrder(Intent paying) throws Exception {
        // Counting orders before the launch means the wait ends only when this submit has added
        // one.
        int before = backend.store.list("orders").size();
        WxPaymentActivity pay = launch(paying);
        tap(pay.cbWx);
        tap(pay.tvPay);
        idleUntil("the order", () -> backend.store.list("orders").size() > before);
        return pay;
    }

    private JsonObject order(String uid) {
        // The user's newest order is taken as the last entry in the store's list for that uid.
        List<JsonObject> orders = backend.store.where("orders", "uid", uid);
        return orders.get(orders.size() - 1);
    }

    /** A tap after a pause, as a person taps: the fast-click guard sees a new tap. */
    public static void tap(View view) {
        ClickUtils.lastClickTime = 0;
        view.performClick();
        idle();
    }

    public static void idle() {
        // Runs everything queued on the main looper up to the current time.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
