/*
 * Lets the user choose a service city, either from a server-fetched list or from the city reported
 * by Baidu location. onCreate posts a request on the thread pool, and the reply comes back through
 * handForCity to handleMessage and then handForCity(Message). That method refills the "online" and
 * "coming" lists, which the two CityNameAdapter instances share by reference. Location runs only
 * after the permission dispatcher calls showMapWithLocationClient, which sets locationService;
 * onResume and onStop then start and stop it. Tapping an opened city or the located-city field
 * ends in saveCityAndGoToNextActivity, which stores the choice in AuthUtil and finishes.
 */
package com.jalnedex.zzx.user.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.BaseApplication;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.CityInfo;
import com.jalnedex.zzx.user.service.location.LocationService;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.HanziToPinyin;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.utils.PublicWay;
import com.jalnedex.zzx.user.view.CustomeGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * 城市选择
 */
@RuntimePermissions
public class SelectionCityListActivity extends BaseActivity implements HandleMessageListener {

    private static final int REQUEST_CODE_ASK_WRITE_SETTINGS = 1;
    private static final String TAG = "SelectionCityListActivity";

    /**
     * Spinner shown while waiting for the first usable location fix; it is dismissed by mListener,
     * and cancelling it with the back key finishes the whole activity.
     */
    ProgressDialog progressDialog;
    private ProgressBar loadingView;

    private TextView mGPSLocationCityTV;
    private CustomeGridView mListViewOpened;
    private CustomeGridView mListViewUnopened;

    /**
     * The two adapters differ only in the isOpen flag, which picks the text colour of unselected
     * cities.
     */
    private CityNameAdapter mOpenedAdapter;
    private CityNameAdapter mUnopenedAdapter;

    /**
     * Stays null until location permission is granted, so every lifecycle method checks it before
     * use.
     */
    private LocationService locationService;

    /**
     * Backing lists owned by the adapters; handForCity clears and refills these same objects, so
     * replacing them with new lists would leave the grids showing stale data.
     */
    private List<CityInfo> mListOpened = new ArrayList<>();
    private List<CityInfo> mListUnopened = new ArrayList<>();

    /**
     * Gates the tap on the located-city field; it becomes true on the first location that is
     * neither null nor a server error.
     */
    private boolean isLocatedSuccess = false;
    /**
     * Located city name with its trailing 市 removed, for example "杭州市" becomes "杭州"; this is the
     * form getCityCode compares against city names.
     */
    private String mLocatedCityName;

    /**
     * Chooses what saveCityAndGoToNextActivity does: open FrameActivity2 on a first start, or
     * return a result to the caller otherwise.
     */
    private boolean isFirstStart = false;

    /**
     * handleMessage matches on the name "handForCity" passed here, so the two strings must stay
     * equal.
     */
    BaseHandler handForCity = new BaseHandler(this, "handForCity");


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_selection);
        // Defaults to false when the extra is absent, so the screen then acts as a picker that
        // returns a result.
        isFirstStart = getIntent().getBooleanExtra("first_start",false);
        AppLog.LOG(TAG, "the current city code is " + AuthUtil.getCityCode());
        initView();
        // Calls showMapWithLocationClient at once if both location permissions are held; otherwise
        // it asks for them, and the answer comes back through onRequestPermissionsResult.
        SelectionCityListActivityPermissionsDispatcher.showMapWithLocationClientWithCheck(this);
        HashMap params = new HashMap<>();
        // Posts an empty parameter map with what code 0; the reply reaches handForCity(Message),
        // which also hides loadingView.
        ThreadPoolUtils.execute(new HttpPostThread(handForCity, "https://api.cityservice.example/suggest/allsite", params, 0));
    }

    private void initView() {
        loadingView = (ProgressBar) findViewById(R.id.loading);

        mListViewOpened = (CustomeGridView) findViewById(R.id.city_name_list_open);
        mListViewUnopened = (CustomeGridView) findViewById(R.id.city_name_list_unopen);
        mGPSLocationCityTV = (TextView) findViewById(R.id.gps_location_city);

        mOpenedAdapter = new CityNameAdapter(mListOpened, this, true);
        mUnopenedAdapter = new CityNameAdapter(mListUnopened, this, false);

        mListViewOpened.setAdapter(mOpenedAdapter);

        mListViewUnopened.setAdapter(mUnopenedAdapter);

        mListViewOpened.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes mListOpened directly, because the adapter's getItem and
                // getItemId map one to one onto list positions.
                CityInfo cityInfo = mListOpened.get(position);
                if (cityInfo != null) {
                    // Clears every flag first so that only the tapped city is drawn with the
                    // selected style in getView.
                    for (CityInfo city : mListOpened) {
                        city.setCity_status(false);
                    }
                    cityInfo.setCity_status(true);
                    mOpenedAdapter.notifyDataSetChanged();
                    saveCityAndGoToNextActivity(cityInfo.getCityCode(), cityInfo.getCityName(),
                            cityInfo.getCity_dir());

                }
            }
        });

        MyOnClickLietener myOnClickLietener = new MyOnClickLietener();
        findViewById(R.id.Login_back).setOnClickListener(myOnClickLietener);
        findViewById(R.id.gps_location_city_field).setOnClickListener(myOnClickLietener);
    }

    /**
     * On a first start it launches FrameActivity2; otherwise it returns RESULT_OK with the name
     * and code extras, but not the dir. In both cases the code, name and dir are stored in
     * AuthUtil before finish, and that stored code is what later unblocks the back button.
     */
    private void saveCityAndGoToNextActivity(String cityCode, String cityName, String cityDir) {
        if(isFirstStart){
            startActivity(new Intent(this,FrameActivity2.class));
        }else {
            Intent intent = new Intent();
            intent.putExtra("city_name_selected", cityName);
            intent.putExtra("city_code_selected", cityCode);
            setResult(Activity.RESULT_OK, intent);
        }
        AuthUtil.storeCityCode(cityCode);
        AuthUtil.storeCityName(cityName);

        AuthUtil.storeCityDir(cityDir);


        finish();
        AppLog.LOG(TAG, "finish SelectionCityListActivity");
    }

    /**
     * Runs only through the generated dispatcher, once location permission is held. It shows the
     * cancelable spinner, then registers mListener and applies the default client options.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION})
    public void showMapWithLocationClient() {

        String str = getResources().getString(R.string.Making_sure_your_location);
        progressDialog = new ProgressDialog(this);
        // Touches outside the dialog do not dismiss it, but the back key still cancels it and runs
        // onCancel below.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(str);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                AppLog.LOG("map", "cancel retrieve location");
                SelectionCityListActivity.this.finish();
            }
        });
        progressDialog.show();
        // -----------location config ------------
        locationService = ((BaseApplication) getApplication()).locationService;
        // This only registers and configures the listener. The service is started in onResume,
        // stopped in onStop, and the listener is unregistered in onDestroy.
        locationService.registerListener(mListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
    }

    @Override
    protected void onResume() {
        if (locationService != null) {
            locationService.start();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        if (locationService != null) {
            locationService.stop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (locationService != null) {
            // Undoes the registerListener call made in showMapWithLocationClient.
            locationService.unregisterListener(mListener);
        }
        super.onDestroy();
    }

    /**
     * Implementation of {@link com.baidu.location.BDLocationListener} callback
     * interface for receiving location events.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null fixes and server-error fixes are ignored entirely: the spinner stays up and the
            // label is unchanged. Every other location type is accepted, including fixes whose
            // getCity returns null.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                if (location == null) {
                    isLocatedSuccess = false;
                    mGPSLocationCityTV.setText("定位失败，请点击重试");
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    isLocatedSuccess = true;
                    String cityName = location.getCity();
                    // indexOf finds the first 市, so the name is cut at that point, and anything
                    // after it is dropped as well.
                    if (cityName != null && cityName.endsWith("市")) {
                        cityName = cityName.substring(0, cityName.indexOf("市"));
                    }
                    if (cityName != null) {
                        mLocatedCityName = cityName;
                        mGPSLocationCityTV.setText( mLocatedCityName);
                    } else {
                        // With no city name the label and mLocatedCityName keep their previous
                        // values; only a toast is shown.
                        Toast.makeText(getApplicationContext(), "自动定位未打开，如需该功能，请到系统授权管理中打开该应用的定位权限。", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

    };


    @Override
    public void handleMessage(Message message, String handlerName) {
        if ("handForCity".equals(handlerName)) {
            handForCity(message);
        }
    }

    @Override
    public void back(View v) {
        // Finishes without the stored-city check that onBackPressed and the Login_back button
        // apply.
        finish();
    }

    /**
     * Hides the spinner before anything else, so it also disappears when the response is null; in
     * that case both lists are left untouched. Each city must have a non-null code and type,
     * because equals is called on them.
     */
    public void handForCity(Message msg) {
        loadingView.setVisibility(View.GONE);
        String response = CommonUtiles.getResponseData(this, msg);
        if (response != null) {
            mListOpened.clear();
            mListUnopened.clear();

            List<CityInfo> cityInfos = JsonParser.getInstnace().getCityList(response);

            // A null parse result still clears both lists and notifies the adapters, so both grids
            // end up empty.
            if (cityInfos != null) {
                AppLog.LOG(TAG, "search result is " + cityInfos.size());
                for (CityInfo city : cityInfos) {
                    // Marks the currently stored city so it is drawn highlighted; a stored code
                    // matching no city highlights nothing.
                    if(city.getCityCode().equals(AuthUtil.getCityCode())){
                        city.setCity_status(true);
                    }
                    // Types other than "online" and "coming" are dropped and never shown.
                    if (city.getCityType().equals("online")) {
                        mListOpened.add(city);
                    } else if (city.getCityType().equals("coming")) {
                        mListUnopened.add(city);
                    }
                }
            }
            mOpenedAdapter.notifyDataSetChanged();
            mUnopenedAdapter.notifyDataSetChanged();

            // The "coming" heading is shown only when there is at least one unopened city.
            if (mListUnopened.size() > 0) {
                findViewById(R.id.coming_title).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.coming_title).setVisibility(View.GONE);
            }
        }
    }

    private class CityNameAdapter extends BaseAdapter {
        private List<CityInfo> list;
        private Context ctx;
        private boolean isOpen;

        public CityNameAdapter(List<CityInfo> list, Context ctx, boolean isOpen) {
            this.list = list;
            this.ctx = ctx;
            this.isOpen = isOpen;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            CityInfo info = null;
            Holder itemView = null;

            info = list.get(position);

            // View-holder pattern: the row is inflated once, and its TextView is cached in the tag
            // so recycled rows skip findViewById.
            if (convertView == null) {
                itemView = new Holder();
                convertView = View.inflate(ctx, R.layout.list_item_layout, null);
                itemView.textView = (TextView) convertView.findViewById(R.id.condition_name);

                convertView.setTag(itemView);
            } else {
                itemView = (Holder) convertView.getTag();
            }

            itemView.textView.setText(info.getCityName());
            // The selected style takes priority over isOpen, so a selected city looks the same in
            // either grid.
            if (info.isCity_status()) {
                itemView.textView.setTextColor(ctx.getResources().getColor(R.color.main_blue));
                itemView.textView.setBackgroundResource(R.drawable.item_selected_bg);
            } else {
                if (isOpen) {
                    itemView.textView.setTextColor(ctx.getResources().getColor(R.color.black));
                } else {
                    itemView.textView.setTextColor(ctx.getResources().getColor(R.color.filter_item_name));
                }
                itemView.textView.setBackgroundResource(R.drawable.item_unselected_bg);
            }
            return convertView;
        }

        private class Holder {
            TextView textView;
        }
    }

    private class MyOnClickLietener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.Login_back:
                    // Same guard as onBackPressed: the screen cannot be left until some city code
                    // has been stored.
                    if (CommonUtiles.isEmpty(AuthUtil.getCityCode())) {
                        Toast.makeText(getApplicationContext(), "请选择所在城市", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    SelectionCityListActivity.this.finish();
                    break;
                case R.id.gps_location_city_field:
                    // The tap does nothing until a location has arrived.
                    if (isLocatedSuccess) {
                        // Looks the name up in PublicWay.allCityList rather than in mListOpened,
                        // so a city absent from the global list shows the "not opened" toast.
                        CityInfo cityInfo = getCityCode(mLocatedCityName);
                        if (cityInfo != null) {
                            saveCityAndGoToNextActivity(cityInfo.getCityCode(), mLocatedCityName, cityInfo.getCity_dir());
                        } else {
                            Toast.makeText(getApplicationContext(), "该城市暂未开通，请选择已开通城市。", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Linear search for an exact name match that returns the first matching CityInfo, or null when
     * the name is empty or no city matches.
     */
    public static CityInfo getCityCode(String mCityName) {
        if (!CommonUtiles.isEmpty(mCityName)) {
            for(CityInfo city : PublicWay.allCityList){
                if(city.getCityName().equals(mCityName)) {
                    return city;
                }
            }
        }
        return null;
    }

   /**
    * For each city in PublicWay.allCityList, it joins the pinyin token targets of the city name
    * and compares that string case-insensitively with the input. For example, targets "bei" and
    * "jing" give "beijing", which matches "BeiJing". It returns the first matching city name, or
    * "" when none match. The input must be non-null whenever the list is non-empty.
    */
   public static String coverPinyinToHanzi(String mCityEnName) {
        for(CityInfo city : PublicWay.allCityList){
            ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(city.getCityName());
            StringBuilder sb = new StringBuilder();
            for (HanziToPinyin.Token token : tokens) {
                sb.append(token.target);
            }
            String aCityEnName = sb.toString();
            if(mCityEnName.equalsIgnoreCase(aCityEnName)){
                return city.getCityName();
            }
        }
        return "";
    }

    @Override
    public void onBackPressed() {
        // Blocks the system back key until some city code has been stored in AuthUtil.
        if (CommonUtiles.isEmpty(AuthUtil.getCityCode())) {
            Toast.makeText(getApplicationContext(), "请选择所在城市", Toast.LENGTH_SHORT).show();
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // super runs first, and then the dispatcher decides whether to call
        // showMapWithLocationClient.
        SelectionCityListActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
