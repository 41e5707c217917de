/*
 * Pairs an advert presenter with a view that supplies a context and loading indicators.
 */
package app.advert.contract;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;

public interface AdvertContract {
    interface Presenter extends app.mvp.contract.Presenter<View> {
    }

    interface View extends ContextProvider, LoadingView {
	}
}
