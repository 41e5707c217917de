/*
 * Describes one course's plans and their lessons as a two-level tree for the node adapter of
 * BaseRecyclerViewAdapterHelper. Each CoursePlansBean is an expandable parent, and its
 * getChildNode returns its lessons; each LessonsBean is a leaf with no children. Plans carry
 * selection, lock, size and task fields, and lessons carry their own check, download, position and
 * task fields. Setters change these in place, and the beans run no logic that links a plan to its
 * lessons.
 */
package com.pelnetra.app.ball.entity;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

/**
 * The top-level course record: an id, a title and the list of plans, all read through getters.
 */
public class CacheListEntity {
    public String courseId;
    public List<CoursePlansBean> coursePlans;
    public String courseTitle;

    public String getCourseId() {
        return courseId;
    }

    public List<CoursePlansBean> getCoursePlans() {
        return coursePlans;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    /**
     * Extends BaseExpandNode, so the adapter tracks whether the plan is expanded and shows the
     * lessons from getChildNode beneath it when it is.
     */
    public static class CoursePlansBean extends BaseExpandNode {
        /**
         * A plain flag; nothing in this class keeps it in step with the itemCheck values of the
         * lessons, so code that toggles one must update the other.
         */
        public boolean allCheck;
        public String coursePlanId;
        public List<LessonsBean> lessons;
        public boolean lock;
        public String name;
        /**
         * nodePosition, like the lessons' childNodePosition and lessonPosition, is set from
         * outside and is not recomputed here when the lists change.
         */
        public int nodePosition;
        /**
         * The class does not derive size from the sizes of its lessons.
         */
        public long size;
        public String task;

        public boolean isAllCheck() {
            return allCheck;
        }

        public void setAllCheck(boolean allCheck) {
            this.allCheck = allCheck;
        }

        public String getCoursePlanId() {
            return coursePlanId;
        }

        public void setCoursePlanId(String coursePlanId) {
            this.coursePlanId = coursePlanId;
        }

        public List<LessonsBean> getLessons() {
            return lessons;
        }

        public void setLessons(List<LessonsBean> lessons) {
            this.lessons = lessons;
        }

        public boolean isLock() {
            return lock;
        }

        public void setLock(boolean lock) {
            this.lock = lock;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNodePosition() {
            return nodePosition;
        }

        public void setNodePosition(int nodePosition) {
            this.nodePosition = nodePosition;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public String getTask() {
            return task;
        }

        public void setTask(String task) {
            this.task = task;
        }

        /**
         * The lessons are this plan's child rows; the list is a fresh copy typed as BaseNode.
         */
        @Override
        public List<BaseNode> getChildNode() {
            // When lessons is null, this returns an empty list, so the adapter never gets null for
            // a plan. With two lessons it returns a new two-element list holding the same lesson
            // objects.
            return lessons == null ? new ArrayList<BaseNode>() : new ArrayList<BaseNode>(lessons);
        }

        /**
         * A leaf row holding one lesson's id, title, actions, size and its own state flags.
         */
        public static class LessonsBean extends BaseNode {
            public List<ActionsBean> actions;
            public int childNodePosition;
            /**
             * downloadExist, itemCheck, lock and taskState are each set from outside, and the bean
             * holds no logic that links them.
             */
            public boolean downloadExist;
            public boolean itemCheck;
            public String lessonId;
            public int lessonPosition;
            public String lessonTitle;
            public boolean lock;
            public long size;
            /**
             * taskID has a setter but no getter, so it can be read only through the public field.
             */
            public long taskID;
            public int taskState;

            public List<ActionsBean> getActions() {
                return actions;
            }

            public int getChildNodePosition() {
                return childNodePosition;
            }

            public void setChildNodePosition(int childNodePosition) {
                this.childNodePosition = childNodePosition;
            }

            public boolean isDownloadExist() {
                return downloadExist;
            }

            public void setDownloadExist(boolean downloadExist) {
                this.downloadExist = downloadExist;
            }

            public boolean isItemCheck() {
                return itemCheck;
            }

            public void setItemCheck(boolean itemCheck) {
                this.itemCheck = itemCheck;
            }

            public String getLessonId() {
                return lessonId;
            }

            public int getLessonPosition() {
                return lessonPosition;
            }

            public void setLessonPosition(int lessonPosition) {
                this.lessonPosition = lessonPosition;
            }

            public String getLessonTitle() {
                return lessonTitle;
            }

            public boolean isLock() {
                return lock;
            }

            public void setLock(boolean lock) {
                this.lock = lock;
            }

            public long getSize() {
                return size;
            }

            public void setTaskID(long taskID) {
                this.taskID = taskID;
            }

            public int getTaskState() {
                return taskState;
            }

            public void setTaskState(int taskState) {
                this.taskState = taskState;
            }

            @Override
            public List<BaseNode> getChildNode() {
                // Returning null marks the lesson as a leaf with nothing to expand.
                return null;
            }

            /**
             * Pairs an action id with a video string; both are read only through getters.
             */
            public static class ActionsBean {
                public String actionId;
                public String video;

                public String getActionId() {
                    return actionId;
                }

                public String getVideo() {
                    return video;
                }
            }
        }
    }
}
