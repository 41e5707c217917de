/*
 * Runs the report screen's requests: loadData creates three repositories, and each load or order
 * call subscribes to one repository call bound to the view's lifecycle, switches to the main
 * thread and passes the result to the matching view method. Only loadAbilityReport and createOrder
 * show the loading dialog, while all four hide it.
 */
package app.ball.presenter;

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

public class ReportPresenterImpl extends BasePresenter<ReportContract.ReportContractView> implements ReportContract.ReportContractPresenter {
    /**
     * All three fields are null until loadData runs, which must happen before any request method.
     */
    public ConsultApi consultRepository;
    public CouponRepository orderRepository;
    public AbilityRepository abilityRepository;

    public ReportPresenterImpl(ReportContract.ReportContractView reportActivity) {
        super(reportActivity);
    }

    @Override
    public void loadAbilityReport(String actionId) {
        getView().showLoadingDialog();
        // actionId is passed unchanged to getAbilityReport.
        abilityRepository.getAbilityReport(actionId).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog()).doOnError((o) -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<AbilityReportEntity>() {

                    @Override
                    public void onNext(@NotNull AbilityReportEntity abilityReportEntity) {
                        getView().showAbilityReport(abilityReportEntity);
                    }
                });
    }

    @Override
    public void loadData() {
        abilityRepository = new AbilityRepository();
        orderRepository = new CouponRepository();
        consultRepository = new ConsultApi();
    }

    @Override
    public void loadConsultationsPay() {
        // Nothing here shows the dialog before this request; the hooks only hide it at completion
        // or error.
        consultRepository.fetchConsultPayments().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog()).doOnError((o) -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<ConsultationsPayEntity>() {

                    @Override
                    public void onNext(@NotNull ConsultationsPayEntity consultationsPayEntity) {
                        getView().showPayment(consultationsPayEntity);
                    }
                });

    }

    @Override
    public void createOrder(String[] coupons, String[] courses, int price) {
        getView().showLoadingDialog();

        // The dialog is hidden in onNext right after showOrder, and by doOnError on failure; no
        // doOnComplete hook is attached.
        orderRepository.createOrder(coupons, courses, price)
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(o -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<OrderEntity>() {

                    @Override
                    public void onNext(@NotNull OrderEntity orderEntity) {
                        getView().showOrder(orderEntity);
                        getView().hideLoadingDialog();
                    }
                });

    }

    @Override
    public void loadConsultations() {
        // Same pattern as loadConsultationsPay: no dialog is shown first, and the view receives
        // each entity.
        consultRepository.fetchConsultations().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog()).doOnError((o) -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<ConsultationsEntity>() {

                    @Override
                    public void onNext(@NotNull ConsultationsEntity consultationsEntity) {
                        getView().showConsultations(consultationsEntity);
                    }
                });

    }
}
