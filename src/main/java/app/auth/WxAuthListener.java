package app.auth;

/**
 * Receives the result of a WeChat authorisation started by the screen that registers itself as
 * AppApplication.wxAuthListener.
 */
public interface WxAuthListener {

    /**
     * The user authorised; code is the WeChat auth code to exchange on the server.
     */
    void onAuthSucceeded(String code);

    /**
     * Authorisation was denied, cancelled or failed with the WeChat error code.
     */
    void onAuthFailed(int errCode);
}
