/*
 * Declares Retrofit endpoints for community content: banners, comments, posts, categories,
 * discussions, follow relations and interactions. Several methods share one path and differ only
 * in the query parameters they add. Retrofit appends query parameters in declaration order and
 * omits any whose object value is null, while int and long values are always sent. Request bodies
 * come in as prebuilt OkHttp RequestBody objects, which Retrofit passes through without a
 * converter.
 */
package app.ball.api;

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

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CommunityApi {

    @GET("api/posts/banners")
    Observable<PostsBannerEntity> getBanners(
            @Query("categoryId") String categoryId
    );

    /**
     * The long timeStamp is always sent as t, so calls with different values produce distinct URLs
     * for the same topic and page.
     */
    @GET("api/comments")
    Observable<CommentEntity> getCommentsByTopic(
            @Query("topicId") String topicId,
            @Query("t") long timeStamp,
            @Query("page") int page
    );

    /**
     * Same path as getCommentsByTopic with toCommentId placed before page; a null toCommentId
     * yields exactly the getCommentsByTopic request.
     */
    @GET("api/comments")
    Observable<CommentEntity> getReplyComments(
            @Query("topicId") String topicId,
            @Query("t") long timeStamp,
            @Query("toCommentId") String toCommentId,
            @Query("page") int page
    );

    @DELETE("api/comments/id/{id}")
    Observable<BaseEntity> deleteComment(@Path("id") String id);

    @PUT("api/comments/id/{id}/like")
    Observable<BaseEntity> likeComment(@Path("id") String id,@Body RequestBody requestBody);

    @POST("api/comments")
    Observable<CommentBackEntity> postComment(@Body RequestBody body);

    @GET("api/posts/special/{special}")
    Observable<PostsEntity> getSpecialPosts(
            @Path("special") String special,
            @Query("discussionId") String discussionId,
            @Query("page") int page
    );

    /**
     * Example: getSpecialPostsFiltered("hot", null, 1, 0, null) requests
     * api/posts/special/hot?page=1&type=0, because the null strings drop out and the ints stay.
     */
    @GET("api/posts/special/{special}")
    Observable<PostsEntity> getSpecialPostsFiltered(
            @Path("special") String special,
            @Query("discussionId") String discussionId,
            @Query("page") int page,
            @Query("type") int type,
            @Query("startId") String startId
    );

    @GET("api/posts")
    Observable<PostsEntity> getUserPosts(
            @Query("discussionId") String discussionId,
            @Query("uid") String uid,
            @Query("page") int page
    );

    /**
     * Unlike getUserPosts, uid comes after page here, so the query order differs; getPosts("d1",
     * 2, null, 0, null) becomes api/posts?discussionId=d1&page=2&type=0.
     */
    @GET("api/posts")
    Observable<PostsEntity> getPosts(
            @Query("discussionId") String discussionId,
            @Query("page") int page,
            @Query("uid") String uid,
            @Query("type") int type,
            @Query("startId") String startId
    );

    @GET("api/users/extra")
    Observable<UsersExtraEntity> getUserExtra(@Query("uid") String uid);

    @GET("api/posts/id/{id}")
    Observable<PostBean> getPost(@Path("id") String id);

    @GET("api/categories")
    Observable<ComCategoriesEntity> getCategories();

    @GET("api/discussions")
    Observable<DiscussionsEntity> getDiscussions();

    @DELETE("api/posts/id/{id}")
    Observable<BaseEntity> deletePost(@Path("id") String postId);

    /**
     * Both path values are percent-encoded into the URL, so interactKey selects a path segment
     * rather than being sent as a query value.
     */
    @PUT("api/posts/id/{id}/interact/{interact}")
    Observable<BaseEntity> updatePostInteract(
            @Path("id") String postId,
            @Path("interact") String interactKey,
            @Body RequestBody body
    );

    @POST("api/posts")
    Observable<PostBean> createPost(@Body RequestBody body);

    @POST("api/relations")
    Observable<BaseEntity> createRelation(@Body RequestBody body);

    @GET("api/relations/followers")
    Observable<FollowingsEntity> getFollowers(@Query("nextId") String nextId);

    @GET("api/relations/followings")
    Observable<FollowingsEntity> getFollowings(@Query("nextId") String nextId);

    /**
     * page is an int and is always sent, while a null type is dropped.
     */
    @GET("api/interacts")
    Observable<InteractsEntity> getInteracts(
            @Query("page") int page,
            @Query("type") String type
    );
}
