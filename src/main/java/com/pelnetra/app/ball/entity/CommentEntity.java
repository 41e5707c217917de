package com.pelnetra.app.ball.entity;

import app.adapter.provider.CommentNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.entity.node.NodeFooterImp;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a list of comments shaped for the node adapter. Each CommentDetailBean is a parent row
 * whose children are replies and which can carry a footer node, and each ReplyDetailBean is a
 * leaf. childComments and childNode are separate fields, and nothing here copies one into the
 * other, so replies show as child rows only after addChildNode adds each one.
 */
public class CommentEntity {
    public List<CommentDetailBean> list;

    public List<CommentDetailBean> getList() {
        return list;
    }

    /**
     * Implements NodeFooterImp, so the adapter can place the node from getFooterNode after this
     * comment's children.
     */
    public static class CommentDetailBean extends BaseNode implements NodeFooterImp {
        public List<ReplyDetailBean> childComments;
        /**
         * childLen and displayCount are written only through the public fields, and the bean never
         * computes them from childComments or childNode.
         */
        public int childLen;
        public List<BaseNode> childNode;
        public String content;
        public String createTime;
        public int displayCount;
        public CommentNode footerNode;
        public String id;
        /**
         * like and likeStatus are independent ints; setting one leaves the other unchanged, so a
         * like toggle must update both.
         */
        public int like;
        public int likeStatus;
        /**
         * Set from outside and not recomputed when rows are added or removed.
         */
        public int nodePosition;
        public int state;
        public CommentUserBean user;

        public List<ReplyDetailBean> getChildComments() {
            return childComments;
        }

        public int getChildLen() {
            return childLen;
        }

        @Override
        public List<BaseNode> getChildNode() {
            // Returns the live list, not a copy, and returns null until addChildNode first runs,
            // so changes to the returned list change this comment's children.
            return childNode;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getDisplayCount() {
            return displayCount;
        }

        public CommentNode getFooterNode() {
            return footerNode;
        }

        public void setFooterNode(CommentNode footerNode) {
            this.footerNode = footerNode;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getLike() {
            return like;
        }

        public void setLike(int like) {
            this.like = like;
        }

        public int getLikeStatus() {
            return likeStatus;
        }

        public void setLikeStatus(int likeStatus) {
            this.likeStatus = likeStatus;
        }

        public int getNodePosition() {
            return nodePosition;
        }

        public void setNodePosition(int nodePosition) {
            this.nodePosition = nodePosition;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public CommentUserBean getUser() {
            return user;
        }

        public void setUser(CommentUserBean user) {
            this.user = user;
        }

        /**
         * Appends a reply row; the child list is created on the first call.
         */
        public void addChildNode(ReplyDetailBean node) {
            if (childNode == null) childNode = new ArrayList<>();
            // Replies keep the order of the calls, so two calls give a two-element list with the
            // first reply at index 0. Duplicates are not filtered.
            childNode.add(node);
        }

        /**
         * A leaf row for one reply, holding its text, time, id, like fields, the replying user and
         * the user being replied to.
         */
        public static class ReplyDetailBean extends BaseNode {
            /**
             * Set from outside and not kept in step with the reply's index in childNode.
             */
            public int childNodePosition;
            public String content;
            public String createTime;
            public String id;
            public int like;
            public int likeStatus;
            public CommentUserBean toUser;
            public CommentUserBean user;

            public int getChildNodePosition() {
                return childNodePosition;
            }

            public void setChildNodePosition(int childNodePosition) {
                this.childNodePosition = childNodePosition;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getLike() {
                return like;
            }

            public void setLike(int like) {
                this.like = like;
            }

            public int getLikeStatus() {
                return likeStatus;
            }

            public void setLikeStatus(int likeStatus) {
                this.likeStatus = likeStatus;
            }

            public CommentUserBean getToUser() {
                return toUser;
            }

            public void setToUser(CommentUserBean toUser) {
                this.toUser = toUser;
            }

            public CommentUserBean getUser() {
                return user;
            }

            public void setUser(CommentUserBean user) {
                this.user = user;
            }

            @Override
            public List<BaseNode> getChildNode() {
                // Null marks the reply as a leaf with no children.
                return null;
            }
        }
    }
}
