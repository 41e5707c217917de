/*
 * Mutable holder that pairs a title with a URL string. toString returns only the title, so code
 * that prints or concatenates the object shows the title and not the URL.
 */
package app.video;

public class VideoUrlPair {

    public String title;

    public String url;

    public VideoUrlPair(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
