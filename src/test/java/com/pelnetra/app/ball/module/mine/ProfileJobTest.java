/*
 * Exercises the profile, web pages, coupons, orders, CD keys and settings reached from Mine,
 * against the backend server and its store, with a fresh login before every test. Tests drive the
 * screens by clicks or through the web view's handleMessage. They then check toasts, screen text
 * and the rows the store holds for the user. tap, pick, wheels and viewsOf find picker wheels
 * inside dialogs and run the work the main looper has queued after each tap.
 */
package com.pelnetra.app.ball.module.mine;

import static com.pelnetra.app.ball.JobTestSupport.backend;
import static com.pelnetra.app.ball.JobTestSupport.idleUntil;
import static com.pelnetra.app.ball.JobTestSupport.launch;
import static com.pelnetra.app.ball.JobTestSupport.login;
import static com.pelnetra.app.ball.JobTestSupport.nextStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.PayOrdersData;
import com.pelnetra.app.ball.module.main.MainActivity;
import com.pelnetra.app.ball.web.CommonWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.AppStorage;

import cn.qqtheme.framework.widget.WheelView;

import standin.backend.BackendServer;
import standin.backend.Store;

/** From Mine, the profile, wallet, coupons and CD keys. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    /**
     * Kept beside the store because the web tests compare URLs against its baseUrl.
     */
    private BackendServer server;
    private Store store;

    @Before
    public void setUp() {
        server = backend();
        store = server.store;
        // Every test starts logged in with this number, whose account is stored as u1.
        login("13800000001");
    }

    @Test
    public void nameEditedFromMineIsSaved() throws Exception {
        MainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", "jump_mine_page"));
        main.findViewById(R.id.tv_name).performClick();
        PersonalDataActivity profile = launch(nextStarted("the profile"));
        // The name field fills in from the account asynchronously, so the wait comes before any
        // edit.
        idleUntil("the account", () -> profile.etName.getText().toString().equals("小明"));
        profile.findViewById(R.id.ll_name).performClick();
        Intent ask = nextStarted("the name screen");
        ModifyNameActivity modify = launch(ask);
        modify.etName.setText("小明同学");
        // The right-hand text view confirms the new name; onBackPressed then finishes the name
        // screen with its result.
        modify.getRightTextView().performClick();
        modify.onBackPressed();
        // Hands the name screen's result to the profile by hand, using the intent captured when
        // the profile started it.
        shadowOf(profile).receiveResult(ask, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        assertEquals("小明同学", profile.etName.getText().toString());

        profile.findViewById(R.id.tv_save).performClick();
        idleUntil("the save", profile::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小明同学", Store.str(store.find("users", "u1"), "name"));
        // The city stays as it was, so saving the name leaves the other profile fields untouched.
        assertEquals("上海", Store.str(store.find("users", "u1"), "city"));
    }

    @Test
    public void vipAndInvitationPagesOpenFromMineOnTheWebHost() throws Exception {
        MainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", "jump_mine_page"));
        tap(main.findViewById(R.id.tv_renew));
        Intent vip = nextStarted("the VIP page");
        assertEquals(CommonWebActivity.class.getName(), vip.getComponent().getClassName());
        // The VIP page URL is the backend's base URL plus a path, so the web pages load from the
        // same host as the API.
        assertEquals(server.baseUrl() + "web/vip/pay", vip.getStringExtra(CommonWebActivity.EXTRA_URL));
        tap(main.findViewById(R.id.tv_invite));
        CommonWebActivity invitation = launch(nextStarted("the invitation page"));
        // Launching the web screen loads the URL from the intent into its webView.
        assertEquals(server.baseUrl() + "web/vip/invitation_code", shadowOf(invitation.webView).getLastLoadedUrl());
    }

    @Test
    public void onlyTheAppsOwnPagesAreToldWhoIsLoggedIn() throws Exception {
        String userId = AppStorage.getStringOrDefault("userId", "");
        // Login stores a userId; an empty one would make the next assertion pass for the wrong
        // reason.
        assertFalse(userId.isEmpty());
        // A page on the backend host receives the userId in the callback for cb1, while a page on
        // any other host receives an empty string.
        assertEquals("WebViewJavascriptBridge._callback(\"cb1\",\"" + userId + "\")", tokenAnswer(server.baseUrl() + "web/vip/pay"));
        assertEquals("WebViewJavascriptBridge._callback(\"cb1\",\"\")", tokenAnswer("https://ads.example/offer"));
    }

    /** The page at url calls the app's getToken handler; the script that answers it. */
    private static String tokenAnswer(String url) throws Exception {
        // The callback id cb1 passed to handleMessage comes back as the first argument of
        // WebViewJavascriptBridge._callback.
        CommonWebActivity page = launch(new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class)
                .putExtra(CommonWebActivity.EXTRA_URL, url));
        page.webView.handleMessage("getToken", "", "cb1");
        // Running the main looper lets the queued answer run before the last evaluated script is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(page.webView).getLastEvaluatedJavascript();
    }

    @Test
    public void aWebPageGivesItsCouponOnceWhileAnyAreLeft() throws Exception {
        CommonWebActivity page = launch(new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class)
                .putExtra(CommonWebActivity.EXTRA_URL, server.baseUrl() + "web/coupons"));
        // The first gain succeeds and the second is refused as already gained, so one user gets
        // one coupon from ca1.
        assertEquals("领取成功", gain(page));
        assertEquals("您已领取过该优惠券", gain(page));
        CouponActivity coupons = launch(new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class));
        // Two coupons now: the one the user already had plus the new 1500-amount coupon.
        idleUntil("the coupons", () -> coupons.coupons.size() == 2);
        assertTrue(coupons.coupons.stream().anyMatch(c -> "新人专享券".equals(c.getName()) && c.getAmount() == 1500));

        // Sets the stock of ca1 to 0 directly in the store, then switches to u2, a user who has
        // not gained it yet.
        store.get("couponActivities", "ca1").addProperty("stock", 0);
        login("13800000002");
        assertEquals("优惠券已领完", gain(page));
        // The refusal must leave u2 without any coupon row.
        assertTrue(store.where("coupons", "uid", "u2").isEmpty());
    }

    /** The page calls the app's gainCoupon handler for activity ca1; the toast that answers. */
    private static String gain(CommonWebActivity page) {
        // Cleared so the wait below sees only the toast this call produces.
        ShadowToast.reset();
        // The callback id is null, so the answer comes only as a toast.
        page.webView.handleMessage("gainCoupon", "{\"id\":\"ca1\"}", null);
        idleUntil("the answer", () -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aCdKeyGrantsVipOnceAndUnknownOrEmptyKeysAreRefused() throws Exception {
        assertEquals("兑换成功", redeem("VIP30DAYS"));
        // A successful redemption makes u1 a VIP and records u1 in the key's usedBy field.
        assertTrue(Store.isVip(store.find("users", "u1")));
        assertEquals("u1", Store.str(store.find("cdkeys", "code", "VIP30DAYS"), "usedBy"));
        assertEquals("兑换码已被使用", redeem("VIP30DAYS"));
        assertEquals("兑换码不存在", redeem("NOSUCHKEY"));
        // A key of only spaces is refused as empty, the same as no key at all.
        assertEquals("请输入兑换码", redeem("  "));
    }

    @Test
    public void couponsAndPaidOrdersAreListed() throws Exception {
        CouponActivity coupons = launch(new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class));
        TransactionDetailActivity orders = launch(new Intent(RuntimeEnvironment.getApplication(), TransactionDetailActivity.class));
        // Both screens load together; the wait ends only when both lists have arrived.
        idleUntil("the lists", () -> coupons.coupons.size() == 1 && !orders.nodes.isEmpty());
        assertEquals("cp5", coupons.coupons.get(0).getId());
        assertEquals(1, orders.nodes.size());
        // The order list is grouped into nodes; node 0 is a PayOrdersData.Order whose time label
        // and first subject are checked.
        assertEquals("2024-01", ((PayOrdersData.Order) orders.nodes.get(0)).getTime());
        assertEquals("篮球运球基础训练营", ((PayOrdersData.Order) orders.nodes.get(0)).getOrderList().get(0).getSubject());
    }

    @Test
    public void ageProfessionRegionAndACroppedGalleryAvatarAreSaved() throws Exception {
        PersonalDataActivity profile = launch(new Intent(RuntimeEnvironment.getApplication(), PersonalDataActivity.class));
        idleUntil("the account", () -> profile.etName.getText().toString().equals("小明"));
        tap(profile.findViewById(R.id.ll_age));
        pick("12");
        tap(profile.findViewById(R.id.ll_professional));
        pick("教练");
        tap(profile.findViewById(R.id.ll_region));
        // The region picker loads its wheels asynchronously, so it is used only once both of them
        // exist.
        idleUntil("the region picker", () -> wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView()).size() == 2);
        pick("广东省", "深圳市");
        // The region text joins province and city with no separator.
        assertEquals("广东省深圳市", profile.tvRegion.getText().toString());

        tap(profile.findViewById(R.id.iv_head));
        // The avatar sheet is the first ListView in the dialog, and item 1 starts the gallery.
        ListView sheet = (ListView) viewsOf(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).get(0);
        sheet.performItemClick(null, 1, 1);
        Intent gallery = nextStarted("the gallery");
        byte[] photo = "a cropped photo".getBytes(StandardCharsets.UTF_8);
        File cropped = new File(profile.getCacheDir(), "cropped.jpg");
        Files.write(cropped.toPath(), photo);
        LocalMedia media = new LocalMedia();
        // The original path names a file that is never written, so only the cropped file's bytes
        // can end up as the avatar.
        media.setPath(new File(profile.getCacheDir(), "original.jpg").getPath());
        media.setCut(true);
        media.setCutPath(cropped.getPath());
        // The gallery's result is delivered by hand with the cropped media marked as cut.
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        tap(profile.findViewById(R.id.tv_save));
        idleUntil("the save", profile::isFinishing);
        JsonObject user = store.find("users", "u1");
        assertEquals(12, Store.num(user, "age"));
        assertEquals("教练", Store.str(user, "identity"));
        assertEquals("广东省深圳市", Store.str(user, "city"));
        // The stored avatar is a URL whose content must equal the cropped bytes, so the upload
        // used the cut path and not the original.
        try (InputStream avatar = new URL(Store.str(user, "avatar")).openStream()) {
            assertArrayEquals(photo, avatar.readAllBytes());
        }
    }

    /** Picks the items with these texts on the wheels of the picker on top, one per wheel, and submits. */
    private static void pick(String... texts) {
        // Texts match the wheels in order, so the first text goes to the first wheel, and any
        // wheel beyond texts.length is left unchanged.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<View> wheels = wheels(root);
        for (int i = 0; i < texts.length; i++) {
            ListView wheel = (ListView) wheels.get(i);
            for (int p = 0; p < wheel.getAdapter().getCount(); p++) {
                // A text with no matching item clicks nothing and leaves that wheel where it was.
                if (texts[i].equals(wheel.getAdapter().getItem(p))) {
                    wheel.performItemClick(null, p, p);
                }
            }
        }
        // The submit button is the first TextView reading "完成" or the platform's OK string;
        // findFirst().get() throws if the picker has neither.
        viewsOf(root, TextView.class).stream().filter(v -> "完成".contentEquals(((TextView) v).getText())
                || v.getContext().getString(android.R.string.ok).contentEquals(((TextView) v).getText())).findFirst().get().performClick();
        // Running the main looper delivers the picked values to the profile before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap, then the main thread runs what it posted (ButterKnife takes taps again only then). */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<View> wheels(View root) {
        // Every WheelView under root, in the order viewsOf returns them.
        return viewsOf(root, WheelView.class);
    }

    /** The views of the type under root, in layout order. */
    private static List<View> viewsOf(View root, Class<?> type) {
        // Depth-first and root before its children, so the views are found in the order the layout
        // declares them.
        List<View> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(viewsOf(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    @Test
    public void settingsOpenAboutUsAndNoticeSettingsAndClearTheCache() throws Exception {
        SettingActivity settings = launch(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        settings.findViewById(R.id.ll_about_us).performClick();
        assertEquals(AboutUsActivity.class.getName(), launch(nextStarted("about us")).getClass().getName());
        // Running the main looper after each launch lets the queued work finish before the next
        // settings click.
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.ll_new_message).performClick();
        assertEquals(NoticeSettingActivity.class.getName(), launch(nextStarted("notice settings")).getClass().getName());
        shadowOf(Looper.getMainLooper()).idle();

        File cached = new File(settings.getCacheDir(), "cached.bin");
        // Writes 64 KiB into the cache directory so that clearing it has something to remove.
        Files.write(cached.toPath(), new byte[64 * 1024]);
        settings.findViewById(R.id.ll_clear_cache).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.veldatra.library.R.id.tv_confirm).performClick();
        // After the confirm the cache label reads "0.00MB" and the written file no longer exists.
        assertEquals("0.00MB", settings.tvClearCache.getText().toString());
        assertFalse(cached.exists());
    }

    /** Types the key on the CD-key screen and confirms; the toast it leaves. */
    private static String redeem(String code) throws Exception {
        // Cleared so the wait below sees only this key's toast; each call opens a new CD-key
        // screen.
        ShadowToast.reset();
        ExchangeCdKeyActivity screen = launch(new Intent(RuntimeEnvironment.getApplication(), ExchangeCdKeyActivity.class));
        screen.etCode.setText(code);
        screen.findViewById(R.id.tv_confirm).performClick();
        idleUntil("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        // The screen finishes only when VIP30DAYS is redeemed successfully; every refusal keeps it
        // open.
        assertEquals(code.equals("VIP30DAYS") && ShadowToast.getTextOfLatestToast().equals("兑换成功"), screen.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }
}
