/*
 * Binds a list of ProjectInfo entries to rows that show each work's title and image, reusing
 * recycled rows through a ViewHolder kept as the row's tag. Each image URL gets a fixed size query
 * before the shared image loader is asked to display it.
 */
package com.jalnedex.zzx.user.seek_designer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.seek_designer.model.ProjectInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;

/**
 * Description:设计师作品adapter
 */
public class DesignerWorkAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    private Context mContext;
    private List<ProjectInfo> mProjectList;

    public DesignerWorkAdapter(Context context, List<ProjectInfo> list) {
        this.mContext = context;
        this.mProjectList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mProjectList.size();
    }

    @Override
    public Object getItem(int position) {
        return mProjectList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A new row is inflated and its two child views cached in the holder; a recycled row takes
        // the holder back from its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_list_designer_work, null);
            holder = new ViewHolder();
            holder.mDesignerWorkImg = (ImageView) convertView.findViewById(R.id.designer_work_img);
            holder.mDesignerWorkType = (TextView) convertView.findViewById(R.id.designer_work_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ProjectInfo info = mProjectList.get(position);

        if (info != null) {

            holder.mDesignerWorkType.setText(CommonUtiles.getValidString(info.getTitle()));

            // A present URL gets a fixed image-processing query for a 400 by 400 version; a null
            // URL is passed to the loader as is.
            String imgUrl = info.getImgURL();
            if (imgUrl != null)
                imgUrl += "?imageView2/1/w/400/h/400";

            ImageLoader.getInstance().displayImage(imgUrl, holder.mDesignerWorkImg, ImageLoaderOptions.getInstance().getImageLoaderOptions());

        }
        return convertView;
    }

    class ViewHolder {
        private ImageView mDesignerWorkImg;
        private TextView mDesignerWorkType;
    }
}
