/*
 * Wraps an ExtraBean of five strings: extraJson, headline, link, type and view. Both classes
 * implement Serializable, so the whole body can be serialized as one object.
 */
package com.pelnetra.app.ball.entity;

import java.io.Serializable;

public class PushBody implements Serializable {
    public ExtraBean extra;

    public ExtraBean getExtra() {
        return extra;
    }

    public static class ExtraBean implements Serializable {
        /**
         * Held as raw text that nothing here parses, so a reader must decode it and handle null or
         * malformed content.
         */
        public String extraJson;
        public String headline;
        public String link;
        public String type;
        public String view;

        public String getExtraJson() {
            return extraJson;
        }

        public String getHeadline() {
            return headline;
        }

        public String getLink() {
            return link;
        }

        public String getType() {
            return type;
        }

        public String getView() {
            return view;
        }
    }
}
