package app.advert.contract;

import com.pelnetra.app.ball.entity.AdvertEntity;

import app.mvp.contract.ContextProvider;

public interface UploadContract {
    interface UploadView extends ContextProvider {
		void showAdvert(AdvertEntity advertEntity);
	}

    interface UploadCallback {
		/**
		 * Fetches the adverts for the given position keys.
		 */
		void loadAdverts(String[] positions);
	}

}
