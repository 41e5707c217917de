/*
 * Declares a share screen's requests for share content, course hiding and goods detail, with the
 * view callback each result reaches and a spinner from LoadingView.
 */
package app.ball.goods;

import com.pelnetra.app.ball.entity.GoodsDetailEntity;
import com.pelnetra.app.ball.entity.HideCourseEntity;
import com.pelnetra.app.ball.entity.ShareEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;

public interface ShareContract {

    interface Presenter extends app.mvp.contract.Presenter<View> {

        void loadShare(int i, int i1, String goodsId);
        void loadHideCourse(boolean hide, String[] courseIds);
        void loadGoodsDetail(String goodsId);

    }

    interface View extends ContextProvider, LoadingView {
        void showShare(ShareEntity share, int girl);
        void showHideCourse(HideCourseEntity hideCourse);
        void showGoodsDetail(GoodsDetailEntity detailEntity);
    }
}
