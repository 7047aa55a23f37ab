/*
 * Builds a popup with three buttons that slides up from the bottom of an Activity: take a photo,
 * pick a photo, or cancel. The constructor inflates the layout and wires every handler, so the
 * window is ready before showWindow is called. The take and pick buttons forward to the
 * IPhotoButtonClickListener given by setPhotoButtonClickListener, and every exit path dismisses
 * the window and clears the slide-in animation.
 */
package com.jalnedex.zzx.user.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.listener.IPhotoButtonClickListener;

/**
 * 照相popupwindow封装类
 */
public class PhotoPopWindowUtil
{
    private PopupWindow mPopWindow = null;;
    private LinearLayout llPopup;
    private Activity mContext;
    private Button bt1;
    private Button bt2;
    private Button bt3;
    private View parentView;
    /**
     * Must be set before the take or pick button is pressed, because those handlers call it with
     * no null check.
     */
    private IPhotoButtonClickListener clickListener;

    public void setPhotoButtonClickListener(IPhotoButtonClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    public PhotoPopWindowUtil(Activity context)
    {
        this.mContext = context;
        // The window is built here, so setCameraDismiss can be called straight after construction.
        initCameraPopWin();
    }

    /**
     * 初始化照相界面
     */
    @SuppressWarnings("deprecation")
    private void initCameraPopWin()
    {
        // The popup spans the full width and is as tall as its content. It is focusable, takes
        // outside touches, and has a background drawable so a tap outside can close it.
        mPopWindow = new PopupWindow(mContext);

        View popView = View.inflate(mContext, R.layout.item_popupwindows, null);
        // The layout's root view; a tap on it that no button catches closes the popup like cancel.
        parentView = popView.findViewById(R.id.parent);
        llPopup = (LinearLayout) popView.findViewById(R.id.ll_popup);
        mPopWindow.setWidth(LayoutParams.FILL_PARENT);
        mPopWindow.setHeight(LayoutParams.WRAP_CONTENT);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setContentView(popView);

        bt1 = (Button) popView.findViewById(R.id.item_popupwindows_camera);
        bt2 = (Button) popView.findViewById(R.id.item_popupwindows_Photo);
        bt3 = (Button) popView.findViewById(R.id.item_popupwindows_cancel);
        bt1.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                // The callback runs before the dismiss, so the listener is called while the popup
                // is still showing.
                clickListener.onTakePhoto();
                mPopWindow.dismiss();
                // Clears the slide-in animation that showWindow started on llPopup, so it starts
                // over the next time the popup opens.
                llPopup.clearAnimation();

            }
        });
        bt2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                clickListener.onPickPhoto();

                mPopWindow.dismiss();
                llPopup.clearAnimation();
            }
        });
        bt3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mPopWindow.dismiss();
                llPopup.clearAnimation();
            }
        });
        parentView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                mPopWindow.dismiss();
                llPopup.clearAnimation();
            }
        });
    }

    /**
     * 显示照相界面
     */
    @SuppressWarnings("deprecation")
    public void showWindow()
    {
        // The enter animation starts on the inner layout before the window is shown. The window is
        // then anchored to the bottom of the Activity's decor view.
        Animation enterAnimation = AnimationUtils.loadAnimation(mContext, R.anim.activity_translate_in);
        llPopup.startAnimation(enterAnimation);
        mPopWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 隐藏拍照按钮
     */
    public void setCameraDismiss()
    {
        // GONE also removes the button's space, so the popup shows only pick and cancel.
        bt1.setVisibility(View.GONE);
    }
}
