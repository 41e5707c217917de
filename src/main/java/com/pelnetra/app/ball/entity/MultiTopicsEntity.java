/*
 * Holds one entry of a topic or comment list for a multi-type adapter. It combines display data
 * (avatar, text, pictures, videos, voice) with mutable playback state (currentDuration,
 * currentPercent, isPlaying). The ConsultHomework, ConsultRate and ConsultItem objects are held by
 * reference. There is no constructor, so itemType is 0 until setItemType runs or the field is
 * assigned.
 */
package com.pelnetra.app.ball.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MultiTopicsEntity implements MultiItemEntity {

    public String avatar;          // 头像:  url
    /**
     * audioDuration is an int while duration below is a string. Nothing here converts between
     * them, so each must be set separately.
     */
    public int audioDuration;      // 音频的总时长
    public String content;         // 语音转换文字
    public String createTime;      // 创建时间
    /**
     * currentDuration, currentPercent and isPlaying are not derived from the audio by any code
     * here; the caller updates them. Changing one without the others leaves them out of step.
     */
    public int currentDuration;    // 当前音频播放的时长: 记录音频
    public double currentPercent;  // 当前音频播放百分比: 播放动画
    public String duration;        // 音频播放时
    public String id;              // topicId: 主页面/子评论的id
    public int itemType;          // item type: 区分主页面/子评论子：删除自己的评论/他人的评论
    public List<String> pictureList;// 配图地址: url
    public List<String> videoList;  // 视频地址: url
    /**
     * With getter isVip() and setter setVip(), bean-based tools see a property named vip;
     * isPlaying likewise maps to playing. Field-based mappers use the field names as they stand.
     */
    public boolean isVip;          // isVip ？ vip标识显示
    public String voice;           // 音频地址: url
    /**
     * The explicit false matches Java's default, so every new entity starts with isPlaying false.
     */
    public boolean isPlaying = false; // item 初始化是否在播放 - 暂停
    /**
     * nextId is held on each entry rather than on a list wrapper as in InviteListEntity.
     */
    public String nextId;
    public ConsultHomework homework;
    public ConsultRate rate;
    public ConsultItem item;

    public int getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(int audioDuration) {
        this.audioDuration = audioDuration;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCurrentDuration() {
        return currentDuration;
    }

    public double getCurrentPercent() {
        return currentPercent;
    }

    public String getDuration() {
        return duration;
    }

    public ConsultHomework getHomework() {
        return homework;
    }

    public String getId() {
        return id;
    }

    public ConsultItem getItem() {
        return item;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getNextId() {
        return nextId;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    public ConsultRate getRate() {
        return rate;
    }

    public List<String> getVideoList() {
        return videoList;
    }

    public String getVoice() {
        return voice;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurrentDuration(int currentDuration) {
        this.currentDuration = currentDuration;
    }

    public void setCurrentPercent(double currentPercent) {
        this.currentPercent = currentPercent;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setHomework(ConsultHomework homework) {
        this.homework = homework;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItem(ConsultItem item) {
        this.item = item;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setNextId(String nextId) {
        this.nextId = nextId;
    }

    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setRate(ConsultRate rate) {
        this.rate = rate;
    }

    public void setVideoList(List<String> videoList) {
        this.videoList = videoList;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

}
