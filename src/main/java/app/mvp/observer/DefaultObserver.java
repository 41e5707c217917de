/*
 * Concrete observer whose subscribe, item and completion callbacks do nothing, so only
 * BaseObserver's error handling has any effect.
 */
package app.mvp.observer;

import io.reactivex.disposables.Disposable;

public class DefaultObserver<T> extends BaseObserver<T> {
    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onComplete() {

    }
}
