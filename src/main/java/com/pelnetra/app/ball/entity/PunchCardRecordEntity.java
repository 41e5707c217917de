/*
 * Holds a list of records plus a nextId string. Each ListBean has id, title, content, submit time,
 * video and video cover strings and two ints, process and status, exposed through getters only.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class PunchCardRecordEntity {
    public List<ListBean> list;
    public String nextId;

    public List<ListBean> getList() {
        return list;
    }

    public String getNextId() {
        return nextId;
    }

    public static class ListBean {
        public String content;
        public String id;
        /**
         * Defaults to 0, and no range is enforced here.
         */
        public int process;
        public int status;
        public String submitTime;
        public String title;
        public String video;
        public String videoCover;

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public int getProcess() {
            return process;
        }

        public int getStatus() {
            return status;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public String getTitle() {
            return title;
        }

        public String getVideo() {
            return video;
        }

        public String getVideoCover() {
            return videoCover;
        }
    }
}
