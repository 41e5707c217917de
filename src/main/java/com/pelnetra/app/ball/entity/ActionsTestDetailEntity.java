/*
 * Detail of one test action. It holds the name, cover and demo video, the demand lines, the unit
 * of the result with its description, the allowed range in LimitBean and the user's own attempt in
 * RecordBean.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class ActionsTestDetailEntity {
    public String cover;
    public List<String> demand;
    public LimitBean limit;
    public String name;
    public RecordBean record;
    public String unit;
    public String unitDesc;
    public String video;

    public String getCover() {
        return cover;
    }

    public List<String> getDemand() {
        return demand;
    }

    public LimitBean getLimit() {
        return limit;
    }

    public String getName() {
        return name;
    }

    public RecordBean getRecord() {
        return record;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnitDesc() {
        return unitDesc;
    }

    public String getVideo() {
        return video;
    }

    public static class LimitBean {
        /**
         * max is a long while min is an int, so comparing an int count against both widens it to
         * long for the max check.
         */
        public long max;
        public int min;

        public long getMax() {
            return max;
        }

        public int getMin() {
            return min;
        }
    }

    /**
     * The user's recorded attempt: an int count, a level string, a comment, and the recorded video
     * with its cover and key kept as separate strings.
     */
    public static class RecordBean {
        public String comment;
        public int count;
        public String id;
        public String level;
        /**
         * Separate from the outer video field, which belongs to the action rather than to the
         * user's attempt.
         */
        public String video;
        public String videoCover;
        public String videoKey;

        public String getComment() {
            return comment;
        }

        public int getCount() {
            return count;
        }

        public String getId() {
            return id;
        }

        public String getLevel() {
            return level;
        }

        public String getVideo() {
            return video;
        }

        public String getVideoCover() {
            return videoCover;
        }

        public String getVideoKey() {
            return videoKey;
        }
    }
}
