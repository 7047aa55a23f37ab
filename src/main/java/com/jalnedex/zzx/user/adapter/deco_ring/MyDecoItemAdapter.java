/*
 * Binds a list of post records to ListView rows, reusing each inflated row through a holder kept
 * in the view's tag. Each row shows a decoded title, a comment count, an update time, and an
 * unread marker. Tapping a row reports its position to the listener given at construction. If the
 * marker was visible, the tap also sets the record's unread flag to "0" and refreshes the list, so
 * the marker stays hidden when rows are rebound.
 */
package com.jalnedex.zzx.user.adapter.deco_ring;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.deco_ring.MyPostInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.EmojTextDecodeUtil;

import java.util.List;

/**
 * 我的问答分享列表适配器
 */
public class MyDecoItemAdapter extends BaseAdapter {
    private Context context;
    private List<MyPostInfo> myPostInfoList;
    /**
     * Receives the row position on every tap; it is called without a null check, so the
     * constructor must be given a non-null listener.
     */
    private IcustomItemClickListener icustomItemClickListener
            ;

    public MyDecoItemAdapter(Context context, List<MyPostInfo> myPostInfoList, IcustomItemClickListener icustomItemClickListener) {
        this.context = context;
        this.myPostInfoList = myPostInfoList;
        this.icustomItemClickListener = icustomItemClickListener
        ;
    }

    @Override
    public int getCount() {
        return myPostInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return myPostInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever records are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The record and holder are captured as finals so the click listener below acts on this
        // row's data.
        final MyPostInfo postInfo=myPostInfoList.get(position);
        final DecoItemViewHolder holder;
        // A row is inflated only when no recycled view is offered; otherwise the holder saved with
        // setTag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_decoring_ask_share_comment, null);
            holder = new DecoItemViewHolder();
            holder.item_layout= convertView.findViewById(R.id.item_layout);
            holder.title=(TextView)convertView.findViewById(R.id.title);
            holder.num=(TextView)convertView.findViewById(R.id.num);
            holder.time=(TextView)convertView.findViewById(R.id.time);
            holder.notifyImg=convertView.findViewById(R.id.notify_img);
            convertView.setTag(holder);
        } else {
            holder = (DecoItemViewHolder) convertView.getTag();
        }
        // The stored title is passed through EmojTextDecodeUtil.decodeUnicode before it is shown.
        String title= EmojTextDecodeUtil.decodeUnicode(postInfo.getTitle());
        holder.title.setText(title);
        holder.num.setText("评论  "+postInfo.getCount());
        holder.time.setText(postInfo.getUpdTime());
        final String notify=postInfo.getHasUnread();
        // An empty flag or "0" hides the marker; any other value, such as "2", shows it.
        if (CommonUtiles.isEmpty(notify)||notify.equals("0")){
            holder.notifyImg.setVisibility(View.GONE);
        }else {
            holder.notifyImg.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on every bind, so a recycled row reports its current position,
        // not the one it was created for.
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                icustomItemClickListener.onCustomItemClick(position);
                // The flag is written back to the record itself, so the next getView for this
                // position reads "0" and keeps the marker hidden.
                if (holder.notifyImg.isShown()){
                    postInfo.setHasUnread("0");
                    holder.notifyImg.setVisibility(View.GONE);
                    MyDecoItemAdapter.this.notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    public interface IcustomItemClickListener {
        void onCustomItemClick(int index);
    }

    /**
     * Caches the row's child views so findViewById runs only once per inflated row.
     */
    class DecoItemViewHolder{
        View item_layout;
        TextView title;
        TextView num;
        TextView time;
        ImageView notifyImg;
    }
}
