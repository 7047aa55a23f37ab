/*
 * Shows a single offer for a project. onCreate reads the ids from the intent and sends a GET
 * request on the thread pool. BaseHandler passes the reply to handleMessage, which calls hand().
 * hand() parses the reply, takes the first offer, refills the room list shared with the adapter,
 * and then fills the header with the leader name, prices, discount and photo. Tapping a room turns
 * its RoomInfo into a string extra and opens RoomOfferActivity.
 */
package com.jalnedex.zzx.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.adapter.ProjectOfferAdapter;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.LeaderInfoForMyPrj;
import com.jalnedex.zzx.user.model.MyProjectInfo;
import com.jalnedex.zzx.user.model.OfferInfoForMyPrj;
import com.jalnedex.zzx.user.model.RoomInfo;
import com.jalnedex.zzx.user.thread.HttpGetThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProjectOfferActivity extends BaseActivity implements HandleMessageListener{

    private static final String TAG = "ProjectOfferActivity" ;
     
    private TextView mSumPriceTxtView ;
    private TextView mRealSumPriceTxtView ;
    private TextView mDisCountTxtView ;
    private TextView mLeaderNameTxtView ;
    private CircleImageView mLeaderPhotoImgView ;
    
    private TextView mOverRateTV;
    
    private ListView mListView ;
    private ProjectOfferAdapter mAdapter ;
    
    /**
     * The adapter is built on this same list instance, so it must be changed in place
     * (clear/addAll) and then followed by notifyDataSetChanged. Assigning a new list to the field
     * would leave the adapter showing the old one.
     */
    private List<RoomInfo> mRoomInfoList = new ArrayList<RoomInfo>() ;
    
    private String mProjectId ;
    private String mOfferId;
    private String mNotifyId;
    private LeaderInfoForMyPrj mLeaderInfo ;
    
    /**
     * This handler is built with this activity as its HandleMessageListener, so replies to
     * requests posted with it arrive in handleMessage below.
     */
    BaseHandler hand = new BaseHandler(this);
    private OfferInfoForMyPrj mOfferInfo;
    private ProgressBar mLoadingView;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_offer) ;
        
        // This must run before requestOfferDetail so that the adapter and the loading view exist
        // by the time the reply is handled.
        initView() ;
        
        mProjectId = getIntent().getStringExtra("project_id") ;
        mOfferId = getIntent().getStringExtra("offer_id");
        
        mNotifyId = getIntent().getStringExtra("notifyId");
        
        requestOfferDetail();
    }
    
    /**
     * 说明：请求数据
     */
    private void requestOfferDetail() {
        StringBuffer apiUrls = new StringBuffer();
        apiUrls.append("https://api.decoration.example");

        HashMap<String, String> params = new HashMap<String, String>();
        // When a notification id is present, the request goes to the read-notification endpoint
        // with the notification id and the user id, and the project and offer ids are not sent.
        // Either way hand() parses the reply the same way.
        if(!CommonUtiles.isEmpty(mNotifyId)){
            apiUrls.append("/notif/cgi/read_notif");
            params.put("notifId", mNotifyId);
            params.put("acctId", AuthUtil.getUserId());
        }else{
            apiUrls.append("/request/getOfferByIds");
            params.put("prjId", mProjectId);
            params.put("offerIds", mOfferId);
        }
     ThreadPoolUtils.execute(new HttpGetThread(hand, apiUrls.toString(),
                params, 0));
    }

    /**
     * 说明：初始化控件
     */
    private void initView() {
        mLeaderPhotoImgView = (CircleImageView)findViewById(R.id.header_photo) ;
        mLeaderNameTxtView = (TextView)findViewById(R.id.leader_name); 
        mSumPriceTxtView = (TextView)findViewById(R.id.sum_price) ;
        mRealSumPriceTxtView = (TextView)findViewById(R.id.real_sum_price) ;
        mDisCountTxtView = (TextView)findViewById(R.id.discount) ;
        mOverRateTV = (TextView)findViewById(R.id.over_rate);
        mLoadingView = (ProgressBar)findViewById(R.id.loading);
        ImageView myProjectBack = (ImageView)findViewById(R.id.myproject_back) ;
        myProjectBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish() ;
                overridePendingTransition(0, R.anim.roll_down) ;
            }
        });
        
        mListView = (ListView)findViewById(R.id.project_offer_list) ;
        mAdapter = new ProjectOfferAdapter(mRoomInfoList, ProjectOfferActivity.this) ;
        mListView.setAdapter(mAdapter) ;
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                Intent i = new Intent(ProjectOfferActivity.this, RoomOfferActivity.class) ;
                // The RoomInfo travels as a string made by Object2String, and RoomOfferActivity
                // decodes it with String2Object, so the two sides must keep using that matching
                // pair.
                String roomInfo = CommonUtiles.Object2String(mRoomInfoList.get(position)) ;
                i.putExtra("room_offer_info", roomInfo);
                startActivity(i) ;
            }
        });
    }
    
    public void hand(Message msg) {
        String result = CommonUtiles.getResponseData(this, msg) ;
        
        // A null result leaves the room list and the header untouched; only the spinner is hidden.
        if(result != null){
            // The list is cleared before parsing, so each reply replaces the rooms rather than
            // appending to them.
            mRoomInfoList.clear();
            MyProjectInfo projectInfo = JsonParser.getInstnace().getProjectAndOfferInfo(result) ;
            if (projectInfo != null && projectInfo.getOffers() != null
                    && !projectInfo.getOffers().isEmpty()) {
                // Only the first offer is displayed. An empty offers list is treated as missing.
                mLeaderInfo = projectInfo.getOffers().get(0);
                if (mLeaderInfo != null) {
                    mOfferInfo = JsonParser.getInstnace().getOfferInfo(
                            mLeaderInfo.getOfferContent());
                    if (mOfferInfo != null) {
                        List<RoomInfo> tmpRoomInfoList = mOfferInfo.getRooms();
                        if(tmpRoomInfoList != null){
                            mRoomInfoList.addAll(tmpRoomInfoList);
                        }
                        // The list refresh and the header update happen only when the offer
                        // content parses. If it does not, the page stays open with nothing filled
                        // in.
                        mAdapter.notifyDataSetChanged();
                        updateHeaderInfo();
                    }
                }
            }else {
                // The page closes when the reply has no project or no offers.
                finish();
            }
        }
        // This is reached on every path, including a null result and the finish() branch, so the
        // spinner never stays visible.
        mLoadingView.setVisibility(View.GONE);
    }
    
    private void updateHeaderInfo() {
        String leaderName = mLeaderInfo.getLeaderName() ;
        mLeaderNameTxtView.setText(leaderName) ;
        
        // For tag type "0", the total is the sum of the room prices, and the over-rate row appears
        // only when upRate parses above 1; for example, "1.2" shows "1.2倍". For any other type,
        // the total is the offer's own price, truncated to an int.
        if ("0".equals(mLeaderInfo.getLeaderTagQtype())) {
            mSumPriceTxtView.setText(getOriginalPrice() + "元") ;
            if (!CommonUtiles.isEmpty(mOfferInfo.getUpRate())) {
                if (Float.parseFloat(mOfferInfo.getUpRate()) > 1) {
                    mOverRateTV.setText(mOfferInfo.getUpRate() + "倍");
                    findViewById(R.id.over_rate_field).setVisibility(View.VISIBLE);
                    findViewById(R.id.over_price_comment).setVisibility(
                            View.VISIBLE);
                }else {
                    findViewById(R.id.over_rate_field).setVisibility(View.GONE);
                    findViewById(R.id.over_price_comment).setVisibility(View.GONE);                    
                }
            }else {
                findViewById(R.id.over_rate_field).setVisibility(View.GONE);
                findViewById(R.id.over_price_comment).setVisibility(View.GONE);                
            }
        }else {
            findViewById(R.id.over_rate_field).setVisibility(View.GONE);
            findViewById(R.id.over_price_comment).setVisibility(View.GONE);     
            int sumPrice = (int)mOfferInfo.getPrice();
            mSumPriceTxtView.setText(sumPrice + "元");
        }
        
        // The cast truncates toward zero, so a discounted price of 12345.9 shows as "12345元".
        int sumPrice = (int) mOfferInfo.getDiscPrice() ;
        mRealSumPriceTxtView.setText(sumPrice + "元");
        
        // Scaled and rounded, so 0.85 becomes "85折". A value of 0, or any value below 0.005,
        // shows "无".
        int disCount = (int) Math.round(mOfferInfo.getDisCount()*100) ;
        if (disCount == 0) {
            mDisCountTxtView.setText("无") ;
        }else {
            mDisCountTxtView.setText(disCount + "折");
        }
        
        String imageUrl = mLeaderInfo.getLeaderHeadPhoto() ;
        ImageLoader imageLoader = ImageLoader.getInstance() ;
        DisplayImageOptions options = ImageLoaderOptions.getInstance().getImageLoaderOptions();
        // The photo loads asynchronously with the shared options and no listener.
        imageLoader.displayImage(imageUrl, mLeaderPhotoImgView, options, null) ;
    }

    //实现按返回键退出当前界面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the page without the roll_down animation that the header back
        // button uses.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event); 
    }

    /**
     * BaseHandler callback. handlerName is ignored and the message is decoded again in hand().
     */
    @Override
    public void handleMessage(Message msg, String handlerName) {
        hand(msg);
    }
  
    /**
     * 说明：获取原价，即各房间价格之和
     */
    private int getOriginalPrice() {
        // The room prices are added into an int, and an empty list gives 0.
        int result = 0;
        if(mRoomInfoList != null){
            for(RoomInfo info : mRoomInfoList){
                result += info.getPrice();
            }
        }
        return result;
    }
    
}
