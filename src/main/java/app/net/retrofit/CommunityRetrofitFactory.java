/*
 * Builds the Retrofit instance for the community API. It combines an OkHttp client with logging or
 * error interception, the shared header interceptor and long timeouts, plus a base URL resolved
 * from baseUrlKey. It adds Gson-based JSON conversion and RxJava2 call adaptation.
 */
package app.net.retrofit;

import android.util.Log;

import com.veldatra.library.net.retrofit.HttpLog;

import app.config.BuildConfig;
import app.common.ApiUrls;
import app.net.convert.JsonResponseFactory;
import app.util.GsonHolder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 *  retrofit的配置－community接口
 */
public class CommunityRetrofitFactory implements RetrofitFactory {

    public final String baseUrlKey;

    public CommunityRetrofitFactory(String baseUrlKey) {
        this.baseUrlKey = baseUrlKey;
    }

    @Override
    public Retrofit create() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Test-server builds log full bodies instead of adding ErrorResponseInterceptor, so
        // non-200 responses are not turned into API errors there. Whichever is added first wraps
        // CommonHeaderInterceptor, so the logger sees the request before that interceptor rewrites
        // it.
        if (BuildConfig.TEST_SERVER) {
            HttpLog logging = new HttpLog();
            //打印body级别的日志
            logging.setLevel(HttpLog.Level.BODY);
            builder.addInterceptor(logging);
        } else {
            builder.addInterceptor(new ErrorResponseInterceptor());
        }
        builder.addInterceptor(new CommonHeaderInterceptor());

        // 3000000 ms is 3000 s, i.e. 50 minutes each for connect, read and write.
        builder.connectTimeout(3000000L, TimeUnit.MILLISECONDS)
                .readTimeout(3000000L, TimeUnit.MILLISECONDS)
                .writeTimeout(3000000L, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true);
        OkHttpClient okHttpClient = builder.build();
        Log.e("retrofitSetting","community："+ApiUrls.communityUrlOrDefault(baseUrlKey));
        // Retrofit's baseUrl rejects a value from communityUrlOrDefault that it cannot parse as an
        // HTTP URL.
        return new Retrofit.Builder()
                .baseUrl(ApiUrls.communityUrlOrDefault(baseUrlKey))
                .addConverterFactory(new JsonResponseFactory(GsonHolder.getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }
}
