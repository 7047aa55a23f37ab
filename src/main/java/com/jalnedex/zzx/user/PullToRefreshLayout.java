/*
 * Wraps one scrolling content view between a header above it and a footer below it, and moves all
 * three with the finger's drag. dispatchTouchEvent turns vertical moves into pullDownY or pullUpY
 * at half the finger's distance. It switches the state as the pull passes the header's or footer's
 * height, and on release it calls the listener. onLayout then places the views by those offsets.
 * After the caller reports a result, the result text stays for one second before a reset posted on
 * the main thread returns to INIT and offset 0.
 */
package com.jalnedex.zzx.user;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnedex.zzx.user.view.Pullable;

/**
 * 下拉刷新、上拉加载的布局。布局文件里只放被拉动的内容（PullableListView、PullableGridView、
 * ScrollView……），头部和尾部（id 为 loadmore_view）由它自己加上。内容到顶时下拉超过头部高度松手，
 * 调用 onRefresh；内容到底时上拉超过尾部高度松手，调用 onLoadMore。尾部被设为 GONE 时不再上拉加载。
 * 调用方处理完后调用 refreshFinish / loadmoreFinish，显示结果一秒后回到原位。
 */
public class PullToRefreshLayout extends ViewGroup {
    /**
     * Result codes for refreshFinish and loadmoreFinish; any value other than SUCCEED shows the
     * failure text.
     */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    /**
     * INIT is idle, RELEASE_TO_* means past the threshold while dragging, REFRESHING and LOADING
     * wait for the caller, and DONE shows the result until the one-second reset.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;
    /** 手指移动距离与拉动距离之比 */
    private static final float RESISTANCE = 2f;

    private int state = INIT;
    /**
     * Content offset in pixels: pullDownY is at least 0 when pulled down and pullUpY is at most 0
     * when pulled up. The drag logic lets at most one of them be non-zero, and onLayout adds them
     * together.
     */
    private float pullDownY;
    private float pullUpY;
    /**
     * Finger Y of the previous event, so each move adds only its own step.
     */
    private float lastY;
    private OnRefreshListener mListener;
    private TextView headView;
    private TextView loadmoreView;
    private View pullableView;
    /**
     * Main-thread handler for the delayed reset, which lets cancleTimer remove it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated against this layout to get its LayoutParams but not attached yet;
        // onFinishInflate adds both around the XML content.
        headView = (TextView) inflater.inflate(R.layout.refresh_head, this, false);
        loadmoreView = (TextView) inflater.inflate(R.layout.load_more, this, false);
        // Sets the idle texts before the first display.
        changeState(INIT);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The XML's single child is the pulled content. It must be read before the header is
        // inserted at index 0, which shifts it to index 1.
        pullableView = getChildAt(0);
        addView(headView, 0);
        addView(loadmoreView);
    }

    /**
     * 刷新结束，refreshResult 为 SUCCEED 或 FAIL
     */
    public void refreshFinish(int refreshResult) {
        // finish sets DONE without going through changeState, so this result text stays until the
        // reset.
        headView.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
        finish();
    }

    /**
     * 加载结束，refreshResult 为 SUCCEED 或 FAIL
     */
    public void loadmoreFinish(int refreshResult) {
        loadmoreView.setText(refreshResult == SUCCEED ? "加载成功" : "加载失败");
        finish();
    }

    /**
     * 取消还没执行的回弹（BaseActivity 在 onDestroy 里调用），页面销毁后不再动它
     */
    public void cancleTimer() {
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Freezes dragging with DONE and, after 1000 ms, restores the texts and offsets. The view
     * stays where it was during that second.
     */
    private void finish() {
        state = DONE;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                changeState(INIT);
                pullDownY = 0;
                pullUpY = 0;
                requestLayout();
            }
        }, 1000);
    }

    private void changeState(int to) {
        state = to;
        // Only the header or footer text of the active state differs; every other state shows the
        // idle texts.
        headView.setText(to == RELEASE_TO_REFRESH ? "释放立即刷新" : to == REFRESHING ? "正在刷新..." : "下拉刷新");
        loadmoreView.setText(to == RELEASE_TO_LOAD ? "释放立即加载" : to == LOADING ? "正在加载..." : "上拉加载更多");
    }

    /**
     * At the top when a Pullable child says so, otherwise when the content can't scroll further
     * up; false with no content.
     */
    private boolean canPullDown() {
        if (pullableView instanceof Pullable) {
            return ((Pullable) pullableView).canPullDown();
        }
        return pullableView != null && !pullableView.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        // A GONE footer turns off pull-up loading.
        if (loadmoreView.getVisibility() == View.GONE || pullableView == null) {
            return false;
        }
        if (pullableView instanceof Pullable) {
            return ((Pullable) pullableView).canPullUp();
        }
        return !pullableView.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Halved by RESISTANCE: a 60 px finger move pulls the content 30 px.
                float dy = (ev.getY() - lastY) / RESISTANCE;
                lastY = ev.getY();
                // While the result shows, moves are ignored, but lastY still follows the finger.
                if (state == DONE) {
                    break;
                }
                // Continues a pull already down. A new pull starts only when nothing is pulled up,
                // the finger moves down, no load runs and the content is at its top.
                if (pullDownY > 0 || (pullUpY == 0 && dy > 0 && state != LOADING && canPullDown())) {
                    // Clamped at 0, so pushing back up stops at the rest position instead of
                    // crossing into a pull-up.
                    pullDownY = Math.max(0, pullDownY + dy);
                    if (state != REFRESHING) {
                        // With a 100 px header, a 240 px finger move gives 120 ≥ 100 and
                        // RELEASE_TO_REFRESH; dropping back below 100 returns to INIT. During
                        // REFRESHING the state is left alone.
                        changeState(pullDownY >= headView.getLayoutParams().height ? RELEASE_TO_REFRESH : INIT);
                    }
                } else if (pullUpY < 0 || (dy < 0 && state != REFRESHING && canPullUp())) {
                    // Mirrors the pull-down case with the offset kept at 0 or below. Comparing
                    // -pullUpY with the footer height decides RELEASE_TO_LOAD.
                    pullUpY = Math.min(0, pullUpY + dy);
                    if (state != LOADING) {
                        changeState(-pullUpY >= loadmoreView.getLayoutParams().height ? RELEASE_TO_LOAD : INIT);
                    }
                } else {
                    // Not a pull: the event reaches the content unchanged, so it scrolls normally.
                    break;
                }
                requestLayout();
                // 拉动时内容不再接收这次触摸
                ev.setAction(MotionEvent.ACTION_CANCEL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing past the threshold starts the work and tells the listener; releasing
                // below it leaves the state at INIT.
                if (state == RELEASE_TO_REFRESH) {
                    changeState(REFRESHING);
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    changeState(LOADING);
                    if (mListener != null) {
                        mListener.onLoadMore(this);
                    }
                }
                // 刷新或加载中停在头部、尾部露出的位置，否则回到原位
                if (state == INIT) {
                    pullDownY = 0;
                    pullUpY = 0;
                } else if (state == REFRESHING) {
                    // Keeps the header fully shown and no further: a 120 px pull settles at 100 px
                    // while refreshing.
                    pullDownY = Math.min(pullDownY, headView.getLayoutParams().height);
                } else if (state == LOADING) {
                    // The same for the footer: a pull of -130 px with an 80 px footer settles at
                    // -80.
                    pullUpY = Math.max(pullUpY, -loadmoreView.getLayoutParams().height);
                }
                requestLayout();
                break;
        }
        // The event is always passed on, and true is returned so this layout keeps getting the
        // rest of the gesture even if no child takes the down event.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Header and footer are measured, but only the content's height sizes the layout, so they
        // sit outside its bounds until pulled in.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int height = pullableView == null ? 0 : pullableView.getMeasuredHeight();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        // For example, a pullUpY of -80 moves the content up 80 px and brings 80 px of the footer
        // into view at the bottom.
        int top = (int) (pullDownY + pullUpY);
        headView.layout(0, top - headView.getMeasuredHeight(), width, top);
        int bottom = top;
        if (pullableView != null) {
            bottom = top + pullableView.getMeasuredHeight();
            pullableView.layout(0, top, width, bottom);
        }
        loadmoreView.layout(0, bottom, width, bottom + loadmoreView.getMeasuredHeight());
    }
}
