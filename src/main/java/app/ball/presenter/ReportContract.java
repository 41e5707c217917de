/*
 * Declares the report presenter, which loads an ability report and consult data and creates
 * orders, and the view that shows each result.
 */
package app.ball.presenter;

import com.pelnetra.app.ball.entity.AbilityReportEntity;
import com.pelnetra.app.ball.entity.ConsultationsEntity;
import com.pelnetra.app.ball.entity.ConsultationsPayEntity;
import com.pelnetra.app.ball.entity.OrderEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;
import app.mvp.contract.Presenter;

public interface ReportContract {
    interface ReportContractPresenter extends Presenter<ReportContractView> {

        /**
         * ReportPresenterImpl passes reportId straight to getAbilityReport.
         */
        void loadAbilityReport(String reportId);

        void loadConsultations();

        void loadConsultationsPay();

        void createOrder(String[] goodsId, String[] classId, int currentPrice);
    }

    interface ReportContractView extends ContextProvider, LoadingView {

        void showAbilityReport(AbilityReportEntity abilityReportEntity);

        void showConsultations(ConsultationsEntity consultationsEntity);

        void showPayment(ConsultationsPayEntity consultationsPayEntity);

        /**
         * ReportPresenterImpl calls this and then hides the loading dialog itself.
         */
        void showOrder(OrderEntity orderEntity);
    }
}
