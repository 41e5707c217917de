package app.ball.course.mvp;

import com.pelnetra.app.ball.entity.TrainPlanEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;

public interface TrainPlanEnrollContract {
    interface View extends ContextProvider, LoadingView {
        /**
         * 展示训练计划
         *
         * @param entity TrainPlanEntity
         */
        void showTrainPlan(TrainPlanEntity entity);
    }

    /**
     * enrollTrainPlan fetches the plan through getTrainPlan and passes it to showTrainPlan.
     */
    interface Presenter extends app.mvp.contract.Presenter<View> {

        /**
         * 获取训练计划
         *
         * @param id      String 课程ID
         * @param planId String 计划ID
         */
        void enrollTrainPlan(String id, String planId);
    }
}
