package com.umeng.socialize.media;

/** Stand-in for Umeng share's UMWeb (not served here): a web page to share. */
public class UMWeb extends BaseMediaObject {

    public UMWeb(String url) {
    }
}
