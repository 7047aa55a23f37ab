/*
 * Drives a grid of attachment images that can include an add cell. While there are fewer than
 * maxSize attachments, one extra trailing cell offers adding, and every image cell carries a
 * delete control. Clicks are not handled here but forwarded to an ItemOperateListener, which must
 * be set before any cell is tapped; the caller then changes the list and refreshes the grid.
 */
package com.jalnedex.zzx.user.adapter.deco_order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.deco_order.AddContractSign;

import java.util.List;

public class AttGridAdapter extends BaseAdapter {
    private Context context;
    private List<AddContractSign.AttBean> pictureList;
    private LayoutInflater inflater;
    private int maxSize;

    public void setItemOperateListener(ItemOperateListener itemOperateListener) {
        this.itemOperateListener = itemOperateListener;
    }

    private ItemOperateListener itemOperateListener;

    public AttGridAdapter(Context context, List<AddContractSign.AttBean> pictureList, int maxSize) {
        this.context = context;
        this.pictureList = pictureList;
        this.maxSize = maxSize;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // With maxSize 3, no attachments gives one add cell, and two give three cells with the add
        // cell last. Three or more give exactly three image cells and no add cell.
        return pictureList.size() >= maxSize ? maxSize : pictureList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return pictureList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Each call inflates a new cell, so every visibility starts from the layout's defaults and
        // only the controls to hide or show are set.
        convertView = inflater.inflate(R.layout.item_only_image2, null);
        ImageView delete = (ImageView) convertView.findViewById(R.id.delete);
        ImageView image = (ImageView) convertView.findViewById(R.id.image);
        ImageView image_add = (ImageView) convertView.findViewById(R.id.image_add);
        // A full list leaves no add slot, so every position maps straight to an attachment.
        if (pictureList.size() == maxSize) {
            AddContractSign.AttBean bean = pictureList.get(position);

            ImageLoader.getInstance().displayImage(bean.getUrl(), image,
                    ImageLoaderOptions.getInstance().getImageLoaderOptions());

            delete.setVisibility(View.VISIBLE);
            image_add.setVisibility(View.GONE);
        } else if (pictureList.size() == 0) {
            delete.setVisibility(View.GONE);
            image.setVisibility(View.GONE);
            image_add.setVisibility(View.VISIBLE);
        } else if (position == pictureList.size()) {
            delete.setVisibility(View.GONE);
            image.setVisibility(View.GONE);
            image_add.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.VISIBLE);
            image_add.setVisibility(View.GONE);
            AddContractSign.AttBean bean = pictureList.get(position);

            ImageLoader.getInstance().displayImage(bean.getUrl(), image,
                    ImageLoaderOptions.getInstance().getImageLoaderOptions());
        }
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The captured position indexes pictureList, so the listener can remove that
                // attachment directly.
                itemOperateListener.onDelete(position);
            }
        });
        image_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemOperateListener.onItemAdd();
            }
        });
        return convertView;
    }


    public interface ItemOperateListener {
        void onDelete(int Position);

        void onItemAdd();
    }

}
