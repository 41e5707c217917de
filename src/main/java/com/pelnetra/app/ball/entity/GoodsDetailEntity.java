/*
 * Holds the full detail record of one goods item as a mutable data holder. Every field is public
 * and also has a plain getter and setter, so callers can read or change state either way, with no
 * validation in between. Three nested static classes describe assistance progress, tags and the
 * assistance rule. Other nested data comes from sibling entity types such as GroupPurchaseInfo and
 * GroupPurchaseRule. Until set, numeric fields read as 0, booleans as false, and every object or
 * list field as null.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class GoodsDetailEntity {

    /**
     * The id is a bare String with no format check; compare ids with equals, since two equal ids
     * parsed separately are usually different String instances.
     */
    public String id;
    /**
     * type, guidanceType, template and status are plain ints with no constants or range checks
     * here, so whatever value a parser or caller supplies is stored and returned as is.
     */
    public int type;
    public String subject;
    public String cover;
    public String shareCover;
    public String subTitle;
    public String trailer;
    /**
     * createTime is kept as a String and nothing in this class parses or orders it, so any time
     * comparison must parse it first.
     */
    public String createTime;
    public String describe;
    public String shareTitle;
    public String shareDescribe;
    public String rankInfo;
    public int guidanceType;
    public int template;
    /**
     * 总集数
     */
    public int episodes;
    public int status;
    /**
     * 排序权重
     */
    public int weight;
    /**
     * An unset discount or validDay reads as 0, which cannot be told apart from an explicit 0 sent
     * by the source.
     */
    public int discount;
    public int validDay;

    /**
     * vipAcquire (int) and vipAcquirable (boolean) are stored independently and no setter updates
     * one from the other, so each must be set on its own.
     */
    public int vipAcquire;
    public int discountTimes;
    /**
     * 优惠券 true 不可使用
     */
    public boolean cannotUseCoupon;
    /**
     * 红包 true 不可使用
     */
    public boolean cannotUseRedPacket;
    /**
     * purchased, canAssist and canPurchase are independent booleans; nothing here stops
     * combinations such as purchased and canPurchase both being true, so reading code decides
     * which flag takes precedence.
     */
    public boolean purchased;
    /**
     * assistRuleId is a separate field from assistRule.id and is not synchronised with it by any
     * setter, so the two can differ after partial updates.
     */
    public String assistRuleId;
    public int assistAmount;
    public boolean canAssist;
    public boolean canPurchase;
    /**
     * amount and originAmount are whole ints with no unit stated and no ordering check, so
     * originAmount may be lower than, equal to or above amount; any price difference is computed
     * by the caller.
     */
    public int amount;
    public int originAmount;
    public int addButtonStatus;

    public boolean vipAcquirable;

    public String rankCategoryId;
    public String backgroundColor;
    /**
     * sales is a long while the price fields are int, so a sales count above Integer.MAX_VALUE
     * (2147483647) still fits without overflow.
     */
    public long sales;

    /**
     * All list fields have no initializer and stay null until assigned, so iterate them only after
     * a null check; an empty list and an absent list are different states.
     */
    public List<String> bannerImages;
    public List<String> detailImages;
    public List<String> videos;
    public List<String> videoCovers;
    /**
     * serves and consultations share the element type ServesBean, so code written for the elements
     * of one list also accepts the other's.
     */
    public List<ServesBean> serves;
    public List<ServesBean> consultations;
    /**
     * Inside this class the simple name TagsBean resolves to the nested TagsBean declared below,
     * which shadows any package-level class of the same name.
     */
    public List<TagsBean> tags;
    public List<String> courseIds;
    /**
     * 分类id
     */
    public List<String> categoryIds;
    /**
     * 满减
     */
    public List<FullCutsInfo> fullCuts;

    /**
     * advertiseRewardInfo, assistInfo, assistRule, groupPurchaseRule and groupPurchaseInfo are all
     * null until set, so any chained read such as assistRule.goal needs a null check first.
     */
    public AdvertiseRewardInfo advertiseRewardInfo;

    /**
     * 助力信息
     */
    public AssistInfoBean assistInfo;
    public AssistRuleBean assistRule;
    /**
     * 是否有拼团
     */
    public boolean isGroupPurchase;

    public GroupPurchaseRule groupPurchaseRule;

    public GroupPurchaseInfo groupPurchaseInfo;

    /**
     * groupPurchaseRollInfos holds RollInfo items directly, the same element type that
     * GroupPurchaseRollInfo wraps in its own list.
     */
    public List<RollInfo> groupPurchaseRollInfos;

    /**
     * Every getter here returns its field reference unchanged and every setter stores its argument
     * unchanged. Nothing is copied, defaulted or checked, so a null set is read back as null, and
     * mutating a returned list changes this entity.
     */
    public int getAddButtonStatus() {
        return addButtonStatus;
    }

    public AdvertiseRewardInfo getAdvertiseRewardInfo() {
        return advertiseRewardInfo;
    }

    public int getAmount() {
        return amount;
    }

    public int getAssistAmount() {
        return assistAmount;
    }

    public AssistInfoBean getAssistInfo() {
        return assistInfo;
    }

    public AssistRuleBean getAssistRule() {
        return assistRule;
    }

    public String getAssistRuleId() {
        return assistRuleId;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public List<String> getBannerImages() {
        return bannerImages;
    }

    public List<String> getCategoryIds() {
        return categoryIds;
    }

    public List<ServesBean> getConsultations() {
        return consultations;
    }

    public List<String> getCourseIds() {
        return courseIds;
    }

    public String getCover() {
        return cover;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescribe() {
        return describe;
    }

    public List<String> getDetailImages() {
        return detailImages;
    }

    public int getDiscount() {
        return discount;
    }

    public int getDiscountTimes() {
        return discountTimes;
    }

    public int getEpisodes() {
        return episodes;
    }

    public List<FullCutsInfo> getFullCuts() {
        return fullCuts;
    }

    public GroupPurchaseInfo getGroupPurchaseInfo() {
        return groupPurchaseInfo;
    }

    public List<RollInfo> getGroupPurchaseRollInfos() {
        return groupPurchaseRollInfos;
    }

    public GroupPurchaseRule getGroupPurchaseRule() {
        return groupPurchaseRule;
    }

    public int getGuidanceType() {
        return guidanceType;
    }

    public String getId() {
        return id;
    }

    public int getOriginAmount() {
        return originAmount;
    }

    public String getRankCategoryId() {
        return rankCategoryId;
    }

    public String getRankInfo() {
        return rankInfo;
    }

    public long getSales() {
        return sales;
    }

    public List<ServesBean> getServes() {
        return serves;
    }

    public String getShareCover() {
        return shareCover;
    }

    public String getShareDescribe() {
        return shareDescribe;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public int getStatus() {
        return status;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSubject() {
        return subject;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public int getTemplate() {
        return template;
    }

    public String getTrailer() {
        return trailer;
    }

    public int getType() {
        return type;
    }

    public int getValidDay() {
        return validDay;
    }

    public List<String> getVideoCovers() {
        return videoCovers;
    }

    public List<String> getVideos() {
        return videos;
    }

    public int getVipAcquire() {
        return vipAcquire;
    }

    public int getWeight() {
        return weight;
    }

    public boolean isCanAssist() {
        return canAssist;
    }

    public boolean isCanPurchase() {
        return canPurchase;
    }

    public boolean isCannotUseCoupon() {
        return cannotUseCoupon;
    }

    public boolean isCannotUseRedPacket() {
        return cannotUseRedPacket;
    }

    /**
     * The accessor pair names the bean property groupPurchase while the field is isGroupPurchase.
     * Tools that map by field see one key and tools that map by accessor see the other, so
     * renaming either side changes which key each uses.
     */
    public boolean isGroupPurchase() {
        return isGroupPurchase;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public boolean isVipAcquirable() {
        return vipAcquirable;
    }

    public void setAddButtonStatus(int addButtonStatus) {
        this.addButtonStatus = addButtonStatus;
    }

    public void setAdvertiseRewardInfo(AdvertiseRewardInfo advertiseRewardInfo) {
        this.advertiseRewardInfo = advertiseRewardInfo;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAssistAmount(int assistAmount) {
        this.assistAmount = assistAmount;
    }

    public void setAssistInfo(AssistInfoBean assistInfo) {
        this.assistInfo = assistInfo;
    }

    public void setAssistRule(AssistRuleBean assistRule) {
        this.assistRule = assistRule;
    }

    public void setAssistRuleId(String assistRuleId) {
        this.assistRuleId = assistRuleId;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBannerImages(List<String> bannerImages) {
        this.bannerImages = bannerImages;
    }

    public void setCanAssist(boolean canAssist) {
        this.canAssist = canAssist;
    }

    public void setCanPurchase(boolean canPurchase) {
        this.canPurchase = canPurchase;
    }

    public void setCannotUseCoupon(boolean cannotUseCoupon) {
        this.cannotUseCoupon = cannotUseCoupon;
    }

    public void setCannotUseRedPacket(boolean cannotUseRedPacket) {
        this.cannotUseRedPacket = cannotUseRedPacket;
    }

    public void setCategoryIds(List<String> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public void setConsultations(List<ServesBean> consultations) {
        this.consultations = consultations;
    }

    public void setCourseIds(List<String> courseIds) {
        this.courseIds = courseIds;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDetailImages(List<String> detailImages) {
        this.detailImages = detailImages;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setDiscountTimes(int discountTimes) {
        this.discountTimes = discountTimes;
    }

    public void setEpisodes(int episodes) {
        this.episodes = episodes;
    }

    public void setFullCuts(List<FullCutsInfo> fullCuts) {
        this.fullCuts = fullCuts;
    }

    /**
     * Writes the isGroupPurchase field even though the parameter is named groupPurchase; there is
     * no this. prefix because the names differ.
     */
    public void setGroupPurchase(boolean groupPurchase) {
        isGroupPurchase = groupPurchase;
    }

    public void setGroupPurchaseInfo(GroupPurchaseInfo groupPurchaseInfo) {
        this.groupPurchaseInfo = groupPurchaseInfo;
    }

    public void setGroupPurchaseRollInfos(List<RollInfo> groupPurchaseRollInfos) {
        this.groupPurchaseRollInfos = groupPurchaseRollInfos;
    }

    public void setGroupPurchaseRule(GroupPurchaseRule groupPurchaseRule) {
        this.groupPurchaseRule = groupPurchaseRule;
    }

    public void setGuidanceType(int guidanceType) {
        this.guidanceType = guidanceType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOriginAmount(int originAmount) {
        this.originAmount = originAmount;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public void setRankCategoryId(String rankCategoryId) {
        this.rankCategoryId = rankCategoryId;
    }

    public void setRankInfo(String rankInfo) {
        this.rankInfo = rankInfo;
    }

    public void setSales(long sales) {
        this.sales = sales;
    }

    public void setServes(List<ServesBean> serves) {
        this.serves = serves;
    }

    public void setShareCover(String shareCover) {
        this.shareCover = shareCover;
    }

    public void setShareDescribe(String shareDescribe) {
        this.shareDescribe = shareDescribe;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public void setTrailer(String trailer) {
        this.trailer = trailer;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValidDay(int validDay) {
        this.validDay = validDay;
    }

    public void setVideoCovers(List<String> videoCovers) {
        this.videoCovers = videoCovers;
    }

    public void setVideos(List<String> videos) {
        this.videos = videos;
    }

    public void setVipAcquirable(boolean vipAcquirable) {
        this.vipAcquirable = vipAcquirable;
    }

    public void setVipAcquire(int vipAcquire) {
        this.vipAcquire = vipAcquire;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * Holds one snapshot of assistance progress: remainGoal and remainValidTime are plain ints
     * that nothing in this class recalculates, so they keep the values they were given until the
     * object is refilled or the setters are called.
     */
    public static class AssistInfoBean {

        public String id;
        /**
         * expireTime (String) and remainValidTime (int) are stored independently, so code that
         * shows both must not assume they agree.
         */
        public String expireTime;
        public int remainGoal;
        public int remainValidTime;

        public int status;
        /**
         * users is null until set, and its AssistUserBean elements are kept in the order and
         * number supplied, duplicates included.
         */
        public List<AssistUserBean> users;

        public String getExpireTime() {
            return expireTime;
        }

        public String getId() {
            return id;
        }

        public int getRemainGoal() {
            return remainGoal;
        }

        public int getRemainValidTime() {
            return remainValidTime;
        }

        public int getStatus() {
            return status;
        }

        public List<AssistUserBean> getUsers() {
            return users;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRemainGoal(int remainGoal) {
            this.remainGoal = remainGoal;
        }

        public void setRemainValidTime(int remainValidTime) {
            this.remainValidTime = remainValidTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUsers(List<AssistUserBean> users) {
            this.users = users;
        }
    }

    /**
     * A name plus an int type; type has no constants or range check here, so any int is accepted,
     * and an unset type reads as 0.
     */
    public static class TagsBean {

        public String name;
        public int type;

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Settings of one assistance rule. validTime is a long while AssistInfoBean.remainValidTime is
     * an int, so narrowing a validTime such as 3000000000 to int would overflow; convert with
     * care.
     */
    public static class AssistRuleBean {

        public String id;
        public String createTime;
        public String updateTime;
        public String describe;
        public String slogan;
        public int shareType;
        public int status;
        /**
         * goal and assistTimesPerUser are plain ints; an unset value reads as 0, which cannot be
         * told apart from an explicit limit of 0.
         */
        public int goal;
        public long validTime;
        public int assistTimesPerUser;
        public int type;
        /**
         * notRepeatable has no initializer, so isNotRepeatable() returns false unless the flag is
         * explicitly set true.
         */
        public boolean notRepeatable;

        public int getAssistTimesPerUser() {
            return assistTimesPerUser;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDescribe() {
            return describe;
        }

        public int getGoal() {
            return goal;
        }

        public String getId() {
            return id;
        }

        public int getShareType() {
            return shareType;
        }

        public String getSlogan() {
            return slogan;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public long getValidTime() {
            return validTime;
        }

        public boolean isNotRepeatable() {
            return notRepeatable;
        }

        public void setAssistTimesPerUser(int assistTimesPerUser) {
            this.assistTimesPerUser = assistTimesPerUser;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setGoal(int goal) {
            this.goal = goal;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNotRepeatable(boolean notRepeatable) {
            this.notRepeatable = notRepeatable;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setValidTime(long validTime) {
            this.validTime = validTime;
        }
    }
}
