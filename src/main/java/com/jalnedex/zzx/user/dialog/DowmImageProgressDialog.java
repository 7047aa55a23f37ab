/*
 * Sets its layout in the constructor using the caller's theme. changeComplete hides the spinner
 * and switches the status text, but it does not dismiss; the caller closes the dialog.
 */
package com.jalnedex.zzx.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;

/**
 * 保存图片时的等待对话框：先是转圈和“正在保存...”，changeComplete() 后显示“保存成功”。
 */
public class DowmImageProgressDialog extends Dialog {

    public DowmImageProgressDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_down_image);
    }

    public void changeComplete() {
        // Works at any time after construction, because the content view is set in the
        // constructor.
        findViewById(R.id.loading).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.state_text)).setText("保存成功");
    }
}
