/*
 * Presenter variant that defers loadData to the first onResume instead of an explicit init call.
 * Like BasePresenter, it maps lifecycle callbacks onto an RxLife BehaviorSubject that bound
 * streams observe. Its detach emits DESTROY_VIEW rather than DETACH before clearing the view.
 */
package app.mvp.presenter;

import com.veldatra.library.mvp.rxbase.RxLife;

import app.mvp.contract.Presenter;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * 懒加载的抽象实现
 */
public abstract class LazyPresenter<V> implements Presenter<V>, RxLife.LifecycleProvider {

    public BehaviorSubject<RxLife.Event> lifecycleSubject;
    public boolean initialized;

    public V view;

    public LazyPresenter(V view){
        lifecycleSubject = RxLife.createSubject();
        initialized = false;
        this.view = view;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindToLifecycle() {
        return RxLife.bindToLifecycle(this);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindUntilEvent(RxLife.Event event) {
        return RxLife.bindUntilEvent(this, event);
    }

    @Override
    public BehaviorSubject<RxLife.Event> getLifecycleSubject() {
        return lifecycleSubject;
    }

    @Override
    public void onCreate() {

    }

    public abstract void loadData();

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void setView(V view) {
        this.view = view;
    }

    @Override
    public void detach() {
        // Emitting before nulling the view lets streams bound to DESTROY_VIEW stop while the view
        // is still set.
        RxLife.dispatch(lifecycleSubject, RxLife.Event.DESTROY_VIEW);
        this.view = null;
    }

    public boolean hasView() {
        return view != null;
    }

    @Override
    public V getView() {
        return view;
    }

    @Override
    public void onDestroy() {
        RxLife.dispatch(lifecycleSubject, RxLife.Event.DESTROY);
    }

    @Override
    public void onPause() {
        RxLife.dispatch(lifecycleSubject, RxLife.Event.PAUSE);
    }

    @Override
    public void onResume() {
        // The RESUME event goes out first, then the one-time load; initialized is set after
        // loadData returns, so if loadData throws, the next onResume retries, and later resumes
        // only dispatch the event.
        RxLife.dispatch(lifecycleSubject, RxLife.Event.RESUME);
        // 首次onResume时加载数据
        if (!initialized) {
            loadData();
            initialized = true;
        }
    }


    @Override
    public void onStart() {
        RxLife.dispatch(lifecycleSubject, RxLife.Event.START);
    }

    @Override
    public void onStop() {
        RxLife.dispatch(lifecycleSubject, RxLife.Event.STOP);
    }
}
