/*
 * Pairs an image-post presenter, which uploads the images and then publishes the post, with a view
 * that gets the created post or an error.
 */
package app.ball.community;

import com.pelnetra.app.ball.entity.PostBean;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;
import app.mvp.contract.Presenter;

import java.util.List;

public interface ImagePublishContract {

    interface ImagePresenterContract extends Presenter<ImageViewContract>{

        void uploadImages(List<String> images, String title, String content, String[] topicIds, int height,int width,boolean reset);
    }

    interface ImageViewContract extends ContextProvider, LoadingView {

        void showPost(PostBean data);

        void showError();
    }
}
