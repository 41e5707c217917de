/*
 * Shared RxJava observer base: on error it prints the stack trace, logs, and shows the
 * ExceptionHandler result; subclasses add the other callbacks.
 */
package app.mvp.observer;

import com.veldatra.library.net.ExceptionHandler;

import app.util.LogUtils;

import io.reactivex.Observer;

/**
 * 基础实现
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        LogUtils.logInfo("BasicObserver","失败回调");
        ExceptionHandler.handle(e).show();
    }

}
