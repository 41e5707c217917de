/*
 * Holds a list of messages plus a nextId string, where each ListBean is a list row whose layout
 * type depends on its sender. The caller must pass an id to setUserId on each item before the
 * adapter calls getItemType, because that method compares uid against it. Each message can carry
 * AttachmentsBean entries that point at the Consult* types.
 */
package com.pelnetra.app.ball.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;
import java.util.Map;

public class TopicListEntity {
    public List<ListBean> list;
    public String nextId;

    public List<ListBean> getList() {
        return list;
    }

    public String getNextId() {
        return nextId;
    }

    public static class ListBean implements MultiItemEntity {
        public List<AttachmentsBean> attachments;
        public String avatar;
        public String content;
        public String createTime;
        public String id;
        public String uid;
        public UserBean user;
        /**
         * This field is written only through setUserId and read only by getItemType; it has no
         * getter.
         */
        public String userId;

        public List<AttachmentsBean> getAttachments() {
            return attachments;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * 2 when the message was sent by the signed-in user (uid equals the userId set by the
         * caller), otherwise 1 (the coach).
         */
        @Override
        public int getItemType() {
            // uid must be non-null here, because equals is called on it. A null userId with a
            // non-null uid yields 1.
            return uid.equals(userId) ? 2 : 1;
        }

        /**
         * Holds one attachment: a type int, a customType string, content, an extraInfo string map
         * and optional Consult* objects. Three of these objects share the ConsultHomework type.
         */
        public static class AttachmentsBean {
            public ConsultHomework ability;
            public String content;
            public String customType;
            public Map<String, String> extraInfo;
            public ConsultHomework homework;
            public ConsultHomework homeworkDaily;
            public ConsultItem item;
            public ConsultRate rate;
            public int type;

            public ConsultHomework getAbility() {
                return ability;
            }

            public String getContent() {
                return content;
            }

            public String getCustomType() {
                return customType;
            }

            public Map<String, String> getExtraInfo() {
                return extraInfo;
            }

            public ConsultHomework getHomework() {
                return homework;
            }

            public ConsultHomework getHomeworkDaily() {
                return homeworkDaily;
            }

            public ConsultItem getItem() {
                return item;
            }

            public ConsultRate getRate() {
                return rate;
            }

            public int getType() {
                return type;
            }
        }
    }
}
