/*
 * Loads a list of workers from a fixed endpoint and shows them in a pull-to-refresh grid. onCreate
 * inflates the layout and wires the views in initView. sendRequestForData then shows the progress
 * bar, hides the grid and runs an HTTP POST on the thread pool, using the BaseHandler built on
 * this activity. Replies come back through handleMessage into handForData, which restores the
 * grid, shows errors as toasts, and on success parses the body into WorkersInfo objects that
 * replace the contents of mWorkerGroupList. GridViewAdapter reads that shared list directly, so
 * every replacement must be followed by notifyDataSetChanged.
 */
package com.jalnedex.zzx.user.activity.solution_c;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.OnlyRefreshViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.WorkersInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.view.CustomeGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WorkerGroupActivity extends BaseActivity implements HandleMessageListener {

    private static final String TAG = WorkerGroupActivity.class.getSimpleName();

    /**
     * Backing list shared with GridViewAdapter; it is cleared and refilled in place, not
     * reassigned, so the adapter keeps seeing the same instance.
     */
    private List<WorkersInfo> mWorkerGroupList = new ArrayList<WorkersInfo>();

    private GridViewAdapter mGroupAdapter;
    private CustomeGridView mGroupGridView;
    private ProgressBar mLoadingView;
    private PullToRefreshLayout mPullView;

    /**
     * Built with this activity as its HandleMessageListener, so messages posted to it end up in
     * handleMessage below.
     */
    BaseHandler handForData = new BaseHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_worker_group);
        // initView must run first because sendRequestForData uses mLoadingView and mPullView,
        // which are null until then.
        initView();
        sendRequestForData();

    }

    private void sendRequestForData() {

        // Loading state: spinner visible, grid and load-more footer hidden until handForData
        // receives a reply of any kind.
        mLoadingView.setVisibility(View.VISIBLE);
        mPullView.setVisibility(View.GONE);
        findViewById(R.id.loadmore_view).setVisibility(View.GONE);


        String url = "https://api.decor-app.example/project_public/getCWorkers4M";

        HashMap<String, String> params = new HashMap<String, String>();
        // The refresh listener is given the same handler, URL and params as the initial request.
        mPullView.setOnRefreshListener(new OnlyRefreshViewListener(handForData,
                url, params));
        // The network work runs off the UI thread, and the result arrives later through the
        // handler.
        ThreadPoolUtils.execute(new HttpPostThread(handForData, url, params, 0));


    }

    private void initView() {

        mLoadingView = (ProgressBar) findViewById(R.id.loading);
        mPullView = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mGroupGridView = (CustomeGridView) findViewById(R.id.worker_list);
        mGroupAdapter = new GridViewAdapter();
        mGroupGridView.setAdapter(mGroupAdapter);

        MyOnClickListener onClick = new MyOnClickListener();
        findViewById(R.id.accessory_back).setOnClickListener(onClick);
        findViewById(R.id.reserve_pacakge).setOnClickListener(onClick);
    }

    @Override
    public void handleMessage(Message msg, String handlerName) {
        // handlerName is ignored; every message goes to handForData whatever its source.
        handForData(msg);
    }

    public void handForData(Message msg) {
        // Runs for every reply, success or not, so the loading spinner is cleared here in all
        // cases.
        mLoadingView.setVisibility(View.GONE);
        mPullView.setVisibility(View.VISIBLE);
        String res = null;

        // Only what == 200 yields a body. 404 toasts the URL-error string and 100 the
        // network-error string, and any other code leaves res null so the list is untouched.
        switch (msg.what) {
            case 404:
                Toast.makeText(this,
                        getResources().getString(R.string.url_address_error), Toast.LENGTH_SHORT)
                        .show();

                break;
            case 100:
                Toast.makeText(this,
                        getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                break;
            case 200:
                res = (String) msg.obj;
                break;
        }

        if (res != null) {
            List<WorkersInfo> list = JsonParser.getInstnace().getWorkerInfoList(res);

            Log.d(TAG, "handForData list.size is " + (list == null ? 0 : list.size()));

            // A null parse result keeps the previous entries, while a non-null one replaces them
            // even when it is empty; an empty list therefore clears the grid.
            if (list != null) {
                mWorkerGroupList.clear();

                for (WorkersInfo info : list) {
                    mWorkerGroupList.add(info);
                }
                mGroupAdapter.notifyDataSetChanged();
            }
        }
    }

    public class GridViewAdapter extends BaseAdapter {

        private LayoutInflater inflater;


        GridViewAdapter() {
            inflater = LayoutInflater.from(WorkerGroupActivity.this);
        }

        @Override
        public int getCount() {
            if (mWorkerGroupList == null) {
                return 0;
            }
            return (mWorkerGroupList.size());
        }

        @Override
        public Object getItem(int position) {

            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A fresh row is inflated only when no recycled view is passed in; otherwise the
            // ViewHolder stored in the recycled view's tag is reused.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.new_item_grid_worker_group, parent, false);

                holder = new ViewHolder();

                holder.imageView = (ImageView) convertView.findViewById(R.id.image);
                holder.templateName = (TextView) convertView.findViewById(R.id.template_name);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            WorkersInfo info = mWorkerGroupList.get(position);

            holder.templateName.setText(info.getDesc());


            // Appends a fixed 500 by 500 sizing suffix to the server image URL, then loads the
            // image asynchronously into the row's ImageView.
            String url = info.getImgURL() + "?imageView2/1/w/500/h/500";
            ImageLoader.getInstance().displayImage(url,
                    holder.imageView,
                    ImageLoaderOptions.getInstance().getImageLoaderOptions(),
                    null);

            return convertView;

        }
    }

    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();

            switch (id) {
                // Back closes the screen; overridePendingTransition after finish sets no enter
                // animation and roll_down as the exit animation.
                case R.id.accessory_back:
                    finish();
                    overridePendingTransition(0, R.anim.roll_down);
                    break;
                case R.id.reserve_pacakge:
                    CommonReserveSolutionC.StartReserveCSolution(WorkerGroupActivity.this,"","");
                    break;
            }
        }
    }

    static class ViewHolder {
        ImageView imageView;
        TextView templateName;
    }
}
