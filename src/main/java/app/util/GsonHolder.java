/*
 * Lazily builds one shared Gson on the first getGson call and returns it afterward.
 */
package app.util;

import com.google.gson.Gson;

public class GsonHolder {

    public static Gson gson;

    public synchronized static Gson getGson() {
        if(null == gson) {
            gson = new Gson();
        }
        return gson;
    }

}
