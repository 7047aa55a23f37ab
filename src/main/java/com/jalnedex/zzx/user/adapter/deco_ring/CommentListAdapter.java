/*
 * Lists top-level comments. Each row shows the outer comment (outInfo) and, under it, the replies
 * from getInInfoList in a nested list built by InnerCommentAdapter. Rows are recycled through a
 * CommentHolder, while the nested adapter is rebuilt on every bind from that row's reply list.
 * Taps on the comment count and on the "look more" link go to a LookMoreListener with the row
 * position, and the host decides what to open.
 */
package com.jalnedex.zzx.user.adapter.deco_ring;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.deco_ring.CommentDetailInfo;
import com.jalnedex.zzx.user.model.deco_ring.CommentInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.CircleImageView;
import com.jalnedex.zzx.user.view.CustomeListView;
import com.jalnedex.zzx.user.view.JumpUrlTextView;

import java.util.List;

public class CommentListAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	private List<CommentDetailInfo> commentInfoList;
    private LookMoreListener listener;

    /**
     * Needs to be set before the user can tap a row, since both click handlers call it without a
     * null check.
     */
    public void setLookMoreListener(LookMoreListener listener) {
        this.listener = listener;
    }

    public CommentListAdapter(Context context, List<CommentDetailInfo> commentInfoList) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommentDetailInfo info = commentInfoList.get(position);
        // The visible comment lives in outInfo, and the replies live in a separate list on the
        // same CommentDetailInfo.
        final CommentInfo outInfo = info.getOutInfo();

        CommentHolder holder;
		if(null == convertView){
			convertView = inflater.inflate(R.layout.item_comment_list, null);
            holder = new CommentHolder();
            holder.ownerPhoto = (CircleImageView) convertView.findViewById(R.id.owner_photo);
            holder.ownerName = (TextView) convertView.findViewById(R.id.owner_name);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.content = (JumpUrlTextView) convertView.findViewById(R.id.content);
            holder.commentNum = (TextView) convertView.findViewById(R.id.comment_num);
            holder.line = (View) convertView.findViewById(R.id.line);
            holder.inner_comment_layout = (View) convertView.findViewById(R.id.inner_comment_layout);
            holder.look_more_comment = (TextView) convertView.findViewById(R.id.look_more_comment);
            holder.owner_role = (TextView) convertView.findViewById(R.id.owner_role);
            holder.inner_listview = (CustomeListView) convertView.findViewById(R.id.inner_listview);

			convertView.setTag(holder);
		}else{
            holder = (CommentHolder) convertView.getTag();
		}

		holder.ownerName.setText(outInfo.getOwnerName());
		holder.content.setText(outInfo.getContent());
        holder.content.jumpUrl();
        // Same link handling as the detail list: jumpUrl after setText, then the JumpUrlTextView
        // movement method so links respond.
        holder.content.setMovementMethod(JumpUrlTextView.LocalLinkMovementMethod.getInstance());
		holder.time.setText(outInfo.getCrtTime());
		
		ImageLoader.getInstance().displayImage(outInfo.getOwnerPhoto(), holder.ownerPhoto, ImageLoaderOptions.getInstance().getImageLoaderOptions());

        // getCount must be a decimal integer string, or Integer.parseInt throws. The link text
        // offers the count minus 2; for example, a count of "5" gives 3 in the message. Counts of
        // 2 or less hide the link.
        if(Integer.parseInt(outInfo.getCount())>2){
            holder.look_more_comment.setText(String.format("查看更多%s条评论", Integer.parseInt(outInfo.getCount()) - 2));
            holder.look_more_comment.setVisibility(View.VISIBLE);
        }else{
            holder.look_more_comment.setVisibility(View.GONE);
        }

        final List<CommentInfo> inInfoList = info.getInInfoList();
        // A null or empty reply list hides both the divider line and the reply block. The nested
        // list keeps any earlier adapter, but it stays hidden.
        if(inInfoList!=null && inInfoList.size()>0){
            holder.line.setVisibility(View.VISIBLE);
            holder.inner_comment_layout.setVisibility(View.VISIBLE);

            // A new InnerCommentAdapter is made on each bind because a recycled row's nested list
            // would otherwise keep showing the previous comment's replies.
            InnerCommentAdapter adapter = new InnerCommentAdapter(inInfoList);
            holder.inner_listview.setAdapter(adapter);
        }else{
            holder.line.setVisibility(View.GONE);
            holder.inner_comment_layout.setVisibility(View.GONE);
        }

        // Same role rule as for the outer owner: shown only for type "1" with a non-empty name,
        // and hidden otherwise so recycled rows reset.
        if(outInfo.getOwnerRoleType().equals("1") && !CommonUtiles.isEmpty(outInfo.getOwnerRoleName())){
            holder.owner_role.setVisibility(View.VISIBLE);
            holder.owner_role.setText(outInfo.getOwnerRoleName());
        }else{
            holder.owner_role.setVisibility(View.GONE);
        }

        // Tapping the comment count asks the host to start a reply to this row, using the position
        // captured when the row was bound.
        holder.commentNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCreateComment(position);
            }
        });

        holder.look_more_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onLookMore(position);
            }
        });

		return convertView;
	}

    /**
     * Renders one reply per row inside a comment's nested list, using the outer adapter's
     * inflater. It inflates a fresh view for every call and does not reuse convertView.
     */
    class InnerCommentAdapter extends BaseAdapter {
        private List<CommentInfo> innerInfoList;

        public InnerCommentAdapter(List<CommentInfo> innerInfoList) {
            this.innerInfoList = innerInfoList;
        }

        @Override
        public int getCount() {
            return innerInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            return innerInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommentInfo info = innerInfoList.get(position);

            convertView = inflater.inflate(R.layout.layout_inner_comment_item, null);
            TextView innerName = (TextView) convertView.findViewById(R.id.inner_name);
            TextView innerOwnerRole = (TextView) convertView.findViewById(R.id.inner_owner_role);
            JumpUrlTextView innerContent = (JumpUrlTextView) convertView.findViewById(R.id.inner_content);


            innerName.setText(info.getOwnerName());

            // Builds the reply line from name, optional role and content. Name "A", role "B" and
            // content "hi" give "A B  :  hi", and without a role "A :  hi".
            StringBuilder builder = new StringBuilder();
            builder.append(info.getOwnerName());
            if(info.getOwnerRoleType().equals("1") && !CommonUtiles.isEmpty(info.getOwnerRoleName())){
                innerOwnerRole.setVisibility(View.VISIBLE);
                innerOwnerRole.setText(info.getOwnerRoleName());
                builder.append(" " + info.getOwnerRoleName() + " ");
            }else{
                innerOwnerRole.setVisibility(View.GONE);
            }
            innerContent.setText(builder.append(" : ").append(" " + info.getContent()).toString());
            innerContent.jumpUrl();
            innerContent.setMovementMethod(LinkMovementMethod.getInstance());
            innerContent.setFocusable(false);

            innerContent.setMovementMethod(JumpUrlTextView.LocalLinkMovementMethod.getInstance());
            return convertView;
        }

    }

	/**
	 * One holder per outer row, so the reply list, divider and look-more link are looked up only
	 * once per inflated view.
	 */
	class CommentHolder {
		CircleImageView ownerPhoto;
		TextView ownerName, time, commentNum, owner_role, inner_owner_role;
		JumpUrlTextView content;
        View line, inner_comment_layout;
        TextView look_more_comment;
        CustomeListView inner_listview;
	}

	/**
	 * Callbacks for the outer rows. onLookMore comes from the "look more" link and onCreateComment
	 * from the comment-count view, and both pass the outer row's position.
	 */
	public interface LookMoreListener {
        void onLookMore(int position);
        void onCreateComment(int position);
    }
}
