/*
 * Builds and shows AlertDialogs in a few fixed forms, and looks up category icons. Each dialog
 * method falls back to a string resource when the title or a button label is empty, as judged by
 * CommonUtiles.isEmpty. The shorter overloads pass null labels to the fuller ones so that these
 * defaults apply. getCatIcon reads a static map and returns -1 when there is no match.
 */
package com.jalnedex.zzx.user.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;

import com.jalnedex.zzx.user.Constants;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.ShowWebUrlActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * UI Utilities
 */
public class UIUtil
{
    /**
     * context is final because both click handlers capture it to start Activities.
     */
    public static void showAlertDialog(final Context context, String title, String message)
    {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        if (CommonUtiles.isEmpty(title))
        {
            dialog.setTitle(context.getResources().getString(R.string.alert_title));
        }
        else
        {
            dialog.setTitle(title);
        }
        dialog.setMessage(message);
        // This button starts ShowWebUrlActivity with a fixed title and Constants.APPLY_ZXB_URL,
        // passed as the push_title and push_url extras.
        dialog.setNegativeButton("了解更多", new OnClickListener()
        {

            @Override
            public void onClick(DialogInterface arg0, int arg1)
            {
                Intent appIntent = new Intent(context, ShowWebUrlActivity.class);
                appIntent.putExtra("push_title", "装修保");
                appIntent.putExtra("push_url", Constants.APPLY_ZXB_URL);
                context.startActivity(appIntent);
            }
        });
        dialog.setPositiveButton("电话申请", new OnClickListener()
        {

            @Override
            public void onClick(DialogInterface arg0, int arg1)
            {
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                phoneIntent.setData(Uri.parse("tel:" + "4000000000"));
                context.startActivity(phoneIntent);
            }
        });
        dialog.show();
    }

    /**
     * Alert Dialog with only OK button.
     * 
     * @param context
     * @param title
     * @param message
     * @param listener
     * @param okBtn
     */
    public static void showConfirmDialog(Context context, String title, String message, OnClickListener listener, String okBtn)
    {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);

        if (CommonUtiles.isEmpty(title))
        {
            dialog.setTitle(context.getResources().getString(R.string.confirm_title));
        }
        else
        {
            dialog.setTitle(title);
        }

        dialog.setMessage(message);
        dialog.setPositiveButton(CommonUtiles.isEmpty(okBtn) ? context.getResources().getString(R.string.button_ok) : okBtn, listener);
        // Not cancelable, so the back key cannot close it; only the single button can, and its
        // listener decides what happens next.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Alert Dialog with both of positive and negative buttons.
     * 
     * @param context
     * @param title
     * @param message
     * @param positiver
     * @param okBtn
     * @param negativer
     * @param cancelBtn
     */
    public static void showConfirmDialog2(Context context, String title, String message, OnClickListener positiver, String okBtn, OnClickListener negativer,
            String cancelBtn)
    {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);

        if (CommonUtiles.isEmpty(title))
        {
            dialog.setTitle(context.getResources().getString(R.string.confirm_title));
        }
        else
        {
            dialog.setTitle(title);
        }

        dialog.setMessage(message);
        // Unlike the single-button form, this dialog keeps the default cancelable setting, so the
        // back key closes it without calling either listener.
        dialog.setPositiveButton(CommonUtiles.isEmpty(okBtn) ? context.getResources().getString(R.string.button_ok) : okBtn, positiver);
        dialog.setNegativeButton(CommonUtiles.isEmpty(cancelBtn) ? context.getResources().getString(R.string.button_cancel) : cancelBtn, negativer);
        dialog.show();
    }

    /**
     * Alert Dialog with only OK button.
     * 
     * @param context
     * @param title
     * @param message
     * @param listener
     */
    public static void showConfirmDialog(Context context, String title, String message, OnClickListener listener)
    {
        // Passing null for okBtn makes the button use the R.string.button_ok label.
        showConfirmDialog(context, title, message, listener, null);
    }

    /**
     * Alert Dialog with both of positive and negative buttons.
     * 
     * @param context
     * @param title
     * @param message
     * @param positiver
     * @param negativer
     */
    public static void showConfirmDialog2(Context context, String title, String message, OnClickListener positiver, OnClickListener negativer)
    {
        // Both labels are null, so the buttons show the button_ok and button_cancel resource
        // strings.
        showConfirmDialog2(context, title, message, positiver, null, negativer, null);
    }
    
    /**
     * get cate icon according to category.
     * 
     * @param key
     * @return icon
     */
    public static int getCatIcon(String key)
    {
        // Returns -1 for an empty key or one the map does not hold, so callers must check for -1
        // before using the result as a resource id.
        if (CommonUtiles.isEmpty(key) || !CAT_ICON_MAP.containsKey(key))
        {
            return -1;
        }
        else
        {
            // The stored Integer is unboxed into the int return value.
            return CAT_ICON_MAP.get(key);
        }
    }

    private static final Map<String, Integer> CAT_ICON_MAP = new HashMap<String, Integer>();
}
