/*
 * While the view is at its top, a downward drag grows the ImageView set through setImageView by
 * 0.4 of the pull and consumes the move. Lifting or cancelling restores the height read when the
 * pull began. Without an ImageView, touches go straight to the ScrollView.
 */
package com.jalnedex.zzx.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * 带阻尼的ScrollView：在顶部继续下拉时拉高头部图片，松手后恢复原高度。
 */
public class DampScrollView extends ScrollView {
    private static final float DAMP = 0.4f;
    private ImageView mImageView;
    private int mImageHeight = -1;
    private float mStartY = -1;

    public DampScrollView(Context context) {
        super(context);
    }

    public DampScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageView(ImageView imageView) {
        mImageView = imageView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mImageView != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (getScrollY() == 0) {
                        // A negative mStartY means no pull is under way. The first move at the top
                        // records the finger position and the image's current height.
                        if (mStartY < 0) {
                            mStartY = ev.getY();
                            mImageHeight = mImageView.getHeight();
                        }
                        float pull = ev.getY() - mStartY;
                        if (pull > 0) {
                            // A 100px pull adds 40px to the recorded height.
                            setImageHeight(mImageHeight + (int) (pull * DAMP));
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Only a started pull restores the height and resets the marker, so ordinary
                    // scrolling leaves the image alone.
                    if (mStartY >= 0) {
                        setImageHeight(mImageHeight);
                        mStartY = -1;
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setImageHeight(int height) {
        ViewGroup.LayoutParams lp = mImageView.getLayoutParams();
        lp.height = height;
        mImageView.setLayoutParams(lp);
    }
}
