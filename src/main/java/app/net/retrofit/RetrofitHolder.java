/*
 * Holds a shared Retrofit built by the configured factory. init sets the factory and builds at
 * once, while getRetrofit builds one from the factory inside the class lock whenever retrofit is
 * still null.
 */
package app.net.retrofit;

import retrofit2.Retrofit;

/**
 * to create net requester
 */

public class RetrofitHolder {

    public static volatile Retrofit retrofit;

    /**
     * Must be set through init before getRetrofit runs with retrofit null, or factory.create
     * fails.
     */
    public static app.net.retrofit.RetrofitFactory factory;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (RetrofitHolder.class) {
                retrofit = factory.create();
            }
        }
        return retrofit;
    }

    public static void init(app.net.retrofit.RetrofitFactory factory) {
        app.net.retrofit.RetrofitHolder.factory = factory;
        retrofit = factory.create();
    }

    public static <T> T createService(Class<T> tClass) {
        return getRetrofit().create(tClass);
    }
}
