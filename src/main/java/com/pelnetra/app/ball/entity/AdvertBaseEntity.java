package com.pelnetra.app.ball.entity;

/**
 * Common shape of an advert: its action, display info and extra info, typed by the subclass.
 */
public class AdvertBaseEntity<A, I, E> {
    public A action;
    public E extraInfo;
    public I info;

    public A getAction() {
        return action;
    }

    public E getExtraInfo() {
        return extraInfo;
    }

    public I getInfo() {
        return info;
    }
}
