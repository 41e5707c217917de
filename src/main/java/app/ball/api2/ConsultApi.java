/*
 * Wraps the consultation endpoint service from ServiceLocator so callers get each consultation,
 * payment, reward, coach and rating call as an Observable. Every method forwards its arguments to
 * one method of that service, reached through getApi(), and composes the result with
 * RxUtils.ioToMain(). Only submitRate first builds a JSON body with Gson. Apart from the service
 * handed to BaseRepository in the constructor, the class keeps no state.
 */
package app.ball.api2;

import com.google.gson.Gson;
import com.pelnetra.app.ball.entity.ConsultCoachesEntity;
import com.pelnetra.app.ball.entity.ConsultRateEntity;
import com.pelnetra.app.ball.entity.ConsultRewardEntity;
import com.pelnetra.app.ball.entity.ConsultationsEntity;
import com.pelnetra.app.ball.entity.ConsultationsPayEntity;
import com.pelnetra.app.ball.entity.ServerConsultEntity;
import com.pelnetra.app.ball.requestbody.RateRequestBody;

import app.ball.api.ConsultationApi;
import app.service.ServiceLocator;
import app.util.RxUtils;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ConsultApi extends BaseRepository<ConsultationApi> {
    public ConsultApi() {
        // The service is looked up once per instance, so each ConsultApi keeps the one that
        // ServiceLocator returned at construction.
        super(ServiceLocator.getConsultationApi());
    }

    /**
     * 拉取在线咨询还是电话咨询支付信息
     */
    public Observable<ConsultationsPayEntity> fetchConsultationPay(int type) {
        // type goes through unchanged and no range is checked here, so any int value reaches
        // getConsultPayItems as is.
        return getApi().getConsultPayItems(type)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 服务器上最近的一次咨询记录
     */
    public Observable<ServerConsultEntity> fetchServerConsult(String consultationId) {
        return getApi().getServeConsultation(consultationId)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 拉取服务端用户咨询信息列表
     */
    public Observable<ConsultationsEntity> fetchConsultations() {
        return getApi().getMyConsultations()
                .compose(RxUtils.ioToMain());
    }

    /**
     * 获取用户支付信息
     */
    public Observable<ConsultationsPayEntity> fetchConsultPayments() {
        return getApi().getAllConsultPayItems()
                .compose(RxUtils.ioToMain());
    }

    /**
     * 通过支付获得奖励
     */
    public Observable<ConsultRewardEntity> fetchConsultReward(String coachId) {
        return getApi().getConsultRewards(coachId)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 获取咨询教练列表
     */
    public Observable<ConsultCoachesEntity> fetchCoaches() {
        return getApi().getCoaches()
                .compose(RxUtils.ioToMain());
    }

    /**
     * 评价结果
     */
    public Observable<ConsultRateEntity> submitRate(String id, int rating, String[] tags, String content) {
        // id is passed to rateConsultation next to the body, not inside it; the body carries only
        // rating, tags and content. With default Gson, a null tags array is omitted from the JSON,
        // and an empty one is sent as [].
        RateRequestBody r = new RateRequestBody(rating, tags, content);
        String jsonStr = new Gson().toJson(r);
        // The Gson output is wrapped as an application/json body, and OkHttp encodes the string as
        // UTF-8 because the media type names no charset.
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), jsonStr);
        return getApi().rateConsultation(id, requestBody)
                .compose(RxUtils.ioToMain());
    }
}
