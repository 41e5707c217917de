/*
 * Declares a presenter that loads a page of wonderful videos by nextId, and a view with on, off
 * and error state hooks chosen by visibility.
 */
package app.ball.presenter2;

import com.pelnetra.app.ball.entity.WonderfulVideosEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;

public interface WonderfulVideosContract {
    interface Presenter extends app.mvp.contract.Presenter<View> {

        void loadWonderfulVideos(String nextId, boolean visible);
    }

    interface View extends ContextProvider, LoadingView {

        void showVideos(WonderfulVideosEntity videos);

        void showStateOff();

        void showStateOn();

        void showErrorStateOn();

        void showErrorStateOff();
    }
}
