/*
 * Binds a list of CommentsInfo entries to owner review rows, reusing recycled rows through a
 * ViewHolder tag. Each row shows the comment in an expandable text view given the row position,
 * the owner, a shortened time, the project and a service rating. When the owner has a photo it is
 * loaded through the shared image loader. Otherwise a badge tinted with one of ten color
 * resources, picked at random, shows the first character of the owner's name.
 */
package com.jalnedex.zzx.user.seek_designer.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.seek_designer.model.CommentsInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

/**
 * Description:业主评价的adapter
 */
public class OwnerEvaluateAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<CommentsInfo> mList;

    // 保存全文的状态
    private SparseBooleanArray mConvertTextCollapsedStatus = new SparseBooleanArray();

    /**
     * Ten color resources for the name badge; getView picks an index from 0 to 9 at random on each
     * bind.
     */
    private static final int[] ColorArray = {
            R.color.cc1,
            R.color.cc2,
            R.color.cc3,
            R.color.cc4,
            R.color.cc5,
            R.color.cc6,
            R.color.cc7,
            R.color.cc8,
            R.color.cc9,
            R.color.cc10};

    public OwnerEvaluateAdapter(Context context, List<CommentsInfo> list) {
        this.mContext = context;
        this.mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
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

            convertView = mInflater.inflate(R.layout.item_list_owner_evaluate, null);
            holder = new ViewHolder();
            holder.mExpandableTextView = (ExpandableTextView) convertView.findViewById(R.id.expand_text_view);
            holder.mProjectName = (TextView) convertView.findViewById(R.id.project_name);
            holder.mOwnerName = (TextView) convertView.findViewById(R.id.owner_name);
            holder.mEvaluateTime = (TextView) convertView.findViewById(R.id.evaluate_time);
            holder.mOwnerSurname = (TextView) convertView.findViewById(R.id.owner_surname);
            holder.mServiceEvaluate = (RatingBar) convertView.findViewById(R.id.service_evaluate);
            holder.mOwnerPhoto = (ImageView) convertView.findViewById(R.id.owner_photo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CommentsInfo info = mList.get(position);

        if (info != null) {

            holder.mExpandableTextView.setText(info.getComments(), position);
            holder.mOwnerName.setText(info.getOwner());

            String commentTime = info.getCommentTime();
            if (!CommonUtiles.isEmpty(commentTime)) {
                // Times of at least eleven characters keep their first eleven; shorter or empty
                // values are set unchanged, so a recycled row never keeps an old time.
                if (commentTime.length() >= 11) {
                    String shortTime = commentTime.substring(0, 11);
                    holder.mEvaluateTime.setText(shortTime);
                } else {
                    holder.mEvaluateTime.setText(commentTime);
                }
            } else {
                holder.mEvaluateTime.setText(commentTime);
            }

            holder.mProjectName.setText(CommonUtiles.getValidString(info.getSoc()));
            holder.mServiceEvaluate.setRating(info.getService());

            String ownerPhoto = info.getOwnerPhoto();
            // A present photo URL shows the image, hides the letter badge and requests a fixed 100
            // by 100 version through the image-processing query.
            if (!CommonUtiles.isEmpty(ownerPhoto)) {
                holder.mOwnerPhoto.setVisibility(View.VISIBLE);
                holder.mOwnerSurname.setVisibility(View.GONE);

                String url = ownerPhoto + "?imageView2/1/w/100/h/100";
                ImageLoader.getInstance().displayImage(url, holder.mOwnerPhoto, ImageLoaderOptions.getInstance().getImageLoaderOptions());
            } else {
                // INVISIBLE rather than GONE keeps the photo's space in the layout while the
                // letter badge is shown.
                holder.mOwnerPhoto.setVisibility(View.INVISIBLE);
                holder.mOwnerSurname.setVisibility(View.VISIBLE);

                // mutate() gives this view its own drawable state, so recoloring it does not
                // recolor other rows that share the same background resource.
                GradientDrawable drawable = (GradientDrawable) holder.mOwnerSurname.getBackground().mutate();
                // Math.random() times 10, truncated to int, gives 0 to 9, matching the ten
                // entries; the color is picked again on every bind, so a row can change color when
                // it scrolls back into view.
                drawable.setColor(mContext.getResources().getColor(ColorArray[(int) (Math.random() * 10)]));

                // an empty or missing owner name falls back to the anonymous mark
                String owner = info.getOwner() != null ? info.getOwner().trim() : "";
                // Takes the first character of the trimmed name, so " Abc " gives "A"; a null or
                // blank name gives an empty string.
                String surname = owner.length() > 0 ? owner.substring(0, 1) : "";
                if (!CommonUtiles.isEmpty(surname))
                    holder.mOwnerSurname.setText(surname);
                else
                    holder.mOwnerSurname.setText("匿");
            }

        }

        return convertView;
    }

    /**
     * Holds one row's child views so rebinding skips findViewById.
     */
    class ViewHolder {
        private ExpandableTextView mExpandableTextView;
        private TextView mProjectName;
        private TextView mOwnerName;
        private TextView mEvaluateTime;
        private TextView mOwnerSurname;
        private RatingBar mServiceEvaluate;
        private ImageView mOwnerPhoto;
    }
}
