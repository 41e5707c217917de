/*
 * Static accessors that return API service interfaces, each by asking one of three Retrofit
 * holders on every call; most come from LessonRetrofitHolder. Whether a holder reuses instances is
 * up to the holder, not these methods.
 */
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

public class ServiceLocator {

    public static AbilityTestApi getAbilityTestApi() {
        return LessonRetrofitHolder.createService(AbilityTestApi.class);
    }

    public static CommerceApi getCommerceApi() {
        return LessonRetrofitHolder.createService(CommerceApi.class);
    }

    public static CourseHomeworkApi getCourseHomeworkApi() {
        return LessonRetrofitHolder.createService(CourseHomeworkApi.class);
    }

    public static ActivityApi getActivityApi() {
        return LessonRetrofitHolder.createService(ActivityApi.class);
    }

    /**
     * CommunityApi alone is built by RetrofitHolder, so moving it to another holder changes which
     * client serves its requests.
     */
    public static CommunityApi getCommunityApi() {
        return RetrofitHolder.createService(CommunityApi.class);
    }

    public static ConsultationApi getConsultationApi() {
        return LessonRetrofitHolder.createService(ConsultationApi.class);
    }

    public static ShopApi getShopApi() {
        return LessonRetrofitHolder.createService(ShopApi.class);
    }

    public static HomeApi getHomeApi() {
        return LessonRetrofitHolder.createService(HomeApi.class);
    }

    /**
     * UserApi is the only service built from PassportRetrofitHolder.
     */
    public static UserApi getUserApi() {
        return PassportRetrofitHolder.createService(UserApi.class);
    }
}
