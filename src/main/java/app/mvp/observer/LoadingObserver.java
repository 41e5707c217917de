/*
 * RxJava observer that ties a request to a LoadingView: onSubscribe shows the dialog, and
 * onComplete and onError hide it, while subclasses supply onNext. Before showing the dialog it
 * checks connectivity against the application context. With no network it shows a toast, disposes
 * the subscription and goes through onComplete instead.
 */
package app.mvp.observer;

import android.widget.Toast;

import com.veldatra.library.application.BaseApplication;

import app.mvp.LoadingView;
import app.util.NetworkUtils;

import io.reactivex.disposables.Disposable;

/**
 * 显示loading的实现
 */
public abstract class LoadingObserver<T> extends BaseObserver<T> {

    /**
     * Set in the constructor; show and hide dereference it, so a null view fails on the first
     * callback.
     */
    public LoadingView view;

    public LoadingObserver(LoadingView view) {
        this.view = view;
    }

    public void hideLoading(){
        view.hideLoadingDialog();
    }
    public void showLoading(){
        view.showLoadingDialog();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // With no network, onComplete is called directly so the dialog is hidden and any subclass
        // completion logic still runs; the return keeps showLoading from firing.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            Toast.makeText(BaseApplication.getInstance(),"当前网络不可用，请检查网络情况",Toast.LENGTH_SHORT).show();
            disposable.dispose();
            onComplete();
            return;
        }
        showLoading();
    }

    @Override
    public void onComplete() {
        hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        hideLoading();
    }
}
