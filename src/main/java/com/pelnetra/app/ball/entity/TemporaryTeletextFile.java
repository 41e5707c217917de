/*
 * Holds a title, text content and a list of picture strings, each with a getter and setter. The
 * picture list is stored and returned as the same object, so changes made through it show up in
 * this holder.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class TemporaryTeletextFile {
    public String content;
    public List<String> pictureList;
    public String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
