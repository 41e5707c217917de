/*
 * Builds the home tab as a pull-to-refresh list assembled from presenter callbacks, with a
 * "currently learning" bar and an ask-coach entry that shows an unread-reply badge. A refresh runs
 * a fixed chain. The first refresh asks for the app version, and showVersion then loads client
 * settings, while later refreshes start at client settings. showClientSettings calls
 * loadDataLazily, which requests adverts and, for a logged-in user, the account, current course
 * and consultations. showAdvert stores the adverts and asks for the ability list, showAbilities
 * rebuilds the shared items list, and it then requests the first playground page, which
 * showPlaygrounds appends; RxBus events re-enter this chain at several points while the view
 * exists.
 */
package com.pelnetra.app.ball.module.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.HomeFragmentNewAdapter;
import com.pelnetra.app.ball.application.AppApplication;
import com.pelnetra.app.ball.entity.AbilityListEntity;
import com.pelnetra.app.ball.entity.AbilityTestMultiEntity;
import com.pelnetra.app.ball.entity.AccountEntity;
import com.pelnetra.app.ball.entity.AdvertEntity;
import com.pelnetra.app.ball.entity.ClientSettingEntity;
import com.pelnetra.app.ball.entity.ConsultationsEntity;
import com.pelnetra.app.ball.entity.HomeBannerMultiEntity;
import com.pelnetra.app.ball.entity.HomeCurrentLearnEntity;
import com.pelnetra.app.ball.entity.HomeDetailInfo;
import com.pelnetra.app.ball.entity.HomePictureMultiEntity;
import com.pelnetra.app.ball.entity.HomePlaygroundsEntity;
import com.pelnetra.app.ball.entity.HomeToastInfo;
import com.pelnetra.app.ball.entity.HomeVerticalBarInfo;
import com.pelnetra.app.ball.entity.ItemMsgEntity;
import com.pelnetra.app.ball.entity.LikeCourseMultiEntity;
import com.pelnetra.app.ball.entity.PlaygroundMultiEntity;
import com.pelnetra.app.ball.entity.ServesBean;
import com.pelnetra.app.ball.entity.TextMultiEntity;
import com.pelnetra.app.ball.entity.VersionEntity;
import com.pelnetra.app.ball.module.ability.CoachConsultActivity;
import com.pelnetra.app.ball.module.find.GoodsDetailNewActivity;
import com.pelnetra.app.ball.module.homeworks.PunchCardActivity;
import com.pelnetra.app.ball.mvpbase.BaseMVPFragment;
import com.pelnetra.app.ball.widget.dialog.PurchaseServerDialog;
import com.umeng.analytics.MobclickAgent;
import com.veldatra.library.mvp.rxbase.RxLife;

import app.mvp.observer.QuietObserver;
import app.util.AppStorage;
import app.util.RxBus;
import app.image.ImageLoadHelper;
import app.eventbus.ConsultListener;
import app.ball.presenter2.HomeContract;
import app.ball.presenter2.HomePresenter;
import app.ball.presenter.login.OneKeyLoginHelper;
import app.service.ConsultationPresenter;
import app.service.UserSession;
import app.ui.dialog.AdvertDialog;
import app.ui.dialog.MessageDialog;
import app.updater.AppUpdater;
import app.util2.AdvertNavigator;
import app.util2.ClickUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class HomeNewFragment extends BaseMVPFragment<HomeContract.Presenter> implements HomeContract.View {

    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.swipe_sl)
    public SmartRefreshLayout swipeSl;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.ll_learning)
    public LinearLayout llLearning;
    @BindView(R.id.iv_service_pack)
    public ImageView ivServicePack;
    @BindView(R.id.tv_msg_count)
    public TextView tvMsgCount;
    @BindView(R.id.fl_ask_coach)
    public FrameLayout flAskCoach;

    /**
     * Set only when a response carries a non-empty course id; the learning-bar click reads it, and
     * this class makes that bar visible only in the same branch that sets it.
     */
    public HomeCurrentLearnEntity currentLearn;
    /**
     * Assigned from every showCurrentLearn result, even an empty one; the renew action in
     * showExpiredDialog sends it to loadItemMessages.
     */
    public String courseId;
    public HomeFragmentNewAdapter adapter;
    /**
     * Backing list handed to the adapter when it is created; it is cleared and refilled in place,
     * so the adapter keeps working on this same list instance.
     */
    public List<MultiItemEntity> items = new ArrayList<>();
    /**
     * Last adverts received; kept so showAbilities and showAdvertError can use them after the
     * callback that delivered them has returned.
     */
    public AdvertEntity advert;
    /**
     * Cursor for the next playground page; an empty value means no more pages, so load-more does
     * nothing.
     */
    public String nextId;
    /**
     * True until the first version response arrives; it decides whether a refresh starts with
     * loadVersion or with loadClientSettings.
     */
    public boolean needUpdateCheck = true;
    /**
     * Whether the version check reported an update; while true, a home toast is saved to
     * UserSession instead of being shown.
     */
    public boolean hasUpdate;
    /**
     * Kept so the refresh_consult_home event can dismiss a purchase dialog that is still showing.
     */
    public PurchaseServerDialog purchaseDialog;


    /**
     * Pager adapter over parallel lists: page i is fragments.get(i) with title titles[i], so
     * titles needs at least as many entries as fragments or getPageTitle throws
     * ArrayIndexOutOfBoundsException.
     */
    public static class FragmentAdapter extends FragmentPagerAdapter {

        public final List<Fragment> fragments;
        public final String[] titles;

        public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NotNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_home_new;
    }

    @Override
    public void initData() {
        swipeSl.setHeaderMaxDragRate(0.8f);
        // Load-more starts off; showPlaygrounds switches it on only when a page returns a next id.
        swipeSl.setEnableLoadMore(false);
        rvList.setFocusableInTouchMode(false);
        swipeSl.setEnableRefresh(true);
        swipeSl.autoRefresh();
        swipeSl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With no cursor there is no next page to fetch, so the gesture triggers no
                // request.
                if (!TextUtils.isEmpty(nextId)) {
                    getPresenter().loadPlaygrounds(nextId, false);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Only the first refresh goes through loadVersion; showVersion clears
                // needUpdateCheck and then calls loadClientSettings itself, so both branches reach
                // the same settings step.
                if (!needUpdateCheck) {
                    getPresenter().loadClientSettings();
                } else {
                    getPresenter().loadVersion();
                }
            }
        });
        observeRefreshEvents();

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Both subscriptions are composed with bindUntilEvent(DESTROY_VIEW), so they end with the view
     * and are created again on each initData; observeOn the main thread lets the handlers touch
     * views.
     */
    private void observeRefreshEvents() {
        RxBus.getInstance().observeEvents(Integer.class).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(RxLife.Event.DESTROY_VIEW)).subscribe(new QuietObserver<Integer>() {
            @Override
            public void onNext(@NotNull Integer status) {
                // Only the Integer value 13 is acted on, and it reloads just the current-learning
                // bar.
                if (status == 13) {
                    getPresenter().loadCurrentLearn("");
                }
            }
        });
        RxBus.getInstance().observeEvents(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(RxLife.Event.DESTROY_VIEW))
                .subscribe(new QuietObserver<String>() {
                    @Override
                    public void onNext(@NotNull String event) {
                        // Strings that match no case fall through the switch and are ignored.
                        switch (event) {
                            case "refresh_ability_list":
                                getPresenter().loadAbilityList();
                                break;
                            case "refresh_home":
                                // refresh_home skips the version and client-settings steps and
                                // restarts at the advert and user requests.
                                loadDataLazily();
                                break;
                            case "refresh_consult_reply":
                                getPresenter().loadConsultations();
                                break;
                            case "refresh_consult_home":
                                // A purchase dialog opened from the ask-coach button is closed
                                // before the reply badge is reloaded.
                                if (purchaseDialog != null && purchaseDialog.isShowing()) {
                                    purchaseDialog.dismiss();
                                }
                                getPresenter().loadConsultations();
                                break;
                        }
                    }
                });
    }


    /**
     * Every request here answers through its own view callback (showAdvert, showAccount,
     * showCurrentLearn, showConsultations), and no step here waits for another.
     */
    private void loadDataLazily() {
        // Of these slots, showAdvert and showAbilities read the home_toast, home_banner,
        // home_vertical_bar and home_may_you_like parts of the reply.
        getPresenter().loadAdverts(new String[]{"home_banner", "home_banner_below", "home_may_you_like", "home_good_course", "home_toast", "home_vertical_bar"});
        if (UserSession.isLoggedIn()) {
            getPresenter().loadAccount();
            getPresenter().loadCurrentLearn("");
            getPresenter().loadConsultations();
        } else {
            // Logged-out users get only the advert-driven list, and the learning bar is hidden.
            llLearning.setVisibility(View.GONE);
        }
    }

    @Override
    public HomeContract.Presenter createPresenter() {
        return new HomePresenter(this);
    }


    @Override
    public void showPlaygrounds(HomePlaygroundsEntity result) {
        // nextId is assigned inside the condition, so it always holds the latest page's cursor,
        // empty or not. An empty cursor marks no more data; otherwise the load is finished and
        // load-more is enabled for the next page.
        if (TextUtils.isEmpty(nextId = result.getNextId())) {
            swipeSl.finishLoadMoreWithNoMoreData();
            swipeSl.setNoMoreData(true);
        } else {
            swipeSl.finishLoadMore();
            swipeSl.setEnableLoadMore(true);
        }
        // Each page becomes one view-type-6 row holding that page's whole list, not one row per
        // entry; notifyItemInserted points at the new last index.
        items.add(new PlaygroundMultiEntity(6, result.getList()));
        adapter.notifyItemInserted(items.size() - 1);
    }

    @Override
    public void showPlaygroundError() {
        // Passing false ends the load-more spinner as failed.
        swipeSl.finishLoadMore(false);
    }

    @Override
    public void showPlaygroundStateOff() {
        swipeSl.finishLoadMore();
    }

    /**
     * is_show_advert is stored before the dialog shows, so the checks in showAdvert and
     * showAdvertError skip later toasts for as long as that stored flag stays true.
     */
    private void showHomeToastDialog(HomeToastInfo homeToastInfo) {
        AppStorage.put("is_show_advert", true);
        AdvertDialog advertDialog = new AdvertDialog(getActivity(), homeToastInfo.getInfo().getImage());
        advertDialog.show();
        advertDialog.setListener(new AdvertDialog.AdvertListener() {
            @Override
            public void onAdvertClick() {
                // Analytics parameters depend on the action type. Link actions report link and
                // title from the action info; page actions report the extra-info id when present
                // plus the title; any other type sends an empty map.
                Map<String, Object> eventParams = new HashMap<>();
                if (homeToastInfo.getAction() != null && homeToastInfo.getAction().getType().equals("link")) {
                    eventParams.put("link", homeToastInfo.getAction().getInfo().get("link"));
                    eventParams.put("title", homeToastInfo.getAction().getInfo().get("title"));
                } else if (homeToastInfo.getAction() != null && homeToastInfo.getAction().getType().equals("page")) {
                    if (homeToastInfo.getExtraInfo() != null) {
                        eventParams.put("itemId", homeToastInfo.getExtraInfo().getId());
                    }
                    if (homeToastInfo.getAction() != null && homeToastInfo.getAction().getInfo() != null) {
                        eventParams.put("title", homeToastInfo.getAction().getInfo().get("title"));
                    }
                }
                // Navigation is handed to AdvertNavigator with the whole toast, then the event is
                // logged and the dialog is dismissed.
                AdvertNavigator.handleAdvertClick(getActivity(), homeToastInfo);
                MobclickAgent.onEventObject(context, "advertise_home_toast_times", eventParams);
                advertDialog.dismiss();
            }

            @Override
            public void close() {

            }
        });
    }

    @Override
    public void showCurrentLearnDone() {
        // This callback and showError are the only places in this class that end the refresh
        // spinner.
        swipeSl.finishRefresh();
    }

    @Override
    public void showAdvertError() {
        // An advert failure still continues the chain with the ability list and repeats the toast
        // check against adverts kept from an earlier success; with no earlier success, advert is
        // null and the toast step is skipped.
        getPresenter().loadAbilityList();
        // Any previously saved toast is cleared before deciding again.
        UserSession.saveHomeToast(null);
        if (advert != null && advert.getHome_toast() != null && !advert.getHome_toast().isEmpty() && !AppStorage.getBoolean("is_show_advert", false)) {
            List<HomeToastInfo> home_toast = advert.getHome_toast();
            // Example: with hasUpdate true, the first toast is saved in UserSession rather than
            // shown.
            if (!hasUpdate) {
                showHomeToastDialog(home_toast.get(0));
            } else {
                UserSession.saveHomeToast(home_toast.get(0));
            }
        }
    }


    @Override
    public void showVersion(VersionEntity entity) {
        // Cleared before anything else so that later refreshes go straight to loadClientSettings.
        needUpdateCheck = false;
        hasUpdate = entity.isIsUpdate();
        getPresenter().loadClientSettings();
        // The dialog appears only when an update exists and either ClickUtils reports the check as
        // due or the update is forced; last_update_time is stored before it is shown.
        if (hasUpdate && (ClickUtils.isUpdateCheckDue() || entity.isForceUpdate())) {
            AppStorage.put("last_update_time", System.currentTimeMillis());
            AppUpdater.getInstance(getActivity())
                    .showUpdateDialog(entity.getUpdateDescription(), entity.getNewVersion(), entity.getApkUrl(), entity.isChannelPriority(), entity.isForceUpdate());
        }
    }

    @Override
    public void showClientSettings(ClientSettingEntity clientSettings) {
        UserSession.saveClientSetting(clientSettings);
        ClientSettingEntity.InfoBean info = clientSettings.getInfo();
        // The ask-coach entry is only made visible here, never hidden, and needs both the consult
        // flag and non-null info.
        if (clientSettings.isConsultService() && info != null) {
            flAskCoach.setVisibility(View.VISIBLE);
            ImageLoadHelper.loadUrlCachedWithOptions(context, info.getImages().getConsultation(), ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common), ivServicePack);
        }
        // Continues the chain whether or not the consult entry was shown.
        loadDataLazily();
    }

    @Override
    public void showError() {
        // Ends the refresh spinner as failed.
        swipeSl.finishRefresh(false);
    }


    @Override
    public void showAdvert(AdvertEntity advert) {
        this.advert = advert;
        getPresenter().loadAbilityList();
        UserSession.saveHomeToast(null);
        // Only the first home_toast entry is used; later entries are ignored.
        if (advert.getHome_toast() != null && !advert.getHome_toast().isEmpty() && !AppStorage.getBoolean("is_show_advert", false)) {
            List<HomeToastInfo> home_toast = advert.getHome_toast();
            if (!hasUpdate) {
                showHomeToastDialog(home_toast.get(0));
            } else {
                UserSession.saveHomeToast(home_toast.get(0));
            }
        }
    }

    /**
     * Rows are rebuilt in a fixed order with view types 1 banner, 2 ability list, 3 one row per
     * vertical-bar advert, 4 heading with 5 liked courses, then a final 4 heading. Example: a
     * banner, two vertical bars, three liked courses and a non-null entity give types
     * 1,2,3,3,4,5,4, which is seven rows, and the first playground page then lands at index 7.
     */
    @Override
    public void showAbilities(AbilityListEntity entity) {
        if (items.size() > 0) {
            items.clear();
        }
        if (advert != null && advert.getHome_banner() != null) {
            items.add(new HomeBannerMultiEntity(1, advert.getHome_banner()));
        }
        if (entity != null) {
            items.add(new AbilityTestMultiEntity(2, entity.getList()));
        }
        if (advert != null) {
            if (advert.getHome_vertical_bar() != null) {
                List<HomeVerticalBarInfo> home_vertical_bar = advert.getHome_vertical_bar();
                for (int i = 0; i < home_vertical_bar.size(); i++) {
                    items.add(new HomePictureMultiEntity(3, home_vertical_bar.get(i)));
                }
            }
            if (advert.getHome_may_you_like() != null && advert.getHome_may_you_like().size() > 0) {
                // Both section headings share view type 4 and differ only in their text.
                items.add(new TextMultiEntity(4, "猜你喜欢"));
                items.add(new LikeCourseMultiEntity(5, advert.getHome_may_you_like()));
            }
        }
        items.add(new TextMultiEntity(4, "学员广场"));
        // The layout manager and adapter are created on the first call only; later calls reuse
        // them and signal a full data change, since items was refilled in place.
        if (adapter == null) {
            rvList.setLayoutManager(new LinearLayoutManager(context));
            adapter = new HomeFragmentNewAdapter(items, getActivity());
            rvList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Listeners are set again on every call, replacing earlier ones; only view-type-3 rows
        // react to item taps, and their item is cast to HomePictureMultiEntity.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            int itemType = adapter.getItemViewType(position);
            if (itemType == 3) {
                HomePictureMultiEntity pictureMultiEntity = (HomePictureMultiEntity) adapter.getData().get(position);
                AdvertNavigator.handleAdvertClick(getActivity(), pictureMultiEntity.getHomeVerticalBarInfo());
            }
        });
        // Opens the detail screen with the tapped page's list, the tapped position and the current
        // nextId.
        adapter.setPlaygroundClickListener((view, datas, position) -> {
            HomeDetailInfo homeDetailInfo = new HomeDetailInfo();
            homeDetailInfo.setList(datas);
            homeDetailInfo.setPosition(position);
            homeDetailInfo.setNextId(nextId);
            HomeDetailNewActivity.start(context, homeDetailInfo);
        });
        // Always restarts playgrounds from an empty cursor, after the fixed rows are in place, so
        // the page is appended below them.
        getPresenter().loadPlaygrounds("", true);
    }

    @Override
    public void showCurrentLearn(HomeCurrentLearnEntity currentLearn) {
        // An empty course id leaves the bar and currentLearn as they were.
        if (!TextUtils.isEmpty(courseId = currentLearn.getCourseId())) {
            llLearning.setVisibility(View.VISIBLE);
            tvTitle.setText(currentLearn.getCourseName());
            this.currentLearn = currentLearn;
        }
    }

    @Override
    public void showAccount(AccountEntity account) {
        UserSession.saveAccount(account);
    }

    @Override
    public void showConsultations(ConsultationsEntity result) {
        // The badge shows the new-reply count when it is non-zero and is hidden otherwise.
        if (result.getNewReplyMessageCount() != 0) {
            tvMsgCount.setVisibility(View.VISIBLE);
            tvMsgCount.setText(String.valueOf(result.getNewReplyMessageCount()));
        } else {
            tvMsgCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void showItemMessages(ItemMsgEntity itemMsgEntity) {
        //不传课程的标题
        GoodsDetailNewActivity.startWithTitleAndJump(context, itemMsgEntity.getId(), "", "refresh_course_expired");
    }


    @OnClick({R.id.ll_learning, R.id.fl_ask_coach})
    public void onClick(View view) {
        if (view.getId() == R.id.ll_learning) {
            // Order matters: the type-1 expired case shows the member wording and returns before
            // the general status-4 check shows the course wording, so only courses that have not
            // expired open PunchCardActivity.
            if (currentLearn.getType() == 1 && currentLearn.getStatus() == 4) {
                showExpiredDialog(true);
                return;
            }
            if (currentLearn.getStatus() == 4) {
                showExpiredDialog(false);
                return;
            }
            // currentMod 1 resumes from the plan and the last indexed lesson; any other value
            // jumps to the current introduce lesson.
            if (currentLearn.getCurrentMod() == 1) {
                PunchCardActivity.launchFromHome(context, currentLearn.getCourseId(), currentLearn.getCurrentPlanId(), currentLearn.getLastLearnIndexedLessonId(), 1, true,
                        currentLearn.getCourseName(), currentLearn.getHomeworkReportId());
            } else {
                PunchCardActivity.launchFromHomeJump(context, currentLearn.getCurrentIntroduceLessonId(), currentLearn.getCourseId(), true, true,
                        currentLearn.getCourseName(), currentLearn.getHomeworkReportId());
            }
        } else if (view.getId() == R.id.fl_ask_coach) {
            if (UserSession.isLoggedIn()) {
                // The listener has two paths: a replied topic opens the coach consultation, and a
                // list of serves opens the purchase dialog.
                ConsultationPresenter.create(AppApplication.getInstance()).setListener(new ConsultListener() {
                    @Override
                    public void onTopicReplied(String consultationId, String topicId) {
                        CoachConsultActivity.startFromHome(Objects.requireNonNull(getActivity()),true, consultationId, topicId);
                    }

                    @Override
                    public void onServesLoaded(List<ServesBean> servesBeans) {
                        // setSingleBuy is true only when exactly one serve is offered; the dialog
                        // is kept in purchaseDialog so an event can dismiss it later.
                        purchaseDialog = new PurchaseServerDialog(getActivity(), servesBeans, true).setSingleBuy(servesBeans.size() == 1);
                        purchaseDialog.show();
                    }
                }).loadConsultation();
            } else {
                // The fast-click check keeps repeated taps from starting several logins.
                if (!ClickUtils.isFastClick()) {
                    OneKeyLoginHelper.getInstance(getActivity()).login(false);
                }
            }
        }


    }


    private void showExpiredDialog(boolean isMember) {
        // The title is empty and hidden, the content wording depends on isMember, and the confirm
        // button carries the renewal label.
        MessageDialog dialog = new MessageDialog(R.layout.dialog_common_layout, getActivity(), R.style.CustomDialog,
                "", isMember ? "抱歉！您的会员已过期\n暂无权限查看" : "抱歉！您的课程已过期\n暂无权限查看", "立即续费");
        dialog.setTitleVisible(false).setContentColor("#2E3137")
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
                // Renewal requests the item message for courseId; showItemMessages then opens the
                // goods detail page.
                getPresenter().loadItemMessages(courseId);
                dialog.dismiss();
            }
        });
    }
}
