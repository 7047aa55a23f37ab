/*
 * Lays out the visible children left to right in rows. A new row starts when the next child would
 * run past the content width, and neighbours are mSpacing apart both across and down. Measuring
 * and layout share one walk, place(): in the measure pass it measures each child first, and in the
 * layout pass it only positions children by their measured sizes, so onLayout depends on onMeasure
 * having run. GONE children take no room.
 */
package com.jalnedex.zzx.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子 View（标签）从左到右排列，一行放不下就换行，相邻标签间隔 8dp。
 */
public class FlowLayout extends ViewGroup {
    /**
     * Gap in pixels: 8dp scaled by screen density, e.g. 24px at density 3.0.
     */
    private final int mSpacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width means no limit, and Integer.MAX_VALUE stands for that case below,
        // so every child fits on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        // Children are measured inside place() here, before their widths are read below.
        int height = place(maxWidth - getPaddingLeft() - getPaddingRight(), widthMeasureSpec, heightMeasureSpec, false);
        int lineWidth = 0;
        // With no width limit, the measured width is the length of the single row: the child
        // widths plus one spacing between each pair, e.g. children 40 and 60 wide with spacing 24
        // give 124, plus padding.
        if (maxWidth == Integer.MAX_VALUE) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    lineWidth += (lineWidth > 0 ? mSpacing : 0) + child.getMeasuredWidth();
                }
            }
            lineWidth += getPaddingLeft() + getPaddingRight();
        }
        setMeasuredDimension(resolveSize(maxWidth == Integer.MAX_VALUE ? lineWidth : maxWidth, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l - getPaddingLeft() - getPaddingRight(), 0, 0, true);
    }

    /** 按行排列子 View（measure 时先量），返回所占高度 */
    private int place(int width, int widthMeasureSpec, int heightMeasureSpec, boolean layout) {
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (!layout) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A child wider than the whole row still takes a row of its own, because wrapping
            // needs x > 0 first.
            if (x > 0 && x + w > width) {
                x = 0;
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            if (layout) {
                int left = getPaddingLeft() + x;
                int top = getPaddingTop() + y;
                child.layout(left, top, left + w, top + h);
            }
            // x now points at the next child's left edge, one spacing past this child.
            x += w + mSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
        // Height is the row heights plus the spacing between rows, with no trailing gap, e.g. rows
        // 30 and 40 high with spacing 24 give 94.
        return y + lineHeight;
    }
}
