/*
 * Pairs a video-post presenter, which uploads a cover image and a video and then publishes the
 * post, with a view that is told of progress, the cover key, upload success or failure, and the
 * created post.
 */
package app.ball.community;

import com.pelnetra.app.ball.entity.PostBean;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;
import app.mvp.contract.Presenter;

public interface VideoPublishContract {

    interface VideoPresenterContract extends Presenter<VideoViewContract>{

        /**
         * Uploads one image file with an image token. The view receives the resulting key through
         * showCoverUploaded.
         */
        void uploadCover(String filePath, String title, String content, String[] topicIds, int height, int width);

        void uploadVideo(String cover, String filePath, String title, String content, String[] topicIds, int height, int width);

    }

    interface VideoViewContract extends ContextProvider, LoadingView {

        void showPost(PostBean data);

        void showError(String error);

        void showUploadSuccess();

        void showUploadError();

        void showCoverUploaded(String coverKey);

        /**
         * Receives the percent value from the Qiniu progress callback unchanged.
         */
        void showProgress(double percent);
    }
}
