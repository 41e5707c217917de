/*
 * Loads a page of interactions of a given type and deletes single interactions through PostApi,
 * reporting both to a list view. Loaded items may have their type field rewritten before the list
 * is shown. loadData creates interactApi, which both requests need.
 */
package app.ball.presenter3;

import app.ball.api2.PostApi;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;
import com.pelnetra.app.ball.entity.BaseEntity;
import com.pelnetra.app.ball.entity.InteractsEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class InteractPresenter extends BasePresenter<InteractContract.View> implements InteractContract.Presenter {

    public PostApi interactApi;

    public InteractPresenter(InteractContract.View view) {
        super(view);
    }

    @Override
    public void loadInteracts(int page, String type) {
        // No loading indicator is shown here. showProgress is called on completion and on
        // error.
        interactApi.fetchInteracts(page, type)
                .compose(bindToLifecycle())
                .doOnComplete(() -> getView().showProgress())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<InteractsEntity>() {
                    @Override
                    public void onNext(@NotNull InteractsEntity interactsEntity) {
                        // type must be non-null because equals is called on it. Only the "comment"
                        // type and the empty type get the rewrite; any other type shows the list
                        // as returned.
                        if (type.equals("comment") || type.equals("")) {
                            List<InteractsEntity.ListBean> list = interactsEntity.getList();
                            if (list != null) {
                                for (int i = 0; i < list.size(); i++) {
                                    // Each item is changed in place, so the entity's own list is
                                    // modified: an item typed "comment" becomes "beComment", one
                                    // typed "mention" becomes "beMention", and any other value is
                                    // left as is. Item types must be non-null.
                                    if (list.get(i).getType().equals("comment")) {
                                        list.get(i).setType("beComment");
                                    } else if (list.get(i).getType().equals("mention")) {
                                        list.get(i).setType("beMention");
                                    }
                                }
                            }
                            // A null list skips the loop and is still passed to showList.
                            getView().showList(list);

                        } else {
                            getView().showList(interactsEntity.getList());
                        }
                    }

                    // The view learns of a failure only through showProgress; no list is shown.
                    @Override
                    public void onError(Throwable throwable) {
                        // Errors get the base observer's handling, then end the load on the view.
                        super.onError(throwable);
                        getView().showProgress();

                    }
                });
    }

    @Override
    public void loadData() {
        interactApi = new PostApi();
    }

    @Override
    public void deleteInteract(String id) {
        // The delete goes through deleteComment with the given id. The view learns of success only
        // through onInteractActionDone.
        getView().showLoadingDialog();
        interactApi.deleteComment(id)
                .compose(bindToLifecycle())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<BaseEntity>() {
                    @Override
                    public void onNext(@NotNull BaseEntity baseEntity) {
                        // Only an emitted entity triggers this callback; a completion with no
                        // entity just hides the dialog.
                        getView().onInteractActionDone();
                    }
                });
    }
}
