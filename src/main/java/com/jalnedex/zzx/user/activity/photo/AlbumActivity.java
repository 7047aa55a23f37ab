/*
 * Lets the user pick pictures from the phone's image store, within a quota. onCreate computes the
 * quota once, loads every image path into mPaths and shows them in a grid through AlbumAdapter.
 * Each tap toggles a path in mSelected, bounded by mLimit, then updates the Done label and redraws
 * the grid so the check marks follow mSelected. Done passes mSelected to onPicked, which appends
 * the picks to the shared Bimp.tempSelectBitmap and finishes. getLimit and onPicked are protected,
 * so a subclass can change the quota or what happens with the picks.
 */
package com.jalnedex.zzx.user.activity.photo;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.photo.util.Bimp;
import com.jalnedex.zzx.user.photo.util.ImageItem;
import com.jalnedex.zzx.user.utils.PublicWay;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's pictures, to pick from. Up to PublicWay.num photos in all, less those the caller
 * already holds ("count_added") and those already in Bimp.tempSelectBitmap. Done adds the picks
 * to Bimp.tempSelectBitmap and returns RESULT_OK.
 */
public class AlbumActivity extends BaseActivity {

	/**
	 * Image paths in query order. A grid position indexes this list directly.
	 */
	private final List<String> mPaths = new ArrayList<String>();
	/**
	 * Picked paths in tap order, which is also the order they are added to Bimp.tempSelectBitmap.
	 * It never holds a duplicate, because tapping a path that is already here removes it.
	 */
	private final List<String> mSelected = new ArrayList<String>();
	/**
	 * Computed once in onCreate. It can be zero or negative when the quota is already used up;
	 * then every tap on a new picture only shows the toast.
	 */
	private int mLimit;
	private TextView mOkButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album);
		initBack();
		initTitle("相册");
		// Read once, before the grid exists. Changes to Bimp.tempSelectBitmap while this screen is
		// open do not alter the quota.
		mLimit = getLimit();
		mOkButton = (TextView) findViewById(R.id.ok_button);
		mOkButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onPicked(mSelected);
			}
		});
		// Filled before the grid gets its adapter, so the first layout sees the full count.
		loadPaths();
		final AlbumAdapter adapter = new AlbumAdapter();
		GridView grid = (GridView) findViewById(R.id.album_grid);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String path = mPaths.get(position);
				// Tapping a picked path always unpicks it, even at the limit; a new path is
				// accepted only below the limit. Example: PublicWay.num 9, count_added 2 and 3
				// already held give a limit of 4, so a fifth new tap shows the toast with 4.
				if (mSelected.contains(path)) {
					mSelected.remove(path);
				} else if (mSelected.size() < mLimit) {
					mSelected.add(path);
				} else {
					// Math.max clamps a negative limit to 0 in the message and the label; a limit
					// of -1 shows as 0.
					Toast.makeText(AlbumActivity.this, "最多还能选择" + Math.max(mLimit, 0) + "张图片", Toast.LENGTH_SHORT).show();
				}
				// The label is set only on taps. Until the first tap it shows the layout's own
				// text.
				mOkButton.setText("完成(" + mSelected.size() + "/" + Math.max(mLimit, 0) + ")");
				// Redraws so that the check marks in recycled cells match mSelected.
				adapter.notifyDataSetChanged();
			}
		});
	}

	/** How many pictures may be picked here. */
	protected int getLimit() {
		// Example: num 9, count_added 2 and 3 pictures already in Bimp.tempSelectBitmap give 9 - 2
		// - 3 = 4. A missing extra counts as 0, and the result can go below zero.
		return PublicWay.num - getIntent().getIntExtra("count_added", 0) - Bimp.tempSelectBitmap.size();
	}

	/** Hands the picks to the caller: added to Bimp.tempSelectBitmap, with RESULT_OK. */
	protected void onPicked(List<String> paths) {
		// An empty selection still returns RESULT_OK with nothing added.
		for (String path : paths) {
			ImageItem item = new ImageItem();
			item.setImagePath(path);
			Bimp.tempSelectBitmap.add(item);
		}
		// The result carries no data; the caller reads Bimp.tempSelectBitmap instead.
		setResult(Activity.RESULT_OK);
		finish();
	}

	/** The pictures of the phone, newest first. */
	private void loadPaths() {
		// Only the DATA column is requested, so column 0 is the file path. DATE_ADDED DESC puts
		// the newest pictures first.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		// A null cursor leaves mPaths, and with it the grid, empty.
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			mPaths.add(cursor.getString(0));
		}
		cursor.close();
	}

	private class AlbumAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mPaths.size();
		}

		@Override
		public Object getItem(int position) {
			return mPaths.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Recycled cells are reused. The image and the check visibility are both set on
				// every call, so nothing stale carries over.
				convertView = View.inflate(AlbumActivity.this, R.layout.item_album_image, null);
			}
			String path = mPaths.get(position);
			ImageLoader.getInstance().displayImage("file://" + path, (ImageView) convertView.findViewById(R.id.album_image),
					ImageLoaderOptions.getInstance().getLocalImageLoaderOptions());
			convertView.findViewById(R.id.album_check).setVisibility(mSelected.contains(path) ? View.VISIBLE : View.GONE);
			return convertView;
		}
	}
}
