/*
 * A Serializable holder for a name, text content, a list of picture strings and a selected
 * position. selectPosition is an int that defaults to 0 and has no bounds check, so nothing here
 * keeps it within the size of pictureList.
 */
package com.pelnetra.app.ball.entity;

import java.io.Serializable;
import java.util.List;

public class PictureInfo implements Serializable {

    public String name;
    public String content;
    public List<String> pictureList;
    public int selectPosition;
    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
