/*
 * Declares the shop contract that several screens share. The view receives account, coupon, share,
 * order, assist, goods status and goods detail results, plus an error message. The presenter has
 * one load method for each of these results.
 */
package app.ball.goods;

import com.pelnetra.app.ball.entity.AccountEntity;
import com.pelnetra.app.ball.entity.AssistPosterEntity;
import com.pelnetra.app.ball.entity.AssistsEntity;
import com.pelnetra.app.ball.entity.BaseEntity;
import com.pelnetra.app.ball.entity.CouponsEntity;
import com.pelnetra.app.ball.entity.GoodsDetailEntity;
import com.pelnetra.app.ball.entity.HelpAssistsEntity;
import com.pelnetra.app.ball.entity.OrderEntity;
import com.pelnetra.app.ball.entity.ShareEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;

import java.util.Map;

public interface CommerceContract {

    interface View extends ContextProvider, LoadingView {
        void showAccount(AccountEntity entity);

        void showCoupons(CouponsEntity couponsEntity);

        /**
         * type is the value given to loadShare, passed back unchanged.
         */
        void showShare(ShareEntity entity, int type);

        void showOrder(OrderEntity orderEntity);

        void showShareWithParams(ShareEntity generalShare, int type);

        void showAssists(AssistsEntity assistsEntity);

        void showHelpAssists(HelpAssistsEntity helpAssistsEntity);

        void showAssistPoster(AssistPosterEntity assistPosterEntity);

        void showGoodsStatus(BaseEntity baseEntity);

        void showResult(BaseEntity baseEntity);

        void showGoodsDetail(GoodsDetailEntity goodsDetailEntity);

        /**
         * Called only from loadGoodsStatus, for an APIErrorException with code 400, with that
         * exception's message.
         */
        void showError(String message);
    }

    interface Presenter extends app.mvp.contract.Presenter<View> {

        void loadCoupons(String id);

        void loadAccount();

        void loadShare(int type, int productType, String id);

        void loadShareWithParams(int type, int productType, String id, Map<String,String> params);

        void loadOrders(String[] uid, String[] couponId, int count);

        void loadAssists(String productType, String id, String code);

        void loadHelpAssists(String id);

        void loadAssistPoster(String id);

        /**
         * Implemented with ShopApi.deleteGoods, and the result goes to showGoodsStatus.
         */
        void loadGoodsStatus(String id);

        /**
         * Implemented with ShopApi.updateGoodsStatus, and the result goes to showResult.
         */
        void loadProduct(String id);

        void loadGoodsDetail(String id);
    }
}
