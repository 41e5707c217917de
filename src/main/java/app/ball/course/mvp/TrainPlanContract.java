package app.ball.course.mvp;

import com.pelnetra.app.ball.entity.ServesEntity;
import com.pelnetra.app.ball.entity.TrainPlanEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;

import java.util.List;

public interface TrainPlanContract {
    /**
     * showLessons receives only the plan's lessons list, followed by showLessonsLoaded.
     * showLessonsError marks a failed load.
     */
    interface View extends ContextProvider, LoadingView {
        /**
         * 展示课时信息
         *
         * @param coursesBeans List<TrainPlanEntity.LessonsBean>
         */
        void showLessons(List<TrainPlanEntity.LessonsBean> coursesBeans);

        /**
         * 课时信息加载完成
         */
        void showLessonsLoaded();

        /**
         * 课程错误
         */
        void showLessonsError();

        /**
         * 课程核销兑换码
         *
         * @param entity ServesEntity
         */
        void showServes(ServesEntity entity);
    }

    /**
     * loadServes takes a redemption code ID. Its presenter serves it from a coupon repository, not
     * from the course repository.
     */
    interface Presenter extends app.mvp.contract.Presenter<View> {
        /**
         * 加载课时
         *
         * @param courseId     String 课程ID
         * @param trainPlanId String 训练计划ID
         */
        void loadTrainPlanLessons(String courseId, String trainPlanId);

        /**
         * 加载兑换码核销
         *
         * @param id String 兑换码ID
         */
        void loadServes(String id);
    }
}
