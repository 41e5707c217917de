/*
 * Carries a PostBean with accompanying text, plus an int code and a label; the no-argument
 * constructor leaves every field at its default.
 */
package app.event;

import com.pelnetra.app.ball.entity.PostBean;

public class PostInfo {
    public int code;
    public String label;
    public PostBean post;
    public String text;

    /**
     * code and label stay 0 and null here until set through setters or the public fields.
     */
    public PostInfo(PostBean post, String text) {
        this.post = post;
        this.text = text;
    }

    public void setPost(PostBean post) {
        this.post = post;
    }

    public void setText(String text) {
        this.text = text;
    }

    public PostBean getPost() {
        return post;
    }

    public String getText() {
        return text;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public PostInfo() {
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
