package app.common;

/**
 * Base URLs of the hosts. The system property ball.api.url, read at each call, points every host
 * at one base URL (for example http://127.0.0.1:8080/): a host's URL becomes that base URL followed
 * by the first label of the host name (https://lesson.app.example/api/x becomes
 * http://127.0.0.1:8080/lesson/api/x). Without the property each caller's default applies.
 */
public class ApiUrls {

    public static final String API_URL_PROPERTY = "ball.api.url";

    public static String lessonUrlOrDefault(String defaultUrl) {
        return urlOrDefault(defaultUrl);
    }

    public static String communityUrlOrDefault(String defaultUrl) {
        return urlOrDefault(defaultUrl);
    }

    public static String passportUrlOrDefault(String defaultUrl) {
        return urlOrDefault(defaultUrl);
    }

    public static String webUrlOrDefault(String defaultUrl) {
        return urlOrDefault(defaultUrl);
    }

    /**
     * Any absolute URL of the hosts the code names (the upload-token and country-code URLs too).
     */
    public static String urlOrDefault(String defaultUrl) {
        String base = System.getProperty(API_URL_PROPERTY);
        if (base == null || base.isEmpty() || defaultUrl.startsWith(base)) {
            return defaultUrl;
        }
        String rest = defaultUrl.substring(defaultUrl.indexOf("://") + 3);
        int slash = rest.indexOf('/');
        String host = slash < 0 ? rest : rest.substring(0, slash);
        String path = slash < 0 ? "/" : rest.substring(slash);
        return (base.endsWith("/") ? base : base + "/") + host.split("[.:]")[0] + path;
    }
}
