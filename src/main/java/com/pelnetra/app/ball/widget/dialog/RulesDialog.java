/*
 * Shows rule pages in a bottom-anchored dialog fragment whose body is half the screen tall. It
 * takes parallel arrays of titles and URLs. With more than one title it builds a tab strip over a
 * ViewPager that holds one web fragment per URL; otherwise it hides the tabs and adds a single web
 * fragment for the first URL under a plain title. The arrays are written to the saved-instance
 * bundle and read back on recreation, so a dialog rebuilt through the no-argument constructor
 * shows the same content.
 */
package com.pelnetra.app.ball.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.web.CommonWebFragment;

import app.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RulesDialog extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.stl_main)
    public SlidingTabLayout stlMain;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;
    @BindView(R.id.vp_main)
    public ViewPager vpMain;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.ll_main)
    public LinearLayout llMain;
    /**
     * Used only to measure the screen height; after recreation it is replaced by the host
     * activity.
     */
    public FragmentActivity activity;
    public String[] titles;
    public String[] urls;

    private static final String KEY_TITLES = "titles";
    private static final String KEY_URLS = "urls";

    /**
     * The fragment framework uses this constructor to recreate the dialog; onCreate then fills the
     * fields from the saved bundle.
     */
    public RulesDialog() {
    }

    /**
     * Arguments are kept in fields set here; onSaveInstanceState keeps them for a restored dialog.
     */
    @SuppressLint("ValidFragment")
    public RulesDialog(@NonNull FragmentActivity activity, String[] titles, String[] urls) {
        this.activity = activity;
        this.titles = titles;
        this.urls = urls;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on recreation. A fresh dialog keeps the constructor's values, and a restored
        // one reads them from the bundle written in onSaveInstanceState.
        if (savedInstanceState != null) {
            activity = getActivity();
            titles = savedInstanceState.getStringArray(KEY_TITLES);
            urls = savedInstanceState.getStringArray(KEY_URLS);
        }
        // setStyle has to run before the dialog is created, which calling it in onCreate ensures;
        // STYLE_NO_TITLE removes the window's title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArray(KEY_TITLES, titles);
        outState.putStringArray(KEY_URLS, urls);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.dialog_activity_rules, container, false);
        ButterKnife.bind(this, view);
        // Both steps use the bound views, so they must come after bind().
        setupContent();
        adjustLayoutHeight();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The dialog's window exists by onStart. Here it is pinned to the bottom and given
            // full screen width, with its height following the content.
            dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setCancelable(true);
        }
    }

    private void setupContent() {
        ivClose.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // The branch depends only on the title count: two or more titles give tabs, while one
        // title shows urls[0] alone. Both arrays therefore need at least one entry.
        if (titles.length > 1) {
            setupTabs();
        } else {
            showWebPage(urls[0]);
        }
    }


    private void adjustLayoutHeight() {
        ViewGroup.LayoutParams layoutParams = llMain.getLayoutParams();
        // Half the screen height; for example, a 1920 px screen gives a 960 px body.
        layoutParams.height = DisplayUtils.getScreenHeight(activity) / 2;
        llMain.setLayoutParams(layoutParams);

    }

    private void showWebPage(String url) {
        stlMain.setVisibility(View.GONE);
        vpMain.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(titles[0]);
        // The child fragment manager ties the web fragment's lifecycle to this dialog.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_alpha, R.anim.exit_aplha);
        // Adds the web fragment into the ll_main container, whose height adjustLayoutHeight sets.
        transaction.add(R.id.ll_main, CommonWebFragment.newInstance(url));
        // commitAllowingStateLoss does not throw if state has already been saved, but the
        // transaction can then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void setupTabs() {
        stlMain.setVisibility(View.VISIBLE);
        vpMain.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.GONE);
        List<Fragment> list = new ArrayList<>();
        // Builds one page per URL. getPageTitle labels page i with titles[i], so titles needs at
        // least as many entries as urls.
        for (String url : urls) {
            list.add(CommonWebFragment.newInstance(url));
        }
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, off-screen pages stay at STARTED and only
        // the visible web page is resumed.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, list, titles);
        vpMain.setAdapter(adapter);
        // The tab strip gets its labels from the titles array passed here.
        stlMain.setViewPager(vpMain, titles);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Serves a fixed list of fragments built in advance; getItem returns the same instance for a
     * position instead of creating a new one.
     */
    public static class FragmentAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragments;
        public String[] titles;

        public FragmentAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment> fragments, String[] titles) {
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

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

    }
}
