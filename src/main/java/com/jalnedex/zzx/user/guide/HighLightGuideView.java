/*
 * An overlay view that the builder-style calls configure and show() attaches to the activity's
 * decor view at full size. onLayout places the guide image above the target, and onDraw dims
 * everything and lightens the target's area. Both get the target's position through targetRect. A
 * click anywhere removes the overlay and then notifies the dismiss listener.
 */
package com.jalnedex.zzx.user.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 新手引导：在整个界面上盖一层半透明蒙层，把目标控件高亮出来，并在它上方显示引导图，点击任意处关闭。
 */
public class HighLightGuideView extends FrameLayout {

	public interface OnDismissListener {
		void onDismiss();
	}

	private final Activity mActivity;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private View mTarget;
	private ImageView mGuideImage;
	/** 1: 矩形高亮, 2: 圆形高亮 */
	private int mStyle = 1;
	private OnDismissListener mDismissListener;

	private HighLightGuideView(Activity activity) {
		super(activity);
		mActivity = activity;
		// FrameLayout skips onDraw by default, so without this the dimming and the highlight are
		// never drawn.
		setWillNotDraw(false);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public static HighLightGuideView builder(Activity activity) {
		return new HighLightGuideView(activity);
	}

	public HighLightGuideView addHighLightGuidView(View target, int guideImageRes) {
		mTarget = target;
		mGuideImage = new ImageView(getContext());
		mGuideImage.setImageResource(guideImageRes);
		addView(mGuideImage, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return this;
	}

	public HighLightGuideView setHighLightStyle(int style) {
		mStyle = style;
		return this;
	}

	public void setOnDismissListener(OnDismissListener listener) {
		mDismissListener = listener;
	}

	public void show() {
		ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
		decor.addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	private void dismiss() {
		ViewGroup parent = (ViewGroup) getParent();
		if (parent != null) {
			parent.removeView(this);
		}
		if (mDismissListener != null) {
			mDismissListener.onDismiss();
		}
	}

	/**
	 * Both positions are in window coordinates, so subtracting this view's own origin gives the
	 * target's box in this view's coordinates.
	 */
	private Rect targetRect() {
		int[] target = new int[2];
		int[] self = new int[2];
		mTarget.getLocationInWindow(target);
		getLocationInWindow(self);
		int left = target[0] - self[0];
		int top = target[1] - self[1];
		return new Rect(left, top, left + mTarget.getWidth(), top + mTarget.getHeight());
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (mTarget != null && mGuideImage != null) {
			Rect rect = targetRect();
			// 引导图放在目标控件正上方，水平居中对齐
			int x = Math.max(0, Math.min(rect.centerX() - mGuideImage.getMeasuredWidth() / 2, getWidth() - mGuideImage.getMeasuredWidth()));
			int y = Math.max(0, rect.top - mGuideImage.getMeasuredHeight());
			mGuideImage.layout(x, y, x + mGuideImage.getMeasuredWidth(), y + mGuideImage.getMeasuredHeight());
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The whole view is covered in translucent black, then a translucent white shape is
		// painted over the target, which lightens it rather than cutting a hole.
		canvas.drawColor(0x99000000);
		if (mTarget != null) {
			Rect rect = targetRect();
			mPaint.setColor(Color.WHITE);
			mPaint.setAlpha(120);
			if (mStyle == 2) {
				// The circle's diameter is the target's longer side; for example, 100 by 60 gives
				// radius 50.
				canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2f, mPaint);
			} else {
				canvas.drawRect(new RectF(rect), mPaint);
			}
		}
		super.onDraw(canvas);
	}
}
