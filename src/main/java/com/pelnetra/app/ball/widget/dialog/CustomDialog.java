/*
 * Builds a themed dialog from one fixed layout. The nested Builder collects title, message, button
 * texts and listeners, colours and visibilities through chained setters, and create() inflates the
 * layout and applies each of them to the views it finds. create() returns a new CustomDialog.
 * Builder settings are read only inside create(), so changing them afterwards leaves an existing
 * dialog as it was. Close and back buttons always dismiss. Confirm and cancel dismiss only when a
 * listener was given, and they call it first. A message takes priority over a custom content view.
 */
package com.pelnetra.app.ball.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetra.app.ball.R;

/**
 * description 自定义Dialog
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Used by Builder.create() with R.style.CustomDialog.
     */
    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds settings until create() runs. The view fields below are filled by create() and point
     * at the views of the dialog it made most recently.
     */
    public static class Builder {
        public Context     context;
        public String      message;
        public String      cancelText;
        public String      confirmText;
        public String      title;
        /**
         * Set by setCancelable. create() uses it only to show or hide the close button and never
         * passes it to Dialog.setCancelable.
         */
        public boolean     showClose       = false;
        /**
         * A value of 0 means the layout's own background is kept, so a fully transparent colour
         * cannot be applied through this field.
         */
        public int         backgroundColor = 0x00000000;
        public int         reserved        = 0;
        /**
         * Passed straight to the back button's setVisibility, so it must be one of the View
         * visibility constants.
         */
        public int         backVisibility  = View.GONE;
        public int         middleVisibility  = View.GONE;
        /**
         * -1 marks the value as unset. create() applies gravity only when it is above zero, so 0
         * is ignored too.
         */
        public int         gravity         = -1;

        /**
         * Used only when no message is set. It is added into the middle layout.
         */
        public View                            contentView;
        public OnClickListener                 confirmListener;
        public OnClickListener                 cancelListener;
        public LinearLayout                    contentLayout;
        public TextView                        messageView;
        public ImageButton                     closeButton;
        public Button                          confirmButton;
        public Button                          cancelButton;
        public Button                          backButton;
        public TextView                        titleView;
        public LinearLayout                    middleLayout;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Applies to the same middle layout that receives contentView. It defaults to GONE, so a
         * custom content view shows only if this is also set to VISIBLE.
         */
        public Builder setMiddleVisibility(int visibility){
            this.middleVisibility = visibility;
            return this;
        }

        /**
         * setMessage
         *
         * @param message
         * @return Builder
         */
        public Builder setMessage(int message) {
            // The cast needs getText to return a String, which holds for unstyled string
            // resources. The other int overloads cast in the same way.
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * setGravity  message content Gravity
         *
         * @param gravity
         * @return Builder
         */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * setTitle
         *
         * @param title
         * @return Builder
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * setMessage
         *
         * @param message
         * @return Builder
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * setTitle
         *
         * @param title
         * @return Builder
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * @param color
         * @return Builder
         */
        public Builder setBackgroundColor(int color){
            // Applied to the content container only when non-zero; see backgroundColor.
            this.backgroundColor = color;
            return this;
        }

        /**
         * setCancelButton
         *
         * @param cancelText
         * @param listener
         * @return Builder
         */
        public Builder setCancelButton(int cancelText, OnClickListener listener) {
            this.cancelText = (String) this.context.getText(cancelText);
            this.cancelListener = listener;
            return this;
        }

        /**
         * setContentView
         *
         * @param view
         * @return Builder
         */
        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        /**
         * setCancelable
         *
         * @param flag
         * @return Builder
         */
        public Builder setCancelable(boolean flag) {
            // Only toggles the close button. It does not change whether the dialog itself can be
            // cancelled.
            this.showClose = flag;
            return this;
        }

        /**
         * setBackVisibility
         *
         * @param backVisibility
         * @return Builder
         */
        public Builder setBackVisibility(int backVisibility) {
            this.backVisibility = backVisibility;
            return this;
        }

        /**
         * setConfirmButton
         *
         * @param confirmText
         * @param listener
         * @return Builder
         */
        public Builder setConfirmButton(int confirmText, OnClickListener listener) {
            this.confirmText = (String) this.context.getText(confirmText);
            this.confirmListener = listener;
            return this;
        }

        /**
         * setCancelButton
         *
         * @param cancelText
         * @param listener
         * @return Builder
         */
        public Builder setCancelButton(String cancelText, OnClickListener listener) {
            this.cancelText = cancelText;
            this.cancelListener = listener;
            return this;
        }

        /**
         * setConfirmButton
         *
         * @param confirmText
         * @param listener
         * @return Builder
         */
        public Builder setConfirmButton(String confirmText, OnClickListener listener) {
            this.confirmText = confirmText;
            this.confirmListener = listener;
            return this;
        }

        /**
         * create CustomDialog
         *
         * @return CustomDialog
         */
        @SuppressLint("InflateParams")
        public CustomDialog create() {
            // The click handlers created below capture this instance, so each one dismisses the
            // dialog it was built for.
            final CustomDialog dialog = new CustomDialog(this.context, R.style.CustomDialog);
            // A null root means the XML root's layout params are dropped, which is why
            // WRAP_CONTENT params are supplied when the view is added.
            View layout = LayoutInflater.from(this.context).inflate(R.layout.dialog_custom, null);
            dialog.addContentView(layout, new android.view.ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // middle layout
            middleLayout = layout.findViewById(R.id.layout_middle);
            middleLayout.setVisibility(middleVisibility);

            // title
            titleView = layout.findViewById(R.id.tv_title);
            // With no title set, this passes null, and the TextView shows empty text.
            titleView.setText(title);

            if (backgroundColor != 0){
                contentLayout = layout.findViewById(R.id.ll_content);
                contentLayout.setBackgroundColor(backgroundColor);
            }
            // close button
            this.closeButton = layout.findViewById(R.id.btn_close);
            if (showClose) {
                this.closeButton.setVisibility(View.VISIBLE);
            } else {
                this.closeButton.setVisibility(View.GONE);
            }
            // The close button gets its handler even while hidden, so making it visible later
            // still dismisses.
            this.closeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }

            });

            // confirm button
            confirmButton = layout.findViewById(R.id.btn_confirm);
            cancelButton = layout.findViewById(R.id.btn_cancel);

            backButton = layout.findViewById(R.id.btn_back);
            backButton.setVisibility(backVisibility);
            backButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }

            });

            // The confirm and cancel branches together pick the backgrounds. With both texts, the
            // layout defaults stay. With confirm only, the cancel branch below sets confirm's
            // background last, to the single-item selector. With cancel only, cancel gets the
            // single-item selector here.
            if (confirmText != null) {
                confirmButton.setText(confirmText);
                if (cancelText == null){
                    confirmButton.setBackgroundResource(R.drawable.dialog_btn_bottom_round_selector);
                }
                // Without a listener, no handler is attached, so tapping confirm neither calls
                // back nor dismisses.
                if (confirmListener != null) {
                    confirmButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The listener runs before dismiss, so it sees the dialog still
                            // showing.
                            confirmListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                            dialog.dismiss();
                        }

                    });
                }
            } else {
                confirmButton.setVisibility(View.GONE);
                cancelButton.setBackgroundResource(R.drawable.layout_common_item_only_selector);
            }

            // cancel button
            if (cancelText != null) {
                cancelButton.setText(cancelText);
                // Same rule as confirm: no listener means the button does nothing on tap.
                if (cancelListener != null) {
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                            dialog.dismiss();
                        }
                    });
                }
            } else {
                cancelButton.setVisibility(View.GONE);
                confirmButton.setBackgroundResource(R.drawable.layout_common_item_only_selector);
            }

            // With neither button text, the whole bottom button bar is hidden.
            if (confirmText == null && cancelText == null) {
                View layoutButtons = layout.findViewById(R.id.layout_bottom);
                layoutButtons.setVisibility(View.GONE);
            }

            if (message != null) {
                messageView = layout.findViewById(R.id.tv_message);
                // Lets a message taller than the TextView scroll inside it.
                messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
                messageView.setText(message);
                if (gravity > 0) {
                    messageView.setGravity(gravity);
                }
            } else if (contentView != null) {
                // removeAllViews clears whatever the layout placed in the middle container before
                // the custom view goes in.
                LinearLayout layoutContent = layout.findViewById(R.id.layout_middle);
                layoutContent.removeAllViews();
                layoutContent.addView(contentView, new android.view.ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            dialog.setContentView(layout);
            return dialog;
        }
    }

}
