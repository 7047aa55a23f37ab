/*
 * Shows one decoration project: an image pager with four category buttons (design, layout,
 * construction, finished), a tabbed fragment pager below it, and back, share and collect actions.
 * onCreate reads the login state and intent extras, builds the views, then posts a detail request
 * on the thread pool. Each BaseHandler field carries a name, and handleMessage uses that name to
 * route the response to handForData, handForCollect or handForCancelCollect. handForData keeps the
 * four image lists, shows the first non-empty category and hands the detail to the attached
 * fragments. Each category switch rebuilds the shared page list and the parallel name, URL and
 * description lists, which the page listener and the big-image viewer then read.
 */
package com.jalnedex.zzx.user.activity.solution_b;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.viewpagerindicator.TabPageIndicator;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.Constants;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.LoginActivity;
import com.jalnedex.zzx.user.activity.Show3dPackageActivity;
import com.jalnedex.zzx.user.adapter.ImageViewPageAdapter;
import com.jalnedex.zzx.user.adapter.ProjectDetailViewPagerAdapter;
import com.jalnedex.zzx.user.fragment.ProjectCommentFragment;
import com.jalnedex.zzx.user.fragment.ProjectDiaryFragment;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.listener.IPrjAuditFragmentListener;
import com.jalnedex.zzx.user.listener.IPrjInfoFragmentListener;
import com.jalnedex.zzx.user.model.AuditInfo;
import com.jalnedex.zzx.user.model.NewProjectDetailInfo;
import com.jalnedex.zzx.user.model.ProjectImageInfo;
import com.jalnedex.zzx.user.model.TemplateImageInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.BitmapUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * 项目详情界面
 * </pre>
 */

public class ProjectDetail2Activity extends BaseActivity implements
		ProjectDiaryFragment.DiaryListener, ProjectCommentFragment.CommentListener, HandleMessageListener {

	/**
	 * Log tag used by the request logging below.
	 */
	private static final String TAG = ProjectDetail2Activity.class
			.getSimpleName();

	/**
	 * <pre>
	 * {@inheritDoc } Overrides parent method
	 * </pre>
	 * 
	 * @param savedInstanceState
	 * @see com.jalnedex.zzx.user.activity.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_activity_projectdetail);
		// An empty stored user id means not logged in; mIsLogin decides whether collecting goes to
		// the server or to the login screen.
		mUserId = AuthUtil.getUserId();
		if (CommonUtiles.isEmpty(mUserId)) {
			mIsLogin = false;
		} else {
			mIsLogin = true;
		}
		
		// Index of the tab shown first in the lower pager; it defaults to 0 when the extra is
		// absent.
		curr_index = getIntent().getIntExtra("curr_index", 0);
		mProjectId = getIntent().getStringExtra("project_id");
		// The collected state is only seeded from this extra. Null, empty, the text "null" and "0"
		// all count as not collected, so "0" shows the uncollected icon. Afterwards only
		// successful collect or cancel responses change mIsCollected.
		String collectId = getIntent().getStringExtra("Deco_Favorite_Id");
		if (collectId != null && !"".equals(collectId) && !"null".equals(collectId)
				&& !"0".equals(collectId)) {
			mIsCollected = true;
		} else {
			mIsCollected = false;
			
		}
		
		// 5dp converted to pixels, used as the padding on all four category buttons.
		mDistance = CommonUtiles.dip2px(this, 5);
		// initView must run first, because initImageViewPager uses mViewPager and
		// requestProjectDetailData uses mLoadingView.
		initView();
		initImageViewPager();
		requestProjectDetailData();
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		mBack = (ImageView) findViewById(R.id.project_back);
		mLoadingView = (ProgressBar) findViewById(R.id.detail_loading);
		mViewPager = (ViewPager) findViewById(R.id.navigation_pager);
		mDesignTV = (TextView) findViewById(R.id.design_template_btn);
		mLayoutTV = (TextView) findViewById(R.id.layout_btn);
		mConstructTV = (TextView) findViewById(R.id.construct_btn);
		mFinishTV = (TextView) findViewById(R.id.finish_btn);
		mCollectionIV = (ImageView) findViewById(R.id.collect_btn);
		mConllectionTV = (TextView) findViewById(R.id.collection_title);
		mShareInfoView = (ImageView) findViewById(R.id.wexin_share);
		mImageIndexTV = (TextView) findViewById(R.id.image_index);
		mImageNameTV = (TextView) findViewById(R.id.image_desc);
		// 控制ViewPager高度（宽的2/3）
		ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
		// The pager height is two thirds of the screen width, e.g. 1080 px wide gives 720 px tall.
		int mScreenWidth = CommonUtiles.getScreenWidth(this);
		params.height = mScreenWidth * 2 / 3;
		mViewPager.setLayoutParams(params);
		mTabViewPager = (ViewPager) findViewById(R.id.project_detail_pager);
		//设置预加载View数量
		mTabViewPager.setOffscreenPageLimit(4);
		// The adapter receives the project id along with the fragment manager; its fragments reach
		// this activity through onAttachFragment.
		ProjectDetailViewPagerAdapter mTabAdapter = new ProjectDetailViewPagerAdapter(
				getSupportFragmentManager(), mProjectId);
		mTabViewPager.setAdapter(mTabAdapter);
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(mTabViewPager);
		// The initial tab is selected after the indicator is attached, so the indicator reflects
		// it.
		mTabViewPager.setCurrentItem(curr_index);
		if(mIsCollected){
			mConllectionTV.setText("已收藏");
			mCollectionIV.setImageResource(R.drawable.ic_collect);
		}else{
			mConllectionTV.setText("收藏");
			mCollectionIV.setImageResource(R.drawable.ic_uncollect);
		}
		// One listener instance serves every button and dispatches on the view id.
		MyOnClickLietener l = new MyOnClickLietener();
		mDesignTV.setOnClickListener(l);
		mLayoutTV.setOnClickListener(l);
		mConstructTV.setOnClickListener(l);
		mFinishTV.setOnClickListener(l);
		mBack.setOnClickListener(l);
		mShareInfoView.setOnClickListener(l);
		findViewById(R.id.wexin_share).setOnClickListener(l);
		findViewById(R.id.collect_design_field).setOnClickListener(l);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.jalnedex.zzx.user.handler.HandleMessageListener#handleMessage(android
	 * .os.Message, java.lang.String)
	 */
	@Override
	public void handleMessage(Message msg, String handlerName) {
		// The names compared here must match the names given to the BaseHandler fields at the end
		// of the class; any other name is ignored.
		if ("handForData".equals(handlerName)) {
			handForData(msg);
		} else if ("handForCancelCollect".equals(handlerName)) {
			handForCancelCollect(msg);
		} else if ("handForCollect".equals(handlerName)) {
			handForCollect(msg);
		}
	}

	// VR
	private void showVR(String templateImageId) {
		// Opens the VR viewer with a URL built from Constants.WEB_URL, a fixed path and the
		// template image id taken from the VR icon's tag.
		Intent intent = new Intent(this, VRActivity.class);
		intent.putExtra("com.jalnedex.zzx.user.PANORAMICACTIVITY", Constants.WEB_URL
				+ "/design/pano_vr/" + templateImageId);
		startActivity(intent);
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
	}

	private void changeImageTypeButton(TextView button) {
		// A null button returns before the other buttons are cleared, so the current highlight
		// stays.
		if (button == null) {
			return;
		}
		clearButtonStyle();
		button.setTextColor(getResources().getColor(R.color.main_blue));
		button.setBackgroundResource(R.drawable.filter_selected_layer);
		// Padding is set again after the background because setting a background drawable can
		// replace the view's padding.
		button.setPadding(mDistance, mDistance, mDistance, mDistance);
	}

	/**
	 * 微信分享
	 */
	private void shareWeiXin() {
		// 0 is the default share source; it becomes 2 only when the logged-in user owns the
		// project.
		int fromSource = 0;
		// The project id is written to preferences before the null check below, so it is stored
		// even when sharing does not start; commit writes synchronously.
		SharedPreferences sEdit = getSharedPreferences("login_user_info", MODE_PRIVATE);
		SharedPreferences.Editor edit = sEdit.edit();
		// 用于存放分享监听
		edit.putString("project_share_weichat", mProjectId);
		edit.commit();
		// Sharing starts only after handForData has stored the detail, which also sets
		// mProjectThumbnail.
		if (mProjectDetailInfo == null) {
			return;
		}
		String deco_proj_deco_user_id = mProjectDetailInfo
				.getDeco_Proj_Deco_User_Id();
		if (mUserId != null && mUserId.equals(deco_proj_deco_user_id)) {
			fromSource = 2; // 项目所属用户分享 fromSource为2
		}
		Intent intent = new Intent(ProjectDetail2Activity.this,
				WXEntryActivity.class);
		// 分享的项目Id
		intent.putExtra("share_id", mProjectId);
		intent.putExtra("share_from_source", fromSource);
		intent.putExtra("share_photo_url", mProjectThumbnail);
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_up, R.anim.out_from_down);
	}

	/**
	 * 初始化图片切换按钮样式
	 */
	private void clearButtonStyle() {
		// Resets all four category buttons to black text on the unselected background;
		// changeImageTypeButton then highlights one of them.
		int colorID = getResources().getColor(R.color.black);
		mDesignTV.setTextColor(colorID);
		mDesignTV.setBackgroundResource(R.drawable.filter_unselected_layer);
		mDesignTV.setPadding(mDistance, mDistance, mDistance, mDistance);

		mLayoutTV.setTextColor(colorID);
		mLayoutTV.setBackgroundResource(R.drawable.filter_unselected_layer);
		mLayoutTV.setPadding(mDistance, mDistance, mDistance, mDistance);

		mConstructTV.setTextColor(colorID);
		mConstructTV.setBackgroundResource(R.drawable.filter_unselected_layer);
		mConstructTV.setPadding(mDistance, mDistance, mDistance, mDistance);

		mFinishTV.setTextColor(colorID);
		mFinishTV.setBackgroundResource(R.drawable.filter_unselected_layer);
		mFinishTV.setPadding(mDistance, mDistance, mDistance, mDistance);
	}

	/**
	 * 请求设计项目图片数据
	 */
	private void requestProjectDetailData() {
		// 显示加载菊花
		mLoadingView.setVisibility(View.VISIBLE);
		// The project id is appended to the request path, and the parameter map is sent empty.
		// HttpPostThread reports back through handForData, which hides the spinner shown above.
		String uri = "https://api.decorapp.example/project_public/getPrjDetail/"
				+ mProjectId;
		HashMap<String, String> params = new HashMap<String, String>();
		AppLog.LOG(TAG, "requestProjectDetailData url is " + uri.toString());
		HttpPostThread net = new HttpPostThread(handForData, uri, params,
				0);
		ThreadPoolUtils.execute(net);
	}

	/**
	 * handler 获取项目图片
	 * 
	 * @param msg
	 */
	public void handForData(Message msg) {
		// A null response leaves every list and view as it was, apart from the loading spinner.
		String json = CommonUtiles.getResponseData(this, msg);
		// The spinner is hidden on every response, before the body is checked.
		mLoadingView.setVisibility(View.GONE);
		if (json != null) {
			mProjectDetailInfo = JsonParser.getInstnace()
					.getDesignProjectDetailInfo(json);
			if (mProjectDetailInfo != null) {
				mDesignImageList = mProjectDetailInfo.getmDesignImageList();
				mDesignLayoutImageList = mProjectDetailInfo
						.getmDesignLayoutImageList();
				mConstructImageList = mProjectDetailInfo
						.getmConstructImageList();
				mFinishImageList = mProjectDetailInfo.getmFinishImageList();
				mAuditList = mProjectDetailInfo.getmAuditInfoList();
				mAllImageList = mProjectDetailInfo.getAllImageList();
				// Categories are tried in the order design, layout, construction, finished, and
				// the first non-empty one is shown. For example, if design is empty and layout has
				// 3 images, the layout button is highlighted and 3 pages appear. The design case
				// leaves the button styles unchanged. If all four lists are empty, the pager is
				// not touched.
				if (mDesignImageList != null && mDesignImageList.size() > 0) {
					updateImageViewPager(mDesignImageList);
				} else {
					if (mDesignLayoutImageList != null
							&& mDesignLayoutImageList.size() > 0) {
						changeImageTypeButton(mLayoutTV);
						updateImageViewPager(mDesignLayoutImageList);
					} else {
						if (mConstructImageList != null
								&& mConstructImageList.size() > 0) {
							changeImageTypeButton(mConstructTV);
							updateProjectImageViewPager(mConstructImageList);
						} else {
							if (mFinishImageList != null
									&& mFinishImageList.size() > 0) {
								changeImageTypeButton(mFinishTV);
								updateProjectImageViewPager(mFinishImageList);
							}
						}
					}
				}
				// The fragment listeners are null until onAttachFragment sees those fragments,
				// which then hands them the loaded detail.
				if (mInfoListener != null) {
					mInfoListener.updateView(mProjectDetailInfo);
				}
				if (mAuditListener != null) {
					mAuditListener.updateListView(mAuditList, mProjectId);
				}
				// Kept for shareWeiXin as the share photo.
				mProjectThumbnail = mProjectDetailInfo
						.getDeco_Template_Thumbnail();
				// 更新项目是否为实景查勘查看
				updateProjectCaseTypeView();
			}
		}
	}

	private void updateProjectCaseTypeView() {
		// Only case type "1" shows the marker; any other value, null included, hides it.
		if ("1".equals(mProjectDetailInfo.getDeco_Proj_Case_Type())) {
			// 实景查勘
			findViewById(R.id.project_case_type).setVisibility(View.VISIBLE);
		} else {
			// 普通项目
			findViewById(R.id.project_case_type).setVisibility(View.GONE);
		}
	}

	/**
	 * <pre>
	 * 初始化ImageViewPager Description initImageViewPager
	 * </pre>
	 * 
	 * void
	 */
	private void initImageViewPager() {
		mViewPager.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// When there is exactly one page, the touch is consumed so the pager cannot be
				// swiped; otherwise the pager handles it normally.
				if (mListViews == null || mListViews.size() != 1) {
					return false;
				}
				return true;
			}
		});
		mViewPager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// The modulo maps the position into the page list, e.g. position 5 with 3 pages
				// gives index 2 and the label "3/3".
				int currentIndex = position % mListViews.size();
				int count = mListViews.size();
				// mImageDescList must run parallel to mListViews, because it is read with the page
				// index.
				String name = mImageDescList.get(currentIndex);
				mImageIndexTV.setText((currentIndex + 1) + "/" + count);
				mImageNameTV.setText(CommonUtiles.escapeEmptyStr(name));
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	/**
	 * 更新图片，视图
	 * 
	 * Description updateImageViewPager
	 * void
	 * @param templatePicLists
	 */
	private void updateImageViewPager(
			final List<TemplateImageInfo> templatePicLists) {
		// All four lists are cleared together so that the indices built below line up with the new
		// pages.
		mImageDescList.clear();
		mImageNameList.clear();
		mImageUrlList.clear();
		mListViews.clear();
		// A null or empty list still produces one placeholder page. The index and name labels are
		// not updated in that case and keep their previous text.
		int count = 1;
		if (templatePicLists == null || templatePicLists.size() == 0) {
			count = 1;
		} else {
			count = templatePicLists.size();
			mImageIndexTV.setText("1/" + count);
			mImageNameTV.setText(templatePicLists.get(0).getTemplateImageTabText());
		}
		for (int i = 0; i < count; i++) {
			View vLayout = null;
			vLayout = LayoutInflater.from(getApplicationContext()).inflate(
					R.layout.new_item_viewpager_desigimage, null);

			ImageView iv = (ImageView) vLayout.findViewById(R.id.template_image);
			// The tag becomes IMAGE_POSITION when the big-image viewer opens; set3DPlayListener
			// replaces it with the image's index in the preview lists.
			vLayout.setTag(i);
			if (templatePicLists == null || templatePicLists.size() == 0) {
				// 999 marks the placeholder page; its click handler checks for it and returns
				// without opening the viewer.
				vLayout.setTag(999);
			}
			vLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if ((int) v.getTag() == 999) {
						return;
					}
					showBigImage(v);
				}
			});
			if (templatePicLists == null || templatePicLists.size() == 0) {
				iv.setImageDrawable(BitmapUtils.readBitmapDrawable(this,
						R.drawable.no_image));
			} else {
				// A fixed query suffix is appended to the stored image URL before loading.
				String url = templatePicLists.get(i).getTemplateImageUrl() + "?imageView2/2/w/400";
				ImageLoader.getInstance().displayImage(url, iv,
						ImageLoaderOptions.getInstance().getImageLoaderOptions());
				TextView listViewTitle = (TextView) vLayout
						.findViewById(R.id.image_name);
				String imageName = templatePicLists.get(i).getTemplateImageTabText();
				if (!CommonUtiles.isEmpty(imageName)) {
					listViewTitle.setText(imageName);
				}
				// For a panorama image this replaces the click listener set above; otherwise it
				// resets the tag to the image's index in the preview lists.
				set3DPlayListener(vLayout, templatePicLists, i);
				
				// A description is added for every image, while names and URLs are added only for
				// non-panorama images. The description list therefore matches the pages, and the
				// other two match the preview.
				mImageDescList.add(templatePicLists.get(i).getTemplateImageTabText());
			}
			mListViews.add(vLayout);
		}
		// A new adapter is created on each rebuild, so the pager shows the new page list from its
		// first page.
		mViewPager.setAdapter(new ImageViewPageAdapter(mListViews));
		mLoadingView.setVisibility(View.GONE);
	}
	
	/**
	 * 大图预览
	 * @param v
	 */
	private void showBigImage(View v) {
		if (v == null) {
			return;
		}
		// Only non-panorama pages reach this method, and their tag is their index in the name and
		// URL lists. For example, with images A (panorama), B and C, B has tag 0, C has tag 1 and
		// the lists are [B, C].
		Intent showBigImageIntent = new Intent(this, TemplateImageActivity.class);
		showBigImageIntent.putExtra("com.jalnedex.zzx.user.IMAGE_NAME_LIST", mImageNameList);
		showBigImageIntent.putExtra("com.jalnedex.zzx.user.IMAGE_LIST", mImageUrlList);
		showBigImageIntent.putExtra("com.jalnedex.zzx.user.IMAGE_POSITION", (Integer) v.getTag());
		startActivity(showBigImageIntent);
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
	}

	// 全景信息齐全时显示VR/3D入口，否则加入大图预览列表
	private void set3DPlayListener(View view,
			final List<TemplateImageInfo> mTemplateImagesList, final int i) {
		final TemplateImageInfo templateImageInfo = mTemplateImagesList.get(i);
		// An image counts as a panorama only if all three panorama fields are non-empty; if any
		// one is empty, it goes to the big-image preview.
		if (CommonUtiles.isEmpty(templateImageInfo.getDeco_TemplateImages_PanoHtml5()) 
				|| CommonUtiles.isEmpty(templateImageInfo.getDeco_TemplateImages_PanoFlash())
				|| CommonUtiles.isEmpty(templateImageInfo.getDeco_TemplateImages_PanoSN())) {
			// The tag is read before the add, so it equals the index of the entry about to be
			// appended.
			view.setTag(mImageNameList.size());
			mImageNameList.add(mTemplateImagesList.get(i).getTemplateImageTabText());
			mImageUrlList.add(mTemplateImagesList.get(i).getTemplateImageUrl());
			
			return;
		}

		ImageView play_icon_iv = (ImageView) view.findViewById(R.id.play_icon);
		play_icon_iv.setVisibility(View.VISIBLE);

		ImageView vr_iv = (ImageView) view.findViewById(R.id.vr_icon);
		vr_iv.setVisibility(View.VISIBLE);
		// The VR click handler reads the image id back from this tag.
		vr_iv.setTag(templateImageInfo.getTemplateImageId());
		vr_iv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// VR
				String templateImageId = (String) v.getTag();
				showVR(templateImageId);
			}
		});
		// The HTML5 value is captured here; a tap on the page opens the 3D player with the base
		// URL, this value and a trailing flash parameter with no value.
		final String html5 = mTemplateImagesList.get(i).getDeco_TemplateImages_PanoHtml5();
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 3D图片播放路径
				String playURL = Constants.TEMPLATE_3D_BASE_URL
						+html5 + "&flash=";
				Intent i = new Intent(ProjectDetail2Activity.this,
						Show3dPackageActivity.class);
				i.putExtra("push_url", playURL);
				ProjectDetail2Activity.this.startActivity(i);
			}
		});
	}


	/**
	 * 更新图片，视图
	 * 
	 * Description updateProjectImageViewPager
	 * void
	 * @param mImageInfoList
	 */
	private void updateProjectImageViewPager(
			final List<ProjectImageInfo> mImageInfoList) {
		// Same structure as updateImageViewPager for construction and finished images, but with no
		// panorama branch. Every image adds its description to the name and description lists and
		// its URL to the URL list, so the tag i is also the preview index.
		mImageDescList.clear();
		mImageNameList.clear();
		mImageUrlList.clear();
		mListViews.clear();
		int count = 1;
		if (mImageInfoList == null || mImageInfoList.size() == 0) {
			count = 1;
		} else {
			count = mImageInfoList.size();
			mImageIndexTV.setText("1/" + count);
			mImageNameTV.setText(mImageInfoList.get(0).getProject_image_desc());
		}
		for (int i = 0; i < count; i++) {
			View vLayout = null;
			vLayout = LayoutInflater.from(getApplicationContext()).inflate(
					R.layout.new_item_viewpager_desigimage, null);

			ImageView iv = (ImageView) vLayout.findViewById(R.id.template_image);
			vLayout.setTag(i);
			if (mImageInfoList == null || mImageInfoList.size() == 0) {
				vLayout.setTag(999);
			}
			vLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if ((int) v.getTag() == 999) {
						return;
					}
					showBigImage(v);
				}
			});
			if (mImageInfoList == null || mImageInfoList.size() == 0) {
				iv.setImageDrawable(BitmapUtils.readBitmapDrawable(this,
						R.drawable.no_image));
			} else {
				String url = mImageInfoList.get(i).getProjectImageUrl() + "?imageView2/2/w/400";
				// The fourth argument passes no loading listener.
				ImageLoader.getInstance().displayImage(url, iv,
						ImageLoaderOptions.getInstance().getImageLoaderOptions(),
						null);
				TextView listViewTitle = (TextView) vLayout
						.findViewById(R.id.image_name);
				listViewTitle.setText(mImageInfoList.get(i).getProject_image_desc());
				
				mImageNameList.add(mImageInfoList.get(i).getProject_image_desc());
				mImageDescList.add(mImageInfoList.get(i).getProject_image_desc());
				mImageUrlList.add(mImageInfoList.get(i).getProjectImageUrl());
			}
			mListViews.add(vLayout);
		}
		mViewPager.setAdapter(new ImageViewPageAdapter(mListViews));
		mLoadingView.setVisibility(View.GONE);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jalnedex.zzx.user.fragment.ProjectDiaryFragment.DiaryListener#
	 * getProjectId()
	 */
	@Override
	public String getProjectId() {
		// Supplies the project id to the diary fragment through DiaryListener.
		return mProjectId;
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		// Back closes the screen with the same exit animation as the on-screen back button; other
		// keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ProjectDetail2Activity.this.finish();
			overridePendingTransition(0, R.anim.roll_down);
			return true;
		}
		return super.onKeyDown(keyCode, keyEvent);
	}

	@Override
	public String getCommentProjectId() {
		// Supplies the project id to the comment fragment through CommentListener.
		return mProjectId;
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		try {
			// Fragments are matched by simple class name, so the strings must equal the fragment
			// class names exactly. A failed cast or a listener exception is caught and dropped.
			String fragmentName = fragment.getClass().getSimpleName();
			if (fragmentName.equals("DesignInfoFragment")) {
				// The info fragment is updated right away even if the detail is still null; the
				// audit branch below waits until the detail has loaded.
				mInfoListener = (IPrjInfoFragmentListener) fragment;
				//有可能收到信息比fragment还要快。
				mInfoListener.updateView(mProjectDetailInfo);
			} else if (fragmentName.equals("ProjectAuditFragment")) {
				mAuditListener = (IPrjAuditFragmentListener) fragment;
				if (mProjectDetailInfo != null) {
					mAuditListener.updateListView(mAuditList, mProjectId);
				}
			}
		} catch (Exception e) {
		}
		// The parent is called after the listeners are captured.
		super.onAttachFragment(fragment);
	}

	/**
	 * 收藏设计项目
	 */
	public void collectDesignProject() {
		// A logged-out tap only opens the login screen. When login returns, onActivityResult
		// updates the login flag but does not resume collecting, so the user has to tap again.
		if (!mIsLogin) {
			startLogin();
			return;
		}
		// The request toggles the current state: an uncollected project is added, a collected one
		// is cancelled. Both calls send the same user and project ids.
		if (!mIsCollected) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("userId", mUserId);
			params.put("projId", mProjectId);
			AppLog.LOG(TAG, "*****handFor collect parameter is  "
					+ params.toString());
			HttpPostThread net = new HttpPostThread(handForCollect,
					"https://api.decorapp.example/favorite/setFavoriteProject", params,
					0);
			ThreadPoolUtils.execute(net);
		} else {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("userId", mUserId);
			params.put("projId", mProjectId);
			HttpPostThread net = new HttpPostThread(handForCancelCollect,
					"https://api.decorapp.example/favorite/cancelFavoriteProject",
					params, 0);
			ThreadPoolUtils.execute(net);
		}
	}

	/**
	 * @param msg 
	 */
	public void handForCollect(Message msg) {
		String json = null;
		// 404 and 100 show error toasts, and 200 carries the response body; any other code is
		// ignored silently.
		if (msg.what == 404) {
			String string404 = getResources().getString(R.string.url_address_error);
			Toast.makeText(this, string404, Toast.LENGTH_SHORT).show();
		} else if (msg.what == 100) {
			String string100 = getResources().getString(R.string.network_error);
			Toast.makeText(this, string100, Toast.LENGTH_SHORT).show();
		} else if (msg.what == 200) {
			json = (String) msg.obj;
		}
		if (json != null) {
			JSONObject jobj = null;
			try {
				// Malformed JSON leaves jobj null, so nothing is shown beyond the stack trace.
				jobj = new JSONObject(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (jobj != null) {
				String result = jobj.optString("result");
				// optString returns an empty string for a missing result, so a missing field also
				// shows the failure toast.
				if ("success".equals(result)) {
					mCollectionIV
							.setImageResource(R.drawable.ic_collect);
					mCollectionIV.setTag(R.drawable.ic_collect);
					mConllectionTV.setText("已收藏");
					Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
					mIsCollected = true;
				} else {
					Toast.makeText(this, "收藏失败", Toast.LENGTH_SHORT).show();
				}
			}
		}

	}

	/**
	 * @param msg 
	 */
	public void handForCancelCollect(Message msg) {
		String json = null;
		// Mirrors handForCollect, but on success it switches to the uncollected state.
		if (msg.what == 404) {
			String string404 = getResources().getString(R.string.url_address_error);
			Toast.makeText(this, string404, Toast.LENGTH_SHORT).show();
		} else if (msg.what == 100) {
			String string100 = getResources().getString(R.string.network_error);
			Toast.makeText(this, string100, Toast.LENGTH_SHORT).show();
		} else if (msg.what == 200) {
			json = (String) msg.obj;
		}
		if (json != null) {
			JSONObject jobj = null;
			try {
				jobj = new JSONObject(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (jobj != null) {
				String result = jobj.optString("result");
				if ("success".equals(result)) {
					mCollectionIV
							.setImageResource(R.drawable.ic_uncollect);
					mCollectionIV.setTag(R.drawable.ic_uncollect);
					mConllectionTV.setText("收藏");
					Toast.makeText(this, "取消收藏", Toast.LENGTH_SHORT).show();
					mIsCollected = false;

				} else {
					Toast.makeText(this, "取消收藏失败", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result is ignored.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		// 17 is the request code used by startLogin.
		switch (requestCode) {
		case 17:
			boolean loginResult = data.getBooleanExtra("login_result", false);
			if (loginResult) {
				// Reads the same preferences file that shareWeiXin writes to; mode 0 is
				// MODE_PRIVATE.
				SharedPreferences sPreferences = getSharedPreferences(
						"login_user_info", 0);
				mUserId = sPreferences.getString("user_id", "");
				if (CommonUtiles.isEmpty(mUserId)) {
					mIsLogin = false;
				} else {
					mIsLogin = true;
				}
			} else {
				mIsLogin = false;
			}
			break;
		}
	}

	private void showMenuBar() {
		// Slides on the X axis from one full width of the view to zero over 300 ms.
		TranslateAnimation an = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 1f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0);
		an.setDuration(300);
	}

	/**
	 * 视图控件点击监听类
	 *
	 */
	private class MyOnClickLietener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// The category cases restyle their button, then rebuild the pager from the list stored
			// by handForData. Before the data arrives that list is null, so a single placeholder
			// page is shown.
			switch (v.getId()) {
			// 图片类型切换
			case R.id.design_template_btn:
				changeImageTypeButton(mDesignTV);
				updateImageViewPager(mDesignImageList);
				break;
			case R.id.layout_btn:
				changeImageTypeButton(mLayoutTV);
				updateImageViewPager(mDesignLayoutImageList);
				break;
			case R.id.construct_btn:
				changeImageTypeButton(mConstructTV);
				updateProjectImageViewPager(mConstructImageList);
				break;
			case R.id.finish_btn:
				changeImageTypeButton(mFinishTV);
				updateProjectImageViewPager(mFinishImageList);
				break;
			case R.id.project_back:
				ProjectDetail2Activity.this.finish();
				overridePendingTransition(0, R.anim.roll_down);
				break;
			case R.id.wexin_share:
				shareWeiXin();
				break;
			case R.id.collect_design_field:
				collectDesignProject();
				break;
			default:
				
			}
		}
	}

	/**
	 * Set from AuthUtil in onCreate and from preferences after a login result.
	 */
	private String mUserId;

	private ImageView mBack, mCollectionIV, mShareInfoView;

	// 业主关联图片列表（设计图片/平面图/施工图片/完工图片）
	private List<TemplateImageInfo> mAllImageList, mDesignImageList;

	private List<TemplateImageInfo> mDesignLayoutImageList; // 平面图

	// 施工图片、完工图片列表
	private List<ProjectImageInfo> mConstructImageList, mFinishImageList;

	private List<String> mImageDescList = new ArrayList<String>(); // 案例描述

	/**
	 * Declared as ArrayList because it is passed into an Intent extra, which needs a serializable
	 * list type.
	 */
	private ArrayList<String> mImageNameList = new ArrayList<String>();

	private ArrayList<String> mImageUrlList = new ArrayList<String>();

	/**
	 * Pages of the image pager; the touch and page listeners read its size.
	 */
	private List<View> mListViews = new ArrayList<View>(); // 图片组

	/**
	 * mConllectionTV and mCollectionIV show the collect state; mImageIndexTV and mImageNameTV show
	 * the current page's position and caption.
	 */
	private TextView mConstructTV, mDesignTV, mLayoutTV, mFinishTV,
			mConllectionTV, mImageIndexTV, mImageNameTV;

	private ViewPager mViewPager, mTabViewPager;

	private int curr_index;

	private String mProjectId, mProjectThumbnail;

	private ProgressBar mLoadingView;

	private List<AuditInfo> mAuditList;

	private NewProjectDetailInfo mProjectDetailInfo;

	private IPrjInfoFragmentListener mInfoListener = null;

	private IPrjAuditFragmentListener mAuditListener = null;

	/**
	 * Only onCreate and the login result update this flag.
	 */
	private boolean mIsLogin = false;

	private boolean mIsCollected = false; // 是否已被收藏

	private int mDistance = 0;

	/**
	 * Each handler's name must match a string in handleMessage, or its responses are dropped.
	 */
	BaseHandler handForData = new BaseHandler(this, "handForData");

	BaseHandler handForCancelCollect = new BaseHandler(this,
			"handForCancelCollect");

	BaseHandler handForCollect = new BaseHandler(this, "handForCollect");

	@Override
	public boolean isLoginIn() {
		return mIsLogin;
	}

	@Override
	public void startLogin() {
		Intent intent = new Intent(ProjectDetail2Activity.this,
				LoginActivity.class);
		// Request code 17 is matched in onActivityResult to refresh the login state.
		startActivityForResult(intent, 17);
	}

	@Override
	public String getStringByResourceId(int resId) {
		// Looks up a string resource by id on behalf of a caller that has no access to resources.
		return getResources().getString(resId);
	}

}
