/*
 * Binds a list of WorkInfo entries to rows showing a work's cover image, the designer's head
 * photo, title, house type summary, praise and view counts and total price, reusing recycled rows
 * through a ViewHolder tag. Every text field passes through CommonUtiles.escapeEmptyStr before
 * display. The two image URLs receive different fixed size queries before the shared image loader
 * displays them.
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
import com.jalnedex.zzx.user.seek_designer.model.WorkInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;

public class SeekDesigerWorkAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<WorkInfo> mWorkList;

    public SeekDesigerWorkAdapter(Context context, List<WorkInfo> list) {
        this.mContext = context;
        this.mWorkList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mWorkList.size();
    }

    @Override
    public Object getItem(int position) {
        return mWorkList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A new row is inflated and its seven child views cached in the holder; a recycled row
        // takes the holder back from its tag.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.seek_item_list_designer_work, null);
            holder = new ViewHolder();
            holder.mDesignerWorkImg = (ImageView) convertView.findViewById(R.id.designer_work_img);
            holder.mDesignerPhoto = (ImageView) convertView.findViewById(R.id.designer_photo);
            holder.mDesigenrWorkName = (TextView) convertView.findViewById(R.id.designer_work_name);
            holder.mHouseType = (TextView) convertView.findViewById(R.id.house_type);
            holder.mPraiseNum = (TextView) convertView.findViewById(R.id.praise_num);
            holder.mBrowseNum = (TextView) convertView.findViewById(R.id.browse_num);
            holder.mTotalPrice = (TextView) convertView.findViewById(R.id.total_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        WorkInfo info = mWorkList.get(position);
        if (info != null) {

            // Every text view is set from the entry on each bind, so a recycled row shows nothing
            // left from its previous entry.
            holder.mDesigenrWorkName.setText(CommonUtiles.escapeEmptyStr(info.getTitle()));

            // 户型
            holder.mHouseType.setText(CommonUtiles.escapeEmptyStr(info.getSummary()));

            // 点赞数
            holder.mPraiseNum.setText(CommonUtiles.escapeEmptyStr(info.getPraiseNum()));

            // 浏览数
            holder.mBrowseNum.setText(CommonUtiles.escapeEmptyStr(info.getViewNum()));

            // 总价
            holder.mTotalPrice.setText(CommonUtiles.escapeEmptyStr(info.getPrice()));

            // 作品名称
            holder.mDesigenrWorkName.setText(CommonUtiles.escapeEmptyStr(info.getTitle()));

            holder.mHouseType.setText(CommonUtiles.escapeEmptyStr(info.getSummary()));

            // The cover image gets a fixed 600 by 500 image-processing query; a null URL is passed
            // on unchanged.
            String imgUrl = info.getImgURL();
            if (info.getImgURL() != null)
                imgUrl += "?imageView2/1/w/600/h/500";

            // Both images use the same shared loader instance and display options.
            ImageLoader.getInstance().displayImage(imgUrl, holder.mDesignerWorkImg, ImageLoaderOptions.getInstance().getImageLoaderOptions());

            // The head photo gets the smaller 100 by 100 query, and a null URL is likewise passed
            // on unchanged.
            String photoImgUrl = info.getHeadPhoto();
            if (photoImgUrl != null)
                photoImgUrl += "?imageView2/1/w/100/h/100";

            ImageLoader.getInstance().displayImage(photoImgUrl, holder.mDesignerPhoto, ImageLoaderOptions.getInstance().getImageLoaderOptions());

        }
        return convertView;
    }

    /**
     * Holds one row's two image views and five text views for reuse across binds.
     */
    class ViewHolder {
        private ImageView mDesignerWorkImg;
        private ImageView mDesignerPhoto;
        private TextView mDesigenrWorkName;
        private TextView mHouseType;
        private TextView mPraiseNum;
        private TextView mBrowseNum;
        private TextView mTotalPrice;
    }
}
