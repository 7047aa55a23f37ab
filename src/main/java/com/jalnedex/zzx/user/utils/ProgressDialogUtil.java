/*
 * Wraps a single ProgressDialog made from the given Context and shows or hides it with an optional
 * message. Each show call sets whether a touch outside cancels it and sets the text, then shows
 * the same dialog.
 */
package com.jalnedex.zzx.user.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载进度条编辑
 */
public class ProgressDialogUtil
{
    /**
     * Reused by every show call, so a second show only changes the text of the one dialog.
     */
    private ProgressDialog mProgressDialog;

    public ProgressDialogUtil(Context mContext)
    {
        mProgressDialog = new ProgressDialog(mContext);
    }

    /**
     * 取消进度条
     */
    public synchronized void hideProgressDialog()
    {
        mProgressDialog.dismiss();
    }

    /**
     * 展示进度条
     */
    public synchronized void showProgressDialog()
    {
        // Shows the default text "稍等...", and a touch outside does not close it.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage("稍等...");
        mProgressDialog.show();
    }

    /**
     * 展示进度条(自定义文字)
     * 
     * @param obStr
     *            String文字内容
     */
    public synchronized void showProgressDialog(String obStr)
    {
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(obStr);
        mProgressDialog.show();
    }

    /**
     * 展示进度条(自定义文字)
     * 
     * @param obStr
     *            String文字内容
     * @param obOutSide
     *            点击空白区域时进度条是否消失
     */
    public synchronized void showProgressDialog(String obStr, boolean obOutSide)
    {
        // obOutSide true lets a touch outside the dialog cancel it; the other overloads always
        // pass false.
        mProgressDialog.setCanceledOnTouchOutside(obOutSide);
        mProgressDialog.setMessage(obStr);
        mProgressDialog.show();
    }
}
