/*
 * Presenter for the download screen: loadData creates a CourseRepository, and bindActivity shows
 * the loading dialog.
 */
package app.download;

import android.app.Activity;

import app.ball.api2.CourseRepository;
import app.mvp.presenter.BasePresenter;

public class DownloadPresenter extends BasePresenter<DownloadContract.View> implements DownloadContract.Presenter {

    /**
     * Null until loadData assigns it.
     */
    public CourseRepository downloadModel;

    public DownloadPresenter(DownloadContract.View view) {
        super(view);
    }

    @Override
    public void loadData() {
        downloadModel = new CourseRepository();
    }

    @Override
    public void bindActivity(Activity activity) {
        getView().showLoadingDialog();
    }
}
