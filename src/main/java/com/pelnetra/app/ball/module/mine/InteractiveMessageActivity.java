/*
 * Shows a tabbed message screen: one MessageFragment per entry of TYPES in a ViewPager, titled by
 * TITLES on the sliding tab strip, opening on the tab given by the tabIndex extra. start packs the
 * push flag and the tab into the intent, setupViews reads them back, and onBackPressed uses the
 * stored push flag.
 */
package com.pelnetra.app.ball.module.mine;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.module.main.MainActivity;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;
import com.pelnetra.app.ball.widget.SlidingTopBarView;

import app.mvp.contract.Presenter;
import app.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 互动消息: a MessageFragment page per interaction type under a sliding tab strip. tabIndex is a
 * page index in TYPES order.
 */
public class InteractiveMessageActivity extends BaseMVPActivity<Presenter> {

    /**
     * TYPES and TITLES are read by the same index, so both must keep the same length and order;
     * for example, index 3 builds the comment page under the title 评论.
     */
    public static final String[] TYPES = {"", "like", "favourite", "comment", "send"};
    public static final String[] TITLES = {"全部", "点赞", "收藏", "评论", "我发出的"};

    public boolean fromPush;

    public static void start(Activity activity, boolean isPush, int tabIndex) {
        activity.startActivity(new Intent(activity, InteractiveMessageActivity.class)
                .putExtra("is_push", isPush).putExtra("tabIndex", tabIndex));
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_my_community;
    }

    @Override
    public void setupViews() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);
        hideTitleBar();
        fromPush = getIntent().getBooleanExtra("is_push", false);
        SlidingTopBarView pairTopBar = findViewById(R.id.pairTopBar);
        pairTopBar.setBackClickHandler(this::onBackPressed);
        List<Fragment> fragments = new ArrayList<>();
        for (String type : TYPES) {
            fragments.add(MessageFragment.newInstance(type));
        }
        ViewPager vpMain = findViewById(R.id.vp_main);
        vpMain.setAdapter(new MyCommunityActivity.FragmentAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments, TITLES));
        pairTopBar.getSlidingTab().setViewPager(vpMain, TITLES);
        // A limit equal to the page count keeps all five pages alive. With the resume-only-current
        // behaviour, only the visible page is resumed, so each page's first load, which is driven
        // by onResume, waits until that page is shown.
        vpMain.setOffscreenPageLimit(fragments.size());
        vpMain.setCurrentItem(getIntent().getIntExtra("tabIndex", 0));
    }

    @Override
    public void onBackPressed() {
        // Opened from a push, back lands in the app rather than outside it.
        super.onBackPressed();
        if (fromPush) {
            MainActivity.start(this);
        }
    }
}
