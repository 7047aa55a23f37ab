/*
 * Supplies RecyclerView cards for a list of beauty-map images. onCreateViewHolder inflates
 * item_beautymap_card, and the ViewHolder caches the card's image, title, picture-count text and
 * count container. onBindViewHolder fills them from the item at that position and loads the image
 * through the shared ImageLoader with a suffix on the path. Click and long-click go to the
 * listener given to setOnItemClickListener, and that listener is attached to a card only if it is
 * already set at bind time.
 */
package com.jalnedex.zzx.user.adapter.deco_beautymap;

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
import com.jalnedex.zzx.user.model.deco_beautymap.BeautymapImageInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;

/**
 * @className: BeautymapImgAdapter
 * @classDescription: 装修美图上面的图片ListView
 */
public class BeautymapImgAdapter extends RecyclerView.Adapter<BeautymapImgAdapter.ViewHolder>   {
	public static final String TAG = BeautymapImgAdapter.class.getSimpleName();
	private List<BeautymapImageInfo> mList;
	private Context mContext;
	public IRecyclerViewItemClickListener mItemClickListener;

	public BeautymapImgAdapter(Context ctx, List<BeautymapImageInfo> list) {
		mList = list;
		mContext = ctx;
	}

	/**
	 * Only cards bound after this call get click handlers; cards already bound keep whatever was
	 * attached when they were bound.
	 */
	public void setOnItemClickListener(IRecyclerViewItemClickListener listener) {
		this.mItemClickListener = listener;
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		BeautymapImageInfo imageInfo;
		View			card;
		ImageView		imageView;
		TextView        titleView,
				pictureNumTxt;
		View            numLayout;

		public ViewHolder(View view) {
			super(view);
			card = view;
			imageView = (ImageView) card.findViewById(R.id.beautymap_img);
			titleView = (TextView) card.findViewById(R.id.beautymap_name);
			pictureNumTxt = (TextView) card.findViewById(R.id.picture_num);
			numLayout = view.findViewById(R.id.num_layout);
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		//获取到LayoutInflater的实例
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_beautymap_card,
				parent, false);
		//实例化后被设置在参数中的parent中的一个ViewHolder
		return new ViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, int i) {
		//根据position获取对应位置对应的图片视图
		final BeautymapImageInfo info = mList.get(i);
		viewHolder.imageInfo = info;
		viewHolder.titleView.setText(info.getTitle());
		// The card view's tag carries the title string, so the title can be read back from the
		// view.
		viewHolder.card.setTag(info.getTitle());
		//ImageLoader加载网络图片
		ImageLoader.getInstance()
		           .displayImage(info.getPath() + "?imageView2/2/w/300",
				           viewHolder.imageView, ImageLoaderOptions.getInstance().getImageLoaderOptions());
		// The count container is shown only when CommonUtiles.isEmpty reports the picture field
		// non-empty, and is hidden with GONE otherwise. Both branches run, so a reused card never
		// keeps the previous item's visibility.
		if (!CommonUtiles.isEmpty(info.getPicture())) {
			viewHolder.numLayout.setVisibility(View.VISIBLE);
			viewHolder.pictureNumTxt.setText(info.getPicture());
		} else {
			viewHolder.numLayout.setVisibility(View.GONE);
		}
		//判断一下，设置监听事件
		if(mItemClickListener != null){
			viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The position is read from the holder when the click happens, not captured
					// from i, so it reflects the card's current layout position after inserts or
					// moves.
					int position = viewHolder.getLayoutPosition();
					mItemClickListener.onItemClickListener(viewHolder.itemView,position);
				}
			});
			viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					int position = viewHolder.getLayoutPosition();
					return mItemClickListener.onItemLongClickListener(viewHolder.itemView,position);
				}
			});
		}
	}

	@Override  
	public void onViewRecycled(ViewHolder holder) {  
		super.onViewRecycled(holder);  
	}  
	@Override
	public int getItemCount() {
		return mList.size();
	}
}
