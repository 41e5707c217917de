/*
 * Models one post: post, topic and user ids, title, content, cover, image list, video, width and
 * height, counts of comments, likes and favourites, several state flags, int status and type, the
 * author as a UserBean, and related discussions as both an id list and a DiscussionBean list.
 * Counters and the like, favourite, follow and share flags have setters; the other fields are
 * read-only through accessors. It is Serializable, so serializing a post also requires UserBean to
 * be Serializable, as DiscussionBean already is.
 */
package com.pelnetra.app.ball.entity;

import java.io.Serializable;
import java.util.List;

public class PostBean implements Serializable {
    public boolean canShare;
    public int comments;
    public String content;
    public String cover;
    /**
     * discussionIds and discussions are separate fields; nothing here keeps them the same length
     * or order.
     */
    public List<String> discussionIds;
    public List<DiscussionBean> discussions;
    public int favourites;
    public boolean followStatus;
    public boolean hasFavourite;
    /**
     * Independent of likes: setHasLike does not change the count, so liking a post needs both
     * setters, e.g. false and 10 becomes true and 11.
     */
    public boolean hasLike;
    /**
     * width and height are read-only ints that are 0 when absent, so any ratio computed from them
     * must guard against zero.
     */
    public int height;
    public String id;
    public List<String> images;
    public int likes;
    public boolean minePost;
    /**
     * postShare and canShare are separate flags, each with its own setter; changing one does not
     * change the other.
     */
    public boolean postShare;
    public int status;
    public String title;
    public String topicId;
    public int type;
    public String uid;
    public UserBean user;
    public String video;
    public int width;

    public boolean isCanShare() {
        return canShare;
    }

    public void setCanShare(boolean canShare) {
        this.canShare = canShare;
    }

    public int getComments() {
        return comments;
    }

    /**
     * Overwrites the count as given; nothing stops it from going negative.
     */
    public void setComments(int comments) {
        this.comments = comments;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public List<String> getDiscussionIds() {
        return discussionIds;
    }

    public List<DiscussionBean> getDiscussions() {
        return discussions;
    }

    public int getFavourites() {
        return favourites;
    }

    public void setFavourites(int favourites) {
        this.favourites = favourites;
    }

    public boolean isFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(boolean followStatus) {
        this.followStatus = followStatus;
    }

    public boolean isHasFavourite() {
        return hasFavourite;
    }

    public void setHasFavourite(boolean hasFavourite) {
        this.hasFavourite = hasFavourite;
    }

    public boolean isHasLike() {
        return hasLike;
    }

    public void setHasLike(boolean hasLike) {
        this.hasLike = hasLike;
    }

    public int getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public List<String> getImages() {
        return images;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public boolean isMinePost() {
        return minePost;
    }

    public boolean isPostShare() {
        return postShare;
    }

    public void setPostShare(boolean postShare) {
        this.postShare = postShare;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getTopicId() {
        return topicId;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public UserBean getUser() {
        return user;
    }

    public String getVideo() {
        return video;
    }

    public int getWidth() {
        return width;
    }
}
