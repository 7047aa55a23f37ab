/*
 * Draws five stars, each grey underneath and orange clipped to its filled share. setStar clamps
 * the rating to 0..5. While clickable, lifting a finger sets a whole rating from the touched star
 * and passes it to the listener.
 */
package com.jalnedex.zzx.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分条：setStar 显示分数（可有半星），可点击时点哪颗星就评几分并通知 OnRatingChangeListener。
 * 只用于显示时调用 setClickable(false)。
 */
public class CustomRatingBar extends View {
    private static final int STAR_COUNT = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private float mRating;
    private OnRatingChangeListener mListener;

    public interface OnRatingChangeListener {
        void onRatingChange(float rating);
    }

    public CustomRatingBar(Context context) {
        this(context, null);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setStar(float star) {
        // Clamping keeps any input drawable: 7 shows five full stars and -1 shows none.
        mRating = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        int height = resolveSize(size, heightMeasureSpec);
        setMeasuredDimension(resolveSize(height * STAR_COUNT, widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Rounds the touch up to the star cell it falls in. On a 200px width, x 90 gives
            // ceil(2.25) = 3. A tap at the very left edge gives 0, which is raised to 1, so a tap
            // never clears the rating.
            float star = (float) Math.ceil(event.getX() * STAR_COUNT / getWidth());
            setStar(Math.max(1, star));
            if (mListener != null) {
                mListener.onRatingChange(mRating);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getHeight(), getWidth() / (float) STAR_COUNT);
        float r = size * 0.45f;
        mStar.reset();
        // Ten points, 36 degrees apart and starting straight up, alternate between the outer
        // radius and 0.4 of it to trace a five-pointed star.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : r * 0.4f;
            float x = (float) (size / 2 + radius * Math.cos(angle));
            float y = (float) (size / 2 + radius * Math.sin(angle));
            if (i == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
        for (int i = 0; i < STAR_COUNT; i++) {
            canvas.save();
            canvas.translate(i * size, 0);
            mPaint.setColor(0xFFDDDDDD);
            canvas.drawPath(mStar, mPaint);
            // Star i is filled by the rating minus i, clamped to 0..1. A rating of 3.5 fills stars
            // 0 to 2 fully, star 3 by half and star 4 not at all.
            float fill = Math.max(0, Math.min(1, mRating - i));
            if (fill > 0) {
                canvas.clipRect(0, 0, size * fill, size);
                mPaint.setColor(0xFFFFA726);
                canvas.drawPath(mStar, mPaint);
            }
            canvas.restore();
        }
    }
}
