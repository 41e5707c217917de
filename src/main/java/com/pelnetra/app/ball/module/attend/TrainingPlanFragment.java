/*
 * Loads the training plans for a course and shows either one lesson list or a tab strip over a
 * pager with one list per plan. initData sends the course id to the enroll presenter, which calls
 * back into showTrainPlan. With more than one plan, setupPlanTabs builds the tab titles, the pager
 * pages, the lock count and the scroll tracking. With exactly one plan, addChildFragment places a
 * single TrainingPlanChildFragment straight into ll_main and hides the tabs. getSelectedPlanId
 * relies on hasMultiplePlans to choose between the pager's page and the stored single id.
 */
package com.pelnetra.app.ball.module.attend;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.MySlidingTabLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.TrainPlanEntity;
import com.pelnetra.app.ball.mvpbase.BaseMVPFragment;
import com.pelnetra.app.ball.widget.NoScrollViewPager;

import app.util.DisplayUtils;
import app.ball.course.mvp.TrainPlanEnrollContract;
import app.ball.course.mvp.TrainPlanEnrollPresenter;
import app.util2.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TrainingPlanFragment extends BaseMVPFragment<TrainPlanEnrollContract.Presenter> implements TrainPlanEnrollContract.View {
    @BindView(R.id.stl_main)
    public MySlidingTabLayout stlMain;
    @BindView(R.id.vp_main)
    public NoScrollViewPager vpMain;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.ll_tab)
    public LinearLayout llTab;
    @BindView(R.id.ll_main)
    public LinearLayout llMain;
    public String courseId;

    /**
     * Filled only in the multiple-plan path, where it lines up index by index with the pager
     * pages.
     */
    public List<TrainPlanEntity.CoursePlansBean> coursePlans;//课程计划

    public String selectedPlanId;

    /**
     * Stays false until showTrainPlan runs.
     */
    public boolean hasMultiplePlans;

    public static TrainingPlanFragment newInstance(String courseId) {
        TrainingPlanFragment fragment = new TrainingPlanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onVisible() {
        setLazyLoadEnabled();
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_train_plan;
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            courseId = getArguments().getString("courseId");
        }
        // The plan id is sent as an empty string, and courseId may be null if the fragment was not
        // created through newInstance.
        getPresenter().enrollTrainPlan(courseId, "");
    }


    /**
     * With several plans, the id comes from the page currently shown. Otherwise it returns the
     * single plan's id, which is null before showTrainPlan has run or when there are no plans.
     */
    public String getSelectedPlanId() {
        if (hasMultiplePlans) {
            selectedPlanId = coursePlans.get(vpMain.getCurrentItem()).getId();
        }

        return selectedPlanId;
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // A tabScrollX of 0 means the strip is already at its left edge, so the left arrow
                // does nothing there.
                if (tabScrollX != 0) {
                    stlMain.smoothScrollBy(-DisplayUtils.getScreenWidth(getContext()), 0);
                }

                break;
            case R.id.iv_right:
                // The width of the strip's first child is measured again on each tap, so the right
                // arrow scrolls one screen width only while the tracked offset is below that
                // width.
                tabItemWidth = stlMain.getChildAt(0).getMeasuredWidth();
                if (scrollOffset<tabItemWidth){
                    stlMain.smoothScrollBy(DisplayUtils.getScreenWidth(getContext()),0);
                }
                break;
        }
    }

    @Override
    public TrainPlanEnrollContract.Presenter createPresenter() {
        return new TrainPlanEnrollPresenter(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void showTrainPlan(TrainPlanEntity trainPlanEntity) {

        // Exactly one plan goes through get(0); an empty plan list adds no child.
        if (trainPlanEntity.getCoursePlans().size() > 1) {
            setupPlanTabs(trainPlanEntity);
            hasMultiplePlans = true;

        } else if (!trainPlanEntity.getCoursePlans().isEmpty()) {

            addChildFragment(courseId, trainPlanEntity.getCoursePlans().get(0).getId());
            selectedPlanId = trainPlanEntity.getCoursePlans().get(0).getId();
            hasMultiplePlans = false;
        }

    }

    /**
     * 控制Tab是否可以向左向右滑动;0到正无穷大，代表该视图左边缘离整体（不止屏幕）左边缘的距离
     */
    public int tabScrollX;
    public int scrollOffset=0;
    public int tabItemWidth=0;
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setupPlanTabs(TrainPlanEntity trainPlanEntity) {
        llTab.setVisibility(View.VISIBLE);
        vpMain.setVisibility(View.VISIBLE);
        ArrayList<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // A circle type of 2 labels the periods in weeks (周), anything above 2 in months (月), and
        // 1 or less in days (天).
        int periodType = trainPlanEntity.getCircleType();
        String selectedId = trainPlanEntity.getCurrentPlanId();
        String periodChar = "";
        coursePlans = trainPlanEntity.getCoursePlans();

        int trainingPlanLocked = 0;
        int selectedPosition = 0;
        int periodCount = 0;
        if (periodType > 1) {
            if (periodType == 2) {
                periodChar = "周";

            } else {
                periodChar = "月";
            }
        } else {
            periodChar = "天";
        }
        // Example: three plans with circle type 2 produce the titles 第1周, 第2周 and 第3周 and three
        // child fragments, one per plan id.
        for (int i = 0; i < coursePlans.size(); i++) {
            periodCount++;
            titles.add("第" + periodCount + periodChar);
            String coursePlanId = coursePlans.get(i).getId();
            //默认选中当前计划
            if (!TextUtils.isEmpty(coursePlanId)) {
                // The page whose id matches getCurrentPlanId becomes the opening page. If none
                // matches, page 0 opens.
                if (selectedId.equals(coursePlanId)) {
                    selectedPosition = i;
                }
            }
            // Counts the plans with status 1, and that count is passed to the tab strip as its
            // unlock position.
            if (coursePlans.get(i).getStatus() == 1) {
                trainingPlanLocked++;
            }

            fragments.add(TrainingPlanChildFragment.newInstance(courseId, coursePlanId));

            //查找当前进行到哪一期了
        }
        String[] mTitles = new String[titles.size()];
        mTitles = titles.toArray(mTitles);

        stlMain.setUnLockPosition(trainingPlanLocked);

        // The child fragment manager is used so the pages are owned by this fragment, and the
        // titles array must have one entry per fragment.
        vpMain.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments, mTitles));
        stlMain.setViewPager(vpMain, mTitles);

        /**
         * 处理默认显示第几期
         */
        vpMain.setCurrentItem(selectedPosition);
        // Taps on locked tabs only show a short toast saying the period is not unlocked yet.
        stlMain.setOnLockClickListener(() -> ToastUtils.showShortToast("该周期尚未解锁"));


        // This standard View scroll listener is why the method needs API level 23, and it feeds
        // scrollOffset for the right arrow.
        stlMain.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            scrollOffset = scrollX;
        });

        // This listener feeds tabScrollX for the left arrow and measures the first child's width
        // again.
        stlMain.setScrollViewListener(new MySlidingTabLayout.ScrollViewListener() {
            @Override
            public void onScrollChanged(MySlidingTabLayout scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                tabScrollX = scrollView.getScrollX();
                int width = scrollView.getWidth();
                tabItemWidth = stlMain.getChildAt(0).getMeasuredWidth();
            }
        });
    }

    private void addChildFragment(String courseId, String PlanId) {
        // Hides the tab row and the pager so only the single list added to ll_main is shown.
        llTab.setVisibility(View.GONE);

        vpMain.setVisibility(View.GONE);
        FragmentTransaction fragmanetTransaction = getChildFragmentManager().beginTransaction();
        fragmanetTransaction.setCustomAnimations(R.anim.enter_alpha, R.anim.exit_aplha);
        fragmanetTransaction.add(R.id.ll_main, TrainingPlanChildFragment.newInstance(courseId, PlanId));
        // commitAllowingStateLoss commits even after the state has been saved, and the add can be
        // lost if the state is later restored.
        fragmanetTransaction.commitAllowingStateLoss();

    }


    /**
     * Serves a fixed list of prebuilt fragments and titles, indexed by pager position.
     */
    public static class FragmentAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragments;
        public String[] titles;


        @SuppressLint("WrongConstant")
        public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
            // With this behaviour only the page on screen reaches the resumed state, and the other
            // pages stay started.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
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

}
