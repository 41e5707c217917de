package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * SlidingTabLayout with locked tabs. Tabs before the unlock position switch pages as usual; a tap
 * on any later tab only runs the lock callback.
 */
public class CustomSlidingTabLayout extends SlidingTabLayout {

    /**
     * Number of leading tabs that can be opened; all tabs are open until it is set.
     */
    public int unLockPosition = Integer.MAX_VALUE;
    public Runnable lockClickListener;
    public ViewPager viewPager;

    public CustomSlidingTabLayout(Context context) {
        super(context);
    }

    public CustomSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUnLockPosition(int unLockPosition) {
        this.unLockPosition = unLockPosition;
    }

    /**
     * Sets what a tap on a locked tab does.
     */
    public void setOnLockClickListener(Runnable lockClickListener) {
        this.lockClickListener = lockClickListener;
    }

    @Override
    public void setViewPager(ViewPager viewPager, String[] titles) {
        this.viewPager = viewPager;
        super.setViewPager(viewPager, titles);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Replaces the click handling of every tab; the lock is checked at tap time.
        for (int i = 0; i < getTabCount(); i++) {
            final int position = i;
            ((View) getTitleView(i).getParent()).setOnClickListener(v -> {
                if (position >= unLockPosition) {
                    if (lockClickListener != null) lockClickListener.run();
                } else if (viewPager != null && viewPager.getCurrentItem() != position) {
                    viewPager.setCurrentItem(position);
                }
            });
        }
    }
}
