package h.app.core.main.module.ability;

import com.pelnetra.app.ball.entity.AbilityReportEntity;
import com.pelnetra.app.ball.entity.ConsultationsEntity;
import com.pelnetra.app.ball.entity.ConsultationsPayEntity;
import com.pelnetra.app.ball.entity.OrderEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;

/**
 * Ability report screen: the report of one ability test and the coach consultation offered with it.
 */
public interface IntegratedReportContract {

    interface Presenter extends app.mvp.contract.Presenter<View> {

        void setAbilityId(String abilityId);

        /**
         * Loads the report of the ability set before, then the user's consultation.
         */
        void loadData();

        /**
         * Loads the consultation serves on sale.
         */
        void loadConsultationServes();

        void createOrder(String[] periodIds, String[] couponIds, int toBalance);
    }

    interface View extends ContextProvider, LoadingView {

        void showAbilityReport(AbilityReportEntity abilityReportEntity);

        /**
         * An empty consultation id means the user has none yet.
         */
        void showConsultation(ConsultationsEntity consultationsEntity);

        void showConsultationPay(ConsultationsPayEntity consultationsPayEntity);

        void onOrderCreated(OrderEntity orderEntity);
    }
}
