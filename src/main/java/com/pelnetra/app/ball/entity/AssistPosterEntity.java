/*
 * Wraps an extraInfo object that carries a share cover, a share title and a QR code string, all
 * read through getters.
 */
package com.pelnetra.app.ball.entity;

public class AssistPosterEntity {
    /**
     * Null when unset, so callers must check it before reading its fields.
     */
    public ExtraInfoBean extraInfo;

    public ExtraInfoBean getExtraInfo() {
        return extraInfo;
    }

    public static class ExtraInfoBean {
        public String assistShareCover;
        public String assistShareTitle;
        public String qrCode;

        public String getAssistShareCover() {
            return assistShareCover;
        }

        public String getAssistShareTitle() {
            return assistShareTitle;
        }

        public String getQrCode() {
            return qrCode;
        }
    }
}
