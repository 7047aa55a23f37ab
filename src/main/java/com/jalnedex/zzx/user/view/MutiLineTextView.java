package com.jalnedex.zzx.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for long multi-line texts (descriptions, notices), with a little extra line spacing.
 */
public class MutiLineTextView extends TextView {

    public MutiLineTextView(Context context) {
        this(context, null);
    }

    public MutiLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLineSpacing(0, 1.2f);
    }
}
