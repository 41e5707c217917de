/*
 * OkHttp interceptor that turns non-200 responses with a text body into
 * ExceptionHandler.APIErrorException. It takes the message from the body parsed as BaseEntity, or
 * else from the HTTP reason phrase. It buffers the whole body without consuming it, then returns
 * the response untouched when the charset is unsupported, when the bytes look binary, or on status
 * 200.
 */
package app.net.retrofit;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.pelnetra.app.ball.entity.BaseEntity;
import com.veldatra.library.net.ExceptionHandler;

import app.util.LogUtils;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okio.Buffer;
import okio.BufferedSource;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * http response拦截器
 */
public final class ErrorResponseInterceptor implements Interceptor {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Samples at most the first 64 bytes and checks up to 16 code points; any control character
     * other than whitespace marks the body as binary. An empty buffer counts as text, while a
     * multi-byte sequence cut off at the end of the sample throws EOFException and counts as not
     * text.
     */
    public static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // E.g. a 10-byte body copies 10 bytes, while a 1 KB body copies 64.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            LogUtils.printMessage("<-- HTTP FAILED: " + e);
            throw e;
        }
        ResponseBody responseBody = response.body();
        // Read before buffering; a value of -1 means unknown length, which still passes the != 0
        // check below.
        long contentLength = responseBody.contentLength();

        BufferedSource source = responseBody.source();
        // Pulls the entire body into the source's buffer without consuming it, so the caller can
        // still read the response body afterwards.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();

        Charset charset = UTF_8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            try {
                //解析response content 约定＝UTF_8
                charset = contentType.charset(UTF_8);
            } catch (UnsupportedCharsetException e) {
                return response;
            }
        }

        //Response Body不是文本时不做处理
        if (!isPlaintext(buffer)) {
            return response;
        }
        // Any status other than 200 with a non-empty or unknown-length body takes this path, e.g.
        // a 404 or a 201.
        if (contentLength != 0 && response.code() != 200) {
            //解析返回的错误信息
            String errorBody = buffer.clone().readString(charset);
            BaseEntity baseEntity = null;
            try {
                baseEntity = new Gson().fromJson(errorBody, BaseEntity.class);
            } catch (JsonParseException e) {
                LogUtils.printMessage("<-- error body is not JSON: " + e);
            }
            // A body that is not JSON or does not match BaseEntity leaves baseEntity null, so the
            // HTTP reason phrase is used instead.
            String msg = baseEntity != null ? baseEntity.getMessage() : response.message();
            throw new ExceptionHandler.APIErrorException(msg, response.code());
        }
        return response;
    }

    /**
     * Returns true if the headers declare an encoded body.
     */
    private boolean isEncoded(Headers headers) {
        // E.g. gzip returns true, while a missing header or identity returns false.
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }
}
