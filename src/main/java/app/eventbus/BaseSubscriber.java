/*
 * Base for EventBus subscribers: each registers itself on the default bus while being constructed,
 * posts events of its type there, and can register or unregister later.
 */
package app.eventbus;

import com.pelnetra.app.ball.event.Event;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseSubscriber<T extends Event> implements Registrable {

    public BaseSubscriber() {
        register();
    }

    public void post(T event){
        EventBus.getDefault().post(event);
    }

    @Override
    public void register() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void unRegister() {
        EventBus.getDefault().unregister(this);
    }
}
