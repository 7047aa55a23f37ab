/*
 * Turns web addresses in a TextView's current text into clickable spans that open the address in
 * ShowWebUrlActivity. Links work only after jumpUrl() has run on the text already set, and only
 * with a movement method such as LocalLinkMovementMethod to dispatch touches. That method handles
 * touches that land on a link and returns false for all others, so the enclosing list row still
 * gets its click.
 */
package com.jalnedex.zzx.user.view;

import android.content.Context;
import android.content.Intent;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalnedex.zzx.user.activity.ShowWebUrlActivity;

import java.util.regex.Matcher;

/**
 * 评论内容：文字里的网址可以点开（在应用内的网页页面打开），点在网址以外的地方仍交给所在的行处理
 */
public class JumpUrlTextView extends TextView {

    public JumpUrlTextView(Context context) {
        super(context);
    }

    public JumpUrlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 把当前文字中的网址变成可点击的链接
     */
    public void jumpUrl() {
        // Works on a copy of the current text, so call it after setText; setting new text
        // afterwards drops the links.
        SpannableString text = new SpannableString(getText());
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            // Captured per match, so each span opens its own address.
            final String url = matcher.group();
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(getContext(), ShowWebUrlActivity.class);
                    intent.putExtra("push_url", url.contains("://") ? url : "http://" + url);
                    getContext().startActivity(intent);
                }
            }, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }

    /**
     * 只处理点在链接上的触摸；其他触摸不消费，列表的行点击照常响应
     */
    public static class LocalLinkMovementMethod extends LinkMovementMethod {
        /**
         * One shared instance, created on the first getInstance call.
         */
        private static LocalLinkMovementMethod sInstance;

        public static LocalLinkMovementMethod getInstance() {
            if (sInstance == null) {
                sInstance = new LocalLinkMovementMethod();
            }
            return sInstance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                // Converts the touch point to text coordinates: subtracting the total padding and
                // adding the scroll makes the offset lookup correct for scrolled text.
                int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
                int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
                Layout layout = widget.getLayout();
                int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
                // The zero-length range finds any span covering the touched character.
                ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
                if (links.length != 0) {
                    // The click fires on release; a press only highlights the link's range as a
                    // selection.
                    if (action == MotionEvent.ACTION_UP) {
                        links[0].onClick(widget);
                    } else {
                        Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
                    }
                    return true;
                }
                // Touches off a link clear any highlight and are left unconsumed.
                Selection.removeSelection(buffer);
            }
            return false;
        }
    }
}
