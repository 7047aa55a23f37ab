/*
 * Shows a swipeable full-screen gallery whose image URLs, optional names and start index come from
 * the intent. The pager adapter inflates one page per URL and loads it with ImageLoader. A tap on
 * the image slides the title and name bars in or out, and a long press opens a bottom popup. The
 * popup's save button downloads the current page's image behind a progress dialog, which a Handler
 * closes after success. isShow tracks bar visibility and isLongClick marks an open popup, while
 * the page listener keeps the counter and name text in step with the selected page.
 */
package com.jalnedex.zzx.user.activity;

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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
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
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.adapter.BasePagerAdapter;
import com.jalnedex.zzx.user.dialog.DowmImageProgressDialog;
import com.jalnedex.zzx.user.net.DownloadImgUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.BaseViewPager;
import com.jalnedex.zzx.user.view.DragImageView;

import java.util.List;

public class ImageSwipeActivity extends BaseActivity{
	private static final String TAG = ImageSwipeActivity.class.getSimpleName();
	private ImageView mBack;
	private TextView mImageNameView;
	private TextView mImageOrder;
	private LinearLayout mTitleBar;
	private LinearLayout mDescBar;
	private BaseViewPager mViewPager;
	private List<String> mImageUrls = null;
	private List<String> mImageNames = null;
	private int mImageCounts;
	private int mImagePositon;
	/**
	 * Starts true for visible bars. Each toggle flips it right after starting the matching
	 * animation.
	 */
	private boolean isShow = true;

	private PopupWindow mPopWindow = null;
	private LinearLayout llPopup;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_swipe);
		mImageUrls = getIntent().getStringArrayListExtra("com.jalnedex.zzx.user.IMAGE_LIST");
		// The URL list extra is required here. Its size is read once and used for every counter
		// text.
		mImageCounts = mImageUrls.size();
		mImageNames = getIntent().getStringArrayListExtra("com.jalnedex.zzx.user.IMAGE_NAME_LIST");
		mImagePositon = getIntent().getIntExtra("com.jalnedex.zzx.user.IMAGE_POSITION", 0);
		mBack = (ImageView) findViewById(R.id.image_back);
		mTitleBar = (LinearLayout) findViewById(R.id.title_line);
		mDescBar = (LinearLayout) findViewById(R.id.image_name_line);
		mImageNameView = (TextView) findViewById(R.id.image_name);
		if(mImageNames == null) {
			mImageNameView.setVisibility(View.GONE);
		}else {
			// The start index is clamped to the last name. For example, position 4 with 3 names
			// shows the name at index 2.
			mImageNameView.setText(CommonUtiles.escapeEmptyStr(mImageNames.get(Math.min(mImagePositon, mImageNames.size() - 1))));
		}

		mViewPager = (BaseViewPager) findViewById(R.id.imagepager);

		mImageOrder = (TextView) findViewById(R.id.image_activity_title);
		// Integer addition runs before string concatenation, so start position 2 of 5 images reads
		// "3/5".
		mImageOrder.setText(mImagePositon + 1 + "/" + mImageCounts);
		mViewPager.setAdapter(new GuidePageAdapter());
		// Set after the adapter so the pager opens on the requested image instead of the first.
		mViewPager.setCurrentItem(mImagePositon);
		setListener();
		// The popup is built once here and reused for every long press.
		initSavePopWin();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}


	class GuidePageAdapter extends BasePagerAdapter {


		private LayoutInflater inflater;

		public GuidePageAdapter() {
			// Gives the base adapter the image count taken when the adapter is created.
			super(mImageUrls.size());
			inflater = LayoutInflater.from(ImageSwipeActivity.this);
		}

		@Override public void setPrimaryItem(ViewGroup container, int position, Object object) {
			super.setPrimaryItem(container, position, object);

		}

		@Override public Object instantiateItem(ViewGroup view,final int position) {
			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			// Inflated without attaching to the container; the page is added to the container just
			// before it is returned.
			View imageLayout = this.inflater.inflate(R.layout.item_pager_image, view, false);
			DragImageView  imageView = (DragImageView) imageLayout.findViewById(R.id.image);
			final ProgressBar progressBar = (ProgressBar) imageLayout.findViewById(R.id.loading);
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// A tap toggles the bars only when isLongClick is clear. The long-press
					// handler sets the flag, and the popup's dismissal clears it.
					if(!isLongClick){
						AppLog.LOG("tag","zoumeizou=========");
						if (!isShow) {
							showTitleBar();
							isShow = true;
						} else {
							hideTitleBar();
							isShow = false;
						}
					}
				}

			});
			imageView.setOnLongClickListener(new View.OnLongClickListener() {


				public boolean onLongClick(View v) {
					// Set before the popup shows, so taps are ignored until the popup is
					// dismissed.
					isLongClick=true;
					llPopup.startAnimation(AnimationUtils.loadAnimation(ImageSwipeActivity.this, R.anim.activity_translate_in));
					// The slide-in runs on the popup content, and the window is anchored to the
					// bottom of the whole screen.
					mPopWindow.showAtLocation(ImageSwipeActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
					return true;
				}
			});

			String imageUrl = mImageUrls.get(position);
			// Every page requests the URL with this fixed query suffix, while downloadImage saves
			// from the bare URL.
			String url = imageUrl + "?"  + "imageMogr2/format/jpg";

			ImageLoader.getInstance()
					.displayImage(url,
							imageView, ImageLoaderOptions.getInstance().getImageLoaderOptions(), new SimpleImageLoadingListener() {
								@Override
								public void onLoadingStarted(String imageUri, View view) {
									// Each load resets the bar to 0 and shows it; failure and
									// completion both hide it again.
									progressBar.setProgress(0);
									progressBar.setVisibility(View.VISIBLE);
								}

								@Override
								public void onLoadingFailed(String imageUri, View view,
										FailReason failReason) {
									progressBar.setVisibility(View.GONE);
								}

								@Override
								public void onLoadingComplete(String imageUri, View view,
										Bitmap loadedImage) {
									progressBar.setVisibility(View.GONE);
								}
							}, new ImageLoadingProgressListener() {
								@Override
								public void onProgressUpdate(String imageUri, View view, int current,
										int total) {
									// Scales bytes read to a percentage. For example, 300 of 1200
									// gives Math.round(25.0) = 25.
									progressBar.setProgress(Math.round(100.0f * current / total));
								}
							}
					);

			// Index 0 puts the new page first among the container's children.
			view.addView(imageLayout, 0);
			return imageLayout;
		}

	}

	private void showTitleBar() {
		// The title bar slides from one of its own heights above into place over 300 ms. The name
		// bar mirrors this from one height below.
		Animation inAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, -1f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		inAnimation.setDuration(300);

		Animation inAnimationDesc = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 1f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		inAnimationDesc.setDuration(300);

		mDescBar.startAnimation(inAnimationDesc);
		mDescBar.setVisibility(View.VISIBLE);
		mTitleBar.startAnimation(inAnimation);
		mTitleBar.setVisibility(View.VISIBLE);
	}

	private void hideTitleBar() {
		// Reverses showTitleBar: the title slides up by its height and the name bar slides down,
		// and both are then set GONE.
		Animation outAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
		outAnimation.setDuration(300);

		Animation outAnimationDesc = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
		outAnimationDesc.setDuration(300);

		mDescBar.startAnimation(outAnimationDesc);
		mDescBar.setVisibility(View.GONE);
		mTitleBar.startAnimation(outAnimation);
		mTitleBar.setVisibility(View.GONE);
	}

	private void setListener() {
		// A tap anywhere on the title bar closes the gallery.
		mTitleBar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int position) {
				// Same counter format as onCreate. For example, page index 0 of 5 reads "1/5".
				mImageOrder.setText(position + 1 + "/" + mImageCounts);
				if(mImageNames != null) {
					// Unlike onCreate, the index is not clamped, so the names list is read at the
					// page position itself.
					mImageNameView.setText(CommonUtiles.escapeEmptyStr(mImageNames.get(position)));
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();// 在系统返回键的按下事件方法里，调用finish();
			// Returning true consumes the back key, so the default back handling does not also
			// run.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Requests a garbage collection before teardown; the JVM may ignore the request.
		System.gc();
		super.onDestroy();
	}

	private void initSavePopWin() {
		mPopWindow = new PopupWindow(this);
		mPopWindow.setOutsideTouchable(true);
		View view = View.inflate(this, R.layout.item_popupwindows, null);
		llPopup = ( LinearLayout ) view.findViewById(R.id.ll_popup);
		mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// With a background set, plus focusable and outside-touchable, a touch outside the popup
		// or the back key dismisses it, which runs the dismiss listener.
		mPopWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopWindow.setFocusable(true);
		mPopWindow.setOutsideTouchable(true);
		mPopWindow.setContentView(view);
		mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Runs on every dismissal, including outside touches that bypass the buttons.
				isLongClick=false;
			}
		});
		RelativeLayout parent = ( RelativeLayout ) view.findViewById(R.id.parent);
		Button bt1 = ( Button ) view.findViewById(R.id.item_popupwindows_camera);
		Button bt2 = ( Button ) view.findViewById(R.id.item_popupwindows_Photo);
		Button bt3 = ( Button ) view.findViewById(R.id.item_popupwindows_cancel);
		// The shared popup layout is reused here: the first button is hidden and the second is
		// relabelled to save the image.
		bt1.setVisibility(View.GONE);
		bt2.setText("保存图片");
		bt2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//保存图片
				downloadImage();
				// Each close path dismisses the popup, clears the slide animation on its content
				// and resets the flag, which onDismiss also does.
				mPopWindow.dismiss();
				llPopup.clearAnimation();
				isLongClick=false;
			}
		});
		bt3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPopWindow.dismiss();
				llPopup.clearAnimation();
				isLongClick=false;

			}
		});
		// Tapping the popup's root layout outside its buttons also closes it.
		parent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPopWindow.dismiss();
				llPopup.clearAnimation();
				isLongClick=false;
			}
		});
	}

	private void downloadImage(){
		// Saves the image of the page showing when the button is tapped, using the URL without the
		// display suffix.
		String url = mImageUrls.get(mViewPager.getCurrentItem());
		downDialog = new DowmImageProgressDialog(ImageSwipeActivity.this, R.style.reserve_dialog);
		// Only the success callback schedules closing the dialog; a touch outside it can also
		// close it.
		downDialog.setCanceledOnTouchOutside(true);
		downDialog.show();
		DownloadImgUtils.getInstance().downImg(ImageSwipeActivity.this, url, new DownloadImgUtils.ProgressLitener() {

			public void onSuccess(String url) {
				// Closes the dialog 500 ms later through downHandler and shows a toast with the
				// path passed to onSuccess.
				downHandler.sendEmptyMessageDelayed(0,500);
				Toast.makeText(ImageSwipeActivity.this, "图片保存至"+url, Toast.LENGTH_LONG).show();
			}
		});
	}

	boolean isLongClick;

	DowmImageProgressDialog downDialog;
	/**
	 * Built at construction with the no-argument constructor, so it binds to the looper of the
	 * thread that creates the activity, which is the main thread. Any message closes the dialog if
	 * one exists.
	 */
	Handler downHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(downDialog!=null){
				downDialog.dismiss();
			}
		}
	};

	private Thread mthread;
	/**
	 * Same bar toggle as the image tap, but without the isLongClick check.
	 */
	class ClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (!isShow) {
				showTitleBar();
				isShow = true;
			} else {
				hideTitleBar();
				isShow = false;
			}
		}

	}
}
