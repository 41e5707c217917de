/*
 * Carries a mobile number and its country code, both set by the constructor and held in public
 * fields.
 */
package com.pelnetra.app.ball.requestbody;

public class CodeRequestBody {
    /**
     * mobile : string
     * countryCode : string
     */

    public String mobile;
    public String countryCode;

    public CodeRequestBody(String mobile, String countryCode) {
        this.mobile = mobile;
        this.countryCode = countryCode;
    }
}
