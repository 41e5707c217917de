/*
 * Holds five int counts and a hasFollow flag, all read through getters only. A count that is never
 * set stays 0, because the fields are primitive.
 */
package com.pelnetra.app.ball.entity;

public class UsersExtraEntity {
    public int beLikes;
    public int favourites;
    public int followers;
    public int followings;
    public boolean hasFollow;
    public int posts;

    public int getBeLikes() {
        return beLikes;
    }

    public int getFavourites() {
        return favourites;
    }

    public int getFollowers() {
        return followers;
    }

    public int getFollowings() {
        return followings;
    }

    public boolean isHasFollow() {
        return hasFollow;
    }

    public int getPosts() {
        return posts;
    }
}
