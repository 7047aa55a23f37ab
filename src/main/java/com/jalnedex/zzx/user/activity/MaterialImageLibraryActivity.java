/*
 * Shows the reference images of one group, whose id comes from the starting intent, as a
 * selectable grid and returns the local file paths of the chosen images to the caller. The first
 * page is posted on a pooled thread, and the same address and parameters are handed to the
 * pull-to-refresh listener. Every answer comes back through the handler into handData, which fills
 * mList. The adapter draws mList and stores each item's loaded address in that item. A later tap
 * uses that address to find the cached file, so a path exists only after the cell was drawn and
 * its image reached the disk cache.
 */
package com.jalnedex.zzx.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.ListViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.MaterialImageInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;
import com.jalnedex.zzx.user.view.PullableGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MaterialImageLibraryActivity extends BaseActivity implements View.OnClickListener, HandleMessageListener {
    private static final String TAG = MaterialImageLibraryActivity.class.getSimpleName();

    private PullableGridView mMaterialImageGridView;
    private PullToRefreshLayout mPullView;
    private TextView   mNoLoadContentTV;//无网络或者无数据显示
    /**
     * Shared by the adapter, the tap handler and the send button. Each item carries its own
     * selection flag and cached path, so selection survives cell recycling but is lost when a
     * fresh load clears the list.
     */
    private List<MaterialImageInfo> mList = new ArrayList<>();
    private GridViewAdapter mAdapter;
    private String          mGroupId;
    private View            mNoNetworkView;

    /**
     * Routes finished requests back to handleMessage. It is given both to the first request and to
     * the refresh listener, so both end in handData.
     */
    BaseHandler handData = new BaseHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_image_list);
        // May be null when the caller sets no extra; it is then placed into the request parameters
        // unchanged.
        mGroupId = getIntent().getStringExtra("group_id");
        // initView must come first: the request uses mPullView, and handData touches the views it
        // looks up.
        initView();
        requestMaterialImageList();
    }

    private void initView() {
        mPullView = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        findViewById(R.id.material_image_back).setOnClickListener(this);
        findViewById(R.id.send_images).setOnClickListener(this);
        mNoLoadContentTV = (TextView) findViewById(R.id.title);
        mNoNetworkView = findViewById(R.id.no_network_content);
        mNoNetworkView.setOnClickListener(this);
        mMaterialImageGridView = (PullableGridView) findViewById(R.id.material_image_list);
        mAdapter = new GridViewAdapter();
        mMaterialImageGridView.setAdapter(mAdapter);
        mMaterialImageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap swaps the flag icon of the tapped cell directly instead of redrawing the
                // grid; getView restores the same icon from isSelected whenever the cell is
                // rebound.
                ImageView selectImg = ((ImageView)view.findViewById(R.id.select_flag));
                MaterialImageInfo info = mList.get(position);
                if (info.isSelected) {
                    info.isSelected = false;
                    selectImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_member_unselected));
                } else {
                    selectImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_selected));
                    info.isSelected = true;
                    // info.imageUrl is the address getView passed to ImageLoader, so it is the key
                    // of the cached file. If the image has not reached the disk yet, no file is
                    // found and imagePath keeps any earlier value; a selected item without a path
                    // is skipped when sending.
                    File tmp =  ImageLoader.getInstance().getDiskCache().get(info.imageUrl);
                    if (tmp != null) {
                        info.imagePath = tmp.getAbsolutePath();
                    }
                }

            }
        });
    }

    //请求素材图片列表
    private void requestMaterialImageList() {
        // Hidden again at the top of handData, whatever the outcome.
        findViewById(R.id.loading).setVisibility(View.VISIBLE);
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("groupId", mGroupId);
        // Always asks for the first page: ten items starting at index 0.
        parameters.put("fromIndex", "0");
        parameters.put("pageSize", "10");
        AppLog.LOG(TAG, "get all material image, parameter is " + parameters.toString());
        String uri = "https://api.homedeco.example/material/main/getRefImagesByGroupId";
        // Set again on every call, including retries from the no-network view, so the listener
        // always carries these parameters.
        mPullView.setOnRefreshListener(new ListViewListener(handData, uri, parameters));
        ThreadPoolUtils.execute(new HttpPostThread(handData, uri, parameters, 0));
    }

    public void handData(Message msg) {
        findViewById(R.id.loading).setVisibility(View.GONE);
        // A null result shows the no-network view, whose tap calls requestMaterialImageList again.
        String data = CommonUtiles.getResponseData(this, msg);
        if (data != null) {

                List<MaterialImageInfo> list = JsonParserForMaterial.getMaterialImagesList(data);
                if (list != null) {

                    // arg1 of 0 replaces the list. Any other value appends, and an empty appended
                    // page shows the all-loaded toast and returns before the empty and no-network
                    // views are touched. For example, a later page with 0 items keeps the 10
                    // already shown.
                    if (msg.arg1 == 0) {
                        mList.clear();
                    } else if (list.size() == 0) {
                        Toast.makeText(MaterialImageLibraryActivity.this,
                                "全部加载完毕",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }

                    mList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                }

                // Runs even when parsing returned null, so a failed load on an empty list still
                // shows the no-data text.
                if (mList.size() == 0) {
                    findViewById(R.id.no_loading_data).setVisibility(View.VISIBLE);
                    mNoLoadContentTV.setText("暂无图片");
                } else {
                    findViewById(R.id.no_loading_data).setVisibility(View.GONE);
                }
            mNoNetworkView.setVisibility(View.GONE);
        } else {
            findViewById(R.id.no_loading_data).setVisibility(View.GONE);
             mNoNetworkView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleMessage(Message msg, String requestName) {
        handData(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.material_image_back:
                finish();
                break;
            case R.id.send_images://相当于确定
                sendImagesToChat();
                break;
            case R.id.no_network_content:
               requestMaterialImageList();
                break;
            default:
                break;
        }
    }private void sendImagesToChat() {
        // Only items that are both selected and have a cached path are returned; three ticked
        // images of which one was never cached give a list of two.
        ArrayList<String> imagesSelected = new ArrayList<>();
        for (MaterialImageInfo info : mList) {
            if (info.isSelected && !CommonUtiles.isEmpty(info.imagePath)) {
                imagesSelected.add(info.imagePath);
            }
        }

        // With nothing usable selected, the screen stays open with a hint instead of returning an
        // empty list.
        if (imagesSelected.size() == 0) {
            Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent  = new Intent();
            // The caller reads the paths under image_path_list together with RESULT_OK.
            intent.putStringArrayListExtra("image_path_list", imagesSelected);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Keeps the two image views of a cell so a recycled cell skips findViewById.
     */
    static class ViewHolder {
        ImageView imageView;
        ImageView selectImg;
    }

    public class GridViewAdapter extends BaseAdapter {
        /**
         * Reads mList directly, so notifyDataSetChanged has to follow every change to mList.
         */
        private LayoutInflater inflater = LayoutInflater.from(MaterialImageLibraryActivity.this);

        @Override
        public int getCount() {

            return mList.size();
        }

        @Override
        public Object getItem(int position) {

            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so ids change whenever the list is replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.new_item_grid_material_image, parent, false);
                holder = new ViewHolder();

                holder.imageView = (ImageView) convertView.findViewById(R.id.image);
                holder.selectImg = (ImageView) convertView.findViewById(R.id.select_flag);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            MaterialImageInfo info = (MaterialImageInfo) getItem(position);
            String imageUrl = info.url;
            // An item without url shows the placeholder and never gets imageUrl set, so a tap on
            // it finds no cached file.
            if (CommonUtiles.isEmpty(imageUrl)) {
                holder.imageView.setImageDrawable(getResources().getDrawable(R.drawable.before_loading));
            } else {
                // The fixed suffix changes the address that is loaded and cached. Storing that
                // same string in info.imageUrl lets the tap handler look up the matching
                // disk-cache entry.
                String tmp = imageUrl + "?imageView2/2/w/600";
                ImageLoader.getInstance().displayImage(tmp, holder.imageView, ImageLoaderOptions.getInstance().getImageLoaderOptions(), null);
                info.imageUrl = tmp;
            }

            // Set on every bind, because a recycled convertView would otherwise keep the icon of
            // its previous item.
            if (info.isSelected) {
                holder.selectImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_selected));
            } else {
                holder.selectImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_member_unselected));
            }

            return convertView;
        }

    }
}
