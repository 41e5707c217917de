/*
 * Fragment base that feeds each lifecycle callback, including attach, view creation and detach,
 * into a per-instance subject used by the binding transformers. Unlike the activity base, each
 * override dispatches before calling super, so a stream bound to an event ends before the
 * superclass handles it.
 */
package com.veldatra.library.mvp.rxbase;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.ObservableTransformer;

public class RxLifeFragment extends Fragment implements RxLife.LifecycleProvider {

    /**
     * Holds only the most recent event; a stream bound before onAttach has nothing replayed.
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
    public void onAttach(Context context) {
        RxLife.dispatch(lifecycleSubject, RxLife.Event.ATTACH);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        RxLife.dispatch(lifecycleSubject, RxLife.Event.CREATE);
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the superclass view unchanged; a subclass that builds its own view must call
        // super to emit CREATE_VIEW.
        RxLife.dispatch(lifecycleSubject, RxLife.Event.CREATE_VIEW);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Streams bound with bindToLifecycle complete here, before super.onDestroy(), which comes
        // after DESTROY_VIEW.
        RxLife.dispatch(lifecycleSubject, RxLife.Event.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Bind view-related work with bindUntilEvent(DESTROY_VIEW) to end it while the fragment
        // itself lives on.
        RxLife.dispatch(lifecycleSubject, RxLife.Event.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Last event emitted; a bindUntilEvent(DETACH) stream subscribed afterwards completes at
        // once from the replay.
        RxLife.dispatch(lifecycleSubject, RxLife.Event.DETACH);
        super.onDetach();
    }

    @Override
    public void onPause() {
        RxLife.dispatch(lifecycleSubject, RxLife.Event.PAUSE);
        super.onPause();
    }

    @Override
    public void onResume() {
        RxLife.dispatch(lifecycleSubject, RxLife.Event.RESUME);
        super.onResume();
    }

    @Override
    public void onStart() {
        RxLife.dispatch(lifecycleSubject, RxLife.Event.START);
        super.onStart();
    }

    @Override
    public void onStop() {
        RxLife.dispatch(lifecycleSubject, RxLife.Event.STOP);
        super.onStop();
    }
}
