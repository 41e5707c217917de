package app.ball.presenter2;

import app.ball.api2.CourseRepository;
import app.mvp.presenter.BasePresenter;

public class EmptyPresenter extends BasePresenter<EmptyContract.View> implements EmptyContract.Presenter {
    public CourseRepository courseRepository;

    public EmptyPresenter(EmptyContract.View view) {
        super(view);
    }

    @Override
    public void loadData() {
        // This is the only setup; courseRepository stays null until loadData runs.
        courseRepository = new CourseRepository();
    }
}
