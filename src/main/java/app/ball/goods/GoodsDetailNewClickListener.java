package app.ball.goods;

import com.pelnetra.app.ball.module.find.GoodsDetailNewActivity;

import app.widget.ShareDialog;

/**
 * Both share buttons ask for share content with forum 2 and the goods id from itemId.
 */
public class GoodsDetailNewClickListener implements ShareDialog.ShareListener {
    public final GoodsDetailNewActivity activity;

    public GoodsDetailNewClickListener(GoodsDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWxCircleShare() {
        // The circle share sends type 1, and the direct share below sends type 0.
        activity.getPresenter().loadShare(1,2, activity.itemId);
    }

    @Override
    public void onWxShare() {
        activity.getPresenter().loadShare(0,2, activity.itemId);
    }
}
