/*
 * Binds owner evaluations into recycler rows: expandable comment text, owner name, a shortened
 * comment time, project name, and a service score shown both as stars and as text. The avatar is
 * either the owner's photo loaded through ImageLoader or a colored circle holding the name's first
 * character. The circle's color is picked at random from ColorArray on each bind.
 */
package com.jalnedex.zzx.user.adapter.deco_designer;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewAdapter;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewHolder;
import com.jalnedex.zzx.user.seek_designer.model.CommentsInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

public class DesignerOwnerCommentAdapter extends BaseRecyclerViewAdapter<CommentsInfo> {

    public DesignerOwnerCommentAdapter(Context con, List<CommentsInfo> data, boolean openLoadAnimation) {
        super(con, data, openLoadAnimation);
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, final CommentsInfo data, int i) {
    	ExpandableTextView expandableTextView =  ( ExpandableTextView)holder.getView(R.id.expand_text_view);
    	expandableTextView.setText( data.getComments(), i);

        holder.setText(R.id.owner_name, data.getOwner());
        TextView time=holder.getView(R.id.evaluate_time);
        String date=data.getCommentTime();
        // A non-empty time of 11 or more characters keeps only its first 11; for example, a
        // 19-character timestamp shows characters 0 to 10. A shorter time is shown whole, and an
        // empty or null one is passed through unchanged.
        if (!CommonUtiles.isEmpty(date)){
        	if (date.length()>=11){
        		time.setText(date.substring(0,11));
        	}else{
        		time.setText(date);
        	}
        	
        }else{
        	time.setText(date);
        }
        holder.setText(R.id.project_name, CommonUtiles.getValidString(data.getSoc()));
        RatingBar ratingBar=holder.getView(R.id.service_evaluate);
    	// The same getService value drives both the star bar and its label, which shows its string
    	// form.
    	ratingBar.setRating(data.getService());
    	holder.setText(R.id.rating_text,data.getService()+"");
    	ImageView photoIv=holder.getView(R.id.owner_photo);
    	TextView surnameTv=holder.getView(R.id.owner_surname);
    	String photo=data.getOwnerPhoto();
    	// With a photo, the image view is shown and the letter circle hidden. The address gets the
    	// same w/100, h/100 resize suffix as other thumbnails.
    	if (!CommonUtiles.isEmpty(photo)){
    		photoIv.setVisibility(View.VISIBLE);
    		surnameTv.setVisibility(View.GONE);
    		StringBuilder sb=new StringBuilder();
    		sb.append(photo);
    		sb.append("?imageView2/1/w/100/h/100");
    		String url=sb.toString();
    		ImageLoader.getInstance().displayImage(url, photoIv, ImageLoaderOptions.getInstance().getImageLoaderOptions());
    	}else{
    		// INVISIBLE keeps the photo's space so the letter circle sits in a stable layout.
    		photoIv.setVisibility(View.INVISIBLE);
    		surnameTv.setVisibility(View.VISIBLE);
    		// mutate gives this view its own drawable state, so recoloring it does not change
    		// other views built from the same background resource.
    		GradientDrawable drawable=(GradientDrawable) surnameTv.getBackground().mutate();
    		// Math.random() is in [0, 1), so times 10 gives indices 0 to 9; for example, 0.73
    		// gives 7 and color cc8. The color is picked again on every bind, so a row can change
    		// color when it is redrawn.
    		int index=(int) (Math.random() * 10);
    		int color=ColorArray[index];
    		drawable.setColor(mContext.getResources().getColor(color));
    		String ownerName=data.getOwner().trim();
    		// first character of the owner's name, or a placeholder when there is none
    		String survace=ownerName.length()>0 ? ownerName.substring(0,1) : "";
    		// A name that is empty after trimming falls back to the "匿" placeholder.
    		if (!CommonUtiles.isEmpty(survace)){
    			surnameTv.setText(survace);
    		}else{
    			surnameTv.setText("匿");
    		}
    	}
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_list_owner_evaluate;
    }

    /**
     * Ten entries, matching the multiplier of 10 used for the random index; both must change
     * together.
     */
    private static final int[] ColorArray={R.color.cc1,R.color.cc2,R.color.cc3,R.color.cc4,R.color.cc5,
    	R.color.cc6,R.color.cc7,R.color.cc8,R.color.cc9,R.color.cc10};

}
