/*
 * Callback that carries a string result plus an int extra.
 */
package app.widget;

public interface ResultCallback {

    void onResult(String data, int ext);
}
