/*
 * Exposes an Android host's lifecycle as a replaying event stream and ends other observables when
 * a chosen event arrives: hosts push callbacks through dispatch, and transformers watch the same
 * subject.
 */
package com.veldatra.library.mvp.rxbase;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

public class RxLife {

    public static BehaviorSubject<Event> createSubject(){
        return BehaviorSubject.create();
    }

    public static void dispatch(BehaviorSubject<Event> subject, Event event){
        subject.onNext(event);
    }

    public static enum Event {
        CREATE, START, RESUME, PAUSE, STOP, DESTROY,
        ATTACH, CREATE_VIEW, DESTROY_VIEW, DETACH
    }


    public interface LifecycleProvider {
        BehaviorSubject<Event> getLifecycleSubject();

        <T> ObservableTransformer<T, T> bindUntilEvent(Event event);

        <T> ObservableTransformer<T, T> bindToLifecycle();
    }

    // Completes the upstream once the provider emits DESTROY
    public static <T> ObservableTransformer<T, T> bindToLifecycle(final LifecycleProvider lifecycle) {
        // The subject replays its latest event, so subscribing after DESTROY completes the
        // upstream at once.
        return upstream -> upstream.takeUntil(lifecycle.getLifecycleSubject().skipWhile(event -> event != Event.DESTROY));
    }

    // Completes the upstream once the provider emits the given event
    public static <T> ObservableTransformer<T, T> bindUntilEvent(final LifecycleProvider lifecycle, final Event event) {
        // Example: with PAUSE, subscribing while resumed skips the replayed RESUME and completes
        // at the next PAUSE.
        return upstream -> upstream.takeUntil(lifecycle.getLifecycleSubject().skipWhile(e -> e != event));
    }

}
