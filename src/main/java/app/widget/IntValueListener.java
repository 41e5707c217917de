/*
 * Single-method callback that delivers one int value.
 */
package app.widget;

public interface IntValueListener {
    void onValue(int value);
}
