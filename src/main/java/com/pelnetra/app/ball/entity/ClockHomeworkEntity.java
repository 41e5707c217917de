/*
 * A read-only homework record: an id, a title, an image URL, a video and a list of homework point
 * strings.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class ClockHomeworkEntity {
    /**
     * Null when unset; the getter returns it with no default.
     */
    public List<String> homeworkPoints;
    public String id;
    public String imageUrl;
    public String title;
    public String video;

    public List<String> getHomeworkPoints() {
        return homeworkPoints;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo() {
        return video;
    }
}
