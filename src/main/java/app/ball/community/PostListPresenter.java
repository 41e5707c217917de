package app.ball.community;

import com.pelnetra.app.ball.entity.PostBean;
import com.pelnetra.app.ball.entity.PostsEntity;

import app.ball.api2.PostApi;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PostListPresenter extends BasePresenter<PostContract.View> implements PostContract.Presenter  {
    public PostApi model;
    public PostListPresenter(PostContract.View view) {
        super(view);
    }

    /**
     * For page 0 with a non-null post and loaded false, that post is marked not shareable and
     * placed first in the fetched list. The caller's post object itself is changed.
     */
    @Override
    public void loadTopicPosts(String topicId, String uid, int page, PostBean post, boolean loaded) {
        model.fetchPosts(topicId, uid, page).compose(bindToLifecycle())
                .doOnComplete(() -> getView().showProgress())
                .doOnError(throwable -> getView().showProgress())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new QuietObserver<PostsEntity>() {
            @Override
            public void onNext(@NotNull PostsEntity postsEntity) {
                List<PostBean> list = postsEntity.getList();
                if (page==0 && post!=null && !loaded){
                    post.setCanShare(false);
                    // Needs a modifiable list from getList(). onPostPrepended fires before showList
                    // receives the longer list.
                    list.add(0,post);
                    getView().onPostPrepended();
                }
                getView().showList(list);
            }
        });
    }

    @Override
    public void loadData() {
        model = new PostApi();
    }
}
