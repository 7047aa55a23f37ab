/*
 * Shows a list of LeaderInfo passed in the arguments under "leader_list" and logs an analytics
 * click event from the adapter. The view is built on the first onCreateView only and then kept in
 * rootView, so later calls return the same view without reading the arguments again.
 */
package com.jalnedex.zzx.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.adapter.FirstPageLeaderAdapter;
import com.jalnedex.zzx.user.listener.IUMtongjiClickListener;
import com.jalnedex.zzx.user.model.LeaderInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.UmTongjiUtil;

import java.util.HashMap;
import java.util.List;

public class NormalLeaderFragment extends BaseFragment {
    private FirstPageLeaderAdapter mLeaderAdapter;
    private ListView leaderListview;
    private View rootView;
    private List<LeaderInfo> mNormalLeaderList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Reuses the cached view, so the adapter and list are created once per fragment instance.
        if(rootView==null){
            rootView = inflater.inflate(R.layout.fragment_normal_leader,null);
            leaderListview = rootView.findViewById(R.id.leader_listview);
            Bundle arguments = getArguments();
            mNormalLeaderList = (List<LeaderInfo>) arguments.getSerializable("leader_list");
            mLeaderAdapter = new FirstPageLeaderAdapter(mNormalLeaderList, getActivity());
            mLeaderAdapter.setIuMtongjiClickListener(new IUMtongjiClickListener() {
                @Override
                public void onToncjiClick() {
                    HashMap<String, String> map = new HashMap<>();
                    // Tags the "order_leader" event with from=leader_list_list so these clicks can
                    // be told apart from other sources of the same event.
                    map.put("from", "leader_list_list");
                    UmTongjiUtil.tongjiClick(getActivity(), "order_leader", map);
                }
            });
            leaderListview.setAdapter(mLeaderAdapter);
            // Called only after the adapter is set, since the helper works from the list's rows.
            CommonUtiles.setListViewHeightBasedOnChildren(leaderListview);
        }
        return rootView;
    }
}
