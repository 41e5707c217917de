/*
 * Sets up the push SDK and turns notification clicks into in-app navigation. init reads the
 * channel from manifest meta-data and configures the SDK. It then installs an arrival handler that
 * posts refresh strings on RxBus and a click handler that brings the app forward and routes the
 * message, and finally binds the logged-in user id as an alias. handleClick chooses by the extras:
 * a web link, the contact dialog, or a named page, where a screen already on top usually gets an
 * RxBus string instead of a new start. The static pushAgent is shared by init, bindAlias and
 * removeAlias.
 */
package app.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnetra.app.ball.module.ability.CoachConsultActivity;
import com.pelnetra.app.ball.module.clock.ClockMoneyActivity;
import com.pelnetra.app.ball.module.clock.ClockRecordActivity;
import com.pelnetra.app.ball.module.clock.InviteDetailActivity;
import com.pelnetra.app.ball.module.clock.WithdrawalCenterActivity;
import com.pelnetra.app.ball.module.find.GoodsDetailNewActivity;
import com.pelnetra.app.ball.module.homeworks.CoachInteractionActivity;
import com.pelnetra.app.ball.module.homeworks.HomeWorksDetailNewActivity;
import com.pelnetra.app.ball.module.main.MainActivity;
import com.pelnetra.app.ball.module.mine.CouponActivity;
import com.pelnetra.app.ball.module.mine.InteractiveMessageActivity;
import com.pelnetra.app.ball.module.mine.MessageActivity;
import com.pelnetra.app.ball.module.mine.MyCommunityActivity;
import com.pelnetra.app.ball.web.CommonWebActivity;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import app.activity.ActivityStack;
import app.util.RxBus;
import app.util2.DialogPresenter;
import app.util2.ProcessUtils;

import java.util.HashMap;
import java.util.Map;

public class PushManager {

    /**
     * This field is not assigned in this class; it must hold an agent before init, bindAlias or
     * removeAlias run.
     */
    @SuppressLint("StaticFieldLeak")
    public static PushAgent pushAgent;
    public static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void bindAlias() {
        // Skips binding when the login info or its nested info is missing, or the id is empty; the
        // result is only logged.
        if (UserSession.getLoginInfo() == null || UserSession.getLoginInfo().getInfo() == null || TextUtils.isEmpty(UserSession.getLoginInfo().getInfo().getId()))
            return;
        pushAgent.addAlias(UserSession.getLoginInfo().getInfo().getId(), "XNTY", (isSuccess, message) -> {
            Log.i("UManager", "添加别名：" + isSuccess);
        });
    }

    public void init(Application application) {
        // Any exception inside stops the remaining steps and is only printed, so a failure during
        // configuration leaves the handlers uninstalled and the alias unbound.
        try {
            String channel = getChannel(application);
            Log.i("UManager", "渠道号：" + channel);
            UMConfigure.init(application, "YOUR_UMENG_APP_KEY", channel, 1, "YOUR_UMENG_MESSAGE_SECRET");
            // Both click paths, a custom action and an app launch, bring the app to the front
            // before routing; launchApp first runs the SDK's default launch.
            UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler() {
                @Override
                public void dealWithCustomAction(Context context, UMessage msg) {
                    ProcessUtils.bringAppToFront(context);
                    dispatchMessage(PushManager.this,msg);
                }
                @Override
                public void launchApp(Context context, UMessage uMessage) {
                    super.launchApp(context, uMessage);
                    ProcessUtils.bringAppToFront(context);
                    dispatchMessage(PushManager.this,uMessage);
                }
            };

            // Every arriving notification posts two refresh strings before the default
            // notification is built and returned.
            UmengMessageHandler umengMessageHandler = new UmengMessageHandler() {
                @Override
                public Notification getNotification(Context context, UMessage msg) {
                    Log.i("UManager", "收到新通知");
                    RxBus.getInstance().post("refresh_message");
                    RxBus.getInstance().post("refresh_consult_reply");
                    return super.getNotification(context, msg);
                }
            };
            pushAgent.setMessageHandler(umengMessageHandler);
            pushAgent.setNotificationClickHandler(clickHandler);
            pushAgent.setNotificationPlayVibrate(1);
            bindAlias();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Yields "" when the package lookup fails; otherwise it returns whatever the meta-data holds
     * under UMENG_CHANNEL, which is null when that key is absent.
     */
    public String getChannel(Context context) {
        String packageName = context.getPackageName();
        String channelNumber = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            channelNumber = applicationInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {

        }
        return channelNumber;
    }

    /**
     * Static bridge that the anonymous handlers use to reach the private handleClick.
     */
    public static void dispatchMessage(PushManager pushManager, UMessage msg) {
        pushManager.handleClick(msg);
    }

    private void handleClick(UMessage msg) {
        // Messages without extras are ignored; every screen below starts from the activity on top
        // of the stack at click time.
        if (msg == null || msg.extra == null || msg.extra.keySet().isEmpty()) return;
        String type = msg.extra.get("type");
        Activity activity = ActivityStack.getTopActivity();
        // Opens the web screen with the link and headline extras as given.
        if ("link".equals(type)) {
            CommonWebActivity.start(activity, msg.extra.get("link"), msg.extra.get("headline"));
        } else if ("contact".equals(type)) {
            DialogPresenter.create(activity)
                    .openMeiQia();
        } else if ("page".equals(type)) {
            // The view name picks the screen; a name matching no case does nothing.
            String view = msg.extra.get("view");
            switch (view) {
                case "CouponView":
                    CouponActivity.start(activity, "", "");
                    break;
                case "MineView":
                    // Pattern for tab pages: when MainActivity is not on top it is started with a
                    // jump string, and when it is already on top the same string goes over RxBus
                    // instead. For example, MineView clicked while MessageActivity is on top
                    // starts MainActivity with jump_mine_page.
                    if (!ActivityStack.getTopActivity().getClass().equals(MainActivity.class)) {
                        MainActivity.startWithType(activity, "jump_mine_page");
                    } else {
                        RxBus.getInstance().post("jump_mine_page");
                    }
                    break;
                case "NoticeView":
                    // Avoids stacking a second MessageActivity over the one already on top.
                    if (!ActivityStack.getTopActivity().getClass().equals(MessageActivity.class)) {
                        MessageActivity.start(activity);
                    } else {
                        // 通知页面刷新消息列表
                        RxBus.getInstance().post("refresh_message");
                    }
                    break;
                case "ItemView":
                    // extraJson is parsed with Gson into a string map; a missing itemId key passes
                    // null to the detail screen.
                    Map<String,String> map = new Gson().fromJson(msg.extra.get("extraJson"), new TypeToken<HashMap<String,String>>() {}.getType());
                    String itemId = map.get("itemId");
                    GoodsDetailNewActivity.startWithItemId(activity, itemId);
                    break;
                case "ConsultationView":
                    Map<String,String> consultMap = new Gson().fromJson(msg.extra.get("extraJson"), new TypeToken<HashMap<String,String>>() {}.getType());
                    String topicId = consultMap.get("topicId");
                    // The consult screen starts only when it is not already on top, but
                    // refresh_coach_notice is posted in both cases.
                    if (!ActivityStack.getTopActivity().getClass().equals(CoachConsultActivity.class)) {
                        CoachConsultActivity.startConsult(activity,topicId,"",false);
                    }
                    RxBus.getInstance().post("refresh_coach_notice");

                    break;
                case "StudyView":
                    if (!ActivityStack.getTopActivity().getClass().equals(MainActivity.class)) {
                        MainActivity.startWithType(activity, "jump_attend_course");
                    } else {
                        RxBus.getInstance().post("jump_attend_course");
                    }
                    break;
                case "ShopView":
                    if (!ActivityStack.getTopActivity().getClass().equals(MainActivity.class)) {
                        MainActivity.startWithType(activity, "jump_find_course");
                    } else {
                        RxBus.getInstance().post("jump_find_course");
                    }
                    break;
                // The red-packet pages open directly with fixed arguments and no top-of-stack
                // check.
                case "RedPacketHomeView":
                    ClockMoneyActivity.start(activity);
                    break;
                case "RedPacketInviteView":
                    InviteDetailActivity.start(activity, false);
                    break;
                case "RedPacketWithdrawView":
                    WithdrawalCenterActivity.start(activity, false);
                    break;
                case "RedPacketHomeworkView":
                    Map<String, String> extraJsonMap = new Gson().fromJson(msg.extra.get("extraJson"), new TypeToken<HashMap<String, String>>() {
                    }.getType());
                    // homeworkType comes from extraJson and is passed on as a string.
                    String homeworkType = extraJsonMap.get("homeworkType");
                    ClockRecordActivity.start(activity, homeworkType, false);
                    break;
                case "InteractiveView":
                    Map<String,String> courseMap = new Gson().fromJson(msg.extra.get("extraJson"), new TypeToken<HashMap<String,String>>() {}.getType());
                    String courseId = courseMap.get("courseId");
                    String topic = courseMap.get("topicId");
                    // Needs both courseId and topicId from extraJson; follows the consult case,
                    // starting only when the screen is not on top and always posting
                    // refresh_coach_notice.
                    if (!ActivityStack.getTopActivity().getClass().equals(CoachInteractionActivity.class)) {
                        CoachInteractionActivity.launch(activity, false, topic, courseId);
                    }
                    RxBus.getInstance().post("refresh_coach_notice");
                    break;
                case "InteractiveMessageView":
                    InteractiveMessageActivity.start(activity, false,0);
                    break;
                case "DynamicView":
                    MyCommunityActivity.start(activity, 0);
                    break;
                case "HomeworkView":
                    Map<String,String> publicMap = new Gson().fromJson(msg.extra.get("extraJson"), new TypeToken<HashMap<String,String>>() {}.getType());
                    String homeworkId = publicMap.get("homeworkId");
                    // Unlike the consult cases, the homework detail starts even when one is
                    // already on top, and the refresh string is posted afterwards.
                    HomeWorksDetailNewActivity.start(activity,homeworkId);
                    RxBus.getInstance().post("refresh_coach_notice");

                    break;
                case "AbilityTestConsultView":
                    Map<String,String> abilityMap = new Gson().fromJson(msg.extra.get("extraJson"), new TypeToken<HashMap<String,String>>() {}.getType());
                    String abilityId = abilityMap.get("abilityId");
                    String topicId1 = abilityMap.get("topicId");
                    // Starts the consult screen with the topicId from extraJson, without checking
                    // the top activity, and posts no refresh.
                    CoachConsultActivity.startConsult(activity, topicId1, "",false);
                    break;
            }
        }
    }

    public void removeAlias(){
        // Only null login info or null info stops removal; unlike bindAlias, the id is not checked
        // for emptiness before deleteAlias is called.
        if (UserSession.getLoginInfo() == null || UserSession.getLoginInfo().getInfo() == null) {
            return;
        }
        pushAgent.deleteAlias(UserSession.getLoginInfo().getInfo().getId(), "XNTY", (isSuccess, message) -> {
            Log.i("UManager", "移除别名：" + isSuccess);
        });
    }

}
