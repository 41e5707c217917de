/*
 * OkHttp interceptor that rewrites each request's URL through ApiUrls, adds a signType field to
 * POST forms, and sets token, user agent, device, channel and client headers on every request.
 * Form POSTs are rebuilt with their original fields plus signType. POSTs with no body or a
 * zero-length body get a form with only that field, and other POST bodies, such as JSON, pass
 * unchanged.
 */
package app.net.retrofit;

import app.common.ApiUrls;
import app.util.AppStorage;
import app.util.AppUtils;
import app.util.DeviceInfo;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CommonHeaderInterceptor implements Interceptor {

    /**
     * Copies fields with addEncoded so already-encoded names and values are not encoded again;
     * e.g. form a=1&b=x%20y becomes a=1&b=x%20y&signType=MD5.
     */
    private Request addCommonHeaders(Request request, FormBody paramForm) {
        FormBody.Builder formBody = new FormBody.Builder();
        if (paramForm != null) {
            for (int i = 0; i < paramForm.size(); i++) {
                formBody.addEncoded(paramForm.encodedName(i), paramForm.encodedValue(i));
            }
        }
        formBody.addEncoded("signType", "MD5");

        String versionName = "Xn-Android/" + AppUtils.getInstance().getVersionName();
        String device = DeviceInfo.getAndroidId() + "," + DeviceInfo.getDeviceId() + "," + DeviceInfo.getDevice();
        RequestBody formBodyAdd = formBody.build();
        // The three headers added here are replaced by the header() calls in intercept, so each
        // ends with a single value.
        return request.newBuilder()
                .addHeader("Xn-Token", AppStorage.getStringOrDefault("userId", ""))
                .addHeader("User-Agent", versionName)
                .addHeader("Xn-Device-Info", device)
                .post(formBodyAdd)
                .build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The upload-token and country-code URLs are absolute: the base-URL setting redirects them too.
        request = request.newBuilder().url(ApiUrls.urlOrDefault(request.url().toString())).build();
        String method = request.method();
        if (method.equals("POST")) {
            if (request.body() instanceof FormBody) {
                FormBody formBody = (FormBody) request.body();
                request = addCommonHeaders(request, formBody);
            } else {
                RequestBody body = request.body();
                // contentLength() returns -1 for an unknown length, which is not 0, so such bodies
                // are left as they are.
                if (body == null || body.contentLength() == 0) {
                    request = addCommonHeaders(request, null);
                }
            }
        }

        String device = DeviceInfo.getAndroidId() + "," + DeviceInfo.getDeviceId() + "," + DeviceInfo.getDevice();
        String versionName = "Xn-Android/" + AppUtils.getInstance().getVersionName();
        String userId = AppStorage.getStringOrDefault("userId", "");
        // header() replaces earlier values while addHeader() appends, so channel and client can
        // repeat if a service already set them.
        request = request.newBuilder()
                .header("Xn-Token", userId)
                .header("User-Agent", versionName)
                .header("Xn-Device-Info", device)
                .addHeader("Xn-Channel", AppUtils.getInstance().getChannelCode())
                .addHeader("Xn-Client", versionName).build();
        return chain.proceed(request);
    }
}
