/*
 * Declares a settings view with loading and error states, and a callback confirming a phone number
 * and picture URL, optionally with an authentication flag.
 */
package app.advert.contract;

import app.mvp.contract.ContextProvider;

public interface SettingsContract {
    interface SettingsView extends ContextProvider {
		void showLoading();

		void hideLoading();

		void showError();
	}

    interface SettingsCallback {
		void onConfirm(String phoneNo, String picUrl);

		void onConfirmWithFlag(String phoneNo, String picUrl, boolean isAuthenticate);
	}

}
