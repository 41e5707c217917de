/*
 * Concrete converter factory whose response converter reads the whole body as a string and parses
 * it with Gson into the response type of the service method.
 */
package app.net.convert;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public class JsonResponseFactory extends BaseJsonConverterFactory<JsonResponseFactory.GsonResponseConverter<?>> {
    public JsonResponseFactory(Gson gson) {
        super(gson);
    }

    @Override
    public GsonResponseConverter<?> createResponseConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new GsonResponseConverter<>(gson, type);
    }

    public static class GsonResponseConverter<T> extends GsonBodyConverter<T> {

        public GsonResponseConverter(Gson gson, Type type) {
            super(gson, type);
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            // string() loads the entire body into memory and consumes it, so the body can be read
            // only once.
            String json = value.string();
            return super.gson.fromJson(json, type);
        }
    }
}
