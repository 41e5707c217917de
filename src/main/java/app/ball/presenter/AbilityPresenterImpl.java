/*
 * Drives the ability screen: loadData creates the repository, then loadAbility and completeAction
 * each show the loading dialog, run one repository request bound to the view's lifecycle, and
 * switch to the main thread so the dialog is hidden there at completion or error.
 */
package app.ball.presenter;

import com.pelnetra.app.ball.entity.CompleteActionEntity;
import com.pelnetra.app.ball.entity.UserAbilityEntity;

import app.ball.api2.AbilityRepository;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public class AbilityPresenterImpl extends BasePresenter<AbilityContract.AbilityContractView> implements AbilityContract.AbilityContractPresenter {
    /**
     * Null until loadData runs, so both request methods depend on loadData having been called
     * first.
     */
    public AbilityRepository abilityRepository;

    public AbilityPresenterImpl(AbilityContract.AbilityContractView abilityActivity) {
        super(abilityActivity);
    }

    @Override
    public void loadAbility() {

        getView().showLoadingDialog();
        // Each loaded entity goes to showAbility; on failure the dialog is hidden before
        // QuietObserver's own onError runs.
        abilityRepository.getUserAbility().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog()).doOnError((o) -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<UserAbilityEntity>() {

                    @Override
                    public void onNext(@NotNull UserAbilityEntity abilityEntityEntity) {
                        getView().showAbility(abilityEntityEntity);
                    }
                });
    }

    @Override
    public void loadData() {
        abilityRepository = new AbilityRepository();
    }

    @Override
    public void completeAction(int height, int weight, int age, String job, String play) {
        getView().showLoadingDialog();

        // The values go to updateUserAbility in the order received.
        abilityRepository.updateUserAbility(height, weight, age, job, play).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError((o) -> getView().hideLoadingDialog()).subscribe(new QuietObserver<CompleteActionEntity>() {
            // The returned entity is not used; this call only changes the view's loading state.
            @Override
            public void onNext(@NotNull CompleteActionEntity completeActionEntity) {

            }
        });
    }
}
