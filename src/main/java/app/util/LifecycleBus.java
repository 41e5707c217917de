/*
 * Delivers posted objects to subscribers that asked for their type, through one process-wide
 * PublishSubject, and ends each subscription with the lifecycle of the owner that subscribed. post
 * pushes into the subject, and observe filters by class and binds the stream to the owner through
 * RxLifecycle.
 */
package app.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.subjects.Subject;
import io.reactivex.disposables.Disposable;

import io.reactivex.subjects.PublishSubject;

/**
 * 使用建议 规定好 统一的规则 比如
 * 请求成功的post 在后面 加 Response
 * 比如  GetProductResponse getProductResponse= new GetProductResponse();
 * LifecycleBus.getInstance().post(getProductResponse);
 * 接收端
 * LifecycleBus.getInstance().observe(this, GetProductResponse.class).subscribe(new QuietObserver<GetProductResponse>()
 */


public class LifecycleBus {

    public static volatile LifecycleBus instance = null;

    public static LifecycleBus getInstance() {
        if (instance == null) {
            synchronized (LifecycleBus.class) {
                if (instance == null) {
                    instance = new LifecycleBus();
                }
            }
        }
        return instance;
    }

    /**
     * toSerialized lets post be called from several threads at once. PublishSubject sends only
     * objects posted after a subscription starts, with no replay.
     */
    public final Subject<Object> subject = PublishSubject.create().toSerialized();

    public void post(Object o) {
        subject.onNext(o);
    }

    public <T> Observable<T> observe(LifecycleOwner owner, Class<T> type) {
        LifecycleProvider<Lifecycle.Event> provider = AndroidLifecycle.createLifecycleProvider(owner);//在发送事件源的声明周期

        // ofType passes instances of type and its subclasses. bindToLifecycle ends the stream at
        // the event that pairs with the one in force at subscription; for example, subscribing in
        // onStart ends it at onStop.
        return subject.ofType(type).compose(provider.bindToLifecycle());
    }


    public static void dispose(Disposable disposable) {
        // Null-safe, and skips a handle that is already disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
