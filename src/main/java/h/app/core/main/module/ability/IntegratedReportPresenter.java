/*
 * Fetches the data of the ability report screen and passes each result to the view on the main
 * thread. loadData starts two requests right away, the report for the abilityId set earlier and
 * the user's consultation, without one waiting for the other; loadConsultationServes and
 * createOrder each run one more request. setAbilityId must come before loadData, since the id is
 * read only when the request is built.
 */
package h.app.core.main.module.ability;

import com.pelnetra.app.ball.entity.AbilityReportEntity;
import com.pelnetra.app.ball.entity.ConsultationsEntity;
import com.pelnetra.app.ball.entity.ConsultationsPayEntity;
import com.pelnetra.app.ball.entity.OrderEntity;

import app.ball.api2.AbilityRepository;
import app.ball.api2.ConsultApi;
import app.ball.api2.CouponRepository;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

/**
 * Loading is shown for the report and the order; each request hides it when it ends or fails.
 */
public class IntegratedReportPresenter extends BasePresenter<IntegratedReportContract.View> implements IntegratedReportContract.Presenter {
    /**
     * Field names do not match the types: consultRepository holds a ConsultApi and orderRepository
     * a CouponRepository, which is the one that creates orders.
     */
    public final AbilityRepository abilityRepository = new AbilityRepository();
    public final ConsultApi consultRepository = new ConsultApi();
    public final CouponRepository orderRepository = new CouponRepository();
    /**
     * Null until setAbilityId is called; loadData passes it to getAbilityReport as it stands.
     */
    public String abilityId;

    public IntegratedReportPresenter(IntegratedReportContract.View view) {
        super(view);
    }

    @Override
    public void setAbilityId(String abilityId) {
        this.abilityId = abilityId;
    }

    @Override
    public void loadData() {
        // Only the report request is tied to the loading dialog; the consultation request below
        // runs without it, so the dialog may close before the consultation arrives.
        getView().showLoadingDialog();
        // observeOn moves the view calls to the main thread; doOnComplete and doOnError both hide
        // the dialog, so it closes on success after onNext has shown the report, and on failure as
        // well.
        abilityRepository.getAbilityReport(abilityId).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog()).doOnError(throwable -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<AbilityReportEntity>() {
                    @Override
                    public void onNext(@NotNull AbilityReportEntity abilityReportEntity) {
                        getView().showAbilityReport(abilityReportEntity);
                    }
                });
        consultRepository.fetchConsultations().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<ConsultationsEntity>() {
                    @Override
                    public void onNext(@NotNull ConsultationsEntity consultationsEntity) {
                        getView().showConsultation(consultationsEntity);
                    }
                });
    }

    @Override
    public void loadConsultationServes() {
        // Shows no loading dialog; the view hears of this request only when the serves arrive.
        consultRepository.fetchConsultPayments().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<ConsultationsPayEntity>() {
                    @Override
                    public void onNext(@NotNull ConsultationsPayEntity consultationsPayEntity) {
                        getView().showConsultationPay(consultationsPayEntity);
                    }
                });
    }

    @Override
    public void createOrder(String[] periodIds, String[] couponIds, int toBalance) {
        getView().showLoadingDialog();
        // periodIds, couponIds and toBalance go to the request unchanged; the view gets the
        // created order through onOrderCreated.
        orderRepository.createOrder(periodIds, couponIds, toBalance).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog()).doOnError(throwable -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<OrderEntity>() {
                    @Override
                    public void onNext(@NotNull OrderEntity orderEntity) {
                        getView().onOrderCreated(orderEntity);
                    }
                });
    }
}
