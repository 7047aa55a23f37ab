/*
 * Shows the shops that match a search keyword in a pull-to-refresh list. onCreateView inflates the
 * layout once, reads the arguments, wires the views and sends a first-page request (fromIndex 0,
 * pagesize 10) through ThreadPoolUtils. Both that request and later pull-to-refresh requests
 * report back to handForSearch. The handler merges the parsed shops into mShopList, which
 * ShopListAdapter reads directly, and switches between the list, the empty view and the no-network
 * view. Each shop row holds a nested ImageAdapter grid of up to three materials, and its two
 * buttons open NewMerchantDetailActivity.
 */
package com.jalnedex.zzx.user.seek_material.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.ListViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.fragment.BaseFragment;
import com.jalnedex.zzx.user.model.material_store.MaterialShopInfo;
import com.jalnedex.zzx.user.seek_material.activity.NewMerchantDetailActivity;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;
import com.jalnedex.zzx.user.view.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultShopFragment extends BaseFragment {
    private static final String TAG = SearchResultShopFragment.class.getSimpleName();
    private View rootView;
    private ProgressBar mLoadingView;
    private PullableListView shopListView;
    private View mNoNetworkView;
    private View mNoLoadDataView;
    private PullToRefreshLayout mPullView;
    private List<MaterialShopInfo> mShopList = new ArrayList<>();
    ShopListAdapter shopListAdapter;
    private String mKeyWord;
    private String mKeyWordId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        // The inflated view is cached in rootView, so when the view is created again the old view
        // is returned without another request.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_result_shop, null);
            Bundle args = getArguments();
            // Arguments must be set before the fragment is shown, because a null bundle here
            // throws. Only key_word is sent in the request.
            mKeyWord = args.getString("key_word");
            mKeyWordId = args.getString("key_word_id");
            initView();
            // The search must run after initView, because it uses mPullView and mLoadingView.
            getSearchShopData();
        }
        return rootView;
    }

    private void getSearchShopData() {
        mPullView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("key", mKeyWord);
        params.put("storeSearch", "1");
        params.put("pagesize", "10");
        params.put("fromIndex", "0");

        // The refresh listener gets the same handler, URL and params, so pull-to-refresh results
        // go through the same merge logic as the first load.
        mPullView.setOnRefreshListener(new ListViewListener(handForSearch,
                "https://api.materials.example/material/mall/searchMaterials_V2", params));
        ThreadPoolUtils.execute(new HttpPostThread(handForSearch,
                "https://api.materials.example/material/mall/searchMaterials_V2", params, 0));
    }
     /**
      * The handler receives the results of every search request and updates mShopList and the
      * visible views on the handler's thread.
      */
     Handler handForSearch = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mLoadingView.setVisibility(View.GONE);
            // A null result is treated as a failed request and shows the no-network view.
            String data = CommonUtiles.getResponseData(getActivity(), msg);
            if (data != null) {
                // An arg1 of 0 marks a first page, so the old results are replaced. Any other
                // value appends the new results to the current list.
                if (msg.arg1 == 0) {
                    mShopList.clear();
                }
                List<MaterialShopInfo> tempList = JsonParserForMaterial.parseMaterialShopInfo(data);
                if (tempList != null) {
                    AppLog.LOG(TAG, "url of http list" + tempList.size());
                    mShopList.addAll(tempList);
                }
                AppLog.LOG(TAG, "url of http  mShopList" + mShopList.size());
                // The check uses the merged list, not just the new page. An empty first page shows
                // the empty view, but an empty later page keeps the existing rows on screen.
                if (mShopList.size() == 0) {
                    mNoLoadDataView.setVisibility(View.VISIBLE);
                    mPullView.setVisibility(View.GONE);
                } else {
                    mNoLoadDataView.setVisibility(View.GONE);
                    mPullView.setVisibility(View.VISIBLE);
                    shopListAdapter.notifyDataSetChanged();
                }
                // Any non-null response hides the no-network view, even one that parses to no
                // shops.
                mNoNetworkView.setVisibility(View.GONE);
            } else {
                mNoNetworkView.setVisibility(View.VISIBLE);
                mNoLoadDataView.setVisibility(View.GONE);
                mPullView.setVisibility(View.GONE);
            }
        }
    };

    private void initView() {
        mLoadingView = (ProgressBar) rootView.findViewById(R.id.loading);
        mPullView = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
        mNoLoadDataView = rootView.findViewById(R.id.no_loading_data);
        ((TextView) mNoLoadDataView.findViewById(R.id.title)).setText("没有相应店铺");
        mNoNetworkView = rootView.findViewById(R.id.no_network_content);
        shopListAdapter = new ShopListAdapter();
        shopListView = (PullableListView) rootView.findViewById(R.id.shop_list);
        shopListView.setAdapter(shopListAdapter);
    }

    /**
     * Reads mShopList directly, so it must be notified after the handler changes the list.
     */
    class ShopListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mShopList.size();
        }

        @Override
        public Object getItem(int position) {
            return mShopList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View contentView, ViewGroup viewGroup) {
            // Kept final so both click listeners below can open the shop for this row.
            final MaterialShopInfo info = mShopList.get(position);
            // Child views are looked up only when a row is first inflated. Recycled rows get them
            // back from the ViewHolder stored in the tag.
            if (contentView == null) {
                ViewHolder viewHolder = new ViewHolder();
                contentView = View.inflate(getActivity(), R.layout.item_search_result_shop, null);
                viewHolder.shopImg = (ImageView) contentView.findViewById(R.id.shop_img);
                viewHolder.shopName = (TextView) contentView.findViewById(R.id.shop_name);
                viewHolder.materialNum = (TextView) contentView.findViewById(R.id.material_num);
                viewHolder.goShop = (TextView) contentView.findViewById(R.id.go_shop);
                viewHolder.addressNum = (TextView) contentView.findViewById(R.id.address_num);
                viewHolder.addressDetail = (TextView) contentView.findViewById(R.id.address_detail);
                viewHolder.imgGrid = (GridView) contentView.findViewById(R.id.img_grid);
                viewHolder.lookMoreAddress = (TextView) contentView.findViewById(R.id.look_more_address);
                contentView.setTag(viewHolder);
            }
            ViewHolder viewHolder = (ViewHolder) contentView.getTag();

            viewHolder.shopName.setText(info.getName());
            viewHolder.materialNum.setText("共" + info.getMaterialNum() + "件商品");
            viewHolder.addressNum.setText("店铺地址(" + info.getAddressCount() + ")");
            viewHolder.addressDetail.setText(info.getAddress());
            // A fixed query suffix is appended to the logo URL before it is passed to the shared
            // ImageLoader.
            ImageLoader.getInstance().displayImage(info.getLogo() + "?imageView2/2/w/200", viewHolder.shopImg, ImageLoaderOptions.getInstance().getImageLoaderOptions());
            // Each bind creates a new grid adapter, because every shop has its own materials list.
            ImageAdapter adapter = new ImageAdapter(info.getMaterials());
            viewHolder.imgGrid.setAdapter(adapter);
            viewHolder.goShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent goMerchantDetailIntent = new Intent(getActivity(), NewMerchantDetailActivity.class);
                    // The detail screen gets "merchant_" plus the merchant id, so an id of 42 is
                    // sent as "merchant_42".
                    goMerchantDetailIntent.putExtra("username", "merchant_" + info.getMerchantId());
                    getActivity().startActivity(goMerchantDetailIntent);
                }
            });
            viewHolder.lookMoreAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent goMerchantDetailIntent = new Intent(getActivity(), NewMerchantDetailActivity.class);
                    goMerchantDetailIntent.putExtra("username", "merchant_" + info.getMerchantId());
                    // Same as the goShop action, plus a changeToAddress flag set to true.
                    goMerchantDetailIntent.putExtra("changeToAddress", true);
                    getActivity().startActivity(goMerchantDetailIntent);
                }
            });
            return contentView;
        }
    }

    /**
     * Fills a row's grid with the materials of a single shop, holding whatever list reference it
     * was given.
     */
    class ImageAdapter extends BaseAdapter {
        List<MaterialShopInfo.MaterialInfo> materials;

        public ImageAdapter(List<MaterialShopInfo.MaterialInfo> materials) {
            this.materials = materials;
        }

        @Override
        public int getCount() {
            // Caps the grid at three cells. A shop with 5 materials shows 3, and one with 2 shows
            // 2. A null list would throw here.
            return (materials.size() <= 3) ? materials.size() : 3;
        }

        @Override
        public Object getItem(int position) {
            return materials.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View contentView, ViewGroup viewGroup) {
            MaterialShopInfo.MaterialInfo info = materials.get(position);
            // There is no holder here, so the image and price views are looked up on every bind.
            if (contentView == null) {
                contentView = View.inflate(getActivity(), R.layout.item_search_result_shop_img, null);
            }
            ImageView img = (ImageView) contentView.findViewById(R.id.img);
            TextView price = (TextView) contentView.findViewById(R.id.price);
            ImageLoader.getInstance().displayImage(info.getLogo() + "?imageView2/2/w/200", img, ImageLoaderOptions.getInstance().getImageLoaderOptions());
            // The price text is the material's original-price string, set without any formatting.
            price.setText(info.getOriginPrice());
            return contentView;
        }
    }

    /**
     * Caches a shop row's child views so that recycled rows skip findViewById.
     */
    class ViewHolder {
        ImageView shopImg;
        TextView shopName;
        TextView materialNum;
        TextView goShop;
        TextView addressNum;
        TextView addressDetail;
        GridView imgGrid;
        TextView lookMoreAddress;
    }
}
