/*
 * Fills an adapter view with shortcut entries, each made of a remote image loaded by Universal
 * Image Loader and a title, from a ShortCutInfo list kept by reference. getView recycles rows
 * through a Holder stored as the view tag and rebinds both fields on every call.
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

public class ShortCutAdapter extends BaseAdapter {

    private static final String TAG = "ShortCutAdapter";

    private List<ShortCutInfo> list;
    private Context ctx;

    public ShortCutAdapter(Context context, List<ShortCutInfo> list) {
        ctx = context;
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
    public long getItemId(int postion) {
        return postion;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Read through getItem, so a position past the list end throws here before any view is
        // inflated.
        ShortCutInfo info = (ShortCutInfo) getItem(position);
        View view;
        Holder holder;
        if (convertView == null) {
            view = View.inflate(ctx, R.layout.item_shortcut_layout, null);
            holder = new Holder();
            holder.shortcutImg = view.findViewById(R.id.shortcut_img);
            holder.shortTitle = view.findViewById(R.id.short_title);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) view.getTag();
        }
        String url = info.getImageUrl();
        // Requested on each bind since a recycled row still shows the last shortcut's image; the
        // null final argument means no loading listener is attached.
        ImageLoader.getInstance().displayImage(
                url,
                holder.shortcutImg,
                ImageLoaderOptions.getInstance().getImageLoaderOptions(),
                null);
        // The title is set after the image request so both fields always match the same entry.
        holder.shortTitle.setText(info.getTitle());
        return view;
    }

    static class Holder {
        ImageView shortcutImg;
        TextView shortTitle;
    }
}
