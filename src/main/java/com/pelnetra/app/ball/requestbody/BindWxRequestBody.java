/*
 * Pairs an app name with a wechat code string; the constructor sets both public fields.
 */
package com.pelnetra.app.ball.requestbody;

public class BindWxRequestBody {
    public BindWxRequestBody(String appName, String wechatCode){
        this.appName = appName;
        this.wechatCode = wechatCode;
    }
    public String appName;
    public String wechatCode;
}
