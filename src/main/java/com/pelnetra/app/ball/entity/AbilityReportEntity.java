/*
 * Holds one ability report as plain data: its ids and level, a coach, a comment with its expiry
 * time, a coupon, a list of titled descriptions and a list of items. There is no logic, since
 * every field is public and each getter or setter only reads or replaces it, so callers can use
 * either way. The nested classes are static, so each can be created and filled on its own without
 * an outer instance. The lists are held and returned as the same references that were set.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class AbilityReportEntity {

    /**
     * id
     */
    public String abilityId;
    /**
     * 老师
     */
    public CoachBean coach;
    /**
     * 评语
     */
    public String comment;
    /**
     * 评语过期时间
     */
    public String commentExpireTime;
    /**
     * 代金券
     */
    public CouponBean coupon;
    /**
     * topicId is a plain string with no link to any other field in this class.
     */
    public String topicId;
    /**
     * 详细信息列表
     */
    public List<DescBean> desc;
    /**
     * 列表
     */
    public List<ItemInfoBean> itemInfo;
    /**
     * 技能等级
     */
    public String level;

    public String getAbilityId() {
        return abilityId;
    }

    public void setAbilityId(String abilityId) {
        this.abilityId = abilityId;
    }

    public CoachBean getCoach() {
        return coach;
    }

    public void setCoach(CoachBean coach) {
        this.coach = coach;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * The expiry time stays a string; nothing here parses it or compares it with the current time.
     */
    public String getCommentExpireTime() {
        return commentExpireTime;
    }

    public void setCommentExpireTime(String commentExpireTime) {
        this.commentExpireTime = commentExpireTime;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by every holder of this
     * entity; it is null unless set.
     */
    public List<DescBean> getDesc() {
        return desc;
    }

    public void setDesc(List<DescBean> desc) {
        this.desc = desc;
    }

    public List<ItemInfoBean> getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(List<ItemInfoBean> itemInfo) {
        this.itemInfo = itemInfo;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Coach shown on the report, holding only an avatar string and a name.
     */
    public static class CoachBean {
        /**
         * avatar
         */
        public String avatar;
        /**
         * name
         */
        public String name;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Coupon details. The numeric fields are boxed Integer, so a missing value stays null, and
     * unboxing it into an int throws a NullPointerException.
     */
    public static class CouponBean {
        /**
         * 金额
         */
        public Integer amount;
        /**
         * 创建时间
         */
        public String createTime;
        /**
         * 过期时间
         */
        public String expire;
        /**
         * id
         */
        public String id;
        /**
         * itemIds is a bare list of id strings; nothing in this class ties them to itemInfo.
         */
        public List<String> itemIds;
        /**
         * 最低使用金额
         */
        public Integer minPrice;
        /**
         * 名称
         */
        public String name;
        /**
         * 关联规则id
         */
        public String ruleSettingId;
        /**
         * 状态
         */
        public Integer status;
        /**
         * type, like status, is a boxed Integer that may be null.
         */
        public Integer type;
        /**
         * uid
         */
        public String uid;
        /**
         * 使用时间
         */
        public String useTime;

        public Integer getAmount() {
            return amount;
        }

        public void setAmount(Integer amount) {
            this.amount = amount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * expire is kept as a string, separate from useTime and createTime, and is never compared
         * here.
         */
        public String getExpire() {
            return expire;
        }

        public void setExpire(String expire) {
            this.expire = expire;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<String> getItemIds() {
            return itemIds;
        }

        public void setItemIds(List<String> itemIds) {
            this.itemIds = itemIds;
        }

        public Integer getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(Integer minPrice) {
            this.minPrice = minPrice;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRuleSettingId() {
            return ruleSettingId;
        }

        public void setRuleSettingId(String ruleSettingId) {
            this.ruleSettingId = ruleSettingId;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUseTime() {
            return useTime;
        }

        public void setUseTime(String useTime) {
            this.useTime = useTime;
        }
    }

    /**
     * One titled block of text from the report's desc list.
     */
    public static class DescBean {
        /**
         * 内容
         */
        public String content;
        /**
         * 标题
         */
        public String title;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One entry of itemInfo, with amount and originAmount as boxed Integers next to the cover, id
     * and subject strings.
     */
    public static class ItemInfoBean {
        /**
         * 封面
         */
        public String cover;
        /**
         * id
         */
        public String id;
        /**
         * Both amounts may be null, so compare them with equals, or unbox only after a null check;
         * == on two Integer objects compares references outside the small cached range of -128 to
         * 127.
         */
        public Integer amount;
        public Integer originAmount;
        /**
         * 主题
         */
        public String subject;

        public Integer getAmount() {
            return amount;
        }

        public void setAmount(Integer amount) {
            this.amount = amount;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Integer getOriginAmount() {
            return originAmount;
        }

        public void setOriginAmount(Integer originAmount) {
            this.originAmount = originAmount;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }
    }
}
