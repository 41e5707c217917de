/*
 * A leaf row for an order list in the BaseRecyclerViewAdapterHelper node tree. It holds a finish
 * time string, a subject and an int amount, and reports no children.
 */
package com.pelnetra.app.ball.entity;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class OrderDetail extends BaseNode {

    public String finishTime;
    public String subject;
    public int amount;


    public int getAmount() {
        return amount;
    }


    public String getFinishTime() {
        return finishTime;
    }


    public String getSubject() {
        return subject;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }


    public void setSubject(String subject) {
        this.subject = subject;
    }


    /**
     * Returning null marks this node as having no children, so the node adapter treats it as a
     * leaf.
     */
    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
