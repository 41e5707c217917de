package app.util.misc;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

	/**
	 *  A transformer that schedule the observable on io thread and observe on main thread
	 */
	public static final ObservableTransformer IO_TO_MAIN = upstream -> upstream
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread());

	/**
	 * Simplifies the use of {@linkplain RxSchedulers#IO_TO_MAIN}
	 *
	 * @param <T> the transformer type
	 * @return the io-to-main transformer
	 */
	public static <T> ObservableTransformer<T, T> applyIoMain() {
		return getIoMainTransformer();
	}

	public static <T> ObservableTransformer<T, T> getIoMainTransformer() {
		// Unchecked cast, so one shared instance serves every element type; it only switches
		// threads.
		return (ObservableTransformer<T, T>) IO_TO_MAIN;
	}
}
