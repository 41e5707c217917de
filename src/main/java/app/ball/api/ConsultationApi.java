/*
 * Declares Retrofit endpoints for consultations: coach lists, the caller's own consultations, a
 * served consultation and its rating, plus pay items and rewards.
 */
package app.ball.api;

import com.pelnetra.app.ball.entity.ConsultCoachesEntity;
import com.pelnetra.app.ball.entity.ConsultRateEntity;
import com.pelnetra.app.ball.entity.ConsultRewardEntity;
import com.pelnetra.app.ball.entity.ConsultationsEntity;
import com.pelnetra.app.ball.entity.ConsultationsPayEntity;
import com.pelnetra.app.ball.entity.ServerConsultEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ConsultationApi {

    @GET("api/consultations/coachs")
    Observable<ConsultCoachesEntity> getCoaches();

    @GET("api/consultations/mine")
    Observable<ConsultationsEntity> getMyConsultations();

    @GET("api/consultations/serves/consultationId/{consultationId}")
    Observable<ServerConsultEntity> getServeConsultation(@Path("consultationId") String consultationId);

    /**
     * The path takes a serve id, whereas getServeConsultation is looked up by consultationId.
     */
    @POST("api/consultations/serves/id/{id}/rate")
    Observable<ConsultRateEntity> rateConsultation(
            @Path("id") String id,
            @Body RequestBody body
    );

    /**
     * getAllConsultPayItems and getConsultPayItems hit the same path; the first sends no all
     * parameter, the second always sends the int it is given.
     */
    @GET("api/pay/items/consultations")
    Observable<ConsultationsPayEntity> getAllConsultPayItems();

    @GET("api/pay/items/consultations")
    Observable<ConsultationsPayEntity> getConsultPayItems(@Query("all") int all);

    @GET("api/pay/items/rewards")
    Observable<ConsultRewardEntity> getConsultRewards(@Query("coachId") String coachId);

}
