/*
 * A process-wide typed event bus like LifecycleBus, but with no lifecycle binding. post feeds a
 * serialized PublishSubject, and observe or observeEvents, which behave the same, return only
 * objects of the requested type posted after subscribing. Subscribers must dispose their own
 * subscriptions, for example through dispose.
 */
package app.util;

import io.reactivex.Observable;
import io.reactivex.subjects.Subject;
import io.reactivex.disposables.Disposable;

import io.reactivex.subjects.PublishSubject;

public class RxBus {

    public static volatile RxBus instance = null;

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /**
     * Serialized so that posts from several threads are delivered one at a time.
     */
    public final Subject<Object> subject = PublishSubject.create().toSerialized();

    public void post(Object o) {
        subject.onNext(o);
    }

    public <T> Observable<T> observe(Class<T> type) {
        return subject.ofType(type);
    }

    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public <T> Observable<T> observeEvents(Class<T> eventType) {
        return subject.ofType(eventType);
    }
}
