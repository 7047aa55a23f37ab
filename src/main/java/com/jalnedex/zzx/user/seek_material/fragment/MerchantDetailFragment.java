/*
 * Shows a merchant's profile: city, phone number, brands, categories, self-description and a list
 * of store locations. onCreateView inflates the layout only once and caches it, so a later view
 * recreation gets back the same view with its data already filled in. The data arrives through
 * updateView, which fills the text fields and appends the merchant's addresses to the list that
 * the inner adapter reads. It then resizes the ListView to fit its rows. updateView uses the views
 * found by initView, so it must run after onCreateView; tapping the phone row dials the stored
 * number.
 */
package com.jalnedex.zzx.user.seek_material.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.fragment.BaseFragment;
import com.jalnedex.zzx.user.listener.IMerchantDetailInfoFragmentListener;
import com.jalnedex.zzx.user.model.main_material.AddressInfo;
import com.jalnedex.zzx.user.model.main_material.MerchantInfo;
import com.jalnedex.zzx.user.utils.CallUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.ArrayList;
import java.util.List;

public class MerchantDetailFragment extends BaseFragment implements IMerchantDetailInfoFragmentListener, View.OnClickListener {
    private static final String TAG = "MerchantDetailFragment";
    /**
     * Cached root; once it is set, onCreateView returns it instead of inflating again.
     */
    private View view = null;
    private TextView mCityTV;
    private TextView mPhoneNumTV;
    private TextView mBrandsTV;
    private TextView mCategoryTV;
    private TextView mSelfStatementTV;
    private MerchantInfo mInfo;
    private LinearLayout mPhoneNumField;
    private ListView mListView;
    /**
     * The adapter is given this same list, so appends here appear after notifyDataSetChanged.
     */
    private List<AddressInfo> mAddresslist = new ArrayList<>();
    private ExperienceLoationAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view that still has a parent cannot be added to another container, so the cached root
        // is detached first.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }
        view = View.inflate(getActivity(), R.layout.fragment_merchant_detail, null);
        initView();

        return view;
    }


    private void initView() {
        mCityTV = (TextView) view.findViewById(R.id.city);
        mPhoneNumTV = view.findViewById(R.id.phone_num);
        mBrandsTV = (TextView) view.findViewById(R.id.brands);
        mCategoryTV = (TextView) view.findViewById(R.id.category);
        mSelfStatementTV = (TextView) view.findViewById(R.id.self_statement);
        mPhoneNumField = view.findViewById(R.id.phone_num_field);
        mPhoneNumField.setOnClickListener(this);
        mListView = view.findViewById(R.id.location_listview);
        // The adapter stores this list reference, not a copy.
        adapter = new ExperienceLoationAdapter(getActivity(), mAddresslist);
        mListView.setAdapter(adapter);
    }

    @Override
    public void updateView(MerchantInfo mInfo) {
        this.mInfo = mInfo;
        // With null info the field is cleared and the screen is left unchanged, so the phone row
        // then does nothing.
        if (this.mInfo != null) {
            mCityTV.setText(CommonUtiles.getValidString(this.mInfo.getCityName()));
            mPhoneNumTV.setText(CommonUtiles.getValidString(this.mInfo.getTel()));

            StringBuilder mBrandsBuilder = new StringBuilder();
            StringBuilder mBrandsShortBuilder = new StringBuilder();
            if (this.mInfo.getBrandList() != null) {
                for (int i = 0; i < this.mInfo.getBrandList().size(); i++) {
                    mBrandsBuilder.append(this.mInfo.getBrandList().get(i).getName());
                    mBrandsBuilder.append(" ");
                    // Only indexes 0 to 4 reach the displayed text; with seven brands A to G it
                    // shows "A B C D E " with a trailing space.
                    if (i < 5) {
                        mBrandsShortBuilder.append(this.mInfo.getBrandList().get(i).getName());
                        mBrandsShortBuilder.append(" ");
                    }
                }
                mBrandsTV.setText(CommonUtiles.getValidString(mBrandsShortBuilder.toString()));
            }
            StringBuilder mCategoryShortBuilder = new StringBuilder();
            StringBuilder mCategoryBuilder = new StringBuilder();
            // Categories follow the same five-item cap, using each entry's typeName.
            if (this.mInfo.getMerchantTypeList() != null) {
                for (int i = 0; i < this.mInfo.getMerchantTypeList().size(); i++) {
                    MerchantInfo.MerchantTypeInfo typeInfo = this.mInfo.getMerchantTypeList().get(i);
                    mCategoryBuilder.append(typeInfo.typeName);
                    mCategoryBuilder.append(" ");
                    if (i < 5) {
                        mCategoryShortBuilder.append(typeInfo.typeName);
                        mCategoryShortBuilder.append(" ");
                    }
                }
                // The displayed text is only set when the list is non-null, so a null list leaves
                // the previous text in place.
                mCategoryTV.setText(CommonUtiles.getValidString(mCategoryShortBuilder.toString()));
            }
            mSelfStatementTV.setText(CommonUtiles.getValidString(this.mInfo.getDesc()));
            // Addresses are appended without clearing, so a second updateView call lists each
            // address twice.
            if (this.mInfo.getChildItemList() != null) {
                mAddresslist.addAll(this.mInfo.getChildItemList());
                adapter.notifyDataSetChanged();
                // The ListView height is recomputed from its rows after the data change.
                CommonUtiles.setListViewHeightBasedOnChildren(mListView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone_num_field:
                // A null, empty or all-blank number does nothing; otherwise the trimmed number is
                // dialled.
                if (mInfo != null && mInfo.getTel() != null) {
                    String number = mInfo.getTel().trim();
                    if (!CommonUtiles.isEmpty(number)) {
                        CallUtil.callServiceLine(getActivity(), number);
                    }
                }
                break;
        }

    }

    /*****
     * adapter区域
     *********/
    class ExperienceLoationAdapter extends BaseAdapter {
        /**
         * Stored but unused by getView, which inflates through mInflater built from the fragment's
         * activity.
         */
        private Context mContext;
        private List<AddressInfo> mAddresslist;
        private LayoutInflater mInflater;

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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Recycled rows carry their ViewHolder as the tag, so the two lookups by id happen
            // only when a row is first inflated.
            ViewHolder mViewHolder = null;
            if (convertView == null) {
                mViewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_list_loaction, parent, false);

                mViewHolder.mLocationName = (TextView) convertView.findViewById(R.id.store_name);
                mViewHolder.mLocationValue = (TextView) convertView.findViewById(R.id.store_loaction);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }

            AddressInfo info = mAddresslist.get(position);
            // A null entry leaves a recycled row showing whatever it displayed before.
            if (info != null) {
                // A mall name that is null or the literal string "null" counts as outside a mall
                // and shows the fixed non-mall label.
                if (info.getMallName() == null || info.getMallName().equals("null")) {
                    mViewHolder.mLocationName.setText("非卖场");
                    mViewHolder.mLocationValue.setText(CommonUtiles.getValidString(info.getAddress()));
                } else {
                    mViewHolder.mLocationName.setText(CommonUtiles.getValidString(info.getMallName()));
                    mViewHolder.mLocationValue.setText(CommonUtiles.getValidString(info.getAddress()));
                }
            }
            return convertView;
        }
    }

    /************
     * 内部类
     ***************/
    class ViewHolder {
        /**
         * Per-row cache of the name and address views, stored as the row view's tag.
         */
        private TextView mLocationName;
        private TextView mLocationValue;
    }
}
