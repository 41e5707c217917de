/*
 * Declares a view that shows a CacheListEntity and a presenter that loads it for one course id.
 */
package app.download;

import com.pelnetra.app.ball.entity.CacheListEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;

public interface CacheListContract {
    interface View extends ContextProvider, LoadingView {
        void showCacheList(CacheListEntity cacheListEntity);
    }

    interface Presenter extends app.mvp.contract.Presenter<View> {
        void loadCacheList(String courseId);
    }
}
