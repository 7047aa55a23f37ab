/*
 * Binds ShortCutInfo entries to rows showing an image, a title and a subtitle. getView inflates a
 * new row only when no recycled view is given, and keeps its child views in a Holder set as the
 * view tag. It refreshes all three fields on every call, so a recycled row never keeps the
 * previous entry's content.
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

public class NewUniqueShortCutAdapter extends BaseAdapter {
    private static final String TAG = NewUniqueShortCutAdapter.class.getSimpleName();
    /**
     * The list is held as passed in, and its size is read on every getCount call.
     */
    private List<ShortCutInfo> list;
    private Context ctx;

    public NewUniqueShortCutAdapter(Context ctx, List<ShortCutInfo> list) {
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
            view = View.inflate(ctx, R.layout.item_unique_shortcut_firstpage, null);

            holder.shortcutImg = view.findViewById(R.id.shortcut_img);
            holder.shortcutTitle = view.findViewById(R.id.shortcut_title);
            holder.shortcutDesc = view.findViewById(R.id.shortcut_desc);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) view.getTag();
        }

        String imageUrl = info.getImageUrl();
        // The image is requested through the shared ImageLoader with the app-wide display options
        // and no listener, using the URL exactly as the entry gives it.
        ImageLoader.getInstance().displayImage(imageUrl, holder.shortcutImg, ImageLoaderOptions.getInstance().getImageLoaderOptions(), null);
        holder.shortcutTitle.setText(info.getTitle());
        holder.shortcutDesc.setText(info.getSubTitle());

        return view;
    }

    static class Holder {
        ImageView shortcutImg;
        TextView shortcutTitle;
        TextView shortcutDesc;
    }
}
