/*
 * Checks how ApiUrls rewrites a host URL when API_URL_PROPERTY is set and returns it unchanged
 * when it is not.
 */
package app.common;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

/** The setting that points every host the code names at one base URL (the backend stand-in). */
public class ApiUrlsTest {

    @After
    public void tearDown() {
        // The setting is a JVM-wide system property, so clearing it after each test keeps one
        // test's base URL from reaching the next.
        System.clearProperty(ApiUrls.API_URL_PROPERTY);
    }

    @Test
    public void withoutTheSettingTheCodesHostsStay() {
        assertEquals("https://lesson.app.example/", ApiUrls.lessonUrlOrDefault("https://lesson.app.example/"));
    }

    @Test
    public void theSettingKeepsEachHostApartUnderItsFirstLabel() {
        System.setProperty(ApiUrls.API_URL_PROPERTY, "http://127.0.0.1:8080/");
        assertEquals("http://127.0.0.1:8080/lesson/", ApiUrls.lessonUrlOrDefault("https://lesson.app.example/"));
        assertEquals("http://127.0.0.1:8080/passport/", ApiUrls.passportUrlOrDefault("https://passport.app.example/"));
        assertEquals("http://127.0.0.1:8080/oss/api/qiniu/token/type/2",
                ApiUrls.urlOrDefault("https://oss.company.example/api/qiniu/token/type/2"));
        assertEquals("a URL already on the base URL is left alone", "http://127.0.0.1:8080/lesson/api/sms",
                ApiUrls.urlOrDefault("http://127.0.0.1:8080/lesson/api/sms"));
    }
}
