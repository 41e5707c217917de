package com.umeng.socialize.media;

/** Stand-in for Umeng share's UMMin (not served here): a WeChat mini program page to share. */
public class UMMin extends BaseMediaObject {

    public UMMin(String webpageUrl) {
    }

    public void setPath(String path) {
    }

    public void setUserName(String userName) {
    }
}
