/*
 * Wraps one inflated RecyclerView item view and caches its child views by id, so repeated lookups
 * skip findViewById. Setters return the holder, so calls can be chained.
 */
package com.jalnedex.zzx.user.base_recycler;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    private View mConvertView;
    /**
     * Keyed by view id and filled lazily by getView.
     */
    private SparseArray<View> mViews;

    public BaseRecyclerViewHolder(View convertView) {
        super(convertView);
        mConvertView = convertView;
        mViews = new SparseArray<>();
    }

    public static BaseRecyclerViewHolder create(Context context, int container, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the view itself; parent only
        // supplies layout params.
        View view = LayoutInflater.from(context).inflate(container, parent, false);
        return new BaseRecyclerViewHolder(view);
    }

    public static BaseRecyclerViewHolder create(View view) {
        return new BaseRecyclerViewHolder(view);
    }

    /**
     * 通过ID获取控件
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // An id not found in the item view is stored as null, so it is searched again on every
        // call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: if the view is the wrong type, the ClassCastException surfaces where the
        // caller assigns the result.
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public BaseRecyclerViewHolder setText(int viewId, String text) {
        // The cast to TextView happens here, so the id must name a TextView.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BaseRecyclerViewHolder setBgRes(int viewId, int resId) {
        View view = getView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }


}
