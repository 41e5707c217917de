/*
 * A read-only settings object: five boolean flags at the top level, and a nested info object that
 * holds two splash view ids and an images group of two image strings. Every field is false or null
 * until it is set.
 */
package com.pelnetra.app.ball.entity;

public class ClientSettingEntity {
    public boolean abilityTest;
    public boolean consultService;
    public boolean homeworkToPostFix;
    /**
     * info and its images can each be null, so reading an image string needs a check at both
     * levels.
     */
    public InfoBean info;
    public boolean memberInvite;
    public boolean postShare;

    public boolean isAbilityTest() {
        return abilityTest;
    }

    public boolean isConsultService() {
        return consultService;
    }

    public boolean isHomeworkToPostFix() {
        return homeworkToPostFix;
    }

    public InfoBean getInfo() {
        return info;
    }

    public boolean isMemberInvite() {
        return memberInvite;
    }

    public boolean isPostShare() {
        return postShare;
    }

    public static class InfoBean {
        public ImagesBean images;
        public String splashViewAppId;
        public String splashViewId;

        public ImagesBean getImages() {
            return images;
        }

        public String getSplashViewAppId() {
            return splashViewAppId;
        }

        public String getSplashViewId() {
            return splashViewId;
        }

        /**
         * Holds two image strings, read only through getters.
         */
        public static class ImagesBean {
            public String assistShareItemBg;
            public String consultation;

            public String getAssistShareItemBg() {
                return assistShareItemBg;
            }

            public String getConsultation() {
                return consultation;
            }
        }
    }
}
