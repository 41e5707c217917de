/*
 * Turns network errors into RespondThrowable results and shows their messages as toasts. An API
 * error with code 401 logs the user out and steers back to MainActivity. Code 403 may show a
 * forbidden dialog before base handling, and other API codes share one fixed result code. Non-API
 * errors go to the base ExceptionHandler.
 */
package app.util.misc;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.veldatra.library.net.ExceptionHandler;
import com.pelnetra.app.ball.application.AppApplication;
import com.pelnetra.app.ball.module.main.MainActivity;

import app.activity.ActivityStack;
import app.event.ResultEvent;
import app.service.PushManager;
import app.service.UserSession;
import app.util.AppStorage;
import app.util.RxBus;
import app.util2.DialogHelper;

public class AppExceptionHandler extends ExceptionHandler {

	@Override
	public RespondThrowable handleException(Throwable e) {
		if (e instanceof ExceptionHandler.APIErrorException) {
			switch (((APIErrorException) e).code) {
				case 401:
					Log.e("AppExceptionHandler", "401------跳转至登录页");
					// Logout order: the push alias is removed, the stored userId and login info
					// are cleared, and then navigation and refresh events follow.
					PushManager.getInstance().removeAlias();
					AppStorage.put("userId", "");
					UserSession.saveLoginInfo(null);
					// If MainActivity is already on top, a ResultEvent is posted to it instead of
					// starting it again; otherwise the advert flag is stored and MainActivity is
					// started from the top activity.
					if (ActivityStack.getTopActivity().getClass().equals(MainActivity.class)) {
						RxBus.getInstance().post(new ResultEvent(1, false));
					} else {
						AppStorage.put("is_show_advert", true);
						MainActivity.start(ActivityStack.getTopActivity());
					}
					RxBus.getInstance().post("refresh_home");
					RxBus.getInstance().post("refresh_find");
					// After this break, 401 reaches the same generic RespondThrowable as unlisted
					// API codes.
					break;
				case 403:
					// The dialog appears only when the stored is_show_403 flag is true; either way
					// the error still goes through the base handler.
					if (AppStorage.getBoolean("is_show_403", false)) {
						DialogHelper.showForbiddenDialog(ActivityStack.getTopActivity(), "", e.getMessage(), "联系客服", false);
					}
					return super.handleException(e);
			}
			return new RespondThrowable(e, 90090909, e.getMessage());
		}
		return super.handleException(e);
	}

	@Override
	public void showError(RespondThrowable ex) {
		// UNKNOWN_ERROR never produces a toast, and empty messages are only logged.
		if (UNKNOWN_ERROR == ex.code) {
			return;
		}
		if (TextUtils.isEmpty(ex.message)) {
			Log.e("AppExceptionHandler", "未知异常");
			return;
		}
		// Uses the application instance, so the toast does not depend on which activity is on top.
		Toast.makeText(AppApplication.instance, ex.message, Toast.LENGTH_SHORT).show();
	}
}
