/*
 * Sends the house figures from the starting intent to the requirement-detail service and lists the
 * rooms it returns. On leaving, it writes the room values back into the returned JSON and hands
 * that text to the caller. The response is kept twice: as the raw data object, which is later
 * edited and serialized, and as parsed room objects whose elements also fill the adapter's list.
 * Both the back button and system back go through saveRequest, so leaving that way ends with
 * RESULT_OK and a detail_request extra, which is null when nothing was parsed.
 */
package com.jalnedex.zzx.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.adapter.NewDecoRequirementAdapter;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.NewHouseRequirementInfo;
import com.jalnedex.zzx.user.model.NewRoomRequirementInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewDecoRequirementActivity extends BaseActivity  implements View.OnClickListener, HandleMessageListener {
    private final static String TAG = NewDecoRequirementActivity.class.getSimpleName();

    private ListView          mListView       = null;
    private NewDecoRequirementAdapter mAdapter        = null;
    private ProgressBar loadingView;
    private ImageView   mLogin_back;
    private TextView mHeadTitleTV;
    private RadioGroup  mRadioGroup;
    /**
     * The name lets handleMessage tell this handler's replies apart, so it must match the string
     * checked there.
     */
    BaseHandler handleForRequest = new BaseHandler(this, "handleForRequest");
    /**
     * The data object of the response; genReqDetailString edits its rooms in place and serializes
     * it.
     */
    private JSONObject mReqDetailJSONBj = null;

    /**
     * Holds the same room objects as mReqinfo's list, because addAll copies references, so the
     * adapter and genReqDetailString see the same values.
     */
    private List<NewRoomRequirementInfo> mRoomInfoList = new ArrayList<>();
    private String                       mArea;//面积
    private String                       mBedroom;//卧室
    private String                       mLiveroom;//客厅
    private String                       mKitchen;//厨房
    private String                       mWashroom;//卫生间
    private String                       mServiceId;//id
    private String                       mDecotype;//装修类型
    /**
     * The text returned to the caller; only genReqDetailString assigns it.
     */
    private String                       mReqDetail;
    private NewHouseRequirementInfo mReqinfo;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_deco_requirement);

        Intent intent = getIntent();
        mArea = intent.getStringExtra("house_area");
        mBedroom = intent.getStringExtra("house_bedroom");
        mLiveroom = intent.getStringExtra("house_liveroom");
        mKitchen = intent.getStringExtra("house_kitchen");
        mWashroom = intent.getStringExtra("house_washroom");
        mServiceId = intent.getStringExtra("house_serviceid");
        mDecotype = intent.getStringExtra("deco_type");

        // initView runs first because it reads mDecotype and creates loadingView, which
        // genReqDetail shows.
        initView();
        genReqDetail();
    }

    private void genReqDetail() {
        loadingView.setVisibility(View.VISIBLE);
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("area", mArea);
        parameters.put("bedroom", mBedroom);
        parameters.put("liveroom", mLiveroom);
        parameters.put("kitchen", mKitchen);
        parameters.put("washroom", mWashroom);
        parameters.put("serviceId", mServiceId);
        parameters.put("decotype", mDecotype);
        ThreadPoolUtils.execute(new HttpPostThread(handleForRequest, "https://api.homedeco.example/decobuz/request/getReqDetail", parameters, 0));
    }

    private void initView() {
        loadingView = (ProgressBar)findViewById(R.id.loading);
        mLogin_back = (ImageView) findViewById(R.id.Login_back);
        mListView = (ListView) findViewById(R.id.deco_requirement_list);
        mHeadTitleTV = (TextView) findViewById(R.id.header_title);
        mRadioGroup = (RadioGroup)findViewById(R.id.radioGroup);

        // Only a decoration type containing the fixed text preselects radioMale. Disabling every
        // child afterwards leaves the group for display only.
        if (mDecotype != null && mDecotype.contains("新房"))
            ((RadioButton)findViewById(R.id.radioMale)).setChecked(true);
        disableRadioGroup(mRadioGroup);

        mAdapter = new NewDecoRequirementAdapter(mRoomInfoList, this);
        mListView.setAdapter(mAdapter);
        mLogin_back.setOnClickListener(this);
        mHeadTitleTV.setOnClickListener(this);
    }

    /**
     * Disables the group's direct children only; the group itself stays enabled.
     */
    public void disableRadioGroup(RadioGroup radiogroup){
        for(int i =0;i<radiogroup.getChildCount();i++)
        {
            radiogroup.getChildAt(i).setEnabled(false);
        }
    }

    @Override
    public void handleMessage(Message msg, String requestName) {
        // Replies from any other handler name are ignored.
        if ("handleForRequest".equals(requestName)) {
            handleForRequest(msg);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Login_back:
                saveRequest();
                break;
            default:
                break;
        }
    }

    public void handleForRequest(Message msg) {
        loadingView.setVisibility(View.GONE);
        // A null result only hides the spinner, and the list stays empty.
        String data = CommonUtiles.getResponseData(this, msg);
        if (data != null) {

            // A parse failure here leaves mReqDetailJSONBj unchanged, while the parser below still
            // runs on the same text.
            try {
                JSONObject response = new JSONObject(data);
                mReqDetailJSONBj = response.getJSONObject("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }


                mReqinfo =
                        JsonParser.getInstnace().genNewReqHouseDetail(data);
            // A null detail means the text could not be read as a requirement. Its error message
            // is shown and the screen closes without passing through saveRequest, so no result is
            // set here.
            if (mReqinfo != null) {
                List<NewRoomRequirementInfo> info = mReqinfo.getRoomRequirementInfoLst();
                if (info != null) {
                    // Appends rather than replaces; the detail is requested only once, from
                    // onCreate.
                    mRoomInfoList.addAll(info);
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                Toast.makeText(this, JsonParser.getErroMsg(data), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Copies nine room fields into the rooms array by position, so the parsed list must keep the
     * server's order and be at least as long as the array. For example, with two rooms, entries 0
     * and 1 get area, floor, wall, ceil, their _old values, water and elec from elements 0 and 1.
     * Values are overwritten in mReqDetailJSONBj, and the whole object becomes mReqDetail.
     */
    private void genReqDetailString() {
        if (null == mReqinfo)
            return;
        List<NewRoomRequirementInfo> info = mReqinfo.getRoomRequirementInfoLst();
        try {


            // getJSONArray throws JSONException when rooms is absent or not an array, which skips
            // the update and leaves mReqDetail as it was.
            JSONArray roomArray = mReqDetailJSONBj.getJSONArray("rooms");
            AppLog.LOG(TAG, "before update, mReqDetail String is " + mReqDetailJSONBj.toString());
            if (roomArray != null && roomArray.length() > 0) {
                for (int i = 0; i < roomArray.length(); i++){
                    NewRoomRequirementInfo roomInfo = info.get(i);
                    JSONObject roomJSONObj = roomArray.getJSONObject(i);
                    roomJSONObj.put("area",roomInfo.getArea());
                    roomJSONObj.put("floor",roomInfo.getFloor());
                    roomJSONObj.put("floor_old",roomInfo.getFloor_old());
                    roomJSONObj.put("wall",roomInfo.getWall());
                    roomJSONObj.put("wall_old",roomInfo.getWall_old());
                    roomJSONObj.put("ceil",roomInfo.getCeil());
                    roomJSONObj.put("ceil_old",roomInfo.getCeil_old());
                    roomJSONObj.put("water",roomInfo.getWater());
                    roomJSONObj.put("elec",roomInfo.getElect());
                }
            }

            mReqDetail = mReqDetailJSONBj.toString();
            AppLog.LOG(TAG, "update mReqDetail String is " + mReqDetail);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        saveRequest();
    }

    private void saveRequest() {
        // Builds the text first so the extra carries the room values as they are now.
        genReqDetailString();
        Intent intent = new Intent();
        intent.putExtra("detail_request", mReqDetail);
        setResult(RESULT_OK, intent);
        finish();
    }
}
