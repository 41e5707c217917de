/*
 * Fetches the full-cuts list for an id through ShopApi and hands it to the view on the main
 * thread. The loadMore flag is passed back, so the view gets the same flag it asked with. loadData
 * must run first, because it creates goodsApi.
 */
package app.ball.goods;

import com.pelnetra.app.ball.entity.FullCutsListBean;

import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;
import app.ball.api2.ShopApi;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public class FullCutsPresenter extends BasePresenter<FullCutsContract.View> implements FullCutsContract.Presenter {

    public FullCutsPresenter(FullCutsContract.View view) {
        super(view);
    }

    public ShopApi goodsApi;

    @Override
    public void loadFullCuts(String id, boolean loadMore) {
        getView().showLoadingDialog();
        goodsApi.fetchFullCuts(id).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(e -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<FullCutsListBean>(){
                    @Override
                    public void onNext(@NotNull FullCutsListBean entity) {
                        getView().showFullCuts(entity, loadMore);
                        getView().showFullCutsDone();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().showFullCutsFailed();
                    }
                });
    }

    @Override
    public void loadData() {
        goodsApi = new ShopApi();
    }
}
