/*
 * Declares the topic reply contract. submitTopic sends the text, target ids and selected files,
 * and the view hears onSubmitSuccess once the reply is posted.
 */
package app.ball.presenter.course;

import com.pelnetra.app.ball.entity.SelectFileInfo;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;
import app.mvp.contract.Presenter;

import java.util.List;

public interface TopicPublishContract {
    interface TopicView extends ContextProvider, LoadingView {
        void onSubmitSuccess();
    }

    interface  TopicPresenter extends Presenter<TopicView> {
        void submitTopic(String topicId, String toCommentId, String toUid, String content, List<SelectFileInfo> files, String type);
    }

}
