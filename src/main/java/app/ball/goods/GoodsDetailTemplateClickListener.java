package app.ball.goods;

import com.pelnetra.app.ball.module.find.GoodsDetailTemplateActivity;

import app.widget.ShareDialog;

/**
 * Both share buttons ask for share content with forum 2 and the goods id from
 * GoodsDetailTemplateActivity.goodsId.
 */
public class GoodsDetailTemplateClickListener implements ShareDialog.ShareListener {
    public final GoodsDetailTemplateActivity activity;

    public GoodsDetailTemplateClickListener(GoodsDetailTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWxCircleShare() {
        // The circle share sends type 1, and the direct share below sends type 0.
        activity.getPresenter().loadShare(1,2, activity.goodsId);
    }

    @Override
    public void onWxShare() {
        activity.getPresenter().loadShare(0,2, activity.goodsId);
    }
}
