/*
 * Holds one rating: a float score, free-text content, a list of tags, a status code, a reward
 * flag, a server object with an avatar, id and name, and a config of placeholder strings and
 * nested tag lists. The score, content, tags, status and reward flag have setters, so they can
 * change after creation.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class ConsultRate {
    public boolean canReward;
    public ConfigBean config;
    public String content;
    public String id;
    /**
     * A float with no range check here.
     */
    public float score;
    public ServerBean server;
    public int status;
    /**
     * A flat List<String>, while ConfigBean.tags is a list of lists; the setter stores the given
     * reference rather than a copy.
     */
    public List<String> tags;

    public boolean isCanReward() {
        return canReward;
    }

    public void setCanReward(boolean canReward) {
        this.canReward = canReward;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public ServerBean getServer() {
        return server;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public static class ConfigBean {
        public List<String> placeholders;
        /**
         * Each inner list is one group of tag strings, and either level can be null when unset.
         */
        public List<List<String>> tags;

        public List<String> getPlaceholders() {
            return placeholders;
        }

        public List<List<String>> getTags() {
            return tags;
        }
    }

    public static class ServerBean {
        public String avatar;
        public String id;
        public String name;

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
