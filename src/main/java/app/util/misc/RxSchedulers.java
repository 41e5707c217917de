package app.util.misc;

import i.b.f0;
import i.b.q0.c.a;

public class RxSchedulers {

	/**
	 *  A transformer that schedule the observable on io thread and observe on main thread
	 */
	public static final f0 IO_TO_MAIN = upstream -> upstream
			.subscribeOn(i.b.b1.b.c())
			.observeOn(a.a());

	/**
	 * Simplifies the use of {@linkplain RxSchedulers#IO_TO_MAIN}
	 *
	 * @param <T> the transformer type
	 * @return the io-to-main transformer
	 */
	public static <T> f0<T, T> applyIoMain() {
		return getIoMainTransformer();
	}

	public static <T> f0<T, T> getIoMainTransformer() {
		// Unchecked cast, so one shared instance serves every element type; it only switches
		// threads.
		return (f0<T, T>) IO_TO_MAIN;
	}
}
