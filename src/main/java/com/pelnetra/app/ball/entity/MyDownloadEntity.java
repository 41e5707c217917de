/*
 * Groups download tasks under one course name for a download list, with flags for showing a delete
 * control and for selection. It implements Serializable, so instances can go through Java
 * serialization; that works at runtime only if every task bean in the list is serializable too.
 */
package com.pelnetra.app.ball.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyDownloadEntity implements Serializable {

    public String courseName;
    public String subTitle;    // 副标题
    /**
     * Starts as an empty ArrayList, so addDownloadTaskOneBeans works right after construction. If
     * setDownloadTaskOneBeans is called with null, a later add throws NullPointerException.
     */
    public List<DownloadTaskEntity.DownloadTaskOneBean> downloadTaskOneBeans = new ArrayList<>();
    public boolean isShowBox = false;  //是否显示删除按钮
    public boolean itemCheck;    //是否选中
    public String courseID;
    /**
     * coursePlanSum and downloadExistTask have no accessors. They are read and written only as
     * public fields and default to 0.
     */
    public int coursePlanSum;
    public int downloadExistTask;

    //自定义构造函数，只需要显示参数这一个参数
    public MyDownloadEntity(String courseName) {
        super();
        this.courseName = courseName;
    }

    /**
     * Appends without checking for null or duplicates, so the same bean can be listed twice.
     */
    public void addDownloadTaskOneBeans(DownloadTaskEntity.DownloadTaskOneBean downloadTaskOneBean) {
        this.downloadTaskOneBeans.add(downloadTaskOneBean);
    }

    public String getCourseID() {
        return courseID;
    }

    public String getCourseName() {
        return courseName;
    }

    public List<DownloadTaskEntity.DownloadTaskOneBean> getDownloadTaskOneBeans() {
        return downloadTaskOneBeans;
    }

    public boolean isItemCheck() {
        return itemCheck;
    }

    public boolean isShowBox() {
        return isShowBox;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public void setDownloadTaskOneBeans(List<DownloadTaskEntity.DownloadTaskOneBean> downloadTaskOneBeans) {
        this.downloadTaskOneBeans = downloadTaskOneBeans;
    }

    public void setItemCheck(boolean itemCheck) {
        this.itemCheck = itemCheck;
    }

    public void setShowBox(boolean showBox) {
        isShowBox = showBox;
    }
}
