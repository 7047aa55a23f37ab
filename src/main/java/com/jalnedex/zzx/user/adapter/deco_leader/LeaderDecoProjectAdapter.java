/*
 * Fills each row of a leader's project list from one project record. Each row shows the community,
 * the house type with its area, either two rating fields or a current-phase label depending on the
 * work status, an optional case marker, and a cover image fetched through the shared image loader.
 * The base recycler adapter supplies the holder and uses the layout id returned below.
 */
package com.jalnedex.zzx.user.adapter.deco_leader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewAdapter;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewHolder;
import com.jalnedex.zzx.user.model.deco_leader.NewLeaderProjectInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;

public class LeaderDecoProjectAdapter extends BaseRecyclerViewAdapter<NewLeaderProjectInfo> {
    public LeaderDecoProjectAdapter(Context mContext, List<NewLeaderProjectInfo> mDatas, boolean enableLoading) {
        super(mContext, mDatas, enableLoading);
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, NewLeaderProjectInfo data, int position) {
        holder.setText(R.id.project_soc, data.getSoc());
        // House type and area are joined with a slash, and the square-metre sign follows, all in
        // one label.
        holder.setText(R.id.project_housetype, data.getHouseType() + '/' + data.getArea() + "㎡");
        View service_value_field = holder.getView(R.id.service_value_field);
        View quality_value_field = holder.getView(R.id.quality_value_field);
        TextView Project_audit = holder.getView(R.id.project_audit);
        TextView leader_project_case = holder.getView(R.id.project_case_type);
        // Each branch sets the visibility of all three status views, so a reused row never keeps
        // the layout of the item it showed before; any status other than exactly "1", null
        // included, takes the phase branch.
        if ("1".equals(data.getAllWorkStatus())) {
            Project_audit.setVisibility(View.GONE);
            service_value_field.setVisibility(View.VISIBLE);
            quality_value_field.setVisibility(View.VISIBLE);
            // An empty rating shows the fixed placeholder text instead of a blank field, and the
            // quality rating below follows the same rule.
            if (CommonUtiles.isEmpty(data.getUserRating())) {
                holder.setText(R.id.service_value, "暂无");
            } else {
                holder.setText(R.id.service_value, data.getUserRating());
            }
            if (CommonUtiles.isEmpty(data.getSpRating())) {
                holder.setText(R.id.quality_value, "暂无");
            } else {
                holder.setText(R.id.quality_value, data.getSpRating());
            }
        } else {
            Project_audit.setVisibility(View.VISIBLE);
            service_value_field.setVisibility(View.GONE);
            quality_value_field.setVisibility(View.GONE);
            Project_audit.setText(data.getCurrPhase());
        }
        if ("1".equals(data.getCaseType())) {
            leader_project_case.setVisibility(View.VISIBLE);
        } else {
            leader_project_case.setVisibility(View.GONE);
        }
        ImageView imageView = holder.getView(R.id.project_image);
        String imageUrl = data.getCover();
        ImageLoader.getInstance().displayImage(imageUrl,
                imageView, ImageLoaderOptions.getInstance().getImageLoaderOptions());
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_leader_project_layout;
    }
}
