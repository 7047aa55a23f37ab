/*
 * Shows one beauty-map item, either an album or a single picture, as a swipeable image pager, and
 * lets the user move to the neighbouring item, collect, share, download or book a leader or
 * designer. onCreate reads the intent extras and wires the views in initView, then loadDataFromNet
 * requests the detail for imgId. objectListener stores the reply in detailInfo, and updateView
 * rebuilds the name and URL lists and installs a fresh adapter. Swiping past either end replaces
 * imgId with preId or nextId and reloads; isGoPre tells updateView whether to land on the last
 * page. Collecting requires login, which goes through LoginActivity with request code 17.
 */
package com.jalnedex.zzx.user.activity.deco_beautymap;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.Constants;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.LoginActivity;
import com.jalnedex.zzx.user.activity.LoginForReserveLeaderActivity;
import com.jalnedex.zzx.user.dialog.DowmImageProgressDialog;
import com.jalnedex.zzx.user.model.deco_beautymap.BeautymapDetailInfo;
import com.jalnedex.zzx.user.model.deco_beautymap.BeautymapImageInfo;
import com.jalnedex.zzx.user.net.DownloadImgUtils;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.Service;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BeautymapPageShowActivity extends BaseActivity  implements View.OnClickListener{
	
	private static int FROM_DECO_BEAUTYMAP = 8;
	/**
	 * 底部四个按钮
	 */
	private ImageView back,collect,share,download;
	/**
	 * 约领袖,约设计师按钮
	 */
	private TextView appointmentLeader,appointmentDesigner;
	/**
	 * 图片名称
	 */
	private TextView imageNameTxt;
	/**
	 * 当前页
	 */
	private TextView nowPageTxt;
	/**
	 * 总页数
	 */
	private TextView totalPageTxt;
	/**
	 * 页数显示布局
	 */
	private View pageLayout;
	/**
	 * 图集名字布局
	 */
	private View imageNameLayout;
	private ViewPager viewPager;
	private GuidePageAdapter guidePageAdapter;
	/**
	 * 图集ids
	 */
	private String imgId,nextId,preId;
	/**
	 * 图片的type 
	 * "GalleryAlbum" 图集
	 * "GalleryPicture" 单图
	 */
	private String type;
	private String tagStr;
	/**
	 * 是否是从首页banner进入
	 */
	private boolean isFromBanner;
	/**
	 * 是否是图集
	 */
	private boolean isAlbum;
	/**
	 * 是否已经收藏
	 */
	private boolean isCollected;
	/**
	 * 是否是从收藏页进入
	 */
	private boolean isFormCollect;
	/**
	 * Parallel lists: index i holds the URL and the title of pager page i. The adapter's page
	 * count is mImageUrls.size(), and updateView clears and refills both lists on every load.
	 */
	private List<String> mImageUrls = new ArrayList<String>();
    private List<String> mImageNames = new ArrayList<String>();
    /**
     * Set in onCreate and refreshed in onActivityResult; onClick checks it before any collect
     * request.
     */
    private boolean mIsLogin = false; // 是否已登录
    /**
     * True when the current load came from moving to the previous item, so updateView opens on the
     * last page and its title instead of the first.
     */
    private boolean isGoPre ;
	/**
	 * Time of the last swipe past an end with no neighbour, shared by both listeners and both
	 * directions. A second such swipe within 2000 ms finishes. For example, a first swipe at 10000
	 * shows the toast and stores 10000; a swipe at 11500 gives 1500, which is not over 2000, so
	 * the activity closes.
	 */
	private long lastTime;
	/**
	 * Latest detail reply; a null reply never replaces it.
	 */
	private BeautymapDetailInfo detailInfo; //界面内存缓存数据
	/**
	 * ViewPager 当前滑动所在页
	 */
	int currItem;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_beautymap_pageshow);
		if (AuthUtil.isLoggedIn()) {
			mIsLogin = true;
		}
		// isAlbum must be decided before initView, because initView picks the swipe handling from
		// it.
		imgId = getIntent().getStringExtra("imgId");
		type = getIntent().getStringExtra("type");
		tagStr = getIntent().getStringExtra("tagStr");
		isFromBanner = getIntent().getBooleanExtra("isFromBanner", false);
		isFormCollect = getIntent().getBooleanExtra("isFromCollect", false);
		// The type extra is dereferenced here, so callers must supply it. A value other than the
		// two known ones leaves isAlbum false.
		if (type.equals("GalleryAlbum"))
			isAlbum = true;
		else if (type.equals("GalleryPicture"))
			isAlbum = false;

		// Views must exist before any load, since updateView writes to them when the reply
		// arrives.
		initView();
		// Without both an id and a type nothing is requested, and the pager stays without an
		// adapter.
		if (!CommonUtiles.isEmpty(imgId)&&!CommonUtiles.isEmpty(type)) {
			loadDataFromNet();
		}
	}
	
	/**
	 * Sends the current imgId with the intent's type, tagStr and isFromBanner; the reply arrives
	 * in objectListener. Neighbour navigation calls this again after swapping imgId, but the type
	 * stays the one from the intent.
	 */
	private void loadDataFromNet() {
		AppLog.LOG("tag", "=====zoujci===="+imgId);
		Service service = ServiceFactory.getBeautyMapInfoDetailService(this, false);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("type", type);
		params.put("tagStr", tagStr);
		params.put("isFromBanner", isFromBanner);
		service.getById(imgId, params, objectListener);
	}
	
	BaseObjectListener objectListener = new BaseObjectListener() {
		@Override
		public void onObject(Object object) {
			// A null reply is ignored, so the previously shown item stays on screen.
			detailInfo = (BeautymapDetailInfo) object;
			if (detailInfo != null) {
				updateView();
			}
		}
	};
	/**
	 * Kept from the last reply; download, share and collect all read these two fields.
	 */
	List<BeautymapDetailInfo.PictureInfo> pictureList;
	BeautymapImageInfo imageInfo;
	private void updateView() {
		AppLog.LOG("tag", "=====zoujci=="+"asdsadsa==");
		// Lists are cleared first so a reload never appends to the previous item's pages. An album
		// reply without a picture list leaves them empty, giving zero pages.
		mImageNames.clear();
		mImageUrls.clear();
		pictureList = detailInfo.getPictureInfos();
		imageInfo = detailInfo.getImageInfo();
		if (imageInfo!=null) {
			preId = imageInfo.getPreId();
			nextId = imageInfo.getNextId();
		}
		
		// A single picture with no picture list shows one page and hides the counter. Every other
		// result that has a picture list is listed from it.
		if (pictureList == null && !isAlbum) {
			pageLayout.setVisibility(View.INVISIBLE);
			if (imageInfo!=null) {
				mImageNames.add(imageInfo.getTitle());
				mImageUrls.add(imageInfo.getPath());
			}
			
		} else if (pictureList != null) {
			pageLayout.setVisibility(View.VISIBLE);	
			// Total page count is the list size; the current-page text is set further below.
			totalPageTxt.setText(pictureList.size()+"");
			for (BeautymapDetailInfo.PictureInfo info : pictureList) {
				mImageNames.add(info.getTitle());
				mImageUrls.add(info.getPath());
				}
		}
		if (mImageNames==null||mImageNames.size()==0) {
			imageNameTxt.setVisibility(View.GONE);
		}else{
			// When arriving from the next item, the last page is shown. For example, with 5
			// pictures the counter reads 5 and the fifth title is shown.
			if (isGoPre) {
				imageNameTxt.setText(CommonUtiles.escapeEmptyStr(mImageNames.get(mImageNames.size()-1)));
				nowPageTxt.setText(mImageNames.size()+"");
			}else {
				imageNameTxt.setText(CommonUtiles.escapeEmptyStr(mImageNames.get(0)));
				nowPageTxt.setText("1");
			}
		}
		
		
		// A non-empty favourite id means the item is already collected; isCollected and the icon
		// follow it, so the next tap chooses cancel or set correctly.
		if (imageInfo!=null&&imageInfo.getFavId()!=null&& !CommonUtiles.isEmpty(imageInfo.getFavId())) {
			isCollected = true;
			collect.setBackgroundResource(R.drawable.icon_collected_white);
		}else {
			isCollected = false;
			collect.setBackgroundResource(R.drawable.icon_uncollect_white);
		}
		// A new adapter is built on every load. setAdapter starts at page 0, so the last page is
		// selected explicitly only when going back.
		guidePageAdapter = new GuidePageAdapter();
		viewPager.setAdapter(guidePageAdapter);
		if (isGoPre) {
			viewPager.setCurrentItem(guidePageAdapter.getCount() - 1);
		}
	}
	
	private void initView() {
		back = (ImageView) findViewById(R.id.image_back);
		collect = (ImageView) findViewById(R.id.collect_img);
		share = (ImageView) findViewById(R.id.share_img);
		download = (ImageView) findViewById(R.id.download_img);
		back.requestFocus();
		collect.requestFocus();
		share.requestFocus();
		download.requestFocus();
		
		appointmentLeader = (TextView) findViewById(R.id.appointment_leader);
		appointmentDesigner = (TextView) findViewById(R.id.appointment_designer);
		imageNameTxt = (TextView) findViewById(R.id.image_name);
		nowPageTxt = (TextView) findViewById(R.id.now_page);
		totalPageTxt = (TextView) findViewById(R.id.totlal_page);
		pageLayout = findViewById(R.id.page_layout);
		imageNameLayout = findViewById(R.id.image_name_layout);
		viewPager = (ViewPager) findViewById(R.id.imagepager);
		// The listener is chosen once. An album uses the pager's page callbacks to detect drags
		// past an end. A single picture compares raw touch X positions instead, since its pager
		// has at most one page to swipe through.
		if (isAlbum) {
			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				// Previous scroll state, used to tell a finished drag from other transitions. The
				// early returns below skip the update at the end of the method.
				int lastState = -1;
				@Override
		        public void onPageSelected(int position) {//用户已完成滑动时的回调函数
					// position is zero-based, while the counter is one-based.
					nowPageTxt.setText((position+1)+"");
					imageNameTxt.setText(CommonUtiles.escapeEmptyStr(mImageNames.get(position)));
		        }
				@Override
		        public void onPageScrollStateChanged(int state) {//滑动状态改变的回调函数(state： 0 空闲    1 拖动中  2 自动滑动中 )
					// This fires only on a drag that ends idle while already on the last
					// page, meaning the user pulled past the end. currItem comes from
					// onPageScrolled below.
					if(currItem == guidePageAdapter.getCount()-1 && state == ViewPager.SCROLL_STATE_IDLE && lastState == ViewPager.SCROLL_STATE_DRAGGING) {
						AppLog.LOG("tag", "=====nextId===="+nextId);
						// When opened from the collection page, dragging past the end does
						// nothing.
						if (!isFormCollect) {
							if (CommonUtiles.isEmpty(nextId)) {
								long time = System.currentTimeMillis();
								if ((time-lastTime) > 2000L) {//两秒内再次滑动才退出
									Toast.makeText(BeautymapPageShowActivity.this,"已经是此分类下最后一张了,继续左滑退出", Toast.LENGTH_SHORT).show();
								}else {
									BeautymapPageShowActivity.this.finish();
								}
								lastTime = time;
								return;
							}
							// isGoPre false makes the reloaded item open on its first page.
							imgId = nextId; 
							isGoPre =false;
							loadDataFromNet();
							return;
						}
					}
					// Same check as above, but for a drag past page 0 toward the previous set.
					// With a single page, index 0 is both first and last, so the next-set branch
					// is the only one that runs.
					if(currItem == 0 && state == ViewPager.SCROLL_STATE_IDLE && lastState == ViewPager.SCROLL_STATE_DRAGGING) {
						AppLog.LOG("tag", "=====preId===="+preId);

						if (!isFormCollect) {
							if (CommonUtiles.isEmpty(preId)) {
								long time = System.currentTimeMillis();
								if ((time - lastTime) > 2000L) {//两秒内再次滑动才退出
									Toast.makeText(BeautymapPageShowActivity.this, "已经是此分类下第一张了,继续右滑退出", Toast.LENGTH_SHORT).show();
								} else {
									BeautymapPageShowActivity.this.finish();
								}
								lastTime = time;
								return;
							}
							// isGoPre true makes the reloaded item open on its last page.
							imgId = preId;
							isGoPre =true;
							loadDataFromNet();
						}
					}
					lastState = state;
		          }
		          @Override
		          public void onPageScrolled(int arg0, float arg1,int arg2) {//滑动过程中的回调函数
		        	  // arg0 is the index of the leftmost visible page; once the pager settles it
		        	  // equals the selected page.
		        	  currItem= arg0;
		          }
			});
		} else {
			viewPager.requestFocus();
			viewPager.setOnTouchListener(new View.OnTouchListener() {
				// X position at ACTION_DOWN, compared with the X at ACTION_UP to decide the swipe
				// direction.
				int downX = 0;
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						downX = (int) event.getX();
						AppLog.LOG("tag", "======downX" + downX);
						break;
					case MotionEvent.ACTION_UP:
						int upX;
						upX = (int) event.getX();
						AppLog.LOG("tag", "======upX" + upX);
						AppLog.LOG("tag", "======upX-downX" + (upX - downX));
						// A move of more than 100 pixels counts as a swipe. For example, down at
						// 300 and up at 450 gives +150, which goes to the previous item; up at 250
						// gives -50, which does nothing.
						if ((upX - downX) > 100) // 向右滑
						{
							// When opened from the collection page, the swipe is ignored and not
							// consumed.
							if (isFormCollect) {
								return false;
							}
							if (!CommonUtiles.isEmpty(preId)) {
								imgId = preId;
								isGoPre = true;
								loadDataFromNet();
							} else {
								long time = System.currentTimeMillis();
								if ((time - lastTime) > 2000L) {// 两秒内再次滑动才退出
									Toast.makeText(BeautymapPageShowActivity.this, "已经是此分类下第一张了,继续右滑退出", Toast.LENGTH_SHORT).show();
								} else {
									BeautymapPageShowActivity.this.finish();
								}
								lastTime = time;
							}

						} else if ((upX - downX) < -100) // 向左滑
						{
							if (isFormCollect) {
								return false;
							}
							if (!CommonUtiles.isEmpty(nextId)) {
								imgId = nextId;
								isGoPre = false;
								loadDataFromNet();
							} else {
								long time = System.currentTimeMillis();
								if ((time - lastTime) > 2000L) {// 两秒内再次滑动才退出
									Toast.makeText(BeautymapPageShowActivity.this, "已经是此分类下最后一张了,继续左滑退出", Toast.LENGTH_SHORT).show();
								} else {
									BeautymapPageShowActivity.this.finish();
								}
								lastTime = time;
							}

						}
						break;
					default:
						break;
					}
					// Returning false leaves the touch events to the ViewPager's own handling.
					return false;
				}
			});
		}
		back.setOnClickListener(this);
		collect.setOnClickListener(this);
		share.setOnClickListener(this);
		download.setOnClickListener(this);
		appointmentLeader.setOnClickListener(this);
	    appointmentDesigner.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.image_back:
			finish();
			break;
		case R.id.collect_img:
			// Not logged in: login is started with request code 17, and onActivityResult then
			// retries the collect on success.
			if (!mIsLogin) {
				intent = new Intent(BeautymapPageShowActivity.this, LoginActivity.class);
				startActivityForResult(intent, 17);
				return;
			}
			if (isCollected) {
				cncelCollect();
			} else {
				setCollect();
			}
			break;
		case R.id.share_img:
			shareBeautymap();
			break;
		case R.id.download_img:
			downloadBeautymap();
			break;
		case R.id.appointment_leader:
			// Leader and designer booking open the same screen, distinguished by product_type 1 or
			// 2.
			intent = new Intent(BeautymapPageShowActivity.this, LoginForReserveLeaderActivity.class);
			intent.putExtra("product_type", 1);
			intent.putExtra("select_leader_type", "0");
			startActivity(intent);
			break;
		case R.id.appointment_designer:
			intent = new Intent(BeautymapPageShowActivity.this, LoginForReserveLeaderActivity.class);
			intent.putExtra("product_type", 2);
			intent.putExtra("select_designer_type", "0");
			startActivity(intent);
			break;
		}
	}
    DowmImageProgressDialog dialog;
	private void downloadBeautymap() {
		//下载当前图片到本地
		String downloadUrl = "";
		if (pictureList!=null) {
			downloadUrl = pictureList.get(viewPager.getCurrentItem()).getPath();
		}else if (imageInfo!=null) {
			downloadUrl = imageInfo.getPath();
		}
		dialog = new DowmImageProgressDialog(BeautymapPageShowActivity.this, R.style.reserve_dialog);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		// Only success is handled: the dialog shows completion, a message dismisses it one second
		// later, and a toast shows the saved path.
		DownloadImgUtils.getInstance().downImg(getApplicationContext(), downloadUrl,new DownloadImgUtils.ProgressLitener() {
			
			@Override
			public void onSuccess(String path) {
				dialog.changeComplete();
				handler.sendEmptyMessageDelayed(0, 1000);
				Toast.makeText(BeautymapPageShowActivity.this, "图片保存至"+ path, Toast.LENGTH_LONG).show();
			}
		});
	}
	
	/**
	 * Any message dismisses the current download dialog, if one was created.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (dialog!=null) {
				dialog.dismiss();
			}
		};
	};
	
	private void shareBeautymap() {
		String share_url = "" ;
		if (pictureList!=null) {
			// The web link is WEB_URL + "/meitu/" + this prefix + the item id. For example, album
			// id 42 gives ".../meitu/alb42". Sharing does nothing until imageInfo has loaded.
			share_url = "alb";
		}else {
			share_url = "img";
		}
		if (imageInfo!=null) {
			Intent startWx = new Intent(BeautymapPageShowActivity.this,WXEntryActivity.class);
			startWx.putExtra("share_photo_url",imageInfo.getPath());//分享图片
			startWx.putExtra("share_web_url",Constants.WEB_URL + "/meitu/" + share_url+ imageInfo.getId());//分享网页地址
			startWx.putExtra("share_title","装修美图:"+imageInfo.getTitle());//分享标题
			startWx.putExtra("share_desc","在3空间发现这张装修效果图非常赞,分享给大家~");//分享内容描述
			startActivity(startWx);
			overridePendingTransition(R.anim.in_from_up,R.anim.out_from_down);
		}
		
	}
	
	/**
	 * 收藏
	 */
	private void setCollect() {
		// The collect type comes from whether the reply had a non-empty picture list, not from the
		// intent. imageInfo must already be loaded, since its id is used.
		Service service = ServiceFactory.setBeautyCollectOrCancelService(BeautymapPageShowActivity.this, false);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("setOrCancel", "set");
		if (pictureList!=null&&pictureList.size()>0) {
			params.put("type", "GalleryAlbum");
		}else{
			params.put("type", "GalleryPicture");
		}
		service.getById(imageInfo.getId(), params, setCollectListener);
	}
	BaseObjectListener setCollectListener = new BaseObjectListener() {
		@Override
		public void onObject(Object object) {
			AppLog.LOG("tag", "setdsadsadasd");
			// The reply must be a Boolean; false leaves the state unchanged and shows no message.
			boolean isSuccess = (Boolean) object;
			if (isSuccess) {
				isCollected = true;
				Toast.makeText(BeautymapPageShowActivity.this, "收藏成功",Toast.LENGTH_SHORT).show();
				collect.setBackgroundResource(R.drawable.icon_collected_white);
			}
		}
	};
	/**
	 * 取消收藏
	 */
	private void cncelCollect() {
		// Mirror of setCollect with "cancel"; the reply goes to cancelCollectListener.
		Service service = ServiceFactory.setBeautyCollectOrCancelService(BeautymapPageShowActivity.this, false);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("setOrCancel", "cancel");
		if (pictureList!=null&&pictureList.size()>0) {
			params.put("type", "GalleryAlbum");
		}else{
			params.put("type", "GalleryPicture");
		}
		service.getById(imageInfo.getId(), params, cancelCollectListener);
	}
	BaseObjectListener cancelCollectListener = new BaseObjectListener() {
		@Override
		public void onObject(Object object) {
			boolean isSuccess = (Boolean) object;
			if (isSuccess) {
				isCollected = false;
				Toast.makeText(BeautymapPageShowActivity.this, "取消收藏成功",Toast.LENGTH_SHORT).show();
				collect.setBackgroundResource(R.drawable.icon_uncollect_white);
			}
		}
	};
	
	 /**
     * 接收登陆页面返回值
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a non-cancelled reply to request 17 is handled. After a successful login, mIsLogin
        // follows whether a user id now exists, and setCollect is then called in either case.
        if (resultCode != RESULT_CANCELED ) {
            if (requestCode == 17) {
                if (data.getBooleanExtra("login_result", false)) {
                    if (CommonUtiles.isEmpty(AuthUtil.getUserId())) {
                        mIsLogin = false;
                    } else {
                    	mIsLogin = true;
                    }
                    setCollect();
                } else {
                    mIsLogin = false;
                }
            } 
        }
    }
    
    /*
	 * ViewPager View包装
	 */
	class GuidePageAdapter extends PagerAdapter {
		/**
		 * Created once per adapter from the activity's context.
		 */
		private LayoutInflater inflater;

		public GuidePageAdapter() {
			inflater = LayoutInflater.from(BeautymapPageShowActivity.this);
		}

		@Override
		public int getCount() {
			// Page count follows the URL list, which updateView fills before the adapter is
			// created.
			return mImageUrls.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup view, final int position) {
			DisplayMetrics mDisplayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
			
			View imageLayout = inflater.inflate(R.layout.item_no_drag_pager_image, view, false);
			ImageView image = (ImageView) imageLayout.findViewById(R.id.image);
			final ProgressBar loading = (ProgressBar) imageLayout.findViewById(R.id.loading);
			//图片地址后加 "?imageView2/2/w/" + 屏幕宽度, 按屏幕宽度请求图片
             String imgUrl = mImageUrls.get(position)+"?imageView2/2/w/"+CommonUtiles.getScreenWidth(BeautymapPageShowActivity.this);
			// The progress bar appears when loading starts and is hidden on either failure or
			// completion.
			ImageLoader.getInstance().displayImage(imgUrl,
					image, ImageLoaderOptions.getInstance()
							.getImageLoaderOptions(),
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							loading.setProgress(0);
							loading.setVisibility(View.VISIBLE);
						}

						@Override
						public void onLoadingFailed(String imageUri,
								View view, FailReason failReason) {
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
							// Converts bytes to a percentage. For example, 256 of 1024 gives 25.
							loading.setProgress(Math
									.round(100.0f * current / total));

						}
					});
			// The inflated layout itself is the page key: isViewFromObject compares identity, and
			// destroyItem removes it from the container.
			view.addView(imageLayout, 0);
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
	}

}
