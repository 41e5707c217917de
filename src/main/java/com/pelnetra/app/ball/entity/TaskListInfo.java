/*
 * Holds four levels of nested LinkedHashMap keyed by strings, with string leaves, and
 * LinkedHashMap keeps insertion order at each level. The class is Serializable, and every map and
 * string inside it is serializable too.
 */
package com.pelnetra.app.ball.entity;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class TaskListInfo implements Serializable {
    public LinkedHashMap<String, LinkedHashMap<String, LinkedHashMap<String, LinkedHashMap<String, String>>>> downLoadFileList;

    public LinkedHashMap<String, LinkedHashMap<String, LinkedHashMap<String, LinkedHashMap<String, String>>>> getDownLoadFileList() {
        return downLoadFileList;
    }

    public void setDownLoadFileList(LinkedHashMap<String, LinkedHashMap<String, LinkedHashMap<String, LinkedHashMap<String, String>>>> downLoadFileList) {
        this.downLoadFileList = downLoadFileList;
    }
}
