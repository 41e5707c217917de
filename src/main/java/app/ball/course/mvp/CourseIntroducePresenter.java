/*
 * Loads a course introduction through CourseRepository and reports it on the main thread with
 * showCourseIntroduce followed by showLoadFinished. loadData must run first to create
 * courseIntroduceModel. A failure reaches the view only through showLoadError in doOnError.
 */
package app.ball.course.mvp;

import com.pelnetra.app.ball.entity.CourseIntroduceEntity;

import app.ball.api2.CourseRepository;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Description：课程介绍数据请求
 */
public class CourseIntroducePresenter extends BasePresenter<CourseIntroduceContract.View>
        implements CourseIntroduceContract.Presenter {
    public CourseRepository courseIntroduceModel;

    public CourseIntroducePresenter(CourseIntroduceContract.View view) {
        super(view);
    }

    @Override
    public void loadCourseIntroduce(String id) {
        courseIntroduceModel.getCourseIntroduce(id)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> getView().showLoadError())
                .subscribe(new QuietObserver<CourseIntroduceEntity>() {
                    @Override
                    public void onNext(CourseIntroduceEntity bean) {
                        getView().showCourseIntroduce(bean);
                        getView().showLoadFinished();
                    }
                });
    }

    @Override
    public void loadData() {
        // The field stays null until this runs, so loadCourseIntroduce depends on it.
        courseIntroduceModel = new CourseRepository();
    }


}
