package app.util;

import com.veldatra.library.net.ExceptionHandler;
import com.veldatra.library.net.RxHttpResponse;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {

    /**
     * Subscription work runs on Schedulers.io(), and every emission is then delivered on the
     * Android main thread.
     */
    public static <T> ObservableTransformer<T, T> ioToMain() {
        return t -> t.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<RxHttpResponse<T>, T> handleResponse() {
        // Unwraps each response to its data. There is no observeOn, so downstream code runs on the
        // emitting thread, not the main thread.
        return t -> t.map(RxHttpResponse::getData).subscribeOn(Schedulers.io());
    }


    public static <T> ObservableTransformer<RxHttpResponse<T>, T> handleResponseOnMain() {
        return t -> t.map(RxHttpResponse::getData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static void setErrorHandler() {
        try {
            // The global handler is installed only when RxJavaPlugins.isLockdown() is false. Any exception
            // thrown while installing is printed and swallowed.
            if (!RxJavaPlugins.isLockdown()) {
                RxJavaPlugins.setErrorHandler(throwable -> {
                    throwable.printStackTrace();
                    ExceptionHandler.handle(throwable).show();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dispose(Disposable disposable) {
        // Accepts null, and does nothing for an already disposed instance, so it can be called
        // repeatedly.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

}
