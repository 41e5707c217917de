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
    /**
     * The service is looked up from ServiceLocator when each PostApi is constructed and handed to
     * BaseRepository; every method below reaches it through getApi().
     */
    public PostApi() {
        super(ServiceLocator.getFeedApi());
    }

    /**
     * 获取朋友圈列表
     */
    public Observable<PostsEntity> fetchPosts(String userId, String tags, int page) {
        // Arguments go to getUserPosts in the order they arrive. Every method in this class ends with
        // the same RxUtils.ioToMain() transformer, so all results reach callers through it.
        return getApi().getUserPosts(userId,tags,page)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 获取朋友圈列表
     */
    public Observable<PostsEntity> fetchPostsByFilter(String userId, int hasImage, String ringId, int type, String tag) {
        return getApi().getPosts(userId,hasImage,ringId,type,tag)
                .compose(RxUtils.ioToMain());
    }

    /**
     * Same call shape as fetchPostsPage without hasImage and tag. Both of those take a page
     * number, while fetchPostsByFilter takes none.
     */
    public Observable<PostsEntity> fetchPostsFeed(String userId, String ringId, int page) {
        return getApi().getSpecialPosts(userId,ringId,page)
                .compose(RxUtils.ioToMain());
    }

    public Observable<PostsEntity> fetchPostsPage(String userId, String ringId, int page, int hasImage, String tag) {
        return getApi().getSpecialPostsFiltered(userId,ringId,page, hasImage,tag)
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
    public Observable<FollowingsEntity> fetchFollowings(String userId) {
        return getApi().getFollowings(userId)
                .compose(RxUtils.ioToMain());
    }
    public Observable<FollowingsEntity> fetchFollowingsPage(String userId) {
        return getApi().getFollowers(userId)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 朋友圈列表banner
     */
    public Observable<PostsBannerEntity> fetchPostsBanner(String userId) {
        return getApi().getBanners(userId)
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
    public Observable<PostBean> publishPostByImages(String[] images, String title, String body, String[] ringId,
                                           int punish, int status) {
        // The leading 0 here and the 1 in publishPost select different PostsRequestBody
        // constructors. One takes an images array; the other takes a single image plus a video.
        // Both bodies go to the same publishPost endpoint.
        PostsRequestBody r = new PostsRequestBody(0, images, title, body, ringId,
                punish, status);
        // A new Gson is built on each call. With its default settings, null fields are left out of
        // the JSON rather than written as null.
        String jsonStr = new Gson().toJson(r);
        // The media type names no charset, so OkHttp encodes the string as UTF-8 and sends the
        // content type as "application/json; charset=utf-8".
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), jsonStr);
        return getApi().createPost(requestBody)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 删除帖子
     */
    public Observable<BaseEntity> fetchBaseResult(String userId) {
        // The given value is the only argument passed to deletePost. removePost below goes through
        // a different endpoint method.
        return getApi().deletePost(userId)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 发布带视频帖子
     */
    public Observable<PostBean> publishPost(String img, String title, String body, String video, String[] ringId,
                                   int punish, int status) {
        PostsRequestBody r = new PostsRequestBody(1, img, title, body, video, ringId,
                punish, status);
        String jsonStr = new Gson().toJson(r);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), jsonStr);
        return getApi().createPost(requestBody)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 点赞
     */
    public Observable<BaseEntity> likePost(String userId, String postId, boolean isLiked) {
        // Liking a post sends a boolean, while likeComment sends an int. Keep each type matching
        // its request body.
        LikePostsRequestBody r = new LikePostsRequestBody(isLiked);
        String jsonStr = new Gson().toJson(r);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), jsonStr);
        return getApi().updatePostInteract(userId, postId, requestBody)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 关注用户
     */
    public Observable<BaseEntity> followUser(String userFullName, String account) {
        FollowRequestBody r = new FollowRequestBody(userFullName, account);
        String jsonStr = new Gson().toJson(r);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), jsonStr);
        return getApi().createRelation(requestBody)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 删除动态
     */
    public Observable<BaseEntity> removePost(String postId) {
        return getApi().deleteComment(postId)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 获取评论列表
     */
    public Observable<CommentEntity> fetchComments(String userId, long postId, int page) {
        // postId is a long here, while submitComment takes the post id as a String.
        return getApi().getCommentsByTopic(userId, postId, page)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 分页获取评论列表
     */
    public Observable<CommentEntity> fetchCommentPage(String userId, long postId, String action, int page) {
        return getApi().getReplyComments(userId, postId, action, page)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 评论提交
     */
    public Observable<CommentBackEntity> submitComment(String userId, String forumPostId, String userFullName, String content) {
        CommentRequestBody r = new CommentRequestBody(userId, forumPostId, userFullName, content);
        String jsonStr = new Gson().toJson(r);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), jsonStr);
        return getApi().postComment(requestBody)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 评论点赞
     */
    public Observable<BaseEntity> likeComment(String commentFullName, int isLiked) {
        LikeCommentRequestBody r = new LikeCommentRequestBody(isLiked);
        String jsonStr = new Gson().toJson(r);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), jsonStr);
        return getApi().likeComment(commentFullName, requestBody)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 朋友圈互动接口
     */
    public Observable<InteractsEntity> fetchInteracts(int page, String forumRingId) {
        return getApi().getInteracts(page, forumRingId)
                .compose(RxUtils.ioToMain());
    }
}
