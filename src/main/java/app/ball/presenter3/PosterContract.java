/*
 * Declares a poster screen: the presenter loads a poster and share info for a homework id, and the
 * view shows each, with the share result carrying a flag.
 */
package app.ball.presenter3;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;
import com.pelnetra.app.ball.entity.PosterEntity;
import com.pelnetra.app.ball.entity.ShareEntity;

public interface PosterContract {
    interface Presenter extends app.mvp.contract.Presenter<View> {
        void loadPoster(String homeworkId);

        /**
         * scene comes back to showShare as its flag.
         */
        void loadShareInfo(int scene, int type, String homeworkId);
    }

    interface View extends ContextProvider, LoadingView {
        void showPoster(PosterEntity posterEntity);

        void showShare(ShareEntity shareEntity, int flag);
    }
}
