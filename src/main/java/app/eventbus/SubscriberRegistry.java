/*
 * Process-wide map of subscribers keyed by simple class name, used to route an event through a
 * stored subscriber and to unregister every stored one at once.
 */
package app.eventbus;

import com.pelnetra.app.ball.event.Event;

import java.util.HashMap;
import java.util.Map;

public class SubscriberRegistry {
    public static final SubscriberRegistry INSTANCE = new SubscriberRegistry();

    public static SubscriberRegistry getInstance() {
        return INSTANCE;
    }

    public Map<String, BaseSubscriber> subscribers = new HashMap<>();

    /**
     * A later subscriber of the same class replaces the earlier one under that key; null is
     * ignored.
     */
    public void addSubscriber(BaseSubscriber subscriber) {
        if (subscriber != null)
            subscribers.put(subscriber.getClass().getSimpleName(), subscriber);
    }

    public void unregisterAll() {
        if (subscribers != null) {
            for (Map.Entry<String, BaseSubscriber> entry : subscribers.entrySet()) {
                entry.getValue().unRegister();
            }
        }
    }

    /**
     * The stored instance only decides whether delivery happens: its post goes to the default bus,
     * which hands the event to every registered handler of that type.
     */
    public void dispatch(Class<? extends BaseSubscriber>clazz,Event event){
        BaseSubscriber subscriber = subscribers.get(clazz.getSimpleName());
        if (subscriber != null) {
            subscriber.post(event);
        }
    }

}
