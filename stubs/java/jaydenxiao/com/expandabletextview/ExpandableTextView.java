package jaydenxiao.com.expandabletextview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the ExpandableTextView library (not served by any registry): a small working
 * replacement with the members the app calls. A text longer than three lines shows its first three
 * and a "展开" toggle that shows it all ("收起" folds it again). setText(text, position) keeps the
 * folded state of each list position, for views reused by a list.
 */
public class ExpandableTextView extends LinearLayout {
    private static final int COLLAPSED_LINES = 3;
    private final TextView mContent;
    private final TextView mToggle;
    private final SparseBooleanArray mCollapsedStates = new SparseBooleanArray();
    private boolean mCollapsed = true;
    private int mPosition = -1;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContent = new TextView(context);
        mContent.setTextColor(0xFF666666);
        mToggle = new TextView(context);
        mToggle.setTextColor(0xFF1E88E5);
        mToggle.setText("展开");
        mToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCollapsed = !mCollapsed;
                if (mPosition >= 0) {
                    mCollapsedStates.put(mPosition, mCollapsed);
                }
                mToggle.setText(mCollapsed ? "展开" : "收起");
                requestLayout();
            }
        });
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mToggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        mPosition = -1;
        mCollapsed = true;
        show(text);
    }

    public void setText(CharSequence text, int position) {
        mPosition = position;
        mCollapsed = mCollapsedStates.get(position, true);
        show(text);
    }

    private void show(CharSequence text) {
        mToggle.setText(mCollapsed ? "展开" : "收起");
        mContent.setText(text);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 先量全文的行数，超过三行才显示开关并按状态折起
        mToggle.setVisibility(GONE);
        mContent.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mContent.getLineCount() <= COLLAPSED_LINES) {
            return;
        }
        mToggle.setVisibility(VISIBLE);
        if (mCollapsed) {
            mContent.setMaxLines(COLLAPSED_LINES);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
