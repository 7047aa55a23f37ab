/*
 * Builds a tab row of equal widths above a frame that stacks the content, a grey mask and the
 * popup panels; the mask and panels start hidden. Tapping a tab closes any open panel and, unless
 * that tab's own panel was open, shows its panel and the mask. Tapping the mask or calling
 * closeMenu hides them. currentTabPosition is the one state tying tabs, panels and mask together.
 */
package com.jalnedex.zzx.user.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 下拉筛选菜单：上面一排标签，点一个标签在内容上方展开它的筛选面板，再点或点遮罩收起
 */
public class DropDownMenu extends LinearLayout {
	private static final int COLOR_NORMAL = Color.parseColor("#333333");
	private static final int COLOR_CHANGED = Color.parseColor("#1E88E5");

	private LinearLayout tabMenuView;
	private FrameLayout popupMenuViews;
	private View maskView;
	/** 展开着的标签序号，-1 表示收起 */
	private int currentTabPosition = -1;

	public DropDownMenu(Context context) {
		this(context, null);
	}

	public DropDownMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/**
	 * @param tabTexts   每个标签的文字
	 * @param popupViews 每个标签对应的筛选面板
	 * @param contentView 菜单下方的内容
	 */
	public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
		// Calling this again discards the previous tabs, mask and panels and builds them anew.
		removeAllViews();
		tabMenuView = new LinearLayout(getContext());
		tabMenuView.setOrientation(HORIZONTAL);
		addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Tab i opens panel i, so the two lists are matched by index.
		for (int i = 0; i < tabTexts.size(); i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, 24, 0, 24);
			tab.setTextColor(COLOR_NORMAL);
			tab.setText(tabTexts.get(i));
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					switchMenu(position);
				}
			});
			tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}

		FrameLayout containerView = new FrameLayout(getContext());
		addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Adding order sets the stacking in the frame: content at the bottom, the mask over it and
		// the panels on top. The mask dims the content but not the open panel.
		containerView.addView(contentView);
		maskView = new View(getContext());
		maskView.setBackgroundColor(Color.parseColor("#88888888"));
		maskView.setVisibility(GONE);
		maskView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				closeMenu();
			}
		});
		containerView.addView(maskView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		popupMenuViews = new FrameLayout(getContext());
		for (View popupView : popupViews) {
			popupView.setVisibility(GONE);
			popupMenuViews.addView(popupView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	private void switchMenu(int position) {
		// This is decided before closeMenu resets the position, so tapping the open tab just
		// closes it while tapping another tab switches panels.
		boolean open = currentTabPosition != position;
		closeMenu();
		if (open) {
			popupMenuViews.getChildAt(position).setVisibility(VISIBLE);
			maskView.setVisibility(VISIBLE);
			currentTabPosition = position;
		}
	}

	/** 改写某个标签的文字 */
	public void setTabText(int position, String text) {
		((TextView) tabMenuView.getChildAt(position)).setText(text);
	}

	/** 标签已选了条件：以醒目的颜色显示所选的条件 */
	public void setTabChange(int position, String text) {
		TextView tab = (TextView) tabMenuView.getChildAt(position);
		tab.setText(text);
		// The highlight colour stays until setDropDownMenu rebuilds the tabs; setTabText does not
		// reset it.
		tab.setTextColor(COLOR_CHANGED);
	}

	public boolean isShowing() {
		return currentTabPosition != -1;
	}

	public void closeMenu() {
		// Closing with nothing open does nothing, which lets switchMenu call it every time.
		if (currentTabPosition != -1) {
			popupMenuViews.getChildAt(currentTabPosition).setVisibility(GONE);
			maskView.setVisibility(GONE);
			currentTabPosition = -1;
		}
	}
}
