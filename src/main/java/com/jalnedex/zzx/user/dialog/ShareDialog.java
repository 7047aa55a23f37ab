/*
 * Builds a title-less dialog from the dialog_share layout. The Builder only stores an image URL
 * and a ShareClickListener. create() inflates the layout, starts the image load through the shared
 * ImageLoader and wires both buttons to the new dialog.
 */
package com.jalnedex.zzx.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.jalnedex.zzx.user.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 分享红包对话框：显示分享图，点图上的分享按钮通知 ShareClickListener（由它去分享并关闭对话框），
 * 点关闭按钮只关闭。
 */
public class ShareDialog extends Dialog {

    public interface ShareClickListener {
        void onShareClick(Dialog dialog);
    }

    public ShareDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String imgUrl;
        private ShareClickListener shareClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        public Builder setShareClickListener(ShareClickListener listener) {
            shareClickListener = listener;
            return this;
        }

        /**
         * Each call makes a fresh dialog. The image URL is read now, but the share click handler
         * reads the builder's listener field at click time, so a listener set on this builder
         * after create() still applies.
         */
        public ShareDialog create() {
            final ShareDialog dialog = new ShareDialog(context);
            // Window features must be requested before setContentView, which Android otherwise
            // rejects.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_share);
            ImageLoader.getInstance().displayImage(imgUrl, (ImageView) dialog.findViewById(R.id.share_img));
            dialog.findViewById(R.id.share_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, the share button does nothing and the dialog stays
                    // open.
                    if (shareClickListener != null) {
                        shareClickListener.onShareClick(dialog);
                    }
                }
            });
            dialog.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            return dialog;
        }
    }
}
