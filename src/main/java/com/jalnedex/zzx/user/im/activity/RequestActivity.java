/*
 * Shows one group's request: the owner's name, the owner's photo and a row of category/value tags.
 * onCreate reads the group id and an avatar flag from the intent, builds the views, then posts the
 * group id on a background thread. The reply comes back to handleForGetRequest, which parses it
 * and fills the header and tag rows. If a result arrives as RESULT_OK under the offer-selection
 * code, it is passed on to this screen's caller and the screen closes.
 */
package com.jalnedex.zzx.user.im.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.model.RequestInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.HashMap;

public class RequestActivity extends BaseActivity {
    private static final String TAG = RequestActivity.class.getSimpleName();

    private static final String URL_GET_REQUEST_BY_GROUP_ID =
            "https://api.homedecor.example/material/main/getRequestByGroupId";

    /**
     * Request code checked in onActivityResult; results under any other code are ignored.
     */
    private static final int OFFER_MATERIAL_SELECT = 102;
    private String mGroupId;
    /**
     * When true, the title is replaced with the owner-details text; otherwise the layout's own
     * title stays.
     */
    private boolean isAvatar;

    private TextView mTitleView, mUserNameView;
    private ImageView mUserPhotoView, mBack;
    private LinearLayout mOptionalCats;
    private View mLoadingView;

    private RequestInfo mRequestInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request);
        mGroupId = getIntent().getStringExtra("groupId");
        isAvatar = getIntent().getBooleanExtra("isAvatar", false);
        initView();
        getRequestByGroupId();
    }

    private void initView() {
        mLoadingView = findViewById(R.id.loading);
        mTitleView = findViewById(R.id.title);
        if (isAvatar)
            mTitleView.setText("业主详情");
        mUserNameView = findViewById(R.id.user_name);
        mUserPhotoView = findViewById(R.id.user_photo);
        mOptionalCats = findViewById(R.id.optional_tags);

        mBack = findViewById(R.id.header_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initTag(String title, String content) {
        // Inflated with attachToRoot false so the layout params come from mOptionalCats, then
        // added explicitly. Each call appends one more tag row.
        View layout = LayoutInflater.from(this).inflate(R.layout.item_optional_cat, mOptionalCats, false);
        TextView catTitle = layout.findViewById(R.id.material_tag_title);
        TextView catContent = layout.findViewById(R.id.material_tag_content);
        catTitle.setText(title);
        catContent.setText(content);
        mOptionalCats.addView(layout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK together with the offer-selection code is forwarded, and the same data
        // intent goes back to the caller before this screen finishes.
        if (resultCode == Activity.RESULT_OK)
            if (requestCode == OFFER_MATERIAL_SELECT) {
                setResult(RESULT_OK, data);
                finish();
            }
    }

    @SuppressLint("HandlerLeak")
    Handler handleForGetRequest = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hidden for every reply, including the error ones.
            mLoadingView.setVisibility(View.GONE);
            String data = null;
            // Codes 404 and 100 only toast and leave data null, 200 carries the response body in
            // obj, and any other what value is dropped silently.
            if (msg.what == 404) {
                Toast.makeText(RequestActivity.this, getResources().getString(R.string.url_address_error), Toast.LENGTH_SHORT)
                        .show();
            } else if (msg.what == 100) {
                Toast.makeText(RequestActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT)
                        .show();
            } else if (msg.what == 200) {
                data = (String) msg.obj;
            }
            if (data != null) {
                // A body that reports failure shows the server's error message instead of filling
                // the views.
                if (JsonParser.isSuccess(data)) {
                    mRequestInfo = JsonParser.getInstnace().parseGetRequest(data);
                    if (mRequestInfo != null) {
                        mUserNameView.setText(mRequestInfo.getOwner());
                        // Appends an image-processing query with a width of 100 to the photo URL
                        // before loading it.
                        String ownerPhotoUrl = mRequestInfo.getOwnerPhoto() + "?imageView2/2/w/100";
                        ImageLoader.getInstance().displayImage(ownerPhotoUrl, mUserPhotoView,
                                ImageLoaderOptions.getInstance().getImageLoaderOptions());
                        // Rows are appended to whatever mOptionalCats already holds, one per
                        // category.
                        for (RequestInfo.CatEntity catEntity : mRequestInfo.getCats()) {
                            initTag(catEntity.getCat(), catEntity.getVal());
                        }
                    }
                } else {
                    Toast.makeText(RequestActivity.this, JsonParser.getErroMsg(data), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    private void getRequestByGroupId() {
        // Shown here and hidden by the handler when the reply arrives.
        mLoadingView.setVisibility(View.VISIBLE);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("groupId", mGroupId);
        AppLog.LOG(TAG, "get user request by groupid, parameter is " + map.toString());
        // Runs the POST on the shared thread pool, and its result reaches handleForGetRequest
        // through the handler passed in.
        ThreadPoolUtils.execute(new HttpPostThread(handleForGetRequest, URL_GET_REQUEST_BY_GROUP_ID, map, 0));
    }
}
