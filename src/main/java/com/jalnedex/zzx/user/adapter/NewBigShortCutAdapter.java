/*
 * Binds a list of ShortCutInfo entries to rows, each showing a loaded image and a title, with a
 * divider line under every row except the last. getView inflates a new row only when no recycled
 * view is passed in. It keeps the row's child views in a Holder stored as the view tag, then fills
 * the row from the entry at that position.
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
import com.jalnedex.zzx.user.model.ShortCutInfo;

import java.util.List;

/**
 * Adapter for shortcut entries that shows each entry's image, title and a divider view.
 */
public class NewBigShortCutAdapter extends BaseAdapter {
    private static final String TAG = NewBigShortCutAdapter.class.getSimpleName();
    /**
     * The list is held as passed in, and getCount reads its size on every call, so the adapter
     * reflects the list as it stands when the view asks.
     */
    private List<ShortCutInfo> list;
    private Context ctx;

    public NewBigShortCutAdapter(Context ctx, List<ShortCutInfo> list) {
        this.ctx = ctx;
        this.list = list;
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
        ShortCutInfo info = (ShortCutInfo) getItem(position);
        View view;
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            view = View.inflate(ctx, R.layout.item_shortcut_firstpage, null);

            holder.shortcutImg = view.findViewById(R.id.shortcut_img);
            holder.shortcutTitle = view.findViewById(R.id.shortcut_title);
            holder.lineView = view.findViewById(R.id.line_view);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) view.getTag();
        }

        // Visibility is set on both branches because a recycled row may have been the last row
        // before, or may now become it. With five entries, only position 4 hides its divider.
        if (position == (list.size() - 1)) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }

        holder.shortcutTitle.setText(info.getTitle());

        String imageUrl = info.getImageUrl();
        // The image is requested from the shared ImageLoader with the app-wide display options and
        // no loading listener.
        ImageLoader.getInstance().displayImage(imageUrl, holder.shortcutImg, ImageLoaderOptions.getInstance().getImageLoaderOptions(), null);

        return view;
    }

    static class Holder {
        ImageView shortcutImg;
        TextView shortcutTitle;
        View lineView;
    }
}
