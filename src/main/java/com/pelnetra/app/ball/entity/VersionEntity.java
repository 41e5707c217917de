/*
 * Holds an apkUrl, a newVersion string, a list of updateDescription lines and three flags, all
 * read through getters.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class VersionEntity {
    public String apkUrl;
    public boolean channelPriority;
    public boolean forceUpdate;
    public boolean isUpdate;
    public String newVersion;
    public List<String> updateDescription;

    public String getApkUrl() {
        return apkUrl;
    }

    public boolean isChannelPriority() {
        return channelPriority;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    /**
     * The getter is named isIsUpdate because the boolean is-prefix is added to a field already
     * named isUpdate.
     */
    public boolean isIsUpdate() {
        return isUpdate;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public List<String> getUpdateDescription() {
        return updateDescription;
    }
}
