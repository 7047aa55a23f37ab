/*
 * Shows the logged-in user's favourite materials in a grid with pull-to-refresh paging, reusing
 * the merchant goods layout with its promise field hidden. onCreateView builds the views, then
 * getCollectionMerchandise shows a spinner and posts the first page request for the current user
 * id, giving the same handler to the pull listener. handForData receives the replies, hides the
 * spinner, and replaces or extends mMaterialList, which the grid adapter shows. Tapping an item
 * opens its detail screen with that item's own merchant id.
 */
package com.jalnedex.zzx.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.BaseApplication;
import com.jalnedex.zzx.user.ListViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.adapter.MaterialPublishedAdapter;
import com.jalnedex.zzx.user.seek_material.activity.MaterialProductDetailActivity;
import com.jalnedex.zzx.user.seek_material.model.MaterialInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MerchandiseFragment extends BaseFragment {

    private GridView mGridview;
    private MaterialPublishedAdapter adapter;
    private List<MaterialInfo> mMaterialList = new ArrayList<MaterialInfo>();
    private ProgressBar mLoadingView;
    private PullToRefreshLayout mPullView;

    private LinearLayout mPreferentialField;
    private View mNoLoadDataView;
    private TextView mNoLoadingText;

    private static final String TAG = MerchandiseFragment.class.getSimpleName();

    private View view = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_my_merchandise, null);
        // The background is set in code; the same layout also serves the merchant goods grid in
        // MaterialPublishedFragment.
        view.setBackgroundColor(getResources().getColor(R.color.window_background));
        initView();
        getCollectionMerchandise();
        return view;
    }

    private void initView() {
        mPreferentialField = (LinearLayout) view.findViewById(R.id.preferential_field);
        // Hidden here because nothing in this fragment fills the promise field.
        mPreferentialField.setVisibility(View.GONE);
        mLoadingView = (ProgressBar) view.findViewById(R.id.loading);
        mNoLoadingText = (TextView) view.findViewById(R.id.no_loading_text);
        mNoLoadingText.setText(R.string.sorry_no_collection);
        mNoLoadDataView = view.findViewById(R.id.no_loading_data);

        mPullView = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        mGridview = (GridView) view.findViewById(R.id.treasure_gridview);

        // The adapter is built on mMaterialList, so the handler changes that list and then
        // notifies the adapter.
        adapter = new MaterialPublishedAdapter(getActivity(), mMaterialList);
        mGridview.setAdapter(adapter);

        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MaterialInfo materialInfo = mMaterialList.get(position);
                Intent intent = new Intent(getActivity(), MaterialProductDetailActivity.class);
                // With CLEAR_TOP, if a detail screen is already in the task, the activities above
                // it are closed rather than another copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Uses the item's own merchant id, because favourites can come from different
                // merchants.
                intent.putExtra("merchant_id", materialInfo.getMerchantId());
                intent.putExtra("material_id", materialInfo.getId());
                getActivity().startActivity(intent);
            }
        });
    }

    Handler handForData = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The spinner is hidden on every reply, including failed ones.
            mLoadingView.setVisibility(View.GONE);
            String responseData = CommonUtiles.getResponseData(BaseApplication.getInstance().getApplicationContext(), msg);
            AppLog.LOG(TAG, "this is result  " + responseData);
            if (responseData != null) {
                List<MaterialInfo> collectionMerchandise = JsonParserForMaterial.getCollectionMerchandise(responseData);
                // A refused reply (status other than "0") parses to null: shown as a failed one.
                if (collectionMerchandise == null) {
                    mNoLoadDataView.setVisibility(View.VISIBLE);
                    return;
                }
                // An arg1 of 0 marks a first page, so the shown list is cleared before it is
                // refilled.
                if (msg.arg1 == 0) {
                    mMaterialList.clear();
                } else {
                    // A later page with no items marks the end: a toast is shown, and the list and
                    // empty view stay as they are.
                    if (collectionMerchandise.size() == 0) {
                        Toast.makeText(getActivity(), "全部加载完毕", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // A first page of 0 items leaves the cleared grid empty with the empty view shown;
                // a later page of 3 added to 10 shown gives 13.
                if (collectionMerchandise.size() == 0) {
                    mNoLoadDataView.setVisibility(View.VISIBLE);
                } else {
                    // Later pages are added to the shown items; the first page was cleared above.
                    mNoLoadDataView.setVisibility(View.GONE);
                    mMaterialList.addAll(collectionMerchandise);
                }
                // Called in both branches, so a cleared first page also empties the grid on
                // screen.
                adapter.notifyDataSetChanged();
            } else {
                // When no readable response arrives, the empty view is shown while any earlier
                // items stay in the grid.
                mNoLoadDataView.setVisibility(View.VISIBLE);
            }

        }
    };

    /**
     * 用户对商品的收藏
     */
    private void getCollectionMerchandise() {
        mLoadingView.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<String, String>();
        // The user id is read from AuthUtil at call time; the same params and handler are also
        // given to the pull listener.
        params.put("userId", AuthUtil.getUserId());
        params.put("fromIndex", "0");
        params.put("pageSize", "10");
        params.put("published", "1");
        mPullView.setOnRefreshListener(new ListViewListener(handForData, "https://api.shop.example/material/main/getMyFavoriteMaterials", params));
        ThreadPoolUtils.execute(new HttpPostThread(handForData, "https://api.shop.example/material/main/getMyFavoriteMaterials", params, 0));
    }

}
