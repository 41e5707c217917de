/*
 * Builds a configured Retrofit instance; the holders call it to create theirs.
 */
package app.net.retrofit;

import retrofit2.Retrofit;

public interface RetrofitFactory {
    Retrofit create();
}
