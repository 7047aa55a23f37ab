package com.jalnedex.zzx.user.dialog;

/**
 * The four options of ThreeButtonDialog, in the order text1, text2, text3, text4.
 */
public interface DialogSureListener {
    void onSureClick();

    void onOtherClick();

    void onCancelClick();

    void onItem4Click();
}
