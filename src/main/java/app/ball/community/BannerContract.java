/*
 * Declares the view and presenter pair for a screen of banners and posts. The presenter fetches
 * banners by classify id and pages of posts, and the view receives both.
 */
package app.ball.community;

import com.pelnetra.app.ball.entity.PostBean;
import com.pelnetra.app.ball.entity.PostsBannerEntity;

import app.advert.contract.ListContract;
import app.mvp.LoadingView;
import app.mvp.contract.Presenter;

import java.util.List;

public interface BannerContract {

    interface BannerViewContract extends ListContract.ListView<PostBean> , LoadingView {

        void showBanners(List<PostsBannerEntity.ListBean> list);

    }

    interface BannerPresenterContract extends Presenter<BannerViewContract> {

        void loadPosts(String discussionId, String uid, int page);

        void loadBanners(String classifyId);

    }
}
