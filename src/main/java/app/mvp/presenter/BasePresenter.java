/*
 * Abstract presenter that holds a view and turns lifecycle callbacks into RxLife events on a
 * BehaviorSubject, so streams composed with bindToLifecycle or bindUntilEvent can end on those
 * events. Subclasses implement loadData. initIfNeeded runs it once per instance and then notifies
 * the optional LoadListener, while refresh can rerun it at any time. detach emits DETACH before
 * clearing the view, so bound streams can stop while the view is still set.
 */
package app.mvp.presenter;

import com.veldatra.library.mvp.rxbase.RxLife;

import app.mvp.contract.Presenter;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * 抽象Presenter
 *
 * 整合了rxlife
 */

public abstract class BasePresenter<V> implements Presenter<V>, RxLife.LifecycleProvider {

    /**
     * Created in the constructor; each dispatch call below pushes the matching event into it.
     */
    public BehaviorSubject<RxLife.Event> lifecycleSubject;
    public boolean initialized;
    public V view;

    /**
     * Optional and read only by initIfNeeded, so it must be set before the first initIfNeeded call
     * to be notified.
     */
    public BasePresenter.LoadListener callback;



    public BasePresenter(V view){
        lifecycleSubject = RxLife.createSubject();
        initialized = false;
        this.view = view;
    }

    /**
     * Both bind methods hand this presenter to RxLife as the LifecycleProvider whose subject the
     * dispatch calls feed.
     */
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

    public void setCallback(LoadListener callback) {
        this.callback = callback;
    }


    @Override
    public void onViewCreated() {

    }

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
        RxLife.dispatch(lifecycleSubject, RxLife.Event.DETACH);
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
    public void onDestroyView() {
        RxLife.dispatch(lifecycleSubject, RxLife.Event.DESTROY_VIEW);
    }

    @Override
    public void onPause() {
        RxLife.dispatch(lifecycleSubject, RxLife.Event.PAUSE);
    }

    @Override
    public void onResume() {
        RxLife.dispatch(lifecycleSubject, RxLife.Event.RESUME);
    }

    @Override
    public void onStart() {
        RxLife.dispatch(lifecycleSubject, RxLife.Event.START);
    }

    @Override
    public void onStop() {
        RxLife.dispatch(lifecycleSubject, RxLife.Event.STOP);
    }

    @Override
    public void initIfNeeded() {
        if (!initialized) {
            loadData();
            // The flag is set only after loadData returns, so if loadData throws, the next
            // initIfNeeded tries again. onLoaded fires when loadData returns, not necessarily when
            // work it starts has finished.
            initialized = true;
            if(callback!=null){
                callback.onLoaded();
            }
        }
    }

    /**
     * Leaves initialized and callback untouched, so it neither blocks nor triggers the one-time
     * path in initIfNeeded.
     */
    public void refresh() {
        loadData();
    }

    public interface LoadListener {
        void onLoaded();
    }
}
