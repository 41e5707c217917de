package com.umeng.socialize;

/** Stand-in for Umeng share's Config (not served here). */
public class Config {
    public static boolean isMiniPreView;

    /** Marks mini-program shares as previews. */
    public static void setMiniPreView() {
        isMiniPreView = true;
    }
}
