/*
 * Shows the signed-in user's saved gallery images in a two-column staggered grid, loaded ten at a
 * time from the gallery favorite service. onCreate builds the views and requests page 1.
 * Pull-to-refresh requests page 1 again, and scrolling near the end requests the next page. Every
 * response goes to galleryListLisntener, which replaces or extends the shared list, records the
 * page and picks the grid, empty view or no-network view. The refresh spinner's state is what
 * stops a scroll from requesting another page while one is pending.
 */
package com.jalnedex.zzx.user.activity.deco_beautymap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.adapter.deco_beautymap.BeautymapImgAdapter;
import com.jalnedex.zzx.user.listener.IRecyclerViewItemClickListener;
import com.jalnedex.zzx.user.model.deco_beautymap.BeautymapImageInfo;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.Service;
import com.jalnedex.zzx.user.utils.AuthUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 美图收藏界面
 */
public class GalleryCollectionAcitivity extends BaseActivity {

    /**
     * Distance from the end at which the next page is requested: with 20 items loaded, loading
     * starts once the second column's last fully visible position reaches 14.
     */
    private static final int PRELOAD_SIZE = 6;

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    private BeautymapImgAdapter beautymapImgAdapter;
    private List<BeautymapImageInfo> beautymapImageInfoList = new ArrayList<>();
    /**
     * While true, the first near-bottom scroll event only clears this flag and requests nothing;
     * only later events load.
     */
    private boolean mIsFirstTimeTouchBottom = true;
    /**
     * Last page applied by the listener; scroll loading asks for pageNum+1.
     */
    private int pageNum = 1;
    private View noDataView;
    private View noNetView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_collection);
        ((TextView)findViewById(R.id.header_title)).setText(getIntent().getStringExtra("title"));
        initView();
        getBeautyGalleryListFromNet(1);
    }

    /**
     * @Description: 从网络获取美图收藏列表
     */
    private void getBeautyGalleryListFromNet(int pageNum){
        Service factory = ServiceFactory.getGalleryFavoriteService(this,false);
        HashMap<String,Object> params = new HashMap<>();
        params.put("userId", AuthUtil.getUserId());
        // Page size is fixed at 10, and the result arrives in galleryListLisntener with its page
        // number.
        factory.getList(params,pageNum,10,galleryListLisntener);
    }

    /**
     * @Description: 初始化view
     */
    private void initView() {
        noDataView = findViewById(R.id.no_loading_data);
        noNetView = findViewById(R.id.no_network_content);
        ((TextView)noDataView.findViewById(R.id.title)).setText("暂未收藏美图,请到装修美图进行收藏");
        mRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swiperefreshlayout);

        mRecyclerView = (RecyclerView)findViewById(R.id.recyclerview);
        final StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(getOnBottomListener(layoutManager));

        beautymapImgAdapter = new BeautymapImgAdapter(this,beautymapImageInfoList);
        mRecyclerView.setAdapter(beautymapImgAdapter);
        beautymapImgAdapter.setOnItemClickListener(new IRecyclerViewItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // The position indexes the same list given to the adapter, and the id, type and a
                // from-collection flag are passed to the detail screen.
                BeautymapImageInfo info = beautymapImageInfoList.get(position);
                Intent intent = new Intent(GalleryCollectionAcitivity.this, BeautymapPageShowActivity.class);
                intent.putExtra("imgId",info.getId());
                intent.putExtra("type",info.getType());
                intent.putExtra("isFromCollect",true);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClickListener(View view, int position) {
                return false;
            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                // Setting the spinner here also keeps the scroll listener from requesting a next
                // page until the response clears it.
                mRefreshLayout.setRefreshing(true);
                getBeautyGalleryListFromNet(1);
            }
        });
    }

    /**
     * A null list counts as a failed request: the no-network view appears only if nothing is
     * loaded yet, otherwise the current items stay. The spinner is cleared in either case.
     */
    BaseListListener galleryListLisntener = new BaseListListener() {
        @Override
        public void onList(List list, int page) {
            mRefreshLayout.setRefreshing(false);
            if(list!=null){
                // The list is cleared only when the delivered page is 1, so earlier pages are
                // replaced rather than appended to.
                if(page == 1){
                    beautymapImageInfoList.clear();
                }
                beautymapImageInfoList.addAll(list);
                // Empty only when nothing has ever loaded, e.g. page 1 returned zero items.
                if(beautymapImageInfoList.size()==0){
                    noDataView.setVisibility(View.VISIBLE);
                    noNetView.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                }else{
                    mRecyclerView.setVisibility(View.VISIBLE);
                    noNetView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.GONE);
                    beautymapImgAdapter.notifyDataSetChanged();
                    // Recorded whenever the list is non-empty, so a later page that returns zero
                    // items still advances pageNum.
                    pageNum = page;
                }
            }else{
                if(beautymapImageInfoList.size()==0){
                    noNetView.setVisibility(View.VISIBLE);
                    noDataView.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }

        }
    };

    RecyclerView.OnScrollListener getOnBottomListener(final StaggeredGridLayoutManager layoutManager) {

        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Passing an int[2] gets one position per span; index 1 is the second column. With
                // 20 items, 14 >= 20 - 6 makes toNext true.
                boolean toNext =
                        layoutManager.findLastCompletelyVisibleItemPositions(new int[2])[1] >=
                                beautymapImgAdapter.getItemCount() - PRELOAD_SIZE;

                // While refreshing, further scroll events are ignored, so a pending request is
                // never duplicated.
                if (!mRefreshLayout.isRefreshing() && toNext) {
                    if (!mIsFirstTimeTouchBottom) {
                        mRefreshLayout.setRefreshing(true);
                        // With pageNum 2 this requests page 3; the spinner is set first to block
                        // repeat requests.
                        getBeautyGalleryListFromNet(pageNum+1);

                    } else {
                        mIsFirstTimeTouchBottom = false;
                    }
                }
            }
        };

    }

    @Override
    public void back(View view){
        // Closes the screen with no further handling.
        finish();
    }
}
