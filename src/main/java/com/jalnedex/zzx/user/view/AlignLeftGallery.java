package com.jalnedex.zzx.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A Gallery whose items start at its left edge instead of being centred on the first item.
 */
@SuppressWarnings("deprecation")
public class AlignLeftGallery extends Gallery {

	public AlignLeftGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// While the first item is selected, every child moves left so that it starts at the padding.
		if (getSelectedItemPosition() == 0 && getChildCount() > 0) {
			int dx = getPaddingLeft() - getChildAt(0).getLeft();
			for (int i = 0; i < getChildCount(); i++) {
				getChildAt(i).offsetLeftAndRight(dx);
			}
		}
	}
}
