/*
 * Holds a list of video items and a nextId string. Only the nested ListBean is Serializable, so
 * single items can be passed on while this outer wrapper cannot.
 */
package com.pelnetra.app.ball.entity;

import java.io.Serializable;
import java.util.List;

public class WonderfulVideosEntity {
    public List<ListBean> list;
    public String nextId;

    public List<ListBean> getList() {
        return list;
    }

    public String getNextId() {
        return nextId;
    }

    public static class ListBean implements Serializable {
        public WonderfulDetailContent content;
        public String id;
        public String imageUrl;
        public String title;
        public String video;

        public WonderfulDetailContent getContent() {
            return content;
        }

        /**
         * content is the only ListBean field with a setter, so a new WonderfulDetailContent can be
         * swapped in while the other fields stay as received.
         */
        public void setContent(WonderfulDetailContent content) {
            this.content = content;
        }

        public String getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getVideo() {
            return video;
        }
    }
}
