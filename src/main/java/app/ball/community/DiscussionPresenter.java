/*
 * Loads the discussion list from PostApi and hands it to the view together with its next id.
 * loadData must set model before loadDiscussions is called. No loading dialog is shown.
 * showProgress runs once the request completes or fails.
 */
package app.ball.community;

import com.pelnetra.app.ball.entity.DiscussionsEntity;

import app.ball.api2.PostApi;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public class DiscussionPresenter extends BasePresenter<DiscussionContract.View> implements DiscussionContract.Presenter {
    public PostApi model;
    public DiscussionPresenter(DiscussionContract.View view) {
        super(view);
    }

    @Override
    public void loadDiscussions() {
        model.fetchDiscussions().compose(bindToLifecycle())
                .doOnComplete(() -> getView().showProgress())
                .doOnError(throwable -> getView().showProgress())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new QuietObserver<DiscussionsEntity>() {
            @Override
            public void onNext(@NotNull DiscussionsEntity discussionsEntity) {
                getView().showList(discussionsEntity.getList());
                // Runs after showList, so the view already holds the new list when it receives the
                // next id.
                getView().setNextId(discussionsEntity.getNextId());
            }
        });
    }

    @Override
    public void loadData() {
        model = new PostApi();
    }
}
