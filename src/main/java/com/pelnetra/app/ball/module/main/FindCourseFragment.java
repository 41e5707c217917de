/*
 * Builds a tabbed pager of course pages once the presenter returns categories, and switches to a
 * category requested by an EventBus string post. Data flows from initData to the presenter's
 * loadCourse and then to showCourse. showCourse fills categories, creates one child fragment and
 * tab title per category, wires the ViewPager and SlidingTabLayout, and then replays
 * pendingCategoryId. selectCategory may arrive before or after that, so it records the id first
 * and acts only once vpMain exists.
 */
package com.pelnetra.app.ball.module.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.FindCourseEntity;
import com.pelnetra.app.ball.module.find.CourseChildNewFragment;
import com.pelnetra.app.ball.module.mine.MyCommunityActivity;
import com.pelnetra.app.ball.mvpbase.BaseMVPFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ball.presenter2.CourseContract;
import app.ball.presenter2.CoursePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The Find tab of MainActivity: one CourseChildNewFragment page per shop category, under a tab
 * strip.
 */
public class FindCourseFragment extends BaseMVPFragment<CourseContract.Presenter> implements CourseContract.View {

    /**
     * This stays null until showCourse runs with a non-empty list; selectCategory treats null as
     * meaning the pages are not built yet.
     */
    public ViewPager vpMain;
    public List<FindCourseEntity.CategoriesBean> categories = new ArrayList<>();
    /**
     * A category asked for before the categories arrived; selected once they do.
     */
    public String pendingCategoryId;

    public FindCourseFragment() {
        // Registered from construction on, because MainActivity posts the category of a
        // "jump_find_course" right after it adds this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_find_course;
    }

    @Override
    public CourseContract.Presenter createPresenter() {
        return new CoursePresenter(this);
    }

    @Override
    public void initData() {
        getPresenter().loadCourse();
    }

    @Override
    public void showCourse(FindCourseEntity courseEntity) {
        if (courseEntity.getCategories() == null || courseEntity.getCategories().isEmpty()) {
            return;
        }
        // The entity's own list is kept, not a copy, so selectCategory indexes the same order the
        // pages were built in.
        categories = courseEntity.getCategories();
        List<Fragment> fragments = new ArrayList<>();
        String[] titles = new String[categories.size()];
        for (int i = 0; i < categories.size(); i++) {
            FindCourseEntity.CategoriesBean category = categories.get(i);
            titles[i] = category.getName();
            fragments.add(CourseChildNewFragment.newInstance(category.getId(), category.isShowRank(), category.getName()));
        }
        // The view is looked up here rather than at setup, so getView() must be non-null when the
        // presenter calls back.
        vpMain = getView().findViewById(R.id.vp_main);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible child page is resumed, and
        // the others stay started.
        vpMain.setAdapter(new MyCommunityActivity.FragmentAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments, titles));
        SlidingTabLayout stlMain = getView().findViewById(R.id.stl_main);
        stlMain.setViewPager(vpMain, titles);
        selectCategory(pendingCategoryId);
    }

    /**
     * MainActivity posts the category id of a "jump_find_course" here; other strings match no
     * category and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectCategory(String categoryId) {
        pendingCategoryId = categoryId;
        if (vpMain == null) {
            return;
        }
        // For categories [a, b, c] and id "b", index 1 is selected and the pending id is cleared.
        // An id that matches nothing stays pending for the next showCourse. Because the loop has
        // no break, a duplicate id would end on its last match.
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getId().equals(categoryId)) {
                vpMain.setCurrentItem(i);
                pendingCategoryId = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        // This balances the registration in the constructor; without it, EventBus would keep the
        // destroyed fragment and keep delivering to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
