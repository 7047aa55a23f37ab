/*
 * Makes a red, fully rounded TextView badge. When the target already has a parent, the target is
 * swapped for a FrameLayout that holds it with the badge pinned to the top right; the container
 * takes the target's old index and layout params. The badge starts gone, show and hide toggle it,
 * and setBadgeMargin offsets it from that corner.
 */
package com.jalnedex.zzx.user.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标：红底白字的小圆标，贴在目标 View 的右上角（目标被放进一个 FrameLayout，与角标叠放）。
 * 创建后不显示，show() 显示，hide() 隐藏。
 */
public class BadgeView extends TextView {

    public BadgeView(Context context, View target) {
        super(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFE53935);
        background.setCornerRadius(100);
        setBackground(background);
        setTextColor(0xFFFFFFFF);
        setGravity(Gravity.CENTER);
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setVisibility(View.GONE);
        // Without a parent nothing is wrapped, so the badge is never attached and setBadgeMargin
        // finds no params to change.
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            // The target has to leave its old parent before the container can add it, since a View
            // can have only one parent.
            parent.removeView(target);
            FrameLayout container = new FrameLayout(context);
            container.addView(target);
            container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
            parent.addView(container, index, params);
        }
    }

    /**
     * 角标离目标右边、上边的距离（像素）
     */
    public void setBadgeMargin(int horizontal, int vertical) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        if (params != null) {
            params.setMargins(0, vertical, horizontal, 0);
            setLayoutParams(params);
        }
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
