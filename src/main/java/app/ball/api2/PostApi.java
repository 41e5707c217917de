/*
 * Wraps the community endpoint service from ServiceLocator for posts, discussions, categories,
 * follows, banners, comments, likes and interactions, and returns each call as an Observable. Read
 * methods forward their arguments to one getter. Write methods build a request body object,
 * serialize it with a new Gson and send it as an application/json RequestBody. Both post
 * publishers share createPost and differ only in the first constructor argument and the media
 * fields. likePost and likeComment pass the target id alongside the body rather than inside it.
 */
package app.ball.api2;

import com.google.gson.Gson;
import com.pelnetra.app.ball.entity.BaseEntity;
import com.pelnetra.app.ball.entity.ComCategoriesEntity;
import com.pelnetra.app.ball.entity.CommentBackEntity;
import com.pelnetra.app.ball.entity.CommentEntity;
import com.pelnetra.app.ball.entity.DiscussionsEntity;
import com.pelnetra.app.ball.entity.FollowingsEntity;
import com.pelnetra.app.ball.entity.InteractsEntity;
import com.pelnetra.app.ball.entity.PostBean;
import com.pelnetra.app.ball.entity.PostsBannerEntity;
import com.pelnetra.app.ball.entity.PostsEntity;
import com.pelnetra.app.ball.entity.UsersExtraEntity;
import com.pelnetra.app.ball.requestbody.CommentRequestBody;
import com.pelnetra.app.ball.requestbody.FollowRequestBody;
import com.pelnetra.app.ball.requestbody.LikeCommentRequestBody;
import com.pelnetra.app.ball.requestbody.LikePostsRequestBody;
import com.pelnetra.app.ball.requestbody.PostsRequestBody;

import app.ball.api.CommunityApi;
import app.service.ServiceLocator;
import app.util.RxUtils;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 朋友圈相关api
 */
public class PostApi extends BaseRepository<CommunityApi> {
    public PostApi() {
        // The CommunityApi instance is handed to BaseRepository at construction, and every method
        // reaches it through getApi().
        super(ServiceLocator.getCommunityApi());
    }

    /**
     * 获取朋友圈列表
     */
    public Observable<PostsEntity> fetchPosts(String discussionId, String uid, int page) {
        // Arguments go to getUserPosts in the order they arrive. Every method in this class ends with
        // the same RxUtils.ioToMain() transformer, so all results reach callers through it.
        return getApi().getUserPosts(discussionId,uid,page)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 获取朋友圈列表
     */
    public Observable<PostsEntity> fetchPostsByFilter(String discussionId, int page, String uid, int type, String startId) {
        // Argument order differs from fetchPosts: page comes second and uid third, matching
        // getPosts. discussionId, uid and startId are all strings, so passing them in the wrong
        // order still compiles and sends the wrong filter values.
        return getApi().getPosts(discussionId,page,uid,type,startId)
                .compose(RxUtils.ioToMain());
    }

    /**
     * Same call shape as fetchPostsPage without type and startId.
     */
    public Observable<PostsEntity> fetchPostsFeed(String special, String discussionId, int page) {
        return getApi().getSpecialPosts(special,discussionId,page)
                .compose(RxUtils.ioToMain());
    }

    public Observable<PostsEntity> fetchPostsPage(String special, String discussionId, int page, int type, String startId) {
        // Extends fetchPostsFeed with type and startId, which are passed to
        // getSpecialPostsFiltered in that order after page.
        return getApi().getSpecialPostsFiltered(special,discussionId,page, type,startId)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 获取朋友圈选择广场分类列表
     */
    public Observable<ComCategoriesEntity> fetchCategories() {
        return getApi().getCategories()
                .compose(RxUtils.ioToMain());
    }

    /**
     * 获取朋友圈列表
     */
    public Observable<DiscussionsEntity> fetchDiscussions() {
        return getApi().getDiscussions()
                .compose(RxUtils.ioToMain());
    }


    /**
     * 获取用户关注列表
     */
    public Observable<FollowingsEntity> fetchFollowings(String nextId) {
        // nextId is passed through unchanged. fetchFollowers below uses the same entity type and
        // argument but calls getFollowers.
        return getApi().getFollowings(nextId)
                .compose(RxUtils.ioToMain());
    }
    public Observable<FollowingsEntity> fetchFollowers(String nextId) {
        return getApi().getFollowers(nextId)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 朋友圈列表banner
     */
    public Observable<PostsBannerEntity> fetchPostsBanner(String categoryId) {
        return getApi().getBanners(categoryId)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 获取朋友圈帖子详情
     */
    public Observable<PostBean> fetchPost(String postId) {
        return getApi().getPost(postId)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 获取用户信息
     */
    public Observable<UsersExtraEntity> fetchUserExtra(String userId) {
        return getApi().getUserExtra(userId)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 发布帖子
     */
    public Observable<PostBean> publishPostByImages(String[] images, String title, String content, String[] discussionIds,
                                           int height, int width) {
        // The leading 0 is the only constant that differs from publishPost, which passes 1. Here
        // an images array takes the place of cover and video, and height and width go through as
        // given.
        PostsRequestBody r = new PostsRequestBody(0, images, title, content, discussionIds,
                height, width);
        String jsonStr = new Gson().toJson(r);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), jsonStr);
        // Both publishers send to createPost, and only the body differs between them.
        return getApi().createPost(requestBody)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 删除帖子
     */
    public Observable<BaseEntity> deletePost(String postId) {
        // The given value is the only argument passed to deletePost. deleteComment below goes through
        // a different endpoint method.
        return getApi().deletePost(postId)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 发布带视频帖子
     */
    public Observable<PostBean> publishPost(String cover, String video, String title, String content, String[] discussionIds,
                                   int height, int width) {
        // Uses the PostsRequestBody overload that takes cover and video strings. With default
        // Gson, a null cover or video is left out of the JSON.
        PostsRequestBody r = new PostsRequestBody(1, cover, video, title, content, discussionIds,
                height, width);
        String jsonStr = new Gson().toJson(r);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), jsonStr);
        return getApi().createPost(requestBody)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 点赞
     */
    public Observable<BaseEntity> likePost(String postId, String interactKey, boolean isLiked) {
        // Only isLiked goes into the body, and it is written as true or false in either case.
        // postId and interactKey travel as separate arguments to updatePostInteract.
        LikePostsRequestBody r = new LikePostsRequestBody(isLiked);
        String jsonStr = new Gson().toJson(r);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), jsonStr);
        return getApi().updatePostInteract(postId, interactKey, requestBody)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 关注用户
     */
    public Observable<BaseEntity> followUser(String followUid, String type) {
        // type is a free string passed straight into FollowRequestBody, and no values are checked
        // here.
        FollowRequestBody r = new FollowRequestBody(followUid, type);
        String jsonStr = new Gson().toJson(r);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), jsonStr);
        return getApi().createRelation(requestBody)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 删除评论
     */
    public Observable<BaseEntity> deleteComment(String commentId) {
        // Like deletePost, this sends only the id with no body, but it goes through the
        // deleteComment endpoint method.
        return getApi().deleteComment(commentId)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 获取评论列表
     */
    public Observable<CommentEntity> fetchComments(String topicId, long timeStamp, int page) {
        // timeStamp is a long passed as given between topicId and page. fetchCommentPage adds
        // toCommentId before page and calls getReplyComments instead.
        return getApi().getCommentsByTopic(topicId, timeStamp, page)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 分页获取评论列表
     */
    public Observable<CommentEntity> fetchCommentPage(String topicId, long timeStamp, String toCommentId, int page) {
        return getApi().getReplyComments(topicId, timeStamp, toCommentId, page)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 评论提交
     */
    public Observable<CommentBackEntity> submitComment(String topicId, String content, String toUid, String toCommentId) {
        // All four strings are set on the body as given, even when null. With default Gson, any of
        // them left null is omitted from the JSON.
        CommentRequestBody r = new CommentRequestBody(topicId, content, toUid, toCommentId);
        String jsonStr = new Gson().toJson(r);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), jsonStr);
        return getApi().postComment(requestBody)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 评论点赞
     */
    public Observable<BaseEntity> likeComment(String commentId, int status) {
        // status is an int and is written as is, 0 included, while commentId goes beside the body
        // to likeComment.
        LikeCommentRequestBody r = new LikeCommentRequestBody(status);
        String jsonStr = new Gson().toJson(r);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), jsonStr);
        return getApi().likeComment(commentId, requestBody)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 朋友圈互动接口
     */
    public Observable<InteractsEntity> fetchInteracts(int page, String type) {
        return getApi().getInteracts(page, type)
                .compose(RxUtils.ioToMain());
    }
}
