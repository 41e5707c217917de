/*
 * Base fragment that loads its data lazily, once its view exists and either the fragment resumes
 * or, inside a ViewPager, becomes visible to the user. The root view is inflated once and reused
 * when the view is rebuilt; views are bound in onViewCreated and unbound in onDestroyView, and
 * lazyLoad brackets initData with the presenter's hooks. The flags isViewCreated, isDataLoaded and
 * isPendingLoad together decide whether a resume or a visibility change starts a load.
 */
package com.pelnetra.app.ball.mvpbase;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseViewpagerFragment<T extends Presenter> extends MvpFragment<T> implements LoadingView {

    public Context context;
    public boolean isVisibleToUser;
    public boolean isViewCreated;
    public boolean isDataLoaded = false;
    public View rootView;
    public Unbinder unbinder;

    /**
     * Set through markViewPagerUser; when true, onResume loads at most once, and
     * setUserVisibleHint starts any later loads.
     */
    public boolean isViewPagerUser = false;
    /**
     * Cleared after the first resume-driven load in ViewPager mode; it stays true otherwise, so a
     * plain fragment loads again on resume after its view is rebuilt.
     */
    public boolean isPendingLoad = true;
    public LoadingDialog progressDialog;

    public void markViewPagerUser() {
        isViewPagerUser = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getContext returns null until this runs, which includes showLoadingDialog calls made earlier.
        this.context = getActivity();
    }

    @Override
    @Nullable
    public Context getContext() {
        return context;
    }

    public abstract Integer getLayoutId();

    public T createPresenter() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPresenter(createPresenter());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Caching the root means a rebuilt view reuses the same inflated tree and keeps its state
        // when ViewPager pages are swapped out and back.
        if (rootView == null)
            rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideLoadingDialog();
        // Requires onViewCreated to have run, since that is where unbinder is set; clearing the
        // two flags lets the next view creation load data again.
        unbinder.unbind();
        isViewCreated = false;
        isDataLoaded = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("BaseMVPFragment", "onPause****");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * In a ViewPager, the first resume with the view created loads data and clears isPendingLoad;
     * after the view is destroyed and rebuilt, resumes no longer load, and only
     * setUserVisibleHint(true) does. A plain fragment loads on the first resume after each
     * rebuild.
     */
    @Override
    public void onResume() {
        if (isPendingLoad) {
            if (isViewPagerUser) {
                if (!isDataLoaded && isViewCreated) {
                    lazyLoad();
                    Log.d("BaseMVPFragment", "mIsUserViewPager****");
                    isPendingLoad = false;
                }
            } else {
                if (!isDataLoaded && isViewCreated) {
                    lazyLoad();
                    Log.d("BaseMVPFragment", "notUserViewPager****");
                }
            }

        }
        Log.d("BaseMVPFragment", "onResume");
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        if (rootView == null) {
            this.rootView = view;
        }
        unbinder = ButterKnife.bind(this, view);
    }

    public abstract void initData();

    @Override
    public void showLoadingDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getContext(), "");
        }
        progressDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        LoadingDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 懒加载
     */
    private void lazyLoad() {
        if (getPresenter() != null) {
            getPresenter().beforeInitData();
        }
        initData();
        if (getPresenter() != null) {
            getPresenter().afterInitData();
        }
        isDataLoaded = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Loads when the page becomes visible, but only if its view exists and nothing is loaded
        // yet; a hint that arrives before onViewCreated is ignored here and the load falls to
        // onResume.
        if (!isDataLoaded && isVisibleToUser && isViewCreated) {
            lazyLoad();
            isDataLoaded = true;
        }
    }

}
