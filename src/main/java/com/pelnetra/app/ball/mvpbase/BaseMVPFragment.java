/*
 * Supplies fragments with view inflation, view binding and a once-per-view init. onCreate installs
 * the presenter, onViewCreated binds and flags the view, and onResume calls setLazyLoadEnabled,
 * which runs initView and initData between the presenter's beforeInitData and afterInitData hooks.
 * onDestroyView clears both flags, so a recreated view runs the init again.
 */
package com.pelnetra.app.ball.mvpbase;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.veldatra.library.mvp.MvpFragment;

import app.mvp.LoadingView;
import app.mvp.contract.Presenter;
import app.ui.dialog.LoadingDialog;

/**
 * Base fragment: the view of getLayoutId is bound, and initView then initData run once per
 * created view, on the first resume after it exists (or on setLazyLoadEnabled).
 */
public abstract class BaseMVPFragment<T extends Presenter> extends MvpFragment<T> implements LoadingView {

    /**
     * The activity this fragment is attached to.
     */
    public Context context;
    public Unbinder unbinder;
    public LoadingDialog progressDialog;
    /**
     * isViewCreated gates setLazyLoadEnabled and onVisible; isDataLoaded limits the init to one
     * run per view.
     */
    public boolean isViewCreated;
    public boolean isDataLoaded;

    public abstract Integer getLayoutId();

    public T createPresenter() {
        return null;
    }

    public void initView() {
    }

    public void initData() {
    }

    /**
     * Called when the fragment becomes visible to the user in a pager.
     */
    public void onVisible() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter exists before any view, so initView and initData can use it.
        setPresenter(createPresenter());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        isViewCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        setLazyLoadEnabled();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visibility hint that arrives before the view exists calls nothing and is not replayed
        // later.
        if (isVisibleToUser && isViewCreated) {
            onVisible();
        }
    }

    /**
     * Runs initView and initData unless they have already run for the current view.
     */
    public void setLazyLoadEnabled() {
        if (!isViewCreated || isDataLoaded) {
            return;
        }
        // The flag is set before the init runs, so a call made from within initView or initData
        // returns at once.
        isDataLoaded = true;
        if (getPresenter() != null) {
            getPresenter().beforeInitData();
        }
        initView();
        initData();
        if (getPresenter() != null) {
            getPresenter().afterInitData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideLoadingDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Both flags are reset together so that when a pager destroys and recreates this view, the
        // next resume runs initView and initData again.
        isViewCreated = false;
        isDataLoaded = false;
    }

    @Override
    public void showLoadingDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(context, "");
        }
        progressDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
