/*
 * Holds the Gson instance and target type that response-body converters share; subclasses
 * implement convert to turn a ResponseBody into that type.
 */
package app.net.convert;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public abstract class GsonBodyConverter<T> implements Converter<ResponseBody, T> {
    public final Gson gson;
    public final Type type;

    public GsonBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }
}
