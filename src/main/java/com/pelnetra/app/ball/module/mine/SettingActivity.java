/*
 * Settings screen that shows the version and cache size, drives two switches, and dispatches row
 * taps to about, logout, cache clearing, account cancellation and notification settings.
 * setupViews fills the views and wires both switches, while onViewClicked handles the rows bound
 * by the view binding. When AppBuildConfig.LOG_ENABLED is true, five taps on the version line
 * within four seconds open a dialog. That dialog reinitializes the Passport and Lesson Retrofit
 * holders and WebUrls.BASE_URL for one of two environments, then starts MainActivity again. Logout
 * clears stored user state and posts refresh events on RxBus before finishing.
 */
package com.pelnetra.app.ball.module.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.LoginInfo;
import com.pelnetra.app.ball.module.main.MainActivity;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;
import com.pelnetra.app.ball.widget.CustomSwitchButton;
import com.pelnetra.app.ball.widget.dialog.CustomDialog;

import app.advert.contract.AdvertContract;
import app.advert.contract.AdvertPresenter;
import app.build.AppBuildConfig;
import app.common.ApiUrls;
import app.constants.WebUrls;
import app.event.ResultEvent;
import app.net.retrofit.LessonRetrofitFactory;
import app.net.retrofit.PassportRetrofitFactory;
import app.net.retrofit.LessonRetrofitHolder;
import app.net.retrofit.PassportRetrofitHolder;
import app.service.PushManager;
import app.service.UserSession;
import app.ui.dialog.MessageDialog;
import app.util.AppStorage;
import app.util.RxBus;
import app.util.StatusBarUtil;
import app.util2.AppUtils;
import app.util2.DialogPresenter;
import app.util2.FileUtils;
import app.util2.NotificationHelper;
import app.util2.ToastUtils;
import app.util2.UserUtils;
import app.widget.dialog.ActionSheetDialog;
import com.yanzhenjie.permission.Action;

import java.util.List;
import com.yanzhenjie.permission.AndPermission;

/**
 * @类 说 明：设置
 */
public class SettingActivity extends BaseMVPActivity<AdvertContract.Presenter> implements AdvertContract.View {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @BindView(R.id.tv_clear_cache)
    public TextView tvClearCache;
    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.ll_cancel_account)
    public LinearLayout llCancelAccount;
    @BindView(R.id.switch_btn)
    public CustomSwitchButton switchBtn;

    /**
     * Its checked state is saved under is_open_recommend and mirrored in tv_recommend's label.
     */
    @BindView(R.id.switch_btn_close)
    public CustomSwitchButton switch_btn_close;
    @BindView(R.id.tv_recommend)
    public TextView tv_recommend;

    /**
     * 点击次数
     */
    public static final int CLICK_COUNT = 5;

    /**
     * 点击时间间隔限制
     */
    public static final long CLICK_INTERVAL_MS = 4000;

    /**
     * 点击时间
     */
    public long[] clickTimes = new long[CLICK_COUNT];

    /**
     * 请求存储权限
     */
    private void requestStoragePermission() {
        // When granted, this makes the same openMeiQia call used on the non-M branch. When denied,
        // it only shows a toast.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        DialogPresenter.create(SettingActivity.this).openMeiQia();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ToastUtils.showShortToast("当前没有媒体访问权限");
                    }
                })
                .start();
    }

    /**
     * Keeps the last five tap times as a sliding window. Each tap shifts the array left by one,
     * dropping the oldest, and stores the new uptime at the end; the dialog opens when newest
     * minus oldest is at most 4000. Example: taps at 1000, 1800, 2600, 3400 and 4200 give 4200 -
     * 1000 = 3200, so the fifth tap opens it. While an initial 0 is still in slot 0, the test
     * passes only if the uptime itself is at most 4000. The array is not reset after a match, so a
     * sixth tap inside the window opens the dialog again.
     */
    private void countClicks() {
        // 点击时间间隔大于4秒，重新计数
        // 点击时间复制
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        // 把开机时间赋值
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
        // 判断点击时间
        if (clickTimes[clickTimes.length - 1] - clickTimes[0] <= CLICK_INTERVAL_MS) {
            String message = "您已在[" + CLICK_INTERVAL_MS + "]ms内连续点击【" + clickTimes.length + "】次了！！！";
            showEnvDialog();
        }
    }

    /**
     * 跳转到通知栏设置页
     */
    private void openNotificationSettings() {
        // Both branches name the app by getPackageName(). startActivity throws
        // ActivityNotFoundException if no activity handles the chosen action.
        Intent intent = new Intent();
        // android 8.0引导
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // android 8.0以上
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else {
            // android 8.0以下
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        }
        startActivity(intent);
    }


    @Override
    public Integer getLayoutId() {
        return R.layout.activity_setting;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setupViews() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);
        setTitleText("设置").setRightVisible(true);
        setRightIconVisible(true);
        tvVersion.setText("当前版本" + AppUtils.getInstance().getVersionName());
        tvClearCache.setText(FileUtils.getCacheSize(this));
        // The cancel-account row is shown only when isOfficer() returns false.
        if (!AppUtils.getInstance().isOfficer()) {
            llCancelAccount.setVisibility(View.VISIBLE);
        } else {
            llCancelAccount.setVisibility(View.GONE);
        }
        // Toggling in either direction just opens system settings. Nothing is saved here; the
        // switch's state is only read back from NotificationHelper on the next line.
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> openNotificationSettings());
        switchBtn.setCurrentState(NotificationHelper.create(this).isNotificationEnabled());


        // Saves the new state and updates the label at once. The label names the action the switch
        // would take next, so it reads 关闭推荐 while the switch is on.
        switch_btn_close.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppStorage.put("is_open_recommend", Boolean.valueOf(isChecked));
            tv_recommend.setText(isChecked ? "关闭推荐" : "打开推荐");

        });
        // If the key is missing it reads as false, so recommendations start off and the label
        // reads 打开推荐.
        boolean recommendEnabled = AppStorage.getBoolean("is_open_recommend", false);
        switch_btn_close.setCurrentState(recommendEnabled);
        tv_recommend.setText(recommendEnabled ? "关闭推荐" : "打开推荐");
    }

    @OnClick({R.id.ll_about_us, R.id.tv_login_out, R.id.tv_version, R.id.ll_cancel_account, R.id.ll_clear_cache, R.id.ll_new_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //关于我们
            case R.id.ll_about_us:
                AboutUsActivity.start(this);
                break;
            //退出登录
            case R.id.tv_login_out:
                showLogoutDialog();
                break;
            case R.id.tv_version:
                // The environment-switch gesture is reachable only when LOG_ENABLED is true;
                // otherwise tapping the version does nothing.
                if (AppBuildConfig.LOG_ENABLED.booleanValue()) {
                    countClicks();
                }
                break;
            case R.id.ll_cancel_account:
                // Only on API 23 exactly is storage permission requested first. Every other level
                // calls openMeiQia directly, and the return there has the same effect as the
                // break.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                    requestStoragePermission();
                } else {
                    DialogPresenter.create(this).openMeiQia();
                    return;
                }

                break;
            case R.id.ll_clear_cache:
                showClearCacheDialog();
                break;
            case R.id.ll_new_message:
                NoticeSettingActivity.start(getContext());
                break;


            default:
                break;
        }
    }

    /**
     * 显示切换環境对话框
     */
    private void showEnvDialog() {
        // Item order matters: index 0 is the production set and index 1 is the test set, matching
        // the positions checked below.
        final String[] stringItems = {"正式环境", "测试环境"};

        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.setTitleVisible(false).show();
        // Position 0 reinitializes Passport then Lesson, and position 1 does Lesson then Passport.
        // Both update WebUrls.BASE_URL through ApiUrls.webUrlOrDefault. Whatever the position, the
        // dialog then closes, MainActivity starts and this screen finishes.
        dialog.setOnItemClickListener((parent, view, position, id) -> {
            if (position == 0) {
                PassportRetrofitHolder.init(new PassportRetrofitFactory("https://passport.app.example/"));
                LessonRetrofitHolder.init(new LessonRetrofitFactory("https://lesson.app.example/"));
                WebUrls.BASE_URL = ApiUrls.webUrlOrDefault("https://web.app.example/");
            } else if (position == 1) {
                LessonRetrofitHolder.init(new LessonRetrofitFactory("http://lesson-test.app.example/"));
                PassportRetrofitHolder.init(new PassportRetrofitFactory("http://passport-test.app.example/"));
                WebUrls.BASE_URL = ApiUrls.webUrlOrDefault("http://web-test.app.example/");
            }

            dialog.dismiss();
            MainActivity.start(this);
            finish();
        });
    }

    /**
     * 显示清除缓存对话框
     */
    private void showClearCacheDialog() {
        final MessageDialog dialog = new MessageDialog(R.layout.dialog_common_layout, this, R.style.CustomDialog, "", "清除系统缓存", "立即清空");
        dialog.setTitleVisible(false).setContentColor("#2E3137").setContentSize(16.0F).setContentVisible(true).setConfirmVisible(true).show();
        dialog.setListener(new MessageDialog.ActionListener() {
            @Override
            public void close() {
                dialog.dismiss();
            }

            @Override
            public void confirm() {
                dialog.dismiss();
                FileUtils.clearAppCache(SettingActivity.this);
                // After clearing, the label is set to a fixed zero string rather than measured
                // again with getCacheSize.
                tvClearCache.setText("0.00MB");
                ToastUtils.showShortToast("清除缓存成功");
            }
        });
    }

    /**
     * 显示退出登录
     */
    private void showLogoutDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("");
        builder.setTitle("退出登录");
        builder.setMiddleVisibility(View.GONE);
        builder.setCancelButton("取消", (dialog, which) -> dialog.dismiss());
        // Removes the push alias, blanks the stored userId, clears the login info and user data,
        // and resets two display flags. It then posts three refresh strings and a ResultEvent(1,
        // true) on RxBus, and closes settings last.
        builder.setConfirmButton("确定退出", (dialog, which) -> {
            PushManager.getInstance().removeAlias();
            AppStorage.put("userId", (Object) "");
            UserSession.saveLoginInfo((LoginInfo) null);
            UserUtils.clearUserData();
            AppStorage.put("is_show_today_clock", Boolean.FALSE);
            AppStorage.put("is_show_submit_hint", Boolean.FALSE);
            RxBus.getInstance().post("refresh_home");
            RxBus.getInstance().post("refresh_find");
            RxBus.getInstance().post("refresh_community_follow");
            Log.i("dev", "退出登录");
            RxBus.getInstance().post(new ResultEvent(1, true));

            finish();
        });
        builder.create().show();
    }

    @Override
    public AdvertContract.Presenter createPresenter() {
        // Only the base class uses this presenter; nothing in this class calls getPresenter().
        return new AdvertPresenter(this);
    }
}
