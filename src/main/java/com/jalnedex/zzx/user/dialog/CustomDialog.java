/*
 * The Builder collects the texts and listeners. create inflates dialog_custom into a dialog
 * without a title bar, then fills the title, message and two buttons; show hides any of them whose
 * text is null. Each button either calls its listener with the dialog and BUTTON_POSITIVE or
 * BUTTON_NEGATIVE, or dismisses the dialog when no listener was given. The caller still has to
 * call show() on the result.
 */
package com.jalnedex.zzx.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;

/**
 * 提示对话框：标题、内容和至多两个按钮，由 Builder 组装。没有设置的标题或按钮不显示；
 * 按钮没有监听时点击只关闭对话框。
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Chainable setters only store values. Each create() builds a new dialog, so one Builder can
     * produce several.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveButtonText = text;
            positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeButtonText = text;
            negativeButtonClickListener = listener;
            return this;
        }

        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context);
            // Must come before setContentView; Android rejects a window feature requested after
            // the content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
            dialog.setContentView(layout);
            show((TextView) layout.findViewById(R.id.title), title);
            show((TextView) layout.findViewById(R.id.message), message);
            // The button constant is passed as which, so one listener can tell the two buttons
            // apart.
            bindButton(dialog, (TextView) layout.findViewById(R.id.positiveButton), positiveButtonText,
                    positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, (TextView) layout.findViewById(R.id.negativeButton), negativeButtonText,
                    negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private static void show(TextView view, String text) {
            view.setText(text);
            // Only null hides the view; any other text keeps it shown.
            view.setVisibility(text == null ? View.GONE : View.VISIBLE);
        }

        private static void bindButton(final CustomDialog dialog, TextView button, String text,
                final DialogInterface.OnClickListener listener, final int which) {
            show(button, text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener, the dialog stays open unless the listener dismisses it
                    // itself.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
