/*
 * Lists store locations in a ListView, each row showing a mall name and an address. The fragment
 * owns mAddresslist and hands the same list object to the adapter built in onCreateView.
 * updateView, from IMerchantLocationFragmentListener, appends to that list and notifies the
 * adapter so the rows refresh.
 */
package com.jalnedex.zzx.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.listener.IMaterialDetailFragmentListener;
import com.jalnedex.zzx.user.listener.IMerchantLocationFragmentListener;
import com.jalnedex.zzx.user.model.main_material.AddressInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.ArrayList;
import java.util.List;

public class ExperienceLocationFragment extends BaseFragment implements IMerchantLocationFragmentListener {

    private static final String TAG = "ExperienceLocationFragment";
    private ListView mListView;
    /**
     * Shared with the adapter by reference, so additions made here show after
     * notifyDataSetChanged.
     */
    private List<AddressInfo> mAddresslist = new ArrayList<AddressInfo>();
    private IMaterialDetailFragmentListener mListener;
    private ExperienceLoationAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(),
                R.layout.fragment_experience_location, null);
        mListView = (ListView) rootView.findViewById(R.id.location_listview);
        adapter = new ExperienceLoationAdapter(getActivity(), mAddresslist);
        mListView.setAdapter(adapter);
        return rootView;
    }


    class ExperienceLoationAdapter extends BaseAdapter {
        private List<AddressInfo> mAddresslist;
        private LayoutInflater mInflater;
        private Context mContext;

        public ExperienceLoationAdapter(Context mContext, List<AddressInfo> mAddresslist) {
            super();
            this.mContext = mContext;
            this.mAddresslist = mAddresslist;
            mInflater = LayoutInflater.from(getActivity());
        }

        @Override
        public int getCount() {
            return mAddresslist.size();
        }

        @Override
        public Object getItem(int position) {
            return mAddresslist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled: a row is inflated and its two text views cached in a ViewHolder tag
         * only when convertView is null; otherwise the cached holder is reused.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_list_loaction,
                        parent, false);
                holder.mLocationName = (TextView) convertView.findViewById(R.id.store_name);
                holder.mLocationValue = (TextView) convertView.findViewById(R.id.store_loaction);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            AddressInfo info = mAddresslist.get(position);
            if (info != null) {
                // A missing mall name, either null or the literal text "null", shows "非卖场"; the
                // address goes through getValidString in both branches.
                if (info.getMallName() == null || info.getMallName().equals("null")) {
                   holder.mLocationName.setText("非卖场");
                   holder.mLocationValue.setText(CommonUtiles.getValidString(info.getAddress()));

                }else {
                    holder.mLocationName.setText(CommonUtiles.getValidString(info.getMallName()));
                    holder.mLocationValue.setText(CommonUtiles.getValidString(info.getAddress()));

                }

            }
            return convertView;
        }
    }

    ;

    /**
     * Holds a row's two text views so getView skips findViewById on recycled rows.
     */
    class ViewHolder {
        private TextView mLocationName;
        private TextView mLocationValue;
    }

    @Override
    public void updateView(List<AddressInfo> obj) {
        // Appends rather than replaces, so calling twice with the same list shows each address
        // twice; a null list is ignored.
        if (obj != null) {
            mAddresslist.addAll(obj);
            adapter.notifyDataSetChanged();
        }
    }
}
