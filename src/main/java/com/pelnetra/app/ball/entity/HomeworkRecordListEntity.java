/*
 * Holds a list of homework entries with a nextId string and a first-share flag. Each ListBean
 * keeps homework video, cover and a list of points, a second video and cover, id, title, type,
 * level, status, reason, submit time and a nested RedPacket. ListBean and its RedPacket are
 * Serializable, so an entry can be serialized together with its red packet, while the outer class
 * is not Serializable.
 */
package com.pelnetra.app.ball.entity;

import java.io.Serializable;
import java.util.List;

public class HomeworkRecordListEntity {
    public boolean firstShare;
    public List<ListBean> list;
    public String nextId;

    public boolean isFirstShare() {
        return firstShare;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getNextId() {
        return nextId;
    }

    /**
     * Serialization of an entry works only because every field type here is serializable; a new
     * field of a non-serializable type would make writing an entry fail at runtime.
     */
    public static class ListBean implements Serializable {
        /**
         * Null when absent, so check it before iterating.
         */
        public List<String> homeworkPoints;
        public String homeworkVideo;
        public String homeworkVideoCover;
        public String id;
        public int level;
        public String reason;
        public RedPacket redPacket;
        public int status;
        public String submitTime;
        public String title;
        public String type;
        public String video;
        public String videoCover;

        public List<String> getHomeworkPoints() {
            return homeworkPoints;
        }

        public String getHomeworkVideo() {
            return homeworkVideo;
        }

        public String getHomeworkVideoCover() {
            return homeworkVideoCover;
        }

        public String getId() {
            return id;
        }

        public int getLevel() {
            return level;
        }

        public String getReason() {
            return reason;
        }

        public RedPacket getRedPacket() {
            return redPacket;
        }

        /**
         * Replaces the red packet reference; the old object is dropped rather than updated.
         */
        public void setRedPacket(RedPacket redPacket) {
            this.redPacket = redPacket;
        }

        public int getStatus() {
            return status;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getVideo() {
            return video;
        }

        public String getVideoCover() {
            return videoCover;
        }

        /**
         * Unlike HomeworkRecordEntity.RedPacket, this one has setters for amount and status, so an
         * entry's red packet can be updated in place while its id stays fixed.
         */
        public static class RedPacket implements Serializable {
            public int amount;
            public String id;
            public int status;

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
