/*
 * Course detail screen: takes the course id, title, jump value and report id from the intent and
 * asks the presenter for the course introduction. showCourseIntroduce then asks for a
 * training-plan check. If the course has lessons, it builds a two-tab pager of introduction and
 * training plan. Otherwise it adds only the training-plan fragment into ll_main. The presenter
 * callbacks showError and showForbidden change that layout afterwards. The first unlocks tab
 * swiping and shows its message when a locked tab is clicked. The second hides the content behind
 * a membership dialog.
 */
package com.pelnetra.app.ball.module.attend;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CustomSlidingTabLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.CourseIntroduceEntity;
import com.pelnetra.app.ball.module.cache.CacheListActivity;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;
import com.pelnetra.app.ball.web.CommonWebActivity;
import com.pelnetra.app.ball.widget.NoScrollViewPager;

import app.util.StatusBarUtil;
import app.constants.WebUrls;
import app.ball.course.mvp.CourseDetailContract;
import app.ball.course.mvp.CourseDetailPresenter;
import app.util2.DialogPresenter;
import app.util2.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CourseActivity extends BaseMVPActivity<CourseDetailContract.Presenter> implements CourseDetailContract.View {


    /**
     * stageReportId travels under the key "HomeworkReportId". setupViews reads the same key, so
     * both must change together.
     */
    public static void launch(Context context, String courseId, String title, String stageReportId,String jump) {
        Intent intent = new Intent(context, CourseActivity.class)
                .putExtra("courseId", courseId)
                .putExtra("title", title)
                .putExtra("HomeworkReportId", stageReportId)
                .putExtra("jump", jump);
        context.startActivity(intent);
    }

    @BindView(R.id.stl_main)
    public CustomSlidingTabLayout stlMain;
    @BindView(R.id.vp_main)
    public NoScrollViewPager      vpMain;
    @BindView(R.id.ll_tap)
    public LinearLayout           llTap;
    @BindView(R.id.ll_main)
    public LinearLayout           llMain;
    @BindView(R.id.iv_look_completion_report)
    public ImageView              ivLookCompletionReport;
    /**
     * Replaced by the "courseId" extra in setupViews. getStringExtra returns null when that extra
     * is missing.
     */
    public String          courseId = " ";
    /**
     * Built only when a non-empty report id arrives, the same case that makes the report image
     * visible; otherwise it stays null.
     */
    public String          reportUrl;
    public TrainingPlanFragment trainingPlanFragment;
    public CourseIntroduceFragment introduceFragment;
    /**
     * Message from the latest showError; the lock-click listener reads it at click time, so a
     * later error replaces the text shown.
     */
    public String          pendingToast;
    public String          jump;

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_course;
    }

    @Override
    public void setupViews() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);

        String title = "";
        if (getIntent() != null) {
            courseId = getIntent().getStringExtra("courseId");
            title = getIntent().getStringExtra("title");
            jump = getIntent().getStringExtra("jump");
            String stageReportId = getIntent().getStringExtra("HomeworkReportId");
            // For example, report id "42" gives SUMMARY_REPORT_URL + "42" and shows the report
            // image.
            if (!TextUtils.isEmpty(stageReportId)) {
                ivLookCompletionReport.setVisibility(View.VISIBLE);
                reportUrl = WebUrls.SUMMARY_REPORT_URL + stageReportId;
            }
        }
        setTitleText(title).setRightVisible(true).setRightTextVisible(true).setLeftText("").setRightIconVisible(true);
        TextView rightTextView = getRightTextView();
        rightTextView.setBackgroundResource(R.drawable.down_icon_selector);
        // The listener registered here opens the cache list for the current course id.
        setLeftClickListener(v -> {
            CacheListActivity.start(this, courseId);
        });
        // Starts the flow that showCourseIntroduce continues.
        getPresenter().loadCourseIntroduce(courseId);
    }

    @Override
    public void showCourseIntroduce(CourseIntroduceEntity courseIntroduceEntity) {
        // The training-plan check is requested on every introduction result, before either layout
        // is built.
        getPresenter().checkTrainPlan(courseId, "");
        // Non-empty lessons give the tabbed layout; null or empty lessons give the training plan
        // alone.
        if (courseIntroduceEntity.getLessons() != null
                &&courseIntroduceEntity.getLessons().size()>0) {
            ArrayList<Fragment> fragments = new ArrayList<>();
            introduceFragment = CourseIntroduceFragment.newInstance(courseId);
            trainingPlanFragment = TrainingPlanFragment.newInstance(courseId);
            fragments.add(introduceFragment);
            fragments.add(trainingPlanFragment);
            llTap.setVisibility(View.VISIBLE);
            vpMain.setVisibility(View.VISIBLE);
            // Swiping stays off until showError turns it on and lowers the unlock position to 1.
            vpMain.setScrollEnabled(false);
            stlMain.setUnLockPosition(1000);
            // Server titles fall back to the fixed default titles when they are null or empty.
            String[] titles = new String[]{TextUtils.isEmpty(courseIntroduceEntity.getIntroduceTitle()) ? "课程介绍" : courseIntroduceEntity.getIntroduceTitle(), TextUtils.isEmpty(courseIntroduceEntity.getPlanTitle()) ? "训练计划" : courseIntroduceEntity.getPlanTitle()};
            // With this behavior only the page on screen reaches the resumed state.
            vpMain.setAdapter(new FragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments, titles));
            stlMain.setViewPager(vpMain, titles);
            // currentMod 1 opens the training-plan tab (index 1); every other value opens the
            // introduction.
            if (courseIntroduceEntity.getCurrentMod() == 1) {
                vpMain.setCurrentItem(1);
            } else {
                vpMain.setCurrentItem(0);
            }
        }else {
            llTap.setVisibility(View.GONE);
            vpMain.setVisibility(View.GONE);
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            ft.setCustomAnimations(R.anim.enter_alpha, R.anim.exit_aplha);
            trainingPlanFragment = TrainingPlanFragment.newInstance(courseId);
            ft.add(R.id.ll_main, trainingPlanFragment);
            // Lets the add go through even after the activity state has been saved, in which case
            // it is not restored.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void showError(String errorMsg) {
        pendingToast = errorMsg;
        vpMain.setScrollEnabled(true);
        // Returns to the introduction tab whatever page was showing.
        vpMain.setCurrentItem(0);
        stlMain.setUnLockPosition(1);
        stlMain.setOnLockClickListener(() -> ToastUtils.showShortToast(pendingToast));
    }

    @Override
    public void showForbidden() {
        DialogPresenter.create(this).showVipExpiredDialog();
        // INVISIBLE hides the content but keeps its space in the layout, unlike GONE.
        llMain.setVisibility(View.INVISIBLE);
    }

    @Override
    public CourseDetailContract.Presenter createPresenter() {
        return new CourseDetailPresenter(this);
    }

    @OnClick(R.id.iv_look_completion_report)
    public void onViewClicked() {
        // reportUrl is null when no report id was passed in.
        CommonWebActivity.start(getContext(), reportUrl, "结业报告");
    }

    /**
     * Pages over a fixed fragment list; titles must have at least as many entries as the list,
     * since getPageTitle indexes it by the same position.
     */
    public static class FragmentAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments;
        public final String[] titles;

        public FragmentAdapter(FragmentManager fm, int behavior, List<Fragment> fragmentList, String[] titles) {
            super(fm, behavior);
            this.fragments = fragmentList;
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
