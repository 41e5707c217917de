/*
 * Keeps one lazily created Retrofit for the lesson API. init stores the factory and builds at
 * once. Otherwise getRetrofit builds on first use, checking again under the class lock so
 * concurrent callers create only one instance.
 */
package app.net.retrofit;

import retrofit2.Retrofit;

public class LessonRetrofitHolder {

    public static volatile Retrofit retrofit;

    /**
     * Must be set through init before getRetrofit runs with retrofit null, or factory.create
     * fails.
     */
    public static RetrofitFactory factory;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (LessonRetrofitHolder.class) {
                if (retrofit == null) {
                    retrofit = factory.create();
                }
            }
        }
        return retrofit;
    }

    public static void init(RetrofitFactory factory) {
        LessonRetrofitHolder.factory = factory;
        retrofit = factory.create();
    }

    public static <T> T createService(Class<T> tClass) {
        return getRetrofit().create(tClass);
    }
}
