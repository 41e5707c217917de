package app.mvp.observer;

import i.b.r0.b;

/**
 * Ignores every event; only errors surface, through the handling inherited from BaseObserver.
 */
public class DefaultObserver<T> extends BaseObserver<T> {
    @Override
    public void onSubscribe(b disposable) {

    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onComplete() {

    }
}
