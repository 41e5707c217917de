/*
 * Holds the detail of one submitted homework, with an optional reply, as plain mutable fields.
 * Every field is public and also has a getter and setter that only read or assign it, so writing
 * through either path has the same effect. Nothing here validates or derives values. Strings,
 * lists and the nested reply stay null until set, numbers stay 0 and flags stay false. The reply
 * is a ReplyBean, which in turn holds a list of StarsBean entries, so the data nests three levels
 * deep.
 */
package com.pelnetra.app.ball.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Only the nested ReplyBean and StarsBean declare Serializable. Java serialization of a whole
 * HomeworksDetailEntity therefore throws NotSerializableException as soon as it reaches the outer
 * object.
 */
public class HomeworksDetailEntity {
    public String content;
    public String courseId;
    public String courseTitle;
    /**
     * The list is stored and returned as the same reference, with no copy, so edits a caller makes
     * to it show up in this entity. It may be null as well as empty.
     */
    public List<String> homeworkPoints;
    public String homeworkVideo;
    public String homeworkVideoCover;
    public String id;
    public String indexedLessonId;
    /**
     * The int like and the boolean hasLike are separate fields. Nothing here updates one when the
     * other changes, so a caller that changes one must set the other itself.
     */
    public int like;
    public String recommendLink;
    public String recommendTitle;
    /**
     * Stays null unless setReply is called or the field is assigned, so reading reply.content
     * without a check can throw NullPointerException.
     */
    public ReplyBean reply;
    public boolean canPurchaseServe;
    public int status;
    /**
     * Times such as submitTime and vipExpireTime are kept as raw strings, and nothing here parses
     * them. In this document only LoginInfo.InfoBean.isVip turns an expiry string into
     * milliseconds.
     */
    public String submitTime;
    public String topicId;
    public String uid;
    public String userAvatar;
    public String userName;
    public String video;
    public String videoCover;
    public String videoKey;
    public String videoReplaceVoice;//配音
    /**
     * Unlike LoginInfo.InfoBean, this class has no method that combines vip with vipExpireTime, so
     * reading vip alone involves no expiry check.
     */
    public int vip;
    public String vipExpireTime;
    public boolean hasLike;
    public boolean hasShare;
    /**
     * Held as a long. No code here sets or reads a unit, so the value is taken as supplied.
     */
    public long watchDuration;

    public String getContent() {
        return content;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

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

    public String getIndexedLessonId() {
        return indexedLessonId;
    }

    public int getLike() {
        return like;
    }

    public String getRecommendLink() {
        return recommendLink;
    }

    public String getRecommendTitle() {
        return recommendTitle;
    }

    public ReplyBean getReply() {
        return reply;
    }

    public int getStatus() {
        return status;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getUid() {
        return uid;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserName() {
        return userName;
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

    public String getVideoReplaceVoice() {
        return videoReplaceVoice;
    }

    public int getVip() {
        return vip;
    }

    public boolean isCanPurchaseServe() {
        return canPurchaseServe;
    }

    public String getVipExpireTime() {
        return vipExpireTime;
    }

    /**
     * These getters use the JavaBeans is-prefix for booleans, so bean-based tools name the
     * properties hasLike and hasShare, which matches the field names.
     */
    public boolean isHasLike() {
        return hasLike;
    }

    public boolean isHasShare() {
        return hasShare;
    }

    public long getWatchDuration() {
        return watchDuration;
    }

    public void setCanPurchaseServe(boolean canPurchaseServe) {
        this.canPurchaseServe = canPurchaseServe;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Snake_case parameter names such as course_id and homework_points change nothing at runtime:
     * the assignment still targets the camelCase field.
     */
    public void setCourseId(String course_id) {
        this.courseId = course_id;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setHasLike(boolean hasLike) {
        this.hasLike = hasLike;
    }

    public void setHasShare(boolean hasShare) {
        this.hasShare = hasShare;
    }

    /**
     * Assigns the caller's list directly, so later edits to that list are visible through
     * getHomeworkPoints.
     */
    public void setHomeworkPoints(List<String> homework_points) {
        this.homeworkPoints = homework_points;
    }

    public void setHomeworkVideo(String homework_video) {
        this.homeworkVideo = homework_video;
    }

    public void setHomeworkVideoCover(String homework_video_cover) {
        this.homeworkVideoCover = homework_video_cover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndexedLessonId(String indexedLessonId) {
        this.indexedLessonId = indexedLessonId;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setRecommendLink(String recommend_link) {
        this.recommendLink = recommend_link;
    }

    public void setRecommendTitle(String recommend_title) {
        this.recommendTitle = recommend_title;
    }

    public void setReply(ReplyBean reply) {
        this.reply = reply;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubmitTime(String submit_time) {
        this.submitTime = submit_time;
    }

    public void setTopicId(String topic_id) {
        this.topicId = topic_id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserAvatar(String user_avatar) {
        this.userAvatar = user_avatar;
    }

    public void setUserName(String user_name) {
        this.userName = user_name;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideoCover(String video_cover) {
        this.videoCover = video_cover;
    }

    public void setVideoKey(String videoKey) {
        this.videoKey = videoKey;
    }

    public void setVideoReplaceVoice(String videoReplaceVoice) {
        this.videoReplaceVoice = videoReplaceVoice;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setVipExpireTime(String vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }

    public void setWatchDuration(long watchDuration) {
        this.watchDuration = watchDuration;
    }

    /**
     * A reply record with its own id, text, submit time, media references, coach identity, star
     * list and status. homeworkId is a separate string, and nothing here checks it against the
     * enclosing entity's id.
     */
    public static class ReplyBean implements Serializable {

        public String content;
        public String id;
        public String submitTime;
        /**
         * imageUrls and stars may be null rather than empty, so loops over them need a null check
         * first.
         */
        public List<String> imageUrls;
        public String video;
        public String voice;
        /**
         * A plain flag taken as supplied. Unlike LoginInfo.InfoBean.isVip, no time comparison
         * happens here.
         */
        public boolean serviceIsOverdue;
        public String coachId;
        public String coachName;
        public String coachAvatar;
        public List<StarsBean> stars;
        public String homeworkId;
        /**
         * This status belongs to the reply and is independent of the outer entity's status.
         * Neither field is limited to a range here.
         */
        public int status;

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public List<String> getImageUrls() {
            return imageUrls;
        }

        public String getVideo() {
            return video;
        }

        public String getVoice() {
            return voice;
        }

        public String getCoachId() {
            return coachId;
        }

        public String getCoachName() {
            return coachName;
        }

        public String getCoachAvatar() {
            return coachAvatar;
        }

        public List<StarsBean> getStars() {
            return stars;
        }

        public String getHomeworkId() {
            return homeworkId;
        }

        public int getStatus() {
            return status;
        }

        /**
         * The getter keeps the field's full name after the is-prefix, so bean tools expose the
         * property as serviceIsOverdue.
         */
        public boolean isServiceIsOverdue() {
            return serviceIsOverdue;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSubmitTime(String submitTime) {
            this.submitTime = submitTime;
        }

        public void setImageUrls(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }

        public void setCoachId(String coachId) {
            this.coachId = coachId;
        }

        public void setCoachName(String coachName) {
            this.coachName = coachName;
        }

        public void setCoachAvatar(String coachAvatar) {
            this.coachAvatar = coachAvatar;
        }

        public void setStars(List<StarsBean> stars) {
            this.stars = stars;
        }

        public void setHomeworkId(String homeworkId) {
            this.homeworkId = homeworkId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setServiceIsOverdue(boolean serviceIsOverdue) {
            this.serviceIsOverdue = serviceIsOverdue;
        }

        /**
         * One star entry: level is a plain int with no range check and standardId is a free
         * string. No ordering is imposed on the list that holds these entries.
         */
        public static class StarsBean implements Serializable {
            public int level;
            public String name;
            public String standardId;

            public int getLevel() {
                return level;
            }

            public String getName() {
                return name;
            }

            public String getStandardId() {
                return standardId;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setStandardId(String standardId) {
                this.standardId = standardId;
            }
        }
    }
}
