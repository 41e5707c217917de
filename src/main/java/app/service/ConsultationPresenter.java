/*
 * Drives the consultation flow on one shared instance: loadConsultation fetches the current
 * consultation, and one with an id is reported to the listener; otherwise loadPayInfo fetches
 * service offers. handlePayInfo either reports the offers or, when the first one costs nothing
 * under a discount, creates an order whose success reloads the consultation. Results are handled
 * on the Android main thread, and the listener may be absent at every step.
 */
package app.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.pelnetra.app.ball.entity.ConsultationsEntity;
import com.pelnetra.app.ball.entity.ConsultationsPayEntity;
import com.pelnetra.app.ball.entity.OrderEntity;
import com.pelnetra.app.ball.entity.ServesBean;

import app.ball.api2.ConsultApi;
import app.ball.api2.CouponRepository;
import app.eventbus.ConsultListener;
import app.mvp.observer.QuietObserver;
import app.ui.dialog.LoadingDialog;
import app.util.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ConsultationPresenter {

    public Context context;
    public ConsultListener listener;
    public LoadingDialog loadingDialog;
    public ConsultApi consultationRepo;
    public CouponRepository orderRepo;


    /**
     * Each call rebinds the shared instance to the given context and builds fresh repositories,
     * while the listener and any loading dialog from earlier calls stay.
     */
    public static ConsultationPresenter create(Context context) {
        ConsultationPresenter presenter = SingletonHolder.getInstance();
        presenter.init(context);
        return presenter;
    }

    private void init(Context context) {
        this.context = context;

        consultationRepo = new ConsultApi();
        orderRepo = new CouponRepository();
    }


    public static final class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        public static final ConsultationPresenter INSTANCE = new ConsultationPresenter();

        public static ConsultationPresenter getInstance() {
            return INSTANCE;
        }
    }


    private void hideLoading() {
        if (null != loadingDialog) loadingDialog.dismiss();
    }

    /**
     * The dialog is built once, with the context current at the first call, and reused afterwards.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, "");
        }
        loadingDialog.show();
    }

    /**
     * The dialog is dismissed on completion or on error, so it does not stay up after a failed
     * fetch.
     */
    public void loadConsultation() {

        showLoading();

        consultationRepo.fetchConsultations()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::hideLoading)
                .doOnError(throwable -> hideLoading())
                .subscribe(new QuietObserver<ConsultationsEntity>() {
                    @Override public void onNext(@NotNull ConsultationsEntity entity) {
                        handleConsultation(entity);
                    }
                });
    }
    /**
     * Runs without a loading dialog.
     */
    public void loadPayInfo() {
        consultationRepo.fetchConsultationPay(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<ConsultationsPayEntity>() {
                    @Override public void onNext(@NotNull ConsultationsPayEntity entity) {
                        handlePayInfo(entity);
                    }
                });
    }

    /**
     * A non-zero new-reply count posts the integer 16 on RxBus whatever else the entity holds; a
     * null entity or an empty id then falls through to loadPayInfo. For example, count 2 with no
     * id posts 16 and then loads offers.
     */
    public void handleConsultation(ConsultationsEntity entity) {

        if (null != entity && 0 != entity.getNewReplyMessageCount()) {
            RxBus.getInstance().post(16);
        }

        if (null != entity && !TextUtils.isEmpty(entity.getId())) {
            if (null!=listener) {
                listener.onTopicReplied(entity.getTopicId(), entity.getId());
            }
        } else {
            loadPayInfo();
        }
    }

    /**
     * Only the first offer is priced: its discount when discountTimes is above 0, else its amount.
     * Example: discountTimes 1 with discount 0 creates an order for that id with no coupons and
     * type 0, while discountTimes 0 with amount 0 still goes to the listener. A null or empty list
     * does nothing.
     */
    public void handlePayInfo(ConsultationsPayEntity entity) {
        List<ServesBean> list = entity.getList();
        if (null != list && list.size() > 0) {
            ServesBean bean = list.get(0);
            double price = 0d;
            if (bean.getDiscountTimes() > 0) {
                price = bean.getDiscount();
            } else {
                price = bean.getAmount();
            }
            if (price == 0 && bean.getDiscountTimes() > 0) {
                createOrder(new String[]{bean.getId()}, new String[0], 0);
            } else {
                if (listener!=null) listener.onServesLoaded(list);
            }
        }
    }

    public void createOrder(String[] ids,String[] couponIds,int type) {
        orderRepo.createOrder(ids,couponIds,type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<OrderEntity>() {
                    @Override public void onNext(@NotNull OrderEntity entity) {
                        // Only status 1 restarts the flow at loadConsultation; any other status
                        // ends it.
                        if (entity.getStatus() == 1) {
                            loadConsultation();
                        }
                    }
                });
    }

    public ConsultationPresenter setListener(ConsultListener listener) {
        this.listener = listener;
        return this;
    }


}
