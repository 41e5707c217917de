/*
 * Holds the data for a punch-card screen: a status code, ids for the last action and the homework
 * action, a homework video string, a flag for buying a service, a title, a list of action videos
 * and a list of homework points. The nested ActionVideosBean carries one video's metadata plus
 * several boolean display flags. The bean never computes those flags itself; callers set them.
 * Fields are public and mirrored by plain accessors, with no validation or copying.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

/**
 * Extends BaseEntity, so fields declared there are carried alongside these.
 */
public class PunchCardEntity extends BaseEntity {

    /**
     * A plain int code that defaults to 0, with no constants defined here.
     */
    public int status;
    public String lastActionId;
    public String homeworkActionId;
    public String homeworkVideo;
    /**
     * Its getter is isCanPurchaseServe, following the boolean accessor pattern.
     */
    public boolean canPurchaseServe;
    public String title;
    public List<ActionVideosBean> actionVideos;
    /**
     * Both lists stay null until set. The getters return these same references, not copies.
     */
    public List<String> homeworkPoints;

    public List<ActionVideosBean> getActionVideos() {
        return actionVideos;
    }

    public String getHomeworkActionId() {
        return homeworkActionId;
    }

    public List<String> getHomeworkPoints() {
        return homeworkPoints;
    }

    public String getHomeworkVideo() {
        return homeworkVideo;
    }

    public String getLastActionId() {
        return lastActionId;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCanPurchaseServe() {
        return canPurchaseServe;
    }

    public void setActionVideos(List<ActionVideosBean> actionVideos) {
        this.actionVideos = actionVideos;
    }

    public void setCanPurchaseServe(boolean canPurchaseServe) {
        this.canPurchaseServe = canPurchaseServe;
    }

    public void setHomeworkActionId(String homeworkActionId) {
        this.homeworkActionId = homeworkActionId;
    }

    public void setHomeworkPoints(List<String> homeworkPoints) {
        this.homeworkPoints = homeworkPoints;
    }

    public void setHomeworkVideo(String homeworkVideo) {
        this.homeworkVideo = homeworkVideo;
    }

    public void setLastActionId(String lastActionId) {
        this.lastActionId = lastActionId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * One action video entry. Its four flags isPunchCard, isSelect, isShowPunchCard and
     * isDownloadExist default to false and change only through their setters or direct field
     * writes.
     */
    public static class ActionVideosBean {

        /**
         * The setter drops the is prefix (setPunchCard) while the getter keeps it (isPunchCard),
         * the same as the other flags in this class.
         */
        public boolean isPunchCard;
        public boolean isSelect;   //默认打卡视频解锁，用来界面展示标志
        public boolean isShowPunchCard;    //默认方案设置是否展示打卡标志
        /**
         * Typed as Object, so whatever shape the source gives is kept as is, and callers must cast
         * or inspect it before use.
         */
        public Object videoMetaInfo;
        /**
         * number and time are Strings, not numbers, so any ordering or arithmetic on them needs
         * parsing by the caller.
         */
        public String number;
        public String createTime;
        public String describe;
        public String id;
        /**
         * An int that defaults to 0. No range is enforced.
         */
        public int level;
        public String imageUrl;
        public String title;
        public String time;
        public String video;
        /**
         * Null until set. The getter hands back this same list.
         */
        public List<String> tags;
        /**
         * Stays false until setDownloadExist is called or the field is written directly. Its
         * accessors sit at the end of the class.
         */
        public boolean isDownloadExist;

        public String content;//文本打卡

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDescribe() {
            return describe;
        }

        public String getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getLevel() {
            return level;
        }

        public String getNumber() {
            return number;
        }

        public List<String> getTags() {
            return tags;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getVideo() {
            return video;
        }

        public Object getVideoMetaInfo() {
            return videoMetaInfo;
        }

        public boolean isPunchCard() {
            return isPunchCard;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public boolean isShowPunchCard() {
            return isShowPunchCard;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setPunchCard(boolean punchCard) {
            isPunchCard = punchCard;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setShowPunchCard(boolean showPunchCard) {
            isShowPunchCard = showPunchCard;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public void setVideoMetaInfo(Object videoMetaInfo) {
            this.videoMetaInfo = videoMetaInfo;
        }

        public void setDownloadExist(boolean downloadExist) {
            isDownloadExist = downloadExist;
        }

        public boolean isDownloadExist() {
            return isDownloadExist;
        }
    }
}
