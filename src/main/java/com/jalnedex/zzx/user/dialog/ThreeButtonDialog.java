/*
 * Shows a dialog built from the dialog_warn_leader layout, with a title, a message and four text
 * options that report clicks to a DialogSureListener. Callers construct the dialog with a listener
 * and call show(). Dialog then runs onCreate, which binds the views. Only after that can the
 * setters fill in and reveal options. Clicking any option calls its listener method and then
 * dismisses the dialog. show, dismiss and cancel act only while the hosting Activity is not
 * finishing.
 */
package com.jalnedex.zzx.user.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;

public class ThreeButtonDialog extends Dialog {

    /**
     * Kept so show, dismiss and cancel can check the host; those methods cast it to Activity, so a
     * context that is not an Activity fails there with a ClassCastException.
     */
    private Context mContext = null;

    private TextView title;
    private TextView message;
    private TextView text1;
    private TextView text2;
    private TextView text3;
    private TextView text4;
    private LinearLayout textLayout1;
    private LinearLayout textLayout2;
    private LinearLayout textLayout4;

    /**
     * Not null-checked: every option click calls it, so a null listener throws on the first click.
     */
    private DialogSureListener listener;

    public ThreeButtonDialog(Context context, DialogSureListener listener) {
        super(context);
        mContext = context;
        this.listener = listener;
    }

    public ThreeButtonDialog(Context context, int theme, DialogSureListener listener) {
        super(context, theme);
        mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_warn_leader);

        // These fields stay null until onCreate runs, so each setter below throws if it is called
        // before the first show().
        title = (TextView) findViewById(R.id.dialog_title);
        message = (TextView) findViewById(R.id.dialog_message);
        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        text3 = (TextView) findViewById(R.id.text3);
        text4 = (TextView) findViewById(R.id.text4);
        textLayout1 = (LinearLayout) findViewById(R.id.text_layout1);
        textLayout2 = (LinearLayout) findViewById(R.id.text_layout2);
        textLayout4 = (LinearLayout) findViewById(R.id.text_layout4);
        // The listener is called first, then dismiss, which goes through the guarded override; if
        // the Activity is finishing, the callback still fires but the dialog stays.
        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSureClick();
                dismiss();
            }
        });

        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOtherClick();
                dismiss();
            }
        });

        text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancelClick();
                dismiss();
            }
        });

        text4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItem4Click();
                dismiss();
            }
        });

    }

    @Override
    public void show() {
        // Skips showing when there is no context or the Activity is finishing; any exception from
        // super.show is caught, so the caller never learns that a show failed.
        if (null != mContext) {
            if (!((Activity) mContext).isFinishing()) {
                try {
                    super.show();
                } catch (Exception e) {

                }
            }
        }
    }

    @Override
    public void dismiss() {
        if (null != mContext) {
            if (!((Activity) mContext).isFinishing()) {
                try {
                    super.dismiss();
                } catch (Exception e) {

                }
            }
        }
    }

    @Override
    public void cancel() {
        if (null != mContext) {
            if (!((Activity) mContext).isFinishing()) {
                try {
                    super.cancel();
                } catch (Exception e) {

                }
            }
        }
    }

    public void setTitleName(String titlename) {
        title.setText(titlename);
    }

    public void setMessageName(String message) {
        this.message.setText(message);
    }

    /**
     * Reveals the option's container before setting its text; setText2 and setText4 do the same
     * with their layouts, while setText3 has no container field and makes its TextView visible
     * directly.
     */
    public void setText1(String text1) {
        textLayout1.setVisibility(View.VISIBLE);
        this.text1.setText(text1);
    }

    public void setText2(String text2) {
        textLayout2.setVisibility(View.VISIBLE);
        this.text2.setText(text2);
    }

    public void setText3(String text3) {
        this.text3.setVisibility(View.VISIBLE);
        this.text3.setText(text3);
    }

    public void setText4(String text) {
        textLayout4.setVisibility(View.VISIBLE);
        this.text4.setText(text);
    }

}
