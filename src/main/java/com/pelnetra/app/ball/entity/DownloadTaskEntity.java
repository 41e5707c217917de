/*
 * Models a two-level download list for an expandable tree adapter. The outer entity keeps
 * top-level DownloadTaskOneBean groups, and each group is a BaseExpandNode whose children are
 * DownloadTaskTwoBean leaf entries carrying per-item progress, size and file details. Groups are
 * stacked newest-first, while children are appended in arrival order. Every field is public and
 * also reachable through a getter and setter, so both routes read and write the same state, and
 * the lists handed out are the live lists rather than copies. The class only stores values;
 * positions, progress and check flags are set by callers, and nothing here keeps them consistent.
 */
package com.pelnetra.app.ball.entity;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class DownloadTaskEntity implements Serializable {

    /**
     * Starts empty rather than null, so add and get work on a fresh instance;
     * setDownloadTaskOneBeans can still swap in another list, including null.
     */
    public List<DownloadTaskOneBean> downloadTaskOneBeans = new ArrayList<>();

    /**
     * Inserts at index 0, so later additions come first: adding group A then group B yields [B,
     * A]. Existing entries shift up by one, and their stored nodePosition values are not adjusted
     * here.
     */
    public void addDownloadTaskOneBeans(DownloadTaskOneBean downloadTaskOneBean) {
        downloadTaskOneBeans.add(0, downloadTaskOneBean);
    }

    /**
     * Top-level group node whose children come from downloadTaskTwoBeans through getChildNode, so
     * anything added to that list appears as a child of this group.
     */
    public static class DownloadTaskOneBean extends BaseExpandNode implements Serializable {
        public boolean islastNode;
        public String courseName;
        public String coursePlanName;
        public long downloadTaskId;
        public String courseID;
        public String coursePlanID;
        public boolean itemCheck;
        public boolean isShowBox = false; //true-显示选择框，false-不显示选择框
        /**
         * Typed as List<BaseNode> so it can be returned directly from getChildNode;
         * addDownloadTaskTwoBeans only appends DownloadTaskTwoBean items, but
         * setDownloadTaskTwoBeans accepts any BaseNode list.
         */
        public List<BaseNode> downloadTaskTwoBeans = new ArrayList<>();
        /**
         * Plain int that stays 0 until set; nothing in this class derives it from the group's
         * place in downloadTaskOneBeans.
         */
        public int nodePosition;

        /**
         * Appends at the end, the opposite of the group list, so children keep the order they were
         * added: adding lessons L1 then L2 yields [L1, L2].
         */
        public void addDownloadTaskTwoBeans(DownloadTaskTwoBean downloadTaskTwoBean) {
            downloadTaskTwoBeans.add(downloadTaskTwoBean);
        }

        @Nullable
        @Override
        public List<BaseNode> getChildNode() {
            return downloadTaskTwoBeans;
        }

        public String getCourseID() {
            return courseID;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCoursePlanID() {
            return coursePlanID;
        }

        public String getCoursePlanName() {
            return coursePlanName;
        }

        public long getDownloadTaskId() {
            return downloadTaskId;
        }

        public List<BaseNode> getDownloadTaskTwoBeans() {
            return downloadTaskTwoBeans;
        }

        public int getNodePosition() {
            return nodePosition;
        }

        public boolean isIslastNode() {
            return islastNode;
        }

        public boolean isItemCheck() {
            return itemCheck;
        }

        public boolean isShowBox() {
            return isShowBox;
        }

        public void setCourseID(String courseID) {
            this.courseID = courseID;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setCoursePlanID(String coursePlanID) {
            this.coursePlanID = coursePlanID;
        }

        public void setCoursePlanName(String coursePlanName) {
            this.coursePlanName = coursePlanName;
        }

        public void setDownloadTaskId(long downloadTaskId) {
            this.downloadTaskId = downloadTaskId;
        }

        /**
         * Replaces the list reference, so getChildNode reports the new list from then on, and
         * references to the old list no longer reach this group.
         */
        public void setDownloadTaskTwoBeans(List<BaseNode> downloadTaskTwoBeans) {
            this.downloadTaskTwoBeans = downloadTaskTwoBeans;
        }

        public void setIslastNode(boolean islastNode) {
            this.islastNode = islastNode;
        }

        public void setItemCheck(boolean itemCheck) {
            this.itemCheck = itemCheck;
        }

        public void setNodePosition(int nodePosition) {
            this.nodePosition = nodePosition;
        }

        public void setShowBox(boolean showBox) {
            isShowBox = showBox;
        }

        /**
         * Leaf entry under a group, with its own downloadTaskId field separate from the group's;
         * nothing here keeps the two in step.
         */
        public static class DownloadTaskTwoBean extends BaseNode implements Serializable {
            public boolean isShowBox = false; //true-显示选择框，false-不显示选择框
            public boolean itemCheck;
            public int currentProgress;//当前下载进度
            public String convertSpeed;//下载速度
            /**
             * taskFileSize and downloadedFileSize are strings, so any size arithmetic has to parse
             * them first; currentProgress is the only numeric progress field.
             */
            public String taskFileSize;//文件大小
            public String lessonName;
            public String lessonFilePath;
            public String videoFilePath;
            public String videoFileAddress;
            public long downloadTaskId;
            public String lessonID;
            public int taskState;
            public String downloadedFileSize;//已下载大小
            /**
             * lessonPosition and childNodePosition are stored as given and default to 0; they are
             * not recomputed when the parent's child list changes.
             */
            public int lessonPosition;
            public int childNodePosition;

            /**
             * Returns null instead of a list, so this node reports no children of its own.
             */
            @Nullable
            @Override
            public List<BaseNode> getChildNode() {
                return null;
            }

            public int getChildNodePosition() {
                return childNodePosition;
            }

            public String getConvertSpeed() {
                return convertSpeed;
            }

            public int getCurrentProgress() {
                return currentProgress;
            }

            public long getDownloadTaskId() {
                return downloadTaskId;
            }

            public String getDownloadedFileSize() {
                return downloadedFileSize;
            }

            public String getLessonFilePath() {
                return lessonFilePath;
            }

            public String getLessonID() {
                return lessonID;
            }

            public String getLessonName() {
                return lessonName;
            }

            public int getLessonPosition() {
                return lessonPosition;
            }

            public String getTaskFileSize() {
                return taskFileSize;
            }

            public int getTaskState() {
                return taskState;
            }

            public String getVideoFileAddress() {
                return videoFileAddress;
            }

            public String getVideoFilePath() {
                return videoFilePath;
            }

            public boolean isItemCheck() {
                return itemCheck;
            }

            public boolean isShowBox() {
                return isShowBox;
            }

            public void setChildNodePosition(int childNodePosition) {
                this.childNodePosition = childNodePosition;
            }

            public void setConvertSpeed(String convertSpeed) {
                this.convertSpeed = convertSpeed;
            }

            public void setCurrentProgress(int currentProgress) {
                this.currentProgress = currentProgress;
            }

            public void setDownloadTaskId(long downloadTaskId) {
                this.downloadTaskId = downloadTaskId;
            }

            public void setDownloadedFileSize(String downloadedFileSize) {
                this.downloadedFileSize = downloadedFileSize;
            }

            public void setItemCheck(boolean itemCheck) {
                this.itemCheck = itemCheck;
            }

            public void setLessonFilePath(String lessonFilePath) {
                this.lessonFilePath = lessonFilePath;
            }

            public void setLessonID(String lessonID) {
                this.lessonID = lessonID;
            }

            public void setLessonName(String lessonName) {
                this.lessonName = lessonName;
            }

            public void setLessonPosition(int lessonPosition) {
                this.lessonPosition = lessonPosition;
            }

            public void setShowBox(boolean showBox) {
                isShowBox = showBox;
            }

            public void setTaskFileSize(String taskFileSize) {
                this.taskFileSize = taskFileSize;
            }

            public void setTaskState(int taskState) {
                this.taskState = taskState;
            }

            public void setVideoFileAddress(String videoFileAddress) {
                this.videoFileAddress = videoFileAddress;
            }

            public void setVideoFilePath(String videoFilePath) {
                this.videoFilePath = videoFilePath;
            }
        }
    }

    public List<DownloadTaskOneBean> getDownloadTaskOneBeans() {
        return downloadTaskOneBeans;
    }

    public void setDownloadTaskOneBeans(List<DownloadTaskOneBean> downloadTaskOneBeans) {
        this.downloadTaskOneBeans = downloadTaskOneBeans;
    }
}
