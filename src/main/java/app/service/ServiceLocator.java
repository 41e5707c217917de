package app.service;

import app.ball.api.AbilityTestApi;
import app.ball.api.ActivityApi;
import app.ball.api.CommerceApi;
import app.ball.api.CommunityApi;
import app.ball.api.ConsultationApi;
import app.ball.api.CourseHomeworkApi;
import app.ball.api.HomeApi;
import app.ball.api.ShopApi;
import app.ball.api.UserApi;
import app.net.retrofit.RetrofitHolder;
import app.net.retrofit.LessonRetrofitHolder;
import app.net.retrofit.PassportRetrofitHolder;

/**
 * Each getter returns the API type in its signature; choose by that type, not by the method name.
 */
public class ServiceLocator {

    public static AbilityTestApi getAuthApi() {
        return LessonRetrofitHolder.createService(AbilityTestApi.class);
    }

    public static CommerceApi getPayApi() {
        return LessonRetrofitHolder.createService(CommerceApi.class);
    }

    public static CourseHomeworkApi getOrderApi() {
        return LessonRetrofitHolder.createService(CourseHomeworkApi.class);
    }

    public static ActivityApi getCourseApi() {
        return LessonRetrofitHolder.createService(ActivityApi.class);
    }

    /**
     * CommunityApi is the only service built from RetrofitHolder.
     */
    public static CommunityApi getFeedApi() {
        return RetrofitHolder.createService(CommunityApi.class);
    }

    public static ConsultationApi getStudyApi() {
        return LessonRetrofitHolder.createService(ConsultationApi.class);
    }

    public static ShopApi getShareApi() {
        return LessonRetrofitHolder.createService(ShopApi.class);
    }

    public static HomeApi getLiveApi() {
        return LessonRetrofitHolder.createService(HomeApi.class);
    }

    /**
     * UserApi is the only service built from PassportRetrofitHolder.
     */
    public static UserApi getConfigApi() {
        return PassportRetrofitHolder.createService(UserApi.class);
    }
}
