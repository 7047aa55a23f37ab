/*
 * Lists merchant evaluation groups through BaseRecyclerViewAdapter's convert hook. Each row shows
 * the owner's avatar, name and comment time, plus a nested vertical list of that owner's
 * evaluations. The nested list is drawn by EvaluationListAdapter in "fromMerchant" mode, which
 * hides each child's own header, photo and time.
 */
package com.jalnedex.zzx.user.adapter.evaluation_system;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewAdapter;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewHolder;
import com.jalnedex.zzx.user.model.evaluation_system.EvaluationListInfo;
import com.jalnedex.zzx.user.model.evaluation_system.EvaluationMerchantListInfo;
import com.jalnedex.zzx.user.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * MerchantEvaluationListAdapter
 * 商家评论列表适配器
 */
public class MerchantEvaluationListAdapter extends BaseRecyclerViewAdapter<EvaluationMerchantListInfo> {
    /**
     * A staging list for one row's evaluations, shared by all binds.
     */
    List<EvaluationListInfo> childCommentList = new ArrayList<>();
    public MerchantEvaluationListAdapter(Context context, List<EvaluationMerchantListInfo> objects, boolean autoLoading) {
        super(context, objects, autoLoading);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_merchant_evaluation;
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, final EvaluationMerchantListInfo object, final int position) {
        CircleImageView iv = (CircleImageView) holder.getView(R.id.owner_photo);
        // A fixed suffix is appended to the avatar URL before loading.
        String url = object.getOwnerPhotoHead() + "?imageView2/1/w/100/h/100";
        ImageLoader.getInstance().displayImage(url, iv, ImageLoaderOptions.getInstance().getImageLoaderOptions());
        holder.setText(R.id.owner_name,object.getOwnerName());
        holder.setText(R.id.comment_time,object.getCommentTime());
        RecyclerView child_comment_list = (RecyclerView) holder.getView(R.id.child_comment_list);
        // The list is cleared before refilling so a row shows only its own evaluations; a null
        // list leaves the nested list empty.
        childCommentList.clear();
        List<EvaluationListInfo> list = object.getEvaluationList();
        if (list != null){
            childCommentList.addAll(list);
        }
        child_comment_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Automatic loading is off for the nested adapter, and "fromMerchant" tells it to hide the
        // per-child header views.
        child_comment_list.setAdapter(new EvaluationListAdapter(mContext,childCommentList,false,"fromMerchant"));
    }
}
