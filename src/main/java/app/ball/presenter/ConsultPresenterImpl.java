/*
 * Runs the consult screen's requests: loadData creates four repositories, and most other methods
 * show the loading dialog, start one repository call bound to the view's lifecycle, switch to the
 * main thread and hand the result to a view callback. publishTopic with attachments differs: it
 * fetches one upload token per file and leaves the final post to TopicUploadSubscriber,
 * QiNiuUploadHandler and PublishTopicSubscriber, which reach back through getTopicRepository and
 * getView. Errors end in QuietObserver's handling after any hide hook has run.
 */
package app.ball.presenter;

import com.pelnetra.app.ball.entity.BaseEntity;
import com.pelnetra.app.ball.entity.ConsultCoachesEntity;
import com.pelnetra.app.ball.entity.ConsultRateEntity;
import com.pelnetra.app.ball.entity.ConsultRewardEntity;
import com.pelnetra.app.ball.entity.ConsultationsEntity;
import com.pelnetra.app.ball.entity.ConsultationsPayEntity;
import com.pelnetra.app.ball.entity.CustomAttachments;
import com.pelnetra.app.ball.entity.OrderEntity;
import com.pelnetra.app.ball.entity.SelectFileInfo;
import com.pelnetra.app.ball.entity.ServerConsultEntity;
import com.pelnetra.app.ball.entity.TopicListEntity;
import com.pelnetra.app.ball.entity.TopicResultEntity;
import com.pelnetra.app.ball.requestbody.PublishTopicRequestBody;

import app.ball.api2.AbilityRepository;
import app.ball.api2.ConsultApi;
import app.ball.api2.CouponRepository;
import app.ball.api2.CourseRepository;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ConsultPresenterImpl extends BasePresenter<ConsultContract.ConsultContractView> implements ConsultContract.ConsultContractPresenter {
    /**
     * Serves topic comment lists, upload tokens and comment posts; also read by QiNiuUploadHandler
     * through getTopicRepository.
     */
    public CourseRepository topicRepository;
    /**
     * Used only by createOrder.
     */
    public CouponRepository orderRepository;
    /**
     * Serves the consult, coach, payment, reward and rating requests.
     */
    public ConsultApi consultRepository;
    /**
     * Used only by submitAction.
     */
    public AbilityRepository baseRepository;

    public ConsultPresenterImpl(ConsultContract.ConsultContractView consultActivity) {
        super(consultActivity);
    }

    /**
     * Static accessor for the upload chain, which holds only the presenter and needs its topic
     * repository to post the comment once all files are uploaded.
     */
    public static CourseRepository getTopicRepository(ConsultPresenterImpl presenter) {
        return presenter.topicRepository;
    }

    @Override
    public void loadServerConsult(String id) {
        getView().showLoadingDialog();
        // The hideLoadingDialog hooks come after observeOn, so they run on the main thread; they fire
        // on completion or error, not once per item.
        consultRepository.fetchServerConsult(id).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog()).doOnError((o) -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<ServerConsultEntity>() {

                    @Override
                    public void onNext(@NotNull ServerConsultEntity serverConsultEntity) {
                        getView().showServerConsult(serverConsultEntity);
                    }
                });
    }

    @Override
    public void loadConsultations() {
        getView().showLoadingDialog();


        consultRepository.fetchConsultations().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog()).doOnError((o) -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<ConsultationsEntity>() {

                    @Override
                    public void onNext(@NotNull ConsultationsEntity consultationsEntity) {
                        getView().showConsultations(consultationsEntity);
                    }
                });

    }

    @Override
    public void loadCoaches() {
        getView().showLoadingDialog();

        consultRepository.fetchCoaches().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog()).doOnError((o) -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<ConsultCoachesEntity>() {

                    @Override
                    public void onNext(@NotNull ConsultCoachesEntity consultCoachesEntity) {
                        getView().showCoaches(consultCoachesEntity);
                    }
                });
    }

    @Override
    public void submitAction(String abilityId) {
        getView().showLoadingDialog();

        // greetAbilityTest gets only the id; the BaseEntity result is ignored and the view is just
        // told the submit succeeded.
        baseRepository.greetAbilityTest(abilityId).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog()).doOnError((o) -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<BaseEntity>() {

                    @Override
                    public void onNext(@NotNull BaseEntity baseEntity) {
                        getView().onBaseSubmitted();
                    }
                });


    }

    /**
     * Every request method dereferences one of these fields, so loadData must run before any of
     * them; calling it again replaces all four instances.
     */
    @Override
    public void loadData() {
        topicRepository = new CourseRepository();
        orderRepository = new CouponRepository();
        consultRepository = new ConsultApi();
        baseRepository = new AbilityRepository();
    }

    /**
     * loadMore true appends and leaves loading alone; false replaces the list and shows, then
     * hides, loading. isRefresh is passed to the view as its refresh flag.
     */
    @Override
    public void loadTopics(String topicId, String nextId, String sort, boolean isRefresh, boolean loadMore) {

        if (!loadMore) {
            getView().showLoadingDialog();
        }

        // nextId and sort are forwarded unchanged, and no hooks are attached, so hiding happens
        // inside onNext and onError. Example: loadMore false, isRefresh true shows the dialog,
        // then per page calls showTopics(page, true), hides the dialog and calls
        // onTopicsRefreshed; loadMore true, isRefresh false only calls appendTopics(page, false).
        topicRepository.getTopicComments(topicId, nextId, sort)
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new QuietObserver<TopicListEntity>() {
            @Override
            public void onNext(@NotNull TopicListEntity o) {
                if (loadMore) {
                    getView().appendTopics(o, isRefresh);
                } else {
                    getView().showTopics(o, isRefresh);
                }

                if (!loadMore) {
                    getView().hideLoadingDialog();
                }

                if (isRefresh) {
                    // Runs after the list update and dialog hide, so the new page is already shown
                    // when the view hears of the refresh.
                    getView().onTopicsRefreshed();
                }
            }

            @Override
            public void onError(Throwable e) {
                // QuietObserver's handling runs before the dialog is hidden.
                super.onError(e);
                if (!loadMore) {
                    getView().hideLoadingDialog();
                }

                // A failed refresh calls the view's onTopicsRefreshFailed instead.
                if (isRefresh) {
                    getView().onTopicsRefreshFailed();
                }
            }

        });

    }

    @Override
    public void loadPayment(int id) {

        // No showLoadingDialog call precedes this request; the hooks only hide the dialog, and the
        // int id goes straight to fetchConsultationPay.
        consultRepository.fetchConsultationPay(id).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog()).doOnError((o) -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<ConsultationsPayEntity>() {

                    @Override
                    public void onNext(@NotNull ConsultationsPayEntity consultationsPayEntity) {
                        getView().showPayment(consultationsPayEntity);
                    }
                });
    }

    @Override
    public void loadRewardInfo(String coachName, String avatar, String rewardId) {

        getView().showLoadingDialog();

        // Only rewardId is sent; coachName and avatar are set on the returned entity so the view
        // can show them with the reward.
        consultRepository.fetchConsultReward(rewardId).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog()).doOnError((o) -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<ConsultRewardEntity>() {

                    @Override
                    public void onNext(@NotNull ConsultRewardEntity consultRewardEntity) {
                        consultRewardEntity.setAvatar(avatar);
                        consultRewardEntity.setCoachName(coachName);
                        getView().showRewardInfo(consultRewardEntity);
                    }
                });
    }

    @Override
    public void createOrder(String[] goods, String[] coupons, int currentPrice) {

        getView().showLoadingDialog();

        orderRepository.createOrder(goods, coupons, currentPrice)
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog()).doOnError((o) -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<OrderEntity>() {

                    @Override
                    public void onNext(@NotNull OrderEntity orderEntity) {
                        getView().showOrder(orderEntity);
                    }
                });
    }

    @Override
    public void publishTopic(String topicId, String toCommentId, String toUid, String content, List<SelectFileInfo> selectedFiles, CustomAttachments[] attachments, String type) {

        getView().showLoadingDialog();

        // selectedFiles is dereferenced here, so it must be non-null; an empty list takes the
        // direct post below.
        if (selectedFiles.size() > 0) {

            // Shared by every per-file subscriber; each successful upload appends one bean, and
            // the comment is posted when its size equals selectedFiles.size(). Beans land in
            // upload-completion order, not selection order.
            final ArrayList<PublishTopicRequestBody.Bean> beanArrayList = new ArrayList<>();

            // Each file gets its own token request and subscriber; e.g. three files give three
            // token requests and three uploads, and the comment is posted once, when the third
            // bean is added.
            for (SelectFileInfo selectedFile : selectedFiles) {
                // Type 0 requests an image token, 1 a video token, any other value a voice token.
                topicRepository.getQiniuToken(selectedFile.getType() == 0 ? "image" : (selectedFile.getType() == 1 ? "video" : "voice"))
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new TopicUploadSubscriber(ConsultPresenterImpl.this, selectedFile, beanArrayList, selectedFiles
                        , topicId, toCommentId, toUid, content, attachments, type));
            }

        } else {

            // With no files the file argument is null and the post is made directly; this call is
            // not passed through bindToLifecycle.
            topicRepository.postComment(topicId, toCommentId, toUid, content, null, attachments, type).observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(() -> getView().hideLoadingDialog()).doOnError((o) -> getView().hideLoadingDialog())
                    .subscribe(new QuietObserver<TopicResultEntity>() {
                        @Override
                        public void onNext(@NotNull TopicResultEntity topicResultEntity) {
                            getView().showTopicPublished();
                        }
                    });

        }
    }

    @Override
    public void submitRating(String id, int score, String[] tags, String content, String coachName, String avatar) {
        getView().showLoadingDialog();


        consultRepository.submitRate(id, score, tags, content).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog()).doOnError((o) -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<ConsultRateEntity>() {

                    @Override
                    public void onNext(@NotNull ConsultRateEntity consultRateEntity) {
                        // The request sent only id, score, tags and content; all six inputs are
                        // copied onto the response so showRateResult receives the full rating with
                        // coach name and avatar.
                        consultRateEntity.setId(id);
                        consultRateEntity.setScore(score);
                        consultRateEntity.setTags(tags);
                        consultRateEntity.setContent(content);
                        consultRateEntity.setCoachName(coachName);
                        consultRateEntity.setAvatar(avatar);
                        getView().showRateResult(consultRateEntity);
                    }
                });

    }
}
