/*
 * Lazily creates a shared OkHttpClient on the first getClient call, then returns the stored
 * instance on every later call.
 */
package app.network;

import okhttp3.OkHttpClient;

public class HttpClientHolder {

    public static OkHttpClient client;

    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (HttpClientHolder.class) {
                if (client == null) {
                    client = new OkHttpClient();
                }
            }
        }
        return client;
    }

}
