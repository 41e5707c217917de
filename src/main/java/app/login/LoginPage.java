/*
 * Lifecycle contract for an auth page: build its UI, handle resume, release resources.
 */
package app.login;

public interface LoginPage {

    /**
     * 初始化UI
     */
    void setupUi();

    /**
     * resume时操作
     */
    void onResume();

    /**
     * 销毁资源
     */
    void release();
}
