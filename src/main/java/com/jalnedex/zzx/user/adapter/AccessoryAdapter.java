/*
 * Binds a list of GreenAccessoryInfo items to rows that alternate between a left-hand and a
 * right-hand card. getView caches one inflated row per position in recordMap and does not use
 * convertView, so each position keeps its own view for the adapter's lifetime. Each call then
 * fills either the left or the right half, depending on whether the position is even.
 */
package com.jalnedex.zzx.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.GreenAccessoryInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccessoryAdapter extends BaseAdapter {

    private static final String TAG = AccessoryAdapter.class.getSimpleName();

    private List<GreenAccessoryInfo> list;

    private Context ctx;

    /**
     * Row cache keyed by position; it grows to at most one view per position bound and is not
     * cleared in the shown code.
     */
    private Map<Integer, View> recordMap;

    private static int mPosition;


    static class Holder {

        View mLeftFieldView;
        View mRightFieldView;
        ImageView mLeftAccessoryIV;
        TextView mLeftTitle;
        TextView mLeftContent;
        ImageView mRightAccessoryIV;
        TextView mRightTitle;
        TextView mRightContent;

    }

    /**
     * The list is kept by reference and must be non-null, because getCount calls size() on it.
     */
    public AccessoryAdapter(List<GreenAccessoryInfo> list, Context ctx) {
        this.list = list;
        this.ctx = ctx;
        recordMap = new HashMap<Integer, View>();
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GreenAccessoryInfo info = list.get(position);

        View view;
        Holder hold;

        // The first time a position is bound, its row is inflated and its Holder stored as the
        // tag. Later calls return that same View, whatever convertView was passed.
        if (recordMap.get(position) == null) {

            hold = new Holder();
            view = View.inflate(ctx, R.layout.new_item_green_accessory, null);

            hold.mLeftFieldView = view.findViewById(R.id.left_field);
            hold.mRightFieldView = view.findViewById(R.id.right_field);

            hold.mLeftAccessoryIV = (ImageView) view.findViewById(R.id.image_left);
            hold.mLeftTitle = (TextView) view.findViewById(R.id.title_left);
            hold.mLeftContent = (TextView) view.findViewById(R.id.content_left);

            hold.mRightAccessoryIV = (ImageView) view.findViewById(R.id.image_right);
            hold.mRightTitle = (TextView) view.findViewById(R.id.title_right);
            hold.mRightContent = (TextView) view.findViewById(R.id.content_right);

            view.setTag(hold);
            recordMap.put(position, view);
        } else {
            view = recordMap.get(position);
            hold = (Holder) view.getTag();
        }

        // Even positions use the left card and hide the right one, and odd positions do the
        // reverse; for example, position 3 gives 3 % 2 = 1, so the right card shows.
        if (position % 2 == 0) {

            hold.mLeftFieldView.setVisibility(View.VISIBLE);
            hold.mRightFieldView.setVisibility(View.GONE);

            hold.mLeftTitle.setText(info.getName());
            hold.mLeftContent.setText(info.getDesc());

            // Uses the same 500 by 500 sizing suffix as the right-hand branch below.
            String url = info.getImgURL() + "?imageView2/1/w/500/h/500";
            ImageLoader.getInstance().displayImage(url,
                    hold.mLeftAccessoryIV,
                    ImageLoaderOptions.getInstance().getImageLoaderOptions(),
                    null);

        } else {

            hold.mLeftFieldView.setVisibility(View.GONE);
            hold.mRightFieldView.setVisibility(View.VISIBLE);

            hold.mRightTitle.setText(info.getName());
            hold.mRightContent.setText(info.getDesc());

            String url = info.getImgURL() + "?imageView2/1/w/500/h/500";
            ImageLoader.getInstance().displayImage(url,
                    hold.mRightAccessoryIV,
                    ImageLoaderOptions.getInstance().getImageLoaderOptions(),
                    null);
        }

        return view;

    }
}
