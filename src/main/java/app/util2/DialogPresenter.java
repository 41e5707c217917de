/*
 * Instance-based dialog helpers built around one shared DialogPresenter. create(activity) fetches
 * the singleton from SingletonHolder and points it at the given activity; the show methods then
 * build their dialogs against that activity. Button presses reach callers through the PayListener
 * and DialogCallback fields, which are read when a button is pressed, not when the dialog is
 * built. Because the instance is shared, the activity and both listeners persist between uses
 * until replaced. The last create() or setActivity() call decides the activity for every later
 * dialog and MeiQia launch.
 */
package app.util2;

import android.app.Activity;
import android.content.Intent;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.module.main.MeiQiaActivity;
import com.pelnetra.app.ball.web.CommonWebActivity;

import app.constants.WebUrls;
import app.service.UserSession;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.PosterShareDialog;
import app.util.AppStorage;
import com.meiqia.core.MQManager;
import com.meiqia.core.callback.OnClientInfoCallback;

import java.util.HashMap;

/**
 * 统一管理弹窗方法库类
 */
public class DialogPresenter {

    /**
     * Host for every dialog and MeiQia launch. It is held by the singleton until the next create()
     * or setActivity() call.
     */
    public Activity activity;

    /**
     * Called when the close action of the official-account or pay-cancel dialog fires.
     */
    public PayListener mPayListener;

    /**
     * Receives showOptionDialog's share, go-step and close actions.
     */
    public DialogCallback mDialogListener;

    public DialogPresenter() {
    }

    /**
     * Always returns the same instance, so calling create again switches the activity for every
     * holder of it.
     */
    public static DialogPresenter create(Activity activity) {
        DialogPresenter presenter = SingletonHolder.getInstance();
        presenter.setActivity(activity);
        return presenter;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }


    /**
     * 显示关注公众号弹窗
     */
    public void showOfficialAccountDialog(boolean showAction) {
        // Confirm visibility follows showAction, and the iv_copy icon calls AppUtils.openWeChat on
        // the stored activity.
        MessageDialog dialog = new MessageDialog(R.layout.dialog_offcial_account, activity, R.style.CustomDialog, "如有疑问请关注公众号\n咨询客服", "", "继续支付");
        dialog.setTitleVisible(true);
        dialog.setTitleColor("#2E3137");
        dialog.setConfirmVisible(showAction);
        dialog.setContentVisible(false);
        dialog.show();
        dialog.findViewById(R.id.iv_copy).setOnClickListener(view -> {
            AppUtils.openWeChat(activity);
        });
        // Close notifies mPayListener before dismissing; confirm only dismisses.
        dialog.setListener(new MessageDialog.ActionListener() {
            @Override
            public void confirm() {
                dialog.dismiss();
            }

            @Override
            public void close() {
                if (mPayListener != null) {
                    mPayListener.onAction();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 取消支付弹窗
     */
    public DialogPresenter showPayCancelDialog() {
        // Returns this so setPayListener can be chained afterwards. Close reads mPayListener at
        // press time, so a listener set after this call still fires.
        MessageDialog dialog = new MessageDialog(R.layout.dialog_pay_cancel, activity, R.style.CustomDialog,
                "您好！我是您的专属客服，\n有疑惑可私戳我", "", "继续支付");
        dialog.setTitleVisible(true);
        dialog.setTitleColor("#2E3137");
        dialog.setTitleSize(16);
        dialog.setConfirmVisible(true);
        dialog.setContentVisible(false);
        dialog.show();
        dialog.findViewById(R.id.tv_contact_customer).setOnClickListener(view -> {
            openMeiQia();
            dialog.dismiss();
        });
        dialog.setListener(new MessageDialog.ActionListener() {
            @Override
            public void confirm() {
                dialog.dismiss();
            }

            @Override
            public void close() {
                if (mPayListener != null) {
                    mPayListener.onAction();
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * 打开美洽聊天
     */
    public void openMeiQia() {
        // Does nothing without login info or its user info.
        if (UserSession.getLoginInfo() == null || UserSession.getLoginInfo().getInfo() == null) {
            return;
        }
        // Name and avatar go to MeiQia as client info. The callbacks ignore the outcome, and the
        // intent is started without waiting for it.
        HashMap<String, String> attrs = new HashMap<>();
        attrs.put("name", UserSession.getLoginInfo().getInfo().getName());
        attrs.put("avatar", UserSession.getLoginInfo().getInfo().getAvatar());

        MQManager.getInstance(activity).setClientInfo(attrs, new OnClientInfoCallback() {
            @Override
            public void onFailure(int code, String message) {
            }

            @Override
            public void onSuccess() {
            }
        });

        Intent intent = new MQIntentBuilder(activity, MeiQiaActivity.class)
                .setCustomizedId(UserSession.getLoginInfo().getInfo().getId())
                .build();
        activity.startActivity(intent);
    }


    /**
     * resId is the dialog layout. secondVisible sets content visibility, and first sets both the
     * first share button's visibility and whether onShare acts.
     */
    public DialogPresenter showOptionDialog(int resId, boolean secondVisible, boolean first, String content, String tipContent, String btnContent) {
        PosterShareDialog dialog = new PosterShareDialog(resId, activity, R.style.CustomDialog, content, tipContent, btnContent);
        dialog.setContentVisible(secondVisible);
        dialog.setFirstShareVisible(first);
        dialog.show();
        dialog.setListener(new PosterShareDialog.ShareDialogListener() {
            @Override
            public void onShare() {
                // With first false, share neither notifies nor dismisses, so the dialog stays
                // open.
                if (first) {
                    if (mDialogListener != null) {
                        mDialogListener.onConfirm();
                    }
                    dialog.dismiss();
                }
            }

            @Override
            public void onFriendShare() {

            }

            @Override
            public void onCircleShare() {

            }

            @Override
            public void close() {
                if (mDialogListener != null) {
                    mDialogListener.close();
                }
                dialog.dismiss();
            }

            // The go-step action is reported to the caller as onCancel, then the dialog is
            // dismissed.
            @Override
            public void onGoStep() {
                if (mDialogListener != null) {
                    mDialogListener.onCancel();
                }
                dialog.dismiss();
            }
        });
        return this;
    }


    /**
     * 显示Vip过期Dialog
     */
    public void showVipExpiredDialog() {
        MessageDialog dialog = new MessageDialog(R.layout.dialog_common_layout, activity, R.style.CustomDialog, "", "抱歉！您的会员已过期\n暂无权限查看", "立即续费");
        dialog.setTitleVisible(false);
        dialog.setContentColor("#2E3137");
        dialog.setContentSize(16);
        dialog.setContentVisible(true);
        dialog.setConfirmVisible(true);
        dialog.show();
        // Close finishes the stored activity as well as dismissing; confirm opens the VIP payment
        // page.
        dialog.setListener(new MessageDialog.ActionListener() {
            @Override
            public void close() {
                if (activity != null) {
                    activity.finish();
                }
                dialog.dismiss();
            }

            @Override
            public void confirm() {
                CommonWebActivity.start(activity, WebUrls.VIP_PAY_URL, "示例课堂VIP");
                dialog.dismiss();
            }
        });
    }

    /**
     * 显示403提示Dialog
     */
    public void showForbiddenDialog(String title, String content, String confirm, boolean titleVisible) {
        // Same is_show_403 handling as the static helper: the flag is false while the dialog is
        // shown and true after any dismissal.
        MessageDialog dialog = new MessageDialog(R.layout.dialog_common_layout, activity, R.style.CustomDialog, title, content, confirm);
        dialog.setTitleVisible(titleVisible);
        dialog.setContentColor("#F04141");
        dialog.setContentSize(14);
        dialog.setContentVisible(true);
        dialog.setConfirmVisible(true);
        dialog.show();
        dialog.setListener(new MessageDialog.ActionListener() {
            @Override
            public void close() {
                AppStorage.put("is_show_403", true);
                dialog.dismiss();
            }

            @Override
            public void confirm() {
                AppStorage.put("is_show_403", true);
                openMeiQia();
                dialog.dismiss();
            }
        });
        AppStorage.put("is_show_403", false);
        dialog.setOnDismissListener(dialogInterface -> AppStorage.put("is_show_403", true));
    }

    public void setPayListener(PayListener payListener) {
        this.mPayListener = payListener;
    }

    public void setDialogListener(DialogCallback dialogCallback) {
        this.mDialogListener = dialogCallback;
    }

    /**
     * 显示温馨提示Dialog
     */
    public void showWarmPromptDialog(String title, String content) {
        // Both actions only dismiss; neither listener field is used.
        MessageDialog dialog = new MessageDialog(R.layout.dialog_warm_prompt, activity, R.style.CustomDialog, title, content, "确定");
        dialog.setTitleVisible(true);
        dialog.setTitleColor("#3191fe");
        dialog.setContentColor("#3191fe");
        dialog.setTitleSize(16);
        dialog.setContentSize(14);
        dialog.setContentVisible(true);
        dialog.setConfirmVisible(true);
        dialog.setCloseVisible(false);
        dialog.show();
        dialog.setListener(new MessageDialog.ActionListener() {
            @Override
            public void close() {
                dialog.dismiss();
            }

            @Override
            public void confirm() {
                dialog.dismiss();
            }
        });
    }


    public interface PayListener {
        void onAction();
    }

    public interface DialogCallback {
        void onConfirm();

        void onCancel();

        void close();
    }

    /**
     * The instance is built when SingletonHolder is first used, and JVM class initialization runs
     * that only once.
     */
    public static final class SingletonHolder {
        public static final DialogPresenter instance = new DialogPresenter();

        public static DialogPresenter getInstance() {
            return instance;
        }
    }
}
