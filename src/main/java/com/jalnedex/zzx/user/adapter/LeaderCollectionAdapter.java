/*
 * Lists a user's collected leaders and lets each row either open that leader's detail screen or
 * cancel the collection. getView builds one row view per position and keeps it in recordMap, and
 * that row's click listeners capture the position. A cancel click sends userId and leaderId to the
 * server on a pool thread. The reply comes back through a per-request Handler, which refreshes
 * mPosition and passes the message to handForCancelCollect; on success that handler removes the
 * row. The context must be a CollectionActivity, because both the request path and the reply
 * handler cast it to toggle the progress bar.
 */
package com.jalnedex.zzx.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.CollectionActivity;
import com.jalnedex.zzx.user.activity.LeaderDetail2Activity;
import com.jalnedex.zzx.user.model.LeaderCollectionInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread2;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderCollectionAdapter extends BaseAdapter{
	
	/**
	 * Held by reference from the caller, so a successful cancel removes items from the caller's
	 * list directly.
	 */
	private List<LeaderCollectionInfo> list;
	/**
	 * Used for inflating rows, reading resources and preferences, and starting activities; the
	 * cancel paths cast it to CollectionActivity.
	 */
	private Context ctx;
	/**
	 * Static, so it is shared by every instance. Just before a reply is handled it is set to the
	 * current index of that request's leader (-1 if already gone), and the handler removes that index when the server confirms.
	 */
	private static int mPosition = 0;
	/**
	 * Row views keyed by list position, filled on first display and returned again for that
	 * position afterwards, until a row is removed and the map is cleared.
	 */
	private Map<Integer, View> recordMap ;
	private static final String TAG = LeaderCollectionAdapter.class.getSimpleName();
	public LeaderCollectionAdapter(List<LeaderCollectionInfo> list,Context ctx){
		this.list = list;
		this.ctx = ctx;
		recordMap = new HashMap<Integer,View>();
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View contentView, ViewGroup arg2) {
		final LeaderCollectionInfo leaderInfo = list.get(position);
		View view;
		Holder hold;
		
			if(recordMap.get(position) == null){
				hold = new Holder();
				view = View.inflate(ctx, R.layout.new_leader_selected_item,null);
				hold.mHeaderPhoto = (CircleImageView) view.findViewById(R.id.header_photo);
				hold.mLeaderName = (TextView) view.findViewById(R.id.leader_name);
				hold.mServiceScore = (TextView) view.findViewById(R.id.service_value);
				hold.mQualityScroe = (TextView) view.findViewById(R.id.quality_value);
				hold.mLeaderType = (TextView) view.findViewById(R.id.leader_type);
				hold.mRecentGrade = (TextView) view.findViewById(R.id.total_credit_value);
				hold.mAccessoryTV = (TextView) view.findViewById(R.id.accessory_btn);
				hold.mAddItemsTV = (TextView) view.findViewById(R.id.addItems_btn);
				hold.mSafeTV = (TextView) view.findViewById(R.id.safe_btn);
				hold.mComplainTV = (TextView) view.findViewById(R.id.complain_btn);
				hold.mSelectedLeader = (ImageView) view.findViewById(R.id.select_lead);
				hold.mSelectedLeaderLayout = (LinearLayout) view.findViewById(R.id.select_lead_layout);
				hold.mLeaderInfoField = (LinearLayout) view.findViewById(R.id.leader_info_field);
			
				// These listeners keep the position the row was built for. Clearing recordMap
				// after a removal is what gives rebuilt rows listeners that hold their new
				// positions.
				hold.mSelectedLeaderLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						cancelCollectLeader(position);
					}
				});
				
				// The info area and the head photo both open the detail screen for the same
				// position.
				hold.mLeaderInfoField.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						gotoNextPage(position);
					}
				});
				hold.mHeaderPhoto.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						gotoNextPage(position);
					}
				});
				view.setTag(hold);
				recordMap.put(position, view);
			}else{
				view = recordMap.get(position);
				hold = (Holder) view.getTag();
			}
			
		
		// A fixed query suffix is appended to the head photo URL before the image is loaded.
		String headerUrl = leaderInfo.getDeco_Leader_HeadPhoto()+"?imageView2/1/w/200/h/200";
		ImageLoader.getInstance().displayImage(headerUrl, hold.mHeaderPhoto, CommonUtiles.getImageOptions());
		
		hold.mLeaderName.setText(leaderInfo.getDeco_Leader_Name());
		// Only "1" selects the first label; any other value, null included, shows the second.
		if("1".equals(leaderInfo.getDeco_LeaderTag_QType())){
			hold.mLeaderType.setText("经济");
		}else{
			hold.mLeaderType.setText("品质");
		}
		// Ratings longer than three characters are cut to three: "4.567" becomes "4.5".
		// Shorter ratings such as "4.5" and "5" show as they are; null shows "0".
		String servicevalue = leaderInfo.getDeco_LeaderTag_ServiceRating();
		if(servicevalue==null){
			servicevalue = "0";
		}else if(servicevalue.length()>3){
			servicevalue = servicevalue.substring(0, 3);
		}
		hold.mServiceScore.setText(servicevalue+"分");
		
		String qualityvalue = leaderInfo.getDeco_LeaderTag_QualityRating();
		if(qualityvalue==null){
			qualityvalue = "0";
		}else if(qualityvalue.length()>3){
			qualityvalue = qualityvalue.substring(0, 3);
		}
		hold.mQualityScroe.setText(qualityvalue+"分");
		
		// The grade is shown as given, with none of the null or length handling applied to the two
		// ratings.
		hold.mRecentGrade.setText(leaderInfo.getDeco_ReqDispatchIndicator_3MonthGrade()+"分");
		// Each flag equal to "0" gives its tag 3dp side padding and the disable_layer background.
		// Other values leave that tag's look unchanged.
		if("0".equals(leaderInfo.getDeco_LeaderTag_AddedItem())){
	    	hold.mAddItemsTV.setPadding(CommonUtiles.dip2px(ctx, 3), 0, CommonUtiles.dip2px(ctx, 3), 0);
			hold.mAddItemsTV.setBackgroundResource(R.drawable.disable_layer);
		}
		if("0".equals(leaderInfo.getDeco_LeaderTag_AcceType())){
	    	hold.mAccessoryTV.setPadding(CommonUtiles.dip2px(ctx, 3), 0, CommonUtiles.dip2px(ctx, 3), 0);
			hold.mAccessoryTV.setBackgroundResource(R.drawable.disable_layer);
		}
		if("0".equals(leaderInfo.getDeco_ReqDispatchIndicator_Margins())){
	    	hold.mSafeTV.setPadding(CommonUtiles.dip2px(ctx, 3), 0, CommonUtiles.dip2px(ctx, 3), 0);
			hold.mSafeTV.setBackgroundResource(R.drawable.disable_layer);
		}
		if("0".equals(leaderInfo.getDeco_ReqDispatchIndicator_Complaint())){
	    	hold.mComplainTV.setPadding(CommonUtiles.dip2px(ctx, 3), 0, CommonUtiles.dip2px(ctx, 3), 0);
			hold.mComplainTV.setBackgroundResource(R.drawable.disable_layer);
		}
		return view;
	}

	/**
	 * Reads the item at the position captured by the row's listener. It opens
	 * LeaderDetail2Activity with the leader's fields as separate extras, plus the whole item
	 * converted by CommonUtiles.Object2String under "leader_all_info".
	 */
	private void gotoNextPage(int position) {
		LeaderCollectionInfo info = list.get(position);
		Intent intent = new Intent();
		intent.setClass(ctx, LeaderDetail2Activity.class);
        intent.putExtra("leader_id", info.getDeco_Leader_Id());
        intent.putExtra("leader_mobile", info.getDeco_Leader_Mobile());
        intent.putExtra("leader_photo_url", info.getDeco_Leader_HeadPhoto());
        intent.putExtra("leader_name", info.getDeco_Leader_Name());
        intent.putExtra("leader_accessory", info.getDeco_LeaderTag_AcceType());
		intent.putExtra("leader_additem", info.getDeco_LeaderTag_AddedItem());
        intent.putExtra("leader_safe", list.get(position).getDeco_ReqDispatchIndicator_Margins());
        intent.putExtra("leader_complain", list.get(position).getDeco_ReqDispatchIndicator_Complaint());
        intent.putExtra("leader_type", list.get(position).getDeco_LeaderTag_QType());
        
        intent.putExtra("leader_all_info", CommonUtiles.Object2String(info));
        ctx.startActivity(intent);
	}

	/**
	 * Shows the progress bar, then posts the stored user id (empty string if login_user_info has
	 * none) and the leader's id to the cancel endpoint through ThreadPoolUtils.
	 */
	private void cancelCollectLeader(final int position) {
			      ((CollectionActivity)ctx).setProgressBar(true);
				
				// Set here too, but the reply handler overwrites it with the item's current index,
				// because removals that finish while this request is pending can shift positions.
				mPosition = position;
				final LeaderCollectionInfo info = list.get(position);
				SharedPreferences userInfo = ctx.getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
				String userId =  userInfo.getString("user_id", "");
				List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			    nvps.add(new BasicNameValuePair("userId", userId));
			    nvps.add(new BasicNameValuePair("leaderId", info.getDeco_Leader_Id()));
				// A Handler built without a Looper binds to the calling thread's looper. The click
				// runs on the UI thread, so the reply is handled there as well.
				ThreadPoolUtils.execute(new HttpPostThread2(new Handler(){
					@Override
					public void handleMessage(Message msg) {
						// Looking the captured item up again, instead of trusting the clicked
						// position, keeps the removal aimed at this leader after earlier removals
						// have shifted the list.
						mPosition = list.indexOf(info);
						handForCancelCollect.handleMessage(msg);
					}
				},"http://api.sample.example/favorite/cancelFavoriteLeader",nvps,0));

	}
	/**
	 * Child views looked up once when a row is inflated and kept as the row's tag, so a cached row
	 * is rebound without further findViewById calls.
	 */
	static class Holder{
		CircleImageView mHeaderPhoto;
		TextView mLeaderName;
		TextView mServiceScore;
		TextView mQualityScroe;
		TextView mLeaderType;
		TextView mRecentGrade;
		TextView mAccessoryTV;
		TextView mAddItemsTV;
		TextView mSafeTV;
		TextView mComplainTV;
		ImageView mSelectedLeader;
		LinearLayout mSelectedLeaderLayout;
		LinearLayout mLeaderInfoField;
		boolean mIsSelected = false;
	}
	
	/**
	 * Handles each cancel reply and hides the progress bar first. It shows a toast for 404 and
	 * 100, and reads msg.obj as the response body only for 200. Any other code, and a body that is
	 * not valid JSON, ends after logging with no toast.
	 */
	Handler handForCancelCollect = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String result = null;
			CollectionActivity collectAct = (CollectionActivity) ctx;
			collectAct.setProgressBar(false);
			
			if(msg.what == 404){
				Toast.makeText(ctx, ctx.getResources().getString(R.string.url_address_error), Toast.LENGTH_SHORT).show();
			}else if(msg.what == 100){
				Toast.makeText(ctx, ctx.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
			}else if(msg.what == 200){
				result = (String) msg.obj;
			}
			Log.d(TAG,"*****handForCancelCollect is "+result);
			
			if(result!=null){
				JSONObject resp = null;
				try {
					resp = new JSONObject(result);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(resp != null){
					String status = resp.optString("result");	
					// Only a "result" field equal to "success" removes the row. A missing field
					// makes optString return an empty string, which takes the failure toast.
					if("success".equals(status)){
						
						// When mPosition is -1, the leader was no longer in the list, so the list
						// is left alone but still refreshed. Clearing recordMap drops every cached
						// row, because rows after the removed one now sit at new positions while
						// their listeners hold the old ones.
						if(mPosition >= 0){
							list.remove(mPosition);
							recordMap.clear();
						}
						notifyDataSetChanged();
						Toast.makeText(ctx, "取消收藏", Toast.LENGTH_SHORT).show();
						
					}else {

						Toast.makeText(ctx, "取消收藏失败", Toast.LENGTH_SHORT).show();

					}
					
				}
			}
		}
	};
}
