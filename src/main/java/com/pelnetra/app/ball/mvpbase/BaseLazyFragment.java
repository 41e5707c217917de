/*
 * Base fragment that inflates a layout, binds its views with ButterKnife, installs a presenter in
 * onCreate and delays the subclass's initView until the view exists. In force-lazy mode it also
 * waits until the fragment is marked visible. initView runs through loadLazyData, wrapped by the
 * presenter's beforeInitView/afterInitView hooks, and is triggered from onResume or
 * setUserVisibleHint. Visibility callbacks come from setUserVisibleHint and from the first
 * onViewCreated after a reset. resetLazyState clears the lazy flags in onCreate and onDestroy,
 * while onDestroyView clears only isViewCreated and isDataLoaded.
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

/**
 * T is the presenter type that createPresenter returns and setPresenter installs in onCreate.
 */
public abstract class BaseLazyFragment<T extends Presenter> extends MvpFragment<T> implements LoadingView {

    public LoadingDialog loadingDialog;
    public Unbinder unbinder;
    /**
     * view未创建时，强制忽略View创建调用，只在用户可见时触发懒加载
     */
    public boolean isForceLazy;
    /**
     * 是否已回调可见状态
     */
    public boolean isLazyLoaded;

    /**
     * 是否第一次加载
     */
    public boolean isFirstLoad;
    /**
     * 布局是否加载完成
     */
    public boolean isViewCreated;
    /**
     * 是否Fragment可见状态
     */
    public boolean isVisibleToUser;

    /**
     * 用于上下文
     */
    public Context mContext;

    /**
     * rootView
     */
    public View rootView;

    public boolean isPendingReload;


    /**
     * 数据是否加载完成
     */
    public boolean isDataLoaded = false;


    /**
     * Inflated by onCreateView with attachToRoot false, so the fragment manager adds the view to
     * the container.
     */
    public abstract Integer getLayoutId();

    /**
     * The default null leaves no presenter, and loadLazyData then skips both presenter hooks
     * around initView.
     */
    public T createPresenter() {
        return null;
    }

    /**
     * Called by loadLazyData once per created view, and again only after onDestroyView clears
     * isDataLoaded.
     */
    public abstract void initView();


    /**
     * view未创建时，强制忽略View创建调用，只在用户可见时触发懒加载
     */
    public void forceLazyLoad() {
        isForceLazy = true;
    }

    /**
     * 第一次可见时触发
     */
    public void onFirstVisible() {
    }


    /**
     * 用户可见状态改变回调
     *
     * @param isVisibleToUser 是否可见
     */
    public void onUserVisibleChanged(boolean isVisibleToUser) {
    }

    /**
     * Returns the activity captured in onActivityCreated, so this is null before that callback,
     * including during onCreate and onViewCreated.
     */
    @Nullable
    @Override
    public Context getContext() {
        return mContext;
    }

    /**
     * onAttach -> onCreate -> onCreateView -> onViewCreated ->   onActivityCreated -> onStart
     * ->
     * onResume  -> onPause -> onStop -> onDestroyView -> onDestroy-> onDetach
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lets onResume and setUserVisibleHint run loadLazyData from now until onDestroyView
        // clears it.
        isViewCreated = true;
        // Bound before the visible callbacks below, which may use the bound views. onDestroyView
        // calls unbind on this binder.
        unbinder = ButterKnife.bind(this, view);

        //只在第一次创建View时分发可见回调
        if (rootView == null) {
            // rootView is cleared only by resetLazyState in onCreate and onDestroy. A view
            // recreated after onDestroyView therefore skips this block and gets no visibility
            // callbacks here.
            rootView = view;

            // setUserVisibleHint returns early while rootView is null, so a hint that arrived
            // before the view existed is acted on here instead.
            if (getUserVisibleHint()) {
                if (isFirstLoad) {
                    onFirstVisible();
                    isFirstLoad = false;
                }
                onUserVisibleChanged(true);
                isLazyLoaded = true;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lazy flags are reset before the presenter is created, so each new fragment instance
        // starts with isFirstLoad true and rootView null.
        resetLazyState();
        setPresenter(createPresenter());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resetLazyState();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideLoading();
        // unbinder was set in onViewCreated, which runs before onDestroyView for a created view.
        unbinder.unbind();
        isViewCreated = false;
        // Clearing this makes the next onResume or visible hint run initView again for the new
        // view.
        isDataLoaded = false;
    }

    /**
     * 重置懒加载状态
     */
    private void resetLazyState() {
        isFirstLoad = true;
        isLazyLoaded = false;
        rootView = null;
        isPendingReload = true;
    }

    /**
     * Runs beforeInitView, then initView, then afterInitView, and marks the data loaded so neither
     * trigger repeats it for this view.
     */
    private void loadLazyData() {

        if (getPresenter() != null) {
            getPresenter().beforeInitView();
        }
        initView();
        if (getPresenter() != null) {
            getPresenter().afterInitView();
        }
        isDataLoaded = true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to EasyPermissions with this fragment as the receiver, so its
        // permission callbacks are invoked.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            // Created once and reused, using getContext(), which is null if called before
            // onActivityCreated.
            loadingDialog = new LoadingDialog(getContext(), "");
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        // With force-lazy, loading also needs the visible hint set true. Example: an off-screen
        // pager page with the hint false loads nothing on resume until setUserVisibleHint(true)
        // arrives.
        if (isForceLazy) {
            if (!isDataLoaded && isViewCreated && isVisibleToUser) {
                loadLazyData();
            }
        } else {
            // Without force-lazy, loading happens on the first resume after the view is created,
            // whatever the visibility.
            if (!isDataLoaded && isViewCreated) {
                loadLazyData();
            }
        }

        Log.d("BaseMVPFragment", "onResume");
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        this.isVisibleToUser = isVisibleToUser;
        // Covers a page that becomes visible after its view and resume already passed.
        if (!isDataLoaded && isVisibleToUser && isViewCreated) {
            loadLazyData();
            isDataLoaded = true;
        }

        // No visibility callbacks are sent until onViewCreated has stored rootView.
        if (rootView == null) {
            return;
        }

        if (isFirstLoad && isVisibleToUser) {
            onFirstVisible();
            isFirstLoad = false;
        }

        if (isVisibleToUser) {
            onUserVisibleChanged(true);
            isLazyLoaded = true;
        } else {
            // A hidden callback is sent only after a visible one, so a first hint of false
            // produces no onUserVisibleChanged(false).
            if (isLazyLoaded) {
                isLazyLoaded = false;
                onUserVisibleChanged(false);
            }
        }

    }
}
