/*
 * Holds a description string and a list of entries, each with image URL, thumbnail, title and an
 * int type, all read-only through getters.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class PrizeListBean {
    public String describe;
    public List<ListBean> list;

    public String getDescribe() {
        return describe;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        public String imageUrl;
        public String thumbnail;
        public String title;
        /**
         * An int that is 0 when unset; this class gives its values no meaning.
         */
        public int type;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }
    }
}
