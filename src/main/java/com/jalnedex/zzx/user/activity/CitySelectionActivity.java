/*
 * Lets the user pick a city. onCreate builds two list views and starts a background HTTP fetch
 * whose outcome comes back to handForCity as a message code. A 200 result is parsed and split into
 * cities of type "online" and all others, and only the online list accepts taps. A tap returns the
 * city name and code to the caller with RESULT_OK, while the back button finishes without setting
 * a result.
 */
package com.jalnedex.zzx.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.CityInfo;
import com.jalnedex.zzx.user.thread.HttpGetThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class CitySelectionActivity extends Activity {
    private static final String TAG = CitySelectionActivity.class.getSimpleName();

    private ImageView mBack;
    private ListView mListViewOpened;
    private ListView mListViewUnopened;
    private ImageView mDelView;
    /**
     * Both adapters hold these exact list objects, so they are cleared and refilled in place,
     * never reassigned.
     */
    private List<CityInfo> mListOpened = new ArrayList<>();
    private List<CityInfo> mListUnopened = new ArrayList<>();

    private ProgressBar loadingView;
    private CityNameAdapter mOpenedAdapter;
    private CityNameAdapter mUnopenedAdapter;

    /**
     * Created on the main thread, so its messages are handled there and may touch views and
     * adapters directly. The codes are 404 (not found toast), 100 (network error toast) and 200
     * (response body in msg.obj).
     */
    Handler handForCity = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 404) {
                Toast.makeText(CitySelectionActivity.this, "找不到地址", Toast.LENGTH_LONG).show();
            } else if (msg.what == 100) {
                Toast.makeText(CitySelectionActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
            } else if (msg.what == 200) {
                String result = (String) msg.obj;
                Log.d(TAG, "loginHand result is " + result);
                // A null body leaves the current lists unchanged; a body that parses to nothing
                // clears both lists.
                if (result != null) {
                    mListOpened.clear();
                    mListUnopened.clear();
                    List<CityInfo> list = JsonParser.getInstnace().getCityList(result);
                    if (list != null && list.size() > 0) {
                        Log.d(TAG, "search result is " + list.size());
                        for (CityInfo info : list) {
                            // Any city type other than "online" goes to the second list, which has
                            // no click listener and so cannot be picked.
                            if (info.getCityType().equals("online")) {
                                mListOpened.add(info);
                            } else {
                                mListUnopened.add(info);
                            }
                        }
                    }
                    // Both adapters are notified after every 200 response, even when the parse
                    // result is empty.
                    mOpenedAdapter.notifyDataSetChanged();
                    mUnopenedAdapter.notifyDataSetChanged();
                }
            }

        }


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_city_selection);
        // initView must run before the fetch starts, so that the adapters exist when the handler
        // receives the response.
        initView();
        ThreadPoolUtils.execute(new HttpGetThread(handForCity, "http://api.appservice.example/suggest/allsite", 0));

    }

    private void initView() {
        loadingView = (ProgressBar) findViewById(R.id.loading);
        mBack = (ImageView) findViewById(R.id.Login_back);
        mListViewOpened = (ListView) findViewById(R.id.city_name_list_open);
        mListViewUnopened = (ListView) findViewById(R.id.city_name_list_unopen);
        mOpenedAdapter = new CityNameAdapter(mListOpened, this);
        mUnopenedAdapter = new CityNameAdapter(mListUnopened, this);
        mListViewOpened.setAdapter(mOpenedAdapter);
        mListViewUnopened.setAdapter(mUnopenedAdapter);
        mListViewOpened.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // arg2 indexes mListOpened directly, because the opened adapter is backed by that
                // list.
                String cityName = mListOpened.get(arg2).getCityName();
                String cityCode = mListOpened.get(arg2).getCityCode();
                Intent intent = new Intent();
                intent.putExtra("city_name_selected", cityName);
                intent.putExtra("city_code_selected", cityCode);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        MyOnClickLietener myonclick = new MyOnClickLietener();
        mBack.setOnClickListener(myonclick);

    }

    private class CityNameAdapter extends BaseAdapter {
        private List<CityInfo> list;

        private Context ctx;

        public CityNameAdapter(List<CityInfo> list, Context ctx) {
            this.list = list;
            this.ctx = ctx;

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
            Holder hold;
            if (convertView == null) {
                hold = new Holder();
                convertView = View.inflate(ctx, R.layout.soc_name_item, null);
                hold.mSocName = (TextView) convertView.findViewById(R.id.soc_name_text);
                convertView.setTag(hold);

            } else {
                hold = (Holder) convertView.getTag();
            }
            // The list is non-empty whenever a row is requested, since getCount comes from the
            // same list.
            if (list != null && list.size() > 0) {
                hold.mSocName.setText(list.get(position).getCityName());
            }

            return convertView;

        }

        private class Holder {
            TextView mSocName;
        }
    }

    private class MyOnClickLietener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            int mID = v.getId();
            switch (mID) {
                case R.id.Login_back:
                    // Finishing without setResult leaves the result as RESULT_CANCELED, so the
                    // caller receives no city.
                    CitySelectionActivity.this.finish();
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * Analytics page tracking starts here and ends in onPause under the same TAG.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }
}
