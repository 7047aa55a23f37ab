/*
 * Lists a flat run of comments, each with avatar, owner name, creation time, content with tappable
 * links, and a role label. Rows are recycled through a CommentHolder stored in the view's tag, and
 * every field is set again on each bind.
 */
package com.jalnedex.zzx.user.adapter.deco_ring;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.deco_ring.CommentInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.CircleImageView;
import com.jalnedex.zzx.user.view.JumpUrlTextView;

import java.util.List;

public class CommentDetailListAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	private List<CommentInfo> commentInfoList;
	
	public CommentDetailListAdapter(Context context, List<CommentInfo> commentInfoList) {
		this.context = context;
		this.commentInfoList = commentInfoList;
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return commentInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return commentInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The position indexes the caller's list directly, since getCount reports that list's
		// size.
		CommentInfo outInfo = commentInfoList.get(position);

        CommentHolder holder;
		if(null == convertView){
			convertView = inflater.inflate(R.layout.item_comment_detail_list, null);
            holder = new CommentHolder();
            holder.ownerPhoto = (CircleImageView) convertView.findViewById(R.id.owner_photo);
            holder.ownerName = (TextView) convertView.findViewById(R.id.owner_name);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.content = (JumpUrlTextView) convertView.findViewById(R.id.content);
            holder.owner_role = (TextView) convertView.findViewById(R.id.owner_role);

			convertView.setTag(holder);
		}else{
            holder = (CommentHolder) convertView.getTag();
		}

		holder.ownerName.setText(outInfo.getOwnerName());
		holder.content.setText(outInfo.getContent());
        // jumpUrl runs after setText so it acts on this comment's text, not the text a recycled
        // view held before. The JumpUrlTextView movement method is set next so the links react to
        // taps.
        holder.content.jumpUrl();
        holder.content.setMovementMethod(JumpUrlTextView.LocalLinkMovementMethod.getInstance());

		// The role label appears only when the role type is "1" and a role name exists. Both
		// branches set visibility, because a recycled row could otherwise keep another owner's
		// label. getOwnerRoleType is compared by calling equals on it, so it must not be null.
		if(outInfo.getOwnerRoleType().equals("1") && !CommonUtiles.isEmpty(outInfo.getOwnerRoleName())){
			holder.owner_role.setVisibility(View.VISIBLE);
			holder.owner_role.setText(outInfo.getOwnerRoleName());
		}else{
			holder.owner_role.setVisibility(View.GONE);
		}

		holder.time.setText(outInfo.getCrtTime());
		
		// The avatar is loaded on every bind so a recycled CircleImageView shows this owner's
		// photo.
		ImageLoader.getInstance().displayImage(outInfo.getOwnerPhoto(), holder.ownerPhoto, ImageLoaderOptions.getInstance().getImageLoaderOptions());

		return convertView;
	}

	class CommentHolder {
		CircleImageView ownerPhoto;
		TextView ownerName, time, owner_role;
		JumpUrlTextView content;
	}

}
