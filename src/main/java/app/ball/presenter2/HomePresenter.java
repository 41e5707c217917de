/*
 * Drives the home screen: each load method sends one request through its service, binds it to the
 * presenter lifecycle, switches to the Android main thread and pushes the entity to a matching
 * show method on the view. homeApi serves learning progress, adverts, abilities, version and
 * playgrounds. accountService serves the account, configService the client settings,
 * courseRepository item messages and consultationService consultations. Failures mostly end in
 * showError. Only loadAbilityList and loadItemMessages open the loading dialog.
 */
package app.ball.presenter2;

import com.pelnetra.app.ball.entity.AbilityListEntity;
import com.pelnetra.app.ball.entity.AccountEntity;
import com.pelnetra.app.ball.entity.AdvertEntity;
import com.pelnetra.app.ball.entity.ClientSettingEntity;
import com.pelnetra.app.ball.entity.ConsultationsEntity;
import com.pelnetra.app.ball.entity.HomeCurrentLearnEntity;
import com.pelnetra.app.ball.entity.HomePlaygroundsEntity;
import com.pelnetra.app.ball.entity.ItemMsgEntity;
import com.pelnetra.app.ball.entity.VersionEntity;

import app.ball.api2.ClockRepository;
import app.ball.api2.ConsultApi;
import app.ball.api2.CourseRepository;
import app.ball.api2.HomeApi;
import app.ball.api2.UserApi;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

/**
 * Every service field is set only in loadData. Each load method and loadAdverts dereference them,
 * so loadData must come first.
 */
public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {
    public HomeApi homeApi;
    public UserApi accountService;
    public ClockRepository configService;
    public CourseRepository courseRepository;
    public ConsultApi consultationService;

    public HomePresenter(HomeContract.View view) {
        super(view);
    }

    @Override
    public void loadData() {
        // Each call to loadData replaces all five services with new instances.
        homeApi = new HomeApi();
        accountService = new UserApi();
        configService = new ClockRepository();
        courseRepository = new CourseRepository();
        consultationService = new ConsultApi();
    }

    @Override
    public void loadCurrentLearn(String nodeCode) {
        // No loading dialog is used here. A failure reaches showError through doOnError, and
        // success calls showCurrentLearn and then showCurrentLearnDone for each emitted entity.
        homeApi.fetchCurrentLearn(nodeCode)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    getView().showError();
                })
                .subscribe(new QuietObserver<HomeCurrentLearnEntity>() {
                    @Override
                    public void onNext(@NotNull HomeCurrentLearnEntity entity) {
                        getView().showCurrentLearn(entity);
                        getView().showCurrentLearnDone();
                    }
                });
    }

    @Override
    public void loadAdverts(String[] positions) {
        // positions go unchanged to fetchAdverts. Each advert is shown and then
        // showCurrentLearnDone fires, the same hook that loadCurrentLearn uses.
        homeApi.fetchAdverts(positions)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<AdvertEntity>() {
                    @Override
                    public void onNext(@NotNull AdvertEntity entity) {
                        getView().showAdvert(entity);
                        getView().showCurrentLearnDone();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // QuietObserver's onError runs before the view hooks below.
                        super.onError(e);
                        // On failure the view gets both showError and showAdvertError, so the
                        // refresh ends even when no advert arrives.
                        getView().showError();
                        getView().showAdvertError();
                    }
                });
    }

    @Override
    public void loadAbilityList() {
        // The dialog opens before subscribing and closes on completion or error through the doOn
        // steps, which run on the main thread because they follow observeOn.
        getView().showLoadingDialog();
        homeApi.fetchAbilities()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<AbilityListEntity>() {
                    @Override
                    public void onNext(@NotNull AbilityListEntity abilityListEntity) {
                        getView().showAbilities(abilityListEntity);
                    }
                });
    }

    @Override
    public void loadItemMessages(String consumeNodeCode) {
        // This uses the same loading pattern as loadAbilityList, but the request goes to
        // courseRepository.
        getView().showLoadingDialog();
        // consumeNodeCode is passed unchanged to getItemMsg.
        courseRepository.getItemMsg(consumeNodeCode)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<ItemMsgEntity>() {
                    @Override
                    public void onNext(@NotNull ItemMsgEntity itemMsgEntity) {
                        getView().showItemMessages(itemMsgEntity);
                    }
                });
    }

    @Override
    public void loadVersion() {
        // Version failures go to the generic showError, not to a version-specific hook.
        homeApi.fetchVersion()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    getView().showError();
                })
                .subscribe(new QuietObserver<VersionEntity>() {
                    @Override
                    public void onNext(@NotNull VersionEntity entity) {
                        getView().showVersion(entity);
                    }
                });
    }

    @Override
    public void loadClientSettings() {
        // Client settings come from configService, the ClockRepository instance. A failure also
        // reaches showError.
        configService.getClientSetting()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(error -> {
                    getView().showError();
                })
                .subscribe(new QuietObserver<ClientSettingEntity>() {
                    @Override
                    public void onNext(@NotNull ClientSettingEntity entity) {
                        getView().showClientSettings(entity);
                    }
                });
    }

    @Override
    public void loadAccount() {
        // The error view is driven by doOnError alone, because the empty onError override below
        // takes the place of QuietObserver's handling.
        accountService.fetchAccount()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    getView().showError();
                })
                .subscribe(new QuietObserver<AccountEntity>() {
                    @Override
                    public void onNext(@NotNull AccountEntity entity) {
                        getView().showAccount(entity);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void loadConsultations() {
        // Unlike loadAbilityList, no showLoadingDialog call comes before this request. The dialog
        // is only hidden, on completion or error.
        consultationService.fetchConsultations()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<ConsultationsEntity>() {
                    @Override
                    public void onNext(@NotNull ConsultationsEntity entity) {
                        getView().showConsultations(entity);
                    }
                });
    }

    @Override
    public void loadPlaygrounds(String nextId, boolean visible) {
        // nextId goes to fetchPlaygrounds. showPlaygroundStateOff runs on completion, after
        // every onNext, so it follows showPlaygrounds. An error gives showPlaygroundError instead,
        // with no state-off call.
        homeApi.fetchPlaygrounds(nextId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().showPlaygroundStateOff())
                .doOnError(throwable -> getView().showPlaygroundError())
                .subscribe(new QuietObserver<HomePlaygroundsEntity>() {
                    @Override
                    public void onNext(@NotNull HomePlaygroundsEntity homePlaygroundsEntity) {
                        getView().showPlaygrounds(homePlaygroundsEntity);
                    }
                });
    }
}
