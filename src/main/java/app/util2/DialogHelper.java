/*
 * Builds and shows the app's pop-up dialogs. Most methods create a MessageDialog, TwoButtonDialog
 * or ActionDialog from a layout and style, then set visibility, colors and sizes and call show().
 * Only after that do they attach a listener, which forwards each button press to the caller's
 * CancelConfirmListener, CloseListener or ClockAuditListener and then dismisses. Several paths
 * lead into openMeiQia, which sends the logged-in user's name and avatar to the MeiQia SDK and
 * opens MeiQiaActivity. The 403 dialog keeps the stored flag is_show_403 false while it is up.
 * Caller listeners may be null, and every forward to them checks for that first.
 */
package app.util2;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.module.main.MeiQiaActivity;
import com.pelnetra.app.ball.web.CommonWebActivity;
import com.pelnetra.app.ball.widget.dialog.ChangeDetailDialog;
import com.pelnetra.app.ball.widget.dialog.RedEnvelopeDialog;

import app.constants.WebUrls;
import app.service.UserSession;
import app.ui.dialog.ActionDialog;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.TwoButtonDialog;
import app.util.AppStorage;
import com.meiqia.core.MQManager;
import com.meiqia.core.callback.OnClientInfoCallback;

import java.util.HashMap;

/**
 * Dialog帮助类
 */
public class DialogHelper {

    /**
     * Callback for the two-button dialogs. cancel() and confirm() each run before the dialog is
     * dismissed, and the close button never reaches this interface.
     */
    public interface CancelConfirmListener {
        void cancel();

        void confirm();
    }

    /**
     * Notified only when the pay-cancel dialog's close action fires. Confirm and the
     * customer-service link do not call it.
     */
    public interface CloseListener {
        void onClose();
    }

    /**
     * Receives the clock-audit dialogs' three actions: share maps to onPrimary, operate to
     * onSecondary and ask-coach to onClose.
     */
    public interface ClockAuditListener {
        void onPrimary();

        void onSecondary();

        void onClose();
    }

    /**
     * 取消支付弹窗
     */
    public static void showPayCancelDialog(Activity activity, CloseListener closeListener) {
        // The greeting is passed as the title and the content is empty and hidden, so the title is
        // the only text shown; the confirm button reads "继续支付" (continue paying).
        MessageDialog dialog = new MessageDialog(R.layout.dialog_pay_cancel, activity, R.style.CustomDialog, "您好！我是您的专属客服，\n有疑惑可私戳我", "", "继续支付");
        dialog.setTitleVisible(true);
        dialog.setTitleColor("#2E3137");
        dialog.setTitleSize(16);
        dialog.setConfirmVisible(true);
        dialog.setContentVisible(false);
        dialog.show();
        // The customer-service link is found by view id on the custom layout after show(). It
        // opens MeiQia chat and then dismisses, without notifying closeListener.
        dialog.findViewById(R.id.tv_contact_customer).setOnClickListener(view -> {
            openMeiQia(activity);
            dialog.dismiss();
        });
        // Confirm only dismisses. Close calls closeListener first when one is given, then
        // dismisses.
        dialog.setListener(new MessageDialog.ActionListener() {
            @Override
            public void confirm() {
                dialog.dismiss();
            }

            @Override
            public void close() {
                if (closeListener != null) {
                    closeListener.onClose();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 打开美洽聊天
     */
    public static void openMeiQia(Activity activity) {
        // When nobody is logged in, attrs stays empty and id keeps its initial value, and chat
        // still opens, just without user details.
        HashMap<String, String> attrs = new HashMap<>();
        String id = "";
        if (UserSession.getLoginInfo() != null) {
            attrs.put("name", UserSession.getLoginInfo().getInfo().getName());
            attrs.put("avatar", UserSession.getLoginInfo().getInfo().getAvatar());
            id = UserSession.getLoginInfo().getInfo().getId();
        }
        // The client-info update reports through a callback that only logs. The activity below is
        // started straight after this call rather than in onSuccess, so chat opens even when the
        // update fails.
        MQManager.getInstance(activity).setClientInfo(attrs, new OnClientInfoCallback() {
            @Override
            public void onFailure(int code, String message) {
                Log.e("MeiQia", "open MeiQia onFailure：" + message);
            }

            @Override
            public void onSuccess() {
                Log.i("MeiQia", "open MeiQia onSuccess");
            }
        });
        // The user id, or the initial value when logged out, is passed to the MeiQia intent
        // builder as the customized id.
        Intent intent = new MQIntentBuilder(activity, MeiQiaActivity.class)
                .setCustomizedId(id)
                .build();
        activity.startActivity(intent);
    }

    /**
     * 显示403提示Dialog
     */
    public static void showForbiddenDialog(Activity activity, String title, String content, String confirm, boolean titleVisible) {
        // Title text and its visibility come from the caller; the content is drawn in red #F04141
        // at size 14.
        MessageDialog dialog = new MessageDialog(R.layout.dialog_common_layout, activity, R.style.CustomDialog, title, content, confirm);
        dialog.setTitleVisible(titleVisible);
        dialog.setContentColor("#F04141");
        dialog.setContentSize(14);
        dialog.setContentVisible(true);
        dialog.setConfirmVisible(true);
        dialog.show();
        // Both buttons set is_show_403 back to true, and confirm also opens MeiQia chat before
        // dismissing.
        dialog.setListener(new MessageDialog.ActionListener() {
            @Override
            public void confirm() {
                AppStorage.put("is_show_403", true);
                openMeiQia(activity);
                dialog.dismiss();
            }

            @Override
            public void close() {
                AppStorage.put("is_show_403", true);
                dialog.dismiss();
            }
        });
        // The flag is cleared only after show(), and the dismiss listener sets it back. It
        // therefore stays false while this dialog is up and becomes true after it goes away by any
        // route, including paths that skip both buttons.
        AppStorage.put("is_show_403", false);
        dialog.setOnDismissListener(dialogInterface -> AppStorage.put("is_show_403", true));
    }

    /**
     * 显示打卡审核Dialog
     */
    public static void showClockAuditDialog(Activity activity, int resId, int levelId, int doneId, String content, String btnContent,
                                            String tipContent, boolean contentVisible, boolean levelVisible, ClockAuditListener clockAuditListener) {
        // resId, levelId and doneId go straight to ActionDialog together with the fixed
        // clock-audit layout and style; this method does not read them.
        ActionDialog dialog = new ActionDialog(activity, R.layout.dialog_clock_audit, resId, levelId, doneId, R.style.CustomDialog,
                content, btnContent, tipContent);
        dialog.setContentVisible(contentVisible);
        // Ask-coach is shown unconditionally, while levelVisible controls only the right-hand
        // icon.
        dialog.setAskCoachVisible(true);
        dialog.setRightIconVisible(levelVisible);
        dialog.show();
        // In every branch the caller's callback runs before dismiss. With a null listener each
        // button just dismisses.
        dialog.setListener(new ActionDialog.ActionDialogListener() {
            @Override
            public void onShare() {
                if (clockAuditListener != null) {
                    clockAuditListener.onPrimary();
                }
                dialog.dismiss();
            }

            @Override
            public void onOperate() {
                if (clockAuditListener != null) {
                    clockAuditListener.onSecondary();
                }
                dialog.dismiss();
            }

            @Override
            public void onAskCoach() {
                if (clockAuditListener != null) {
                    clockAuditListener.onClose();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 显示打卡审核通过Dialog
     */
    public static void showClockAuditPassDialog(Activity activity, String content, String btnContent, String tipContent,
                                                boolean contentVisible, boolean levelVisible, int score, ClockAuditListener clockAuditListener) {
        // Uses the pass layout with fixed pass background, icon and shape drawables instead of
        // caller-supplied resources; otherwise it is set up like showClockAuditDialog.
        ActionDialog dialog = new ActionDialog(activity, R.layout.dialog_clock_audit_pass, R.drawable.audit_pass_bg,
                R.drawable.audit_pass_icon, R.drawable.shape_16bd22, R.style.CustomDialog, content, btnContent, tipContent);
        dialog.setContentVisible(contentVisible);
        dialog.setAskCoachVisible(true);
        dialog.setRightIconVisible(levelVisible);
        dialog.show();
        // The star views are looked up on the dialog after show(), so they come from the pass
        // layout.
        ImageView one = dialog.findViewById(R.id.iv_star_one);
        ImageView two = dialog.findViewById(R.id.iv_star_two);
        ImageView three = dialog.findViewById(R.id.iv_star_three);
        ImageView four = dialog.findViewById(R.id.iv_star_four);
        ImageView five = dialog.findViewById(R.id.iv_star_five);
        // Selects the first score stars. For example, score 3 selects one, two and three and
        // leaves four and five as the layout set them. Any value outside 1–5, such as 0 or 6,
        // matches no case and selects no star.
        switch (score) {
            case 1:
                one.setSelected(true);
                break;
            case 2:
                one.setSelected(true);
                two.setSelected(true);
                break;
            case 3:
                one.setSelected(true);
                two.setSelected(true);
                three.setSelected(true);
                break;
            case 4:
                one.setSelected(true);
                two.setSelected(true);
                three.setSelected(true);
                four.setSelected(true);
                break;
            case 5:
                one.setSelected(true);
                two.setSelected(true);
                three.setSelected(true);
                four.setSelected(true);
                five.setSelected(true);
                break;
        }
        // Same action mapping as showClockAuditDialog, attached after the stars are set.
        dialog.setListener(new ActionDialog.ActionDialogListener() {
            @Override
            public void onShare() {
                if (clockAuditListener != null) {
                    clockAuditListener.onPrimary();
                }
                dialog.dismiss();
            }

            @Override
            public void onOperate() {
                if (clockAuditListener != null) {
                    clockAuditListener.onSecondary();
                }
                dialog.dismiss();
            }

            @Override
            public void onAskCoach() {
                if (clockAuditListener != null) {
                    clockAuditListener.onClose();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 显示温馨提示Dialog
     */
    public void showWarmPromptDialog(Activity activity, String title, String content) {
        // This is an instance method, so callers need a DialogHelper object. Title and content
        // share the color #3191fe and the close button is hidden. Both actions only dismiss, so
        // nothing is reported back to the caller.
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

    /**
     * 显示Vip过期Dialog
     */
    public void showVipExpiredDialog(Activity activity) {
        // Content-only dialog: the title is empty and hidden, and the fixed message and "立即续费"
        // (renew now) button come from this call.
        MessageDialog dialog = new MessageDialog(R.layout.dialog_common_layout, activity, R.style.CustomDialog, "", "抱歉！您的会员已过期\n暂无权限查看", "立即续费");
        dialog.setTitleVisible(false);
        dialog.setContentColor("#2E3137");
        dialog.setContentSize(16);
        dialog.setContentVisible(true);
        dialog.setConfirmVisible(true);
        dialog.show();
        // Close finishes the host activity as well as dismissing, so the user leaves that screen.
        // Confirm opens the VIP payment page in CommonWebActivity with the title "示例课堂VIP".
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
     * 显示红包Dialog
     */
    public void showRedEnvelopeDialog(Activity activity, String content, String tipContent, String btnContent, boolean packetVisible, String img) {
        // Of the four callbacks only onGoStep acts: it opens a ChangeDetailDialog on the same
        // activity. Open, share and close do nothing here. packetVisible is applied through
        // setShowPacket before show().
        new RedEnvelopeDialog(activity, content, tipContent, btnContent, new RedEnvelopeDialog.RedEnvelopeListener() {
            @Override
            public void onOpen() {

            }

            @Override
            public void onGoStep() {
                new ChangeDetailDialog(activity).show();
            }

            @Override
            public void onShare() {

            }

            @Override
            public void close() {

            }
        }).setShowPacket(packetVisible).show();
    }

    /**
     * 显示通用Dialog
     *
     * @param title    标题
     * @param content  内容
     * @param cancel   取消按钮信息
     * @param confirm  确定按钮信息
     */
    public static void showCommonHintDialog(Activity activity, String title, String content, String cancel,
                                            String confirm, CancelConfirmListener cancelConfirmListener) {
        // The title is passed but hidden, the content uses size 18 and the close button is hidden.
        // Close, if ever fired, only dismisses and never calls cancelConfirmListener.
        TwoButtonDialog dialog = new TwoButtonDialog(R.layout.dialog_common_hint, activity, R.style.CustomDialog, title, content, cancel, confirm);
        dialog.setTitleVisible(false);
        dialog.setContentColor("#2E3137");
        dialog.setContentSize(18);
        dialog.setContentVisible(true);
        dialog.setConfirmVisible(true);
        dialog.setCancelVisible(true);
        dialog.setCloseVisible(false);
        dialog.show();
        dialog.setListener(new TwoButtonDialog.TwoButtonListener() {
            @Override
            public void cancel() {
                if (cancelConfirmListener != null) {
                    cancelConfirmListener.cancel();
                }
                dialog.dismiss();
            }

            @Override
            public void confirm() {
                if (cancelConfirmListener != null) {
                    cancelConfirmListener.confirm();
                }
                dialog.dismiss();
            }

            @Override
            public void close() {
                dialog.dismiss();
            }
        });
    }

    /**
     * 显示通用Dialog
     *
     * @param title      标题
     * @param content    内容
     * @param btnContent 按钮信息
     */
    public static void showCommonConfirmDialog(Activity activity, String title, String content,
                                               String btnContent) {
        // The title is colored but hidden, so only the content and one button show.
        MessageDialog dialog = new MessageDialog(R.layout.dialog_common_layout, activity, R.style.CustomDialog, title, content, btnContent);
        dialog.setTitleVisible(false);
        dialog.setTitleColor("#2E3137");
        dialog.setContentColor("#2E3137");
        dialog.setContentSize(16);
        dialog.setContentVisible(true);
        dialog.setConfirmVisible(true);
        dialog.show();
        // Confirm always opens MeiQia chat, whatever btnContent says; close only dismisses.
        dialog.setListener(new MessageDialog.ActionListener() {
            @Override
            public void confirm() {
                openMeiQia(activity);
                dialog.dismiss();
            }

            @Override
            public void close() {
                dialog.dismiss();
            }
        });
    }

    /**
     * 显示自定义按钮样式的通用Dialog
     *
     * @param title    标题
     * @param content  内容
     * @param cancel   取消按钮信息
     * @param confirm  确定按钮信息
     */
    public static void showStyledHintDialog(Activity activity, String title, String content, String cancel, String confirm,
                                            int cancelDrawable, int confirmDrawable, CancelConfirmListener cancelConfirmListener) {
        // Same as showCommonHintDialog except for content size 16 and caller-chosen button
        // backgrounds. Button text colors are fixed: #a1b1b7 for cancel and white for confirm.
        TwoButtonDialog dialog = new TwoButtonDialog(R.layout.dialog_common_hint, activity, R.style.CustomDialog, title, content, cancel, confirm);
        dialog.setTitleVisible(false);
        dialog.setContentColor("#2E3137");
        dialog.setContentSize(16);
        dialog.setContentVisible(true);
        dialog.setConfirmVisible(true);
        dialog.setCancelVisible(true);
        dialog.setCloseVisible(false);
        dialog.setCancelBackground(cancelDrawable);
        dialog.setConfirmBackground(confirmDrawable);
        dialog.setCancelColor("#a1b1b7");
        dialog.setConfirmColor("#FFFFFF");
        dialog.show();
        dialog.setListener(new TwoButtonDialog.TwoButtonListener() {
            @Override
            public void cancel() {
                if (cancelConfirmListener != null) {
                    cancelConfirmListener.cancel();
                }
                dialog.dismiss();
            }

            @Override
            public void confirm() {
                if (cancelConfirmListener != null) {
                    cancelConfirmListener.confirm();
                }
                dialog.dismiss();
            }

            @Override
            public void close() {
                dialog.dismiss();
            }
        });
    }

    /**
     * 显示选项Dialog
     *
     * @param title    标题
     * @param content  内容
     * @param cancel   取消按钮信息
     * @param confirm  确定按钮信息
     */
    public static void showOptionHintDialog(Activity activity, String title, String content, String cancel, String confirm,
                                            boolean close, int cancelDrawable, int confirmDrawable, CancelConfirmListener cancelConfirmListener) {
        // Differs from showStyledHintDialog only in letting close decide whether the close button
        // shows. Pressing it dismisses without telling cancelConfirmListener, so callers get no
        // callback on that path.
        TwoButtonDialog dialog = new TwoButtonDialog(R.layout.dialog_common_hint, activity, R.style.CustomDialog, title, content, cancel, confirm);
        dialog.setTitleVisible(false);
        dialog.setContentColor("#2E3137");
        dialog.setContentSize(16);
        dialog.setContentVisible(true);
        dialog.setConfirmVisible(true);
        dialog.setCancelVisible(true);
        dialog.setCloseVisible(close);
        dialog.setCancelBackground(cancelDrawable);
        dialog.setConfirmBackground(confirmDrawable);
        dialog.setCancelColor("#a1b1b7");
        dialog.setConfirmColor("#FFFFFF");
        dialog.show();
        dialog.setListener(new TwoButtonDialog.TwoButtonListener() {
            @Override
            public void cancel() {
                if (cancelConfirmListener != null) {
                    cancelConfirmListener.cancel();
                }
                dialog.dismiss();
            }

            @Override
            public void confirm() {
                if (cancelConfirmListener != null) {
                    cancelConfirmListener.confirm();
                }
                dialog.dismiss();
            }

            @Override
            public void close() {
                dialog.dismiss();
            }
        });
    }
}
