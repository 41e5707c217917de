/*
 * Declares the presenter requests of a goods template screen for account, orders, shares, coupons,
 * goods detail and collecting, with the view callbacks that receive each entity.
 */
package app.ball.goods;

import com.pelnetra.app.ball.entity.AccountEntity;
import com.pelnetra.app.ball.entity.BaseEntity;
import com.pelnetra.app.ball.entity.CouponsEntity;
import com.pelnetra.app.ball.entity.GoodsDetailEntity;
import com.pelnetra.app.ball.entity.OrderEntity;
import com.pelnetra.app.ball.entity.ShareEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;

import java.util.Map;

public interface GoodsTemplateContract {

    interface Presenter extends app.mvp.contract.Presenter<View> {

        void loadAccount();

        /**
         * GoodsTemplatePresenter passes the two arrays and the int unchanged to createOrder.
         */
        void loadOrders(String[] member, String[] coupon, int i);

        void loadShare(int i, int i1, String goodsId);

        void loadCoupons(String goodsId);

        void loadGoodsDetail(String goodsId);

        void collectGoods(String collect);

        /**
         * GoodsTemplatePresenter names the second parameter forum. It is passed to
         * postShare unchanged.
         */
        void loadShareWithParams(int type, int channel, String goodsId, Map<String,String> params);
    }

    interface View extends ContextProvider, LoadingView {
        void showAccount(AccountEntity account);

        void showOrder(OrderEntity order);

        /**
         * GoodsTemplatePresenter passes the share type as this int, so loadShare(1, 2, id) arrives
         * here as 1.
         */
        void showShare(ShareEntity share, int girl);

        void showCoupons(CouponsEntity couponEntity);

        void showGoodsDetail(GoodsDetailEntity detailEntity);

        void showBase(BaseEntity base);

        /**
         * This int also receives the share type from GoodsTemplatePresenter, not the channel
         * value.
         */
        void showShareWithParams(ShareEntity shareEntity, int channel);
    }

}
