/*
 * Contract for objects that attach to and detach from an event bus.
 */
package app.eventbus;

public interface Registrable {

    void register();

    void unRegister();

}
