/*
 * Declares the home screen's presenter and view. The presenter offers one load call per home
 * section and also acts as the upload callback. The view has a show method for each result, plus
 * error hooks for the whole screen, for adverts and for playgrounds.
 */
package app.ball.presenter2;

import com.pelnetra.app.ball.entity.AbilityListEntity;
import com.pelnetra.app.ball.entity.AccountEntity;
import com.pelnetra.app.ball.entity.ClientSettingEntity;
import com.pelnetra.app.ball.entity.ConsultationsEntity;
import com.pelnetra.app.ball.entity.HomeCurrentLearnEntity;
import com.pelnetra.app.ball.entity.HomePlaygroundsEntity;
import com.pelnetra.app.ball.entity.ItemMsgEntity;
import com.pelnetra.app.ball.entity.VersionEntity;

import app.advert.contract.UploadContract;
import app.mvp.LoadingView;

public interface HomeContract {
    /**
     * The presenter is also the upload callback: HomePresenter's loadAdverts takes the advert
     * positions and fetches adverts with them.
     */
    interface Presenter extends app.mvp.contract.Presenter<View>, UploadContract.UploadCallback {
        /**
         * HomePresenter forwards nodeCode unchanged to fetchCurrentLearn.
         */
        void loadCurrentLearn(String nodeCode);

        void loadAccount();

        void loadConsultations();

        void loadAbilityList();

        /**
         * In HomePresenter, nextId becomes the fetchPlaygrounds argument.
         */
        void loadPlaygrounds(String nextId, boolean visible);

        void loadItemMessages(String consumeNodeCode);

        void loadVersion();

        void loadClientSettings();
    }

    interface View extends UploadContract.UploadView, LoadingView {

        void showCurrentLearn(HomeCurrentLearnEntity currentLearn);

        /**
         * Called from the failure paths of loadCurrentLearn, loadAdverts, loadVersion,
         * loadClientSettings and loadAccount in HomePresenter.
         */
        void showError();

        /**
         * HomePresenter calls this after showCurrentLearn, and also after each advert reaches
         * showAdvert.
         */
        void showCurrentLearnDone();

        void showAdvertError();

        /**
         * 主界面展示个人空间信息
         *
         * @param account 个人空间数据实体
         */
        void showAccount(AccountEntity account);

        void showAbilities(AbilityListEntity abilities);

        void showPlaygrounds(HomePlaygroundsEntity playgrounds);

        void showPlaygroundError();

        void showPlaygroundStateOff();

        void showItemMessages(ItemMsgEntity message);

        void showVersion(VersionEntity version);

        void showConsultations(ConsultationsEntity consultations);

        void showClientSettings(ClientSettingEntity clientSettings);
    }
}
