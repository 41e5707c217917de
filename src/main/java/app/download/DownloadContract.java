/*
 * Declares the download screen contract. The view receives lists of Aria DownloadGroupEntity, and
 * the presenter is handed the hosting Activity.
 */
package app.download;

import android.app.Activity;

import com.arialyy.aria.core.download.DownloadGroupEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;

import java.util.List;

public interface DownloadContract {
    interface View extends ContextProvider, LoadingView {
        void showDownloadGroups(List<DownloadGroupEntity> entityList);

    }

    interface Presenter extends app.mvp.contract.Presenter<View> {
        void bindActivity(Activity activity);
    }
}
