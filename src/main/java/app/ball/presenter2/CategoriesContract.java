package app.ball.presenter2;

import com.pelnetra.app.ball.entity.ComCategoriesEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;

public interface CategoriesContract {
    interface Presenter extends app.mvp.contract.Presenter<View2> {
        void loadCategories();
    }

    /**
     * The view only receives categories; the presenter drives loading through LoadingView.
     */
    interface View2 extends ContextProvider, LoadingView {
        void showCategories(ComCategoriesEntity comCategoriesEntity);
    }

}
