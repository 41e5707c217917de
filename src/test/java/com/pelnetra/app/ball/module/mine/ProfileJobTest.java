package com.pelnetra.app.ball.module.mine;

import static com.pelnetra.app.ball.JobTestSupport.backend;
import static com.pelnetra.app.ball.JobTestSupport.idleUntil;
import static com.pelnetra.app.ball.JobTestSupport.launch;
import static com.pelnetra.app.ball.JobTestSupport.login;
import static com.pelnetra.app.ball.JobTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.PayOrdersData;
import com.pelnetra.app.ball.module.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.backend.Store;

/** J18: from Mine, the profile, wallet, coupons and CD keys. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    private Store store;

    @Before
    public void setUp() {
        store = backend().store;
        login("13800000001");
    }

    @Test
    public void nameEditedFromMineIsSaved() throws Exception {
        MainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", "jump_mine_page"));
        main.findViewById(R.id.tv_name).performClick();
        PersonalDataActivity profile = launch(nextStarted("the profile"));
        idleUntil("the account", () -> profile.etName.getText().toString().equals("小明"));
        profile.findViewById(R.id.ll_name).performClick();
        Intent ask = nextStarted("the name screen");
        ModifyNameActivity modify = launch(ask);
        modify.etName.setText("小明同学");
        modify.getRightTextView().performClick();
        modify.onBackPressed();
        shadowOf(profile).receiveResult(ask, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        assertEquals("小明同学", profile.etName.getText().toString());

        profile.findViewById(R.id.tv_save).performClick();
        idleUntil("the save", profile::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小明同学", Store.str(store.find("users", "u1"), "name"));
        assertEquals("上海", Store.str(store.find("users", "u1"), "city"));
    }

    @Test
    public void aCdKeyGrantsVipOnceAndUnknownOrEmptyKeysAreRefused() throws Exception {
        assertEquals("兑换成功", redeem("VIP30DAYS"));
        assertTrue(Store.isVip(store.find("users", "u1")));
        assertEquals("u1", Store.str(store.find("cdkeys", "code", "VIP30DAYS"), "usedBy"));
        assertEquals("兑换码已被使用", redeem("VIP30DAYS"));
        assertEquals("兑换码不存在", redeem("NOSUCHKEY"));
        assertEquals("请输入兑换码", redeem("  "));
    }

    @Test
    public void couponsAndPaidOrdersAreListed() throws Exception {
        CouponActivity coupons = launch(new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class));
        TransactionDetailActivity orders = launch(new Intent(RuntimeEnvironment.getApplication(), TransactionDetailActivity.class));
        idleUntil("the lists", () -> coupons.coupons.size() == 1 && !orders.nodes.isEmpty());
        assertEquals("cp5", coupons.coupons.get(0).getId());
        assertEquals(1, orders.nodes.size());
        assertEquals("2024-01", ((PayOrdersData.Order) orders.nodes.get(0)).getTime());
        assertEquals("篮球运球基础训练营", ((PayOrdersData.Order) orders.nodes.get(0)).getOrderList().get(0).getSubject());
    }

    /** Types the key on the CD-key screen and confirms; the toast it leaves. */
    @Test
    public void settingsOpenAboutUsAndNoticeSettingsAndClearTheCache() throws Exception {
        SettingActivity settings = launch(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        settings.findViewById(R.id.ll_about_us).performClick();
        assertEquals(AboutUsActivity.class.getName(), launch(nextStarted("about us")).getClass().getName());
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.ll_new_message).performClick();
        assertEquals(NoticeSettingActivity.class.getName(), launch(nextStarted("notice settings")).getClass().getName());
        shadowOf(Looper.getMainLooper()).idle();

        File cached = new File(settings.getCacheDir(), "cached.bin");
        Files.write(cached.toPath(), new byte[64 * 1024]);
        settings.findViewById(R.id.ll_clear_cache).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.veldatra.library.R.id.tv_confirm).performClick();
        assertEquals("0.00MB", settings.tvClearCache.getText().toString());
        assertFalse(cached.exists());
    }

    private static String redeem(String code) throws Exception {
        ShadowToast.reset();
        ExchangeCdKeyActivity screen = launch(new Intent(RuntimeEnvironment.getApplication(), ExchangeCdKeyActivity.class));
        screen.etCode.setText(code);
        screen.findViewById(R.id.tv_confirm).performClick();
        idleUntil("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(code.equals("VIP30DAYS") && ShadowToast.getTextOfLatestToast().equals("兑换成功"), screen.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }
}
