/*
 * Reserves a divider-sized gap after every item, below it for orientation 0 and to its right
 * otherwise, then paints the drawable into that gap for each attached child. getItemOffsets and
 * onDraw both take the thickness from size(), so the reserved space and the drawn strip always
 * match.
 */
package com.jalnedex.zzx.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线：用给定的drawable画在每一项之间。orientation为0时画在上下两项之间（竖直列表），否则画在左右两项之间。
 */
public class RecylerViewDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;
    private final int mOrientation;

    public RecylerViewDecoration(Context context, int orientation, int drawableId) {
        mDivider = ContextCompat.getDrawable(context, drawableId);
        mOrientation = orientation;
    }

    private int size() {
        // Drawables with no intrinsic size, such as plain colours, report -1, so the thickness
        // falls back to one pixel.
        int s = mOrientation == 0 ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        return s > 0 ? s : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the offset, the last one included, so a divider also follows the final
        // item.
        if (mOrientation == 0) {
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == 0) {
                // Drawn from the child's bottom edge across the parent's width minus its
                // horizontal padding.
                int top = child.getBottom();
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size());
            } else {
                // Drawn from the child's right edge down the parent's height minus its vertical
                // padding.
                int left = child.getRight();
                mDivider.setBounds(left, parent.getPaddingTop(), left + size(), parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }
}
