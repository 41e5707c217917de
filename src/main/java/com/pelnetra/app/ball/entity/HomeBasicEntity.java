/*
 * Holds the basic home-page payload as six lists of nested record types. Banners and adverts share
 * one field layout, and videos and aboutUs share another. Premiums and recommends share a third
 * layout that differs only in its tag element type. The object also serves as a single multi-type
 * list row with a fixed item type. All accessors read or write the public fields directly with no
 * validation, defaults or copying, so each list is null until assigned and is shared by reference
 * with whoever set it.
 */
package com.pelnetra.app.ball.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Desc:首页基本信息
 */
public class HomeBasicEntity implements MultiItemEntity {

    /**
     * Each of the six list fields starts null, so code that iterates any of them must check for
     * null as well as for an empty list.
     */
    public List<BannersBean> banners;
    public List<AdvertsBean> adverts;
    public List<VideosBean> videos;
    public List<AboutUsBean> aboutUs;
    public List<PremiumsBean> premiums;
    /**
     * recommends holds RecommendsBean, whose tags list has a different element type from the tags
     * in premiums.
     */
    public List<RecommendsBean> recommends;

    /**
     * Getters return the stored list itself, so adding or removing elements through the result
     * changes this object.
     */
    public List<BannersBean> getBanners() {
        return banners;
    }

    public List<AdvertsBean> getAdverts() {
        return adverts;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public List<AboutUsBean> getAboutUs() {
        return aboutUs;
    }

    public List<PremiumsBean> getPremiums() {
        return premiums;
    }

    public List<RecommendsBean> getRecommends() {
        return recommends;
    }

    /**
     * Setters replace the list reference outright; passing null clears it and no copy is taken.
     */
    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    public void setAdverts(List<AdvertsBean> adverts) {
        this.adverts = adverts;
    }

    public void setVideos(List<VideosBean> videos) {
        this.videos = videos;
    }

    public void setAboutUs(List<AboutUsBean> aboutUs) {
        this.aboutUs = aboutUs;
    }

    public void setPremiums(List<PremiumsBean> premiums) {
        this.premiums = premiums;
    }

    public void setRecommends(List<RecommendsBean> recommends) {
        this.recommends = recommends;
    }

    /**
     * Returns the constant 1 whatever the content, so every instance lands in the same adapter
     * view type. HomeCurrentLearnEntity uses 3 and HomeBannerMultiEntity takes its type from the
     * caller, so check any new value against those.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * One banner entry with the same nine fields as AdvertsBean. The two are separate types, so a
     * change to one is not reflected in the other.
     */
    public static class BannersBean {

        public String id;
        public String imageUrl;
        /**
         * level, status and type are plain ints whose values this class never interprets or
         * range-checks.
         */
        public int level;
        /**
         * link is a raw string; this class does not check that it is a well-formed address.
         */
        public String link;
        public int status;
        public String title;
        public int type;
        /**
         * createTime is a raw string; no parsing or comparison happens here.
         */
        public String createTime;
        /**
         * belongs is a list of boxed Integers, so elements may be null and must be unboxed with
         * care.
         */
        public List<Integer> belongs;

        public String getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getLevel() {
            return level;
        }

        public String getLink() {
            return link;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getCreateTime() {
            return createTime;
        }

        public List<Integer> getBelongs() {
            return belongs;
        }

        /**
         * Setters in the nested beans assign straight to the public fields with no trimming or
         * checks.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setBelongs(List<Integer> belongs) {
            this.belongs = belongs;
        }
    }

    /**
     * One advert entry, field for field the same as BannersBean. The two share no supertype beyond
     * Object, so code that handles both must copy between them by hand.
     */
    public static class AdvertsBean {

        public String id;
        public String imageUrl;
        public int level;
        public String link;
        public int status;
        public String title;
        public int type;
        public String createTime;
        /**
         * Like BannersBean.belongs, this list is stored by reference and is null until set.
         */
        public List<Integer> belongs;

        public String getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getLevel() {
            return level;
        }

        public String getLink() {
            return link;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getCreateTime() {
            return createTime;
        }

        public List<Integer> getBelongs() {
            return belongs;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setBelongs(List<Integer> belongs) {
            this.belongs = belongs;
        }
    }

    /**
     * One video entry. Single values such as imageUrl and video are typed as strings, while the
     * plural imageUrls, videoCovers and videos are typed as Object.
     */
    public static class VideosBean {

        public String id;
        public String imageUrl;
        public int status;
        public String title;
        /**
         * Typed Object, so any assigned value is kept as is and a reader must check its runtime
         * type before casting.
         */
        public Object imageUrls;
        public String video;
        public Object videoCovers;
        /**
         * This is the entry's own videos value, separate from the outer HomeBasicEntity.videos
         * list that holds these beans.
         */
        public Object videos;
        public String describe;
        /**
         * createTime is a raw string, as in the banner and advert beans.
         */
        public String createTime;

        public String getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public Object getImageUrls() {
            return imageUrls;
        }

        public String getVideo() {
            return video;
        }

        public Object getVideoCovers() {
            return videoCovers;
        }

        public Object getVideos() {
            return videos;
        }

        public String getDescribe() {
            return describe;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setImageUrls(Object imageUrls) {
            this.imageUrls = imageUrls;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public void setVideoCovers(Object videoCovers) {
            this.videoCovers = videoCovers;
        }

        public void setVideos(Object videos) {
            this.videos = videos;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }

    /**
     * Same ten fields and types as VideosBean, kept as a distinct class with no shared supertype.
     */
    public static class AboutUsBean {

        public String id;
        public String imageUrl;
        public int status;
        public String title;
        /**
         * Typed Object like VideosBean.imageUrls, so readers must check the runtime type before
         * use.
         */
        public Object imageUrls;
        public String video;
        public Object videoCovers;
        public Object videos;
        public String describe;
        public String createTime;

        public String getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public Object getImageUrls() {
            return imageUrls;
        }

        public String getVideo() {
            return video;
        }

        public Object getVideoCovers() {
            return videoCovers;
        }

        public Object getVideos() {
            return videos;
        }

        public String getDescribe() {
            return describe;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setImageUrls(Object imageUrls) {
            this.imageUrls = imageUrls;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public void setVideoCovers(Object videoCovers) {
            this.videoCovers = videoCovers;
        }

        public void setVideos(Object videos) {
            this.videos = videos;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }

    /**
     * One premium item. It shares its fields with RecommendsBean, except that tags here holds
     * TagsBean rather than the nested TagsBeanX.
     */
    public static class PremiumsBean {

        public String id;
        public String subject;
        public String cover;
        /**
         * amount and originAmount are separate ints; nothing here derives one from the other or
         * checks their order, so any display of both relies on the values as assigned.
         */
        public int amount;
        public int sales;
        public int originAmount;
        /**
         * validDay and template are stored ints with no range checks.
         */
        public int validDay;
        public int template;
        /**
         * purchased is false until set.
         */
        public boolean purchased;
        /**
         * detailImages is a list of strings held by reference and is null until set.
         */
        public List<String> detailImages;
        public List<TagsBean> tags;

        public String getId() {
            return id;
        }

        public String getSubject() {
            return subject;
        }

        public String getCover() {
            return cover;
        }

        public int getAmount() {
            return amount;
        }

        /**
         * sales is assigned from outside; nothing here increments it.
         */
        public int getSales() {
            return sales;
        }

        public int getOriginAmount() {
            return originAmount;
        }

        public int getValidDay() {
            return validDay;
        }

        public int getTemplate() {
            return template;
        }

        public boolean isPurchased() {
            return purchased;
        }

        public List<String> getDetailImages() {
            return detailImages;
        }

        /**
         * Returns a list of TagsBean, not TagsBeanX; compare RecommendsBean.getTags.
         */
        public List<TagsBean> getTags() {
            return tags;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public void setOriginAmount(int originAmount) {
            this.originAmount = originAmount;
        }

        public void setValidDay(int validDay) {
            this.validDay = validDay;
        }

        public void setTemplate(int template) {
            this.template = template;
        }

        public void setPurchased(boolean purchased) {
            this.purchased = purchased;
        }

        public void setDetailImages(List<String> detailImages) {
            this.detailImages = detailImages;
        }

        public void setTags(List<TagsBean> tags) {
            this.tags = tags;
        }
    }

    /**
     * One recommended item with the same fields as PremiumsBean; only the element type of tags
     * differs.
     */
    public static class RecommendsBean {

        public String id;
        public String subject;
        public String cover;
        public int amount;
        public int sales;
        public int originAmount;
        public int validDay;
        public int template;
        public boolean purchased;
        public List<String> detailImages;
        /**
         * Uses the nested TagsBeanX, so tag lists from this bean and from PremiumsBean cannot be
         * passed to the same typed code without conversion.
         */
        public List<TagsBeanX> tags;

        public String getId() {
            return id;
        }

        public String getSubject() {
            return subject;
        }

        public String getCover() {
            return cover;
        }

        public int getAmount() {
            return amount;
        }

        public int getSales() {
            return sales;
        }

        public int getOriginAmount() {
            return originAmount;
        }

        public int getValidDay() {
            return validDay;
        }

        public int getTemplate() {
            return template;
        }

        public boolean isPurchased() {
            return purchased;
        }

        public List<String> getDetailImages() {
            return detailImages;
        }

        public List<TagsBeanX> getTags() {
            // Returns the stored TagsBeanX list by reference; it is null until setTags is called
            // or the field is assigned.
            return tags;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public void setOriginAmount(int originAmount) {
            this.originAmount = originAmount;
        }

        public void setValidDay(int validDay) {
            this.validDay = validDay;
        }

        public void setTemplate(int template) {
            this.template = template;
        }

        public void setPurchased(boolean purchased) {
            this.purchased = purchased;
        }

        public void setDetailImages(List<String> detailImages) {
            this.detailImages = detailImages;
        }

        public void setTags(List<TagsBeanX> tags) {
            this.tags = tags;
        }

        /**
         * A tag made of an int type plus a string name; neither is interpreted or validated here.
         */
        public static class TagsBeanX {

            /**
             * type is 0 when unset.
             */
            public int type;
            public String name;

            public int getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Stores the name as given, including null or empty values.
             */
            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
