/*
 * Declares the contract for publishing a topic reply with images or videos. submitTopic takes the
 * text, the target ids and the selected files, and the view hears onSubmitSuccess once the reply
 * is posted.
 */
package app.ball.presenter.course;

import com.pelnetra.app.ball.entity.SelectFileInfo;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;
import app.mvp.contract.Presenter;

import java.util.List;

public interface ImageVideoPublishContract {
    interface ImageVideoView extends ContextProvider, LoadingView {
        void onSubmitSuccess();
    }

    interface ImageVideoPresenter extends Presenter<ImageVideoView> {
        void submitTopic(String topicId, String toCommentId, String toUid, String content, List<SelectFileInfo> files, String type);
    }

}
