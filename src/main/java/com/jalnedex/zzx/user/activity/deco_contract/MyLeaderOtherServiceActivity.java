/*
 * Shows the extra services a project's leader offers as a list and sends each tap to the matching
 * screen. onCreate reads prjId and leaderId from the launching intent, builds the views, then
 * requests the list with both ids. serviceListener appends the result to serviceList, which
 * ServiceAdapter binds and the click handler indexes. A row's code picks the next screen:
 * "remoteService" and "singleCheck" open RemoteServiceChargeActivity, and "gradeSupervisor" opens
 * UpgradeSupervisionActivity. The "order" view opens the bill history for the same project.
 */
package com.jalnedex.zzx.user.activity.deco_contract;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.listener.IRecyclerViewItemClickListener;
import com.jalnedex.zzx.user.model.deco_contract.LeaderMoreService;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyLeaderOtherServiceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Rows shared by the adapter and the click handler; serviceListener only appends to it, never
     * clears it, so each response adds to whatever rows are already there.
     */
    private List<LeaderMoreService> serviceList = new ArrayList<>();
    private ProgressBar mLoading;
    private String prjId;
    private String leaderId;

    /**
     * Looks up the title and icon views once per inflated row, so binding does no view searches.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView mServiceTitle;
        ImageView mServiceImg;

        public MyHolder(View itemView) {
            super(itemView);
            mServiceTitle = (TextView) itemView.findViewById(R.id.service_title);
            mServiceImg = (ImageView) itemView.findViewById(R.id.service_img);
        }
    }

    class ServiceAdapter extends RecyclerView.Adapter<MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyHolder(getLayoutInflater().inflate(R.layout.item_my_leaader_other_service, parent, false));
        }

        public IRecyclerViewItemClickListener mItemClickListener;

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            LeaderMoreService service = serviceList.get(position);
            holder.mServiceTitle.setText(service.getName());
            // getCode() must be non-null because equals is called on it; a code other than these
            // three leaves the background untouched, so a recycled holder keeps the icon of its
            // previous row.
            if (service.getCode().equals("gradeSupervisor")) {
                holder.mServiceImg.setBackgroundResource(R.drawable.grade_supervisor);
            } else if (service.getCode().equals("singleCheck")) {
                holder.mServiceImg.setBackgroundResource(R.drawable.single_acceptance);
            } else if (service.getCode().equals("remoteService")) {
                holder.mServiceImg.setBackgroundResource(R.drawable.remote_service_charge);
            }
            // The listener captures the position bound here and forwards it to mItemClickListener,
            // which initView sets before any row can be clicked.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClickListener(v, position);
                }
            });

        }

        @Override
        public int getItemCount() {
            return serviceList.size();
        }

        public void setOnItemClickListener(IRecyclerViewItemClickListener itemClickListener) {
            mItemClickListener = itemClickListener;
        }
    }

    private ServiceAdapter mServiceAdapter;
    private RecyclerView mServiceRecyclerView;
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_leader_other_service);
        prjId = getIntent().getStringExtra("prjId");
        leaderId = getIntent().getStringExtra("leaderId");

        // initView must run before the fetch: the fetch shows mLoading, and the response calls
        // mServiceAdapter, which are both created there.
        initView();
        getServiceFromNet();
    }

    private void getServiceFromNet() {
        mLoading.setVisibility(View.VISIBLE);
        com.jalnedex.zzx.user.service.base.Service service = ServiceFactory.getMyLeaderOtherService(this, false);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("prjId", prjId);
        map.put("leaderId", leaderId);
        // The project and leader ids travel as request parameters; the spinner stays visible until
        // serviceListener answers.
        service.getList(map,0,0,serviceListener);
    }

    BaseListListener serviceListener = new BaseListListener() {
        @Override
        public void onList(List list, int totalCount) {
            // The spinner is hidden even when the list is null; a null list leaves the rows as
            // they were.
            mLoading.setVisibility(View.GONE);
            if(list != null){
                serviceList.addAll(list);
                mServiceAdapter.notifyDataSetChanged();
            }
        }
    };
    private void initView() {
        mLoading = (ProgressBar) findViewById(R.id.loading);

        findViewById(R.id.header_back).setOnClickListener(this);

        findViewById(R.id.order).setOnClickListener(this);

        mServiceRecyclerView = (RecyclerView) findViewById(R.id.service_recyclerview);

        linearLayoutManager = new LinearLayoutManager(this);
        mServiceRecyclerView.setLayoutManager(linearLayoutManager);

        mServiceAdapter = new ServiceAdapter();
        mServiceRecyclerView.setAdapter(mServiceAdapter);

        mServiceAdapter.setOnItemClickListener(new IRecyclerViewItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                LeaderMoreService service = serviceList.get(position);
                // Both checks run, but the codes are distinct strings, so at most one screen
                // starts per tap; an unknown code does nothing.
                if(service.getCode().equals("remoteService") || service.getCode().equals("singleCheck")){
                    Intent intent = new Intent(MyLeaderOtherServiceActivity.this,RemoteServiceChargeActivity.class);
                    intent.putExtra("code",service.getCode());
                    intent.putExtra("prjId",prjId);
                    startActivity(intent);
                }
                if(service.getCode().equals("gradeSupervisor")){
                    Intent intent = new Intent(MyLeaderOtherServiceActivity.this, UpgradeSupervisionActivity.class);
                    intent.putExtra("code",service.getCode());
                    // Only the supervision screen also needs leaderId; the charge screen gets the
                    // code and prjId alone.
                    intent.putExtra("leaderId",leaderId);
                    intent.putExtra("prjId",prjId);
                    startActivity(intent);
                }

            }

            @Override
            public boolean onItemLongClickListener(View v, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.header_back:
                finish();
                break;
            case R.id.order:
                // Only prjId is passed; the bill screen fetches its own list.
                Intent intent = new Intent(this,OtherServiceBillActivity.class);
                intent.putExtra("prjId",prjId);
                startActivity(intent);
                break;
        }
    }
}
