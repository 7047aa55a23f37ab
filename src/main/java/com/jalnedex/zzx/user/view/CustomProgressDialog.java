/*
 * Builds a wait dialog with no title from the custom_progress_dialog layout, which a touch outside
 * won't cancel. setMessage fills its loadingmsg text and returns the dialog for chaining.
 */
package com.jalnedex.zzx.user.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;

/**
 * 等待对话框：转圈和一行提示文字。
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context) {
        super(context);
    }

    public static CustomProgressDialog createDialog(Context context) {
        CustomProgressDialog dialog = new CustomProgressDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_progress_dialog);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Call this on a dialog from createDialog, whose content view holds loadingmsg.
     */
    public CustomProgressDialog setMessage(String message) {
        ((TextView) findViewById(R.id.loadingmsg)).setText(message);
        return this;
    }
}
