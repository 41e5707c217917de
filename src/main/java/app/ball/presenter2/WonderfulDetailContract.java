package app.ball.presenter2;

import com.pelnetra.app.ball.entity.ShareEntity;
import com.pelnetra.app.ball.entity.WonderfulDetailEntity;
import com.pelnetra.app.ball.entity.WonderfulVideosEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;

public interface WonderfulDetailContract {
    interface Presenter extends app.mvp.contract.Presenter<View> {

        void loadVideoList(String nextId);

        void loadWonderfulDetail(String wonderfulId);

        /**
         * media and sharePlatform are both passed to postShare, but only media comes back to
         * the view, as the platform argument of showShareResult.
         */
        void shareWonderful(int media, int sharePlatform, String relativeCode);

        void likeWonderful(String wonderfulId);
    }

    interface View extends ContextProvider, LoadingView {

        void showDetail(WonderfulDetailEntity wonderful);

        void showError();

        void showVideos(WonderfulVideosEntity videos);

        void showStateOff();

        void showShareResult(ShareEntity content, int platform);

        void showLikeResult();
    }
}
