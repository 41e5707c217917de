/*
 * Describes an attachment as a type string plus a ParamBean holding content, id, image URL,
 * subtitle and its own type string. Both classes implement Serializable, so the whole object can
 * be serialized together.
 */
package com.pelnetra.app.ball.entity;

import java.io.Serializable;

public class CustomAttachments implements Serializable {
    public ParamBean param;
    public String type;

    public ParamBean getParam() {
        return param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Must stay Serializable because the outer class holds it in a field; Java serialization
     * throws NotSerializableException when it meets a non-serializable field value.
     */
    public static class ParamBean implements Serializable {
        public String content;
        public String id;
        public String imageUrl;
        public String subtitle;
        public String type;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * id has a setter but no getter, as does type below, so reading either back needs the
         * public field.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
