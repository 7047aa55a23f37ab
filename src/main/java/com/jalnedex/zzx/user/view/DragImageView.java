/*
 * Zooms between 1x and 4x with two fingers by scaling the view itself, and once zoomed pans it
 * with one finger through bounded translation. While zoomed, or touched by more than one finger,
 * it asks its parent not to intercept, so a pager won't turn.
 */
package com.jalnedex.zzx.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放（1 到 4 倍）、放大后可单指拖动的图片；点击、长按照常。放大时不让父 View（ViewPager）翻页。
 */
public class DragImageView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private final ScaleGestureDetector mScaleDetector;
    private float mLastX;
    private float mLastY;

    public DragImageView(Context context) {
        this(context, null);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplies the current scale by the gesture factor and clamps it, so pinching in
                // at 1x stays at 1x. moveBy(0, 0) then re-clamps the translation to the new
                // bounds.
                float scale = Math.max(1f, Math.min(MAX_SCALE, getScaleX() * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                moveBy(0, 0);
                return true;
            }
        });
    }

    /** 平移，限制在放大后的图片仍盖住原位置的范围内 */
    private void moveBy(float dx, float dy) {
        // At scale s the view grows by width times (s - 1), half on each side. At 2x on a 300px
        // width, panning stays within ±150.
        float maxX = getWidth() * (getScaleX() - 1) / 2;
        float maxY = getHeight() * (getScaleY() - 1) / 2;
        setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() + dx)));
        setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() + dy)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        boolean zoomed = getScaleX() > 1f;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(zoomed || event.getPointerCount() > 1);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && zoomed && event.getPointerCount() == 1) {
            moveBy(event.getRawX() - mLastX, event.getRawY() - mLastY);
        }
        mLastX = event.getRawX();
        mLastY = event.getRawY();
        return super.onTouchEvent(event);
    }
}
