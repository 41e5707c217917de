/*
 * Hosts four tab fragments (home, find, attend, mine) in one container and moves between them by
 * hiding and showing, not by replacing, so a tab keeps its state once it has been added. A tab
 * change can come from a tap on the bottom RadioGroup, from an RxBus event (ResultEvent, String or
 * NamePair), or from the "type" intent extra read in initData. Each of these paths ends in
 * switchTab plus a RadioGroup.check, which keeps the selected button in step with the visible tab.
 * switchTab keeps currentIndex, lastIndex and currentFragment consistent and sets the status bar
 * color for each tab. The attend and mine tabs need a logged-in user; without one, the one-key
 * login flow starts instead of the switch.
 */
package com.pelnetra.app.ball.module.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.module.attend.MyCourseFragment;
import com.pelnetra.app.ball.mvpbase.BaseMVPImmersionActivity;
import com.pelnetra.app.ball.widget.CommonTopBarView;
import com.umeng.analytics.MobclickAgent;

import app.activity.ActivityStack;
import app.event.NamePair;
import app.event.ResultEvent;
import app.ball.presenter.login.OneKeyLoginHelper;
import app.ball.presenter2.EmptyContract;
import app.ball.presenter2.EmptyPresenter;
import app.service.UserSession;
import app.util2.ClickUtils;
import app.util2.ToastUtils;
import app.mvp.observer.QuietObserver;
import app.util.AppStorage;
import app.util.RxBus;
import app.util.StatusBarUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.greenrobot.eventbus.EventBus;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tbruyelle.rxpermissions2.Permission;

public class MainActivity extends BaseMVPImmersionActivity<EmptyContract.Presenter> implements EmptyContract.View {

    /**
     * Tab indices. They are also positions in fragments, which onCreate fills in this same order.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_FIND = 1;
    public static final int TAB_ATTEND = 2;
    public static final int TAB_MINE = 3;

    public static final String STATE_FRAGMENT_SHOW_KEY = "STATE_FRAGMENT_SHOW";

    @BindView(R.id.main_group)
    public RadioGroup main_group;
    @BindView(R.id.pairTopBar)
    public CommonTopBarView pairTopBar;

    /**
     * Built in onCreate as home, find, attend, mine, so fragments.get(TAB_X) returns that tab's
     * fragment. It is null until then, and switchTab does nothing while it is null.
     */
    public ArrayList<Fragment> fragments;

    /**
     * The fragment last shown by switchTab, which the next switch hides. It stays null until the
     * first switch, so that switch adds without hiding anything.
     */
    public Fragment currentFragment;
    public HomeNewFragment homeFragment;
    public FindCourseFragment findCourseFragment;
    public MyCourseFragment myCourseFragment;
    public MineFragment mineFragment;
    /**
     * Index of the tab shown. switchTab sets it, and the ResultEvent handler reads it to decide
     * which button to re-check.
     */
    public int currentIndex = 0;
    /**
     * Index passed to the last switch. It starts at -1 so the first switchTab call always runs,
     * and a switch to the tab already shown does nothing.
     */
    public int lastIndex = -1;
    /**
     * Time of the back press that last showed the exit toast. Because it starts at 0, the first
     * press always shows the toast.
     */
    public long lastBackPressTime = 0;
    //启动类型
    public String intentType;

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        OneKeyLoginHelper.getInstance(this);
        // Handles login results; only type 1 is acted on. With flag true the user goes to home and
        // one-key login starts; with flag false a logged-in user lands on mine. bindToLifecycle
        // ends each subscription here with the activity's lifecycle. observeOn moves handling to
        // the main thread, which fragment transactions and view calls require.
        RxBus.getInstance().observeEvents(ResultEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new QuietObserver<ResultEvent>() {
                    @Override
                    public void onNext(@NotNull ResultEvent resultEvent) {
                        if (resultEvent.getType() == 1) {
                            if (resultEvent.getFlag()) {
                                switchTab(TAB_HOME);
                                main_group.check(R.id.home);
                                currentIndex = TAB_HOME;
                                OneKeyLoginHelper.getInstance(MainActivity.this).login(true);
                            } else {
                                if (UserSession.isLoggedIn()) {
                                    switchTab(TAB_MINE);
                                    main_group.check(R.id.mine);
                                    currentIndex = TAB_MINE;
                                } else {
                                    // Logged out: if home or find is still shown, only its button
                                    // is re-checked, so the radio selection matches the visible
                                    // tab. From any other tab the page falls back to home.
                                    // Example: with currentIndex 1, find is re-checked and no
                                    // transaction runs.
                                    if (getCurrentIndex(MainActivity.this) == TAB_HOME) {
                                        main_group.check(R.id.home);
                                    } else if (getCurrentIndex(MainActivity.this) == TAB_FIND) {
                                        main_group.check(R.id.find);
                                    } else {
                                        switchTab(TAB_HOME);
                                        main_group.check(R.id.home);
                                        currentIndex = TAB_HOME;
                                    }
                                }
                            }
                        }
                    }
                });
        // String commands from elsewhere in the app select a tab, and strings that match no case
        // are ignored. This activity posts "refresh_coach_notice" on RxBus itself and also
        // receives it here, where no case matches, so it does nothing in this subscriber.
        RxBus.getInstance().observeEvents(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new QuietObserver<String>() {
                    @Override
                    public void onNext(@NotNull String event) {
                        switch (event) {
                            // Opens the attend tab, then tells listeners on both EventBus and
                            // RxBus about the coach notice.
                            case "1"://跳转 约课
                                switchTab(TAB_ATTEND);
                                main_group.check(R.id.attend);
                                currentIndex = TAB_ATTEND;
                                EventBus.getDefault().post("jump_coach_notice");
                                RxBus.getInstance().post("refresh_coach_notice");
                                break;
                            case "skipToFindCoursePage":
                            case "jump_find_course"://跳转 发现
                                switchTab(TAB_FIND);
                                main_group.check(R.id.find);
                                currentIndex = TAB_FIND;
                                break;
                            case "skipToAttendClassPage":
                            case "jump_attend_course"://跳转 我的上课 改为 约课
                                switchTab(TAB_ATTEND);
                                main_group.check(R.id.attend);
                                currentIndex = TAB_ATTEND;
                                break;
                            case "community_follow_jump_recommend"://跳转 推荐动态
                                break;
                            case "jump_mine_page"://跳转 我的
                                switchTab(TAB_MINE);
                                main_group.check(R.id.mine);
                                currentIndex = TAB_MINE;
                                break;
                        }
                    }
                });
        // A NamePair carries a command in first and a payload in second. After the tab switch, the
        // payload goes to EventBus subscribers unchanged. Only the two commands below are matched.
        RxBus.getInstance().observeEvents(NamePair.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new QuietObserver<NamePair>() {
                    @Override
                    public void onNext(@NotNull NamePair namePair) {
                        if (namePair.getFirst().equals("jump_find_course")) {
                            //发现课程
                            switchTab(TAB_FIND);
                            main_group.check(R.id.find);
                            currentIndex = TAB_FIND;
                            EventBus.getDefault().post(namePair.getSecond());
                        } else if (namePair.getFirst().equals("jump_coach_notice")) {
                            //我的上课 改为 约课
                            switchTab(TAB_ATTEND);
                            main_group.check(R.id.attend);
                            currentIndex = TAB_ATTEND;
                            EventBus.getDefault().post(namePair.getSecond());
                            RxBus.getInstance().post("refresh_coach_notice");
                        }

                    }
                });

        // The condition reads the "type" extra into intentType and skips the switch when the extra
        // is null or empty. Its values match those of the String bus handler, so
        // startWithType(context, "1") opens the attend tab and posts the coach notice.
        if (getIntent() != null && !TextUtils.isEmpty(intentType = getIntent().getStringExtra("type"))) {

            switch (intentType) {
                case "1":
                    switchTab(TAB_ATTEND);
                    main_group.check(R.id.attend);
                    currentIndex = TAB_ATTEND;
                    EventBus.getDefault().post("jump_coach_notice");
                    RxBus.getInstance().post("refresh_coach_notice");
                    break;
                case "jump_find_course"://发现课程
                    switchTab(TAB_FIND);
                    main_group.check(R.id.find);
                    currentIndex = TAB_FIND;
                    break;
                case "jump_attend_course"://我的上课 改为 约课
                    switchTab(TAB_ATTEND);
                    main_group.check(R.id.attend);
                    currentIndex = TAB_ATTEND;
                    break;
                case "jump_mine_page"://跳转 我的
                    switchTab(TAB_MINE);
                    main_group.check(R.id.mine);
                    currentIndex = TAB_MINE;
                    break;
            }
        }
    }

    /**
     * Static accessor for the instance's currentIndex. The matching setter returns the value it
     * stores.
     */
    public static int getCurrentIndex(MainActivity mainActivity) {
        return mainActivity.currentIndex;
    }

    public static int setCurrentIndex(MainActivity mainActivity, int index) {
        return mainActivity.currentIndex = index;
    }

    /**
     * Builds one transaction. A fragment not yet added goes into fl_fragmentContent, with the
     * current fragment hidden if there is one; an already added fragment is shown while the
     * current one is hidden. The state fields are then updated and the status bar restyled.
     * Example: the first call with 0 adds home without a hide; a later call with 3 hides home and
     * adds mine.
     */
    public void switchTab(int index) {
        if (fragments == null || index == lastIndex) {
            return;
        }
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.enter_alpha, R.anim.exit_aplha);
        Fragment fragment = fragments.get(index);
        if (!fragment.isAdded()) {
            if (currentFragment == null) {
                ft.add(R.id.fl_fragmentContent, fragment, currentIndex + "");
            } else {
                ft.hide(currentFragment).add(R.id.fl_fragmentContent, fragment, currentIndex + "");
            }
        } else {
            // currentFragment is non-null here, because fragments in the list are added only by
            // this method, which also sets currentFragment.
            ft.hide(currentFragment).show(fragment);
        }
        currentFragment = fragment;
        currentIndex = index;
        // commitAllowingStateLoss lets a switch that a bus event triggers after
        // onSaveInstanceState go ahead instead of throwing. The lost state does not matter, since
        // onCreate discards restored tab fragments anyway.
        ft.commitAllowingStateLoss();
        lastIndex = index;
        updateTopBarStyle(index);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the FragmentManager restores the old tab fragments into the container.
        // They are removed here, before new instances are built, so old and new copies do not
        // overlap. commitNow finishes the removal before switchTab adds the new home fragment.
        if (savedInstanceState != null) {
            FragmentTransaction restoredFt = getSupportFragmentManager().beginTransaction();
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                if (restored.getId() == R.id.fl_fragmentContent) {
                    restoredFt.remove(restored);
                }
            }
            restoredFt.commitNow();
        }
        // The order of these adds must match the TAB_ constants.
        fragments = new ArrayList();
        homeFragment = new HomeNewFragment();
        fragments.add(homeFragment);
        findCourseFragment = new FindCourseFragment();
        fragments.add(findCourseFragment);
        myCourseFragment = new MyCourseFragment();
        fragments.add(myCourseFragment);
        mineFragment = new MineFragment();
        fragments.add(mineFragment);
        hideTitleBar();
        // With lastIndex at -1, this adds and shows home. The check call only marks the home
        // button, since RadioGroup.check does not invoke click listeners.
        switchTab(TAB_HOME);
        main_group.check(R.id.home);
        AppStorage.put("is_show_403", true);
    }

    private void requestStoragePermissions() {
        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        Observable.just(true).compose(new RxPermissions(this).ensureEach(permissions)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<Permission>() {
                    @Override
                    public void onNext(@NotNull Permission permission) {
                        // 仅申请权限，结果不作处理
                    }
                });
    }

    /**
     * 重置所有fragment应该显示的位置状态
     */
    private void refreshFragmentVisibility() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == currentIndex) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.commit();
        currentFragment = fragments.get(currentIndex);
    }

    /**
     * Every tab hides pairTopBar and sets its own status bar color: transparent for home and mine,
     * white for find, color_F4F5F7 for attend. The null checks guard against a call made while the
     * field is not bound.
     */
    private void updateTopBarStyle(int index) {
        switch (index) {
            case TAB_HOME://首页
                if (pairTopBar != null) {
                    pairTopBar.setVisibility(View.GONE);
                }
                StatusBarUtil.setStatusBarColor(this, R.color.transparent);
                break;
            case TAB_FIND://发现
                if (pairTopBar != null) {
                    pairTopBar.setVisibility(View.GONE);
                }
                StatusBarUtil.setStatusBarColor(this, R.color.color_white);
                break;
            case TAB_ATTEND://我的上课
                if (pairTopBar != null) {
                    pairTopBar.setVisibility(View.GONE);
                }
                StatusBarUtil.setStatusBarColor(this, R.color.color_F4F5F7);
                break;
            case TAB_MINE://我的
                if (pairTopBar != null) {
                    pairTopBar.setVisibility(View.GONE);
                }
                StatusBarUtil.setStatusBarColor(this, R.color.transparent);
                break;
        }
    }

    @Override
    public EmptyContract.Presenter createPresenter() {
        return new EmptyPresenter(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press more than 2000 ms after the last toast shows the toast again. A second
        // press within 2000 ms finishes this activity and everything in ActivityStack. Example:
        // toast at 10000 ms, next press at 11500 ms, 1500 ≤ 2000, so the app exits. Returning true
        // consumes the key in both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.showShortToast("再按一次退出应用");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                ActivityStack.finishAll();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Home and find switch at once. Attend and mine need a login: when logged out they start
     * one-key login instead, and isFastClick drops rapid repeat taps so login is not launched
     * twice. A switch to attend or mine also logs an analytics event.
     */
    @OnClick({R.id.home, R.id.find, R.id.community, R.id.attend, R.id.mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.home:
                currentIndex = TAB_HOME;
                hideTitleBar();
                switchTab(TAB_HOME);
                break;
            case R.id.find:
                currentIndex = TAB_FIND;
                hideTitleBar();
                switchTab(TAB_FIND);
                break;
            case R.id.attend:
                if (!UserSession.isLoggedIn()) {
                    if (!ClickUtils.isFastClick())
                        OneKeyLoginHelper.getInstance(this).login(true);
                } else {
                    MobclickAgent.onEvent(MainActivity.this, "attend_class_times");
                    currentIndex = TAB_ATTEND;
                    hideTitleBar();
                    switchTab(TAB_ATTEND);
                }
                break;
            case R.id.mine:
                if (!UserSession.isLoggedIn()) {
                    if (!ClickUtils.isFastClick())
                        OneKeyLoginHelper.getInstance(this).login(true);
                } else {
                    MobclickAgent.onEvent(MainActivity.this, "mine_times");
                    currentIndex = TAB_MINE;
                    hideTitleBar();
                    switchTab(TAB_MINE);
                }
        }
    }

    /**
     * start opens the activity with no extra. startWithType adds the "type" extra that initData
     * reads.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * @param type 1 到约课页面
     */
    public static void startWithType(Context context, String type) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent.putExtra("type", type));
    }

}
