/*
 * Shows a screen with an auto-rotating image banner, a stack of category tag grids and a drop-down
 * tag list, all filled from the beauty-map service. onActivityCreated binds the views, builds the
 * banner pager and the popup, requests the popup's tag list, and posts a refresh that requests the
 * main data 500 ms later. When the main data arrives, objectListener rebuilds the category grids,
 * the banner pages and the dot indicators, then sends a broadcast. Banner rotation is run by
 * ImageHandler, which keeps the current page index and re-posts its own update message after each
 * advance. Page-change and drag events on the pager send it pause, resume and page-number
 * messages.
 */
package com.jalnedex.zzx.user.activity.deco_beautymap;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.BaseApplication;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.adapter.ImageViewPageAdapter;
import com.jalnedex.zzx.user.adapter.deco_beautymap.DecorationBeautyAdapter;
import com.jalnedex.zzx.user.adapter.deco_beautymap.PopDecorationListAdapter;
import com.jalnedex.zzx.user.fragment.BaseFragment;
import com.jalnedex.zzx.user.model.deco_beautymap.BeautyBannerModel;
import com.jalnedex.zzx.user.model.deco_beautymap.BeautyTagModel;
import com.jalnedex.zzx.user.model.deco_beautymap.BeautymapMainModel;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.utils.BitmapUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.CustomeGridView;
import com.jalnedex.zzx.user.view.VpSwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainDecorationBeautymapFragment extends BaseFragment implements OnClickListener{

    private final String TAG = MainDecorationBeautymapFragment.class.getSimpleName();
    private ImageView back ;
    private ImageView fileter_menu;
    private LinearLayout mainTagListLayout;

    //banner数据
    private ViewPager mViewPager;
    /**
     * Built over mListViews itself, so updateBanner only has to refill that list and call
     * notifyDataSetChanged to change the pager.
     */
    private ImageViewPageAdapter mViewPagerAdapter;
    //页卡视图集合
    private List<View> mListViews = new ArrayList<>();
    //点点
    private ImageView[] tips;
    /**
     * Holds one ImageView per banner, and these are kept in tips; initCirclePoints rebuilds both
     * on every data load.
     */
    private LinearLayout mTipsView;
    //自定义Handler
    private ImageHandler imagehandler = null;
    //banner数据
    private List<BeautyBannerModel> bannerList;
    private BeautymapMainModel beautymapMainModel;

    /**
     * Cleared and refilled from each main-data response, so each refresh replaces the categories
     * shown.
     */
    private List<BeautymapMainModel.CatData> catDataList = new ArrayList<BeautymapMainModel.CatData>();

    private PopupWindow mPopWindow;
    private PopDecorationListAdapter mPopDecorationListAdapter;
    private ListView mPopListView;
    /**
     * Stays 0 until the end of onActivityCreated; updateBanner appends it to every banner image
     * URL.
     */
    private int mScreenWidth=0;

    /**
     * The same list instance is handed to PopDecorationListAdapter, so appending here and
     * notifying the adapter updates the popup.
     */
    private List<BeautyTagModel> popTagList = new ArrayList<BeautyTagModel>();
    /**
     * Appends each tag response to popTagList without clearing it. It relies on initFilterPopWin
     * having created mPopDecorationListAdapter before the request is made.
     */
    BaseListListener beautyTagListener = new BaseListListener() {
        @Override
        public void onList(List items, int total) {
            if (items!=null){
                popTagList.addAll((List<BeautyTagModel>)items);
            }
            if (popTagList!=null){
                mPopDecorationListAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Handles the main-data response. It clears the refresh spinner first, so the spinner also
     * stops on a null result, and it returns before inflating anything once the fragment is
     * detached, because inflation needs getActivity().
     */
    BaseObjectListener objectListener = new BaseObjectListener() {
        @Override
        public void onObject(Object result) {
            swipeRefreshLayout.setRefreshing(false);
            beautymapMainModel = (BeautymapMainModel)result;
            if(beautymapMainModel != null) {
                if (!isAdded()) return;
                // Both the data list and the inflated grids are cleared, so a pull-to-refresh
                // replaces the categories instead of adding more after them.
                catDataList.clear();
                mainTagListLayout.removeAllViews();
                catDataList.addAll(beautymapMainModel.getCatDatas());
                // Each category gets its own inflated grid, which is appended to mainTagListLayout
                // in response order.
                for(int m = 0; m < catDataList.size(); m++) {
                    final BeautymapMainModel.CatData catData = catDataList.get(m);
                    View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_main_beautymap_tag_grid,null);
                    CustomeGridView mCustomeGridView = (CustomeGridView)convertView.findViewById(R.id.beauty_tag_grid);
                    DecorationBeautyAdapter mDecorationBeautyAdapter = new DecorationBeautyAdapter(getActivity(),catData);
                    mCustomeGridView.setAdapter(mDecorationBeautyAdapter);
                    mCustomeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position_real, long id) {
                            Intent i = new Intent(getActivity(),PullDecorationBeautymapActivity.class);
                            i.putExtra("type",catData.getDomain());
                            i.putExtra("category",catData.getCategory());
                            // The grid's first cell carries no tag. Any other cell maps to the
                            // category entry one before it, so position 3 sends
                            // getCats().get(2).getTagId().
                            if (position_real!=0){
                                i.putExtra("tagStr",catData.getCats().get((position_real-1)).getTagId());
                            }
                            getActivity().startActivity(i);

                        }
                    });
                    mainTagListLayout.addView(convertView);
                }
                // updateBanner must build the pages before initCirclePoints reads the pager's
                // current item. The dot count follows the banner count, not the page count, so two
                // banners give two dots over four pages.
                bannerList = beautymapMainModel.getBanners();
                updateBanner();
                initCirclePoints(bannerList.size());
                Intent intent = new Intent("show_banner");
                BaseApplication.getInstance().sendBroadcast(intent);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content=inflater.inflate(R.layout.activity_decoration_beautymap, container, false);
        return content;
    }

    /**
     *   设置背景图片
     * @param selectItems
     */
    private void setImageBackground(int selectItems) {
        if(tips != null) {
            for(int i = 0; i < tips.length; i++) {
                if(i == selectItems){
                    tips[i].setBackgroundDrawable(BitmapUtils.readBitmapDrawable(getActivity(), R.drawable.page_indicator_focused));
                }else{
                    tips[i].setBackgroundDrawable(BitmapUtils.readBitmapDrawable(getActivity(), R.drawable.page_indicator_unfocused));
                }
            }
        }
    }

    /**
     * 初始化小圆点
     *
     * @param count
     */
    @SuppressLint("NewApi")
    private void initCirclePoints(int count) {
        // With a count of 0 the array is empty and the second loop never runs, so the modulo by
        // tips.length is never reached.
        tips = new ImageView[count];
        mTipsView.removeAllViews();
        ImageView imageView;
        for (int i = 0; i < count; i++) {
            imageView = new ImageView(getActivity());
            LayoutParams paramsPoint = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            paramsPoint.setMargins(0, 0, CommonUtiles.dip2px(getActivity(),5), 0);
            imageView.setLayoutParams(paramsPoint);
            tips[i] = imageView;
            mTipsView.addView(imageView);
        }
        // The focused dot is the current page modulo the dot count, so page 5 with 3 dots focuses
        // dot 2.
        for (int i = 0; i < tips.length; i++) {
            // 选中当前页对应的圆点
            if (i == mViewPager.getCurrentItem() % tips.length) {
                tips[i].setBackgroundDrawable(BitmapUtils.readBitmapDrawable(getActivity(), R.drawable.page_indicator_focused));
            } else {
                tips[i].setBackgroundDrawable(BitmapUtils.readBitmapDrawable(getActivity(), R.drawable.page_indicator_unfocused));
            }
        }
    }

    /**
     * 初始banner
     */
    private void initBanner() {
        //Handler初始化
        imagehandler = null;
        // The handler keeps only a weak reference, so messages still queued do not keep the
        // fragment alive.
        imagehandler = new ImageHandler(new WeakReference<>( this));
        // The pager starts with no pages; mListViews is filled only when updateBanner runs after
        // the first data load.
        mViewPagerAdapter=new ImageViewPageAdapter(mListViews);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setFocusable(true);
        mViewPager.setFocusableInTouchMode(true);
        mViewPager.requestFocus();
        mViewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // With exactly one page, every touch is consumed so the pager cannot be swiped.
                // Returning false otherwise lets the pager handle the gesture as usual.
                if(mListViews != null && mListViews.size() == 1) {
                    return true;
                }
                return false;
            }
        });
        mViewPager.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // A single page never rotates, so drag and idle states must not restart the timer.
                if(mListViews != null && mListViews.size() == 1) return;
                // Pausing on a drag and re-arming on idle keeps the rotation from advancing under
                // the user's finger.
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:// 手势滑动
                        // 暂停自动轮播
                        imagehandler.sendEmptyMessage(ImageHandler.MSG_KEEP_SILENT);
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:// 界面切换
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:// 滑动结束
                        // 当前为轮播模式，播放状态
                        // 五秒后开始自动轮播
                        imagehandler.sendEmptyMessageDelayed(ImageHandler.MSG_UPDATE_IMAGE, ImageHandler.MSG_DELAY);
                        break;
                }
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            public void onPageSelected(int arg0) {
                // Sends the new page number to the handler so the next automatic advance continues
                // from the page the user chose.
                if(mListViews != null && mListViews.size() > 1) {
                    // 设置当前的handler所展示的页数
                    imagehandler.sendMessage(Message.obtain(imagehandler, ImageHandler.MSG_PAGE_CHANGED, arg0, 0));
                    if (bannerList.size()>2){
                        setImageBackground(arg0 % mListViews.size());
                    }else {
                        // Only the doubled two-banner case reaches here, with pages 0,1,2,3
                        // showing banners 0,1,0,1. Page 7 gives 7 % 4 = 3, then 3 - 2 = 1, which
                        // focuses the second dot.
                        if(mListViews.size() > 2){
                            int position=arg0 % mListViews.size();
                            if (position>=2){
                                position=position-2;
                            }
                            setImageBackground(position);
                        }else {
                            setImageBackground(arg0 % mListViews.size());
                        }
                    }
                }
            }

        });
    }

    /**
     * 更新banner
     */
    public void updateBanner() {
        // Rebuilds every banner page from bannerList. An empty list builds no pages and ends in
        // the pause branch below.
        mListViews.clear();
        int bannerSize=bannerList.size();
        // Two banners become four pages, cycled by i % 2 as 0,1,0,1, so the pager always has pages
        // on both sides to rotate through.
        if (bannerSize==2){
            bannerSize=bannerSize+2;
        }
        for (int i = 0; i < bannerSize; i++) {
            final BeautyBannerModel bannerInfo = bannerList.get(i%bannerList.size());
            View view = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.new_item_viewpager_advertisement, null);
            ImageView image = (ImageView) view.findViewById(R.id.template_image);
            // The tag holds the banner index, not the page index, so both copies of a doubled
            // banner report the same position.
            final int position = i%bannerList.size();
            view.setTag(position);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoNextActivity((Integer)v.getTag());
                }
            });
            String mImageUrl=bannerInfo.getImage();
            AppLog.LOG(TAG,"yyyyyyyyyyyyyy image url is "+mImageUrl);
            // Adds the screen width to the image URL as a query suffix.
            mImageUrl=mImageUrl+"?imageView2/2/w/"+mScreenWidth;
            ImageLoader.getInstance().displayImage(mImageUrl, image, ImageLoaderOptions.getInstance().getImageLoaderOptions(), null);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Opens a screen based on the banner's type: one type opens the tag list for its
            // anchor, the other opens a single image with banner flags set. Any other type does
            // nothing.
            image.setOnClickListener(new OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             if (bannerInfo!=null){
                                                 String type=bannerInfo.getDomain();
                                                 if (bannerInfo.getType().equalsIgnoreCase("TL")){
                                                     Intent i = new Intent(getActivity(),PullDecorationBeautymapActivity.class);
                                                     i.putExtra("type",type);
                                                     i.putExtra("tagStr", bannerInfo.getAnchor());
                                                     startActivity(i);
                                                 }else if (bannerInfo.getType().equalsIgnoreCase("TU")){
                                                     Intent i = new Intent(getActivity(),BeautymapPageShowActivity.class);
                                                     i.putExtra("imgId", bannerInfo.getAnchor());
                                                     i.putExtra("type", type);
                                                     i.putExtra("isFromBanner", true);
                                                     i.putExtra("isFromCollect", false);
                                                     startActivity(i);
                                                 }
                                             }
                                         }
                                     }

            );
            mListViews.add(view);
        }
        // With more than one page, the first automatic advance comes 10 seconds after the rebuild.
        // Otherwise a pause message is sent, which also cancels any update still pending.
        mViewPagerAdapter.notifyDataSetChanged();
        if(mListViews != null && mListViews.size() > 1) {
            imagehandler.sendEmptyMessageDelayed(ImageHandler.MSG_UPDATE_IMAGE, 10000);
        } else {
            imagehandler.sendEmptyMessage(ImageHandler.MSG_KEEP_SILENT);
        }
        mTipsView.setVisibility(View.VISIBLE);
    }

    private void gotoNextActivity(Integer position) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView(getView());
        initFilterPopWin();
        getBeautyTagFromNet();

        mScreenWidth = CommonUtiles.getScreenWidth(getActivity());
    }

    /**
     * 获取精选标签
     */
    private void getBeautyTagFromNet() {
        Map<String,Object> params = new HashMap<>();
        ServiceFactory.getBeautyMapService(getActivity(),false).getList(params,0,0,beautyTagListener);
    }

    /**
     * 获取分类标签
     */
    private void getMainDataFromNet() {
        Map<String,Object> params = new HashMap<>();
        ServiceFactory.getBeautyMapService(getActivity(),false).getById("",params,objectListener);
    }

    private VpSwipeRefreshLayout swipeRefreshLayout;

    /**
     * Needs the inflated fragment view. initBanner must run after mViewPager is found, and before
     * any data arrives, because updateBanner uses the adapter and the handler it creates.
     */
    private void initView(View convertView) {
        mainTagListLayout = (LinearLayout)convertView.findViewById(R.id.main_tag_layout);
        mViewPager = (ViewPager) convertView.findViewById(R.id.navigation_pager);
        mTipsView = (LinearLayout)convertView.findViewById(R.id.viewGroup);
        back = (ImageView) convertView.findViewById(R.id.back);
        fileter_menu = (ImageView) convertView.findViewById(R.id.fileter_menu);

        swipeRefreshLayout = (VpSwipeRefreshLayout)convertView.findViewById(R.id.swiperefreshlayout);

        initBanner();
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // Posted to the view's queue: it turns the spinner on, then swipeHandler issues the first
        // main-data request 500 ms later.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                swipeHandler.sendEmptyMessageDelayed(0,500);
            }
        });

        back.setOnClickListener(this);
        fileter_menu.setOnClickListener(this);

        // A pull-to-refresh requests the main data again right away; objectListener turns the
        // spinner off when the response arrives.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                getMainDataFromNet();
            }
        });
    }

    /**
     * Any message it receives triggers a main-data request, whatever its what value.
     */
    Handler swipeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            getMainDataFromNet();
        }
    };

    @Override
    public void onDestroy() {
        // Drops a pending delayed request so the fetch does not start after the fragment is
        // destroyed.
        swipeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initFilterPopWin() {
        View mPopWindowView = getActivity().getLayoutInflater().inflate(R.layout.layout_popwindow_decoration_beautymap, null, false);
        // Creates a focusable popup 250 dp wide that wraps its content in height.
        mPopWindow = new PopupWindow(mPopWindowView, CommonUtiles.dip2px(getActivity(),250), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The popup gets a background drawable along with outside-touchable, so touches outside
        // its bounds can dismiss it.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setOutsideTouchable(true);

        mPopListView = (ListView)mPopWindowView.findViewById(R.id.pop_listview);
        View cancle = mPopWindowView.findViewById(R.id.cancle_pop);
        cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        mPopDecorationListAdapter = new PopDecorationListAdapter(getActivity(),popTagList);
        mPopListView.setAdapter(mPopDecorationListAdapter);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.fileter_menu:
                // The filter button toggles the popup: it closes the popup if it is showing and
                // opens it otherwise.
                if (mPopWindow.isShowing()){
                    mPopWindow.dismiss();
                }else {
                    int location[] = new int[2];
                    view.getLocationOnScreen(location);
                    int statusBarHeight = CommonUtiles.getStatusBarHeight();
                    // The vertical offset moves the popup up by the anchor's screen y plus the
                    // status bar height, so an anchor at y 100 with a 60-pixel status bar gives an
                    // offset of -160.
                    mPopWindow.showAsDropDown(view, 0, -(location[1] + statusBarHeight));
                }
                break;
            default:
                break;

        }
    }

    /**
     * 设置轮播
     */
    private static class ImageHandler extends Handler {
        /**
         * 请求更新显示的View。
         */
        protected static final int MSG_UPDATE_IMAGE = 1;
        /**
         * 请求暂停轮播。
         */
        protected static final int MSG_KEEP_SILENT = 2;
        /**
         * 请求恢复轮播。
         */
        protected static final int MSG_BREAK_SILENT = 3;
        /**
         * 记录最新的页号，当用户手动滑动时需要记录新页号，否则会使轮播的页面出错。
         * 例如当前如果在第一页，本来准备播放的是第二页，而这时用户滑动到了末页，
         * 则应该播放的是第一页，如果继续按照原来的第二页播放，则会出现错乱。
         */
        protected static final int MSG_PAGE_CHANGED = 4;

        // 轮播间隔时间
        protected static final long MSG_DELAY = 5000;

        /**
         * The page the next automatic advance starts from. It is incremented on each update and
         * overwritten by every page-changed message.
         */
        private int currentItem = 0;


        private WeakReference<MainDecorationBeautymapFragment> weakReference;

        protected ImageHandler(WeakReference<MainDecorationBeautymapFragment> weakReference) {
            this.weakReference = weakReference;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the fragment has been reclaimed, the message is dropped without posting another
            // update, which ends the rotation.
            MainDecorationBeautymapFragment fragment = weakReference.get();
            if (fragment == null) {
                // Fragment已经回收，无需再处理UI了
                return;
            }

            // 检查消息队列并移除未发送的消息，避免出现bug，消息一直在消息队列中让轮播一直持续进行
            if(fragment.imagehandler.hasMessages(MSG_UPDATE_IMAGE)) {
                fragment.imagehandler.removeMessages(MSG_UPDATE_IMAGE);
            }
            switch (msg.what) {
                case MSG_UPDATE_IMAGE:
                    // Advances one page with animation, then schedules the next advance, which
                    // keeps the loop going until a pause message arrives.
                    currentItem++;
                    fragment.mViewPager.setCurrentItem(currentItem, true);
                    // 准备下次播放
                    fragment.imagehandler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
                    break;
                case MSG_KEEP_SILENT:
                    // 只要不发送消息就暂停了
                    break;
                case MSG_BREAK_SILENT:
                    fragment.imagehandler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
                    break;
                case MSG_PAGE_CHANGED:
                    // 记录当前的页号，避免播放的时候页面显示不正确。
                    currentItem = msg.arg1;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Dismisses the filter popup if it has been created; before initFilterPopWin runs it does
     * nothing.
     */
    public void closePopWinow(){
        if (mPopWindow!=null){
            mPopWindow.dismiss();
        }
    }
}
