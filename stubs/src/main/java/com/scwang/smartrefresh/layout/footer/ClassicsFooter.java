package com.scwang.smartrefresh.layout.footer;

/**
 * Stand-in for SmartRefreshLayout 1.x's ClassicsFooter (not served here): only the shared
 * "no more data" text that the app sets.
 */
public class ClassicsFooter {
    public static String REFRESH_FOOTER_NOTHING = "";
}
