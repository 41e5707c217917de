/*
 * Event with an int type and a boolean flag; OneKeyLoginPage posts it on RxBus with type 1 or 2
 * when its auth page is closed.
 */
package app.event;

public class ResultEvent {

    public int type;

    public boolean flag;

    /**
     * flag stays false with this constructor.
     */
    public ResultEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ResultEvent(int type, boolean flag) {
        this.type = type;
        this.flag = flag;
    }


    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
