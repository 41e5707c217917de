/*
 * Activity base that mirrors its lifecycle callbacks into a per-instance subject, so observables
 * composed with bindToLifecycle or bindUntilEvent end with the screen. Each callback runs the
 * superclass first and only then dispatches, so subscribers see an event after the framework work
 * for it is done.
 */
package com.veldatra.library.mvp.rxbase;

import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.ObservableTransformer;

public abstract class RxLifeActivity extends AppCompatActivity implements RxLife.LifecycleProvider {

    /**
     * Created with the instance and read through getLifecycleSubject; it keeps only the latest
     * event.
     */
    public BehaviorSubject<RxLife.Event> lifecycleSubject = RxLife.createSubject();

    @Override
    public <T> ObservableTransformer<T, T> bindToLifecycle() {
        return RxLife.bindToLifecycle(this);
    }

    @Override
    public BehaviorSubject<RxLife.Event> getLifecycleSubject() {
        return lifecycleSubject;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindUntilEvent(RxLife.Event event) {
        return RxLife.bindUntilEvent(this, event);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        // This overload and the single-Bundle one below both dispatch CREATE.
        RxLife.dispatch(lifecycleSubject, RxLife.Event.CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is the only event bindToLifecycle reacts to; the activity never emits ATTACH,
        // CREATE_VIEW, DESTROY_VIEW or DETACH.
        RxLife.dispatch(lifecycleSubject, RxLife.Event.DESTROY);
    }

    @Override
    public void onPause() {
        super.onPause();
        RxLife.dispatch(lifecycleSubject, RxLife.Event.PAUSE);
    }

    @Override
    public void onResume() {
        super.onResume();
        RxLife.dispatch(lifecycleSubject, RxLife.Event.RESUME);
    }

    @Override
    public void onStart() {
        super.onStart();
        RxLife.dispatch(lifecycleSubject, RxLife.Event.START);
    }

    @Override
    public void onStop() {
        super.onStop();
        RxLife.dispatch(lifecycleSubject, RxLife.Event.STOP);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxLife.dispatch(lifecycleSubject, RxLife.Event.CREATE);
    }
}
