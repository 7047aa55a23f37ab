/*
 * Builds a dialog entirely in code, without a layout file: an optional title, a scrolling column
 * of tip texts and a row of up to two buttons. The Builder keeps the texts and listeners until
 * create(). create() turns each text into a TextView through text() and each button through
 * addButton(). As with AlertDialog, a button listener receives the dialog and
 * DialogInterface.BUTTON_NEGATIVE or BUTTON_POSITIVE.
 */
package com.jalnedex.zzx.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalnedex.zzx.user.model.deco_contract.ContractConfigInfo;

import java.util.List;

/**
 * 签约说明对话框：标题、逐条说明（每条的标题和内容），以及确定/取消按钮。
 */
public class SignContractDialog extends Dialog {

    public SignContractDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private List<ContractConfigInfo.Tips_Content> contentList;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentList(List<ContractConfigInfo.Tips_Content> contentList) {
            this.contentList = contentList;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * Every piece of text goes through this helper. The size is in sp, as setTextSize takes
         * it, while the padding values are raw pixels, so the spacing looks different at different
         * screen densities.
         */
        private TextView text(String s, float size) {
            TextView tv = new TextView(context);
            tv.setText(s);
            tv.setTextSize(size);
            tv.setPadding(24, 12, 24, 12);
            return tv;
        }

        private void addButton(LinearLayout bar, final SignContractDialog dialog, String label,
                               final DialogInterface.OnClickListener listener, final int which) {
            // A button whose text was never set is left out, so a builder with neither button gets
            // an empty button row.
            if (label == null) {
                return;
            }
            TextView button = text(label, 16);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A listener replaces the default close: the dialog is then dismissed only if
                    // the listener does it itself. With no listener, a tap just closes the dialog.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            // Width 0 with weight 1 and height WRAP_CONTENT (-2) splits the row equally, so a
            // single button fills the row and two buttons get half each.
            bar.addView(button, new LinearLayout.LayoutParams(0, -2, 1));
        }

        public SignContractDialog create() {
            final SignContractDialog dialog = new SignContractDialog(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            if (title != null) {
                root.addView(text(title, 18));
            }
            // A null content list still yields an empty scrolling area between the title and the
            // buttons.
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            if (contentList != null) {
                for (ContractConfigInfo.Tips_Content tip : contentList) {
                    // A tip's title line is shown only when it is non-empty, but its content line
                    // is always added.
                    if (tip.getTitle() != null && tip.getTitle().length() > 0) {
                        list.addView(text(tip.getTitle(), 15));
                    }
                    list.addView(text(tip.getContent(), 14));
                }
            }
            ScrollView scroll = new ScrollView(context);
            scroll.addView(list);
            root.addView(scroll);
            LinearLayout bar = new LinearLayout(context);
            // The negative button is added first, so it sits to the left of the positive one.
            addButton(bar, dialog, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            addButton(bar, dialog, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            root.addView(bar);
            dialog.setContentView(root);
            return dialog;
        }
    }
}
