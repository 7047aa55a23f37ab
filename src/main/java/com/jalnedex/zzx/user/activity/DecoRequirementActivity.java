/*
 * Collects a decoration requirement and submits it as a quote request. House details arrive in the
 * intent bundle and go out in a GET that returns a generated requirement detail. The handler keeps
 * that reply twice: as the raw JSON object and as a parsed HouseRequirementInfo that fills the
 * room list and the water, electricity and start-month spinners. On submit, getReqDetailString
 * writes the edited room values and spinner choices back into the raw JSON. sendProjectRequest
 * then posts it with the owner and project fields. On success, submitHand clears the stored leader
 * selection for the current city, sends broadcasts and closes. Submitting only works after the
 * detail reply has arrived, because the raw JSON must be present.
 */
package com.jalnedex.zzx.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.adapter.DecoRequirementAdapter;
import com.jalnedex.zzx.user.model.HouseRequirementInfo;
import com.jalnedex.zzx.user.model.RoomRequirementInfo;
import com.jalnedex.zzx.user.thread.HttpGetThread;
import com.jalnedex.zzx.user.thread.HttpPostThread2;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.utils.PublicWay;
import com.jalnedex.zzx.user.view.CustomProgressDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DecoRequirementActivity extends Activity
{

	private static final String TAG = DecoRequirementActivity.class
			.getSimpleName();

	private ImageView mLogin_back;

	private TextView mSubmitRequirement;

	private Spinner mWaterSpinner;

	private Spinner mElecSpinner;

	private Spinner mWorkTimeSpinner;

	private EditText mDecoRequirementDesc;

	private String mCity;
	private String mSoc;
	private String mHouseType;
	private String mArea;
	private String mDecotype;
	private String mBedroom;
	private String mLiveroom;
	private String mWashroom;
	private String mKitchen;
	private String mReqDetail;
	private String mPhoneNumber;
	private String mUserName;
	private String mLeaderIdSelected;

	/**
	 * One option list backs both the water and electricity spinners, so both use the same
	 * positions.
	 */
	private static final String water_elec_list[] =
	{ "局部改造", "全面改造", "不改造" };

	/**
	 * Static and filled in place by initDateData each time the spinners are set up; it holds one
	 * label per month.
	 */
	private static final String work_time_list[] = new String[12];

	private List<RoomRequirementInfo> mRoomInfoList = new ArrayList<RoomRequirementInfo>();

	private ListView mListView = null;

	private DecoRequirementAdapter mAdapter = null;

	/**
	 * The raw "result" object from the detail reply. getReqDetailString edits it in place and
	 * serializes it as the submitted detail.
	 */
	private JSONObject mReqDetailJSONBj = null;

	/**
	 * Parsed from the same reply; its room list is expected to follow the same order as the
	 * "rooms" array in mReqDetailJSONBj.
	 */
	private HouseRequirementInfo mReqinfo;

	private ProgressBar mLoadingView;

	private ScrollView mMainView;

	private CustomProgressDialog mDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_deco_requirement);

		// Every house, user and leader value comes from this bundle, and the submit request sends
		// them on unchanged.
		Bundle bundle = getIntent().getBundleExtra("user_new_project");
		mArea = bundle.getString("house_area");
		mBedroom = bundle.getString("house_bedroom");
		mLiveroom = bundle.getString("house_liveroom");
		mKitchen = bundle.getString("house_kitchen");
		mWashroom = bundle.getString("house_washroom");
		mDecotype = bundle.getString("house_decotype");
		mCity = bundle.getString("user_city");
		mSoc = bundle.getString("user_soc");
		mUserName = bundle.getString("user_name");
		mPhoneNumber = bundle.getString("user_phone");
		mHouseType = bundle.getString("house_type");
		mLeaderIdSelected = bundle.getString("user_selected_leaders");
		initView();
	    
		// The area, room counts and decoration type go in the query so the server can produce a
		// room-by-room requirement template.
		String url = "https://api.3kongjian.com/requirement/genReqDetail?"
				+ "area=" + mArea + "&bedroom=" + mBedroom + "&liveroom="
				+ mLiveroom + "&kitchen=" + mKitchen + "&washroom=" + mWashroom
				+ "&decotype=" + mDecotype;
		Log.d(TAG, "DecoRequirementActivity, url" + url);
		HttpGetThread hgt = new HttpGetThread(hand, url, 0);
		ThreadPoolUtils.execute(hgt);
		
	}

	private void initView()
	{
		mLoadingView = (ProgressBar) findViewById(R.id.loading);
		mMainView = (ScrollView) findViewById(R.id.project_requirement_main);
		// The form stays hidden behind the loading spinner until the detail reply has been
		// handled.
		mMainView.setVisibility(View.GONE);
		mLogin_back = (ImageView) findViewById(R.id.Login_back);
		mListView = (ListView) findViewById(R.id.deco_requirement_list);
		mAdapter = new DecoRequirementAdapter(mRoomInfoList, this);
		mListView.setAdapter(mAdapter);

		mWaterSpinner = (Spinner) findViewById(R.id.water_spinner);
		mElecSpinner = (Spinner) findViewById(R.id.elect_spinner);

		mWorkTimeSpinner = (Spinner) findViewById(R.id.work_time_spinner);
		mSubmitRequirement = (TextView) findViewById(R.id.housetype_into_next);
		mDecoRequirementDesc = (EditText) findViewById(R.id.other_req_info);

		// One listener handles both the back button and the submit button by checking the view id.
		MyOnClickLietener myonclick = new MyOnClickLietener();
		mLogin_back.setOnClickListener(myonclick);
		mSubmitRequirement.setOnClickListener(myonclick);
	}

	private class MyOnClickLietener implements View.OnClickListener
	{

		@Override
		public void onClick(View view)
		{
			int mID = view.getId();
			switch (mID)
			{
			case R.id.Login_back:
				finish();
				break;
			case R.id.housetype_into_next:
				sendProjectRequest();
				break;
			}
		}

	}

	private void sendProjectRequest()
	{
		showDialog();
		String url = "https://api.3kongjian.com/request/createReq";
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("Deco_Proj_Id", ""));
		nvps.add(new BasicNameValuePair("Deco_Proj_City", mCity.toString()));
		nvps.add(new BasicNameValuePair("Deco_Proj_Soc", mSoc.toString()));
		nvps.add(new BasicNameValuePair("Deco_Proj_HouseType", mHouseType
				.toString()));
		nvps.add(new BasicNameValuePair("Deco_Proj_Area", mArea.toString()));
		// Reset first so a failed build is caught: mReqDetail only becomes non-null if
		// getReqDetailString finishes without a JSONException.
		mReqDetail = null;
		if (mReqDetailJSONBj != null)
		{
			getReqDetailString();
		}
		if (mReqDetail == null)
		{
			// The progress dialog shown above is dismissed before the early return, so a missing
			// detail does not leave it up.
			hideDialog();
			Toast.makeText(DecoRequirementActivity.this,
					"申请报价失败，请重试", Toast.LENGTH_LONG).show();
			return;
		}
		nvps.add(new BasicNameValuePair("Deco_Proj_ReqDetail", mReqDetail));
		SharedPreferences userInfo = getSharedPreferences("login_user_info",
				Context.MODE_PRIVATE);
		String userId = userInfo.getString("user_id", null);

		nvps.add(new BasicNameValuePair("Deco_Proj_Deco_User_Id", userId
				.toString()));
		nvps.add(new BasicNameValuePair("Deco_Proj_OwnerPhone", mPhoneNumber
				.toString()));
		nvps.add(new BasicNameValuePair("Deco_Proj_Owner", mUserName
				.toString()));
		nvps.add(new BasicNameValuePair("Deco_Proj_Modified", "0"));
		nvps.add(new BasicNameValuePair("Deco_Proj_DecoType", mDecotype
				.toString()));
		nvps.add(new BasicNameValuePair("Deco_Proj_BidStatus", "求报价"));
		// The selected label is sent as text, made of the current year plus a month number and the
		// month suffix.
		nvps.add(new BasicNameValuePair("Deco_Proj_Start_Month", (String)mWorkTimeSpinner.getSelectedItem()));
		nvps.add(new BasicNameValuePair("Deco_Proj_Desc", mDecoRequirementDesc
				.getText().toString()));
		nvps.add(new BasicNameValuePair("Deco_Post_Image", ""));
		nvps.add(new BasicNameValuePair("selLeaderIds", mLeaderIdSelected));
		nvps.add(new BasicNameValuePair("test_flag", "1"));
		nvps.add(new BasicNameValuePair("change_flag", "1"));
		nvps.add(new BasicNameValuePair("tags", ""));
		Log.d(TAG, "request parameter is " + nvps.toString());

		// The reply goes to submitHand, not hand, so submit results are kept apart from the detail
		// load.
		HttpPostThread2 hpt = new HttpPostThread2(submitHand, url, nvps, 0);
		ThreadPoolUtils.execute(hpt);
	}

	private void clearShoppingCar()
	{

		// 先修改内存中的项目列表
		PublicWay.leaderListMapStored.get(PublicWay.mCityName).clear();

		// 然后修改缓存中的项目列表

		SharedPreferences user_info = getSharedPreferences("login_user_info",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = user_info.edit();
		// The whole leader map is serialized into the same preferences file that holds the login
		// info; commit writes it synchronously.
		String shopping_car_info = CommonUtiles
				.Object2String(PublicWay.leaderListMapStored);
		edit.putString("leader_info_list", shopping_car_info);
		edit.commit();

	}

	Handler submitHand = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);

			// Dismissed before the code is checked, so every reply closes the dialog opened by
			// sendProjectRequest.
			hideDialog();

			if (msg.what == 404)
			{
				Toast.makeText(
						DecoRequirementActivity.this,
						DecoRequirementActivity.this.getResources().getString(
								R.string.url_address_error), Toast.LENGTH_SHORT)
						.show();
			}
			else if(msg.what == 100)
			{
				Toast.makeText(
						DecoRequirementActivity.this,
						DecoRequirementActivity.this.getResources().getString(
								R.string.network_error), Toast.LENGTH_SHORT)
						.show();
			}
			else if (msg.what == 200)
			{
				String result = (String) msg.obj;
				Log.d(TAG, "DecoRequirementActivityresult is " + result);
				if (result != null)
				{
					try
					{
						JSONObject response = new JSONObject(result);
						String r = response.getString("result");
						if (r.equals("success"))
						{
							// On success the stored leader selection is cleared, three broadcasts
							// tell other screens to refresh, and RESULT_OK is returned to the
							// caller.
							clearShoppingCar();
							sendBroadcast(new Intent(
									"update_shoppingcar_action"));
							sendBroadcast(new Intent(
									"firstpage_update_shoppingcar_action"));
							sendBroadcast(new Intent(
									"user_create_project_success"));
							Toast.makeText(DecoRequirementActivity.this,
									"申请报价成功，稍后您会收到工长报价通知",
									Toast.LENGTH_LONG).show();
							setResult(RESULT_OK, new Intent());
							finish();
						}
						else
						{
							Toast.makeText(DecoRequirementActivity.this,
									"申请报价失败，请重试", Toast.LENGTH_LONG).show();
						}
					}
					catch (JSONException e)
					{
						e.printStackTrace();
						Toast.makeText(DecoRequirementActivity.this,
								"申请报价失败，请重试", Toast.LENGTH_LONG).show();
					}
				}

			}
		}

	};

	private void updateOtherView()
	{
		ArrayAdapter<String> water_adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, water_elec_list);
		water_adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		ArrayAdapter<String> elec_adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, water_elec_list);
		elec_adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		mWaterSpinner.setAdapter(water_adapter);
		mElecSpinner.setAdapter(elec_adapter);

		mWaterSpinner.setSelection(DecoRequirementAdapter.getIndex(
				water_elec_list, mReqinfo.getWater()));
		mElecSpinner.setSelection(DecoRequirementAdapter.getIndex(
				water_elec_list, mReqinfo.getElec()));

		// 初始化日期时间
		initDateData();
		ArrayAdapter<String> work_time_adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, work_time_list);
		work_time_adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		mWorkTimeSpinner.setAdapter(work_time_adapter);
		int month = getMonthIndex();
		mWorkTimeSpinner.setSelection(month - 1, true);

	}

	Handler hand = new Handler()
	{
		public void handleMessage(android.os.Message msg)
		{
			super.handleMessage(msg);
			if (msg.what == 404)
			{
				Toast.makeText(DecoRequirementActivity.this, "找不到地址", Toast.LENGTH_LONG).show();
			}
			else if(msg.what == 100)
			{
				Toast.makeText(DecoRequirementActivity.this,
						getResources().getString(R.string.network_error), Toast.LENGTH_LONG)
						.show();
			}
			else if (msg.what == 200)
			{
				String result = (String) msg.obj;
				if (result != null)
				{

					try
					{
						JSONObject responseData = new JSONObject(result);

						// If this fails, mReqDetailJSONBj stays null, and a later submit stops
						// with the failure toast.
						mReqDetailJSONBj = responseData
								.getJSONObject("result");
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
					// The parser reads the same reply string separately to build the typed model
					// that drives the list and spinners.
					mReqinfo = JsonParser.getInstnace().genReqHouseDetail(
							result);
					if (mReqinfo != null)
					{
						List<RoomRequirementInfo> roomList = mReqinfo
								.getRoomRequirementInfo();
						Log.d(TAG, "roomList size is " + roomList.size());
						if (roomList != null)
						{
							for (RoomRequirementInfo reqinfo : roomList)
							{
								mRoomInfoList.add(reqinfo);
							}
							mAdapter.notifyDataSetChanged();
						}

						// Runs after mReqinfo is set, because it reads the default water and
						// electricity values from it.
						updateOtherView();
						// Called after the adapter is notified, so the new room rows are measured.
						CommonUtiles.setListViewHeightBasedOnChildren(mListView);
					}
					// Only a 200 reply with a body reaches this point, so that is the only case
					// that reveals the form and hides the spinner.
					mMainView.setVisibility(View.VISIBLE);
					mLoadingView.setVisibility(View.GONE);
				}

			}
		}
	};

	private void initDateData()
	{
		SimpleDateFormat df = new SimpleDateFormat("yyyy年");// 设置日期格式
		String currYear = df.format(new Date());
		// Builds twelve labels, months 1 to 12 of the current year, so spinner position i means
		// month i+1.
		for (int i = 0; i < 12; i++)
		{
			work_time_list[i] = new StringBuilder().append(currYear)
					.append(i + 1).append("月").toString();

		}
	}

	/**
	 * 取当前月份（1-12），用于定位spinner中的选项
	 */
	private int getMonthIndex()
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
		String currYearMonth = sdf.format(new Date());
		int index = currYearMonth.indexOf("月");
		Log.d(TAG, "currYearMonth is " + currYearMonth);

		// With the pattern yyyy年MM月, the four-digit year and its suffix fill indices 0 to 4, so
		// the substring holds the two month digits. For example, "03" becomes 3, and
		// updateOtherView selects spinner position 2.
		return Integer.parseInt(currYearMonth.substring(5, index));
	}

	private void getReqDetailString()
	{
		List<RoomRequirementInfo> roomList = mReqinfo
				.getRoomRequirementInfo();


		try
		{
			JSONArray jay = mReqDetailJSONBj.getJSONArray("rooms");

			Log.d(TAG, "before update, mReqDetail String is "
					+ mReqDetailJSONBj.toString());

			if (jay != null && jay.length() > 0)
			{
				// Room i in the JSON array takes its values from room i in the parsed list, so the
				// two must line up in order and length.
				for (int i = 0; i < jay.length(); i++)
				{
					RoomRequirementInfo reqInfo = roomList.get(i);

					JSONObject roomObj = jay.getJSONObject(i);

					roomObj.put("area", reqInfo.getRoomArea());
					roomObj.put("floor", reqInfo.getDimianGaiZao());
					roomObj.put("floor_old", reqInfo.getDimianChaiChu());
					roomObj.put("wall", reqInfo.getQiangmianGaiZao());
					roomObj.put("wall_old", reqInfo.getQiangmianChaiChu());
					roomObj.put("ceil", reqInfo.getDingmianGaiZao());
					roomObj.put("ceil_old", reqInfo.getDingmianChaiChu());
				}
			}
			// The water and electricity choices replace the server defaults at the top level of
			// the detail object.
			mReqDetailJSONBj.put("water", (String)mWaterSpinner.getSelectedItem());
			mReqDetailJSONBj.put("elec", (String)mElecSpinner.getSelectedItem());

			// Only set when every put above succeeds; a JSONException leaves it null, which
			// sendProjectRequest treats as a failure.
			mReqDetail = mReqDetailJSONBj.toString();
			Log.d(TAG, "update mReqDetail String is " + mReqDetail);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	private void showDialog()
	{
		// A new dialog is created on each call; hideDialog dismisses whichever one was made most
		// recently.
		mDialog = CustomProgressDialog.createDialog(this);
		mDialog.setMessage("稍后...");
		mDialog.show();
	}

	private void hideDialog()
	{
		mDialog.dismiss();
	}

	public void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}

	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

}
