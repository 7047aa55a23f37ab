/*
 * Lists the user's favorite categories: onCreate sets up the list, then posts the user id to the
 * favorites endpoint on a pool thread. The reply reaches handleMessage through handlerCollection;
 * it hides the loading spinner, parses the JSON into category entries and appends them to mList,
 * the list the adapter wraps. Tapping an entry opens the collection screen matching its type
 * string, passing the entry's name as title.
 */
package com.jalnedex.zzx.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.deco_article.ArticleCollectionListActivity;
import com.jalnedex.zzx.user.activity.deco_beautymap.GalleryCollectionAcitivity;
import com.jalnedex.zzx.user.activity.myself.LeaderCollectionActivity;
import com.jalnedex.zzx.user.activity.myself.LeaderProjectCollectionActivity;
import com.jalnedex.zzx.user.activity.myself.MaterialFavoriteCollectionActivity;
import com.jalnedex.zzx.user.adapter.CollectionListViewAdapter;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.CollectionTypeInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectionActivity extends BaseActivity implements HandleMessageListener {
    private static final String TAG = CollectionActivity.class.getSimpleName();

    /**
     * Shared with the adapter by reference, so entries appended here appear once
     * notifyDataSetChanged is called; it is only appended to, never cleared.
     */
    private List<CollectionTypeInfo> mList = new ArrayList<CollectionTypeInfo>();

    private ListView mCollectionListView;

    private CollectionListViewAdapter mAdapter;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_collection);

        initView();
        loadCollectionDataFromNet();
    }

    private void initView() {
        // Finds the shared loading and empty-state views so showLoading and hideLoading take
        // effect on this screen.
        super.initPublicView();

        ImageView leftImageView = (ImageView) findViewById(R.id.collection_back);

        mCollectionListView = (ListView) findViewById(R.id.collection_listview);
        mAdapter = new CollectionListViewAdapter(CollectionActivity.this, mList);

        mCollectionListView.setAdapter(mAdapter);

        mCollectionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Matching is by exact, case-sensitive type string; e.g. "Leader" opens
                // LeaderCollectionActivity, while an unlisted type does nothing on tap.
                CollectionTypeInfo info = mList.get(position);
                if ("Baike".equals(info.getType())) {
                    startActivity(new Intent(CollectionActivity.this, ArticleCollectionListActivity.class).putExtra("title", info.getName()));
                } else if ("Material".equals(info.getType())) {
                    startActivity(new Intent(CollectionActivity.this, MaterialFavoriteCollectionActivity.class).putExtra("title", info.getName()));
                } else if ("Leader".equals(info.getType())) {
                    startActivity(new Intent(CollectionActivity.this, LeaderCollectionActivity.class).putExtra("title", info.getName()));
                } else if ("Project".equals(info.getType())) {
                    startActivity(new Intent(CollectionActivity.this, LeaderProjectCollectionActivity.class).putExtra("title", info.getName()));
                } else if ("Gallery".equals(info.getType())) {
                    startActivity(new Intent(CollectionActivity.this, GalleryCollectionAcitivity.class).putExtra("title", info.getName()));
                }
            }
        });

        // The back arrow uses the click listener below, whose switch handles only that id.
        leftImageView.setOnClickListener(new MyOnClickLietener());

    }

    private void loadCollectionDataFromNet() {
        showLoading();
        // The request parameters hold only the logged-in user's id.
        HashMap paramsMap = new HashMap();
        paramsMap.put("userId", AuthUtil.getUserId());

        // The request runs on the thread pool, off the UI thread; its result comes back through
        // handlerCollection, which is built with this activity as its listener.
        ThreadPoolUtils.execute(new HttpPostThread(handlerCollection, "https://api.decoapp.example/favorite/getMyFavorites", paramsMap, 0));
    }

    private class MyOnClickLietener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.collection_back:
                    finish();
                    break;
            }
        }

    }

    /**
     * As a field initializer it exists before onCreate runs, so it is ready when
     * loadCollectionDataFromNet hands it to the thread.
     */
    BaseHandler handlerCollection = new BaseHandler(this, "handlerCollection");

    @Override
    public void handleMessage(Message msg, String msgTag) {
        // The spinner is hidden first, so it goes away even when the response or the parsed list
        // is null and nothing is added.
        hideLoading();
        String jsonResult = CommonUtiles.getResponseData(this, msg);
        if (jsonResult != null) {
            List<CollectionTypeInfo> collectionTypelist = JsonParserForMaterial.getCollectionTypeList(jsonResult);
            if (collectionTypelist != null) {
                mList.addAll(collectionTypelist);
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
