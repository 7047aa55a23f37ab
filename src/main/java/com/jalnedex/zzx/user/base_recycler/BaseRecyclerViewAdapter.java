/*
 * Subclasses give the row layout and fill rows in convert. The adapter appends at most one footer
 * row, a single shared FrameLayout whose content swaps between the loading view and the end view.
 * Binding that footer is the load-more trigger: onBindViewHolder calls the listener unless the end
 * has been reached or the caller handles the footer. The caller then appends rows with
 * setLoadMoreData and calls setLoadEndView once there is no more data.
 */
package com.jalnedex.zzx.user.base_recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list of T: the subclass names its item layout and fills each row in
 * convert. With load-more open, a footer follows the rows: the loading view (setLoadingView) or the
 * end view (setLoadEndView). When the loading view comes on screen the OnLoadMoreListener is called,
 * unless setHandleFooter(true) says the caller's own footer view (e.g. a "查看更多" button) handles it.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    /**
     * Every position at or past the end of the data is the footer type.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    protected Context mContext;
    /**
     * The caller's list, not a copy. setNewData, setLoadMoreData and clearData mutate it in place.
     */
    protected List<T> mDatas;
    private final boolean mOpenLoadMore;
    private boolean mHandleFooter;
    private boolean mLoadEnd;
    /**
     * One container reused by every footer holder. It wraps whichever view was set last.
     */
    private FrameLayout mFooterLayout;
    private OnLoadMoreListener mLoadMoreListener;
    private OnItemClickListeners<T> mItemClickListener;

    public BaseRecyclerViewAdapter(Context context, List<T> datas, boolean openLoadMore) {
        mContext = context;
        mDatas = datas;
        mOpenLoadMore = openLoadMore;
    }

    protected abstract int getItemLayoutId();

    protected abstract void convert(BaseRecyclerViewHolder holder, T data, int position);

    private boolean hasFooter() {
        // The footer appears only when load-more was opened at construction, a footer view has
        // been set, and there is at least one row. An empty list therefore shows no footer and
        // never triggers a load.
        return mOpenLoadMore && mFooterLayout != null && !mDatas.isEmpty();
    }

    @Override
    public int getItemCount() {
        // Example: 10 rows with a footer give 11 items, with the footer at position 10.
        return mDatas.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position >= mDatas.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The single footer layout is detached from any earlier parent before a new holder
            // wraps it. Without this, adding a view that already has a parent throws
            // IllegalStateException.
            if (mFooterLayout.getParent() != null) {
                ((ViewGroup) mFooterLayout.getParent()).removeView(mFooterLayout);
            }
            return BaseRecyclerViewHolder.create(mFooterLayout);
        }
        final BaseRecyclerViewHolder holder = BaseRecyclerViewHolder.create(
                LayoutInflater.from(mContext).inflate(getItemLayoutId(), parent, false));
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because rows can shift after binding.
                // NO_POSITION (-1) and the footer's position, which is at or past the data size,
                // both fail the range check and are ignored.
                int position = holder.getAdapterPosition();
                if (mItemClickListener != null && position >= 0 && position < mDatas.size()) {
                    mItemClickListener.onItemClick(holder, mDatas.get(position), position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The listener is called with false every time the footer row is bound, including when it
        // scrolls back into view.
        if (getItemViewType(position) == TYPE_ITEM) {
            convert(holder, mDatas.get(position), position);
        } else if (!mHandleFooter && !mLoadEnd && mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(false);
        }
    }

    private void setFooter(View view) {
        if (mFooterLayout == null) {
            mFooterLayout = new FrameLayout(mContext);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Only the newest view stays in the footer.
        mFooterLayout.removeAllViews();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mFooterLayout.addView(view);
        // Refreshes the list so that the footer appears, or changes, at once.
        notifyDataSetChanged();
    }

    public void setLoadingView(View view) {
        // Clearing the end flag re-enables automatic loading when this footer is bound.
        mLoadEnd = false;
        setFooter(view);
    }

    public void setLoadingView(int layoutId) {
        // Inflated with a null parent, so the layout_ attributes on the layout's root are not
        // applied.
        setLoadingView(LayoutInflater.from(mContext).inflate(layoutId, null));
    }

    public void setLoadEndView(int layoutId) {
        // The end flag is set before the view swap, so binding the end footer does not fire the
        // listener.
        mLoadEnd = true;
        setFooter(LayoutInflater.from(mContext).inflate(layoutId, null));
    }

    /**
     * true: the footer view is the caller's and the adapter doesn't load more by itself.
     */
    public void setHandleFooter(boolean handleFooter) {
        mHandleFooter = handleFooter;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListeners<T> listener) {
        mItemClickListener = listener;
    }

    public void setNewData(List<T> datas) {
        // If the same list is passed back, clear() would empty both lists, so the copy is skipped
        // and only notify runs.
        if (datas != mDatas) {
            mDatas.clear();
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void setLoadMoreData(List<T> datas) {
        // The new rows are appended after the existing ones, so the footer stays last.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}
