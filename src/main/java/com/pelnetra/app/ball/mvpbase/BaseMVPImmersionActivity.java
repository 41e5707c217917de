/*
 * Base screen that places a subclass layout inside a shared shell with an optional title bar,
 * attaches a presenter and runs a one-time data load. onCreate builds the view tree, binds views
 * and sets the presenter, and the first onResume brackets initData with the presenter's before and
 * after hooks. Every resume also schedules a clipboard check: it asks the shop API whether the
 * copied text is a goods code and, if it is, opens the goods detail screen. onPause cancels any
 * check that is still pending. The title-bar setters forward to the bar from createTitleBar and
 * return this so calls can be chained.
 */
package com.pelnetra.app.ball.mvpbase;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.veldatra.library.mvp.MvpActivity;
import com.veldatra.library.widget.AbsTitleBar;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.CodeCommandEntity;
import com.pelnetra.app.ball.module.find.GoodsDetailNewActivity;
import com.pelnetra.app.ball.widget.DefaultTitleBar;
import com.umeng.analytics.MobclickAgent;

import app.activity.ActivityStack;
import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;
import app.mvp.contract.Presenter;
import app.mvp.observer.QuietObserver;
import app.ball.api2.ShopApi;
import app.util.StatusBarUtil;
import app.util.KeyboardUtils;
import app.util2.CountFormatter;
import app.util2.StatusBarUtils;
import app.util2.ToastUtils;
import app.ui.dialog.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public abstract class BaseMVPImmersionActivity<T extends Presenter> extends MvpActivity<T> implements ContextProvider, LoadingView {

    /**
     * Holds the title bar; onCreate makes it visible only when createTitleBar returns a bar.
     */
    public FrameLayout titleBarContainer;
    public AbsTitleBar titleBar;
    public Unbinder unbinder;
    /**
     * Set after the first onResume runs initData, so later resumes skip the load for the life of
     * this instance.
     */
    public boolean isInitialized = false;
    /**
     * Created by the first showLoadingDialog call and reused after that; onDestroy dismisses it.
     */
    public LoadingDialog progressDialog;
    /**
     * Main-looper handler for the delayed clipboard check; onPause clears everything queued on it.
     */
    private final Handler codeCommandHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in the activity stack lets the clipboard task open screens from whichever
        // activity is on top; onDestroy removes the entry.
        ActivityStack.push(this);
        setContentView(R.layout.activity_bar);
        // Below Android O, portrait is requested unless isPortraitLocked returns true; from O
        // upward no orientation is requested here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && !isPortraitLocked()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The subclass layout is inflated without a parent, so its root's XML layout attributes
        // are dropped and the FrameLayout defaults from addView apply.
        View view = LayoutInflater.from(this).inflate(getLayoutId(), null);
        FrameLayout content = findViewById(R.id.fl_content);
        content.addView(view);
        titleBarContainer = findViewById(R.id.fl_titleBar);
        titleBar = createTitleBar();
        if (titleBar != null) {
            titleBarContainer.setVisibility(View.VISIBLE);
            titleBarContainer.addView(titleBar.getView());
            // Back taps hide the soft keyboard first and then take the normal back path, so
            // overriding onBackPressed also changes this button.
            titleBar.setOnBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KeyboardUtils.hideKeyboard(BaseMVPImmersionActivity.this);
                    onBackPressed();
                }
            });
        }
        // Binding runs after the subclass layout and the title bar are attached, so annotated
        // views in either can be found; the presenter is created after that, once views are bound.
        unbinder = ButterKnife.bind(this);
        setPresenter(createPresenter());
        if (shouldAddTitleBar()) {
            ViewGroup decorView = findViewById(android.R.id.content);
            View contentView = decorView.getChildAt(0);
        }

        // Status bar setup runs last, after the full view tree exists.
        StatusBarUtils.initStatusBar(this);
        StatusBarUtils.fitStatusBar(this);
    }

    public View getTitleBarView() {
        return titleBar.getView();
    }

    /**
     * Returns the first child of the window's content frame, which is the root of the activity_bar
     * shell, not the subclass layout.
     */
    public ViewGroup getContentView() {
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        ViewGroup viewGroup = decorView.findViewById(android.R.id.content);
        return (ViewGroup) viewGroup.getChildAt(0);
    }

    public TextView getTitleView() {
        return titleBar.getTitleView();
    }

    public View getRightView() {
        return titleBar.getRightView();
    }


    /**
     * 隐藏标题栏容器
     */
    public void hideTitleBar() {
        titleBarContainer.setVisibility(View.GONE);
    }

    /**
     * 显示标题栏容器
     */
    public void showTitleBar() {
        titleBarContainer.setVisibility(View.VISIBLE);
    }

    public boolean shouldAddTitleBar() {
        return true;
    }

    /**
     * 默认标题栏
     */
    public AbsTitleBar createTitleBar() {
        // Subclasses may return null to go without a bar, but every title-bar getter and setter
        // here dereferences titleBar, so none of them may then be called.
        return new DefaultTitleBar(this);
    }

    /**
     * 设置layoutId 必须实现
     */
    public abstract Integer getLayoutId();

    /**
     * 加载数据
     */
    public abstract void initData();


    /**
     * Subclasses return true to stop onCreate from requesting portrait on pre-O devices.
     */
    public boolean isPortraitLocked() {
        return false;
    }

    /**
     * 创建P层
     */
    public T createPresenter() {
        // The default gives no presenter; every lifecycle hook checks for null before calling it.
        return null;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onDestroy() {
        // Teardown runs before super.onDestroy: the stack entry and toasts first, then the view
        // bindings, then the loading dialog, so the dialog does not outlive the window.
        ActivityStack.remove(this);
        ToastUtils.cancelToasts(this);

        if (unbinder != null) {
            unbinder.unbind();
        }
        hideLoadingDialog();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops both the delayed clipboard task and the message queued in onResume, so a pending
        // check does not fire after pausing.
        codeCommandHandler.removeCallbacksAndMessages(null);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // beforeInitData and afterInitData bracket initData, and each is skipped when no presenter
        // was created.
        if (!isInitialized) {
            if (getPresenter() != null) {
                getPresenter().beforeInitData();
            }
            initData();
            if (getPresenter() != null) {
                getPresenter().afterInitData();
            }
            isInitialized = true;
        }
        // Each resume schedules the clipboard check 500 ms later and also sends an empty message;
        // pausing and resuming within that window restarts the delay, because onPause cleared the
        // earlier one.
        Handler handler = codeCommandHandler;
        Message message = handler.obtainMessage();
        handler.postDelayed(new CodeCommandTask(), 500);
        handler.sendMessage(message);
        MobclickAgent.onResume(this);
    }

    /**
     * Returns this so calls can be chained, e.g. setTitleText(title).setBackVisible(false).
     */
    public BaseMVPImmersionActivity<T> setTitleBarBackground(Drawable background) {
        titleBar.setBackground(background);
        return this;
    }

    public BaseMVPImmersionActivity<T> setBackVisible(boolean visible) {
        titleBar.setBackVisible(visible);
        return this;
    }

    public BaseMVPImmersionActivity<T> setOnMenuClickListener(View.OnClickListener listener) {
        titleBar.setOnMenuClickListener(listener);
        return this;
    }

    public BaseMVPImmersionActivity<T> setTitleText(String title) {
        titleBar.setTitle(title);
        return this;
    }

    public BaseMVPImmersionActivity<T> setRightVisible(boolean visible) {
        titleBar.setRightVisible(visible);
        return this;
    }

    /**
     * Makes the same call as setTitleBarBackground; both pass the drawable to the bar.
     */
    public BaseMVPImmersionActivity<T> setTitleBarBackgroundDrawable(Drawable background) {
        titleBar.setBackground(background);
        return this;
    }

    public BaseMVPImmersionActivity<T> setOnRightClickListener(View.OnClickListener listener) {
        titleBar.setOnRightClickListener(listener);
        return this;
    }

    public BaseMVPImmersionActivity<T> setTitleBarBackgroundResource(@DrawableRes int background) {
        titleBar.setBackgroundResource(background);
        return this;
    }

    public BaseMVPImmersionActivity<T> setSubTitleText(String subTitle) {
        titleBar.setSubTitle(subTitle);
        return this;
    }

    /**
     * Makes the same call as setTitleBarBackgroundResource.
     */
    public BaseMVPImmersionActivity<T> setTitleBarDrawableResource(@DrawableRes int drawableRes) {
        titleBar.setBackgroundResource(drawableRes);
        return this;
    }

    public BaseMVPImmersionActivity<T> setTitleBarTransparent(boolean isTransparent) {
        titleBar.setTransparent(isTransparent);
        return this;
    }

    public BaseMVPImmersionActivity<T> setDividerVisible(boolean visible) {
        titleBar.setDividerVisible(visible);
        return this;
    }

    public BaseMVPImmersionActivity<T> setTitleBarBackgroundColor(int color) {
        titleBar.setBackgroundColor(color);
        return this;
    }

    @Override
    public void showLoadingDialog() {
        // Created lazily with an empty message and bound to this activity through getContext;
        // later calls show the same instance again.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getContext(),"");
        }
        progressDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        // Dismisses the dialog but keeps it for reuse, and does nothing when none has been
        // created, which lets onDestroy call it unconditionally.
        LoadingDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 判断点击位置是否在EditText外
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent e) {
        boolean outside = false;
        // Only EditText views are tested; any other view, or null, yields false, meaning not
        // outside.
        if ((v != null) && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            // Bounds come from the view's window position plus its size: a field at window (100,
            // 200) sized 300 by 80 gives left 100, top 200, right 400 and bottom 280.
            int left = location[0],
                    top = location[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();

            // The comparisons are strict, so a touch exactly on an edge counts as outside: with
            // the bounds above, (150, 250) returns false and (100, 250) returns true.
            outside = !((e.getX() > left) && (e.getX() < right) && (e.getY() > top) && (e.getY() < bottom));

        }
        return outside;
    }

    /**
     * Sends the clipboard text to the server and, when it is recognised as a goods code, opens the
     * goods detail screen from whichever activity is on top.
     */
    public class CodeCommandTask implements Runnable {
        @Override
        public void run() {
            if (CountFormatter.hasClipboardText()) {
                // The request is tied to this activity's lifecycle and delivers on the main
                // thread; an error only hides the loading dialog, and onError is empty, so
                // failures produce no message.
                new ShopApi().fetchCodeCommand(CountFormatter.getClipboardText())
                        .compose(BaseMVPImmersionActivity.this.bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(throwable -> BaseMVPImmersionActivity.this.hideLoadingDialog())
                        .subscribe(new QuietObserver<CodeCommandEntity>() {
                            @Override
                            public void onNext(@NotNull CodeCommandEntity codeCommandEntity) {
                                // Type 0 needs extra info with an item id plus a refer id, and
                                // opens the detail with both; type 1 needs only the refer id,
                                // which is passed as the item id. Any other type, or a missing id,
                                // leaves the clipboard as it is, so the same text is sent again on
                                // the next resume.
                                if (codeCommandEntity.getType() == 0) {
                                    if ((codeCommandEntity.getExtraInfo() != null) && !TextUtils.isEmpty(codeCommandEntity.getReferId()) && !TextUtils.isEmpty(codeCommandEntity.getExtraInfo().getItemId())) {
                                        GoodsDetailNewActivity.startWithAssistId(ActivityStack.getTopActivity(), codeCommandEntity.getExtraInfo().getItemId(), codeCommandEntity.getReferId());
                                        // Clearing only after navigating keeps a recognised code
                                        // from reopening the screen on every resume.
                                        CountFormatter.clearClipboard();
                                    }
                                } else if (codeCommandEntity.getType() == 1) {
                                    if (!TextUtils.isEmpty(codeCommandEntity.getReferId())) {
                                        GoodsDetailNewActivity.startWithItemId(ActivityStack.getTopActivity(), codeCommandEntity.getReferId());
                                        CountFormatter.clearClipboard();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
            }
        }
    }

    /**
     * Works on any activity passed in, not only this one: the first block chooses flags by API
     * level, then on M and later a second block replaces the system UI flags.
     */
    public void setImmersiveStatusBar(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断版本不低于6.0
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // Lays content out behind the status and navigation bars while keeping the insets
            // stable.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);//设置透明
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //判断版本不低于5.0 低于6.0
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Between Lollipop and M the status bar gets a fixed ARGB colour instead of full
            // transparency.
            window.setStatusBarColor(Color.parseColor("#55000000"));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //判断版本不低于4.4 低于5.0
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // On M and later this overwrites the flags set above with only the light-status-bar and
        // fullscreen-layout flags, so LAYOUT_STABLE and HIDE_NAVIGATION no longer apply; the light
        // flag makes status bar icons dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 状态栏全透明并使用深色图标
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
            StatusBarUtil.setMiuiDarkIcon(window, true);
        }

    }

}
