/*
 * Pairs a presenter that loads categories with a view that shows the resulting ComCategoriesEntity
 * and offers loading and context hooks.
 */
package app.ball.presenter2;

import com.pelnetra.app.ball.entity.ComCategoriesEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;

public interface CategoriesContract {
    interface Presenter extends app.mvp.contract.Presenter<View> {
        void loadCategories();
    }

    interface View extends ContextProvider, LoadingView {
        void showCategories(ComCategoriesEntity comCategoriesEntity);
    }

}
