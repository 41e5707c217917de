/*
 * Holds login values for two forms: a mobile number with a code and country code, or a token. Each
 * constructor fills only its own fields plus appName and leaves the rest null.
 */
package com.pelnetra.app.ball.requestbody;

public class LoginRequestBody {
    /**
     * token : string
     * appName : string
     * mobile : string
     * code : string
     * countryCode : string
     */

    public String token;
    public String appName;
    public String mobile;
    public String code;
    public String countryCode;

    /**
     * Parameters come as mobile, code, appName, countryCode, which is not the field order; token
     * stays null.
     */
    public LoginRequestBody(String mobile, String code, String appName, String countryCode) {
        this.mobile = mobile;
        this.code = code;
        this.appName = appName;
        this.countryCode = countryCode;
    }

    /**
     * Sets only token and appName; mobile, code and countryCode stay null.
     */
    public LoginRequestBody(String token, String appName) {
        this.token = token;
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
