/*
 * Draws a vertical wheel of up to five item names centred on the selected one, which is black
 * while its neighbours are grey. A drag turns the finger's travel since touch-down into whole item
 * steps and moves the selection, clamped to the list. On release, the final position goes to the
 * LoopScrollListener. Each move is measured from the position held at ACTION_DOWN rather than
 * added up move by move.
 */
package com.jalnedex.zzx.user.view.pickerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * 滚轮选择控件：竖直拖动切换选中项，选中项居中并加深显示，松手后通过 LoopScrollListener 回调选中位置。
 */
public class LoopView extends View {

	private static final int VISIBLE_ITEMS = 5;

	/**
	 * setDataList stores the caller's list itself.
	 */
	private ArrayList<DataPickerPopWin.PickerItem> mDataList = new ArrayList<>();
	private int mSelectedPosition;
	private LoopScrollListener mLoopListener;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float mDownY;
	private int mDownPosition;

	public LoopView(Context context) {
		this(context, null);
	}

	public LoopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setTextSize(DataPickerPopWin.spToPx(context, 16));
	}

	public void setLoopListener(LoopScrollListener listener) {
		mLoopListener = listener;
	}

	public void setDataList(ArrayList<DataPickerPopWin.PickerItem> list) {
		mDataList = list;
		invalidate();
	}

	/**
	 * Not clamped, unlike moveTo; an out-of-range position can leave no item at the centre until a
	 * drag.
	 */
	public void setInitPosition(int position) {
		mSelectedPosition = position;
		invalidate();
	}

	private float itemHeight() {
		// One fifth of the view height; before layout, twice the text size.
		return getHeight() > 0 ? getHeight() / (float) VISIBLE_ITEMS : mPaint.getTextSize() * 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for five rows, each twice the text size, e.g. 480px for a 48px text size;
		// resolveSize lets the parent's spec limit it.
		int height = resolveSize((int) (mPaint.getTextSize() * 2 * VISIBLE_ITEMS), heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mDownY = event.getY();
				mDownPosition = mSelectedPosition;
				return true;
			case MotionEvent.ACTION_MOVE:
				// Dragging down moves to earlier items: with 80px rows, a 170px downward drag
				// rounds to 2 steps, so position 5 becomes 3.
				moveTo(mDownPosition - Math.round((event.getY() - mDownY) / itemHeight()));
				return true;
			case MotionEvent.ACTION_UP:
				moveTo(mDownPosition - Math.round((event.getY() - mDownY) / itemHeight()));
				// The listener is told only on release, and never for an empty list.
				if (mLoopListener != null && mDataList.size() > 0) {
					mLoopListener.onItemSelect(mSelectedPosition);
				}
				return true;
		}
		return super.onTouchEvent(event);
	}

	private void moveTo(int position) {
		// An empty list gives max -1, and the clamp then lands on 0.
		int max = mDataList.size() - 1;
		mSelectedPosition = Math.max(0, Math.min(position, max));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float itemHeight = itemHeight();
		float centerY = getHeight() / 2f;
		for (int i = 0; i < mDataList.size(); i++) {
			int offset = i - mSelectedPosition;
			// VISIBLE_ITEMS / 2 is 2 in integer math, so only offsets -2 to 2 are drawn.
			if (Math.abs(offset) > VISIBLE_ITEMS / 2) {
				continue;
			}
			mPaint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
			// Subtracting half of ascent plus descent centres the text vertically on its row's
			// middle.
			float baseline = centerY + offset * itemHeight - (mPaint.descent() + mPaint.ascent()) / 2;
			canvas.drawText(String.valueOf(mDataList.get(i).name), getWidth() / 2f, baseline, mPaint);
		}
	}
}
