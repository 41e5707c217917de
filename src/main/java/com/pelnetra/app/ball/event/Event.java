package com.pelnetra.app.ball.event;

/**
 * Base of the events posted on the EventBus; type tells events of one class apart.
 */
public class Event {

    public int type;

    public Event(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
