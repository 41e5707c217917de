/*
 * Wraps a single list of RollInfo entries, the same element type GoodsDetailEntity keeps directly
 * in groupPurchaseRollInfos.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class GroupPurchaseRollInfo {

    public List<RollInfo> rollInfos;

    public List<RollInfo> getRollInfos() {
        return rollInfos;
    }

    public void setRollInfos(List<RollInfo> rollInfos) {
        this.rollInfos = rollInfos;
    }
}
