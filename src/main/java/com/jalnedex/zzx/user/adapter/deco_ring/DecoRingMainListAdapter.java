/*
 * RecyclerView adapter for a list of posts: owner avatar and name, title, reply count, update
 * time, an optional cover thumbnail, a type badge and a pinned marker. Read posts are drawn in
 * light grey. Row clicks go to an IRecyclerViewItemClickListener together with the holder's
 * position at the time of the click. Views are found once in DecoRingListHolder and filled again
 * on each onBindViewHolder.
 */
package com.jalnedex.zzx.user.adapter.deco_ring;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.listener.IRecyclerViewItemClickListener;
import com.jalnedex.zzx.user.model.deco_ring.MyPostInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.CircleImageView;

import java.util.List;

public class DecoRingMainListAdapter extends RecyclerView.Adapter<DecoRingMainListAdapter
        .DecoRingListHolder> {
    private Context context;
    private List<MyPostInfo> infoList;
    /**
     * Read during binding, so it should be set before rows are bound. Rows bound while it is null
     * get no click handler until they are bound again.
     */
    public IRecyclerViewItemClickListener mItemClickListener;

    public void setOnItemClickListener(
            IRecyclerViewItemClickListener lis) {
        this.mItemClickListener = lis;
    }

    public DecoRingMainListAdapter(Context context, List<MyPostInfo> infoList) {
        this.context = context;
        this.infoList = infoList;
    }

    @Override
    public DecoRingListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so the row gets the RecyclerView's
        // layout params while RecyclerView itself does the attaching.
        return new DecoRingListHolder(LayoutInflater.from(context).inflate(R.layout
                .item_decoring_main_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final DecoRingListHolder holder, int position) {
        MyPostInfo info = infoList.get(position);

        ImageLoader.getInstance().displayImage(info.getOwnerPhoto(), holder.avater,
                ImageLoaderOptions.getInstance().getLocalImageLoaderOptions());
        holder.name.setText(info.getOwnerName());
        holder.title.setText(info.getTitle());

        // Both branches set both colours, because a recycled holder could otherwise keep the grey
        // of a post read earlier.
        if (info.isRead()) {
            holder.title.setTextColor(context.getResources().getColor(R.color.light_grey));
            holder.name.setTextColor(context.getResources().getColor(R.color.light_grey));
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.black));
            holder.name.setTextColor(context.getResources().getColor(R.color.gray));
        }

        holder.commentNum.setText(String.format("评论 %s", info.getReplyNum()));
        // With no cover the thumbnail is hidden. Otherwise the cover URL gets the same fixed query
        // with width and height 100.
        if (CommonUtiles.isEmpty(info.getCover())) {
            holder.picture.setVisibility(View.GONE);
        } else {
            holder.picture.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(info.getCover() + "?imageView2/1/w/100/h/100",
                    holder
                    .picture,
                    ImageLoaderOptions.getInstance().getLocalImageLoaderOptions());
        }
        holder.time.setText(info.getUpdTime());
        String typeText = info.getTypeText();
        if (!CommonUtiles.isEmpty(typeText)) {
            holder.itemStatus.setVisibility(View.VISIBLE);
            holder.itemStatus.setText(typeText);

            // The type text "公告" gets white text on button_layer, and any other non-empty type
            // gets main_blue text on button2_layer. An empty type hides the badge.
            if (typeText.equals("公告")) {
                holder.itemStatus.setTextColor(context.getResources().getColor(R.color.white));
                holder.itemStatus.setBackgroundResource(R.drawable.button_layer);
            } else {
                holder.itemStatus.setTextColor(context.getResources().getColor(R.color.main_blue));
                holder.itemStatus.setBackgroundResource(R.drawable.button2_layer);
            }

        } else {
            holder.itemStatus.setVisibility(View.GONE);
        }

        // Only a stick tag of exactly "1" shows the pinned icon. equals is called on the tag, so
        // it must not be null.
        if (info.getStickTag().equals("1")) {
            holder.imgDing.setVisibility(View.VISIBLE);
        } else {
            holder.imgDing.setVisibility(View.GONE);
        }

        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not taken from the bind, so it
                    // stays correct after items above this one are inserted or removed without a
                    // rebind.
                    int position = holder.getLayoutPosition();
                    mItemClickListener.onItemClickListener(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the position as the id.
        return position;
    }

    class DecoRingListHolder extends RecyclerView.ViewHolder {
        CircleImageView avater;
        TextView title, name, commentNum, time, itemStatus;
        ImageView picture, imgDing;
        View owner_layout;

        public DecoRingListHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            name = (TextView) itemView.findViewById(R.id.name);
            commentNum = (TextView) itemView.findViewById(R.id.comment_num);
            itemStatus = (TextView) itemView.findViewById(R.id.item_status);
            time = (TextView) itemView.findViewById(R.id.time);
            avater = (CircleImageView) itemView.findViewById(R.id.avatar);
            picture = (ImageView) itemView.findViewById(R.id.picture);
            imgDing = (ImageView) itemView.findViewById(R.id.img_ding);
            owner_layout = (View) itemView.findViewById(R.id.owner_layout);
        }
    }

}
