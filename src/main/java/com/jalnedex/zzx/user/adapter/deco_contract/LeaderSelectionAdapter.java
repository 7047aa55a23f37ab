/*
 * Shows LeaderInfo entries in an AdapterView. Each row gets a thumbnail of the header photo loaded
 * through ImageLoader, plus the leader's name, mobile, id and social id. A quality badge appears
 * depending on the entry's quality type. Views are inflated from item_leader_signed once and
 * reused through a tag-held Holder. A null list counts as empty.
 */
package com.jalnedex.zzx.user.adapter.deco_contract;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.LeaderInfo;
import com.jalnedex.zzx.user.view.CircleImageView;

import java.util.List;

public class LeaderSelectionAdapter extends BaseAdapter {
    private static final String TAG = "LeaderSelectionAdapter";
    private List<LeaderInfo> list;
    private Context ctx;


    public LeaderSelectionAdapter(List<LeaderInfo> list, Context ctx) {
        this.list = list;
        this.ctx = ctx;
    }

    @Override
    public int getCount() {
        // Returning 0 for a null list means the AdapterView never calls getItem or getView, so
        // neither method needs its own null check.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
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

        LeaderInfo leaderInfo = list.get(position);
        Holder h = null;
        if (convertView == null) {
            h = new Holder();
            convertView = View.inflate(ctx, R.layout.item_leader_signed, null);
            h.mHeaderPhoto = convertView.findViewById(R.id.header_photo);
            h.mHeaderPhotoQualityTag= convertView.findViewById(R.id.header_photo_quality_tag);
            h.mIdTV = convertView.findViewById(R.id.leader_id);
            h.mNumberTV = convertView.findViewById(R.id.leader_number);
            h.mNameTV = convertView.findViewById(R.id.leader_name);
            h.mPhoneTV = convertView.findViewById(R.id.leader_phone);
            convertView.setTag(h);
        } else {
            h = (Holder) convertView.getTag();
        }

        // Appends the imageView2 query with w/100 and h/100 to the photo address. Java string
        // concatenation turns a null photo into the text "null" before the suffix.
        String url = leaderInfo.getHeaderPhoto() + "?imageView2/1/w/100/h/100";
        ImageLoader.getInstance().displayImage(url, h.mHeaderPhoto, ImageLoaderOptions.getInstance().getImageLoaderOptions());

        h.mNameTV.setText(leaderInfo.getLeaderName());
        
        // The badge is shown only when the quality type equals "0"; any other value, including
        // null, makes it INVISIBLE. Unlike GONE, INVISIBLE keeps its space, so the row layout does
        // not shift between entries.
        if ("0".equals(leaderInfo.getDeco_LeaderTag_QType())) {
        	h.mHeaderPhotoQualityTag.setVisibility(View.VISIBLE);
        }else{
        	h.mHeaderPhotoQualityTag.setVisibility(View.INVISIBLE);
        }
        h.mPhoneTV.setText(leaderInfo.getLeaderMobile());
        h.mIdTV.setText(leaderInfo.getLeaderId());
        h.mNumberTV.setText(leaderInfo.getLeaderSocialId());
        return convertView;

    }


    /**
     * Caches the six child views found once at inflation.
     */
    static class Holder {
        CircleImageView mHeaderPhoto;
        ImageView mHeaderPhotoQualityTag;
        TextView mNameTV;
        TextView mPhoneTV;
        TextView mIdTV;
        TextView mNumberTV;
    }
}
