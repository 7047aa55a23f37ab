/*
 * Shows a project's design images full screen in a swipeable pager, with a title bar and a caption
 * bar. onCreate reads the project id from the intent, builds the views and the slide animations,
 * then requests the project detail on a pooled thread. handForData parses the reply and appends
 * the design images, then the layout images, to mAllImageList. Only after that does it install
 * GuidePageAdapter, whose page count is fixed from that list when it is built. Page changes update
 * the caption and counter, and tapping an image opens PanoramicActivity with a 3D viewer URL built
 * from that image and the project id.
 */
package com.jalnedex.zzx.user.activity.solution_c;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.solution_b.PanoramicActivity;
import com.jalnedex.zzx.user.adapter.BasePagerAdapter;
import com.jalnedex.zzx.user.model.NewProjectDetailInfo;
import com.jalnedex.zzx.user.model.TemplateImageInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread2;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.view.BaseViewPager;
import com.jalnedex.zzx.user.view.DragImageView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class DesignImagePlayActivity extends BaseActivity {
	private static final String TAG = DesignImagePlayActivity.class.getSimpleName();
	private LinearLayout mTitleBar;
	private LinearLayout mDescBar;
	private BaseViewPager mViewPager;
	/**
	 * Tracks whether the title and caption bars are visible; the click handler flips it after each
	 * show or hide.
	 */
	private boolean isShow = true;

	private TextView mImageOrder;
	private TextView mImageNameView;

	private Thread mthread;
	private Animation mShowTopLineAction;
	private Animation mShowBottomLineAction;
	private Animation mHideTopLineAction;
	private Animation mHideBottomLineAction;

	private int mImageCounts;

	private String mProjectId;
	/**
	 * Filled by handForData and read by index from the pager adapter, the page listener and
	 * show3DImage, all on the main thread.
	 */
	private List<TemplateImageInfo> mAllImageList = new ArrayList<TemplateImageInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_activity_designimage);
		// This id goes into both the detail request path and the 3D viewer URL; getStringExtra
		// returns null if the extra is absent.
		mProjectId = getIntent().getStringExtra("project_id");
		initView();
		initAnimation();
		requestImageListFromServer();

	}

	private void requestImageListFromServer() {
		// The project id is sent as a path segment, so the parameter list passed along is empty.
		String url = "http://api.home-app.example/project_public/getPrjDetail/" + mProjectId;
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		ThreadPoolUtils.execute(new HttpPostThread2(handForData, url, nvps, 0));
	}

	private void initAnimation() {
		// Arguments are fromX, toX, fromY, toY relative to the view's own size: the top bar moves
		// from -1.0 to 0, sliding down from one bar height above its place.
		mShowTopLineAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		mShowTopLineAction.setDuration(300);
		// The bottom bar moves from 1.0 to 0, rising from one bar height below its place.
		mShowBottomLineAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		mShowBottomLineAction.setDuration(300);

		// The hide animations run the reverse paths, moving each bar off screen by its own height
		// over 300 ms.
		mHideTopLineAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
		mHideTopLineAction.setDuration(300);
		mHideBottomLineAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
		mHideBottomLineAction.setDuration(300);
	}

	private void initView() {
		mTitleBar = (LinearLayout) findViewById(R.id.title_line);
		mDescBar = (LinearLayout) findViewById(R.id.image_name_line);
		mImageNameView = (TextView) findViewById(R.id.image_name);
		mImageOrder = (TextView) findViewById(R.id.image_activity_title);
		mImageOrder.setText("1/" + mImageCounts);
		mViewPager = (BaseViewPager) findViewById(R.id.imagepager);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageSelected(int arg0) {
				// The pager index is zero-based and the counter is one-based, e.g. index 2 of 7
				// images shows 3/7 and the caption of mAllImageList element 2.
				int currentShowIdx = arg0 + 1;
				if (mAllImageList != null) {
					mImageNameView.setText(mAllImageList.get(currentShowIdx - 1).getTemplateImageTabText());
					mImageOrder.setText(currentShowIdx + "/" + mAllImageList.size());
				}
			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			public void onPageScrollStateChanged(int arg0) {
			}
		});
		MyOnClickListener myonclick = new MyOnClickListener();
		((ImageView) findViewById(R.id.image_back)).setOnClickListener(myonclick);
	}

	class ClickListener implements View.OnClickListener {
		@Override
		public void onClick(View arg0) {
			// Shows or hides both bars together and records the new state, so the next tap does
			// the opposite.
			if (!isShow) {
				showTitleBar();
				isShow = true;
			} else {
				hideTitleBar();
				isShow = false;
			}
		}
	}

	private void showTitleBar() {
		// Each animation starts before the visibility change, so the bar slides while it becomes
		// visible or gone.
		mDescBar.startAnimation(mShowBottomLineAction);
		mDescBar.setVisibility(View.VISIBLE);
		mTitleBar.startAnimation(mShowTopLineAction);
		mTitleBar.setVisibility(View.VISIBLE);
	}

	private void hideTitleBar() {
		mDescBar.startAnimation(mHideBottomLineAction);
		mDescBar.setVisibility(View.GONE);
		mTitleBar.startAnimation(mHideTopLineAction);
		mTitleBar.setVisibility(View.GONE);
	}

	class GuidePageAdapter extends BasePagerAdapter {
		private LayoutInflater inflater = LayoutInflater.from(DesignImagePlayActivity.this);

		/**
		 * The page count is read from mAllImageList at this moment, so the adapter must be built
		 * after the list is filled, as handForData does.
		 */
		public GuidePageAdapter() {
			super(mAllImageList.size());
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			super.setPrimaryItem(container, position, object);
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);

			View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);

			assert imageLayout != null;
			DragImageView imageView = (DragImageView) imageLayout.findViewById(R.id.image);
			// The page position is stored in the tag so the click listener knows which image to
			// open in 3D.
			imageView.setTag(position);
			final ProgressBar loading = (ProgressBar) imageLayout.findViewById(R.id.loading);

			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int index = (Integer) v.getTag();
					show3DImage(index);
				}
			});

			// Requests the image scaled to the screen width, e.g. a 1080 pixel wide screen appends
			// imageView2/2/w/1080.
			String imageUrl = mAllImageList.get(position).getTemplateImageUrl() + "?imageView2/2/w/"
					+ CommonUtiles.getScreenWidth(DesignImagePlayActivity.this);
			Log.d(TAG, "image url is " + imageUrl);
			ImageLoader.getInstance().displayImage(imageUrl, imageView, CommonUtiles.getImageOptions(),
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							// The spinner is reset to 0 and shown when loading starts; both the
							// failure and the completion callbacks hide it again.
							loading.setProgress(0);
							loading.setVisibility(View.VISIBLE);
						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
							loading.setVisibility(View.GONE);
						}

						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							loading.setVisibility(View.GONE);
						}
					}, new ImageLoadingProgressListener() {
						@Override
						public void onProgressUpdate(String imageUri, View view, int current, int total) {
							// Turns the loader's progress counts into a 0 to 100 value, e.g. 512
							// of 2048 gives 25.
							loading.setProgress(Math.round(100.0f * current / total));
						}
					});
			// The page view is added to the container and also returned as the key object the
			// pager tracks for this position.
			view.addView(imageLayout, 0);
			return imageLayout;
		}
	}

	private void show3DImage(int index) {
		String html5 = mAllImageList.get(index).getDeco_TemplateImages_PanoHtml5();
		// Builds the viewer URL from the image's panorama config and the project id, with the url
		// parameter left empty.
		String url = "http://www.home-app.example/project/show3d?config=" + html5 + "&url=&id=" + mProjectId;
		Log.d(TAG, "3d image url is " + url);
		Intent intent = new Intent(this, PanoramicActivity.class);
		intent.putExtra("com.jalnedex.zzx.user.PANORAMICACTIVITY", url);
		startActivity(intent);
	}

	Handler handForData = new Handler() {
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			String result = null;
			// 404 and 100 show a toast; only 200 supplies a body from msg.obj, so any other code
			// ends here with nothing changed.
			if (msg.what == 404) {
				Toast.makeText(DesignImagePlayActivity.this, getResources().getString(R.string.url_address_error), Toast.LENGTH_SHORT)
						.show();

			} else if (msg.what == 100) {
				Toast.makeText(DesignImagePlayActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT)
						.show();

			} else if (msg.what == 200) {
				result = (String) msg.obj;
			}

			if (result != null) {
				NewProjectDetailInfo projectDetail = JsonParser.getInstnace().getDesignProjectDetailInfo(result);
				if (projectDetail != null) {
					// Design images come first and layout images after them, so the pager shows
					// them in that order; a null list is skipped.
					List<TemplateImageInfo> designList = projectDetail.getmDesignImageList();
					List<TemplateImageInfo> layoutList = projectDetail.getmDesignLayoutImageList();
					if (designList != null) {
						for (TemplateImageInfo info : designList) {
							mAllImageList.add(info);
						}
					}
					if (layoutList != null) {
						for (TemplateImageInfo info : layoutList) {
							mAllImageList.add(info);
						}
					}
					// The adapter is set only after the list is filled because its count is fixed
					// when it is built. The first caption and counter are then set here, since no
					// page change has happened yet to update them.
					mViewPager.setAdapter(new GuidePageAdapter());
					if (mAllImageList != null && mAllImageList.size() > 0) {
						mImageNameView.setText(mAllImageList.get(0).getTemplateImageTabText());
						mImageOrder.setText("1" + "/" + mAllImageList.size());
					}

				}
			}

		}

	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the roll_down exit animation and returns true, so the default back
		// handling is skipped.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(0, R.anim.roll_down);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 点击事件
	 * 
	 */
	private class MyOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			int mID = view.getId();
			switch (mID) {
			case R.id.image_back:
				finish();
				overridePendingTransition(0, R.anim.roll_down);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports page start and resume to the analytics agent; onPause sends the matching end and
		// pause calls with the same TAG.
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}
}
