/*
 * A mutable holder for one assist record: goal, remaining-goal and assist-amount ints, a status
 * code, display texts, a picture URL, a head URL, a list of helper avatars, and the user's name,
 * description and vip flag. Most fields have getter and setter pairs, but confirmText, content and
 * msg have only getters.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class AssistsData {
    /**
     * assistAmount, goal and remainGoal are each set separately with no checks, and the class
     * never ties remainGoal to goal, so code that changes one must update the other.
     */
    public int assistAmount;
    public String confirmText;
    public String content;
    public int goal;
    public String headUrl;
    /**
     * Each entry is an AssistUserBean holding one avatar. The setter stores the given list
     * reference and the getter returns that same reference, so every holder sees changes made to
     * it.
     */
    public List<AssistUserBean> helperHeadList;
    public String msg;
    public String pictureUrl;
    public int remainGoal;
    /**
     * A plain int; the class defines no set of allowed values.
     */
    public int status;
    public String title;
    public String userDesc;
    public String userName;
    public boolean vip;

    public int getAssistAmount() {
        return assistAmount;
    }

    public void setAssistAmount(int assistAmount) {
        this.assistAmount = assistAmount;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public String getContent() {
        return content;
    }

    public int getGoal() {
        return goal;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public List<AssistUserBean> getHelperHeadList() {
        return helperHeadList;
    }

    public void setHelperHeadList(List<AssistUserBean> helperHeadList) {
        this.helperHeadList = helperHeadList;
    }

    public String getMsg() {
        return msg;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public int getRemainGoal() {
        return remainGoal;
    }

    public void setRemainGoal(int remainGoal) {
        this.remainGoal = remainGoal;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
