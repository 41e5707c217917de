package app.mvp.observer;

import i.b.r0.b;

/**
 * Subclasses supply onNext; subscription and completion are ignored, while errors are still shown.
 */
public abstract class QuietObserver<T> extends BaseObserver<T> {

    @Override
    public void onSubscribe(b disposable) {

    }

    @Override
    public void onComplete() {

    }
}
