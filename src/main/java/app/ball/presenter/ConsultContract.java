/*
 * Declares the consult presenter and its view: each presenter call starts one request, or for
 * publishTopic a chain of uploads and a post, and the view receives the result through a matching
 * show or on callback.
 */
package app.ball.presenter;

import com.pelnetra.app.ball.entity.ConsultCoachesEntity;
import com.pelnetra.app.ball.entity.ConsultRateEntity;
import com.pelnetra.app.ball.entity.ConsultRewardEntity;
import com.pelnetra.app.ball.entity.ConsultationsEntity;
import com.pelnetra.app.ball.entity.ConsultationsPayEntity;
import com.pelnetra.app.ball.entity.CustomAttachments;
import com.pelnetra.app.ball.entity.OrderEntity;
import com.pelnetra.app.ball.entity.SelectFileInfo;
import com.pelnetra.app.ball.entity.ServerConsultEntity;
import com.pelnetra.app.ball.entity.TopicListEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;
import app.mvp.contract.Presenter;

import java.util.List;

public interface ConsultContract {
    interface ConsultContractPresenter extends Presenter<ConsultContractView> {

        void loadServerConsult(String id);

        void loadConsultations();

        void loadCoaches();

        void submitAction(String abilityId);

        void loadPayment(int paymentId);

        /**
         * coach and avatar are not sent; ConsultPresenterImpl copies them and the other arguments
         * onto the returned entity before showRateResult.
         */
        void submitRating(String id, int score, String[] tags, String content, String coach, String avatar);

        /**
         * selectedFiles must be non-null; an empty list posts the comment at once, otherwise it is
         * posted after every file has uploaded.
         */
        void publishTopic(String topicId, String toCommentId, String toUid, String content, List<SelectFileInfo> selectedFiles, CustomAttachments[] attachments, String type);

        void loadTopics(String topicId, String nextId, String sort, boolean isRefresh, boolean loadMore);

        void createOrder(String[] goodsId, String[] classId, int price);

        /**
         * ConsultPresenterImpl treats the first argument as coach name, the second as avatar and
         * only the third as the reward id it requests.
         */
        void loadRewardInfo(String id, String consultId, String url);
    }

    interface ConsultContractView extends ContextProvider, LoadingView {


        void onBaseSubmitted();

        void showServerConsult(ServerConsultEntity entity);

        void onTopicsRefreshFailed();

        /**
         * Used for load-more pages, while showTopics replaces the list; both receive the caller's
         * refresh flag.
         */
        void appendTopics(TopicListEntity entity, boolean refresh);

        void showTopicPublished();

        void showTopics(TopicListEntity topicListEntity, boolean refresh);

        void showOrder(OrderEntity entity);

        void showCoaches(ConsultCoachesEntity entity);

        void showRateResult(ConsultRateEntity entity);

        void showPayment(ConsultationsPayEntity consultationsPayEntity);

        void showConsultations(ConsultationsEntity consultationsEntity);

        void showRewardInfo(ConsultRewardEntity entity);

        void onTopicsRefreshed();
    }
}
