/*
 * Event carrying a home tab index and a URL. The tab starts at -1 until it is set, and both
 * constructors pass only a type to Event, the no-argument one passing 0.
 */
package com.pelnetra.app.ball.event;

public class SwitchHomeEvent extends Event {

    public int tab = -1;
    public String url;

    public SwitchHomeEvent() {
        super(0);
    }

    public SwitchHomeEvent(int type, String message) {
        super(type);
    }

    public int getTab() {
        return tab;
    }

    public String getUrl() {
        return url;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "SwitchHomeEvent{" + "url='" + url + '\'' +
                "tab='" + getTab() + '\'' +
                '}';
    }
}
