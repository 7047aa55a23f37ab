/*
 * Shows one merchant's published materials in a grid with pull-to-refresh paging, plus a tappable
 * promise text from the merchant. The host activity supplies the merchant id through
 * IMaterialDetailFragmentListener, stored in onAttach. onCreateView builds the views, then
 * getMerchandise posts the first page request on a pool thread and gives the same handler to the
 * pull listener. handForData receives the replies and replaces or extends mMaterialList, the same
 * list the adapter shows. updateview stores merchant info and a group id from outside, onResume
 * applies them again, and the tap handlers read mGroupId and mComment at click time.
 */
package com.jalnedex.zzx.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.BaseApplication;
import com.jalnedex.zzx.user.ListViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.ShowFullTextActivity;
import com.jalnedex.zzx.user.adapter.MaterialPublishedAdapter;
import com.jalnedex.zzx.user.listener.IMaterialDetailFragmentListener;
import com.jalnedex.zzx.user.listener.IMaterialPublishedFragmentlistener;
import com.jalnedex.zzx.user.model.main_material.MerchantInfo;
import com.jalnedex.zzx.user.seek_material.activity.MaterialProductDetailActivity;
import com.jalnedex.zzx.user.seek_material.model.MaterialInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MaterialPublishedFragment extends BaseFragment implements IMaterialPublishedFragmentlistener {

    private static String TAG = MaterialPublishedFragment.class.getSimpleName();
    private GridView mListView;
    private MaterialPublishedAdapter adapter;
    private List<MaterialInfo> mMaterialList = new ArrayList<MaterialInfo>();
    private View mNoLoadDataView;
    private TextView mNoLoadingText;
    private PullToRefreshLayout mPullView;

    View view = null;
    private IMaterialDetailFragmentListener mListener;
    private String mMerchantId;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast is unchecked, so the host activity must implement
        // IMaterialDetailFragmentListener or attaching throws ClassCastException.
        mListener = (IMaterialDetailFragmentListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_my_merchandise, null);
        // initView must run before getMerchandise, which sets the refresh listener on the
        // mPullView that initView finds.
        initView();
        getMerchandise();
        return view;
    }


    private void initView() {
        view.findViewById(R.id.headerbar).setVisibility(View.GONE);
        mNoLoadDataView = view.findViewById(R.id.no_loading_data);
        mNoLoadingText = (TextView) view.findViewById(R.id.no_loading_text);
        mNoLoadingText.setText(R.string.sorry_merchant_temporary_no_merchadise);
        mPullView = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        mListView = (GridView) view.findViewById(R.id.treasure_gridview);
        // Assigned here so that updateview, when called after the view exists, can write the
        // promise text straight into it.
        mStorePreferentialTV = (TextView) view.findViewById(R.id.store_preferential);

        // The adapter is built on mMaterialList itself, so the handler updates the grid by
        // changing that list and calling notifyDataSetChanged.
        adapter = new MaterialPublishedAdapter(getActivity(), mMaterialList);
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mMaterialList directly, because the adapter shows exactly that
                // list.
                MaterialInfo materialInfo = mMaterialList.get(position);
                Intent intent = new Intent(getActivity(), MaterialProductDetailActivity.class);
                intent.putExtra("merchant_id", mMerchantId);
                intent.putExtra("material_id", materialInfo.getId());
                // Read at click time, so a group id set later through updateview is used; before
                // that it is null.
                intent.putExtra("from_group_id", mGroupId);
                getActivity().startActivity(intent);
            }
        });
        view
            .findViewById(R.id.preferential_field)
            .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mComment starts as an empty string until updateview replaces it, and
                    // getValidString is applied before it is sent.
                    startActivity(new Intent(getActivity(), ShowFullTextActivity.class)
                            .putExtra("full_text", CommonUtiles.getValidString(mComment)));
                }
            });
    }


    /**
     * Handles every page reply, from the first load and from the pull listener. An arg1 of 0 marks
     * a first page, so the list is cleared and refilled. A later page with no items shows a toast
     * and returns before the empty-view check; otherwise its items are appended, so 10 shown plus
     * a page of 4 gives 14.
     */
    Handler handForData = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = CommonUtiles.getResponseData(BaseApplication.getInstance().getApplicationContext(), msg);
            AppLog.LOG(TAG, "this is result  " + result);
            if (result != null) {
                List<MaterialInfo> data = JsonParserForMaterial.getMaterialsPublished(result);
                // A null parse result leaves the list unchanged, and the empty view then follows
                // whatever is already shown.
                if (data != null) {
                    if (msg.arg1 == 0) {
                        mMaterialList.clear();
                    } else if (data.size() == 0) {
                        Toast.makeText(getActivity(), "全部加载完毕", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mMaterialList.addAll(data);
                    adapter.notifyDataSetChanged();
                }

                // The empty view follows the whole list, not the last page, so it stays hidden
                // while older items remain.
                if (mMaterialList.size() == 0) {
                    mNoLoadDataView.setVisibility(View.VISIBLE);
                } else {
                    mNoLoadDataView.setVisibility(View.GONE);
                }
            } else {
                // When no readable response arrives, the empty view is shown even if earlier items
                // are still in the grid.
                mNoLoadDataView.setVisibility(View.VISIBLE);
            }
        }
    };
    
    private void getMerchandise() {
        HashMap<String, String> params = new HashMap<>();
        // Without a listener no merchantId is sent, and mMerchantId stays null for the detail
        // screen's extras.
        if (mListener != null) {
            mMerchantId = mListener.getMerchantId();
            params.put("merchantId", mMerchantId);
        }
        // Asks for the first 10 published items; the same map and handler are also given to
        // ListViewListener for pull actions.
        params.put("fromIndex", "0");
        params.put("pageSize", "10");
        params.put("published", "1");
        mPullView.setOnRefreshListener(new ListViewListener(handForData,
                "https://api.shop.example/material/main/getMaterialsByMerchant", params));
        ThreadPoolUtils.execute(new HttpPostThread(handForData,
                "https://api.shop.example/material/main/getMaterialsByMerchant", params, 0));
    }

    private TextView mStorePreferentialTV;
    private MerchantInfo mMerchantInfo;
    private String mGroupId;
    private String mComment = "";

    @Override
    public void onResume() {
        super.onResume();
        // Applies the stored merchant info again, so the promise text appears even if updateview
        // ran before onCreateView found the text view.
        if (mMerchantInfo != null) {
            updateview(mMerchantInfo, mGroupId);
        }
    }

    @Override
    public void updateview(MerchantInfo merchantInfo, String groupId) {
        mMerchantInfo = merchantInfo;
        mGroupId = groupId;
        if (mMerchantInfo != null) {
            // mComment is replaced only for non-null info; a null argument keeps the old text but
            // still clears mMerchantInfo and sets mGroupId.
            mComment = mMerchantInfo.getCommitment();
            if (mStorePreferentialTV != null) {
                mStorePreferentialTV.setText(CommonUtiles.getValidString(mComment));
            }
        }
    }
}
