/*
 * Holds a title, content, a video string and a videoCover string, each with a getter and setter
 * and each null until set. Unlike TemporaryTeletextFile, it has one video and one cover instead of
 * a picture list.
 */
package com.pelnetra.app.ball.entity;

public class TemporaryVideoFile {
    public String content;
    public String title;
    public String video;
    public String videoCover;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }
}
