package com.pelnetra.app.ball;

public class Constant {

    /**
     * One-key login.
     */
    public static class OneKeyConstant {

        /**
         * Layouts of the one-key login page.
         */
        public enum UI_TYPE {
            FULL_PORT
        }
    }
}
