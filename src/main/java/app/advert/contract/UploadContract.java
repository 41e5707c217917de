package app.advert.contract;

import com.pelnetra.app.ball.entity.AdvertEntity;

import app.mvp.contract.ContextProvider;

public interface UploadContract {
    interface UploadView extends ContextProvider {
		void showAdvert(AdvertEntity advertEntity);
	}

    interface UploadCallback {
		/**
		 * Receives the keys produced by an upload, as one array.
		 */
		void onUploaded(String[] ossKeyArr);
	}

}
