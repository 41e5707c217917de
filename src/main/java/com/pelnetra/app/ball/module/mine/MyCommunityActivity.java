/*
 * Shows the user's own posts, favorites and fans as three swipeable pages under a sliding tab bar,
 * opening on the page passed to start. setupViews builds the fragment list and the title array in
 * the same order and hands both to FragmentAdapter. It then links the tab bar to the pager so that
 * taps and swipes stay in sync.
 */
package com.pelnetra.app.ball.module.mine;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.module.community.FansFragment;
import com.pelnetra.app.ball.module.community.FavoriteFragment;
import com.pelnetra.app.ball.module.community.MinePostsFragment;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;
import com.pelnetra.app.ball.widget.SlidingTopBarView;

import app.util.StatusBarUtil;
import app.advert.contract.AdvertContract;
import app.advert.contract.AdvertPresenter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MyCommunityActivity extends BaseMVPActivity<AdvertContract.Presenter> implements AdvertContract.View {
    @BindView(R.id.pairTopBar)
    public SlidingTopBarView pairTopBar;
    @BindView(R.id.vp_main)
    public ViewPager vpMain;

    /**
     * selectPage is a page index matching the fragment order in setupViews: 0 posts, 1 favorites, 2
     * fans.
     */
    public static void start(Context context, int selectPage) {
        context.startActivity(new Intent(context, MyCommunityActivity.class).putExtra("selectPage", selectPage));
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_my_community;
    }

    @Override
    public void setupViews() {
        // This is a static footer text, so the change applies to every ClassicsFooter in the
        // process, not only on this screen.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "暂无更多数据";
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);
        hideTitleBar();
        pairTopBar.setBackClickHandler(this::finish);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MinePostsFragment.newInstance(""));
        fragments.add(FavoriteFragment.newInstance(""));
        fragments.add(FansFragment.newInstance(""));
        String[] titles = {"动态", "收藏", "粉丝"};

        SlidingTabLayout slidingTab = pairTopBar.getSlidingTab();

        vpMain.setAdapter(new FragmentAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments, titles));
        // The titles are passed again here, and their order must match the fragment list so that
        // index 1 labels FavoriteFragment.
        slidingTab.setViewPager(vpMain, titles);
        // With a limit of 3 and three pages, every fragment stays attached while swiping instead
        // of being destroyed and rebuilt.
        vpMain.setOffscreenPageLimit(fragments.size());

        // Falls back to page 0 when no extra is present; start(context, 2) opens the fans page.
        vpMain.setCurrentItem(getIntent().getIntExtra("selectPage", 0));
    }

    @Override
    public AdvertContract.Presenter createPresenter() {
        return new AdvertPresenter(this);
    }

    /**
     * Serves a fixed fragment list and title array. getCount follows the list, so titles needs at
     * least as many entries or getPageTitle throws an index error. With
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, while the others
     * stay started.
     */
    public static class FragmentAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments;
        public final String[] titles;

        public FragmentAdapter(FragmentManager fm, int behavior, List<Fragment> fragments, String[] titles) {
            super(fm, behavior);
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

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
