/*
 * Lists the categories of one room. The room is decoded from the "room_offer_info" string extra
 * that ProjectOfferActivity builds with Object2String. Its cats are copied into the list handed to
 * the adapter. Nothing is fetched over the network.
 */
package com.jalnedex.zzx.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.adapter.RoomOfferAdapter;
import com.jalnedex.zzx.user.model.CatInfo;
import com.jalnedex.zzx.user.model.RoomInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.ArrayList;
import java.util.List;

public class RoomOfferActivity extends BaseActivity{

    private static final String TAG = "RoomOfferActivity" ;
    
    private TextView mHeaderBarTxtView ;
    
    private ListView mListView ;
    private RoomOfferAdapter mAdapter ;
    private ProgressBar mLoadingView;
    
    private RoomInfo mRoomInfo ;
    private List<CatInfo> mCatInfoList = new ArrayList<CatInfo>() ;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_offer) ;
        
        String roomInfo = getIntent().getStringExtra("room_offer_info") ;
        mRoomInfo = (RoomInfo) CommonUtiles.String2Object(roomInfo) ;
       
        // If decoding gives null or the room has no cats, the list stays empty and the title keeps
        // its layout text.
        if (mRoomInfo != null && mRoomInfo.getCats() != null) {
            mCatInfoList.addAll(mRoomInfo.getCats()) ;
        }
        
        // This runs after the list is filled, so the adapter starts with the data and needs no
        // notifyDataSetChanged.
        initView() ;        
    }
    
    private void initView() {
        mHeaderBarTxtView = (TextView)findViewById(R.id.main_title) ;
        if (mRoomInfo != null) {
            mHeaderBarTxtView.setText(mRoomInfo.getName()) ;
        }
        
        ImageView myProjectBack = (ImageView)findViewById(R.id.myproject_back) ;
        myProjectBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish() ;
                overridePendingTransition(0, R.anim.roll_down) ;
            }
        });
        
        mListView = (ListView)findViewById(R.id.room_offer_list) ;
        mAdapter = new RoomOfferAdapter(mCatInfoList, RoomOfferActivity.this) ;
        mListView.setAdapter(mAdapter) ;
    }
}
