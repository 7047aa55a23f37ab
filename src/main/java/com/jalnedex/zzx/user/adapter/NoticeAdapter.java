package com.jalnedex.zzx.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.NoticeItemInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;

/**
 * Notice list rows. Each row's button label and unread dot come from the item's action and
 * read-flag fields.
 */
public class NoticeAdapter extends BaseAdapter {
	private static final String TAG = NoticeAdapter.class.getSimpleName();
	private List<NoticeItemInfo> list;
	private Context ctx;

	public NoticeAdapter(List<NoticeItemInfo> list, Context ctx,
			NotifyFlagClickListener nitifyFlagClickListener) {
		this.list = list;
		this.ctx = ctx;
		this.nitifyFlagClickListener = nitifyFlagClickListener;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AppLog.LOG(TAG, "Adaptor getView arg0 " + position + " arg1 "
				+ convertView + " arg2 " + parent);
		Holder mHolder = null;
		View view = convertView;
		final NoticeItemInfo info = list.get(position);
		if (convertView == null) {
			mHolder = new Holder();
			view = View.inflate(ctx, R.layout.item_notice, null);
			mHolder.mDesc = (TextView) view.findViewById(R.id.notice_desc);
			mHolder.mTime = (TextView) view.findViewById(R.id.notice_time);
			mHolder.mTitle = (TextView) view.findViewById(R.id.notice_title);
			mHolder.toContent = (TextView) view.findViewById(R.id.to_content);
			mHolder.mLogo = (ImageView) view.findViewById(R.id.notice_logo);
			mHolder.mNotifyFlag = (ImageView) view
					.findViewById(R.id.notify_flag);
			mHolder.contentView = (LinearLayout) view
					.findViewById(R.id.content);
			view.setTag(mHolder);
		} else {
			mHolder = (Holder) view.getTag();
		}
		if (info.getDeco_Notif_Subject() != null
				&& !CommonUtiles.isEmpty(info.getDeco_Notif_Subject())) {
			mHolder.mTitle.setText(info.getDeco_Notif_Subject());
		}
		if (info.getDeco_Notif_CrtTime() != null
				&& !CommonUtiles.isEmpty(info.getDeco_Notif_CrtTime()))
			mHolder.mTime.setText(info.getDeco_Notif_CrtTime());
		if (info.getDeco_Notif_Digest() != null
				&& !CommonUtiles.isEmpty(info.getDeco_Notif_Digest())) {
			mHolder.mDesc.setText(info.getDeco_Notif_Digest());
		}
		if (info.getDeco_Notif_PicUrl() != null
				&& !CommonUtiles.isEmpty(info.getDeco_Notif_PicUrl())) {

			// Visibility is set in both branches because rows are recycled. A reused row that
			// showed a picture must hide it when the new item has none.
			mHolder.mLogo.setVisibility(View.VISIBLE);
			// Appends a fixed size query (w 500, h 400) to the picture URL before loading.
			String decoImageUrl = info.getDeco_Notif_PicUrl()
					+ "?imageView2/2/w/500/h/400";
			ImageLoader.getInstance().displayImage(decoImageUrl,
					mHolder.mLogo,
					ImageLoaderOptions.getInstance().getImageLoaderOptions(),
					null);
		} else {
			mHolder.mLogo.setVisibility(View.GONE);
		}
		// Action "5" labels the button for payment, and any other value for details. The action
		// must not be null, since equals is called on it.
		if (info.getDeco_Notif_Action().equals("5"))
			mHolder.toContent.setText("前往支付");
		else
			mHolder.toContent.setText("查看详情");
		// An empty or "0" read flag counts as unread and shows the dot. Any other value hides it.
		if (CommonUtiles.isEmpty(info.getDeco_Notif_ReadFlag())
				|| "0".equals(info.getDeco_Notif_ReadFlag()))
			mHolder.mNotifyFlag.setVisibility(View.VISIBLE);
		else {
			mHolder.mNotifyFlag.setVisibility(View.GONE);
		}
		// This final copy lets the click listener reach this row's holder.
		final Holder clickHolder = mHolder;
		mHolder.contentView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The listener hears every click, read or not. The item is marked read only while
				// its dot is visible.
				nitifyFlagClickListener.onItemNotifyClick(position);
				if (clickHolder.mNotifyFlag.isShown()) {
					// The model is updated as well as the view, so the dot stays hidden when the
					// row is bound again.
					info.setDeco_Notif_ReadFlag("1");// 已经阅读，去掉标记。
					clickHolder.mNotifyFlag.setVisibility(View.GONE);
					notifyDataSetChanged();
				}
			}
		});
		return view;
	}

	static class Holder {
		TextView mTitle;
		TextView mTime;
		TextView mDesc;
		TextView toContent;
		ImageView mLogo, mNotifyFlag;
		LinearLayout contentView;
	}

	/**
	 * This must be non-null, because every click calls it.
	 */
	private NotifyFlagClickListener nitifyFlagClickListener;

	public interface NotifyFlagClickListener {
		public void onItemNotifyClick(int position);
	}
}
