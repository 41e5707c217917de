package app.mvp.contract;

/**
 * Presenter of the MVP layer. MvpActivity and MvpFragment forward their lifecycle to it; the
 * base screens call the before/after hooks around initView and initData.
 */
public interface Presenter<V> {

    void onCreate();

    void attachView(V view);

    void setView(V view);

    void detach();

    V getView();

    void onDestroy();

    void onPause();

    void onResume();

    void onStart();

    void onStop();

    default void onViewCreated() {
    }

    default void onDestroyView() {
    }

    /**
     * Loads the presenter's model once; BasePresenter implements it.
     */
    default void initIfNeeded() {
    }

    /**
     * Runs before the screen's initData, so the model exists before the first request.
     */
    default void beforeInitData() {
        initIfNeeded();
    }

    default void afterInitData() {
    }

    /**
     * Runs before the screen's initView, so the model exists before the first request.
     */
    default void beforeInitView() {
        initIfNeeded();
    }

    default void afterInitView() {
    }
}
