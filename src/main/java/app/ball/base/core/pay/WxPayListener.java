package app.ball.base.core.pay;

/**
 * Receives the result of a WeChat Pay request started by the screen that registers itself as
 * AppApplication.dataManager.
 */
public interface WxPayListener {

    void onPaySuccess();

    /**
     * Any result other than success: -1 is a failure, other codes a cancellation.
     */
    void onPayResult(int errorCode);
}
