/*
 * Builds a short strip of cells for one beauty-map category. Cell 0 shows the category logo, and
 * the following cells show the covers and tag names of at most the first five sub-categories.
 * getView maps position 0 to catData's logo and any other position p to catList entry p minus 1.
 * The sub-category list is fetched once from catData in the constructor.
 */
package com.jalnedex.zzx.user.adapter.deco_beautymap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.deco_beautymap.BeautymapMainModel;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;

/**
 * @className: DecorationBeautyAdapter
 * @classDescription: 装修美图的分类数据
 */
public class DecorationBeautyAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	@SuppressWarnings ("unused")
	private Context context;
	private List<BeautymapMainModel.Cat> catList;
	private BeautymapMainModel.CatData catData;

	public DecorationBeautyAdapter(Context context, BeautymapMainModel.CatData catData) {
		this.context = context;
		this.catData = catData;
		catList = catData.getCats();
		inflater = LayoutInflater.from(context);
	}


	@Override
	public int getCount() {
		//界面显示几项
		if (catList.size() >= 5) {
			return 6;
		} else {
			return 1 + catList.size();
		}
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an object, not a model item.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_list_designer_work, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.designer_work_img);
			holder.imgType = (TextView) convertView.findViewById(R.id.designer_work_type);
			convertView.setTag(holder);
		}
		// The holder is read back from the tag in both cases, so a freshly inflated row and a
		// reused one take the same path.
		holder = (ViewHolder) convertView.getTag();

		if (position == 0) {
			//最左边一张展示分类数据的logo
			holder.imgType.setVisibility(View.GONE);
			String imgUrl = (catData.getLogo());
			imgUrl += "?imageView2/1/w/200/h/200";
             ImageLoader.getInstance().displayImage(imgUrl, holder.imageView, ImageLoaderOptions.getInstance().getImageLoaderOptions());
		} else {
			BeautymapMainModel.Cat catModel = catList.get(position - 1);
			// The label is hidden when the tag name is empty and shown again otherwise, so reused
			// cells do not carry a stale label.
			if (CommonUtiles.isEmpty(catModel.getTagName())) {
				holder.imgType.setVisibility(View.GONE);
			} else {
				holder.imgType.setVisibility(View.VISIBLE);
				holder.imgType.setText(catModel.getTagName());
			}

			String imgUrl = (catModel.getCoverPath());
			imgUrl += "?imageView2/1/w/200/h/200";
			ImageLoader.getInstance().displayImage(imgUrl, holder.imageView, ImageLoaderOptions.getInstance().getImageLoaderOptions());
		}

		return convertView;
	}

	class ViewHolder {
		private ImageView imageView; // Photo
		private TextView imgType; // 哪类图片
	}
}
