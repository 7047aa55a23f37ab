package com.jalnedex.zzx.user.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The flow layout of one page of evaluation tags.
 */
public class SpecialEnvironmentFlowLayout extends FlowLayout {

	public SpecialEnvironmentFlowLayout(Context context) {
		super(context);
	}

	public SpecialEnvironmentFlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
