/*
 * Gson TypeToken that captures HashMap<String, String> for parsing JSON objects with string
 * values. It also keeps the CommonWebActivity it was constructed with.
 */
package app.web;

import com.google.gson.reflect.TypeToken;
import com.pelnetra.app.ball.web.CommonWebActivity;

import java.util.HashMap;

public class StringMapTypeToken extends TypeToken<HashMap<String, String>> {

    public final CommonWebActivity activity;

    public StringMapTypeToken(CommonWebActivity commonWebActivity) {
        this.activity = commonWebActivity;
    }
}
