/*
 * Ties a presenter to the fragment's lifecycle: setPresenter stores it and calls its onCreate at
 * once, and each later callback is forwarded only while a presenter is set. On the way up super
 * runs first and the presenter after it; on the way down, in onDestroyView and onDestroy, the
 * presenter runs before super, and it is detached last.
 */
package com.veldatra.library.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.veldatra.library.mvp.rxbase.RxLifeFragment;

import app.mvp.contract.Presenter;

/**
 * Fragment that holds a presenter and forwards its lifecycle to it; the presenter is detached
 * when the fragment is destroyed.
 */
public abstract class MvpFragment<T extends Presenter> extends RxLifeFragment {

    public T presenter;

    public T getPresenter() {
        return presenter;
    }

    /**
     * May be given null; the lifecycle is then forwarded to nobody.
     */
    public void setPresenter(T presenter) {
        this.presenter = presenter;
        // onCreate fires as soon as a presenter is set, whenever in the fragment's life that
        // happens; setting the same presenter twice calls it twice.
        if (presenter != null) {
            presenter.onCreate();
        }
    }

    /**
     * Empty hooks here; subclasses that show a loading state override them.
     */
    public void showLoading() {
    }

    public void hideLoading() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            presenter.onViewCreated();
        }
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
    public void onDestroyView() {
        if (presenter != null) {
            presenter.onDestroyView();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
            // detach comes after onDestroy, so the presenter's own teardown runs while it is still
            // attached.
            presenter.detach();
        }
        super.onDestroy();
    }
}
