/*
 * Observer with no loading UI: subscribe and completion are no-ops, and subclasses supply onNext.
 */
package app.mvp.observer;

import io.reactivex.disposables.Disposable;

public abstract class QuietObserver<T> extends BaseObserver<T> {

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onComplete() {

    }
}
