/*
 * Holds four strings that describe one video: title, cover, video and play path. All four are set
 * together through the one declared constructor, so there is no no-argument constructor. Setters
 * can change each field later, and none of them check for null.
 */
package com.pelnetra.app.ball.entity;

public class PlayVideoBean {
  public String videoTitle;
  public String videoCover;
  public String video;
  public String videoPlayPath;

  public PlayVideoBean(String videoTitle, String videoCover, String video, String videoPlayPath) {
    this.videoTitle = videoTitle;
    this.videoCover = videoCover;
    this.video = video;
    this.videoPlayPath = videoPlayPath;
  }

  public String getVideo() {
    return video;
  }

  public String getVideoCover() {
    return videoCover;
  }

  public String getVideoPlayPath() {
    return videoPlayPath;
  }

  public String getVideoTitle() {
    return videoTitle;
  }

  public void setVideo(String video) {
    this.video = video;
  }

  public void setVideoCover(String videoCover) {
    this.videoCover = videoCover;
  }

  public void setVideoPlayPath(String videoPlayPath) {
    this.videoPlayPath = videoPlayPath;
  }

  public void setVideoTitle(String videoTitle) {
    this.videoTitle = videoTitle;
  }
}
