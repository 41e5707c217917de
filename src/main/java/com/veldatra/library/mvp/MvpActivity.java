package com.veldatra.library.mvp;

import android.graphics.Color;
import android.view.View;

import com.veldatra.library.mvp.rxbase.RxLifeActivity;

import app.mvp.contract.Presenter;

/**
 * Activity that holds a presenter and forwards its lifecycle to it; the presenter is detached
 * when the activity is destroyed.
 */
public abstract class MvpActivity<T extends Presenter> extends RxLifeActivity {

    public T presenter;

    public T getPresenter() {
        return presenter;
    }

    /**
     * May be given null; the lifecycle is then forwarded to nobody.
     */
    public void setPresenter(T presenter) {
        this.presenter = presenter;
        if (presenter != null) {
            presenter.onCreate();
        }
    }

    /**
     * Lays the content under a transparent status bar.
     */
    public void initImmersionBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
            presenter.detach();
        }
        super.onDestroy();
    }
}
