/*
 * Pages through the shared Bimp.tempSelectBitmap in a ViewPager, starting at the intent extra
 * "ID", with a title showing position/count. Delete removes the current item from that shared
 * list, keeps Bimp.max equal to its size, and rebuilds the pages, or finishes once the list is
 * empty. RESULT_OK is set up front, so every way out, whether back or the last delete, tells the
 * caller to refresh.
 */
package com.jalnedex.zzx.user.activity.photo;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.photo.util.Bimp;

/**
 * The photos picked so far (Bimp.tempSelectBitmap), one a page, from the one at "ID". Delete drops
 * the photo shown; leaving returns RESULT_OK so the caller redraws its grid.
 */
public class GalleryActivity extends BaseActivity {

	private ViewPager mPager;
	private TextView mTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);
		// Set before anything else, so a plain back press also returns RESULT_OK.
		setResult(RESULT_OK);
		initBack();
		mTitle = (TextView) findViewById(R.id.title);
		mPager = (ViewPager) findViewById(R.id.gallery_pager);
		mPager.setAdapter(new PhotoAdapter());
		mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPosition();
			}
		});
		// ViewPager clamps an out-of-range item into the valid range. showPosition is called
		// directly because the listener does not fire when page 0 is already current.
		mPager.setCurrentItem(getIntent().getIntExtra("ID", 0));
		showPosition();
		findViewById(R.id.gallery_del).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Bimp.tempSelectBitmap.isEmpty()) {
					return;
				}
				// getCurrentItem is an int, so this is remove by index, not by object.
				Bimp.tempSelectBitmap.remove(mPager.getCurrentItem());
				Bimp.max = Bimp.tempSelectBitmap.size();
				if (Bimp.tempSelectBitmap.isEmpty()) {
					finish();
					return;
				}
				// Because getItemPosition returns POSITION_NONE, every page is rebuilt, so the
				// pages after the deleted one show their new bitmaps.
				mPager.getAdapter().notifyDataSetChanged();
				showPosition();
			}
		});
	}

	private void showPosition() {
		// Shown 1-based: the first of three photos reads "1/3".
		mTitle.setText((mPager.getCurrentItem() + 1) + "/" + Bimp.tempSelectBitmap.size());
	}

	class PhotoAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return Bimp.tempSelectBitmap.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// Makes notifyDataSetChanged destroy and re-create every live page, not just the
			// changed ones.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView image = new ImageView(GalleryActivity.this);
			// The bitmap is read from the ImageItem each time a page is created, so the page
			// reflects the list at that moment.
			image.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
			container.addView(image);
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
