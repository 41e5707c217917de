/*
 * Home screen fragment that runs a chained load through its presenter and draws the results into a
 * multi-type list, a learning bar, a consult button and a two-page tab pager. A pull to refresh
 * first asks for the version, then client settings, then adverts and, for a logged-in user,
 * account, current learning and consultation data. Each step is fired from the view callback of
 * the step before it. showAdvert requests the ability list, and showAbilities rebuilds the shared
 * items list that the adapter reads. Bus events and click handlers call back into the same
 * presenter loads.
 */
package com.pelnetra.app.ball.module.main;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.HomeFragmentAdapter;
import com.pelnetra.app.ball.application.AppApplication;
import com.pelnetra.app.ball.entity.AbilityListEntity;
import com.pelnetra.app.ball.entity.AbilityTestMultiEntity;
import com.pelnetra.app.ball.entity.AccountEntity;
import com.pelnetra.app.ball.entity.AdvertEntity;
import com.pelnetra.app.ball.entity.ClientSettingEntity;
import com.pelnetra.app.ball.entity.ConsultationsEntity;
import com.pelnetra.app.ball.entity.HomeBannerMultiEntity;
import com.pelnetra.app.ball.entity.HomeCurrentLearnEntity;
import com.pelnetra.app.ball.entity.HomePictureMultiEntity;
import com.pelnetra.app.ball.entity.HomePlaygroundsEntity;
import com.pelnetra.app.ball.entity.HomeToastInfo;
import com.pelnetra.app.ball.entity.HomeVerticalBarInfo;
import com.pelnetra.app.ball.entity.ItemMsgEntity;
import com.pelnetra.app.ball.entity.LikeCourseMultiEntity;
import com.pelnetra.app.ball.entity.ServesBean;
import com.pelnetra.app.ball.entity.TextMultiEntity;
import com.pelnetra.app.ball.entity.VersionEntity;
import com.pelnetra.app.ball.module.ability.CoachConsultActivity;
import com.pelnetra.app.ball.module.clock.ClockMoneyActivity;
import com.pelnetra.app.ball.module.find.GoodsDetailNewActivity;
import com.pelnetra.app.ball.module.homeworks.PunchCardActivity;
import com.pelnetra.app.ball.mvpbase.BaseMVPFragment;
import com.pelnetra.app.ball.widget.CommonTopBarView;
import com.pelnetra.app.ball.widget.dialog.PurchaseServerDialog;
import com.umeng.analytics.MobclickAgent;
import com.veldatra.library.mvp.rxbase.RxLife;

import app.mvp.observer.QuietObserver;
import app.util.AppStorage;
import app.util.RxBus;
import app.image.ImageLoadHelper;
import app.eventbus.ConsultListener;
import app.service.ConsultationPresenter;
import app.service.UserSession;
import app.ball.presenter.login.OneKeyLoginHelper;
import app.ball.presenter2.HomeContract;
import app.ball.presenter2.HomePresenter;
import app.util2.AdvertNavigator;
import app.util2.ClickUtils;
import app.updater.AppUpdater;
import app.ui.dialog.AdvertDialog;
import app.ui.dialog.MessageDialog;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class HomeFragment extends BaseMVPFragment<HomeContract.Presenter> implements HomeContract.View {
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.swipe_sl)
    public SmartRefreshLayout swipeSl;
    @BindView(R.id.stl_main)
    public SlidingTabLayout stlMain;
    @BindView(R.id.vp_main)
    public ViewPager vpMain;
    @BindView(R.id.home_appbar)
    public AppBarLayout homeAppbar;
    @BindView(R.id.m_tool_bar)
    public Toolbar mToolBar;
    @BindView(R.id.iv_clock_money)
    public ImageView ivClockMoney;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.ll_learning)
    public LinearLayout llLearning;
    @BindView(R.id.view_divider)
    public View viewDivider;
    @BindView(R.id.iv_service_pack)
    public ImageView ivServicePack;
    @BindView(R.id.tv_msg_count)
    public TextView tvMsgCount;
    @BindView(R.id.fl_ask_coach)
    public FrameLayout flAskCoach;
    //主页界面数据集合
    public List<MultiItemEntity> items = new ArrayList<>();
    /**
     * Created on the first showAbilities call and built directly on the items list. Later rebuilds
     * change that same list in place and only notify, so items must never be reassigned.
     */
    public HomeFragmentAdapter adapter;
    public CommonTopBarView topBar;
    public AdvertEntity advertEntity;
    /**
     * Course id of the last current-learning result whose id was not empty. It is passed to
     * loadItemMessages when the renewal dialog is confirmed.
     */
    public String courseId;
    /**
     * Set from the version result. While it is true, showAdvert saves the home toast through
     * UserSession instead of showing it.
     */
    public boolean updateAvailable;
    /**
     * Kept so the refresh_consult_home event can dismiss the purchase dialog opened from the
     * ask-coach button.
     */
    public PurchaseServerDialog serverDialog;
    /**
     * True until the first version result arrives. The refresh listener uses it to choose between
     * loadVersion and loadClientSettings, so later refreshes skip the version check.
     */
    public boolean needUpdateCheck = true;
    /**
     * Last current-learning entry that had a course id. The learning bar click branches on its
     * type, status and mode.
     */
    public HomeCurrentLearnEntity currentLearn;

    @Override
    public HomeContract.Presenter createPresenter() {
        // This fragment is handed to the presenter as the view that receives the show callbacks
        // below.
        return new HomePresenter(this);
    }

    /**
     * 当前学习
     *
     * @param currentLearnEntity 当前学习数据
     */
    @Override
    public void showCurrentLearn(HomeCurrentLearnEntity currentLearnEntity) {
        // An empty course id leaves the bar, courseId and currentLearn untouched, so an earlier
        // entry stays shown. The bar is hidden only in loadDataLazily, and only for logged-out
        // users.
        if (!TextUtils.isEmpty(currentLearnEntity.getCourseId())) {
            courseId = currentLearnEntity.getCourseId();
            llLearning.setVisibility(View.VISIBLE);
            tvTitle.setText(currentLearnEntity.getCourseName());
            this.currentLearn = currentLearnEntity;
        }
    }


    /**
     * 获取用户信息
     *
     * @param accountEntity 用户信息
     */
    @Override
    public void showAccount(AccountEntity accountEntity) {
        // The account is only persisted; nothing on this screen is redrawn from it.
        UserSession.saveAccount(accountEntity);

    }

    /**
     * 获取首页广告位信息
     *
     * @param advertEntity 广告位信息
     */
    @Override
    public void showAdvert(AdvertEntity advertEntity) {
        // Stored before loadAbilityList is requested, because showAbilities reads the banner,
        // vertical bar and may-you-like lists from this field.
        this.advertEntity = advertEntity;
        getPresenter().loadAbilityList();
        // Clears any toast saved by an earlier load. A toast is saved again below only when an
        // update is pending and the toast has not yet been shown.
        UserSession.saveHomeToast((HomeToastInfo) null);
        // Only the first toast is used, and only when the list is non-empty and the is_show_advert
        // flag set in showToastAdvert is still false, so the dialog appears at most once while
        // that stored flag holds.
        if (advertEntity.getHome_toast() != null && !advertEntity.getHome_toast().isEmpty() && !AppStorage.getBoolean("is_show_advert", false)) {
            List<HomeToastInfo> home_toast = advertEntity.getHome_toast();
            if (!updateAvailable) {
                //当软件没有更新时直接进行弹窗显示，否则先保存弹窗信息
                showToastAdvert(home_toast.get(0));
            } else {
                UserSession.saveHomeToast(home_toast.get(0));

            }
        }

    }

    private void showToastAdvert(HomeToastInfo homeToastInfo) {
        // The flag is written before the dialog opens, so showAdvert skips the toast on later
        // loads even if the dialog is closed without a tap.
        AppStorage.put("is_show_advert", true);
        AdvertDialog advertDialog = new AdvertDialog(getActivity(), homeToastInfo.getInfo().getImage());
        advertDialog.show();
        advertDialog.setListener(new AdvertDialog.AdvertListener() {
            @Override
            public void onAdvertClick() {
                Map<String, Object> map = new HashMap<>();
                // The analytics parameters depend on the action type. A link action records link
                // and title from the action info, and a page action records the extra item id and
                // the title. A missing or other action logs an empty map.
                if (homeToastInfo.getAction() != null && homeToastInfo.getAction().getType().equals("link")) {
                    map.put("link", homeToastInfo.getAction().getInfo().get("link"));
                    map.put("title", homeToastInfo.getAction().getInfo().get("title"));
                } else if (homeToastInfo.getAction() != null && homeToastInfo.getAction().getType().equals("page")) {
                    if (homeToastInfo.getExtraInfo() != null) {
                        map.put("itemId", homeToastInfo.getExtraInfo().getId());
                    }
                    if (homeToastInfo.getAction() != null && homeToastInfo.getAction().getInfo() != null) {
                        map.put("title", homeToastInfo.getAction().getInfo().get("title"));
                    }
                }
                // Navigation goes through AdvertNavigator for every action type, including those
                // that add nothing to the map.
                AdvertNavigator.handleAdvertClick(getActivity(), homeToastInfo);
                MobclickAgent.onEventObject(context, "advertise_home_toast_times", map);
                advertDialog.dismiss();
            }

            @Override
            public void close() {

            }
        });
    }

    /**
     * 版本检查更新
     *
     * @param versionEntity 版本数据
     */
    @Override
    public void showVersion(VersionEntity versionEntity) {
        // Cleared on the first version result even when there is no update, so later pulls to
        // refresh go straight to loadClientSettings.
        needUpdateCheck = false;
        updateAvailable = versionEntity.isIsUpdate();
        // Client settings are requested before the dialog decision, so the home load goes on
        // whether or not the dialog opens.
        getPresenter().loadClientSettings();

        // The dialog needs an update plus either a due check from ClickUtils or a forced update.
        // For example, a non-forced update found before the check is due shows nothing, yet
        // updateAvailable still diverts the home toast.
        if (updateAvailable && (ClickUtils.isUpdateCheckDue() || versionEntity.isForceUpdate())) {
            // Stores the current time under last_update_time each time the dialog is shown.
            AppStorage.put("last_update_time", System.currentTimeMillis());
            AppUpdater.getInstance(getActivity()).showUpdateDialog(
                    versionEntity.getUpdateDescription(),
                    versionEntity.getNewVersion(),
                    versionEntity.getApkUrl(),
                    versionEntity.isChannelPriority(),
                    versionEntity.isForceUpdate()
            );
        }
    }

    @Override
    public void showClientSettings(ClientSettingEntity clientSettingEntity) {
        UserSession.saveClientSetting(clientSettingEntity);
        ClientSettingEntity.InfoBean info = clientSettingEntity.getInfo();
        // The consult button is shown only when the service is enabled and info is present. Its
        // image comes from the consultation entry of the info images.
        if (clientSettingEntity.isConsultService() && info != null) {
            flAskCoach.setVisibility(View.VISIBLE);
            ImageLoadHelper.loadUrlCachedWithOptions(context, info.getImages().getConsultation(),
                    ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common), ivServicePack);
        }
        // Continues the chain with adverts, and for a logged-in user also account, current
        // learning and consultations.
        loadDataLazily();
    }

    @Override
    public void showItemMessages(ItemMsgEntity itemMsgEntity) {
        // Opens the goods detail page for the id returned after the renewal dialog is confirmed.
        GoodsDetailNewActivity.startWithTitleAndJump(context, itemMsgEntity.getId(), "", "refresh_course_expired");
    }

    @Override
    public void showAbilities(AbilityListEntity abilityListEntity) {
        // The list is rebuilt from scratch on each call, so repeated advert or ability loads do
        // not duplicate rows.
        if (items.size() > 0) {
            items.clear();
        }
        viewDivider.setVisibility(View.VISIBLE);
        if (advertEntity != null && advertEntity.getHome_banner() != null) {
            // The first argument is the row type: 1 banner, 2 ability test, 3 one row per vertical
            // bar picture, 4 section title, 5 may-you-like courses. The click listener below reads
            // these numbers back through getItemViewType.
            items.add(new HomeBannerMultiEntity(1, advertEntity.getHome_banner()));
        }
        if (abilityListEntity != null) {
            // A non-null result always adds the ability row, whatever its list holds.
            items.add(new AbilityTestMultiEntity(2, abilityListEntity.getList()));
        }
        if (advertEntity != null) {
            if (advertEntity.getHome_vertical_bar() != null) {
                List<HomeVerticalBarInfo> home_vertical_bar = advertEntity.getHome_vertical_bar();
                for (int i = 0; i < home_vertical_bar.size(); i++) {
                    items.add(new HomePictureMultiEntity(3, home_vertical_bar.get(i)));
                }
            }

            // Title row 4 is added only together with a non-empty like list, so the header never
            // appears on its own.
            if (advertEntity.getHome_may_you_like() != null && advertEntity.getHome_may_you_like().size() > 0) {
                items.add(new TextMultiEntity(4, "猜你喜欢"));
                items.add(new LikeCourseMultiEntity(5, advertEntity.getHome_may_you_like()));
            }
        }
        // The first call wires the layout manager and adapter to items. Later calls only notify,
        // because the adapter already holds the same list.
        if (adapter == null) {
            rvList.setLayoutManager(new LinearLayoutManager(context));
            adapter = new HomeFragmentAdapter(items, getActivity());
            rvList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // The listener is replaced on every call. Only vertical bar picture rows (type 3) react,
        // and each is routed through AdvertNavigator with its own bar info.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            switch (adapter.getItemViewType(position)) {
                case 3:
                    HomePictureMultiEntity homePictureMultiEntity = (HomePictureMultiEntity) adapter.getData().get(position);
                    AdvertNavigator.handleAdvertClick(getActivity(), homePictureMultiEntity.getHomeVerticalBarInfo());
                    break;
            }
        });


    }

    @Override
    public void showPlaygrounds(HomePlaygroundsEntity entity) {

    }

    @Override
    public void showAdvertError() {

    }


    @Override
    public void showConsultations(ConsultationsEntity consultationsEntity) {
        // The badge shows the new reply count when it is non-zero, so 3 shows "3"; a count of zero
        // hides the badge.
        if (consultationsEntity.getNewReplyMessageCount() != 0) {
            tvMsgCount.setVisibility(View.VISIBLE);
            tvMsgCount.setText(String.valueOf(consultationsEntity.getNewReplyMessageCount()));
        } else {
            tvMsgCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError() {
        // Ends the pull to refresh as failed. In this class the successful finish is called only
        // from showCurrentLearnDone.
        swipeSl.finishRefresh(false);
    }

    private void initExtras() {

    }


    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData() {
        swipeSl.setHeaderMaxDragRate(.8f);
        swipeSl.setEnableLoadMore(false);
        rvList.setFocusableInTouchMode(false);
        rvList.setNestedScrollingEnabled(false);

        // Page order matters: position 1 is PlaygroundsFragment, and the page listener below logs
        // playground_times only for that position.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new WonderfulVideoFragment());

        PlaygroundsFragment playgroundsFragment = new PlaygroundsFragment();
        fragments.add(playgroundsFragment);

        // Titles pair with fragments by index, so both arrays must keep the same length and order.
        String[] titles = new String[]{"实战干货", "学员风采"};
        vpMain.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments, titles));
        stlMain.setViewPager(vpMain, titles);
        swipeSl.autoRefresh();
        swipeSl.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            // The first refresh checks the version. Once showVersion has cleared needUpdateCheck,
            // refreshes start at client settings.
            if (!needUpdateCheck) {
                getPresenter().loadClientSettings();
            } else {
                getPresenter().loadVersion();
            }
        });
        initExtras();
        vpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    MobclickAgent.onEvent(context, "playground_times");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        observeRefreshEvents();
    }

    private void observeRefreshEvents() {
        // Both subscriptions deliver on the main thread and are bound to DESTROY_VIEW. Handlers
        // can therefore touch views, and they are dropped together with the view.
        RxBus.getInstance().observeEvents(Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(RxLife.Event.DESTROY_VIEW))
                .subscribe(new QuietObserver<Integer>() {

                    @Override
                    public void onNext(@NotNull Integer status) {
                        // 事件13：重新加载当前学习
                        if (status == 13) {
                            getPresenter().loadCurrentLearn("");
                        }
                    }
                });

        //刷新
        RxBus.getInstance().observeEvents(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(RxLife.Event.DESTROY_VIEW))
                .subscribe(new QuietObserver<String>() {
                    @Override
                    public void onNext(@NotNull String event) {
                        // Unknown strings are ignored. refresh_home reruns the load from the
                        // adverts onward without repeating the version or settings steps.
                        switch (event) {
                            case "refresh_home":
                                loadDataLazily();
                                break;
                            case "refresh_ability_list":
                                // Clearing and notifying first empties the list at once.
                                // showAbilities rebuilds it when the result arrives, including the
                                // banner rows from the stored advertEntity.
                                if (items.size() > 0) {
                                    items.clear();
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                                getPresenter().loadAbilityList();
                                break;
                            case "refresh_consult_reply":
                                getPresenter().loadConsultations();
                                break;
                            case "refresh_consult_home":
                                // Closes an open purchase dialog before the reply badge is
                                // refreshed.
                                if (serverDialog != null && serverDialog.isShowing()) {
                                    serverDialog.dismiss();
                                }
                                getPresenter().loadConsultations();
                                break;
                        }

                    }
                });


    }


    public static class FragmentAdapter extends FragmentPagerAdapter {
        /**
         * Held as given. getItem returns these same instances, indexed directly by pager position.
         */
        public final List<Fragment> fragments;
        public final String[] titles;

        public FragmentAdapter(FragmentManager fm,
                               List<Fragment> fragments,
                               String[] titles) {

            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        @NotNull
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Indexed by the same position as getItem, so a titles array shorter than fragments
            // would throw here.
            return titles[position];
        }
    }

    private void loadDataLazily() {
        // 查询广告位信息
        getPresenter().loadAdverts(new String[]{
                "home_banner",
                "home_banner_below",
                "home_may_you_like",
                "home_good_course",
                "home_toast",
                "home_vertical_bar"
        });

        // Logged-out users skip the user loads and get the learning bar hidden.
        if (UserSession.isLoggedIn()) {
            // 加载用户信息
            getPresenter().loadAccount();
            // 加载当前学习信息
            getPresenter().loadCurrentLearn("");
            //咨询提示(tip)
            getPresenter().loadConsultations();

        } else {
            llLearning.setVisibility(View.GONE);
        }

        // Posted on every home load for other subscribers. No handler in this class reacts to
        // refresh_students.
        RxBus.getInstance().post("refresh_students");
    }


    @Override
    public void showCurrentLearnDone() {
        // The only successful end of a pull to refresh in this class, reached through the
        // current-learning load.
        swipeSl.finishRefresh();
    }

    @Override
    public void showPlaygroundError() {
        swipeSl.finishLoadMore(false);
    }

    @Override
    public void showPlaygroundStateOff() {
        swipeSl.finishLoadMore();
    }

    /**
     * 返回绿色，其透明度为给定颜色的透明度乘以系数
     */
    public int greenWithAlpha(int color, float alpha) {
        // Keeps only the alpha of color, multiplied by the factor and truncated, over RGB 0,128,0.
        // For example, alpha 200 with factor 0.5 gives argb(100, 0, 128, 0).
        return Color.argb((int) (Color.alpha(color) * alpha), 0, 128, 0);
    }

    @OnClick({R.id.iv_clock_money, R.id.ll_learning, R.id.fl_ask_coach})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_clock_money:
                // A logged-in user opens ClockMoneyActivity. Otherwise one-key login starts,
                // unless isFastClick reports a repeated tap.
                if (UserSession.isLoggedIn()) {
                    ClockMoneyActivity.start(getActivity());
                } else {
                    if (!ClickUtils.isFastClick()) {
                        OneKeyLoginHelper.getInstance(getActivity()).login(false);
                    }
                }
                break;
            case R.id.ll_learning:
                // Status 4 leads to the expired dialog, with membership wording when type is 1 and
                // course wording for any other type. Every other status opens the lesson.
                if (currentLearn.getType() == 1 && currentLearn.getStatus() == 4) {
                    showExpiredDialog(true);
                } else if (currentLearn.getStatus() == 4) {
                    showExpiredDialog(false);
                } else {
                    // Mode 1 resumes the current plan at the last indexed lesson. Any other mode
                    // opens the introduce lesson instead.
                    if (currentLearn.getCurrentMod() == 1) {
                        PunchCardActivity.launchFromHome(context, currentLearn.getCourseId(),
                                currentLearn.getCurrentPlanId(), currentLearn.getLastLearnIndexedLessonId(), 1, true, currentLearn.getCourseName(), currentLearn.getHomeworkReportId());
                    } else {
                        PunchCardActivity.launchFromHomeJump(context, currentLearn.getCurrentIntroduceLessonId(),
                                currentLearn.getCourseId(), true, true, currentLearn.getCourseName(), currentLearn.getHomeworkReportId());
                    }
                }
                break;
            case R.id.fl_ask_coach:
                // Same login gate as the clock button. When logged in, ConsultationPresenter loads
                // the consultation and reports back through one of the two callbacks.
                if (UserSession.isLoggedIn()) {
                    ConsultationPresenter.create(AppApplication.getInstance())
                            .setListener(new ConsultListener() {
                                @Override
                                public void onTopicReplied(String accID, String advisoryId) {
                                    CoachConsultActivity.startFromHome(Objects.requireNonNull(getActivity()), true, accID, advisoryId);
                                }

                                @Override
                                public void onServesLoaded(List<ServesBean> servesList) {
                                    // Stored in serverDialog so the refresh_consult_home event can
                                    // close it. Single-buy mode is used when exactly one serve is
                                    // returned.
                                    serverDialog = new PurchaseServerDialog(getActivity(), servesList, true).setSingleBuy(servesList.size() == 1);
                                    serverDialog.show();
                                }
                            })
                            .loadConsultation();
                } else {
                    if (!ClickUtils.isFastClick()) {
                        OneKeyLoginHelper.getInstance(getActivity()).login(false);
                    }
                }
                break;
        }
    }

    /**
     * Confirm loads the item messages for courseId, which leads to showItemMessages opening the
     * renewal page. Close only dismisses the dialog.
     */
    private void showExpiredDialog(boolean isMembership) {
        String content;
        if (isMembership) {
            content = "抱歉！您的会员已过期\n暂无权限查看";
        } else {
            content = "抱歉！您的课程已过期\n暂无权限查看";
        }
        MessageDialog dialog = new MessageDialog(R.layout.dialog_common_layout,
                getActivity(),
                R.style.CustomDialog,
                "",
                content,
                "立即续费");
        dialog.setTitleVisible(false)
                .setContentColor("#2E3137")
                .setContentSize(16.0f)
                .setContentVisible(true)
                .setConfirmVisible(true)
                .show();
        dialog.setListener(new MessageDialog.ActionListener() {
            @Override
            public void close() {
                dialog.dismiss();
            }

            @Override
            public void confirm() {
                getPresenter().loadItemMessages(courseId);
                dialog.dismiss();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
