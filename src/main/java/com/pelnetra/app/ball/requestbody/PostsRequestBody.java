/*
 * Describes a post either as an image set or as a video with a cover. Both constructors also set
 * type, title, content, discussion ids, height and width.
 */
package com.pelnetra.app.ball.requestbody;

public class PostsRequestBody {
    /**
     * Image form with seven arguments: sets images, while cover and video stay null.
     */
    public PostsRequestBody(int type, String[] images, String title, String content, String[] discussionIds, int height, int width){
        this.type = type;
        this.images = images;
        this.title = title;
        this.content = content;
        this.discussionIds = discussionIds;
        this.height = height;
        this.width = width;
    }

    /**
     * Video form with eight arguments: sets cover and video, while images stays null. The form is
     * chosen by argument count and types, and the int type is stored as given, not checked against
     * the form.
     */
    public PostsRequestBody(int type, String cover, String video, String title, String content, String[] discussionIds, int height, int width){
        this.type = type;
        this.cover = cover;
        this.video = video;
        this.title = title;
        this.content = content;
        this.discussionIds = discussionIds;
        this.height = height;
        this.width = width;
    }

    public  int type;
    public  String[] images;
    public  String title;
    public String content;
    public  String[] discussionIds;
    public int height;
    public int width;
    public String video;
    public String cover;
}
