/*
 * Loads a filterable, paged gallery of decoration images for the category type and tag string
 * received in the launching Intent. onCreate requests the tag categories and first image page
 * through getDataFromNet; objectListener passes the result to updateView, which builds one grid of
 * sub-tags per category for the DropDownMenu, a two-column image list and the refresh and scroll
 * listeners. Picking a sub-tag rewrites selectedTagIdList and reloads page 1, while scrolling near
 * the end requests pageNum + 1. galleryListLisntener writes every page into
 * beautymapImageInfoList, the same list the adapter holds, so updateView must have run before any
 * list request.
 */
package com.jalnedex.zzx.user.activity.deco_beautymap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.adapter.deco_beautymap.BeautymapImgAdapter;
import com.jalnedex.zzx.user.adapter.deco_beautymap.ConstellationAdapter;
import com.jalnedex.zzx.user.listener.IRecyclerViewItemClickListener;
import com.jalnedex.zzx.user.model.deco_beautymap.BeautySubTag;
import com.jalnedex.zzx.user.model.deco_beautymap.BeautyTagModel;
import com.jalnedex.zzx.user.model.deco_beautymap.BeautymapImageInfo;
import com.jalnedex.zzx.user.model.deco_beautymap.BeautymapPullModel;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.Service;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.DropDownMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/***
 * 拉取条件搜索式界面（装修美图风格首页）
 */
public class PullDecorationBeautymapActivity extends BaseActivity {

    private String tagStr;//传进来的类别参数，用于后台的条件查询
    private String type;//用与确定首页的类别

    private DropDownMenu mDropDownMenu;
    private View mLoadingView;//初始页面数据加载中提示动画
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    private BeautymapImgAdapter beautymapImgAdapter;
    private View mNoDataView;//未找到适合条件的装修美图提示页

    private boolean mIsFirstTimeTouchBottom = true;//是否第一次触底了
    private static final int PRELOAD_SIZE = 6;//预加载6个
    private int pageNum = 1;//显示初始第一页

    /**
     * Holds the first response; updateView reads tags and the first image page from it.
     */
    private BeautymapPullModel pullModel;
    /**
     * Indexed in the same order as the menu tabs, so tab i and tagList.get(i) describe the same
     * category.
     */
    private List<BeautyTagModel> tagList;
    /**
     * Same list object the adapter was built with, so responses change it in place and then notify
     * the adapter.
     */
    private List<BeautymapImageInfo> beautymapImageInfoList;
    private List<String> tagStringList = new ArrayList<>();//选择的类别名字
    private List<View> popupViews = new ArrayList<>();//每项筛选数据
    /**
     * Each map holds a single entry, category name to sub-tag id; after a grid click at most one
     * map remains per category.
     */
    private List<Map<String,String>> selectedTagIdList=new ArrayList<>();//已选id的map列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_decoration_beautymap);
        tagStr=getIntent().getStringExtra("tagStr");
        type=getIntent().getStringExtra("type");
        mDropDownMenu = findViewById(R.id.dropDownMenu);
        mLoadingView=findViewById(R.id.loading);

        getDataFromNet();

    }

    /**
     * First request: sends the raw tagStr from the Intent with page 1 of 20 and an empty id, and
     * answers through objectListener.
     */
    private void getDataFromNet(){
        Service service = ServiceFactory.getBeautyMapGalleryListService(this, false);
        HashMap map=new HashMap<>();
        map.put("type",type);
        map.put("tagStr",tagStr);
        map.put("pageNum",pageNum+"");
        map.put("pageSize","20");
        service.getById("", map, objectListener);
    }

    /**
     * Later requests build tagStr from the current selections, not from the Intent value, and
     * answer through galleryListLisntener.
     */
    public void getBeautyGalleryListFromNet(int pageNum){
        Service service = ServiceFactory.getBeautyMapGalleryListService(this, false);
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("tagStr",parseMap2String(selectedTagIdList));
        service.getList(map, pageNum, 20, galleryListLisntener);
    }
    /**
     * 将传入的map列表解析为字符串（"A,B,C"）
     */
    public String parseMap2String(List<Map<String,String>> mapList){
        // Example: [{风格:"3"},{空间:"7"}] gives "3,7"; an empty list gives "".
        StringBuilder builder=new StringBuilder();
        for(int i=0;i<mapList.size();i++){
            for(Map.Entry<String,String> entry:mapList.get(i).entrySet()){
                if(!CommonUtiles.isEmpty(entry.getValue()))
                    builder.append(entry.getValue());
            }
            // The comma is added after every map but the last, even when that map's value was
            // skipped, so [{风格:""},{空间:"7"}] gives ",7".
            if(i!=mapList.size()-1)
                builder.append(",");
        }
        return builder.toString();
    }

    /**
     * A null result keeps the loading view, shows a message and loads again when the view is tapped.
     */
    BaseObjectListener objectListener=new BaseObjectListener() {
        @Override
        public void onObject(Object obj) {
            pullModel=(BeautymapPullModel)obj;
            if(pullModel!=null){
                updateView();
            }else{
                Toast.makeText(PullDecorationBeautymapActivity.this,"网络不给力，点击重试",Toast.LENGTH_SHORT).show();
                mLoadingView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dropping the listener first stops repeated taps from starting several
                        // requests; a new one is set if the retry also returns null.
                        v.setOnClickListener(null);
                        getDataFromNet();
                    }
                });
            }
        }
    };

    BaseListListener galleryListLisntener=new BaseListListener() {
        @Override
        public void onList(List list, int pageNo) {
            // Clearing the refresh state on every response also lets onScrolled ask for the next
            // page again.
            mRefreshLayout.setRefreshing(false);
            if(list!=null){
                if(pageNo==1){//如果是首页，清空已有数据
                    beautymapImageInfoList.clear();
                }
                // Page 1 replaces the list and later pages append to it.
                beautymapImageInfoList.addAll(list);
                if(beautymapImageInfoList.size()==0){
                    mNoDataView.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }else{
                    mNoDataView.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
                beautymapImgAdapter.notifyDataSetChanged();
                //跳转到顶部第一项
                if (pageNo==1) mRecyclerView.scrollToPosition(0);
                // pageNum only moves on a non-null page, so a failed page number is requested
                // again at the next bottom touch.
                PullDecorationBeautymapActivity.this.pageNum=pageNo;
            }else if(beautymapImageInfoList.size()==0){
                mNoDataView.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }else{
                mNoDataView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    };


    private void updateView(){
        tagList=pullModel.getTags();
        beautymapImageInfoList=pullModel.getBeautyImageList();

        // Builds one tab name and one grid popup per category, in tagList order.
        for(int i=0;i<tagList.size();i++){
            BeautyTagModel tagModel=tagList.get(i);
            tagStringList.add(tagModel.getType());
            final List<BeautySubTag> subTagList=tagModel.getSubTags();
            BeautySubTag subTag=new BeautySubTag();
            subTag.setDeco_DesignTag_Name("全部");
            subTag.setDeco_DesignTag_Id("");
            subTag.setDeco_DesignTag_Category(tagList.get(i).getType());
            // The synthetic "全部" entry with an empty id sits at index 0 of the model's own list,
            // so grid positions, the loop below and click positions all count it.
            subTagList.add(0,subTag);
            View gridView=getLayoutInflater().inflate(R.layout.item_grid,null);
            GridView grid=(GridView)gridView.findViewById(R.id.grid);
            final ConstellationAdapter tagAdapter = new ConstellationAdapter(this,subTagList);
            grid.setAdapter(tagAdapter);
            //添加已选部分
            for(int j=0;j<tagModel.getSubTags().size();j++){
                BeautySubTag beautySubTag=(BeautySubTag)tagModel.getSubTags().get(j);
                if(beautySubTag.isSelected()){
                    tagAdapter.setCheckItem(j);
                    Map<String,String> map=new HashMap<>();//存放选中的tag
                    map.put(beautySubTag.getDeco_DesignTag_Category(),beautySubTag.getDeco_DesignTag_Id());
                    selectedTagIdList.add(map);
                }
            }
            popupViews.add(gridView);

            // Copied into a final local because the anonymous listener needs the tab index.
            final int finalI = i;
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    //获取标签id放入已选列表
                    tagAdapter.setCheckItem(position);
                    // Position 0 puts the category name back on the tab instead of "全部".
                    mDropDownMenu.setTabText(finalI, position == 0 ? subTagList.get(position).getDeco_DesignTag_Category() : subTagList.get(position).getDeco_DesignTag_Name());
                    //移除同一种类别的选项
                    Iterator<Map<String,String>> iterator=selectedTagIdList.iterator();
                    while(iterator.hasNext()){
                        // Removes every earlier selection keyed by this category, so each category
                        // keeps at most one id.
                        if(iterator.next().get(tagList.get(finalI).getType())!=null){
                            iterator.remove();
                        }
                    }
                    // Choosing "全部" adds nothing, leaving this category unfiltered.
                    if(position!=0){
                        Map<String,String> map=new HashMap<>();//存放选中的tag
                        map.put(subTagList.get(position).getDeco_DesignTag_Category(),subTagList.get(position).getDeco_DesignTag_Id());
                        selectedTagIdList.add(map);
                    }
                    // Any change of filter reloads from page 1, which clears the list and scrolls
                    // to the top.
                    getBeautyGalleryListFromNet(1);
                    mDropDownMenu.closeMenu();
                }
            });
        }
        // recyclerview
        View recyclerView=getLayoutInflater().inflate(R.layout.layout_recycler_list,null);
        // Inflated without a parent, so the layout params are set here to fill the menu's content
        // area.
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mNoDataView=recyclerView.findViewById(R.id.no_loading_data);
        TextView title = (TextView) mNoDataView.findViewById(R.id.title);
        title.setText("暂未找到适合条件的装修美图");
        mRefreshLayout =  recyclerView.findViewById(R.id.swiperefreshlayout);
        mRecyclerView =  recyclerView.findViewById(R.id.recyclerview);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // Two columns; onScrolled reads a two-slot positions array that relies on this span count.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // With gap handling off, spans are reassigned by hand in onScrollStateChanged.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        beautymapImgAdapter = new BeautymapImgAdapter(this,beautymapImageInfoList);
        mRecyclerView.setAdapter(beautymapImgAdapter);
        //点击图片进入大图浏览
        beautymapImgAdapter.setOnItemClickListener(new IRecyclerViewItemClickListener() {
            @Override
            public void onItemClickListener(View view, int postion) {
                // The position indexes beautymapImageInfoList, which the adapter displays
                // directly.
                BeautymapImageInfo imageInfo=beautymapImageInfoList.get(postion);
                Intent intent=new Intent(PullDecorationBeautymapActivity.this, BeautymapPageShowActivity.class);
                intent.putExtra("imgId",imageInfo.getId());
                intent.putExtra("type",imageInfo.getType());
                // The viewer gets the current filter string, not the Intent's original tagStr.
                intent.putExtra("tagStr",parseMap2String(selectedTagIdList));//传当前已选的标签id
                intent.putExtra("isFromBanner",false);
                intent.putExtra("isFromCollect",false);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClickListener(View view, int postion) {
                return false;
            }

        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts at page 1 with the current filters.
                mRefreshLayout.setRefreshing(true);
                getBeautyGalleryListFromNet(1);
            }
        });
        mRecyclerView.addOnScrollListener(getOnBottomListener(layoutManager));

        // The loading view is hidden only after every menu piece exists.
        mLoadingView.setVisibility(View.GONE);
        mDropDownMenu.setDropDownMenu(tagStringList, popupViews, recyclerView);
        //呈现已选内容
        for(int i=0;i<tagList.size();i++){
            BeautyTagModel tagModel=tagList.get(i);
            if(!CommonUtiles.isEmpty(tagModel.getSelected())){
                mDropDownMenu.setTabChange(i,tagModel.getSelected());
                mDropDownMenu.setTabText(i,tagModel.getSelected());
            }
        }

    }
//recyclerView滑动到底底部监听
    RecyclerView.OnScrollListener getOnBottomListener(final StaggeredGridLayoutManager layoutManager) {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int[] positions = new int[2];
                layoutManager.findLastCompletelyVisibleItemPositions(positions);
                // Only the second column's last fully visible position is used.
                int lastVisibleItem = positions[1];

                // Example: with 20 items the threshold is 14, so the next page is asked for once
                // position 14 or later is fully visible.
                boolean isBottom = lastVisibleItem >= beautymapImgAdapter.getItemCount() - PRELOAD_SIZE;
                // The refresh flag acts as the in-flight guard: it is set before each next-page
                // request and cleared by galleryListLisntener.
                if (!mRefreshLayout.isRefreshing() && isBottom) {
                    // Lists with fewer than 10 items never ask for another page.
                    if(beautymapImageInfoList.size()>=10){//列表达到10条时才加载下一页
                        if (!mIsFirstTimeTouchBottom) {
                            mRefreshLayout.setRefreshing(true);
                            getBeautyGalleryListFromNet(pageNum + 1);
                        } else {
                            // The first bottom touch only clears the flag; requests start from the
                            // second touch on.
                            mIsFirstTimeTouchBottom = false;
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Re-spreads items across the two columns after scrolling.
                layoutManager.invalidateSpanAssignments();
            }
        };
    }

    @Override
    public void back(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        //这样写为了关闭筛选菜单
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        } else {
            // Back leaves the screen only when the filter menu is already closed.
            super.onBackPressed();
        }
    }
}
