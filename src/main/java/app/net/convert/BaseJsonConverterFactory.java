/*
 * Retrofit converter factory base that serializes request bodies to JSON with the given Gson and
 * leaves response parsing to subclasses through createResponseConverter. T fixes the concrete
 * GsonBodyConverter subclass the factory returns.
 */
package app.net.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 基础实现
 */
public abstract class BaseJsonConverterFactory<T extends GsonBodyConverter<?>> extends Converter.Factory {
    public final Gson gson;

    public BaseJsonConverterFactory(Gson gson) {
        // Fails at construction, rather than at the first request, when no Gson is supplied.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Gson resolves the adapter from the declared parameter type, so its registered type
        // adapters and settings apply.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return createResponseConverter(type, annotations, retrofit);
    }

    public abstract T createResponseConverter(Type type, Annotation[] annotations, Retrofit retrofit);

}
