/*
 * Builds every screen in one frame: onCreate lays the subclass layout into fl_content and a
 * DefaultTitleBar into fl_titleBar, binds views, installs the presenter from createPresenter, and
 * runs initView between the presenter's beforeInitView and afterInitView hooks. The activity is
 * registered in ActivityStack for its lifetime and removed in onDestroy, which also dismisses the
 * loading dialog and unbinds the views. The remaining methods drive the title bar's views, mostly
 * as aliases of a few setters, and the one loading dialog that all the show and hide variants
 * reach.
 */
package com.pelnetra.app.ball.mvpbase;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.widget.DefaultTitleBar;
import com.veldatra.library.mvp.MvpActivity;

import app.activity.ActivityStack;
import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;
import app.mvp.contract.Presenter;
import app.ui.dialog.LoadingDialog;
import app.util.KeyboardUtils;

/**
 * Base screen: the layout of getLayoutId goes under a DefaultTitleBar, views are bound, the
 * presenter is created, then initView runs once, inside onCreate. The title-bar setters return
 * this activity so that they chain.
 */
public abstract class BaseMVPActivity<T extends Presenter> extends MvpActivity<T> implements ContextProvider, LoadingView {

    /**
     * These fields are assigned in onCreate before initView, so title-bar calls made from initView
     * or later find them set; progressDialog stays null until the dialog is first shown.
     */
    public FrameLayout titleBarContainer;
    public DefaultTitleBar titleBar;
    public Unbinder unbinder;
    public LoadingDialog progressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.push(this);
        setContentView(R.layout.activity_bar);
        // Because the layout is inflated with a null root, its root layout_ attributes are not
        // applied; the view is added with FrameLayout's default parameters.
        View view = LayoutInflater.from(this).inflate(getLayoutId(), null);
        FrameLayout content = findViewById(R.id.fl_content);
        content.addView(view);
        titleBarContainer = findViewById(R.id.fl_titleBar);
        titleBar = new DefaultTitleBar(this);
        titleBarContainer.setVisibility(View.VISIBLE);
        titleBarContainer.addView(titleBar.getView());
        // Back hides the keyboard first and then goes through onBackPressed, so a subclass that
        // overrides onBackPressed also handles the title-bar back button.
        titleBar.setOnBackClickListener(v -> {
            KeyboardUtils.hideKeyboard(BaseMVPActivity.this);
            onBackPressed();
        });
        // Binding runs after both layouts are attached, so ButterKnife can find views in the
        // subclass layout.
        unbinder = ButterKnife.bind(this);
        // When createPresenter keeps its null default, both presenter hooks are skipped and
        // initView still runs.
        setPresenter(createPresenter());
        if (getPresenter() != null) {
            getPresenter().beforeInitView();
        }
        initView();
        if (getPresenter() != null) {
            getPresenter().afterInitView();
        }
    }

    /**
     * 设置layoutId 必须实现
     */
    public abstract Integer getLayoutId();

    /**
     * 创建P层
     */
    public T createPresenter() {
        return null;
    }

    /**
     * Runs once from onCreate; by default it runs setupViews, which most screens override.
     */
    public void initView() {
        setupViews();
    }

    public void setupViews() {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed and the views are unbound before super.onDestroy, while the
        // window is still attached.
        ActivityStack.remove(this);
        hideLoadingDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void showLoadingDialog() {
        // One dialog is created lazily and reused by every later call.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getContext(), "");
        }
        progressDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void showLoading() {
        showLoadingDialog();
    }

    public void hideLoading() {
        hideLoadingDialog();
    }

    public void showProgressDialog() {
        showLoadingDialog();
    }

    public void hideProgressDialog() {
        hideLoadingDialog();
    }

    /**
     * Hides the whole container, title bar included; onCreate must already have set
     * titleBarContainer.
     */
    public void hideTitleBar() {
        titleBarContainer.setVisibility(View.GONE);
    }

    /**
     * For screens that draw their own top bar.
     */
    public void initBaseView() {
        hideTitleBar();
    }

    /**
     * Returns this so that setters chain, for example
     * setTitleText(t).setBackVisible(false).setDividerVisible(false).
     */
    public BaseMVPActivity<T> setTitleText(String title) {
        titleBar.setTitle(title);
        return this;
    }

    public BaseMVPActivity<T> initTitleBar(String title) {
        return setTitleText(title);
    }

    public BaseMVPActivity<T> settingTitleBar(String title) {
        return setTitleText(title);
    }

    /**
     * Acts on the title view directly; the title text stays set while the view is hidden.
     */
    public BaseMVPActivity<T> setShowTitle(boolean visible) {
        titleBar.mActionbarTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseMVPActivity<T> setBackVisible(boolean visible) {
        titleBar.setBackVisible(visible);
        return this;
    }

    /**
     * showBack, setShowBack and showBackButton all forward to setBackVisible.
     */
    public BaseMVPActivity<T> showBack(boolean visible) {
        return setBackVisible(visible);
    }

    public BaseMVPActivity<T> setShowBack(boolean visible) {
        return setBackVisible(visible);
    }

    public BaseMVPActivity<T> showBackButton(boolean visible) {
        return setBackVisible(visible);
    }

    public BaseMVPActivity<T> setLeftText(String text) {
        // The text goes on the bar's back view, the same view that getLeftTextView returns.
        titleBar.mActionbarBack.setText(text);
        return this;
    }

    public TextView getLeftTextView() {
        return titleBar.mActionbarBack;
    }

    public BaseMVPActivity<T> setDividerVisible(boolean visible) {
        titleBar.setDividerVisible(visible);
        return this;
    }

    /**
     * setLineVisible, showLine and showDivider forward to setDividerVisible.
     */
    public BaseMVPActivity<T> setLineVisible(boolean visible) {
        return setDividerVisible(visible);
    }

    public BaseMVPActivity<T> showLine(boolean visible) {
        return setDividerVisible(visible);
    }

    public BaseMVPActivity<T> showDivider(boolean visible) {
        return setDividerVisible(visible);
    }

    /**
     * The right text view; every right-side visibility setter shows or hides it.
     */
    public TextView getRightTextView() {
        return titleBar.mActionbarConfirm;
    }

    public BaseMVPActivity<T> setRightVisible(boolean visible) {
        titleBar.mActionbarConfirm.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * These aliases all toggle mActionbarConfirm; setRightIconVisible does not touch mRightIcon.
     */
    public BaseMVPActivity<T> setRightTextVisible(boolean visible) {
        return setRightVisible(visible);
    }

    public BaseMVPActivity<T> setRightIconVisible(boolean visible) {
        return setRightVisible(visible);
    }

    public BaseMVPActivity<T> setShowRight(boolean visible) {
        return setRightVisible(visible);
    }

    public BaseMVPActivity<T> setRightText(String text) {
        titleBar.mActionbarConfirm.setText(text);
        return this;
    }

    /**
     * The icon at the right end of the bar.
     */
    public ImageView getTitleBarIcon() {
        return titleBar.mRightIcon;
    }

    public BaseMVPActivity<T> setTitleBarIcon(@DrawableRes int resId) {
        titleBar.mRightIcon.setImageResource(resId);
        return this;
    }

    public BaseMVPActivity<T> setRightIconRes(@DrawableRes int resId) {
        return setTitleBarIcon(resId);
    }

    public BaseMVPActivity<T> showTitleBarIcon(boolean visible) {
        titleBar.mRightIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Forwards to showTitleBarIcon, so it shows or hides mRightIcon.
     */
    public BaseMVPActivity<T> setLeftVisible(boolean visible) {
        return showTitleBarIcon(visible);
    }

    /**
     * The small hint icon of the bar.
     */
    public BaseMVPActivity<T> setLeftIconVisible(boolean visible) {
        titleBar.ivHint.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Click on the right text view.
     */
    public void setLeftClickListener(View.OnClickListener listener) {
        titleBar.mActionbarConfirm.setOnClickListener(listener);
    }

    /**
     * Click on the right icon; the right text view takes it too unless setLeftClickListener has
     * already given it a listener.
     */
    public void setRightClickListener(View.OnClickListener listener) {
        titleBar.mRightIcon.setOnClickListener(listener);
        if (!titleBar.mActionbarConfirm.hasOnClickListeners()) {
            titleBar.mActionbarConfirm.setOnClickListener(listener);
        }
    }

    /**
     * true gives dark status-bar icons for a light bar.
     */
    public BaseMVPActivity<T> setLightMode(boolean light) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes: with flags 0 and light true, the result is just
        // that bit; with light false, that bit is cleared and the other flags are kept.
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return this;
    }

    /**
     * dark true means dark text, the same as setLightMode(true).
     */
    public void setDarkStatusBarText(boolean dark) {
        setLightMode(dark);
    }
}
