/*
 * Describes one homework record: id, title, video cover, integer level and status, reason text, a
 * first-share flag and a RedPacket with amount, id and status, which may be null. All accessors
 * are getters only.
 */
package com.pelnetra.app.ball.entity;

public class HomeworkRecordEntity {
    public boolean firstShare;
    public String id;
    public int level;
    public String reason;
    public RedPacket redPacket;
    public int status;
    public String title;
    public String videoCover;

    public boolean isFirstShare() {
        return firstShare;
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

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoCover() {
        return videoCover;
    }

    /**
     * Distinct from HomeworkRecordListEntity.ListBean.RedPacket, which has the same fields but is
     * Serializable and has setters; an instance of one cannot be assigned where the other is
     * expected.
     */
    public static class RedPacket {
        public int amount;
        public String id;
        public int status;

        public int getAmount() {
            return amount;
        }

        public String getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }
    }
}
