/*
 * Holds a list of entries plus a nextId string. Each ListBean has the author's avatar and name, a
 * homework id, image URL, integer like count, video string and a HomeDetailContent that may be
 * null.
 */
package com.pelnetra.app.ball.entity;

import java.io.Serializable;
import java.util.List;

public class HomePlaygroundsEntity {
    public List<ListBean> list;
    public String nextId;

    public List<ListBean> getList() {
        return list;
    }

    public String getNextId() {
        return nextId;
    }

    /**
     * Serializable because HomeDetailInfo, itself Serializable, keeps a list of these; its content
     * field's type is Serializable as well.
     */
    public static class ListBean implements Serializable {
        public String avatar;
        public HomeDetailContent content;
        public String homeworkId;
        public String imageUrl;
        /**
         * Separate from content.like; nothing here keeps the two counts equal.
         */
        public int like;
        public String name;
        public String video;

        public String getAvatar() {
            return avatar;
        }

        public HomeDetailContent getContent() {
            return content;
        }

        /**
         * The only setter in ListBean, so detail content can be attached to an entry after it is
         * built.
         */
        public void setContent(HomeDetailContent content) {
            this.content = content;
        }

        public String getHomeworkId() {
            return homeworkId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getLike() {
            return like;
        }

        public String getName() {
            return name;
        }

        public String getVideo() {
            return video;
        }
    }
}
