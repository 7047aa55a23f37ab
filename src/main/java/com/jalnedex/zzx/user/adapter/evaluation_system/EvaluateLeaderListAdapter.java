/*
 * Lists leader evaluation entries in a RecyclerView using two row kinds chosen by status. Entries
 * whose status equals "已评价" use the rated layout; every other status uses the unrated one.
 * getItemViewType maps each entry to an enum ordinal, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder branches on the holder's class. Rated rows rebuild a column of
 * per-category star bars from the entry's sub-list and open LookEvaluationActivity on tap. Unrated
 * rows open PublishLeaderEvaluateActivity. Both taps pass the entry's cmtId and the partyType of
 * the first sub-list element.
 */
package com.jalnedex.zzx.user.adapter.evaluation_system;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.evaluation_system.LookEvaluationActivity;
import com.jalnedex.zzx.user.activity.evaluation_system.PublishLeaderEvaluateActivity;
import com.jalnedex.zzx.user.model.evaluation_system.EvaluateLeaderListInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.CustomRatingBar;

import java.util.List;

/**
 * 查看加载进行领导评价适配器
 */
public class EvaluateLeaderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EvaluateLeaderListInfo> listInfos;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public EvaluateLeaderListAdapter(List<EvaluateLeaderListInfo> listInfos, Context context) {
        this.listInfos = listInfos;
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public int getItemCount() {
        // Logs the count on every call, and RecyclerView calls this often during layout.
        AppLog.LOG("TAG","====="+listInfos.size());
        return listInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This is an exact string match, and equals is called on the status, so the status must
        // not be null.
        if (listInfos.get(position).getStatus().equals("已评价")) {
            return ITEM_TYPE.ITEM_TYPE_HAVE.ordinal();
        } else {
            return ITEM_TYPE.ITEM_TYPE_NO.ordinal();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType holds the ordinal returned by getItemViewType; any value other than the rated
        // ordinal gets the unrated holder.
        if (viewType == ITEM_TYPE.ITEM_TYPE_HAVE.ordinal()) {
            return new HaveHolder(mLayoutInflater.inflate(R.layout.item_list_evaluate_leader_have, parent, false));
        } else {
            return new NoHolder(mLayoutInflater.inflate(R.layout.item_list_evaluate_leader_no, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final EvaluateLeaderListInfo info = listInfos.get(position);
        if (holder instanceof HaveHolder) {
            HaveHolder holder1 = (HaveHolder) holder;
            holder1.title.setText(info.getTitle());
            // A fixed suffix is appended to the icon URL before it is handed to ImageLoader.
            String url = info.getIcon() + "?imageView2/1/w/200/h/200";
            ImageLoader.getInstance().displayImage(url, holder1.iv, ImageLoaderOptions.getInstance().getImageLoaderOptions());
			List<EvaluateLeaderListInfo.SubListBean> subListBeans = info.getSubList();
			// The holder may be recycled from another entry, so old bars are removed first;
			// without this, bars from earlier binds would pile up.
			holder1.ratingLayout.removeAllViews();
			for (int i = 0; i < subListBeans.size(); i++){
				EvaluateLeaderListInfo.SubListBean data = subListBeans.get(i);
				// Sub-entries with an empty score get no bar at all.
				if (CommonUtiles.isEmpty(data.getScore()))continue;
				View v1 = mLayoutInflater.inflate(R.layout.item_evaluation_rating, null);
				TextView evaluate_name = (TextView) v1.findViewById(R.id.evaluate_name);
				CustomRatingBar evaluate_rating = (CustomRatingBar) v1.findViewById(R.id.evaluate_rating);
				evaluate_rating.setClickable(false);
				evaluate_name.setText(data.getPartyTypeName()+":");
				if (!CommonUtiles.isEmpty(data.getScore())) {
					// Scores above 5 are divided by 10, and adding 0.5 before the int cast rounds
					// half up. For example, 45 becomes 4.5+0.5=5.0, giving 5 stars, and 3.4
					// becomes 3.9, giving 3. The score text must be numeric for parseFloat.
					float score = Float.parseFloat(data.getScore());
					if (score > 5) {
						evaluate_rating.setStar((int)(score/10 + 0.5));
					}else {
						evaluate_rating.setStar((int)(score + 0.5));
					}
				}
				holder1.ratingLayout.addView(v1);
			}

            // The listener is set on every bind and captures this position's entry.
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, LookEvaluationActivity.class);
                    intent.putExtra("cmtId", info.getCmtId());
                    // Reads element 0 of the sub-list at tap time, so the entry needs at least one
                    // sub-list item.
                    intent.putExtra("partyType", info.getSubList().get(0).getPartyType());
                    mContext.startActivity(intent);
                }
            });
        } else if (holder instanceof NoHolder) {
            NoHolder holder1 = (NoHolder) holder;
            holder1.title.setText(info.getTitle());
            String url = info.getIcon() + "?imageView2/1/w/200/h/200";
            ImageLoader.getInstance().displayImage(url, holder1.iv, ImageLoaderOptions.getInstance().getImageLoaderOptions());
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PublishLeaderEvaluateActivity.class);
                    intent.putExtra("cmtId", info.getCmtId());
                    intent.putExtra("partyType", info.getSubList().get(0).getPartyType());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Only the ordinals of these constants are used as view types, and both sides of the mapping
     * read them from here.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_HAVE,
        ITEM_TYPE_NO,
    }

    //带评价
    class HaveHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView  title;
		/**
		 * Container whose children are rebuilt from the sub-list on every bind.
		 */
		LinearLayout ratingLayout;

        public HaveHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            title = (TextView) itemView.findViewById(R.id.title);
			ratingLayout = (LinearLayout) itemView.findViewById(R.id.multi_rating_layout);
        }
    }

    //未评价
    class NoHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView title;

        public NoHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }

}
