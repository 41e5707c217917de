/*
 * Forwards the share dialog's two choices to the activity's presenter as loadShare requests for
 * the activity's goodsId.
 */
package app.ball.goods;

import com.pelnetra.app.ball.module.find.GoodsDetailActivity;

import app.widget.ShareDialog;

public class GoodsDetailShareListener implements ShareDialog.ShareListener {
    public final GoodsDetailActivity activity;

    public GoodsDetailShareListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWxCircleShare() {
        // Differs from onWxShare only in type, which is 1 here and 0 there. productType is 2 in
        // both.
        activity.getPresenter().loadShare(1,2, activity.goodsId);
    }

    @Override
    public void onWxShare() {
        activity.getPresenter().loadShare(0,2,activity.goodsId);
    }
}
