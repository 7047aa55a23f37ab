/*
 * Shows the logged-in user's favorite projects in a pull-to-refresh grid. onCreateView builds the
 * grid and calls requestProjectsCollection. That method reads the user id from the
 * "login_user_info" preferences, posts it through HttpPostThread2 on the thread pool, and gives
 * the same URL and parameters to the pull-to-refresh listener. Both the first load and each
 * refresh report to handForData, which parses the reply into mProjectList and switches between the
 * grid and the empty-data view. GridViewAdapter draws mProjectList, and tapping a cell opens
 * ProjectDetail2Activity with that project's project and favorite ids.
 */
package com.jalnedex.zzx.user.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.jalnedex.zzx.user.OnlyRefreshViewListener;
import com.jalnedex.zzx.user.PullToRefreshLayout;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.LoginForReserveDesignActivity;
import com.jalnedex.zzx.user.activity.solution_b.ProjectDetail2Activity;
import com.jalnedex.zzx.user.model.ProjectCollectionInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread2;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.view.PullableGridView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint("ValidFragment")
public class ProjectCollectionFragment extends Fragment {

    private static final String TAG = ProjectCollectionFragment.class.getSimpleName();

    private ProgressBar mLoadingView;
    private View mDataLoadedView;
    private View mMainView;
    private PullableGridView mProjectGridView;
    private GridViewAdapter mProjectAdapter;
    /**
     * Shared by the handler, the adapter and the click methods; the list is refilled in place, so
     * positions in the grid always match indexes here.
     */
    private List<ProjectCollectionInfo> mProjectList = new ArrayList<ProjectCollectionInfo>();
    private PullToRefreshLayout mPullView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.new_fragment_project_collection, null);
        mProjectGridView = (PullableGridView) view.findViewById(R.id.project_list);
        mProjectAdapter = new GridViewAdapter();
        mProjectGridView.setAdapter(mProjectAdapter);
        mLoadingView = (ProgressBar) view.findViewById(R.id.loading);
        mDataLoadedView = view.findViewById(R.id.no_loading_data);
        mMainView = view.findViewById(R.id.main_refresh_view);
        mPullView = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        // The load-more footer is hidden because only refresh is wired up.
        view.findViewById(R.id.loadmore_view).setVisibility(View.GONE);
        mProjectGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                gotoNextPage(which);
            }
        });
        requestProjectsCollection();
        return view;
    }


    private void requestProjectsCollection() {
        mLoadingView.setVisibility(View.VISIBLE);
        // When no user id is stored, an empty string is sent as userId.
        SharedPreferences settings = getActivity().getSharedPreferences("login_user_info", Activity.MODE_PRIVATE);
        String userId = settings.getString("user_id", "");
        String url = "https://api.decoration.example/favorite/getFavoriteProjects4M";
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("userId", userId));

        // The refresh listener posts to the same handler with the same parameters, so a refresh is
        // handled exactly like the first load.
        mPullView.setOnRefreshListener(new OnlyRefreshViewListener(handForData, url, nvps));

        HttpPostThread2 thread = new HttpPostThread2(handForData, url, nvps, 0);
        ThreadPoolUtils.execute(thread);
    }

    /**
     * A Handler with no looper argument binds to the thread that creates the fragment, so
     * handleMessage runs there and can touch views.
     */
    Handler handForData = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The spinner is hidden before any check, so it goes away for every reply code,
            // including one that arrives after the fragment has detached.
            mLoadingView.setVisibility(View.GONE);
            // a reply that arrives after the user left has no screen to show on
            if (getActivity() == null) {
                return;
            }
            String result = null;

            // A what of 404 shows the URL error toast, 100 shows the network error toast, and 200
            // takes msg.obj as the reply body. Any other code leaves result null, so only the
            // visibility switch below runs.
            if (msg.what == 404) {
                Toast.makeText(getActivity(), getResources().getString(R.string.url_address_error), Toast.LENGTH_SHORT).show();
            } else if (msg.what == 100) {
                Toast.makeText(getActivity(), getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            } else if (msg.what == 200) {
                result = (String) msg.obj;
            }

            if (result != null) {
                List<ProjectCollectionInfo> projects = JsonParser
                        .getInstnace().getProjectListCollected(result);
                // If parsing returns null the previous items are kept, while a non-null empty list
                // clears the grid.
                if (projects != null) {
                    mProjectList.clear();
                    for (ProjectCollectionInfo item : projects) {
                        mProjectList.add(item);
                    }
                }

                mProjectAdapter.notifyDataSetChanged();
            }
            // This runs after errors too, so a failed first load shows the empty view, but a
            // failed refresh keeps the items already on screen.
            if (mProjectList.size() == 0) {
                mDataLoadedView.setVisibility(View.VISIBLE);
                mMainView.setVisibility(View.GONE);
            } else {
                mDataLoadedView.setVisibility(View.GONE);
                mMainView.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Caches a cell's child views on its tag, so recycled cells skip findViewById.
     */
    static class ViewHolder {
        ImageView imageView;
        TextView designStyle;
        TextView templateName;
        LinearLayout mReserveLayout;
    }

    private void gotoNextPage(int position) {
        Intent intent = new Intent(getActivity(), ProjectDetail2Activity.class);
        // The position indexes mProjectList directly, since getCount reports that list's size.
        intent.putExtra("project_id", mProjectList.get(position).getDeco_Proj_Id());
        intent.putExtra("Deco_Favorite_Id", mProjectList.get(position).getDeco_Favorite_Id());
        startActivity(intent);
    }


    /**
     * Opens the reservation screen with product type "B" and the chosen project's id; the position
     * must be a valid index into mProjectList.
     */
    public void startReserveOrder(int position) {
        Intent reserveIntent = new Intent(getActivity(), LoginForReserveDesignActivity.class);
        reserveIntent.putExtra("product_type", "B");
        reserveIntent.putExtra("project_id", mProjectList.get(position).getDeco_Proj_Id());
        startActivity(reserveIntent);
    }

    public class GridViewAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        GridViewAdapter() {
            this.inflater = LayoutInflater.from(getActivity());
        }

        @Override
        public int getCount() {
            return mProjectList == null ? 0 : mProjectList.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHolder holder = null;

            // A new cell is inflated against the parent without being attached, and its holder is
            // stored as the tag; a recycled cell reuses the holder from its tag.
            if (view == null) {
                view = inflater.inflate(R.layout.new_item_grid_project_collection, parent, false);

                holder = new ViewHolder();
                assert view != null;
                holder.imageView = (ImageView) view.findViewById(R.id.image);
                holder.templateName = (TextView) view.findViewById(R.id.template_name);
                holder.designStyle = (TextView) view.findViewById(R.id.design_style);
                holder.mReserveLayout = (LinearLayout) view.findViewById(R.id.reserve_field);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            ProjectCollectionInfo item = mProjectList.get(position);
            holder.designStyle.setText(item.getDeco_Template_DesignStyle());
            // House type and area join into one label, so "2B" and "90" show as "2B 90㎡".
            holder.templateName.setText(item.getDeco_Proj_HouseType() + " " + item.getDeco_Proj_Area() + "㎡");

            String imageUrl = item.getDeco_Template_Thumbnail();
            // An empty thumbnail URL sets the placeholder drawable explicitly, so a recycled cell
            // does not keep the previous project's picture. Otherwise a fixed query suffix is
            // appended and the image is loaded through ImageLoader with the shared options.
            if (CommonUtiles.isEmpty(imageUrl)) {
                holder.imageView.setImageDrawable(getResources().getDrawable(R.drawable.before_loading));
            } else {
                imageUrl = imageUrl + "?imageView2/1/w/400/h/300";
                ImageLoader.getInstance().displayImage(imageUrl, holder.imageView, CommonUtiles.getImageOptions(), null);
            }

            return view;
        }
    }
}
