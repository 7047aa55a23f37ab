/*
 * Drives a picture grid: one cell per picture in the caller's list, plus a trailing "add" cell
 * until maxSize pictures are held. Delete and add taps go to an ItemOperateListener, and the host
 * does the actual list change. Because the adapter keeps the caller's list rather than a copy, a
 * refresh after that change shows the new cells. Each cell swaps between the add icon and the
 * picture-with-delete icon by visibility, so every branch sets all three views.
 */
package com.jalnedex.zzx.user.adapter.deco_ring;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.richEditor.EditData;

import java.util.List;

public class AskingPictureGridAdapter extends BaseAdapter {
    private Context context;
    private List<EditData> pictureList;
    private LayoutInflater inflater;
    private int maxSize;
    private String partyType;

    /**
     * Must be called before any cell is tapped, since both click handlers call the listener
     * without a check.
     */
    public void setItemOperateListener(ItemOperateListener itemOperateListener) {
        this.itemOperateListener = itemOperateListener;
    }

    private ItemOperateListener itemOperateListener;

    public AskingPictureGridAdapter(Context context, List<EditData> pictureList, int maxSize,String partyType) {
        this.context = context;
        this.pictureList = pictureList;
        this.maxSize = maxSize;
        this.partyType = partyType;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count is capped at maxSize. With maxSize 9 and 3 pictures it returns 4: cells 0 to 2
        // are pictures and cell 3 is the add cell. With 9 pictures it returns 9 and shows no add
        // cell. With more than 9 it still returns 9.
        return (pictureList.size() >= maxSize) ? maxSize : pictureList.size() + 1;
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
        ImageHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_only_image, null);
            holder = new ImageHolder();
            holder.mAddImg = (ImageView) convertView.findViewById(R.id.image_add);
            holder.mDeleteImg = (ImageView) convertView.findViewById(R.id.delete);
            holder.mMainImg = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (ImageHolder) convertView.getTag();
        }

        // When the grid is full, every cell is a picture and none is the add cell.
        if (pictureList.size() == maxSize) {
            EditData data = pictureList.get(position);
            holder.mDeleteImg.setVisibility(View.VISIBLE);
            holder.mMainImg.setVisibility(View.VISIBLE);
            holder.mMainImg.setImageBitmap(data.bitmap);
            holder.mAddImg.setVisibility(View.GONE);
        } else if(pictureList.size() == 0){
            holder.mDeleteImg.setVisibility(View.GONE);
            holder.mMainImg.setVisibility(View.GONE);
            holder.mAddImg.setVisibility(View.VISIBLE);
        }else {
            // The cell just past the last picture is the add cell. Its position equals the list
            // size, so it must be caught before pictureList.get, which would be out of range.
            if (position == pictureList.size()) {
                holder.mDeleteImg.setVisibility(View.GONE);
                holder.mMainImg.setVisibility(View.GONE);
                holder.mAddImg.setVisibility(View.VISIBLE);
            } else {
                EditData data = pictureList.get(position);
                holder.mDeleteImg.setVisibility(View.VISIBLE);
                holder.mMainImg.setVisibility(View.VISIBLE);
                holder.mMainImg.setImageBitmap(data.bitmap);
                holder.mAddImg.setVisibility(View.GONE);
            }
        }

        // Listeners are set again on every bind so the captured position belongs to the row now
        // shown, not to the one the recycled view showed before.
        holder.mDeleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemOperateListener.onDelete(position);
            }
        });

        holder.mAddImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemOperateListener.onItemAdd();
            }
        });

        return convertView;
    }

    class ImageHolder {
        ImageView mAddImg, mDeleteImg, mMainImg;
    }

    /**
     * Receives the grid's taps. onDelete gets the cell position, which is also the picture's index
     * in the list. onItemAdd fires from the trailing add cell.
     */
    public interface ItemOperateListener {
        void onDelete(int pos);
        void onItemAdd();
    }

}
