/*
 * Shows a full-screen, swipeable gallery of the image URLs passed in the launching intent. It
 * opens at a given index and keeps a "current/total" caption in step with the page.
 * GuidePageAdapter inflates one page per URL and loads it through the shared ImageLoader, with a
 * progress bar. Tapping a page closes the activity, while a long press opens a bottom popup whose
 * save button downloads the image of the page currently shown. The isLongClick flag is shared
 * between the page listeners and the popup, and the popup's dismiss listener and buttons clear it
 * again.
 */
package com.jalnedex.zzx.user.activity.deco_ring;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.adapter.BasePagerAdapter;
import com.jalnedex.zzx.user.dialog.DowmImageProgressDialog;
import com.jalnedex.zzx.user.net.DownloadImgUtils;
import com.jalnedex.zzx.user.view.BaseViewPager;
import com.jalnedex.zzx.user.view.DragImageView;

import java.util.List;

public class DecoRingImageSwipeActivity extends BaseActivity {
	private static final String TAG = "DecoRingImageSwipeActivity";
	private BaseViewPager mViewPager;
	private TextView mImageOrder;
	/**
	 * Filled from the intent extra in onCreate; its size fixes both the caption total and the
	 * adapter's page count.
	 */
	private List<String> mImageUrls = null;
	private int mImageCounts;
	/**
	 * Zero-based start index from the intent, defaulting to 0; the caption shows it plus one, so
	 * index 2 of 5 URLs reads "3/5".
	 */
	private int mImagePositon;
	private boolean isShow = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_decoring_image_swipe);
		mImageUrls = getIntent().getStringArrayListExtra(
				"com.jalnedex.zzx.user.IMAGE_LIST");
		mImageCounts = mImageUrls.size();
		mImagePositon = getIntent().getIntExtra("com.jalnedex.zzx.user.IMAGE_POSITION",0);
		// 初始化控件
		mViewPager = (BaseViewPager) findViewById(R.id.imagepager);
		mImageOrder = (TextView) findViewById(R.id.image_activity_title);
		// The caption is set by hand here because the page-change listener is only attached later
		// in setListener, so it does not fire for the initial setCurrentItem.
		mImageOrder.setText(mImagePositon + 1 + "/" + mImageCounts);
		GuidePageAdapter adapter = new GuidePageAdapter();
		mViewPager.setAdapter(adapter);
		mViewPager.setCurrentItem(mImagePositon);
		setListener();
		// Must run before any page can be long-pressed, since the long-click handler uses
		// mPopWindow and llPopup without checking for null.
		initSavePopWin();
	}

	private void setListener() {
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// ViewPager positions are zero-based, so the second page shows "2/N".
				mImageOrder.setText(position + 1 + "/" + mImageCounts);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		System.gc();
		super.onDestroy();
	}
	class GuidePageAdapter extends BasePagerAdapter {

		private LayoutInflater inflater;

		public GuidePageAdapter() {
			super(mImageUrls.size());
			inflater = LayoutInflater.from(DecoRingImageSwipeActivity.this);
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position,
				Object object) {
			super.setPrimaryItem(container, position, object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The page is inflated detached (attachToRoot false) and added to the container
			// explicitly below.
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			View imageLayout = inflater.inflate(R.layout.item_pager_image,
					container, false);
			final DragImageView imageView = (DragImageView) imageLayout
					.findViewById(R.id.image);
			final ProgressBar loading = (ProgressBar) imageLayout
					.findViewById(R.id.loading);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// While the save popup is open, isLongClick is true and a tap does not close
					// the activity.
					if (!isLongClick){
						finish();
					}
				}
			});
			imageView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					// The flag is set before the popup shows; it is cleared again by the popup's
					// dismiss listener or by its buttons.
					isLongClick = true;
					llPopup.startAnimation(AnimationUtils.loadAnimation(DecoRingImageSwipeActivity.this, R.anim.activity_translate_in));
					mPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
					return true;
				}
			});
			// A fixed query suffix is appended only for display; downloadImage uses the URL from
			// the list without it.
			String imageurl = mImageUrls.get(position)+"?imageMogr2/format/jpg";
			ImageLoader.getInstance().displayImage(imageurl, imageView,
					ImageLoaderOptions.getInstance().getImageLoaderOptions(),
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							loading.setProgress(0);
							loading.setVisibility(View.VISIBLE);
						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {
							loading.setVisibility(View.GONE);
						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							loading.setVisibility(View.GONE);
						}

					}, new ImageLoadingProgressListener() {
						@Override
						public void onProgressUpdate(String imageUri,
								View view, int current, int total) {
							// The loader reports bytes, so the bar gets a rounded percentage: 512
							// of 2048 gives 25.
							loading.setProgress(Math.round(100.0f * current / total));
						}
					});
			( container).addView(imageLayout, 0);
			return imageLayout;
		}

	}

	private PopupWindow mPopWindow = null;
	private LinearLayout llPopup;
	boolean isLongClick;
	/**
	 * Builds the long-press popup once, full width and content high; the first button is hidden,
	 * the second is relabelled as a save action and the third cancels.
	 */
	private void initSavePopWin() {
		mPopWindow = new PopupWindow(this);
		mPopWindow.setOutsideTouchable(true);
		View view = View.inflate(DecoRingImageSwipeActivity.this, R.layout.item_popupwindows, null);
		llPopup = (LinearLayout) view.findViewById(R.id.ll_popup);
		mPopWindow.setWidth(WindowManager.LayoutParams.FILL_PARENT);
		mPopWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		// A non-null background, together with focusable and outside-touchable, lets touches
		// outside the popup and the Back key dismiss it.
		mPopWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopWindow.setFocusable(true);
		mPopWindow.setOutsideTouchable(true);
		mPopWindow.setContentView(view);
		mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				isLongClick = false;
			}
		});

		// Tapping the popup's backdrop dismisses it the same way as the cancel button.
		RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
		Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
		Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
		Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
		bt1.setVisibility(View.GONE);
		bt2.setText("保存图片");
		bt2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The download starts before the popup closes; it reads the pager's current item,
				// so it saves the page shown when the button is pressed.
				downloadImage();
				//保存图片
				mPopWindow.dismiss();
				llPopup.clearAnimation();
				isLongClick = false;
			}
		});
		bt3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mPopWindow.dismiss();
				llPopup.clearAnimation();
				isLongClick = false;
			}
		});
		parent.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mPopWindow.dismiss();
				llPopup.clearAnimation();
				isLongClick = false;
			}
		});
	}

	DowmImageProgressDialog downDialog;
	/**
	 * Shows a progress dialog, then asks DownloadImgUtils to fetch the current URL. On success the
	 * dialog is dismissed 500 ms later through downHandler, and a toast shows the saved name.
	 */
	private void downloadImage() {
		String url = mImageUrls.get(mViewPager.getCurrentItem());
		downDialog=new DowmImageProgressDialog(this,R.style.reserve_dialog);
		downDialog.setCanceledOnTouchOutside(true);
		downDialog.show();
		DownloadImgUtils.getInstance().downImg(this, url, new DownloadImgUtils.ProgressLitener() {
			@Override
			public void onSuccess(String name) {
				downHandler.sendEmptyMessageDelayed(0,500);
				Toast.makeText(DecoRingImageSwipeActivity.this,"图片保存至"+name, Toast.LENGTH_LONG).show();
			}
		});
	}
	/**
	 * Any message dismisses the download dialog if one was ever created; the message content is
	 * not read.
	 */
	Handler downHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (downDialog !=null){
				downDialog.dismiss();
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();

	}
	@Override
	public void onPause() {
		super.onPause();

	}
}
