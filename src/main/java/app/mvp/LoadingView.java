/*
 * Lets observers show and hide a loading dialog around requests.
 */
package app.mvp;

/**
 * loading加载 mvp模式
 */

public interface LoadingView {

    void showLoadingDialog();

    void hideLoadingDialog();
}
