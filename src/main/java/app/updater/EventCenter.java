/*
 * Process-wide registry holding one listener per GlobalKey in a static map. register replaces any
 * earlier listener for that key, and getListener returns it, or null if none.
 */
package app.updater;

import com.pelnetra.app.ball.version.GlobalKey;

import java.util.HashMap;
import java.util.Map;

public class EventCenter {

    private final static Map<GlobalKey, EventListener> listeners = new HashMap<>();

    public static final EventCenter getInstance() {
        return EventCenter.EventCenterHolder.getInstance();
    }

    private EventCenter() {
    }

    private static class EventCenterHolder {
        private static final EventCenter INSTANCE = new EventCenter();

        public static EventCenter getInstance() {
            return INSTANCE;
        }

    }

    public interface EventListener<T> {

        void onCall(T event);
    }

    /**
     * The listener is a raw type, so callers cast to the event type they expect.
     */
    public void register(GlobalKey key, EventListener listener) {
        listeners.put(key, listener);
    }

    public EventListener getListener(GlobalKey key) {

        return listeners.get(key);
    }
}
