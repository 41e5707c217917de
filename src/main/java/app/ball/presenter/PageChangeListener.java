/*
 * Callback for reporting a new page number to a listener.
 */
package app.ball.presenter;

public interface PageChangeListener {
  void onPageChanged(int page);
}
