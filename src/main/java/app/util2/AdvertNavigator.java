/*
 * Turns a tapped advert into navigation by reading its action type and, for page actions, the
 * "view" name in the action's info map. Link actions open the web page with the map's link and
 * title. Contact actions open the customer-service dialog. Page actions start a screen or, when
 * MainActivity is already on top of ActivityStack, post an RxBus event so the running MainActivity
 * switches tabs itself. Most page targets need a UserSession login; otherwise they start the
 * one-key login flow, guarded by ClickUtils against repeated fast taps. Unknown types or view
 * names do nothing.
 */
package app.util2;

import android.app.Activity;

import app.activity.ActivityStack;
import com.pelnetra.app.ball.entity.AdvertActionInfo;
import com.pelnetra.app.ball.entity.AdvertBaseEntity;
import com.pelnetra.app.ball.entity.AdvertInfo;
import com.pelnetra.app.ball.entity.BannerGoodsInfo;
import com.pelnetra.app.ball.module.clock.ClockMoneyActivity;
import com.pelnetra.app.ball.module.clock.ClockRecordActivity;
import com.pelnetra.app.ball.module.clock.InviteDetailActivity;
import com.pelnetra.app.ball.module.clock.WithdrawalCenterActivity;
import com.pelnetra.app.ball.module.find.GoodsDetailNewActivity;
import com.pelnetra.app.ball.module.main.MainActivity;
import com.pelnetra.app.ball.module.mine.CouponActivity;
import app.ball.presenter.login.OneKeyLoginHelper;
import com.pelnetra.app.ball.web.CommonWebActivity;
import app.event.NamePair;
import app.service.UserSession;
import app.util.RxBus;

/**
 * 广告跳转工具类
 * 处理广告点击后的跳转逻辑
 *
 * 在需要的地方调用 AdvertNavigator.handleAdvertClick(activity, advertEntity) 即可
 */
public class AdvertNavigator {

    /**
     * 处理广告点击跳转
     *
     * @param activity 当前 Activity
     * @param advertEntity 广告基础实体
     */
    public static void handleAdvertClick(Activity activity, AdvertBaseEntity<AdvertActionInfo, AdvertInfo, BannerGoodsInfo> advertEntity) {
        // An advert without an action is ignored, so every branch below can read getAction()
        // without checking it again.
        if (advertEntity.getAction() == null) return;

        // 处理链接类型
        if ("link".equals(advertEntity.getAction().getType())) {
            if (advertEntity.getAction().getInfo() == null) return;
            // Both values are cast to String, so the info map must hold strings, or null, under
            // "link" and "title".
            CommonWebActivity.start(activity, (String) advertEntity.getAction().getInfo().get("link"), (String) advertEntity.getAction().getInfo().get("title"));
        }
        // 处理联系客服类型
        else if ("contact".equals(advertEntity.getAction().getType())) {
            DialogPresenter.create(activity).openMeiQia();
        }
        // 处理页面跳转类型
        else if ("page".equals(advertEntity.getAction().getType())) {
            if (advertEntity.getAction().getInfo() == null) return;
            // Switching on a String throws NullPointerException when the map has no "view" entry,
            // so a page action with an info map needs that key.
            switch ((String) advertEntity.getAction().getInfo().get("view")) {
                case "ItemView":
                    // Uses the extra info's id and the advert info's title, so ItemView adverts
                    // need both to be present.
                    GoodsDetailNewActivity.startWithTitleAndJump(activity, advertEntity.getExtraInfo().getId(), advertEntity.getInfo().getTitle(), "refresh_advert_home");
                    break;
                case "CouponView": // 优惠券
                    if (UserSession.isLoggedIn()) {
                        CouponActivity.start(activity, "", "", false);
                    } else {
                        // A tap that ClickUtils reports as too fast returns before starting login,
                        // so a double tap does not open the login flow twice. Every logged-out
                        // branch below repeats this guard.
                        if (ClickUtils.isFastClick()) return;
                        OneKeyLoginHelper.getInstance(activity).login(false);
                    }
                    break;
                case "NoticeView": // 公告
                    if (UserSession.isLoggedIn()) {
                        // The check uses ActivityStack's top Activity rather than the activity
                        // argument, and starting MainActivity also uses that top Activity as the
                        // context.
                        if (ActivityStack.getTopActivity().getClass().equals(MainActivity.class)) {
                            // The notice case posts a NamePair event, while the mine, find-course
                            // and attend-course cases post plain String events. When MainActivity
                            // is not on top, the notice case passes the type "1" instead.
                            RxBus.getInstance().post(new NamePair("jump_coach_notice", "jump_coach_notice"));
                        } else {
                            MainActivity.startWithType(ActivityStack.getTopActivity(), "1");
                        }
                    } else {
                        if (ClickUtils.isFastClick()) return;
                        OneKeyLoginHelper.getInstance(activity).login(false);
                    }
                    break;
                case "MineView":
                    if (UserSession.isLoggedIn()) {
                        if (ActivityStack.getTopActivity().getClass().equals(MainActivity.class)) {
                            RxBus.getInstance().post("jump_mine_page");
                        } else {
                            MainActivity.startWithType(ActivityStack.getTopActivity(), "jump_mine_page");
                        }
                    } else {
                        if (ClickUtils.isFastClick()) return;
                        OneKeyLoginHelper.getInstance(activity).login(false);
                    }
                    break;
                // ShopView is the only page target that skips the login check.
                case "ShopView":
                    if (ActivityStack.getTopActivity().getClass().equals(MainActivity.class)) {
                        RxBus.getInstance().post("jump_find_course");
                    } else {
                        MainActivity.startWithType(ActivityStack.getTopActivity(), "jump_find_course");
                    }
                    break;
                case "StudyView":
                    if (UserSession.isLoggedIn()) {
                        if (ActivityStack.getTopActivity().getClass().equals(MainActivity.class)) {
                            RxBus.getInstance().post("jump_attend_course");
                        } else {
                            MainActivity.startWithType(ActivityStack.getTopActivity(), "jump_attend_course");
                        }
                    } else {
                        if (ClickUtils.isFastClick()) return;
                        OneKeyLoginHelper.getInstance(activity).login(false);
                    }
                    break;
                case "RedPacketHomeView": // 红包首页
                    // From here on, the red packet screens start directly from the activity
                    // argument once logged in, without the MainActivity-on-top check.
                    if (UserSession.isLoggedIn()) {
                        ClockMoneyActivity.start(activity);
                    } else {
                        if (ClickUtils.isFastClick()) return;
                        OneKeyLoginHelper.getInstance(activity).login(false);
                    }
                    break;
                case "RedPacketWithdrawView": // 提现中心
                    if (UserSession.isLoggedIn()) {
                        WithdrawalCenterActivity.start(activity, false);
                    } else {
                        if (ClickUtils.isFastClick()) return;
                        OneKeyLoginHelper.getInstance(activity).login(false);
                    }
                    break;
                case "RedPacketInviteView": // 邀请详情页
                    if (UserSession.isLoggedIn()) {
                        InviteDetailActivity.start(activity, false);
                    } else {
                        if (ClickUtils.isFastClick()) return;
                        OneKeyLoginHelper.getInstance(activity).login(false);
                    }
                    break;
                case "RedPacketHomeworkView": // 打卡记录
                    if (UserSession.isLoggedIn()) {
                        ClockRecordActivity.start(activity, "", false);
                    } else {
                        if (ClickUtils.isFastClick()) return;
                        OneKeyLoginHelper.getInstance(activity).login(false);
                    }
                    break;
            }
        }
    }

}
